/*
 * Hosts a web cash-in flow in an X5 WebView and links it to native features. The page comes from
 * an intent extra. Page JavaScript calls methods on the "android" bridge to set titles, take a
 * photo, mark pages that close the screen on back, or close the screen outright. A captured photo
 * is downscaled, compressed and uploaded, and the returned address is handed to a page function
 * named by the page. URL loading is intercepted to dial numbers, to switch the next-step and back
 * controls on the success page, and to start WeChat payment. onCreate must bind the views and
 * status page before readIntentExtras, because that call already starts loading.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.pay.UxinWXPay;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.ApiConfig2;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.resp.cash_in.CashSignOnlineconfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.EsignUrlUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.IntentUtils;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils2;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.utils.file.FileUtils;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WebViewCashInActivity extends BaseWebActivity implements PermissionUtils.PermissionCallbacks {
    /**
     * Lifecycle hooks on this object run around onCreate, onStart, onResume, onPause, onDestroy
     * and startActivityForResult. Each call is null-guarded even though the field is initialised
     * here.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private ViewGroup containerLayout;

    private TextView backButton;
    private ImageView shareButton;
    private ImageView refreshButton;

    /**
     * Set by takePhoto before the camera starts. It is passed to the camera as the output target
     * and read back in onActivityResult to find the captured file.
     */
    private Uri cameraImageUri;

    private TextView titleView;
    private String interceptUrl;
    private X5ProgressWebView webView;

    /**
     * Title cache keyed by page URL. onReceivedTitle stores keys through UrlUtils.normalizeUrl,
     * while the bridge's setTitle stores the URL exactly as the page passes it. onPageFinished
     * looks titles up by the normalized URL.
     */
    private HashMap<String, String> pageTitles = new HashMap<>();
    /**
     * Shown in place of the page title when the title is empty or contains gotoUrl.
     */
    private String defaultTitle = "";
    private HttpRequestHelper uploadHelper;
    /**
     * JavaScript expression supplied by takePhoto. It is pasted unquoted as the first argument of
     * picAddress after an upload, so it reaches the page as code rather than as a string.
     */
    private String pickCallbackName;
    private String gotoUrl;
    private String wxPayReturnUrl;

    /**
     * Normalized URL mapped to the flag from setBackToNative; handleBack finishes the screen only
     * when the stored value for the current page is true.
     */
    private HashMap<String, Boolean> backToNativeUrls = new HashMap<>();
    // 电签业务页面的回调结尾
    String signUrlSuffix = "batchSignBySealAndHandWrite.do";
    // 微信支付成功的回调结尾
    String successUrlSuffix = "jsp/wxbatchSuccess.jsp";
    /**
     * Obtained in onCreate and used only by payWithWeChat.
     */
    private PayManager payApi;
    private ViewGroup nextStepLayout;
    /**
     * Kept in a field because requestCallPhone takes no argument; callPhone reads it once
     * permission is available.
     */
    private String phoneNumber = "";
    /**
     * Read from the intent in readIntentExtras; the same flag is checked before decoding, on
     * upload start and on both upload outcomes.
     */
    private boolean showLoadingOnUpload = false; //上传图片是否需要展示加载页面
    /**
     * Created with this activity as context at construction, then registered in onCreate before
     * isWeChatReady queries it.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);


    @Override
    public Object getActivityRef() {
        return getBaseActivity();
    }

    /**
     * Handles only request code 0, the code launchCamera uses. A cancelled capture or any other
     * code does nothing, so no upload or page callback happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //ResultCode等于-1是意味着拍照获取成功
        if (resultCode == RESULT_OK) {
            //拍照成功回调
            if (requestCode == 0) {
                if(showLoadingOnUpload){ //如果需要展示loading
                    statusPage.setIsShowContentViewInLoadingValue(true);
                    statusPage.setStatus(10);
                }
                Bitmap bitmap;
                if (cameraImageUri != null) {
                    // From N on, cameraImageUri is a FileProvider content URI, so the path is
                    // resolved with getPathFromUri and the save call gets that path. Earlier
                    // versions use a file URI resolved with getFileFromUri, and the save call gets
                    // the URI itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String filePath = FileUtils.getPathFromUri(getBaseActivity(), cameraImageUri);
                        // The bitmap is decoded with 1600 and 1066 as target bounds, scaled
                        // against the same bounds, and saved with 550 as the compression argument.
                        // The path returned by the save call is what gets uploaded.
                        bitmap = ImageUtils.decodeSampledBitmap(filePath, 1600, 1066);
                        bitmap = ImageUtils.scaleBitmap(bitmap, 1600.0, 1066.0);
                        filePath = BitmapUtils.saveCompressedBitmap(getBaseActivity().getApplicationContext(), bitmap, filePath, 550);
                        uploadPicture(filePath);
                    } else {
                        String filePath = FileUtils.getFileFromUri(getBaseActivity(), cameraImageUri);
                        bitmap = ImageUtils.decodeSampledBitmap(filePath, 1600, 1066);
                        bitmap = ImageUtils.scaleBitmap(bitmap, 1600.0, 1066.0);
                        filePath = BitmapUtils.saveCompressedBitmap(getBaseActivity().getApplicationContext(), bitmap, cameraImageUri, 550);
                        uploadPicture(filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // webHelper comes from the base class. When it reports the page may finish, the screen
        // closes directly; otherwise the default back handling runs.
        if (webHelper != null && webHelper.canFinish()) {
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Uploads the file with the shared helper and reports the result to the page. For example,
     * with pic "a.jpg" and callback "cb", the page is called with javascript:picAddress(cb, "
     * a.jpg "): the address is padded with one space on each side and JSON-quoted.
     */
    private void uploadPicture(String filePath) {
        uploadHelper.upload(filePath, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Sets the same status as onActivityResult, so the status page is set whether the
                // upload is started from a capture or from elsewhere.
                if(showLoadingOnUpload){ //如果需要展示loading
                    statusPage.setIsShowContentViewInLoadingValue(true);
                    statusPage.setStatus(10);
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if(showLoadingOnUpload){ //如果需要展示loading
                    statusPage.setStatus(11);
                }
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
                    // The response must be a JSON object with a string "pic". A parse failure or a
                    // missing key is only printed, and the page gets no callback.
                    String pic = (String) jsonObject.get("pic");
                    Log.d("UploadLog", "******图片上传成功返回地址**" + pic);
                    webView.loadUrl("javascript:picAddress(" + pickCallbackName + ", " + JSONObject.quote(" " + pic + " ") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, HttpException error, String content) {
                if(showLoadingOnUpload){ //如果需要展示loading
                    statusPage.setStatus(11);
                }
                // The toast shows the raw response content of the failed request.
                ToastUtils.show(WebViewCashInActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(getClass().getName());

        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        // Registers this app with the WeChat API so the payment check and the pay call can use it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_webview_cash);

        // bindViews must come before statusPage.bindContainer and readIntentExtras, because both
        // use the bound views.
        bindViews();
        statusPage.bindContainer(containerLayout);
        uploadHelper = new HttpRequestHelper(getBaseActivity());
        payApi = PayManager.getInstance();
        // When an online config exists, its two URLs replace the default sign and success
        // suffixes. They are then used by handleBack, onClick and URL interception.
        CashSignOnlineconfig signOnlineConfig = EsignUrlUtils.getOnlineConfig();
        if(signOnlineConfig!=null){
            signUrlSuffix = signOnlineConfig.getUrl1();
            successUrlSuffix = signOnlineConfig.getUrl2();
        }

        // May load the page immediately, so uploadHelper and payApi are created first.
        readIntentExtras();
        initStatusPage();
        bindClickListeners();

        View content = findViewById(android.R.id.content);
        if (content instanceof ContentFrameLayout) {
            ((ContentFrameLayout) content).b = instrumentation;
        }

        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }

        NBSTraceEngine.exitMethod();
    }


    private void initStatusPage() {
        // Configures the no-network page; its reload button calls setupWebView again, which
        // reinstalls the clients and reloads gotoUrl. The empty_reload branch takes no action.
        this.setNoNetContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        this.statusPage.setListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View view, int status) {
                int id = view.getId();
                if (id == com.selvovel.commonmodules.R.id.empty_reload) {
                } else if (id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    setupWebView();
                }
            }
        });
    }


    /**
     * 根据布局文件绑定view
     */
    private void bindViews() {
        // Each id must exist in activity_webview_cash with the cast type, or the cast fails here.
        containerLayout = (ViewGroup) findViewById(R.id.vgContainer);
        backButton = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        nextStepLayout = (ViewGroup) findViewById(R.id.vg_next_step);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        refreshButton = (ImageView) findViewById(R.id.ivRefresh);
    }

    /**
     * 读取intent中保存的信息
     */
    public void readIntentExtras() {
        //默认加载的地址
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        //默认需要拦截的地址
        interceptUrl = getIntent().getStringExtra("webview_intercept_url");
        //微信支付成功回调需要拦截的地址
        wxPayReturnUrl = getIntent().getStringExtra("wx_pay_return_url");
        //上传图片是否需要展示加载页面
        showLoadingOnUpload = getIntent().getBooleanExtra("show_loading_when_upload", false);
        // Without a start URL nothing is loaded, the title stays default and the buttons keep
        // their layout visibility.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }

        // 配置默认的title
        defaultTitle = getIntent().getStringExtra("webview_tv_title");

        //修改shareButton、refreshButton和backButton的visible属性
        shareButton.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        setupWebView();  //加载网页
    }


    /**
     * 绑定控件点击事件
     */
    private void bindClickListeners() {
        // The activity itself handles these clicks in onClick; shareButton gets no listener.
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        nextStepLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        // Dispatch by view id.
        if (id == R.id.tvBack) {
            handleBack();

        }else if(id==R.id.vg_next_step){
            // The next-step button acts only while the current URL contains the success suffix. It
            // then loads the next-step URL from ApiConfig2.
            if (webView.getUrl().contains(successUrlSuffix)) {
                webView.loadUrl(ApiConfig2.ApiUrls.getNextStepUrl().getUrl());
            }
        } else if (id == R.id.ivRefresh) {
            webView.reload();

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 处理返回按钮
     */
    private void handleBack() {
        // Checks run in this order: no URL closes the screen; a page flagged true through
        // setBackToNative closes it; the sign page closes it; the success page stays put, since
        // the next-step button replaces back there; otherwise the WebView goes back in history or,
        // with no history left, the screen closes.
        String currentUrl = webView.getUrl();
        if (currentUrl == null) {
            finish();
            return;
        }
        // 回到主页
        if(backToNativeUrls != null && backToNativeUrls.get(UrlUtils.normalizeUrl(currentUrl))!=null &&
            backToNativeUrls.get(UrlUtils.normalizeUrl(currentUrl))){
            finish();
            return;
        }
        // 退出该页面
        if (currentUrl.contains(signUrlSuffix)) {
            finish();
            return;
        }
        // 阻止退出该页面，应该跳转到下一个页面
        if (currentUrl.contains(successUrlSuffix)) {

        }
        // 退回到上一页
        else if (webView.canGoBack()) {
            webView.goBack();
        }
        // 关闭该页面
        else {
            finish();
        }
    }

    /**
     * ＠desc 初始化WebView相关属性，加载网页
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {

        // Each call installs fresh clients and a fresh bridge, so a retry from the no-network page
        // fully re-initialises the WebView.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissionsCallback callback) {
                // Grants location to every requesting origin; the final false asks the engine not
                // to retain the grant.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Forwards progress to the custom WebView so it can draw its own progress bar.
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(final WebView view, String title) {
                // A usable title is cached under the normalized URL, so onPageFinished can restore
                // it when that page is shown again.
                if (!TextUtils.isEmpty(title) && !title.contains(gotoUrl)) {
                    pageTitles.put(UrlUtils.normalizeUrl(view.getUrl()), title);
                    titleView.setText(title);

                } else {
                    titleView.setText(defaultTitle);
                }

                super.onReceivedTitle(view, title);
            }

        });


        WebViewCashInActivity.JsBridge jsBridge = new WebViewCashInActivity.JsBridge();
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        // Exposes JsBridge to page script as window.android; the setTitle bridge method relies on
        // this name when it calls back into the page.
        webView.addJavascriptInterface(jsBridge, "android");
        webView.loadUrl(gotoUrl);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                String normalizedUrl = UrlUtils.normalizeUrl(url);
                // Restores a cached title for the finished page, then sets the status used after
                // loading.
                if (pageTitles != null && pageTitles.size() > 0 && !TextUtils.isEmpty(pageTitles.get(normalizedUrl))) {
                    titleView.setText(pageTitles.get(normalizedUrl));
                }

                statusPage.setStatus(11);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Lets the base helper see every URL before the checks below.
                if (webHelper != null) {
                    webHelper.onUrlLoading(url);
                }
                // 处理电话
                if (url.startsWith("tel:")) {
                    String phone = url.substring(url.indexOf(":") + 1);
                    if (LoginUtils.isLogin()) {
                        EventUtils.recordEvent(LoginUtils.getUserInfo().getMobile(), EventUtils.EVENT_CALL_PHONE);
                    }
                    WebViewCashInActivity.this.phoneNumber = phone;
                    requestCallPhone();
                    return true;
                }
                // Arriving at the success page shows the next-step control and hides back,
                // matching the block on back for that page in handleBack.
                if (url.contains(successUrlSuffix)) {
                    nextStepLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                } else {
                    nextStepLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                }
                // A pay URL looks like
                // ".../valetpay/valet/uxin/valet/wx_pay?<payload>&successUrl=<s>&filerUrl=<f>".
                // urls[1] holds the text between the first and second "?". successUrlArray[1]
                // holds everything after "&successUrl=", for example "<s>&filerUrl=<f>", which
                // payWithWeChat splits again.
                String[] urls = url.split("[?]");
                String[] successUrlArray = url.split("&successUrl=");
                if (urls.length >= 2 && !TextUtils.isEmpty(urls[0])
                        && !TextUtils.isEmpty(urls[1])
                        && !TextUtils.isEmpty(url)
                        && urls[0].contains("valetpay/valet/uxin/valet/wx_pay")) {
                    // Any failure, such as a pay URL without "&successUrl=", is only printed. The
                    // URL is still consumed by returning true, so the WebView never loads it.
                    try {
                        String json = URLDecoder.decode(urls[1]);
                        String succUrl = URLDecoder.decode(successUrlArray[1]);
                        payWithWeChat(json, succUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Any load error sets status 14 on the status page, whose reload button reruns
                // setupWebView.
                statusPage.setStatus(14);

            }

            @Override
            public void onLoadResource(WebView webView, String url) {

                super.onLoadResource(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // SSL errors always cancel the load; no certificate is ever accepted here.
                handler.cancel();
            }
        });

    }

    private boolean isWeChatReady() {
        // Payment proceeds only when the WeChat app is installed and supports the API; otherwise
        // the user gets a toast.
        boolean isPaySupported = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
        return isPaySupported;
    }

    private void payWithWeChat(String json, String succUrl) {
        if (isWeChatReady()) {
            try {
                // urls[0] is the success path and urls[1] the failure path; each is appended to
                // the base URL once the payment result arrives.
                String[] urls = succUrl.split("&filerUrl=");
                String[] list = json.split("&");
                // Keeps the first "&"-separated part of the payload, takes the text between its
                // first and second "{", then restores the leading brace. For example,
                // "data={"appid":"a"}&x=1" gives {"appid":"a"}. The JSON must therefore contain no
                // nested braces and no "&".
                String data = list[0].split("\\{")[1];
                data = "{" + data;
                Gson gson = new Gson();
                UxinWXPay uxinWXPay = (UxinWXPay) NBSGsonInstrumentation.fromJson(gson, data, UxinWXPay.class);
                // The package argument is the fixed string "Sign=WXPay"; every other field comes
                // from the parsed UxinWXPay.
                payApi.pay(getBaseActivity(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(), uxinWXPay.getPrepayid(),
                        "Sign=WXPay",
                        uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.PayCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                // 微信支付成功
                                webView.loadUrl(ApiConfig.getInstance(WebViewCashInActivity.this).getBaseUrl() + urls[0]);
                            }

                            @Override
                            public void onFailure(Object object, int errorType) {
                                // 微信支付失败
                                webView.loadUrl(ApiConfig.getInstance(WebViewCashInActivity.this).getBaseUrl() + urls[1]);
                            }
                        });
            } catch (Exception e) {
                // Parse or pay-setup failures are only printed; no result URL is loaded.
                e.printStackTrace();
            }
        } else
            ToastUtils.show("请安装后再支付");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Methods here are called by page script through the "android" name. Those that touch views
     * hand the work to the UI thread with runOnUiThread or webView.post.
     */
    public class JsBridge {

        @android.webkit.JavascriptInterface
        public void vedioCar(String video) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(video);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(video);
            // Only http and https video URLs are opened.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread against the current page URL, so only pages on the
                    // app's own hosts can start the external viewer. If no app can play the video,
                    // the error is only printed.
                    if (!com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(webView.getUrl())) {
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
         * 设置页面的标题
         *
         * @param title
         * @param url
         */
        @JavascriptInterface
        public void setTitle(final String title, String url) {
            // The title is cached under the URL exactly as given. When the title is empty, the
            // page is asked to call setTitle again with document.title and the same URL, quoted as
            // a JSON string.
            pageTitles.put(url, title);
            if (TextUtils.isEmpty(title)) {
                final String callTitleBack = "javascript:window.android.setTitle(document.title, " + JSONObject.quote(url) + ");";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(callTitleBack);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TitleLog", "tvTitle------3>" + title);
                        titleView.setText(title);
                    }
                });
            }
        }

        /**
         * native获取权限拍照
         *
         * @param pickCallback 网页回调（js方法）
         */
        @JavascriptInterface
        public void takePhoto(String pickCallback) {
            // Saved for uploadPicture, which runs after the capture returns.
            pickCallbackName = pickCallback;

            String fileName = ImageUtils.createImageFileName();
            File cameraImageFile = new File(CacheDirUtils.getCacheDir(getBaseActivity()), fileName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N on, the camera app needs a content URI from the FileProvider registered
                // as the package name plus ".fileprovider", because file URIs can no longer be
                // shared with other apps.
                cameraImageUri = FileProvider.getUriForFile(WebViewCashInActivity.this, getPackageName() + ".fileprovider", cameraImageFile);
            } else {
                cameraImageUri = Uri.fromFile(cameraImageFile);
            }

            requestCamera();
        }

        /**
         * @param enableSuccessUrl 为true时在当前页面返回会直接关闭页面
         */
        @JavascriptInterface
        public void setBackToNative(final boolean enableSuccessUrl) {
            // Posted so that webView.getUrl is read on the UI thread; the flag is stored for
            // whatever page is current when the runnable runs.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    final String normalizedUrl =
                            UrlUtils.normalizeUrl(webView.getUrl());
                    backToNativeUrls.put(normalizedUrl, enableSuccessUrl);
                }
            });
        }

        @JavascriptInterface
        public void backToNative() {
            finish();
        }
    }

    private void launchCamera() {
        // "android.media.action.IMAGE_CAPTURE" with the "output" extra asks the camera to write
        // the full image to cameraImageUri. Request code 0 is the one onActivityResult handles.
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        //如果是7.0以上的机子需要添加以下权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("output", cameraImageUri);
        startActivityForResult(intent, 0);
    }

    @PermissionRequest(requestCode = 2)
    public void requestCamera() {
        if (PermissionUtils.hasPermissions(this, "android.permission.CAMERA")) {
            launchCamera();
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{"android.permission.CAMERA"});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                launchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog appears only when the camera permission was permanently denied; an ordinary
        // denial does nothing.
        if (2 == requestCode && PermissionUtils.somePermanentlyDenied(getBaseActivity(), perms)) {
            new MessageDialog(this, null).setContent("拍照").show();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtils.handleResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 监听系统按钮动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }

        super.onResume();
        try {
            // Calls the WebView's public no-argument onResume through reflection; any failure,
            // including a missing method, is only printed.
            Class client = webView.getClass();
            Method method = client.getMethod("onResume", (Class[]) null);
            method.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page tracking uses a fixed page name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("WebViewMaintenanceServiceActivity");
        MobclickAgent.onResume(this);
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }

        super.onPause();
        try {
            // Mirrors onResume: the WebView's no-argument onPause is called through reflection,
            // and failures are only printed.
            Class client = webView.getClass();
            Method method = client.getMethod("onPause", (Class[]) null);
            method.invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onPageEnd("WebViewMaintenanceServiceActivity");
        MobclickAgent.onPause(this);
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }

    }

    /**
     * 拨打phoneNumber，逗号后的部分作为分机号
     */
    private void callPhone() {

        // indexOf must be greater than 0, so a comma in the first position dials the whole string.
        // With "4001234567,88", the extension "88" is passed together with the full unsplit
        // string.
        if (phoneNumber.indexOf(",") > 0) {
            String extension = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            PhoneUtils2.callWithExtension(getBaseActivity(), extension, phoneNumber);
        } else {
            IntentUtils.dial(getBaseActivity(), phoneNumber);

        }
    }

    @PermissionRequest(requestCode = 3)
    public void requestCallPhone() {
        // Request code 3 is used for the call permission; callPhone runs here only when the
        // permission is already held.
        if (PermissionUtils.hasPermissions(this, "android.permission.CALL_PHONE")) {
            callPhone();
        } else {
            PermissionUtils.requestPermissions(this, "", 3, new String[]{"android.permission.CALL_PHONE"});
        }
    }

    /**
     * Used wherever the helpers expect a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return WebViewCashInActivity.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }

        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

}
