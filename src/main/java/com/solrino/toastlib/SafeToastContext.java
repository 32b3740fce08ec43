package com.solrino.toastlib;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Context of a toast's view on Android 7.1: the window manager it hands out swallows the
 * BadTokenException that a toast whose window token has gone throws when it is added.
 */
final class SafeToastContext extends ContextWrapper {

    private final XinToast toast;

    SafeToastContext(Context base, XinToast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public Context getApplicationContext() {
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    private final class ApplicationContextWrapper extends ContextWrapper {

        ApplicationContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (Context.WINDOW_SERVICE.equals(name)) {
                final WindowManager base = (WindowManager) getBaseContext().getSystemService(name);
                return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(base, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                            Log.i("XinToast", "bad token, toast not shown: " + toast.mToast, e.getCause());
                            return null;
                        }
                        throw e.getCause();
                    }
                });
            }
            return super.getSystemService(name);
        }
    }
}
