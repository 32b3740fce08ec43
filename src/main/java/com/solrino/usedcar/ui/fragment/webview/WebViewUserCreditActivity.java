/*
 * Runs a credit-data web flow inside a web view: it routes special page URLs to native screens,
 * lets page scripts set titles, play video and take photos, and decides where the back key leads.
 * loadPage configures the settings and registers JsInterface as "android". It then loads gotoUrl
 * by POST or GET and installs a client that intercepts tel:, /intercept/..., result, PDF and
 * WeChat pay URLs. Photo capture runs takePhoto, then requestCameraPermission, openCamera,
 * onActivityResult and uploadPhoto, and photoUri and pendingPicId carry the state between those
 * calls. onBackPressed uses backFlags, creditResultShown and currentUrl, which the client and the
 * bridge fill while pages load.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.web.PostUrlLoader;
import com.solrino.usedcar.bean.resp.pay.UxinWXPay;
import com.solrino.usedcar.ui.activity.UserCreditActivity;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.solrino.usedcar.ui.view.CreditAlertDialog;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.ApiConfig2;
import com.selvovel.commonmodules.config.UserHolder;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.resp.jinronurls.EsignAndMaintainCarUrl;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.BitmapUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.EsignUrlUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.file.FileUtils;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.independentmarket.IndependentMarketActivity;
import com.selvovel.usedcar.pdf.PdfViewActivity;
import com.selvovel.xinrouter.RouterHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 描述：用户资料填写页面
 */
@NBSInstrumented
public class WebViewUserCreditActivity extends BaseWebActivity implements PermissionUtils.PermissionCallbacks {
    //uri地址
    private Uri photoUri;
    //跳转地址
    private String gotoUrl;
    //关联车id
    private String carId = "";
    //描述：当前网页地址
    private String currentUrl, contractUrl = "contract/completexesignxcontract", pendingPicId, urlPost, origin = "";
    //页面标题的集合
    private HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Set in initData when the start URL is the user-credit or credit-result URL, and by the
     * client on a terminal/terminal/result URL. While true, refresh in POST mode re-posts gotoUrl,
     * and back finishes the activity instead of going back in history.
     */
    private boolean creditResultShown;
    //是否返回时间来判断跳转页面
    private HashMap<String, Boolean> backFlags = new HashMap<>();
    //是否重新上传资料
    private boolean recredit = false;

    /**
     * The view group that statusPage binds to in onCreate, so the status views cover the page
     * area.
     */
    private ViewGroup container;
    private X5ProgressWebView webView;
    private PayManager payManager;
    /**
     * Created at field init with this activity as context; it is registered in onCreate and
     * queried by isWxInstalled before any payment starts.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private TextView backView;
    private ImageView refreshView;
    private ImageView shareView;
    private TextView titleView;
    private boolean pendingFlag = false;

    /**
     * Built and shown by checkNetworkAndPush only when push is off; confirming it calls
     * enablePush.
     */
    private CreditAlertDialog permissionDialog;
    /**
     * Receives before/after hooks from each lifecycle override and every startActivityForResult
     * call; onCreate also hands it to the content frame. Each hook is null-checked because the
     * field is public.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getActivityHost() {
        // Returns this same activity, through getHostActivity.
        return getHostActivity();
    }

    /**
     * Returns this activity; the class passes it wherever a context or activity host is needed.
     */
    public BaseActivity getHostActivity() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the camera capture from openCamera. Only an OK result for it is
        // processed; every other result, including a cancelled capture, is passed to UMShareAPI so
        // share callbacks still arrive.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // On N and above photoUri is a FileProvider content URI, so its path comes from
            // getPath and the compressed copy is saved by path. Below N it is a file URI resolved
            // with getRealPath and saved by URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                //版本大于等于7.0
                String real_path = FileUtils.getPath(getHostActivity(), photoUri);
                // The image is decoded with a 1600x1066 bound, scaled to 1600.0 by 1066.0, and
                // then compressed with the 550 argument before upload.
                Bitmap bitmap_ = ImageUtils.scaleBitmap(ImageUtils.decodeBitmap(real_path, 1600, 1066), 1600.0, 1066.0);
                String photo_path = BitmapUtils.saveCompressed(getHostActivity().getApplicationContext(), bitmap_, real_path, 550);

                uploadPhoto(photo_path);
            } else {
                String real_path = FileUtils.getRealPath(getHostActivity(), photoUri);
                Bitmap bitmap_ = ImageUtils.scaleBitmap(ImageUtils.decodeBitmap(real_path, 1600, 1066), 1600.0, 1066.0);
                String photo_path = BitmapUtils.saveCompressedFromUri(getHostActivity().getApplicationContext(), bitmap_, photoUri, 550);

                uploadPhoto(photo_path);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        }
    }

    private void uploadPhoto(String photo_path) {

        // Uploads the compressed file and hands the returned address to the page that asked for
        // the photo.
        uploadHelper.uploadImage(photo_path, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onRequestSuccess(int statusCode, String content) {
                try {
                    // Reads the "pic" field from the response; a body that isn't JSON or lacks the
                    // field ends in the catch and the page gets nothing.
                    String picurl = (String) NBSJSONObjectInstrumentation.init(content).get("pic");
                    Log.d("webcredit", "******图片上传成功返回地址**" + picurl);

                    webView.loadUrl("javascript:picAddress(" + pendingPicId + ", ' " + picurl + " ')");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailure(int statusCode, HttpException error, String content) {
                // On upload failure the server content is shown as a short toast and the page is
                // not notified.
                ToastUtils.makeText(getApplicationContext(), content, 0).show();
            }
        });
    }

    /**
     * Created in onCreate; used only by uploadPhoto after a camera result.
     */
    private HttpRequestHelper uploadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and exits at the end of the method, so it wraps the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        // The order below matters: initViews must run before initData, which hides buttons and
        // calls loadPage. statusPage must be bound before loadPage sets its status. The upload
        // helper must exist before any photo result.
        setContentView(R.layout.activity_usercredit_webview);
        initViews();
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        payManager = PayManager.getInstance();
        statusPage.bindContainer(container);
        uploadHelper = new HttpRequestHelper(getHostActivity());
        initData();
        initStatusPage();
        checkNetworkAndPush();
        bindClickListeners();
        // When the content root is a ContentFrameLayout, the instrumentation object is stored in
        // that view's field.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();

    }

    private void initStatusPage() {
        // The no-network page's reload button retries through loadPage. The empty-page reload case
        // does nothing.
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusViewClick(View view, int status) {
                switch (view.getId()) {
                    case com.selvovel.commonmodules.R.id.empty_reload:

                        break;

                    case com.selvovel.commonmodules.R.id.nonet_reload:
                        loadPage();

                        break;
                }
            }
        });
    }

    private void initViews() {
        // Looks up the title bar, refresh, share and web view widgets that the rest of the class
        // uses.
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backView = (TextView) findViewById(R.id.tvBack);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
    }


    public void initData() {
        // Reads the launch extras: the start URL, the POST-mode marker, the car id and the origin.
        // A missing extra leaves its field null.
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        urlPost = getIntent().getStringExtra("url_post");
        carId = getIntent().getStringExtra("car_id");
        origin = getIntent().getStringExtra("origin");

        // A launch whose origin is "webviewhalf_lookresult" hides the refresh button.
        if ("webviewhalf_lookresult".equals(origin)) {
            refreshView.setVisibility(View.GONE);
        }
        //分享按钮显隐
        shareView.setVisibility(View.VISIBLE);
        // The share button is hidden only when SHOW_SHARE_BUTTON is 1. Any other value, or a
        // missing extra (default 0), shows it.
        if (getIntent().getIntExtra("SHOW_SHARE_BUTTON", 0) != 1) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }

        // Starting on the user-credit or credit-result URL marks the result as shown from the
        // first page.
        if (ApiConfig.urls.getUserCreditUrl().getUrl().equals(gotoUrl) || ApiConfig.urls.getCreditResultUrl().getUrl().equals(gotoUrl)) {
            creditResultShown = true;
        }
        loadPage();
    }

    private void checkNetworkAndPush() {
        // Checks only whether push is enabled. If it is not, a dialog asks once per activity
        // creation, and Cancel does nothing.
        if (!PushUtils.isPushEnabled(getHostActivity())) {
            permissionDialog = new CreditAlertDialog(getHostActivity(), new CreditAlertDialog.AlertListener() {
                @Override
                public void onConfirm() {
                    enablePush(getHostActivity());
                }

                @Override
                public void onCancel() {

                }
            });
            permissionDialog.show();
        }
    }

    /**
     * 功能描述:开启推送功能
     */
    private void enablePush(Activity context) {
        // The success callback alone stores the push-enabled flag; on failure the flag stays
        // unset, so the dialog appears again on the next creation. onAppStart is called whatever
        // the outcome.
        PushAgent mPushAgent = PushAgent.getInstance(this); //友盟推送
        if (mPushAgent != null) {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    //友盟注册成功
                    PushUtils.setPushEnabled(getApplicationContext(), true);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
            PushAgent.getInstance(context).onAppStart();
        }
    }

    private void bindClickListeners() {
        // Only back and refresh are bound to onClick; no listener is set on the share button here.
        backView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tracing wraps the click so the handled event is recorded between enter and exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.tvBack:
                onBackPressed();
                break;
            case R.id.ivRefresh:
                // In POST mode ("url_post" or "YaoQingMa") with a result already shown, refresh
                // re-posts gotoUrl with carId. In every other case the current page is reloaded.
                if (("url_post".equals(urlPost) || "YaoQingMa".equals(urlPost)) && creditResultShown) {
                    PostUrlLoader.loadPostUrl(getHostActivity(), webView, gotoUrl, carId);
                } else {
                    webView.reload();
                }
                break;
            default:
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 功能描述:加载页面
     */
    @SuppressLint("JavascriptInterface")
    private void loadPage() {
        // An empty start URL leaves the page blank and the status page unchanged. Each call
        // re-applies settings, re-adds the bridge and replaces the client, so retries from the
        // no-network page behave like the first load.
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }

        //关于页面控件的设置
        configWebSettings();

        JsInterface jsInterface = new JsInterface();
        // Status 10 is set before loading; the client sets 11 when a page finishes and 14 on an
        // error.
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
        // The bridge is exposed to page scripts as window.android, which the title script in
        // onPageFinished relies on.
        webView.addJavascriptInterface(jsInterface, "android");


        //判断数据是POST还是GET
        if ("url_post".equals(urlPost) || "YaoQingMa".equals(urlPost)) {
            // Both POST markers send gotoUrl and carId through PostUrlLoader; any other value
            // loads gotoUrl with a plain GET.
            PostUrlLoader.loadPostUrl(getHostActivity(), webView, gotoUrl, carId);
        } else {
            webView.loadUrl(gotoUrl);
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page records currentUrl, which onBackPressed checks against the
                // repay and valet paths.
                super.onPageFinished(view, url);
                statusPage.setStatus(11);
                currentUrl = url;

                // Titles are cached per URL key. A non-empty cached title is reused, except when
                // gotoUrl is the credit-result URL, where the title is always read again from the
                // page. Otherwise a script sends document.title back through setTitle.
                String url_key = UrlUtils.getUrlKey(url);
                Log.e("weburl", url);
                if (!TextUtils.isEmpty(titleMap.get(url_key)) && !ApiConfig.urls.getCreditResultUrl().getUrl().equals(gotoUrl)) {
                    titleView.setText(titleMap.get(url_key));
                } else {
                    String javaScriptString = "javascript:window.android.setTitle(document.title, '" + url_key + "');";
                    webView.loadUrl(javaScriptString);
                }
            }


            /**
             * 功能描述:网页连接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView wvView, String url) {
                // webHelper sees every URL first. The branches below test substrings in order, and
                // the first match wins, so a URL containing both "/intercept/back" and
                // "/wap/qa/result" only finishes the activity.
                if (webHelper != null) {
                    webHelper.onOverrideUrl(url);
                }

                currentUrl = url;
                Log.e("weburl", url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("/intercept/back")) {
                    getHostActivity().finish();
                    return true;
                } else if (url.contains("/intercept/reupload/userinfo")) {
                    // Re-posts the user-credit form and sets recredit, which is later forwarded to
                    // UserCreditActivity when the QA result URL is reached. The
                    // "/intercept/recredit" branch below re-posts the form without setting it.
                    PostUrlLoader.loadPostUrl(getHostActivity(), webView, ApiConfig.urls.getUserCreditUrl().getUrl(), carId);
                    recredit = true;
                    return true;
                } else if (url.contains("/intercept/recredit")) {
                    PostUrlLoader.loadPostUrl(getHostActivity(), webView, ApiConfig.urls.getUserCreditUrl().getUrl(), carId);
                    return true;
                } else if (url.contains("/wap/qa/result")) {
                    // Reaching the QA result logs two click events, opens UserCreditActivity with
                    // origin, car id and recredit, and closes this page.
                    ClickTracker.onEvent(getHostActivity(), "Halfcar_ziliao_tijiao");
                    ClickTracker.onEvent(getHostActivity(), "Halfcar_ziliao_jrsfyz");
                    Intent intent = new Intent(getHostActivity(), UserCreditActivity.class);
                    intent.putExtra("origin", origin);
                    intent.putExtra("car_id", carId);
                    intent.putExtra("recredit", recredit);
                    startActivity(intent);
                    getHostActivity().finish();
                    return true;
                } else if (url.contains("/intercept/view_half_cars")) {
                    // Opens the market list with origin "user_credit" and closes this page.
                    ClickTracker.onEvent(getHostActivity(), "Me_vip_credit_submit2_halflist");
                    Intent intent = new Intent(getHostActivity(), IndependentMarketActivity.class);
                    intent.putExtra("origin", "user_credit");
                    startActivity(intent);
                    getHostActivity().finish();
                    return true;
                } else if (url.contains("pdf-native-viewer")) {
                    Uri uri = Uri.parse(url);

                    // The PDF address and title come from the pdfUrl and title query parameters; a
                    // missing parameter is passed on as null.
                    String pdfUrl = uri.getQueryParameter("pdfUrl");
                    String title = uri.getQueryParameter("title");
                    PdfViewActivity.start(WebViewUserCreditActivity.this, pdfUrl, title);
                    return true;
                } else if (url.contains("terminal/terminal/result")) {
                    // The terminal result only sets the flag; the URL still goes through the pay
                    // check and then default loading.
                    creditResultShown = true;
                }
                //pay

                String[] wxpayinfo = url.split("[?]");
                // A pay URL needs a part after the first '?', a part before it containing the
                // wx_pay path, and a "&successUrl=" section. For example,
                // .../uxin/valet/wx_pay?p={...}&successUrl=ok&filerUrl=bad yields
                // "p={...}&successUrl=ok&filerUrl=bad" and "ok&filerUrl=bad", and both are
                // URL-decoded before wxPay.
                String[] wxpayinfos = url.split("&successUrl=");
                if (wxpayinfo.length >= 2 && !TextUtils.isEmpty(wxpayinfo[0])
                        && !TextUtils.isEmpty(wxpayinfo[1])
                        && !TextUtils.isEmpty(url)
                        && wxpayinfo[0].contains("valetpay/valet/uxin/valet/wx_pay") && wxpayinfos.length >= 2) {
                    // 微信支付
                    wxPay(URLDecoder.decode(wxpayinfo[1]), URLDecoder.decode(wxpayinfos[1]));
                    return true;
                }
                // Any URL not handled above returns the base client's answer.
                return super.shouldOverrideUrlLoading(wvView, url);
            }

            /**
             * 功能描述:网页开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Adds nothing beyond the base behaviour.
                super.onPageStarted(view, url, favicon);

            }

            /**
             * 功能描述:网页加载错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error switches the status page to 14, whose no-network reload
                // calls loadPage.
                statusPage.setStatus(14);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error cancels the request, so that page load fails.
                sslErrorHandler.cancel();
            }
        });

    }

    /**
     * 功能描述:微信支付
     */
    private void wxPay(String url, final String urls) {
        // Without WeChat installed and supporting the API, only a toast is shown and the page
        // stays as it is.
        if (isWxInstalled()) {
            Gson gson = new Gson();

            try {
                // The tail before "&filerUrl=" is the success path and the part after it is the
                // failure path; both are appended to the pay-result base URL.
                final String[] urll = urls.split("&filerUrl=");
                String[] url_pay = url.split("&");
                // JSON is rebuilt from the text before the first '&' by taking what follows the
                // first '{' and prepending '{'. "p={"appid":"a"}&x" gives {"appid":"a"}, so the
                // order JSON must contain no '&' and no nested '{'.
                String json = "{" + url_pay[0].split("\\{")[1];

                UxinWXPay uxinWXPay = (UxinWXPay) (!(gson instanceof Gson) ? gson.fromJson(json, UxinWXPay.class)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, json, UxinWXPay.class));
                // The package field is always "Sign=WXPay"; the other order fields come from the
                // parsed UxinWXPay.
                payManager.startWeChatPay(getHostActivity(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(),
                        uxinWXPay.getPrepayid(), "Sign=WXPay"
                        , uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.PayCallback() {
                            @Override
                            public void onPaySuccess(Object data) {

                                webView.loadUrl(ApiConfig2.getInstance(WebViewUserCreditActivity.this).getPayResultBaseUrl() + urll[0]);
                                Log.e("wvView_url", ApiConfig2.getInstance(WebViewUserCreditActivity.this).getPayResultBaseUrl() + urll[0]);
                            }

                            @Override
                            public void onPayFailure(Object data, int code) {
                                // A failure with no filerUrl section leaves the page where it is.
                                if (urll.length < 2) {
                                    return;
                                }
                                webView.loadUrl(ApiConfig2.getInstance(WebViewUserCreditActivity.this).getPayResultBaseUrl() + urll[1]);
                                Log.e("wvView_url", ApiConfig2.getInstance(WebViewUserCreditActivity.this).getPayResultBaseUrl() + urll[1]);

                            }


                        });

            } catch (Exception e) {
                // Any parse or index error is only logged and no payment is started.
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("请安装后再支付");
        }
    }

    private boolean isWxInstalled() {
        boolean sIsWXAppInstalledAndSupported = true;
        // Both checks must pass for payment to proceed.
        if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
            sIsWXAppInstalledAndSupported = false;
        }
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * 功能描述:Html&Javascript交互接口
     */
    public class JsInterface {

        /**
         * Bridge methods may run off the UI thread, so view changes are posted. The title is
         * cached even when empty, and a cached empty title makes onPageFinished ask the page
         * again. Only a non-empty title is shown.
         */
        @JavascriptInterface
        public void setTitle(final String title, String url) {
            titleMap.put(url, title);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title);
                }
            });
        }

        /**
         * 功能描述:播放视频
         */
        @JavascriptInterface
        public void vedioCar(String url) {
            //Can alternatively use FileNameMap class to determine mime-type
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            // The MIME type comes from the URL's file extension and may be null. Only http and
            // https addresses are accepted, and the player starts only when the current page
            // passes isOwnHost. A device with no matching app just logs the error.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
         * 功能描述:拍摄照片
         */
        @JavascriptInterface
        public void takePhoto(String picId) {
            // The id is kept for uploadPhoto. The target file sits in the cache dir, and on N and
            // above it is exposed through the package's ".fileprovider" authority so the camera
            // app can write to it.
            pendingPicId = picId;
            File f = new File(
                    CacheDirUtils.getCacheDir(getHostActivity()),
                    ImageUtils.createPhotoFileName());
            //判断版本号 7.0
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(WebViewUserCreditActivity.this, getPackageName() + ".fileprovider", f);

            } else {
                photoUri = Uri.fromFile(f);
            }

            requestCameraPermission();
        }

        /**
         * Posting to the web view reads getUrl on the UI thread. The flag is stored under that
         * page's key, and onBackPressed finishes directly when it is true for the current page.
         */
        @JavascriptInterface
        public void setBackToNative(final boolean backFla) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String url = webView.getUrl();
                    backFlags.put(UrlUtils.getUrlKey(url), backFla);
                }
            });
        }

        @JavascriptInterface
        public void backToNative() {
            // Closes the activity at once, skipping every rule in onBackPressed.
            getHostActivity().finish();
        }

    }

    /**
     * Request code 2 ties this to the grant and deny callbacks below, which PermissionUtils
     * reaches via onRequestPermissionsResult.
     */
    @PermissionRequest(2)
    public void requestCameraPermission() {
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            PermissionUtils.requestPermissions(this, "", 2, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == 2) {
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // The settings dialog for the "拍照" permission appears only after a permanent denial; an
        // ordinary denial does nothing.
        if (requestCode == 2 && PermissionUtils.somePermissionPermanentlyDenied(getHostActivity(), list)) {
            MessageDialog dialog = new MessageDialog(this, null);
            dialog.setPermissionName("拍照").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionUtils, which calls onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtils.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // On N and above the read grant flag is added for the content URI made in takePhoto.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                photoUri);
        // Request code 0 is the one onActivityResult handles as a photo.
        startActivityForResult(intent, 0);
    }

    /**
     * JavaScript and DOM storage are on because pages call the bridge. Database and app-cache
     * paths share cacheDir/webcache with an 8 MB (8 × 1024 × 1024 = 8388608 bytes) app-cache
     * limit, while LOAD_NO_CACHE makes page loads go to the network.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configWebSettings() {
        WebSettings settings = webView.getSettings();

        //开启JS
        settings.setJavaScriptEnabled(true);
        //设置是否可以缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        // 开启DOM存储 、数据库、缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cachePath = CacheDirUtils.getCacheDir(getHostActivity()) + "/webcache";
        settings.setDatabasePath(cachePath);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);// 8 MB
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends " xinapp/" plus the app version name to the default user agent, so pages can
        // tell they are inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " xinapp/" + AppInfoUtils.getVersionName(getHostActivity()));

    }

    @Override
    public WebView getWebView() {
        // Returns the activity's web view for the base class.
        return webView;
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();

        try {
            // Calls the web view's public onResume by reflection; any reflection failure is logged
            // and resuming carries on.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ClickTracker.onPageResume("WebViewUserCreditActivity", this);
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
            // Calls the web view's public onPause the same way, so it pauses together with the
            // activity.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        ClickTracker.onPagePause("WebViewUserCreditActivity", this);
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same rules as the title bar back button and is
        // always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述: 重写返回键处理
     */
    @Override
    public void onBackPressed() {
        // The checks run in order. A webHelper intercept returns result 401, and a page with no
        // URL just finishes. After that come the page's own back flag, finance pages for a
        // logged-in user, the early-settle redirect, and history navigation.
        if (webHelper != null && webHelper.isBackIntercepted()) {
            setResult(401);
            finish();
            return;
        }
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            getHostActivity().finish();
            return;
        }
        EsignAndMaintainCarUrl esignAndMaintainCarUrl = EsignUrlUtils.getEsignAndMaintainCarUrl();
        //金融的返回键拦截
        boolean safeUrl = false;
        // safeUrl becomes true when the current URL contains any configured finance URL; a missing
        // or empty list leaves it false.
        if (ApiConfig.jinrongUrls == null || ApiConfig.jinrongUrls.getJinrongurls() == null || ApiConfig.jinrongUrls.getJinrongurls().size() == 0) {
            safeUrl = false;
        } else {
            for (int i = 0; i < ApiConfig.jinrongUrls.getJinrongurls().size(); i++) {
                if (url.contains(ApiConfig.jinrongUrls.getJinrongurls().get(i))) {
                    safeUrl = true;
                }
            }
        }

        // A null flag means the page never called setBackToNative.
        if (backFlags != null && backFlags.get(UrlUtils.getUrlKey(url)) != null && backFlags.get(UrlUtils.getUrlKey(url))) {
            getHostActivity().finish();
        } else if (safeUrl && LoginUtils.isLoggedIn()) {
            // Finance pages send a logged-in user to the finance home with their user id instead
            // of going back.
            webView.loadUrl(ApiConfig.urls.getFinanceHomeUrl().getUrl() + "?uid=" + UserHolder.loginUser.getUserid());
        } else if (esignAndMaintainCarUrl != null && url.contains(esignAndMaintainCarUrl.early_settle_from)) {
            webView.loadUrl(esignAndMaintainCarUrl.early_settle_to);
        } else if (webView.canGoBack()) {
            // With history left, the repay list closes the activity, and the valet success, filer
            // and repay pages re-post gotoUrl instead of going back.
            if (!TextUtils.isEmpty(currentUrl)) {
                if (currentUrl.contains("/uxin/repay/list")) {
                    finish();
                    return;
                } else if (currentUrl.contains("/valetpay/valet/valetSuccess?where=valet") ||
                        currentUrl.contains("/valetpay/valet/valetFiler") ||
                        currentUrl.contains("/valetpay/valet/valetRepay")
                        ) {
                    PostUrlLoader.loadPostUrl(getHostActivity(), webView, gotoUrl, carId);
                    return;
                }
            }
            // Offline, or after a result has been shown, back finishes; otherwise RESULT_OK is set
            // and the web view steps back one page.
            if (!NetworkUtils.isConnected(getHostActivity()) || creditResultShown) {
                getHostActivity().finish();
            } else {
                setResult(RESULT_OK);
                webView.goBack();
            }
        } else {
            // With no history, a launch carrying isFromPush true passes the main route URI and the
            // slide-in animation to the router before finishing; every other launch just finishes.
            if (getIntent().getBooleanExtra("isFromPush", false)) {
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getApp().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The instrumentation's destroy hook runs after the base teardown.
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports the activity name to the tracing agent around the
        // base call.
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
        // Start is reported to the state monitor before the instrumentation's before/after hooks.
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
        // Stop is reported before the base call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            // Every activity launched for a result, including the camera, is shown to the
            // instrumentation first.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }


}
