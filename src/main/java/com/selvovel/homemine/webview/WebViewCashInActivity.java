/*
 * Runs a cash-in web flow inside an embedded web view: it loads the URL from the launching intent
 * and copies page titles into the top bar. Navigation is intercepted in the WebViewClient. Links
 * starting with "tel:" go through a call-permission request to the dialer, and payment URLs are
 * split, decoded and handed to PayManager, whose callback loads a success or failure page. Pages
 * call back through the object registered as "android" to set titles, take photos or mark pages
 * that close the screen on back. A photo passes through requestCameraPermission, openCamera,
 * onActivityResult and uploadAvatarToImageServer, with imageUri and picId shared across those
 * steps, while back handling checks backMap, back_list and the sign-success URL in a fixed order.
 */
package com.selvovel.homemine.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.bean.resp.cash_in.CashSignOnlineconfig;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CallConsultWondowUtils;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.imagetools.PathUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewCashInActivity extends BaseWebViewActivity implements
        EasyPermissions.PermissionCallbacks {


    /**
     * Set by takePhoto before the camera starts and read back in onActivityResult to locate the
     * captured file.
     */
    public Uri imageUri;// 图片路径
    public PayManager payManager;
    /**
     * Page title cache; onReceivedTitle keys it by the MD5 of the page URL, and onPageFinished
     * reads it with the same key.
     */
    public HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Identifier supplied by the page in takePhoto and echoed unquoted into the picAddress script
     * call after upload.
     */
    public String picId;
    public String webtitle = "";
    /**
     * Maps the MD5 of a page URL to whether back should close the activity on that page; filled by
     * setBackToNative.
     */
    public HashMap<String, Boolean> backMap = new HashMap<>();
    /**
     * Read from the intent extra show_loading_when_upload; when false, capture and upload run
     * without the loading overlay.
     */
    public boolean showLoadingWhenUpload = false;
    public TextView tvTitle;
    public TextView tvBack;
    public ViewGroup vgContainer;
    public X5ProgressWebView wvView;

    public ViewGroup vg_next_step;

    public TopBarLayout mTop_bar;

    /**
     * URL substrings; goBack finishes the activity when the current URL contains any of them.
     */
    public String[] back_list;

    public String gotoUrl;

    /**
     * Substring that marks the sign-success page, where the next-step button shows and back is
     * ignored; onCreate replaces it when online config exists.
     */
    public String cashSignOnlineconfigUrl2 = "jsp/wxbatchSuccess.jsp";

    /**
     * Created at field initialisation with the application context and registered in onCreate;
     * used here to check install and API support before paying.
     */
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(com.selvovel.support.coreutils.system.Utils.getApp(), null);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 拍照
            if (requestCode == 0) {
                if (showLoadingWhenUpload) {
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
                // imageUri stays null if takePhoto has not run in this instance, in which case
                // nothing is uploaded.
                if (imageUri != null) {
                    String imagePath = null;
                    Bitmap zoomBitmap = null;
                    // From N on, takePhoto builds a FileProvider content URI, so the path is
                    // resolved with getFilePathFromURI; earlier versions use a file URI resolved
                    // with getPath. Both branches bound the image to 1600 by 1066 before saving,
                    // but pass the path or the URI to different saveBitmap overloads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imagePath = PathUtils.getFilePathFromURI(getThis(), imageUri);
                        Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, 1600, 1066);
                        zoomBitmap = ImageUtils.zoomImage(bitmap, 1600, 1066);
                        String filePath = CropImageUtils.saveBitmap(getThis().getApplicationContext(), zoomBitmap, imagePath, 550);
                        uploadAvatarToImageServer(filePath);
                    }else {
                        imagePath = PathUtils.getPath(getThis(), imageUri);
                        Bitmap bitmap = ImageUtils.getSmallBitmap(imagePath, 1600, 1066);
                        zoomBitmap = ImageUtils.zoomImage(bitmap, 1600, 1066);
                        String filePath = CropImageUtils.saveBitmap(getThis().getApplicationContext(), zoomBitmap, imageUri, 550);
                        uploadAvatarToImageServer(filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 上传图片
     */
    public final void uploadAvatarToImageServer(String filePath) {
        // The upload callback drives the status layout: onStart shows loading, and both success
        // and failure return it to content.
        HttpSender.uploadImage(filePath, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (showLoadingWhenUpload) {
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (showLoadingWhenUpload) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
                // The response must be a JSON object with a string field "pic"; a JSONException is
                // only logged, so the page is not told the upload failed.
                try {
                    JSONObject j = new JSONObject(content);
                    String pic = (String) j.get("pic");
                    String startLog = "******图片上传成功返回地址**" + pic;
                    // Calls the page function picAddress with picId as a bare argument and pic in
                    // single quotes padded by a space on each side; picId 3 and pic a.jpg give
                    // javascript:picAddress(3, ' a.jpg ').
                    wvView.loadUrl("javascript:picAddress(" + picId + ", ' " + pic + " ')");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                if (showLoadingWhenUpload) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
                // The failure toast shows whatever body text the server returned.
                XinToast.makeText(WebViewCashInActivity.this, content, Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any payWechat call that this screen can trigger.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The layout must be set before findView, which looks up every view the later steps use.
        setContentView(2131493007);
        findView();
        // Attaching the container lets the status layout cover it with the loading and no-network
        // states.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        payManager = PayManager.getInstance();
        //返回列表和下一步页面由线上配置控制
        CashSignOnlineconfig signOnlineconfig = FingerPrintConfig.getCashSignOnlineconfig();
        if (signOnlineconfig != null){
            back_list = signOnlineconfig.getBack_list();
            cashSignOnlineconfigUrl2 = signOnlineconfig.getUrl2();
        } else {
            back_list = new String[] {"api/gotoBatchSemiautoSignPage.api", "contract/completexesignxcontract/33"};
        }
        // initUI reads the intent and starts loading; the reload listener and click listener are
        // installed after it.
        initUI();
        initDefaultView();
        setOnClickListener();
    }

    public final void initDefaultView() {
        // No-network view with a refresh button; its reload is handled in the listener below.
        setNonetView(2131232281, "网络开小差了", "别紧张，试试看刷新页面", "刷新");

        //重新加载
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Only the nonet_reload button acts, and showWebView reinstalls the clients and
                // reloads gotoUrl, not the page that failed.
                switch (v.getId()) {
                    case R.id.nonet_reload:
                        showWebView();
                        break;
                }
            }
        }
        );

    }


    public final void findView() {
        this.mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        // The top-bar back button runs goBack, the same path as the hardware back key in
        // onKeyDown.
        CommonSimpleTopBar topBar = mTop_bar.getCommonSimpleTopBar()
                .setLeftGroupAndListener(2131231969, "返回", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        this.tvBack = topBar.getLeftGroupTextView();
        this.tvTitle = topBar.getTitleTextView();
        // Single line limited to 9 ems and ellipsised at the end, so long titles are cut with an
        // ellipsis.
        if (tvTitle != null) {//解决titilebar中间标题显示的过长，当标题长度大于9的时，做截取显示
            tvTitle.setSingleLine(true);
            tvTitle.setMaxEms(9);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        }

        this.vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        this.vg_next_step = (ViewGroup) findViewById(R.id.vg_next_step);
        this.wvView = (X5ProgressWebView) findViewById(R.id.wv_view);
    }

    @Override
    public void initUI() {
        // gotoUrl is also read in onReceivedTitle to detect pages with no real title.
        Intent intent = getIntent();
        /** h5页面  */
        gotoUrl = intent.getStringExtra("webview_goto_url");
        /** 页面1 weburl */
        intent.getStringExtra("webview_intercept_url");
        /** 微信支付结果回调 */
        intent.getStringExtra("wx_pay_return_url");
        showLoadingWhenUpload = intent.getBooleanExtra("show_loading_when_upload", false);
        // With no URL, initUI returns before showing the back button or loading anything, leaving
        // the web view blank.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }
        // Fallback title used when a page reports no usable title.
        webtitle = intent.getStringExtra("webview_tv_title");
        tvBack.setVisibility(View.VISIBLE);
        showWebView();
    }


    public final void setOnClickListener() {
        // The onClick override below handles this view.
        vg_next_step.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vg_next_step:
                // The next-step button only acts on the sign-success page, where it loads the cash
                // loading URL from the global URL config.
                if (wvView.getUrl().contains(cashSignOnlineconfigUrl2)) {
                    wvView.loadUrl(Global.urlConfig.url_jinrong_cash_loading().getUrl());
                }

                break;

            default:
                break;
        }


    }

    /**
     * 逻辑判断是否退出该页面
     */
    public final void goBack(){
        // Checks run in this order: go-back-to-native flag, null URL, the backMap entry for the
        // page, a back_list match, the sign-success page, then web history. With the default list,
        // a URL containing contract/completexesignxcontract/33 finishes even if history exists.
        if(mSchemeUtils != null && mSchemeUtils.isGoBackToNative()){
            finish();
            return;
        }

        String url = wvView.getUrl();
        if (url == null) {
            finish();
            return;
        }
        // The null check comes first because comparing the Boolean to true unboxes it.
        if (backMap != null && backMap.get(MD5Util.MD5(url)) != null
                && backMap.get(MD5Util.MD5(url)) == true) {
            finish();
            return;
        }
        if (containsBack(url, back_list)) {
            finish();
            return;
        }
        // On the sign-success page back does nothing; the next-step button is the only way
        // forward.
        if (url.contains(cashSignOnlineconfigUrl2)) {
            return;
        }
        if (wvView.canGoBack()) {
            wvView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Plain substring matching; a null or empty list, or a null URL, yields false.
     */
    public final boolean containsBack(String url, String[] urls) {
        if (urls == null || urls.length <= 0) {
            return false;
        }
        for (String u : urls) {
            if (url != null && url.contains(u)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public final void showWebView() {
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(
                    String origin,
                    GeolocationPermissionsCallback callback) {
                askForLocation(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                wvView.setProgress(view, progress);
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title that is empty, or that contains gotoUrl, is treated as missing and
                // replaced by webtitle. Any other title is cached under the MD5 of the page URL
                // and shown.
                if (TextUtils.isEmpty(title) || title.contains(gotoUrl)) {
                    if (tvTitle != null ) {
                        tvTitle.setText(webtitle);
                    }
                } else {
                    titleMap.put(MD5Util.MD5(view.getUrl()), title);
                    if (tvTitle != null) {
                        tvTitle.setText(title);
                    }
                }
                super.onReceivedTitle(view, title);
            }

        });
        // Exposed to page scripts as window.android.
        JavaScripdtObject object = new JavaScripdtObject();
        // The loading overlay stays until onPageFinished sees a load with no error.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        wvView.addJavascriptInterface(object, "android");
        wvView.loadUrl(gotoUrl);
        wvView.setWebViewClient(new WebViewClient() {
            // Reset in onPageStarted and set in onReceivedError, so the success status is applied
            // only when no error occurred since the last page start.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reapplies the title cached by onReceivedTitle under the MD5 of the finished URL,
                // if there is one.
                String title = MD5Util.MD5(url);
                if (titleMap != null && titleMap.size() > 0 && !TextUtils.isEmpty(titleMap.get(title))
                        && tvTitle != null) {
                    tvTitle.setText(titleMap.get(title));
                }

                if (!loadFailed) {
                    setWebViewStatusPageSuccessStatus();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is passed to the scheme utilities, but their result is not used and
                // handling continues below.
                if (mSchemeUtils != null) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }

                //流程内容中的电话号码拨打
                if (url.startsWith("tel:")) {
                    // Everything after the first colon is the number, e.g. tel:123,456 gives
                    // 123,456; returning true keeps the web view from loading the tel: URL.
                    String phoneNumber = url.substring(url.indexOf(":") + 1);
                    //拨打电话时上传指纹数据
                    if (UserUtils.isLogin()){
                        FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
                    }
                    WebViewCashInActivity.this.phoneNumber = phoneNumber;
                    requestPhoneCallPermission();
                    return true;
                }
                // Each navigation toggles between the next-step button, on the sign-success page,
                // and the back button everywhere else.
                if (url.contains(cashSignOnlineconfigUrl2)) {
                    vg_next_step.setVisibility(View.VISIBLE);
                    tvBack.setVisibility(View.GONE);
                } else {
                    vg_next_step.setVisibility(View.GONE);
                    tvBack.setVisibility(View.VISIBLE);
                }

                // 开始拦截 微信支付
                //手动分割成2段  以？前后
                final String urlStr[] = url.split("[?]");
                final String urlStr2[] = url.split("&successUrl=");
                if (urlStr.length >= 2 && !TextUtils.isEmpty(urlStr[0]) &&
                        !TextUtils.isEmpty(urlStr[1]) && !TextUtils.isEmpty(url)) {

                    //需要URI解码，中间有一些%2c和"&"
                    String urlText = null;
                    String successUrlText = null;
                    //如果是微信支付
                    if (urlStr[0].contains("valetpay/valet/uxin/valet/wx_pay")){
                        try {
                            // The single-argument URLDecoder.decode uses the platform default
                            // charset. Without "&successUrl=", urlStr2 has one element, so the
                            // index throws, the exception is logged and no payment starts.
                            urlText = URLDecoder.decode(urlStr[1]);
                            successUrlText = URLDecoder.decode(urlStr2[1]);

                            requestWx_pay(urlText, successUrlText);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Payment URLs always return true, so the web view never loads them, even
                        // when decoding or payment setup fails.
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A pending go-back-to-native flag is cleared once a new page starts, so it
                // affects back presses only until the next navigation begins.
                if(mSchemeUtils != null && mSchemeUtils.isGoBackToNative()){
                    mSchemeUtils.clearGoBackToNative();
                }
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView wv, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(wv, errorCode, description, failingUrl);
                loadFailed = true;
                // Switches to the no-network page, whose reload button reruns showWebView.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Certificate errors cancel the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });


    }


    /**
     * 检查微信是否已被安装且是否能支持微信API
     * @return 判断结果
     */
    public final boolean isWXAppInstalledAndSupported() {
        // Requires the app to be installed and its API level to be at least PAY_SUPPORTED_SDK_INT.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return sIsWXAppInstalledAndSupported;
    }

    public final void requestWx_pay(String urlText, String successUrlText) {
        if (isWXAppInstalledAndSupported()) {
            try {
                //微信支付结果回调界面处理
                final String[] fileUrlText = successUrlText.split("&filerUrl=");

                //处理微信支付主体
                final String[] infoUrlStr = urlText.split("&");
                final String[] payTextStr1 = infoUrlStr[0].split("\\{");
                final String payTextStr2 = "{"+payTextStr1[1];
                Gson gson = new Gson();
                UxinWXPay uxinWXPay = gson.fromJson(payTextStr2, UxinWXPay.class);
                // The package argument is the fixed string Sign=WXPay; every other field comes
                // from the parsed body.
                payManager.payWechat(getThis(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(),
                        uxinWXPay.getPrepayid(), "Sign=WXPay",
                        uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(),
                        new PayManager.OnPayCallBack() {
                            @Override
                            public void onSuccess(Object payResult) {
                                //支付成功回调  请求微信的支付成功页面
                                wvView.loadUrl(URLConfig.instance(WebViewCashInActivity.this).getUrl_financeMRoot() + fileUrlText[0]);
                            }

                            @Override
                            public void onFail(Object payResult, int resultStatus) {
                                //支付失败回调  请求微信的支付失败页面
                                if (fileUrlText.length < 2) {
                                    return;
                                }
                                wvView.loadUrl(URLConfig.instance(WebViewCashInActivity.this).getUrl_financeMRoot() + fileUrlText[1]);

                            }
                        });
            } catch (Exception e) {
                // Parse or index errors are only logged; the user sees no message.
                e.printStackTrace();
            }

        } else {
            // Shown when the payment app is missing or too old.
            XinToast.showMessage("请安装后再支付");
        }

    }


    @Override
    public WebView getWebView() {
        return wvView;
    }

    /**
     * Methods here are called from page script, so any view work is posted to the main thread with
     * runOnUiThread or wvView.post.
     */
    public class JavaScripdtObject {
        @JavascriptInterface
        public void setTitle(String url, String oldUrl) {
            // This key is oldUrl as given, not an MD5.
            titleMap.put(oldUrl, url);
            // With an empty title, the page is asked to call back with document.title and the same
            // oldUrl, so the next call usually carries a real title; if document.title is empty
            // too, the round trip repeats.
            if (TextUtils.isEmpty(url)) {
                final String javascriptHttp = "javascript:window.android.setTitle(document.title, '" + oldUrl + "');";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wvView.loadUrl(javascriptHttp);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String m = "tvTitle------3>" + url;
                        if (tvTitle != null) {
                            tvTitle.setText(url);
                        }
                    }
                });
            }

        }

        @JavascriptInterface
        public void vedioCar(String file) {
            // The MIME type comes from the file extension and can be null; only http and https
            // URIs go on to the ACTION_VIEW intent.
            String extension = MimeTypeMap.getFileExtensionFromUrl(file);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(file);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            startFromOwnPage(wvView, intent);
        }

        @JavascriptInterface
        public void takePhoto(String picId) {

            // Stored for the upload callback, which passes it back to the page with the image
            // address.
            WebViewCashInActivity.this.picId = picId;
            File file = new File(FileUtils.getCacheDir(getThis()), ImageUtils.getPhotoFileName());
            //判断系统版本号
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                imageUri = FileProvider.getUriForFile(WebViewCashInActivity.this, getPackageName() + ".fileprovider", file);
            }else{
                imageUri = Uri.fromFile(file);
            }

            requestCameraPermission();
        }

        /**
         * 设置当前页面返回时是否直接关闭
         * @param canBackToNative
         */
        @JavascriptInterface
        public void setBackToNative(final boolean canBackToNative) {
            // Posted to the web view's thread so that getUrl is read there; the flag is keyed by
            // the MD5 of the current URL.
            wvView.post(new Runnable() {
                @Override public void run() {
                    String url = wvView.getUrl();
                    backMap.put(MD5Util.MD5(url), canBackToNative);
                }
            });
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void backToNative() {
            finish();
        }
    }


    public final void openCamera() {

        Intent intent = new Intent();
        // 启动系统相机
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // From N on, the camera app is granted read access to the content URI in imageUri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 设置图片输出地址
        // Request code 0 is the one onActivityResult checks.
        startActivityForResult(intent, 0);// 参数常量为自定义的request

    }

    /**
     * 申请打开摄像头的权限
     */
    @AfterPermissionGranted(2)
    public void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已授权，进行拍照
            openCamera();
        } else {
            // Do not have permissions, request them now
            // 没有权限，现在请求他们
            EasyPermissions.requestPermissions(this, "",
                    2, perms);
        }
    }

    //授权成功回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if  (requestCode == 2) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if  (requestCode == 2) {
            // Only a permanent denial opens the settings dialog; an ordinary denial does nothing,
            // so the page gets no photo.
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                EnterPermissionDeniedDialog dialog = new EnterPermissionDeniedDialog(WebViewCashInActivity.this, null);
                dialog.setPermissionText("拍照").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls the granted or denied callbacks and
        // the annotated methods.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through goBack, so web history and the close rules
        // apply.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The web view's onResume and onPause are looked up and called by reflection; any
            // failure is only logged.
            Method method = wvView.getClass().getMethod("onResume");
            method.invoke(wvView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Method method = wvView.getClass().getMethod("onPause");
            method.invoke(wvView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when a tel: link is intercepted and read by makePhoneCall after permission is granted.
     */
    public String phoneNumber = "";
    /**
     * 打电话
     */
    public final void makePhoneCall() {
        // A comma after the first character selects the consult window; for 123,456, phone400 is
        // 456 and the full string is passed as well. A leading comma, or no comma, dials the whole
        // string directly.
        if (phoneNumber.indexOf(",") > 0) {
            String phone400 = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            CallConsultWondowUtils.initCallConsultWindow(getThis(), phone400,
                    phoneNumber);
        } else {
            PhoneCallCommonUtils.callPhone(getThis(), phoneNumber);
        }
    }

    /**
     * 申请打电话权限
     */
    @AfterPermissionGranted(3)
    public void requestPhoneCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已授权，处理事件
            makePhoneCall();
        } else {
            // Do not have permissions, request them now
            // 没有权限，现在请求他们
            EasyPermissions.requestPermissions(this, "",
                    3, perms);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }


}
