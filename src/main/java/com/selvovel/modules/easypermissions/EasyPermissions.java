/*
 * Requests runtime permissions for an Activity or Fragment host and routes the platform's answer
 * back. requestPermissions short-circuits when everything is already granted by faking an
 * all-granted result. Otherwise it may show a rationale dialog before asking the platform. The
 * host's own result callback must then pass the arrays to onRequestPermissionsResult. That method
 * splits them into granted and denied lists for PermissionCallback receivers and, only when
 * nothing was denied, reflectively runs methods annotated with the matching code. The three kinds
 * of host share one instanceof chain in executePermissionsRequest, shouldShowRationale and
 * getContext.
 */
package com.selvovel.modules.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: grant checks, requests through the platform, and the results handed to
 * {@link PermissionCallbacks} and to the host's {@link AfterPermissionGranted} /
 * {@link PermissionRequest} methods.
 * A host is an Activity or a Fragment (androidx, support or platform).
 */
public class EasyPermissions {

    /**
     * Receivers get the granted and denied subsets in separate calls, and each call is skipped
     * when its subset is empty.
     */
    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * A marker subtype with no methods of its own; dispatch only checks for PermissionCallback.
     */
    public interface PermissionCallbacks extends PermissionCallback {
    }

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Before Android M, permissions are granted at install time, so the check reports true
        // without touching the context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // A host that yields no context, such as a Fragment whose getContext returns null, counts
        // as not granted.
        if (context == null) {
            return false;
        }
        // An empty perms array falls through to true, and a single missing permission is enough to
        // return false.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限；已全部获得时直接按授权结果分发。rationale 不为空且系统建议说明时，先弹出说明
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // When all permissions are already held, the platform is not asked. An array filled with
        // PERMISSION_GRANTED is built so that callbacks and annotated methods run just as after a
        // real grant.
        if (hasPermissions(getContext(host), perms)) {
            int[] grantResults = new int[perms.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, grantResults, host);
            return;
        }
        // One permission with a rationale pending is enough. For example, with two perms where
        // only the second was refused before, showRationale ends true.
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || shouldShowRationale(host, perm);
        }
        Context context = getContext(host);
        // The dialog also needs non-empty text and a context; without them the request goes
        // straight out. It is not cancelable, so only its buttons close it.
        if (showRationale && !TextUtils.isEmpty(rationale) && context != null) {
            new AlertDialog.Builder(context)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> executePermissionsRequest(host, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        // On Cancel only the host is told, with every requested permission listed
                        // as denied. The platform is never asked, and annotated methods don't run.
                        if (host instanceof PermissionCallback) {
                            ((PermissionCallback) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                        }
                    })
                    .show();
        } else {
            executePermissionsRequest(host, perms, requestCode);
        }
    }

    /**
     * 分发系统的授权结果：授权的、拒绝的分别回调；全部授权时执行注解了该请求码的方法
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // Precondition: grantResults has at least one entry per permission, in the same order,
        // since index i pairs them. Example: [CAMERA, LOCATION] with [GRANTED, DENIED] gives
        // granted [CAMERA] and denied [LOCATION]. Both callbacks fire, and no annotated method
        // runs.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Each receiver is handled on its own, so a Fragment and its Activity can be passed
        // together.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                if (!granted.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallback) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when nothing was denied and something was granted, so an
            // empty permissions array runs none. Receivers that aren't PermissionCallback still
            // get their annotated methods.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * 是否有权限被拒绝且不再询问（系统不再建议说明）
     */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> deniedPermissions) {
        // Returns true at the first denied permission that has no rationale pending. An empty list
        // gives false. A host that is neither Activity nor Fragment makes every listed permission
        // count.
        for (String perm : deniedPermissions) {
            if (!shouldShowRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void executePermissionsRequest(Object host, String[] perms, int requestCode) {
        // The Activity check comes first. A host of any other type throws IllegalArgumentException
        // instead of the request being dropped.
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof androidx.fragment.app.Fragment) {
            ((androidx.fragment.app.Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        } else {
            throw new IllegalArgumentException("Host must be an Activity or a Fragment: " + host);
        }
    }

    /**
     * Unknown host types answer false, so they never cause the rationale dialog.
     */
    private static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
        } else if (host instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        } else if (host instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * A Context host is used directly, and a platform Fragment yields its Activity. Unknown types
     * give null, which makes hasPermissions report false.
     */
    private static Context getContext(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        } else if (host instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) host).getContext();
        } else if (host instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) host).getContext();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }

    /**
     * Walks the receiver's class and its superclasses, stopping at Object or at the first class
     * whose name starts with "android". getDeclaredMethods per class finds private methods as
     * well.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        Class<?> clazz = receiver.getClass();
        while (clazz != null && clazz != Object.class && !clazz.getName().startsWith("android")) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted after = method.getAnnotation(AfterPermissionGranted.class);
                PermissionRequest request = method.getAnnotation(PermissionRequest.class);
                // A PermissionRequest matches when either of its two fields equals the code.
                boolean matches = (after != null && after.value() == requestCode)
                        || (request != null && (request.value() == requestCode || request.requestCode() == requestCode));
                if (!matches) {
                    continue;
                }
                // A matching method that takes parameters fails with a RuntimeException instead of
                // being skipped.
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                }
                try {
                    method.setAccessible(true);
                    // An exception thrown inside the method is rethrown as the cause of a
                    // RuntimeException, while an access failure is only printed.
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
