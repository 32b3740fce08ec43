/*
 * Hosts a maintenance-service H5 page in an X5 web view and turns some of its navigations into
 * native actions. onCreate and initUI read the start url from the launching intent, and
 * showWebView installs the chrome client, the window.android bridge and a web view client. That
 * client's shouldOverrideUrlLoading sends "tel:" links through requestPhoneCallPermission to
 * makePhoneCall, and urls matching intercept_url to requestWx_pay, whose result goes back to the
 * page's onPayReturn function. phoneNumber, orderNum and titleMap carry values from these hooks to
 * later callbacks, while the status layout switches between loading, content and no-network views.
 */
package com.selvovel.details.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.pay.PayManager;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CallConsultWondowUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.SchemeUtils;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Maintenance service H5 page hosted in an X5 webview.
 */
public class WebViewMaintenanceServiceActivity extends BaseWebViewActivity {
    public TopBarLayout mTop_bar;

    public TextView tvTitle;
    public X5ProgressWebView wvView;
    /**
     * Page titles seen so far. onReceivedTitle keys them by the MD5 of the page url so
     * onPageFinished can restore a title when that page is shown again. The bridge's setTitle
     * writes under the url exactly as given.
     */
    public HashMap<String, String> titleMap = new HashMap<String, String>();
    /**
     * Title passed in the intent, shown when the page supplies no usable title of its own.
     */
    public String webtitle = "";
    /**
     * Wrapped by the status layout in onCreate, so the loading and error pages are drawn over it.
     */
    public ViewGroup vgContainer;

    public PayManager payManager;
    /**
     * Created when the field is initialised, using the application context; onCreate registers it
     * before any payment can start.
     */
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(com.selvovel.support.coreutils.system.Utils.getApp(), null);

    /**
     * Start url of the H5 page
     */
    public String gotoUrl;
    /**
     * Path suffix from the intent. A navigation whose part before "?" ends with this suffix starts
     * a WeChat payment instead of loading.
     */
    public String intercept_url;

    // number taken from a "tel:" link
    public String phoneNumber = "";
    // order parameter of the pending payment
    public String orderNum = "";

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run after setContentView because it looks views up by id, and before the
        // status layout call so that vgContainer is already set.
        setContentView(R.layout.activity_ucarpack_h5_x5webview);
        findView();
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        msgApi.registerApp("YOUR_WX_APP_ID");
        payManager = PayManager.getInstance();
        // When the start url is empty, initUI returns before showWebView, so neither the clients
        // nor the bridge are installed.
        initUI();
        initDefaultView();
    }

    /**
     * Status page shown when the network fails
     */
    public final void initDefaultView() {
        setNonetView(R.drawable.icon_empty_or_error_page_default,
                "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86",
                "\u522b\u7d27\u5f20\uff0c\u8bd5\u8bd5\u770b\u5237\u65b0\u9875\u9762",
                "\u5237\u65b0");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int extra) {
                // Only the reload button acts: showWebView installs fresh clients and posts the
                // start url again.
                switch (v.getId()) {
                    case R.id.tv_page_top://nothing to do
                        break;
                    case R.id.nonet_reload://reload the page
                        showWebView();
                        break;
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the scheme helper asks to return to native, the activity closes whatever history
        // the page has.
        if(mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }

        // The back button walks the page history until the current original url equals the start
        // url; from there it leaves the activity.
        if (wvView!=null&&wvView.canGoBack()&&!gotoUrl.equals(wvView.getOriginalUrl())){//go back unless already on the start url
            wvView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void initUI() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        intercept_url = getIntent().getStringExtra("webview_intercept_url");
        // The payment return url extra is read, but its value is not kept.
        getIntent().getStringExtra("wx_pay_return_url");
        // A null or empty start url leaves the title unset and nothing loaded.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }
        webtitle = getIntent().getStringExtra("webview_tv_title");
        showWebView();
    }

    public final void findView() {
        mTop_bar = findViewById(R.id.top_bar);
        CommonSimpleTopBar commonSimpleTopBar = this.mTop_bar.getCommonSimpleTopBar();
        commonSimpleTopBar.setLeftGroupAndListener(R.drawable.icon_back_12dp, "\u8fd4\u56de", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        commonSimpleTopBar.setRightImageResource(R.drawable.icon_refreash).setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh posts the start url again, so any navigation inside the page is replaced
                // rather than reloaded.
                WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, "");
            }
        });
        tvTitle = commonSimpleTopBar.getTitleTextView();
        tvTitle.setSingleLine(true);
        // The title is kept to one line of at most 9 ems, ending in an ellipsis.
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_webview);
    }

    //set up the webview
    @SuppressLint({"JavascriptInterface"})
    public final void showWebView() {
        // This can run again from the reload button; each call replaces both clients and registers
        // a new bridge object.
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                askForLocation(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress is forwarded to the progress bar drawn by X5ProgressWebView.
                wvView.setProgress(webView,newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title) || title.contains(gotoUrl)){//no usable title, fall back to the passed one
                    tvTitle.setText(webtitle);
                }else {
                    titleMap.put(MD5Util.MD5(view.getUrl()), title);
                    tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

        JavaScripdtObject object = new JavaScripdtObject();

        // The loading status is shown with the content view still visible, and it stays until
        // onPageFinished or onReceivedError changes it.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        // The bridge is registered before the url is posted so the page can reach window.android
        // while it loads.
        wvView.addJavascriptInterface(object, "android");

      WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, "");
        wvView.setWebViewClient(new WebViewClient() {
            // Reset in onPageStarted and set in onReceivedError, so onPageFinished reports success
            // only if no error occurred since the last start.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView tbsWebView, String url) {
                super.onPageFinished(tbsWebView, url);
                String md5 = MD5Util.MD5(url);
                // Restores a title cached by onReceivedTitle for this url, keyed the same way by
                // MD5.
                if (titleMap != null && titleMap.size()>0 && !TextUtils.isEmpty(titleMap.get(md5))) {
                    tvTitle.setText(titleMap.get(md5));
                }
                if (!loadFailed) {
                    setWebViewStatusPageSuccessStatus();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every url is shown to the scheme helper first and its return value is ignored.
                // onBackPressed later asks the same helper whether to go back to native.
                if(mSchemeUtils != null) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }

                if (url.startsWith("tel:")) {
                    // Takes everything after the first colon. For example, "tel:123456,adviser"
                    // gives "123456,adviser", and makePhoneCall later splits it at the comma.
                    String mobile = url.substring(url.indexOf(":") + 1);
                    if (UserUtils.isLogin()){
                        // For a logged-in user, device info is uploaded with the src_30000 tag
                        // before the call is attempted.
                        FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
                    }
                    phoneNumber = mobile;
                    requestPhoneCallPermission();
                    // Returning true stops the web view from trying to load the tel: url itself.
                    return true;
                }

                //urls ending with intercept_url start a WeChat payment with their query
                String regex_order_id = "[?]";
                String[] result2 = url.split(regex_order_id);
                if(result2.length >= 2 && !TextUtils.isEmpty(result2[0])&&!TextUtils.isEmpty(result2[1])&&!TextUtils.isEmpty(intercept_url)
                        && result2[0].endsWith(intercept_url)){
                    requestWx_pay(result2[1]);
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView tbsWebView, String url, Bitmap bitmap) {
                super.onPageStarted(tbsWebView, url, bitmap);
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadFailed = true;
                // Any load error shows the no-network page, whose reload button runs showWebView
                // again.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            @Override
            public void onLoadResource(WebView tbsWebView, String url) {
                super.onLoadResource(tbsWebView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Certificate errors always cancel the load; the page is never shown over a failed
                // TLS check.
                sslErrorHandler.cancel();
            }
        });
    }

    /**
     * Order payment
     */
    public final void requestWx_pay(String param){
        // Starts from the common request parameters that leave out city id and channel.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        // Only the first key and the text up to the next "=" are sent. "orderId=88" adds orderId
        // to 88, while "a=1&b=2" adds a to "1&b". Without any "=", nothing is added and orderNum
        // keeps its previous value.
        String[] str = param.split("=");
        if (str.length >= 2){
            params.put(str[0], str[1]);
            orderNum = param;
        }
        HttpSender.sendPost(Global.urlConfig.url_wap_maintenancewx_pay(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                mStatusLayout.setIsShowContentViewInLoadingValue(true);
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                Type type = new TypeToken<JsonBean<UxinWXPay>>(){}.getType();
                // The response is parsed as JsonBean<UxinWXPay>, and its data fields, plus the
                // fixed package value "Sign=WXPay", are handed to PayManager.
                JsonBean<UxinWXPay> jsonBean = U2Gson.getInstance().fromJson(content, type);
                UxinWXPay uxinWXPay = jsonBean.getData();
                payManager.payWechat(getThis(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(), uxinWXPay.getPrepayid(), "Sign=WXPay" , uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // The page's onPayReturn receives the order parameter and 1 on success or
                        // 0 on failure. The parameter is escaped so a quote in it cannot end the
                        // JavaScript literal.
                        wvView.loadUrl("javascript:onPayReturn('" + escapeJsString(orderNum) + "',1)");
                    }

                    @Override
                    public void onFail(Object data, int code) {
                        wvView.loadUrl("javascript:onPayReturn('" + escapeJsString(orderNum) + "',0)");
                    }
                });
                // The loading view is cleared as soon as the payment is launched, not when its
                // callback arrives.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // A failed request only clears the loading view; the page is not told.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            }
        });
    }


    /**
     * Writes a value as the body of a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public WebView getWebView() {
        return wvView;
    }

    @Override
    public void onClick(View v) {
    }

    //forward onResume/onPause to the X5 webview via reflection
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The method is looked up on the runtime class of wvView. Any failure, including a
            // null view, is printed and ignored so the activity keeps resuming.
            wvView.getClass().getMethod("onResume").invoke(wvView,(Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            wvView.getClass().getMethod("onPause").invoke(wvView,(Object[])null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Methods exposed to the page's JavaScript as window.android
     */
    public class JavaScripdtObject {
        @JavascriptInterface
        public void setTitle(final String title, String url){
            titleMap.put(url, title);
            if(TextUtils.isEmpty(title)) {
                // With no title given, the page is asked to call setTitle again with
                // document.title for the same escaped url.
                final String jsScript = "javascript:window.android.setTitle(document.title, '" + escapeJsString(url) + "');";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wvView.loadUrl(jsScript);
                    }
                });
            } else  {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void vedioCar(final String url){
            // The MIME type comes from the url's file extension and is null when the extension is
            // unknown.
            String extentsion = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extentsion);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // Urls that are not http or https are ignored without starting anything.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            startFromOwnPage(wvView, intent);
        }
    }

    /**
     * Place the phone call
     */
    public final void makePhoneCall() {

        // A comma anywhere after the first character marks a consultant name. "123456,adviser"
        // opens the consult window with "adviser" and the whole string, while ",x" goes to a
        // direct call.
        if(phoneNumber.indexOf(",")>0){//number followed by a consultant name
            String consultant_name = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            CallConsultWondowUtils.initCallConsultWindow(getThis(),consultant_name,phoneNumber);
        }else {
            PhoneCallCommonUtils.callPhone(getThis(),phoneNumber);
        }
    }

    /**
     * Request the phone call permission
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            makePhoneCall();
        } else {
            // The permission request is made with an empty rationale text.
            EasyPermissions.requestPermissions(this, "", 2, perms);
        }
    }

    /**
     * Permissions granted
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    /**
     * Permissions denied
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

}
