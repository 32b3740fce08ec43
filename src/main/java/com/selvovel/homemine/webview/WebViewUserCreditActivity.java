/*
 * Hosts an X5 web page for the credit flows and links it to native features. initUI reads the
 * target URL and load mode from the intent, and showWebView configures the view and loads the page
 * by plain GET or by POST through WebviewJumpHelper.postUrlByX5. The page lifecycle drives the
 * status layout. The web view client intercepts marked URLs to finish, re-post the question list,
 * open native screens or PDFs, or start a WeChat payment whose outcome loads a follow-up page. A
 * JavaScript object named "android" lets the page set titles, open videos, take photos to upload
 * and mark pages that close on back.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.sankuai.waimai.router.common.DefaultUriRequest;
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
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.bean.resp.jinronurls.EsignAndMaintainCarUrl;
import com.selvovel.commonmodules.bean.resp.jinronurls.JinrongUrls;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.imagetools.PathUtils;
import com.selvovel.commonmodules.view.NotificationDialog;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.PdfViewActivity;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.UserCreditActivity;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the EasyPermissions callbacks, so the camera request with code 2 reports its grant or
 * denial back to this activity.
 */
public class WebViewUserCreditActivity extends BaseWebViewActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Page titles reported by the page, keyed by the MD5 of the page URL. setTitle fills the map
     * and onPageFinished reads it, so a revisited URL shows its title without injecting script
     * again.
     */
    public HashMap<String, String> titleMap = new HashMap<>();


    public X5ProgressWebView wvView;
    public String gotoUrl;

    public TopBarLayout mTop_bar;
    public ImageView ivRefresh;
    public ImageView ivShare;
    public ViewGroup vgContainer;
    public TextView tvTitle;

    public NotificationDialog mNotificationDialog;

    /**
     * Passed to every postUrlByX5 call and forwarded to UserCreditActivity. initUI overwrites this
     * default with the "car_id" extra, which is null when the extra is absent.
     */
    public String carId = "";
    /**
     * Where the camera writes the photo. takePhoto sets it before asking for permission, because
     * both openCamera and onActivityResult read it.
     */
    public Uri imageUri;
    /**
     * ID sent by the page in takePhoto and echoed back unquoted as the first argument of
     * picAddress after the upload.
     */
    public String picId;
    /**
     * Set when the page asks to re-upload user info. It is forwarded as the "recredit" extra when
     * the question result URL opens UserCreditActivity.
     */
    public boolean isReupload = false;
    /**
     * True when gotoUrl is the question list or the credit report, or after a terminal result URL
     * is seen. It makes refresh re-post the start URL and makes back finish instead of walking web
     * history.
     */
    public boolean shouldRePost = false;
    /**
     * The "origin" extra. It hides refresh for "webviewhalf_lookresult" and is forwarded to
     * UserCreditActivity.
     */
    public String fromOriginal = "";
    /**
     * When this is "url_post" or "YaoQingMa", showWebView and refresh load pages through the POST
     * helper instead of loadUrl.
     */
    public String url_post;
    public PayManager payManager;

    /**
     * Last URL seen by shouldOverrideUrlLoading or onPageFinished. onBackPressed checks it against
     * the repay and valet payment paths.
     */
    public String wx_returnUrl;

    /**
     * Created from the application context when the activity is constructed. onCreate registers
     * it, and isWXAppInstalledAndSupported queries it.
     */
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(Utils.getApp(), null);


    /**
     * Keyed by the MD5 of a page URL. A true value makes back finish the activity while that page
     * is shown.
     */
    public HashMap<String, Boolean> backMap = new HashMap<>();

    /**
     * Request code 0 is the capture started by openCamera. The photo is shrunk to fit 1600x1066,
     * saved with the 550 argument, then uploaded. Every other result goes to UMShareAPI, including
     * a cancelled capture with code 0, so a cancel uploads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath;
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From N onward imageUri is a FileProvider content URI, so the file path is looked
                // up through PathUtils rather than read from the URI.
                String imgPath = PathUtils.getFilePathFromURI(getThis(), imageUri);
                Bitmap bmp = ImageUtils.getSmallBitmap(imgPath, 1600, 1066);
                bmp = ImageUtils.zoomImage(bmp, 1600.0, 1066.0);
                imagePath = CropImageUtils.saveBitmap(getThis().getApplicationContext(), bmp, imgPath, 550);
            } else {
                Bitmap bmp = ImageUtils.getSmallBitmap(PathUtils.getPath(getThis(), imageUri), 1600, 1066);
                bmp = ImageUtils.zoomImage(bmp, 1600.0, 1066.0);
                imagePath = CropImageUtils.saveBitmap(getThis().getApplicationContext(), bmp, imageUri, 550);
            }
            uploadAvatarToImageServer(imagePath);

        } else {
            //Umeng
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 图片上传到图片服务器
     */
    public final void uploadAvatarToImageServer(String imagePath) {
        // The server reply is parsed as JSON with a string "pic" field. The page's picAddress
        // function then gets picId and that address, wrapped in quotes with one space on each
        // side. A JSON error is only printed, so the page gets no callback.
        HttpSender.uploadImage(imagePath, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject jb_result = new JSONObject(content);
                    String pic = (String) jb_result.get("pic");
                    String str = "javascript:picAddress(" + picId + ", ' " + pic + " ')";
                    wvView.loadUrl(str);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // The raw failure content is shown as the toast text.
                XinToast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Order matters: findView must run first because initUI, initDefaultView and
     * setOnClickListener use the views it finds. The status layout needs vgContainer before initUI
     * starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_user_credit);
        findView();
        msgApi.registerApp("YOUR_WX_APP_ID");

        payManager = PayManager.getInstance();

        // Putting the container under the status layout lets the loading and no-network states
        // overlay the web content.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);

        initUI();
        initDefaultView();
        showPushDialog();
        setOnClickListener();
    }

    //初始化空状态
    public final void initDefaultView() {
        // Only the no-network reload button reloads. It calls showWebView, which reapplies
        // settings and reloads gotoUrl.
        setNonetView(R.mipmap.status_no_network, "网络开小差了", "别紧张，试试看刷新页面", "刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {
                if (v.getId() == R.id.nonet_reload) {
                    showWebView();
                }
            }
        });
    }

    public final void findView() {

        // The share and refresh icons live in a separately inflated view attached to the right
        // side of the top bar. The title text view comes back from the builder chain.
        View rightView = View.inflate(this, R.layout.top_bar_right_view, null);
        ivShare = (ImageView) rightView.findViewById(R.id.iv_share);
        ivRefresh = (ImageView) rightView.findViewById(R.id.iv_refresh);

        mTop_bar = findViewById(R.id.top_bar);
        tvTitle = mTop_bar.getCommonSimpleTopBar().setLeftGroupAndListener(R.mipmap.icon_back, "返回", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }).addCustomRightView(rightView, 0, 0).getTitleTextView();
        tvTitle.setSingleLine(true);//单行显示
        tvTitle.setMaxEms(9);//最多显示9个字符
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);//用“...”表示省略被截去的内容
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_view);

    }

    @Override
    public void initUI() {

        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        url_post = getIntent().getStringExtra("url_post");
        carId = getIntent().getStringExtra("car_id");
        fromOriginal = getIntent().getStringExtra("origin");
        if ("webviewhalf_lookresult".equals(fromOriginal)) {
            ivRefresh.setVisibility(View.GONE);
        }

        ivShare.setVisibility(View.VISIBLE);

        // A missing extra reads as 0, so the share icon stays visible by default.
        if (getIntent().getIntExtra("SHOW_SHARE_BUTTON", 0) != 1) {
            ivShare.setVisibility(View.VISIBLE);
        } else {//参数为1时隐藏分享按钮
            ivShare.setVisibility(View.GONE);
        }
        // This is exact string equality with the configured URLs, so any extra query on gotoUrl
        // disables re-posting.
        if (Global.urlConfig.url_qa_lists().getUrl().equals(gotoUrl) || Global.urlConfig.url_user_credit_report_wb().getUrl().equals(gotoUrl)) {
            shouldRePost = true;
        }
        // Returns without loading anything when gotoUrl is empty.
        showWebView();
    }

    /**
     * The dialog is offered only while the stored push flag is off and the activity is not
     * finishing. Cancel does nothing, so the dialog appears again on the next create.
     */
    public final void showPushDialog() {
        if (!SPUtils.isUMPushOpen(getThis())) {
            mNotificationDialog = new NotificationDialog(getThis(),
                    new NotificationDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openPushAgent(getThis());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            if (!isFinishing()) {
                mNotificationDialog.show();
            }
        }
    }


    /**
     * The push flag is stored only in the success callback, so a failed enable leaves it off and
     * the dialog is offered again later. onAppStart runs whatever the enable result.
     */
    public final void openPushAgent(Activity activity) {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (mPushAgent == null) {
            return;
        }

        mPushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                SPUtils.setUMPushStatus(getApplicationContext(), true);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        PushAgent.getInstance(activity).onAppStart();
    }


    public final void setOnClickListener() {

        // Only the refresh icon is routed to onClick here.
        ivRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_refresh) {
            // In POST mode with shouldRePost, refresh re-posts the original gotoUrl and carId,
            // which returns to the start page rather than reloading the current one.
            if (("url_post".equals(url_post) || "YaoQingMa".equals(url_post)) && shouldRePost) {
                WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
            } else {
                wvView.reload();
            }
        }

    }


    /**
     * Called from initUI and from the no-network reload. Each call reapplies settings, re-adds the
     * "android" interface and installs a new client, showing LOADING over the visible content
     * until the page finishes.
     */
    @SuppressLint("JavascriptInterface")
    public final void showWebView() {

        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }

        setWebSettings();

        // Exposed to page script as window.android.
        final JavaScripdtObject jsObject = new JavaScripdtObject();

        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

        wvView.addJavascriptInterface(jsObject, "android");

        if ("url_post".equals(url_post) || "YaoQingMa".equals(url_post)) {
            WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
        } else {
            wvView.loadUrl(gotoUrl);
        }

        wvView.setWebViewClient(new WebViewClient() {
            // Reset in onPageStarted and set in onReceivedError. The success state is shown only
            // when no error arrived since the last start, so the no-network page is not replaced.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!loadFailed) {
                    setWebViewStatusPageSuccessStatus();
                }

                wx_returnUrl = url;

                //通过url标识判断是否注入JS方法去获取网页title
                String urlMd5 = MD5Util.MD5(url);
                // First finish of a URL: no title is cached, so the injected script calls
                // setTitle(document.title, md5) and that stores it. Later finishes of the same URL
                // use the cached title. The credit report start page always re-reads its title.
                if (!TextUtils.isEmpty(titleMap.get(urlMd5)) && !Global.urlConfig.url_user_credit_report_wb().getUrl().equals(gotoUrl)) {//活取白条报告的title 不会被h5覆盖
                    tvTitle.setText(titleMap.get(urlMd5));
                } else {
                    String javascriptNew = "javascript:window.android.setTitle(document.title, '"
                            + urlMd5 + "');";
                    wvView.loadUrl(javascriptNew);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every URL is passed to the scheme helper first; its result does not decide
                // interception here.
                if (mSchemeUtils != null) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }
                //用以微信支付回退效果
                wx_returnUrl = url;


                // The first matching rule wins and returns true. Only the terminal result rule
                // falls through to the payment check and the default handling.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("/intercept/back")) {//H5要求直接关闭H5，返回原生功能
                    getThis().finish();
                    return true;
                } else if (url.contains("/intercept/reupload/userinfo")) {
                    WebviewJumpHelper.postUrlByX5(getThis(), wvView, Global.urlConfig.url_qa_lists().getUrl(), carId);
                    isReupload = true;
                    return true;
                } else if (url.contains("/intercept/recredit")) {
                    WebviewJumpHelper.postUrlByX5(getThis(), wvView, Global.urlConfig.url_qa_lists().getUrl(), carId);
                    return true;
                } else if (url.contains("/wap/qa/result")) {
                    // Replaces this screen with the native credit screen, passing the origin, car
                    // ID and re-upload flag.
                    Intent intent = new Intent(getThis(), UserCreditActivity.class);
                    intent.putExtra("origin", fromOriginal);
                    intent.putExtra("car_id", carId);
                    intent.putExtra("recredit", isReupload);
                    startActivity(intent);
                    getThis().finish();
                    return true;
                } else if (url.contains("/intercept/view_half_cars")) {//活取白条车源列表
                    XRouterUtil routerUtil = XRouterUtil.factory(getThis(),
                            XRouterConstant.getUri("independentMarket", "/independentMarket"));
                    routerUtil.overridePendingTransition(R.anim.activity_down_top_in, R.anim.hold);
                    routerUtil.start();
                    getThis().finish();
                    return true;
                } else if (url.contains("pdf-native-viewer")) {
                    // The pdfUrl and title query parameters are passed on as they are and are null
                    // when absent.
                    String pdfUrl = Uri.parse(url).getQueryParameter("pdfUrl");
                    String title = Uri.parse(url).getQueryParameter("title");
                    PdfViewActivity.actionStart(WebViewUserCreditActivity.this, pdfUrl, title);
                    return true;
                } else if (url.contains("terminal/terminal/result")) {
                    // This only flags re-posting; loading continues normally.
                    shouldRePost = true;
                }

                // For "a/valetpay/valet/uxin/valet/wx_pay?d={..}&successUrl=/ok&filerUrl=/no",
                // strs[0] is "a/valetpay/valet/uxin/valet/wx_pay" and strs[1] is the query.
                // strTemp[1] is "/ok&filerUrl=/no". Both are URL-decoded before the payment
                // starts. Splitting on every "?" cuts strs[1] at any second "?".
                String[] strs = url.split("[?]");
                final String[] strTemp = url.split("&successUrl=");

                //微信支付拦截
                if (strs.length >= 2 && !TextUtils.isEmpty(strs[0]) && !TextUtils.isEmpty(strs[1])) {
                    if (!TextUtils.isEmpty(url)) {
                        if (strs[0].contains("valetpay/valet/uxin/valet/wx_pay") && strTemp.length >= 2) {

                            //微信支付
                            requestWx_pay(URLDecoder.decode(strs[1]), URLDecoder.decode(strTemp[1]));
                            return true;
                        }

                    }
                }
                // URLs matching no rule get the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                loadFailed = false;

            }

            // Any error reported here switches to the no-network layout, whose reload button calls
            // showWebView.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadFailed = true;
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, with no prompt to continue.
                handler.cancel();
            }

        });
    }

    /**
     * json is the decoded query; its text before the first "&", from its first "{" on, is
     * re-prefixed with "{" and parsed. For "d={\"appid\":\"a\"}&x=1" this gives
     * "{\"appid\":\"a\"}". filerUrl split on "&filerUrl=" gives the success path at index 0 and
     * the failure path at index 1. Each is appended to the finance root after payment. Parse
     * errors are printed and no payment starts.
     */
    public final void requestWx_pay(String json, String filerUrl) {

        if (isWXAppInstalledAndSupported()) {

            try {
                String[] urlsplit = filerUrl.split("&filerUrl=");
                String jsonStr = json.split("&")[0];
                jsonStr = "{" + jsonStr.split("\\{")[1];

                UxinWXPay uxinWXPay = new Gson().fromJson(jsonStr, UxinWXPay.class);

                payManager.payWechat(getThis(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(), uxinWXPay.getPrepayid(), "Sign=WXPay", uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        wvView.loadUrl(URLConfig.instance(WebViewUserCreditActivity.this).getUrl_financeMRoot() + urlsplit[0]);
                        String str = URLConfig.instance(WebViewUserCreditActivity.this).getUrl_financeMRoot() + urlsplit[0];
                    }

                    @Override
                    public void onFail(Object obj, int resultCode) {
                        // With no failure path after "&filerUrl=", a failed payment leaves the
                        // current page in place.
                        if (urlsplit.length < 2) {
                            return;
                        }
                        wvView.loadUrl(URLConfig.instance(WebViewUserCreditActivity.this).getUrl_financeMRoot() + urlsplit[1]);
                        String str = URLConfig.instance(WebViewUserCreditActivity.this).getUrl_financeMRoot() + urlsplit[1];
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // Shown when the app is missing or its API level is too low for payments.
            XinToast.showMessage("请安装后再支付");
        }
    }

    /**
     * Requires both that the app is installed and that its supported API level reaches the SDK's
     * payment threshold.
     */
    public final boolean isWXAppInstalledAndSupported() {
        return msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }


    /**
     * Gives the base activity this screen's X5 web view.
     */
    @Override
    public WebView getWebView() {
        return wvView;
    }

    /**
     * Methods called from page script. View work here is posted to the UI thread instead of being
     * done in place.
     */
    public class JavaScripdtObject {

        @JavascriptInterface
        public void setTitle(String newTitle, String url) {
            titleMap.put(url, newTitle);
            if (TextUtils.isEmpty(newTitle)) {
                return;
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    tvTitle.setText(newTitle);
                }
            });
        }

        @JavascriptInterface
        public void vedioCar(String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(uri, mimeType);
            startFromOwnPage(wvView, mediaIntent);
        }

        @JavascriptInterface
        public void takePhoto(String classId) {
            // picId and imageUri must be set before the permission request, because the capture
            // and its result both read them. From N onward a FileProvider URI with authority
            // "<package>.fileprovider" is used instead of a file URI.
            picId = classId;
            File saveFile = new File(FileUtils.getCacheDir(getThis()), ImageUtils.getPhotoFileName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(WebViewUserCreditActivity.this, getPackageName() + ".fileprovider", saveFile);
            } else {
                imageUri = Uri.fromFile(saveFile);
            }

            requestCameraPermission();
        }


        @JavascriptInterface
        public void setBackToNative(boolean back) {
            // The key is the MD5 of the URL shown when the runnable runs on the UI thread.
            // onBackPressed hashes its current URL the same way, so a page marks only itself.
            wvView.post(new Runnable() {
                @Override
                public void run() {
                    String url = wvView.getUrl();
                    backMap.put(MD5Util.MD5(url), back);
                }
            });
        }

        @JavascriptInterface
        public void backToNative() {
            getThis().finish();
        }

    }

    //拍照
    public final void openCamera() {
        // From N onward the read grant lets the camera app use the content URI. EXTRA_OUTPUT makes
        // it write the full image to imageUri, and request code 0 is what onActivityResult
        // matches.
        Intent cameraIntent = new Intent();
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 0);
    }

    //拍照权限检测
    @AfterPermissionGranted(2)
    public void requestCameraPermission() {

        // Request code 2 matches the annotation and both permission callbacks. With the permission
        // already held, the camera opens at once.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            openCamera();

        } else {
            EasyPermissions.requestPermissions(this,
                    "",
                    2,
                    Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //检测通过开启相应的操作
        if (requestCode == 2) {

            // Code 2 is the camera request from requestCameraPermission.
            openCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only on permanent denial. A plain denial ends the photo flow
        // silently, with no callback to the page.
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
            EnterPermissionDeniedDialog enterPermissionDeniedDialog = new EnterPermissionDeniedDialog(this, null);
            enterPermissionDeniedDialog.setPermissionText("拍照").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which calls the granted or denied callback
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void setWebSettings() {
        WebSettings webSettings = wvView.getSettings();
        // showWebView calls this before every load, so these settings and the user agent apply to
        // the first request.
        wvView.getSettings().setJavaScriptEnabled(true);
        //是否使用内置的缩放设置
        wvView.getSettings().setBuiltInZoomControls(false);
        //设置是否支持缩放
        wvView.getSettings().setSupportZoom(true);
        //使能 localStorage 功能
        wvView.getSettings().setDomStorageEnabled(true);
        wvView.getSettings().setDatabaseEnabled(true);
        //设置数据库缓存路径
        String cacheDirPath = FileUtils.getCacheDir(getThis()) + "/webcache";
        wvView.getSettings().setDatabasePath(cacheDirPath);
        //设置 Application Caches 缓存目录
        wvView.getSettings().setAppCachePath(cacheDirPath);
        //设置 Application Caches 缓存大小
        wvView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        wvView.getSettings().setAllowFileAccess(true);

        //开启 Application Caches 功能
        wvView.getSettings().setAppCacheEnabled(true);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
        wvView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        //设置UserAgent,这一个设置一定要放在loadUrl()函数运行的前面，不然会无效
        String userAgent = webSettings.getUserAgentString();
        // The app version is appended to the current agent string as " xinapp/<version>".
        String uxinUserAgent = userAgent + " xinapp/" + ApkUtils.getVersionName(getThis());
        webSettings.setUserAgentString(uxinUserAgent);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The web view's own onResume is looked up and invoked by reflection. Any lookup or
            // call failure is printed and ignored.
            Method onResume = wvView.getClass().getMethod("onResume");
            onResume.invoke(wvView, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Mirrors onResume: the web view's onPause is invoked by reflection, and failures are
            // only printed.
            Method onPause = wvView.getClass().getMethod("onPause");
            onPause.invoke(wvView, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed, so all back behaviour lives there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: scheme helper, empty URL, backMap, finance URLs, early-settle
        // mapping, web history, then the push entry. A back request from the scheme helper returns
        // result 401 and finishes.
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            setResult(401);
            finish();
            return;
        }

        String url = wvView.getUrl();
        if (TextUtils.isEmpty(url)) {
            getThis().finish();
            return;
        }
        EsignAndMaintainCarUrl esignAndMaintainCarUrl = FingerPrintConfig.getEsignAndMaintainCarUrl();


        boolean isJinRongUrl = false;

        JinrongUrls jinrongUrls = Global.jinrongUrls;
        if (jinrongUrls != null && jinrongUrls.getJinrongurls() != null) {
            // The scan does not stop at the first match; any listed fragment contained in the URL
            // sets the flag.
            for (int i = 0; i < Global.jinrongUrls.getJinrongurls().size(); i++) {
                if (url.contains(Global.jinrongUrls.getJinrongurls().get(i))) {
                    isJinRongUrl = true;
                }
            }
        }
        // The null check comes before the Boolean is unboxed, so unmarked pages fall through to
        // the next rule.
        if (backMap != null && backMap.get(MD5Util.MD5(url)) != null && backMap.get(MD5Util.MD5(url))) {
            getThis().finish();
        } else if (isJinRongUrl && UserUtils.isLogin()) {
            // The finance case reloads the e-sign contract list for the logged-in user's ID
            // instead of going back.
            wvView.loadUrl(Global.urlConfig.url_esign_contract_list().getUrl() + "?uid=" + CommonGlobal.userinfo.getUserid());
        } else {
            // An early-settle source page is sent to its configured target page instead of back in
            // history.
            if (esignAndMaintainCarUrl != null && url.contains(esignAndMaintainCarUrl.early_settle_from)) {
                wvView.loadUrl(esignAndMaintainCarUrl.early_settle_to);
            } else if (wvView.canGoBack()) {
                if (!TextUtils.isEmpty(wx_returnUrl)) {
                    // After a payment return, the repay list finishes the screen and the valet
                    // result pages re-post the original start page.
                    if (wx_returnUrl.contains("/uxin/repay/list")) {
                        finish();
                        return;
                    } else if (wx_returnUrl.contains("/valetpay/valet/valetSuccess?where=valet")
                            || wx_returnUrl.contains("/valetpay/valet/valetFiler")
                            || wx_returnUrl.contains("/valetpay/valet/valetRepay")) {
                        WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
                        return;
                    }
                }

                //检查网络是否成功
                if (NetworkUtils.isNetworkAvailable(getThis()) && !shouldRePost) {
                    setResult(Activity.RESULT_OK);
                    wvView.goBack();
                } else {
                    getThis().finish();
                }
            } else {
                // A screen opened from a push with no history opens the main route before
                // finishing, so the user lands in the app.
                if (getIntent().getBooleanExtra("isFromPush", false)) {//推送进入banner
                    DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));

                    request.overridePendingTransition(R.anim.activity_down_top_in, R.anim.hold);
                    request.start();
                    finish();
                } else {
                    finish();
                }
            }
        }


    }


    /**
     * Returns this activity typed as BaseActivity, for the helpers that need the activity.
     */
    @Override
    public BaseActivity getThis() {
        return this;
    }
}
