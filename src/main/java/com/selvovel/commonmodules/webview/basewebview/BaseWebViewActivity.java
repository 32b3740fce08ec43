/*
 * Abstract activity base that ties a web view's lifecycle to the activity, builds a SchemeUtils
 * helper on the first resume, and hands permission and activity results to that helper. Permission
 * results go from onRequestPermissionsResult through EasyPermissions to the granted and denied
 * callbacks, which branch on request codes: 1639 and 1640 reach the helper when granted, and a
 * denied dialog appears when a permission is permanently denied. It also offers page-facing
 * helpers: showing the content view, asking the user about a page's location request, and starting
 * intents only from the app's own pages.
 */
package com.selvovel.commonmodules.webview.basewebview;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.webview.SchemeUtils;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import java.util.List;

public abstract class BaseWebViewActivity extends BaseActivity implements IWebView, EasyPermissions.PermissionCallbacks {

    /**
     * Null until the first onResume; onActivityResult skips forwarding while it is still null.
     */
    public SchemeUtils mSchemeUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The web view is resumed before the base class resumes, and paused and destroyed before
        // the base class in the matching callbacks below.
        if (getWebView() != null) getWebView().onResume();
        if (mSchemeUtils == null) {
            // Built once, with whatever getWebView() returns at this point and the shared
            // mStatusLayout; later resumes reuse the same helper.
            mSchemeUtils = new SchemeUtils(BaseWebViewActivity.this, getWebView(), mStatusLayout);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (getWebView() != null) getWebView().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (getWebView() != null) getWebView().destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has handled the result, so the helper sees every result
        // the activity receives.
        if (mSchemeUtils != null) mSchemeUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 1639: 日历权限, 1640: 拍照权限
        if (1639 == requestCode) {
            // Code 1639 is the calendar request, so a grant goes on to set the reminder; 1640 is
            // the camera request and takes the photo.
            mSchemeUtils.setRemindEvent();
        } else if (1640 == requestCode) {
            mSchemeUtils.takePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a dialog, naming the permission for codes 1639, 2 and
        // 1640; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
            if (1639 == requestCode)
                new EnterPermissionDeniedDialog(getThis(), null).setPermissionText("日历").show();
            else if (2 == requestCode)
                new EnterPermissionDeniedDialog(BaseWebViewActivity.this, null).setPermissionText("拨打电话").show();
            else if (1640 == requestCode)
                new EnterPermissionDeniedDialog(BaseWebViewActivity.this, null).setPermissionText("拍照").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads these results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Hides the loading, empty and no-network views and shows the content view, skipping any view
     * the layout lacks.
     */
    public void setWebViewStatusPageSuccessStatus() {
        if (mStatusLayout.getLoadingView() != null)
            mStatusLayout.getLoadingView().setVisibility(View.GONE);
        if (mStatusLayout.getEmptyView() != null)
            mStatusLayout.getEmptyView().setVisibility(View.GONE);
        if (mStatusLayout.getNoNetworkView() != null)
            mStatusLayout.getNoNetworkView().setVisibility(View.GONE);
        if (mStatusLayout.getContentView() != null)
            mStatusLayout.getContentView().setVisibility(View.VISIBLE);
    }

    /** A page asks for the location: the user's answer is handed to the page. */
    public void askForLocation(final String origin, final GeolocationPermissionsCallback callback) {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button allows access; the final false means the answer is not
                // kept for later requests.
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        // Not cancelable, so the user must press a button and the page's callback is always
        // answered.
        new AlertDialog.Builder(getThis()).setMessage(origin + " 请求获取您的位置信息").setCancelable(false)
                .setPositiveButton("确定", answer).setNegativeButton("取消", answer).show();
    }

    /** A page's bridge asks to open something: it opens, on the UI thread, only while the page shown is the app's own. */
    public void startFromOwnPage(final X5ProgressWebView webView, final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is checked when the runnable runs, so a page navigated away in the
                // meantime cannot start the intent.
                if (!X5ProgressWebView.isOwnHost(webView.getUrl())) {
                    return;
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void gotoHalfCarWebViewOnMainProcess(Bundle bundle) {
    }

    public void requestCarDetailToIMOnMainProcess(String url, String reqCarInfo) {
    }

    public void getPublicDataOnMainProcess(String url) {
    }

    public void loginAndRunOnMainProcess(String url, Bundle bundle) {
    }
}
