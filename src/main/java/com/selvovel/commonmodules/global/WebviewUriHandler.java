/*
 * Opens any routed URI as a web page. URIs that contain the configured refuel URL go to the
 * mineCZB route; all others go to the generic webView route. Both carry the full URI and the same
 * display flags copied from the request. The callback gets 200 on success or for an empty URI, and
 * 500 if anything throws.
 */
package com.selvovel.commonmodules.global;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

public class WebviewUriHandler extends UriHandler {
    @Override
    public void handleInternal(UriRequest request, UriCallback callback) {
        try {
            // An empty URI string completes as success without navigating anywhere.
            if (request == null || StringUtils.isEmpty(request.getUri().toString())) {
                callback.onComplete(200);
                return;
            }
            // The match is by substring, so a URI containing the refuel URL anywhere takes this
            // branch.
            if (request.getUri().toString().contains(FingerPrintConfig.getRefuelUrl().getRefuel_url())) {
                // Navigation is built from the application context, not from the request's
                // context.
                DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("mineCZB", "/mineCZB"));
                defaultUriRequest.activityRequestCode(-1);
                defaultUriRequest.putExtra("webview_goto_url", request.getUri().toString());
                defaultUriRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                defaultUriRequest.putExtra("prev_class_name", this.getClass().getSimpleName());
                // Each copied flag defaults to false when the request does not carry it.
                defaultUriRequest.putExtra("webview_show_transparent_statusbar", request.getBooleanField("webview_show_transparent_statusbar", false));
                defaultUriRequest.putExtra("webview_show_loading", request.getBooleanField("webview_show_loading", false));
                defaultUriRequest.putExtra("from_e_platform_push", request.getBooleanField("from_e_platform_push", false));
                defaultUriRequest.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
                defaultUriRequest.start();
            } else {
                // The extras here match the refuel branch exactly and only the target route
                // differs, so the two branches must be edited together.
                DefaultUriRequest defaultUriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                defaultUriRequest.activityRequestCode(-1);
                defaultUriRequest.putExtra("webview_goto_url", request.getUri().toString());
                defaultUriRequest.putExtra("SHOW_SHARE_BUTTON", 1);
                defaultUriRequest.putExtra("prev_class_name", this.getClass().getSimpleName());
                defaultUriRequest.putExtra("webview_show_transparent_statusbar", request.getBooleanField("webview_show_transparent_statusbar", false));
                defaultUriRequest.putExtra("webview_show_loading", request.getBooleanField("webview_show_loading", false));
                defaultUriRequest.putExtra("from_e_platform_push", request.getBooleanField("from_e_platform_push", false));
                defaultUriRequest.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
                defaultUriRequest.start();
            }
            callback.onComplete(200);
        } catch (Exception e) {
            callback.onComplete(500);
        }
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        // Because every request is accepted, handleInternal sees all URIs, including empty ones.
        return true;
    }
}
