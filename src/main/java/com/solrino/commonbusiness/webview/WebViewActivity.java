/*
 * Hosts an X5 web view that loads the page named in the launch intent and links that page to
 * native features: sharing, phone calls, login, WeChat payment, file downloads and routing to
 * native screens. onCreate finds the views, then initUI reads the intent extras, sets up the top
 * bar, and either loads the page through showWebView or shows the no-network status page. The view
 * client's shouldOverrideUrlLoading matches each requested URL against path fragments and either
 * handles it natively by returning true or lets the web view load it. Results go back to the page
 * by loading javascript: calls to UxJsBridge.CallBack, keyed by the scheme helper's callback key.
 * Mutable fields such as gotoUrl, shareBean, phoneNumber, mType and isRunOpenAppLink carry state
 * between page callbacks, dialogs and network callbacks.
 */
package com.solrino.commonbusiness.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.solrino.commonbusiness.R;
import com.solrino.commonbusiness.webview.bean.ConvertCashStatus;
import com.solrino.commonbusiness.webview.webview_share.ShareParamsBean;
import com.solrino.event.user.LoginSuccessEvent;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareAllUtils;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.ChaozhiTextBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OpenAppLinkData;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.bean.WXShareImageMergeBean;
import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserCreditBean;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.convertcash.ConvertCashDao;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.http.SSLSocketFactoryEx;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.update.VersionUpdateDialogUtils;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.CallConsultWondowUtils;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.FingerprintPermissionUitls;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.ImageUriUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.WebviewJumpHelper;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.schemeinterface.ISchemeParamsListener;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/*

* 所有的WebView 界面

 */
public class WebViewActivity extends BaseWebViewActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in findView and returned by getWebView, so any method that touches it must run
     * after onCreate has called findView.
     */
    public X5ProgressWebView wvView;
    /**
     * mTop_bar is hidden in transparent-status-bar mode and in vr mode. commonSimpleTopBar holds
     * the back group and a custom right view inflated from simple_top_bar, which carries the
     * share, phone and refresh controls.
     */
    public TopBarLayout mTop_bar;  public CommonSimpleTopBar commonSimpleTopBar;
    public ImageView iv_back;
    public TextView tvTitle;
    public ImageView ivShare;
    public ImageView ivRefresh;
    public TextView tv_phone;
    /**
     * Keys are MD5 hashes of page URLs and values are page titles. Entries come from the intent
     * title and from onReceivedTitle, and onPageFinished reads them so that a page loaded again
     * shows the title recorded for its URL.
     */
    public HashMap<String , String> titleMap = new HashMap<String , String>();
    /**
     * Starts as the intent URL. addParameterByUrl may rewrite it, onPageFinished replaces it with
     * half-price page URLs, and the login interception reloads whatever it holds at that moment.
     */
    public String gotoUrl = "";
    public String webtitle;
    public String carId = "";
    public ShareBean shareBean;
    public String currentUrl = "" ;
    /**
     * Set by onActivityResult case 24 after it loads the sell-car intro. While it is true,
     * onBackPressed finishes the activity instead of stepping back through web history.
     */
    public boolean isTwiceLoading = false ;
    /**
     * From the intent extra. When true, the web view's own progress bar is hidden and
     * onPageStarted shows the status layout's LOADING state instead.
     */
    public boolean isShowLoading = false ;
    /**
     * Becomes true once the page sends share parameters through the scheme helper. From then on
     * the share button builds its content from shareParamsJsBean instead of from the title.
     */
    public boolean isShareParamsFromJs = false;
    public ShareParamsBean shareParamsJsBean;
    /**
     * When true, the normal top bar is replaced by an overlay title bar. The overlay is made
     * visible in white on load errors and when there is no network, and it is hidden again when a
     * page finishes.
     */
    public boolean is_show_transparent_statusbar;
    public RelativeLayout title_bar;
    public View top_ly_transparent ;
    public View ll_top_root;
    public View top_bar_line;
    /**
     * Progress dialog used while a download runs. Its dismiss listener sets this field back to
     * null, so the next showProgressDialog call builds a fresh dialog.
     */
    public ProgressDialog mDialog;
    /**
     * When true, titles reported by the page are ignored and the title from the intent stays in
     * place.
     */
    public boolean isTitleConstant;
    /**
     * 免费打电话
     */
    public Button btnFreePhone;
    /**
     * Both fields are rebound by showDialogFreePhone and by showTransforWarn. onClick and
     * callFreePhone read whichever EditText was bound last, and dialog caches the free-phone sheet
     * so it is created only once.
     */
    public EditText etfreePhone;
    public BaseDialog dialog;

    /**
     * 全屏显示，不显示顶部导航
     */
    public boolean vr = false;
    /**
     * 来自EPlatform push是否需要单独处理的url
     */
    public boolean isFromEPlatformPush = false;
    /**
     * 在线客服
     */
    public String serviceNumber = "01000000000";
    /**
     * 需要拨打的号码
     */
    public String phoneNumber = "";
    /**
     * mCreditCheckStatus, mOriginal and mUrl store the credit response for checkJump. url_post
     * chooses how showWebView loads the page, and original holds the intent's origin extra.
     */
    public String mCreditCheckStatus;  public String mOriginal;   public String mUrl;   public String url_post;   public String original;
    public ViewGroup vgContainer;

    /**
     * Pending file-chooser callback. onActivityResult request 1 completes it with a URI or null
     * and then clears it; when it is already null, that result is ignored.
     */
    public ValueCallback<Uri> mUploadMessage;

    /**
     * 兑现请求失败时 type = 1
     * 是无网络状态时 type = 2;
     */
    public int mType;
    /**
     * Path of the camera capture file. onActivityResult request 1 uses it when the result is OK
     * but carries no data intent.
     */
    public String mCameraFilePath;

    /**
     * myArtid is the statistics article id taken from openAppLink data. isRunOpenAppLink is set
     * when openAppLink routes to the market list; the next shouldOverrideUrlLoading call clears it
     * and blocks that navigation.
     */
    public String myArtid;
    public boolean isRunOpenAppLink = false;

    /******微信支付*******/
    public final IWXAPI msgApi = WXAPIFactory.createWXAPI(Utils.getApp(), null);
    /******微信支付结束*******/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //保存此值  ,父类会用到
        is_show_transparent_statusbar = getIntent().getBooleanExtra("webview_show_transparent_statusbar", false);
        super.onCreate(savedInstanceState);
        isFromEPlatformPush = getIntent().getBooleanExtra("from_e_platform_push", false);
        EventBusUtils.register(this);
        // The content view must be set before findView runs. findView in turn must run before
        // initUI, initDefaultView and setOnClickListener, because all three use the views it
        // finds.
        setContentView(R.layout.activity_web_view);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        findView();
        // Hands the web container to the base status layout, which later setStatus calls in this
        // class drive between the no-network, loading and success states.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);

        // Registers with the WeChat API through msgApi, which isWXAppInstalledAndSupported later
        // queries before a payment starts.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Must be set before any wx_pay URL reaches requestWx_pay, which calls payManager without
        // a null check.
        payManager = PayManager.getInstance();

        initUI();
        initDefaultView();
        setOnClickListener();
    }

    /**
     * 查询用户档案认证状态
     */
    public final void requestUserCreditCondition(final String original , final String url) {
        // Posts the finance base parameters. On success it stores the returned status together
        // with the caller's origin and URL in fields, because checkJump reads them from fields
        // both when it runs here and when it is called again after permissions are granted.
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();

        HttpSender.sendPost(Global.urlConfig.url_get_user_credit(), params ,  new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int code, String response) {
                JsonBean<UserCreditBean> bean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<UserCreditBean>>() {
                }.getType());
                mCreditCheckStatus = bean.getData().getStatus();
                mOriginal = original;
                mUrl = url;

                checkJump();
            }

            @Override
            public void onFailure(int errno, Exception e, String errmsg) {
                // A failure message of "version_update" opens the update dialog, any other
                // non-empty message is shown as a toast, and an empty message is dropped silently.
                if (!TextUtils.isEmpty(errmsg)) {
                    if ("version_update".equals(errmsg)) {
                        VersionUpdateDialogUtils.showVersionUpdateDialog(getThis());
                    } else {
                        XinToast.makeText(getThis(), errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * The annotation's code matches the request code passed to requestPermissions below, which
     * ties the permission result back to this method.
     */
    @AfterPermissionGranted(1638)
    public void checkJump() {

        // An empty status means no credit response has been stored yet, so there is nothing to
        // route.
        if (TextUtils.isEmpty(mCreditCheckStatus)) {
            return;
        }

        // With the fingerprint SDK enabled, the permission group must be held before fingerprint
        // data is uploaded. Without it, the method requests the group and returns, and the jump
        // waits for a later call.
        if (Global.mOpenFingerprintSDK){
            boolean hasCameraPerms = EasyPermissions.hasPermissions(getThis(), FingerprintPermissionUitls.PERMS_CALENDER_CONTACT);
            if (hasCameraPerms) {
                //获取指纹校验token
                FingerPrintConfig.upLoadFingerPrintData(this);
            } else {
                EasyPermissions.requestPermissions(getThis(), "" , 1638, FingerprintPermissionUitls.PERMS_CALENDER_CONTACT);
                return;
            }
        }

        Intent intent = new Intent();

        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("car_id", carId);
        // A status that parses to 0 opens the application flow: mUrl if it is set, otherwise the
        // QA list URL flagged for POST loading. Any other parsed value opens the credit report
        // page, also flagged for POST. For example, "0" with an empty mUrl routes to the QA list
        // with url_post set to "url_post".
        if (TypeConversionUtils.string2Int(mCreditCheckStatus) == 0) {//0时（半价-申请资料）
            intent.putExtra("origin", original);
            if (!TextUtils.isEmpty(mUrl)) {
                intent.putExtra("webview_goto_url", mUrl);
            } else {
                intent.putExtra("webview_goto_url", Global.urlConfig.url_qa_lists().getUrl());
                intent.putExtra("url_post", "url_post");
            }
        } else {//否则，进入半价-认证失败-查看结果.
            intent.putExtra("origin", original);
            intent.putExtra("origin", "webviewhalf_lookresult");
            intent.putExtra("webview_goto_url", Global.urlConfig.url_user_credit_report_wb().getUrl());
            intent.putExtra("url_post", "url_post");
        }

        // Routes to the user-credit web screen with the fragment slide animations.
        XRouterUtil xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"), intent);
        xRouterUtil.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
        xRouterUtil.start();
    }


    public final void findView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The share, phone and refresh views live in this separately inflated layout, not in the
        // activity layout, so they are looked up here and attached as the top bar's custom right
        // view.
        View top_bar = layoutInflater.inflate(R.layout.simple_top_bar,null);

        ivShare = (ImageView) top_bar.findViewById(R.id.iv_share);
        tv_phone = (TextView) top_bar.findViewById(R.id.tv_phone);
        ivRefresh = (ImageView) top_bar.findViewById(R.id.iv_refresh);
        mTop_bar =  findViewById(R.id.top_bar);
        commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar().setLeftGroupAndListener(R.mipmap.icon_back_arrow, "返回", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the back as coming from the top bar before the shared onBackPressed logic
                // runs; iv_back sets the same flag in onClick.
                isTopBarBack = true;
                onBackPressed();
            }
        }).addCustomRightView(top_bar, 0, 0);

        tvTitle = commonSimpleTopBar.getTitleTextView();
        // Keeps the title to a single line about nine ems wide and cuts long titles with an
        // ellipsis at the end.
        tvTitle.setSingleLine(true);
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_view);
        /**透明状态栏适配*/
        top_ly_transparent = findViewById(R.id.top_ly_transparent);
        top_bar_line = findViewById(R.id.top_bar_line);
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        ll_top_root = findViewById(R.id.ll_top_root);
    }

    public final void setTitleText(String text) {
        // Makes the title visible every time text is set, which undoes any earlier hiding.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, which enables the onMessageEvent subscription
        // for the life of the activity.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent reads, such as the initUI rerun on
        // reload or refresh, see the new extras. The page is not reloaded here.
        setIntent(intent);
    }


    public final void initDefaultView() {
        setNonetView(R.mipmap.default_error_icon, "网络开小差了", "别紧张，试试看刷新页面", "刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view,int status) {
                // The retry button does nothing. The reload button acts on mType: 1, set when the
                // cash request fails, repeats requestConvertCashData; 2, set when initUI found no
                // network, reruns initUI and reloads the web view. Any other value does nothing.
                switch (view.getId()) {
                    case R.id.btn_retry:
                        break;
                    case R.id.nonet_reload://功能按钮 触发重新加载
                        if (1 == mType) {
                            requestConvertCashData();
                        } else if (2 == mType) {
                            initUI();
                            wvView.reload();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initUI() {
        // Runs from onCreate and again on reload or refresh. Each run rereads every intent extra,
        // and when the network is up it calls showWebView again, which reinstalls the clients and
        // loads the URL.
        setTransparentStatusBar();
        //获取从上一个页面来的值
        isShowLoading = getIntent().getBooleanExtra("webview_show_loading", false);
        webtitle = getIntent().getStringExtra("webview_tv_title");
        String title = getIntent().getStringExtra("webview_default_title");
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        url_post = getIntent().getStringExtra("url_post");
        carId = getIntent().getStringExtra("car_id");
        original = getIntent().getStringExtra("origin");
        isTitleConstant = getIntent().getBooleanExtra("webview_tv_constant_title", false);
        String shareString =
                getIntent().getStringExtra("webview_share_bean");
        // With no share extra, Gson yields null for a null string, and the share methods then
        // create a new ShareBean when it is needed.
        shareBean = U2Gson.getInstance().fromJson(shareString, new TypeToken<ShareBean>() {
        }.getType());

        gotoUrl.contains("/common/insurance_intro");

        // Seeds the title cache with the intent title, keyed on the URL as it stood before
        // addParameterByUrl rewrites it.
        if (!TextUtils.isEmpty(webtitle))
            titleMap.put(MD5Util.MD5(gotoUrl), webtitle);

        ivShare.setVisibility(View.VISIBLE);
        // SHOW_SHARE_BUTTON defaults to 1, and 1 hides the share icon; any other value shows it. A
        // missing extra therefore means no share icon, which overrides the VISIBLE set just above.
        int showShareButton = getIntent().getIntExtra("SHOW_SHARE_BUTTON", 1);
        boolean showHideRefreshButton = getIntent().getBooleanExtra("SHOW_HIDE_REFRESH_BUTTON", false);
        boolean isShowPhoneButton = getIntent().getBooleanExtra("show_phone_button", false);

        if (showShareButton != 1) {
            ivShare.setVisibility(View.VISIBLE);
        } else
            ivShare.setVisibility(View.GONE);

        // A true SHOW_HIDE_REFRESH_BUTTON hides the refresh icon; when the extra is false or
        // missing, the icon is shown.
        if (showHideRefreshButton)
            ivRefresh.setVisibility(View.GONE);
        else
            ivRefresh.setVisibility(View.VISIBLE);

        if (isShowPhoneButton)
            tv_phone.setVisibility(View.VISIBLE);
        else
            tv_phone.setVisibility(View.GONE);

        setTitleText(webtitle);

        // The loading state from onPageStarted replaces the web view's own progress bar.
        if (isShowLoading) wvView.hideProgress();

        // When the device is offline, the overlay bar is forced visible in white, the no-network
        // page is shown, and mType is set to 2 so that the reload button reruns initUI. The
        // intent's default title, if any, then replaces the tv title.
        if (NetworkUtils.isNetworkAvailable(getThis())) {
            showWebView();
        } else {
            if (is_show_transparent_statusbar) {     /**透明状态栏适配*/
                ll_top_root.setVisibility(View.VISIBLE);
                title_bar.setBackgroundColor(getResources().getColor(R.color.color_white));
                iv_back.setImageResource(R.mipmap.icon_back_arrow);
                top_bar_line.setVisibility(View.VISIBLE);
            }
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            mType = 2;

            if (!TextUtils.isEmpty(title))
                setTitleText(title);
        }
    }

    /**
     * Does nothing unless transparent mode is on. In that mode the title bar's height is the top
     * safe inset plus 48dp, and the bar is padded by the inset so its contents sit below the
     * status bar. For example, an inset of 72px at density 3 gives a height of 72 + 144 = 216px
     * with 72px of top padding.
     */
    public final void setTransparentStatusBar() {
        if (!is_show_transparent_statusbar) return;
        mTop_bar.setVisibility(View.GONE);/**透明状态栏适配*/
        top_ly_transparent.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mStatusBarManager.getSafeInsetTop() + ScreenUtils.dip2px(this, 48));
        title_bar.setPadding(0, mStatusBarManager.getSafeInsetTop(), 0, 0);
        title_bar.setLayoutParams(layoutParams);
        /**透明状态栏适配*/
    }

    public final void setOnClickListener() {
        // The activity itself is the listener for these views, and onClick tells them apart by
        // view id.
        iv_back.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            isTopBarBack = true;
            onBackPressed();
        } else if (i == R.id.iv_share) {// 分享
            // Share content comes from the page's scheme parameters once the page has sent any;
            // otherwise it is built from the current title and URL.
            if (isShareParamsFromJs) {
                setShareContentFromJS();
            } else {
                setShareContent();
            }
            ShowShareBoardUtils.showShareCutomBoard(layout, getThis(), shareBean, null);
        } else if (i == R.id.iv_refresh) {//刷新
            // An empty URL means nothing has loaded yet, for example after an offline start, so
            // initUI rereads the intent and loads it before reload runs.
            if (wvView.getUrl() == null || TextUtils.isEmpty(wvView.getUrl())) {
                initUI();
            }
            wvView.reload();
        } else if (i == R.id.tv_phone) { // 在线咨询
            // The top bar's phone button dials the fixed service number through the same
            // permission path as tel: links.
            phoneNumber = serviceNumber;
            requestPhoneCallPermission();
        } else if (i == R.id.btnFreePhone) {
            // Validation rules: an empty number is rejected; a number that starts with 1 must pass
            // the mobile check; any other number must pass the fixed-line check. A number that
            // passes is logged with the car id, sent to callFreePhone, and saved for prefilling,
            // and then the free-phone dialog is dismissed.
            String phone = etfreePhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                XinToast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (phone.startsWith("1")) {
                if (!CommonUtils.isMobileNO(phone)) {
                    XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                boolean isFixedPhone = PhoneNumberUtils.isFixedPhoneNumber(phone);
                if (!isFixedPhone) {
                    XinToast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!CommonUtils.isMobileNO(phone) && !PhoneNumberUtils.isFixedPhoneNumber(phone)) {
                XinToast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            } else {
                SSEventUtils.sendGetOnEventUxinUrl("c", "vehicle_insurance/tel_free_confirm/" + etfreePhone.getText().toString() + "/" + carId);
                callFreePhone();
                SPUtils.setFreePhoneNumber(getThis(), phone);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /*车险 电话*/
    public final void callFreePhone() {
        // Posts the car id, client type 2 and the entered number. Success shows the transfer
        // notice, and failure shows the server's message as a toast.
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("carid", String.valueOf(carId));
        params.put("client_type", String.valueOf(2));
        params.put("client_phone", etfreePhone.getText().toString());
        HttpSender.sendPost(Global.urlConfig.url_out_call(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int code, String response) {
                showTransforWarn();
            }

            @Override
            public void onFailure(int errno, Exception e, String errmsg) {
                XinToast.makeText(getThis(), errmsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showTransforWarn() {
        try {
            // Shows a bottom sheet that dismisses itself after 2000 ms. Inflating it rebinds
            // etfreePhone and btnFreePhone to this sheet's views, and any exception during setup
            // is only printed.
            final BaseDialog dialog = new BaseDialog(getThis(), R.style.Design_BottomSheetDialog);
            View mView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_push_phone_number, null);
            etfreePhone = (EditText) mView.findViewById(R.id.etfreePhone);
            btnFreePhone = (Button) mView.findViewById(R.id.btnFreePhone);
            btnFreePhone.setOnClickListener(this);
            dialog.setContentView(mView);
            dialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // In vr mode the exit animation is turned off by passing 0 for both transitions after
        // finish.
        if (vr) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Fills in only the fields that are missing. The title prefers the visible title, then
     * webtitle. Content becomes a fixed prefix followed by the visible title, or webtitle when the
     * visible title is empty. For example, a visible title "A" on an empty bean gives the title
     * "A" and the content "快来看我分享给你的:A". The image always becomes the app logo, and the target
     * always becomes the current page URL passed through getUrlWithoutOs.
     */
    public final void setShareContent() {

        if (shareBean == null) {
            shareBean = new ShareBean();
        }

        String mTvTitle = tvTitle.getText().toString();

        if (shareBean == null || TextUtils.isEmpty(shareBean.getTitle())) {
            if (!TextUtils.isEmpty(mTvTitle)) {
                shareBean.setTitle(mTvTitle);
            } else {
                shareBean.setTitle(webtitle);
            }
        }

        if (shareBean == null || TextUtils.isEmpty(shareBean.getShareContent())) {
            if (!TextUtils.isEmpty(mTvTitle)) {
                shareBean.setShareContent("快来看我分享给你的:" + mTvTitle);
            } else {
                shareBean.setShareContent(webtitle);
            }
        }

        //默认logo
        Bitmap bmpURL = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
        shareBean.setBitmapImage(bmpURL);
        shareBean.setTargetUrl(URLUtils.getUrlWithoutOs(wvView.getUrl()));
        SSEventUtils.sendGetOnEventUxinUrl("c", "share_activity#url=" + URLUtils.getUrlWithoutOs(wvView.getUrl()), "u2_166");
        ShareAllUtils.init(getThis(), shareBean);
    }

    public final void setShareContentFromJS() {

        // With no parameters from the page, this returns without touching shareBean, so the board
        // that onClick shows next uses whatever the bean already holds.
        if (null == shareParamsJsBean) {
            return;
        }

        if (shareBean == null) {
            shareBean = new ShareBean();
        }
        SSEventUtils.sendGetOnEventUxinUrl("c", "share_activity#url=" + shareParamsJsBean.getShare_url(), "u2_166");

        // All four fields are overwritten from the page's parameters, including fields that the
        // page left empty.
        shareBean.setTitle(shareParamsJsBean.getShare_title());
        shareBean.setShareContent(shareParamsJsBean.getShare_text());
        shareBean.setUrlImage(shareParamsJsBean.getShare_img_url());
        shareBean.setTargetUrl(shareParamsJsBean.getShare_url());

        ShareAllUtils.init(getThis(), shareBean);
    }

    @SuppressLint("JavascriptInterface")
    public final void showWebView() {

        // Returns quietly on an empty URL. When offline it shows the no-network page but leaves
        // mType unchanged.
        if (TextUtils.isEmpty(gotoUrl))
            return;

        if (!NetworkUtils.isNetworkAvailable(getThis())) {
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            return;
        }


        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The page can reach this helper object as "android" and the activity itself as "app",
        // whose @JavascriptInterface methods here include openAppLink and showShare.
        JavaScripdtObject jso = new JavaScripdtObject();
        //下载监听
        wvView.setDownloadListener(new MyWebViewDownLoadListener());
        wvView.addJavascriptInterface(jso, "android");
        wvView.addJavascriptInterface(getThis(), "app");

        wvView.getSettings().setUseWideViewPort(true);

        // Rewrites gotoUrl in place for a few activity paths before the load below.
        addParameterByUrl(gotoUrl);

        // The url_post markers "url_post", "YaoQingMa", "daibanguohu" and "insurance_intro" load
        // the page through the POST helper with the car id. "webview_goto_huiyuan" appends app
        // parameters and then does a GET. Any other value does a plain GET, and in vr mode it also
        // goes fullscreen and hides the top bar.
        if (("url_post".equals(url_post)) || ("YaoQingMa".equals(url_post))) {
            WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
        } else if (("daibanguohu".equals(url_post))) {
            WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
        } else if (("insurance_intro".equals(url_post))) {
            WebviewJumpHelper.postUrlByX5(getThis(), wvView, gotoUrl, carId);
        } else if ("webview_goto_huiyuan".equals(url_post)) {//对于外部进来的url地址的处理
            gotoUrl = URLUtils.contactFromAppUX(gotoUrl);
            wvView.loadUrl(gotoUrl);
        } else {
            wvView.loadUrl(gotoUrl);
            if (vr) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mTop_bar.setVisibility(View.GONE);
            }
        }

        wvView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // In loading mode with a transparent bar, progress 100 hides the overlay title
                // bar. Progress is forwarded to the view's own bar in every case.
                if (isShowLoading && i == 100){
                    if (is_show_transparent_statusbar) {
                        ll_top_root.setVisibility(View.GONE);/**透明状态栏适配*/
                    }
                }

                wvView.setProgress(webView, i);
                super.onProgressChanged(webView, i);
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {

                // Page titles are adopted and cached under the hash of the web view's URL unless
                // the title is constant. When a title is empty or the title is constant, webtitle
                // is used only if the title view is still blank.
                if (!isTitleConstant && !TextUtils.isEmpty(title)) {
                    setTitleText(title);
                    titleMap.put(MD5Util.MD5(webView.getUrl()), title);
                } else {
                    if ("".equals(tvTitle.getText().toString())) {
                        setTitleText(webtitle);
                    }
                }

                super.onReceivedTitle(webView, title);
            }
        });


        wvView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Any SSL error cancels the load instead of proceeding with it.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                // After each page load: the overlay bar is hidden, the title is restored from the
                // cache when it differs, half-price pages become gotoUrl so that a login reload
                // returns to them, and the status layout is set to success.
                super.onPageFinished(webView, url);

                if (is_show_transparent_statusbar) {
                    ll_top_root.setVisibility(View.GONE);/**透明状态栏适配*/
                }

                String urlKey = MD5Util.MD5(url);
                if (titleMap != null && titleMap.size() > 0 && !TextUtils.isEmpty(titleMap.get(urlKey))) {
                    if (!tvTitle.getText().toString().equals(titleMap.get(urlKey))) {
                        setTitleText(titleMap.get(urlKey));
                    }
                }

                if ((url.contains("halfprice/to_send_code")) || (url.contains("halfprice/member_info/"))) {
                    gotoUrl = url;
                }

                setWebViewStatusPageSuccessStatus();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The share listener is reinstalled on every navigation, and then the scheme
                // helper gets the first chance at the URL; if it handles the URL, the web view
                // does not load it.
                if (mSchemeUtils != null) {
                    mSchemeUtils.setOnGetShareParamsListener(new ISchemeParamsListener() {
                        @Override
                        public void onOpenAppPage(String pageName, String pageParams) {

                        }

                        @Override
                        public void onShareParams(String switchFlag, String shareParams) {
                            // A switchFlag of "1" shows the share icon, and any other value hides
                            // it. The parsed parameters are kept for the next share click.
                            isShareParamsFromJs = true;
                            ivShare.setVisibility("1".equals(switchFlag) ? View.VISIBLE : View.GONE);
                            Gson gson = new Gson();
                            shareParamsJsBean = gson.fromJson(shareParams, ShareParamsBean.class);
                        }

                        @Override
                        public void onExitWebView() {

                        }

                        @Override
                        public void onHideNative(String url) {

                        }

                        @Override
                        public void onShowLoading(String url) {

                        }

                        @Override
                        public void onVrProgress(String progress_info) {

                        }

                        @Override
                        public void onVrProgressShow(String progress_type) {

                        }

                        @Override
                        public void onPageToggleChange(String toggle_status) {

                        }

                        @Override
                        public void onVrWebLoadComplete() {

                        }

                        @Override
                        public void onGetStatusBarHeight() {
                            // The page's request for the status bar height is answered through
                            // dealJsBridgeThc.
                            dealJsBridgeThc();
                        }

                        @Override
                        public void onShareFromH5(String title, String shareContent, String imgUrl, String targetUrl, String carid, String cityid,String carJson) {
                            // With no car JSON, the board is shown directly. Otherwise merge
                            // parameters are built. video_type is 2 when vr_pic is present, and
                            // that picture becomes the image. Otherwise it is 1 when video_status
                            // is "1" and 0 in any other case, and the image is pic_src read from
                            // the raw JSON.
                            if (TextUtils.isEmpty(carJson)) {
                                showShareBoard(title,shareContent,imgUrl,targetUrl,carid,cityid);
                            } else {
                                try {
                                    TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
                                    DetailCarViewBean detailCarViewBean = U2Gson.getInstance().fromJson(carJson,DetailCarViewBean.class);
                                    if (null != detailCarViewBean) {

                                        //video_type：2 有VR图，1 有视频，0 都没有
                                        String smallImg = "";
                                        if (!TextUtils.isEmpty(detailCarViewBean.getVr_pic())){
                                            params.put("video_type", "2");
                                            smallImg = detailCarViewBean.getVr_pic();
                                        } else if ("1".equals(detailCarViewBean.getVideo_status())){
                                            params.put("video_type", "1");
                                            JSONObject jsonObject = new JSONObject(carJson);
                                            smallImg = jsonObject.optString("pic_src");
                                        } else {
                                            params.put("video_type", "0");
                                            JSONObject jsonObject = new JSONObject(carJson);
                                            smallImg = jsonObject.optString("pic_src");
                                        }
                                        params.put("carid", detailCarViewBean.getCarid());
                                        params.put("carimg", smallImg);
                                        // chaozhi_text starts at 0, becomes 1 when the price level
                                        // is "2", and becomes 2 when either text of the chaozhi
                                        // bean is non-empty, which takes priority over 1. For
                                        // example, level "2" with text1 "x" gives 2.
                                        int chaozhi_text = 0;
                                        if ("2".equals(detailCarViewBean.getIs_price_level())) {
                                            chaozhi_text = 1;
                                        }
                                        ChaozhiTextBean chaozhiTextBean = detailCarViewBean.getChaozhi_text();
                                        if (null != chaozhiTextBean){
                                            if (!TextUtils.isEmpty(chaozhiTextBean.getText1()) || !TextUtils.isEmpty(chaozhiTextBean.getText2())) {
                                                chaozhi_text = 2;
                                            }
                                        }
                                        params.put("chaozhi_text", "" + chaozhi_text);
                                        params.put("price_text", detailCarViewBean.getPrice());
                                        params.put("shoufu_text", detailCarViewBean.getMortgage_price());
                                        // The registration date and mileage are joined with "|"
                                        // into a single field.
                                        params.put("regist_text", detailCarViewBean.getRegist_date() + "|" + detailCarViewBean.getMileage());
                                        params.put("source", "app");

                                    }

                                    HttpSender.sendPost(Global.urlConfig.getUrl_wx_imagemerge(), params, new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String response) {
                                            try {
                                                JsonBean<WXShareImageMergeBean> jsonBean = U2Gson.getInstance().fromJson(response,
                                                                                        new TypeToken<JsonBean<WXShareImageMergeBean>>() {
                                                                                        }.getType());

                                                // A response code of 2 with data shares the merged
                                                // image URL, and a response with any other code
                                                // shows no board. A network failure falls back to
                                                // the page's original image.
                                                if (jsonBean.getCode() == 2 && jsonBean.getData() != null) {
                                                    WXShareImageMergeBean wxShareImageMergeBean = jsonBean.getData();
                                                    String url = wxShareImageMergeBean.getImage_url();
                                                    showShareBoard(title,shareContent,url,targetUrl,carid,cityid);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        @Override
                                        public void onFailure(int errno, Exception e, String errmsg) {
                                            showShareBoard(title,shareContent,imgUrl,targetUrl,carid,cityid);
                                        }
                                    });
                                } catch (Exception e){
                                    // A JSON parse error while building the parameters also falls
                                    // back to sharing with the original image.
                                    showShareBoard(title,shareContent,imgUrl,targetUrl,carid,cityid);
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    if (mSchemeUtils.shouldOverrideUrlLoading(url)) return true ;
                }


                // For tel: links, everything after the first colon is stored as the number to
                // dial. Logged-in users have their device info uploaded first. Returning true
                // keeps the web view from loading the tel: URL itself.
                if (url.startsWith("tel:")) {//电话链接地址处理
                    String mobileNumber = url.substring(url.indexOf(":") + 1);
                    if (UserUtils.isLogin()) {
                        FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
                    }
                    phoneNumber = mobileNumber;
                    requestPhoneCallPermission();
                    return true;
                }

                /**登录拦截*/
                if (url.contains("/h5enterapp/login")) {
                    Bundle loginParams = new Bundle();
                    loginParams.putString("login_from_activity", "");
                    loginParams.putString("login_from_ss", getPid());
                    UserUtils.loginAndRun(getThis(), loginParams, new Runnable() {
                        @Override
                        public void run() {
                            wvView.loadUrl(URLUtils.contactFromApp(gotoUrl) + "&login_success=true");
                        }
                    });
                    return true;
                }

                /**返回拦截*/
                if (url.contains("acme.example/intercept/back") || url.contains("exitwebview")) {
                    getThis().finish();
                } else if (url.contains("halfprice/to_send_code") || url.contains("halfprice/member_info/")) {
                    // Half-price pages are posted again through the POST helper, and control then
                    // falls through to the final check.
                    WebviewJumpHelper.postUrlByX5(getThis(), wvView, url, carId);
                } else if (url.contains("common/activate")) {
                    // Opens a new web screen on the no-accident activation URL with
                    // SHOW_SHARE_BUTTON set to 1, which hides the share icon there.
                    XRouterUtil factory = XRouterUtil.factory(getThis(), XRouterConstant.getUri("webView", "/webView"));
                    factory.putExtra("webview_goto_url", Global.urlConfig.url_no_accident_activate_project().getUrl());
                    factory.putExtra("SHOW_SHARE_BUTTON", 1);
                    factory.start();
                    return true;
                } else if (url.contains("bookstudio/index") || url.contains("common/quotation_intro")) {
                    // 不拦截
                } else if (url.contains("common/person_cash")) {//金条兑现
                    // The cash entry requires login first. After login it runs
                    // requestConvertCashData, and the URL is not loaded.
                    Bundle loginParams = new Bundle();
                    loginParams.putString("login_from_activity", "convert_cash_enter");
                    loginParams.putString("login_from_ss", getPid());
                    UserUtils.loginAndRun(getThis(), loginParams, new Runnable() {
                        @Override
                        public void run() {
                            requestConvertCashData();
                        }
                    });
                    return true;
                } else if (url.contains("common/prosell_app")) {//卖车服务
                    C2Bskip2AcitvityHelper.helpSellCarIntroSkip2Activity(getThis());
                    return true;
                } else if (url.contains("c2b_car/quotation") && !url.contains("c2b_car/quotation_result")) {//预约帮卖车
                    C2Bskip2AcitvityHelper.skipC2bWap(getThis(), url, 24);
                    return true;
                } else if (url.contains("/wap/insurance/desc/show_tel")) {  // 车险-显示电话
                    // Logs the event with the car id and opens the free-phone dialog in place of
                    // the page.
                    SSEventUtils.sendGetOnEventUxinUrl("c", "vehicle_insurance/tel_free" + "/" + carId);
                    showDialogFreePhone();
                    return true;
                } else if (url.contains("/qa/ask/")) {//向卖家提问页面
                    Bundle loginParams = new Bundle();
                    loginParams.putString("login_from_activity", "");
                    loginParams.putString("login_from_ss", getPid());
                    UserUtils.loginAndRun(getThis(), loginParams, new Runnable() {
                        @Override
                        public void run() {
                            goToAskQuestionActivity();
                        }
                    });
                    return true;
                } else if (url.contains("terminal/terminal/info")) {

                    Bundle loginParams = new Bundle();
                    loginParams.putString("login_from_activity", "VehicleDetailHalfPrice");
                    loginParams.putString("login_from_ss", "u2_78");
                    loginParams.putString("login_text_type", "login_text_type_finance");
                    UserUtils.loginAndRun(getThis(), loginParams, new Runnable() {
                                @Override
                                public void run() {
                                    // While currentUrl is empty, the credit check receives an
                                    // empty URL, so a status of 0 in checkJump falls back to the
                                    // QA list.
                                    if (TextUtils.isEmpty(currentUrl)) {
                                        requestUserCreditCondition("vhicle_jinrong_apply", "");
                                    } else {
                                        requestUserCreditCondition("vhicle_jinrong_apply", URLUtils.contactFromAppYichengPay(currentUrl));
                                    }
                                }
                            }
                            , new UserUtils.LoginSSEventCallback() {
                                @Override
                                public void needLoginBefore() {

                                    SSEventUtils.sendGetOnEventUxinUrl("c", "apply_halfplan#tel_num=/from=2", "u2_78");
                                }

                                @Override
                                public void noNeedLogin() {
                                    SSEventUtils.sendGetOnEventUxinUrl("c", "apply_halfplan#tel_num=" + UserUtils.getUserInfo().getMobile() + "/from=1", "u2_78");
                                }

                                @Override
                                public void needLoginSuccess() {
                                    SSEventUtils.sendGetOnEventUxinUrl("c", "apply_halfplan#tel_num=" + UserUtils.getUserInfo().getMobile() + "/from=3", "u2_78");
                                }
                            });
                    return true;
                } else if (url.contains("/zixun")) {
                    // The consult path opens chat after login, then falls through without
                    // returning true.
                    Bundle loginParams = new Bundle();
                    loginParams.putString("login_from_activity", "web_onpaybug");
                    loginParams.putString("login_from_ss", getPid());
                    UserUtils.loginAndRun(getThis(), loginParams, new Runnable() {
                        @Override
                        public void run() {
                            goToChatActivity("", "");
                        }
                    });
                } else if (url.contains("/vehhicle")) {
                    // 不拦截
                } else if (url.contains("/gomarket")) {//打开首页市场
                    // Selects market tab "1" and routes to the main screen, then falls through to
                    // the final check.
                    SPUtils.setTabIndex(getThis(), "1");
                    DefaultUriRequest hartjeRequest = null;
                    hartjeRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                            XRouterConstant.getUri("main", "/main"));
                    hartjeRequest.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
                    hartjeRequest.start();
                } else if (url.contains("enterim")) {//统一联系客户--在线：车详情-在线咨询
                    // Logged-in users get their user info sent back to the page. Otherwise IM is
                    // started with the chat extras copied from the intent, and a consultation
                    // record is added when the intent carries a carid.
                    if (UserUtils.isLogin()){
                        dealJsBridgeUxinH5Login(mSchemeUtils.getCBKEY());
                    } else {
                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                        arrayMap.put("textmessage", getIntent().getStringExtra("textmessage"));
                        arrayMap.put("userid", getIntent().getStringExtra("userid"));
                        arrayMap.put("to_skill", getIntent().getStringExtra("to_skill"));
                        arrayMap.put("skill_name", getIntent().getStringExtra("skill_name"));
                        arrayMap.put("car_city", getIntent().getStringExtra("car_city"));
                        arrayMap.put("username", getIntent().getStringExtra("username"));
                        arrayMap.put("usertype", getIntent().getStringExtra("usertype"));
                        arrayMap.put("carid", getIntent().getStringExtra("carid"));
                        arrayMap.put("is_zg_car", getIntent().getStringExtra("is_zg_car"));
                        arrayMap.put("purchase", getIntent().getStringExtra("purchase"));
                        arrayMap.put("carname", getIntent().getStringExtra("carname"));
                        arrayMap.put("yeaermilege", getIntent().getStringExtra("yeaermilege"));
                        arrayMap.put("pricer", getIntent().getStringExtra("pricer"));
                        arrayMap.put("isshowcarpic", getIntent().getStringExtra("isshowcarpic"));
                        arrayMap.put("carpic", getIntent().getStringExtra("carpic"));
                        arrayMap.put("is_vr", getIntent().getStringExtra("is_vr"));
                        arrayMap.put("origin", "VehicleDetailsActivity");
                        arrayMap.put("origin_button", "");
                        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(getThis(), arrayMap, new LoginListener() {
                                @Override
                                public void onLoginIMSuccess() {

                                }
                            });
                        }
                        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("carid"))) {
                            RecordConsultationUtil.requestAddRecord(getIntent().getStringExtra("carid"), RecordConsultationUtil.ZAIXIANZIXUN);
                        }
                    }
                } else if (url.contains("valetpay/valet/acme/valet/wx_pay?payInfo")) {
                    // The text after "payInfo=" is URL-decoded and cut at the first "&" to give
                    // the payment JSON. For example, "...wx_pay?payInfo=%7Bx%7D&t=1" decodes to
                    // "{x}&t=1", and the cut leaves "{x}". onLoadResource watches for the same
                    // pattern.
                    String s = URLDecoder.decode(url.split("payInfo=")[1]);
                    String[] split = s.split("&");
                    requestWx_pay(split[0]);
                }else {

                    //新加载车详情
                    try {
                        // Matches car detail pages whose last path segment starts with "che" and
                        // ends with ".html". For "che123.html", the first "e" is at index 2 and
                        // the dot at index 6, so id2 is "123". For "che123h.html", id2 is "123h",
                        // which fails the numeric check, and the text before "h." gives "123".
                        String[] data = url.split("[?]");
                        //车详情
                        String path = data[0];
                        String type = path.substring(path.lastIndexOf("/") + 1, path.length());

                        if (type.startsWith("che") && type.endsWith(".html")){
                            int h_index = type.indexOf("e");
                            int html_index = type.indexOf(".");
                            String carDetailId = "";
                            String id2 = "";
                            String id_too = "";

                            id2 = type.substring(h_index + 1, html_index);

                            if (type.contains("h.")){
                                int hh_index = type.indexOf("h.");
                                id_too = type.substring(h_index + 1, hh_index);
                            }

                            if (!TextUtils.isEmpty(id2) && isNumeric(id2)){
                                carDetailId = id2;
                            }

                            if (!TextUtils.isEmpty(id_too) && isNumeric(id_too)){
                                carDetailId = id_too;
                            }

                            if (!TextUtils.isEmpty(carDetailId)){
                                //来源
                                boolean hasFromraffle = false;
                                // A fromraffle=h5 or fromraffle=worldCup query keeps the page in
                                // the web view. Any other qualifying detail URL opens the native
                                // car detail screen with this page id as its source.
                                if (data.length >= 2){
                                    String[] paramArray = data[1].split("&");
                                    for (int i = 0; i < paramArray.length; i++) {
                                        String param = paramArray[i];
                                        if (param.contains("fromraffle=h5") || param.contains("fromraffle=worldCup")) {
                                            hasFromraffle = true;
                                            break;
                                        }
                                    }
                                }

                                if (hasFromraffle) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                } else {
                                    //重新加载车辆数据
                                    Intent intent = new Intent();
                                    intent.putExtra("car_id", carDetailId);
                                    intent.putExtra("from_pid", getPid());

                                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(),
                                            XRouterConstant.getUri("carDetail", "/carDetail"), intent);
                                    xRouterUtil.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
                                    xRouterUtil.start();

                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The flag set by openAppLink blocks exactly one navigation and is cleared as it
                // is used; all other URLs get the default handling.
                if (isRunOpenAppLink) {
                    isRunOpenAppLink = false;
                    return true;
                } else  {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload converts the URL to a string, using an empty string
                // when the URL is absent, so both overloads share one set of rules.
                String url = "";
                if (request != null && request.getUrl() != null) {
                    url = request.getUrl().toString();
                }

                return shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // In loading mode, each page start shows the loading state with the web content
                // still visible.
                if (isShowLoading) {
                    mStatusLayout.setIsShowContentViewInLoadingValue(true);
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Resource loads are watched for the same payment URL and decoded the same way as
                // in shouldOverrideUrlLoading.
                if (url.contains("valetpay/valet/acme/valet/wx_pay?payInfo")) {
                    String s = URLDecoder.decode(url.split("payInfo=")[1]);
                    String[] split = s.split("&");
                    requestWx_pay(split[0]);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // On a load error in transparent mode, the overlay bar is shown in white with the
                // dark back arrow so the user can still leave.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (is_show_transparent_statusbar) {     /**透明状态栏适配*/
                    ll_top_root.setVisibility(View.VISIBLE);
                    title_bar.setBackgroundColor(getResources().getColor(R.color.color_white));
                    iv_back.setImageResource(R.mipmap.icon_back_arrow);
                }                                        /**透明状态栏适配*/
            }
        });
    }

    public final void showShareBoard(String title,String shareContent,String imgUrl,String targetUrl,String carid,String cityid) {

        // Only non-empty arguments overwrite bean fields. The mini-program path is set only when
        // both car id and city id are present; for example, carid "5" with cityid "1" yields
        // "...carDetailNew?carid=5&cityid=1".
        if (null == shareBean){
            shareBean = new ShareBean();
        }

        if (!TextUtils.isEmpty(title)) {
            shareBean.setTitle(title);
        }

        if (!TextUtils.isEmpty(shareContent)) {
            shareBean.setShareContent(shareContent);
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            shareBean.setTargetUrl(targetUrl);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            shareBean.setUrlImage(imgUrl);
        }
        if (!TextUtils.isEmpty(carid) && !TextUtils.isEmpty(cityid)) {
            shareBean.setMiniProgramPath("pages/carDetailNew/carDetailNew?carid=" + carid + "&cityid=" + cityid);
        }
        ShareAllUtils.init(getThis(), shareBean);

        ShowShareBoardUtils.showShareCutomBoard(layout, getThis(), shareBean, null);
    }


    public final void addParameterByUrl(String u2Url) {

        // Works on the gotoUrl field rather than its argument: two paths receive app parameters
        // through contactFromAppUX, and the limit-buy path receives site info through
        // contactFromAppSiteInfo.
        if (gotoUrl.contains("/app/car_active")) {
            gotoUrl = URLUtils.contactFromAppUX(gotoUrl);
        }

        if (gotoUrl.contains("acme.example/world_cup_2018")) {
            gotoUrl = URLUtils.contactFromAppUX(gotoUrl);
        }

        if (gotoUrl.contains("app/limit_buy_activity")
                ) {
            gotoUrl = URLUtils.contactFromAppSiteInfo(gotoUrl);
        }

    }

    /**
     * Exposed to the page as "android". setTitle does nothing, and vedioCar opens http or https
     * links in an external viewer.
     */
    public class JavaScripdtObject {

        @JavascriptInterface
        public void setTitle(String titleTextGravity, String title) {
        }

        @JavascriptInterface
        public void vedioCar(String data) {

            // The MIME type is guessed from the URL's extension and may be null. Schemes other
            // than http and https are refused before the intent is built.
            String fileName = MimeTypeMap.getFileExtensionFromUrl(data);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);
            Uri uri = Uri.parse(data);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setDataAndType(uri, type);

            startFromOwnPage(wvView, in);
        }

    }


    public final void goToChatActivity(String car_id, String carname) {
        // Sending the message is skipped when the IM service is not registered with the router.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").sendYiChengGouMessage(getThis(), car_id, carname);
        }
    }


    /*去问答*/
    public final void goToAskQuestionActivity() {
        XRouterUtil factory = XRouterUtil.factory(this, XRouterConstant.getUri("AskQuestion", "/AskQuestion"));
        factory.putExtra("origin", "web_askquestion");
        factory.start();
    }

    /**
     * 判断字符串是否全部由数字组成
     *
     * @param str
     * @return
     */
    public boolean isNumeric(String str) {
        // Scans from the last character and returns false at the first non-digit. For example,
        // "12a" fails at index 2. An empty string returns true, which is why the callers test for
        // emptiness first. Character.isDigit also accepts non-ASCII digits.
        int i = str.length();
        do {
            if (--i >= 0) {
                if (Character.isDigit(str.charAt(i))) {
                    continue;
                }
                return false;
            }
            return true;
        } while (true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public final void showDialogFreePhone() {
        // The sheet is built once and reused. Each time it opens, the saved number is prefilled
        // when one exists and the cursor moves to the end.
        if (dialog == null) {
            dialog = new BaseDialog(this, R.style.Design_BottomSheetDialog);
            View mView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_free_phone, null);
            etfreePhone = (EditText) mView.findViewById(R.id.etfreePhone);
            btnFreePhone = (Button) mView.findViewById(R.id.btnFreePhone);
            btnFreePhone.setOnClickListener(this);
            dialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (etfreePhone != null && !"".equals(SPUtils.getFreePhoneNumber(WebViewActivity.this))) {
            etfreePhone.setText(SPUtils.getFreePhoneNumber(WebViewActivity.this));
        }
        etfreePhone.setSelection(etfreePhone.getText().toString().length());
        dialog.show();
    }


    public void requestConvertCashData() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        // A cash_status of 1 opens the result page directly, passing cash_carid only when it is
        // non-zero. Any other status sends logged-in users through MyTask's database lookup on the
        // network IO executor; guests stop there.
        HttpSender.sendPost(Global.urlConfig.url_convert_cash_enter(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int code, String response) {
                JsonBean<ConvertCashStatus> bean = U2Gson.getInstance().fromJson(response, new TypeToken<JsonBean<ConvertCashStatus>>() {
                }.getType());
                ConvertCashStatus convertCashStatus = bean.getData();
                if (1 == convertCashStatus.getCash_status()){//金条兑现开放无需申请直接兑现
                    Intent intent = new Intent();
                    if (0 != convertCashStatus.getCash_carid()) {
                        intent.putExtra("cash_carid","" + convertCashStatus.getCash_carid());
                    }
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("convertCashResult", "/convertCashResult"), intent);
                    xRouterUtil.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
                    xRouterUtil.start();
                }else {//去查询下时候有未完成的选车兑现
                    if (!UserUtils.isLogin()){
                        return;
                    }
                    new MyTask(WebViewActivity.this)
                            .executeOnExecutor(AppExecutors.getInstance().networkIO());
                }

            }

            @Override
            public void onFailure(int errno, Exception e, String errmsg) {
                // A failure sets mType to 1 and shows the no-network page, so the reload button
                // repeats this request.
                XinToast.makeText(getThis(), errmsg, Toast.LENGTH_SHORT).show();
                mType = 1;
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }


    @Override
    public WebView getWebView() {
        // Gives the base class access to the web view that findView bound.
        return wvView;
    }


    /**
     * 来自wap  打开app页面入口
     * @param link json
     */
    @JavascriptInterface
    public void openAppLink(String link) {
        // Called from the page as app.openAppLink with JSON. Nothing is routed unless intercept is
        // "1". The pay page flag and carlist types "1", "2" and "3" close this screen through
        // goToMarketFragment. Any other case logs the article id, sets isRunOpenAppLink, and opens
        // the independent market with the parsed data. Any exception, including a null parse
        // result, is only printed.
        try {
            OpenAppLinkData openAppLinkData = U2Gson.getInstance().fromJson(link, OpenAppLinkData.class);
            if (null != openAppLinkData && null != openAppLinkData.getExt() && null != openAppLinkData.getExt().getStatistics()){
                myArtid = openAppLinkData.getExt().getStatistics().getArtid();
            }
            openAppLinkData.getBrandid();
            if (null != openAppLinkData &&  "1".equals(openAppLinkData.getIntercept())) {
                if (openAppLinkData.isYichengpaypag()) {
                    goToMarketFragment("isyichengpaypage");
                } else if ("1".equals(openAppLinkData.getTo_carlist_type())) {//视频验车
                    goToMarketFragment("isVideoCheck");
                } else if ("2".equals(openAppLinkData.getTo_carlist_type())) {//超值
                    goToMarketFragment( "ischaozhi");
                } else if ("3".equals(openAppLinkData.getTo_carlist_type())) {//市场
                    goToMarketFragment("gomarket");
                } else {//车源列表
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_baodian_detail#artid=" + myArtid, "");
                    isRunOpenAppLink = true;
                    XRouterUtil factory = XRouterUtil.factory(this, XRouterConstant.getUri("independentMarket", "/independentMarket"));
                    factory.putExtra("OpenAppLinkData", openAppLinkData);
                    factory.start();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The share board is dismissed before the activity pauses.
        ShowShareBoardUtils.dismissShareBoardByFreeBuyCar();
        super.onPause();
    }

    public final void dealBackClick(){
        // Looks through the tracked activities for a class name ending in ".MainActivity". If one
        // exists this screen simply finishes; otherwise the main screen is started first so the
        // user is not left without a home screen.
        boolean isHasMainActivity = false;
        List<Activity> list = ActivityManagerHelper.getInstance().getActivityList();
        for (Activity activity : list) {
            String activityName = activity.getClass().getName();
            if (activityName.endsWith(".MainActivity")) {
                isHasMainActivity = true;
                break;
            }
        }

        if (isHasMainActivity) {
            finish();
        } else {
            DefaultUriRequest hartjeRequest = null;
            hartjeRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("main", "/main"));
            hartjeRequest.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
            hartjeRequest.start();
            finish();
        }
    }

   @Override
    public void onBackPressed() {

       // Back handling runs in this order: a push from the e-platform goes through dealBackClick;
       // a scheme request to return to native just finishes; a task root that may go to main
       // starts main; web history steps back; with no history, push, deeplink or web_h5 entries
       // open main, and any other entry returns RESULT_OK.
       if (isFromEPlatformPush) {
           dealBackClick();
           return;
       }
       //跳转原生的
       if (null != mSchemeUtils && mSchemeUtils.isGoBackToNative()) {
           finish();
           return;
       }

       //防止从别的应用跳入的情况
       if (isTaskRoot() && canToMainActivity()) {
           super.onBackPressed();
           DefaultUriRequest mainRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                   XRouterConstant.getUri("main", "/main"));
           mainRequest.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
           mainRequest.start();
           finish();
           return ;
       }

       //WebView的导航回退
       if (wvView.canGoBack()) {
           // When offline, going back in history is skipped and the screen closes. It also closes
           // after the sell-car reload or on a page carrying the login_success marker.
           if (!NetworkUtils.isNetworkAvailable(getThis())) {
               getThis().finish();
               return;
           }

           String url = wvView.getUrl();
           if (!isTwiceLoading && !(url.contains("&login_success="))) {
               wvView.goBack();
           } else {
               getThis().finish();
           }
       } else {
           if (getIntent().getBooleanExtra("isFromPush", false)
                   || getIntent().getBooleanExtra("from_deeplink", false)
                   || "web_h5".equals(original)) {
               DefaultUriRequest mainRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                       XRouterConstant.getUri("main", "/main"));
               mainRequest.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
               mainRequest.start();
               finish();
           } else {//一般方法的返回
               setResult(Activity.RESULT_OK);
               super.onBackPressed();
           }
       }
    }


    /*请求时可以考虑开启一个子线程*/
    public static HttpClient getNewHttpClient() {
        // Builds an HTTP/1.1 UTF-8 client with plain port 80 and port 443 through
        // SSLSocketFactoryEx. The trust store loaded with null streams starts empty. The
        // thread-safe connection manager lets the client serve several threads, and any setup
        // exception falls back to a default client.
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactoryEx sf = new SSLSocketFactoryEx(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }


    /**
     * Downloads a file to the external storage root off the UI thread. It holds the activity only
     * weakly, so a destroyed activity turns every step into a no-op.
     */
    public static class DownloaderTask extends AsyncTask<String, Void, String> {
        public File file;
        public WeakReference<WebViewActivity> mWebViewActivity;

        public DownloaderTask(WebViewActivity webViewActivity) {
            this.mWebViewActivity = new WeakReference<>(webViewActivity);
        }

        @Override
        public String doInBackground(String... params) {
            WebViewActivity obj = mWebViewActivity.get();
            if (obj != null) {
                String url = params[0];
                // The file name is the decoded last URL segment, reduced by getName to its final
                // part; for example, "x%2Fy.pdf" decodes to "x/y.pdf" and becomes "y.pdf". An
                // existing file is deleted first, because writeToSDCard skips names that already
                // exist.
                String filename = new File(URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1))).getName();

                File sdCardDir = Environment.getExternalStorageDirectory();

                file = new File(sdCardDir, filename);

                if (file.exists()) { //删除文件
                    file.delete();
                }

                try {
                    HttpClient client = getNewHttpClient();
                    HttpGet get = new HttpGet(url);
                    HttpResponse response = client.execute(get);
                    // Returns null on a non-200 status, when no file exists after writing, or on
                    // any exception; onPostExecute treats null as a connection error.
                    if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
                        return null;
                    }

                    InputStream inputStream = response.getEntity().getContent();
                    obj.writeToSDCard(filename, inputStream);
                    inputStream.close();
                    if (!file.exists()) {
                        return null;
                    }

                    return filename;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPostExecute(String result) {
            // Closes the progress dialog in every case. A null result shows a centred error toast;
            // otherwise the saved path is shown and the file is opened through getFileIntent.
            super.onPostExecute(result);
            WebViewActivity obj = mWebViewActivity.get();
            if (obj != null) {
                obj.closeProgressDialog();
                if (result == null) {
                    XinToast toastCenter = XinToast.makeText(obj.getThis(),
                            "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                    toastCenter.setGravity(Gravity.CENTER, 0, 0);
                    toastCenter.show();
                } else {
                    XinToast toastCenter = XinToast.makeText(obj.getThis(),
                            "已保存到" + file.getAbsolutePath(), Toast.LENGTH_LONG);
                    toastCenter.setGravity(Gravity.CENTER, 0, 0);
                    toastCenter.show();
                    File myFilePath = Environment.getExternalStorageDirectory();
                    File myfile = new File(myFilePath, result);

                    obj.startActivity(obj.getFileIntent(myfile));
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            WebViewActivity obj = mWebViewActivity.get();
            if (obj != null) {
                obj.showProgressDialog();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 文件下载监听
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        /**
         * Requires mounted external storage and shows a toast otherwise. The user agent, content
         * disposition, MIME type and length are ignored, and the file name comes from the URL
         * alone.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                XinToast toastCenter = XinToast.makeText(getThis(), "需要SD卡。", Toast.LENGTH_LONG);
                toastCenter.setGravity(Gravity.CENTER, 0, 0);
                toastCenter.show();
                return;
            }
            new DownloaderTask(WebViewActivity.this).execute(url);
        }
    }


    public final void showProgressDialog() {
        // A dialog is created only when none exists. If the activity is finishing, the new dialog
        // is kept but not shown.
        if (mDialog == null) {
            mDialog = new ProgressDialog(getThis());
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("正在加载 ，请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            if (isFinishing()) {
                return; //保证activity在finishing或者提前销毁的情况
            }
            mDialog.show();
        }
    }


    public final void closeProgressDialog() {
        // Dismisses the dialog and clears the field right away rather than waiting for the dismiss
        // listener.
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 将输入流写入SD卡根目录下的文件
     */
    public void writeToSDCard(String fileName, InputStream input) {
        // Writes nothing when storage is unmounted or when the file already exists. Data is copied
        // in 2048-byte chunks until read returns -1, a failed write deletes the partial file, and
        // the caller closes the input stream.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir, fileName);
            if (file.exists()) {
                return;
            } else {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    while ((len = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    file.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public Intent getFileIntent(File file) {
        // NEW_TASK lets the viewer start from this intent. From API 24 the read-permission flag is
        // added for the URI that FileUtils builds from the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri uri = FileUtils.getFileUriByVerion(this, file);
        String type = getMIMEType(file);
        intent.setDataAndType(uri, type);
        return intent;
    }

    /**
     * 设置MIME
     *
     * @param file
     * @return
     */
    public final String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getName();
        int dotIndex = fName.lastIndexOf(".");
        String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase();
        if ("pdf".equals(end))
            return "application/pdf";
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf")
                || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if ("apk".equals(end)) {
            type = "application/vnd.android.package-archive";
        }
        return type;
    }


    /**
     * Called from the page as app.showShare. It builds a fresh bean and leaves shareBean
     * untouched, then shows the board through layout.post so the UI work runs on the main thread.
     */
    @JavascriptInterface
    public void showShare(final int shareType, String title, String content, String url_img, String url) {
        ShareBean bean = new ShareBean();
        bean.setTitle(title);
        bean.setShareContent(content);
        bean.setUrlImage(ImageUriUtils.toShareUri(url_img));
        bean.setTargetUrl(url);
        ShareAllUtils.init(getThis(), bean);

        final ShareBean shareBeanFinal = bean;
        layout.post(new Runnable() {
            @Override
            public void run() {
                ShowShareBoardUtils.showShareByType(shareType, getThis(), shareBeanFinal, null);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to the share SDK before the request codes of this class are
        // handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (null == mUploadMessage) {
                    return;
                }
                // An OK result with no data intent is treated as a camera capture: the saved
                // file's URI becomes the result and a media scan is broadcast so the gallery sees
                // it. A cancelled result passes null to the page.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // 没有返回数据时，使用拍照保存的文件
                if (result == null && data == null && resultCode == RESULT_OK) {
                    File file = new File(mCameraFilePath);
                    if (file.exists()) {
                        Uri imageContentUri = Uri.fromFile(file);
                        if (null != imageContentUri) {
                            result = imageContentUri;
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageContentUri);
                            sendBroadcast(mediaScanIntent);
                        }
                    }
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case 24:
                // Request 24 reloads the sell-car intro on OK and sets isTwiceLoading, so the next
                // back press closes the screen.
                if (RESULT_OK == resultCode) {
                    isTwiceLoading = true;
                    wvView.loadUrl(Global.urlConfig.getUrl_help_sell_car_intro());// 卖车服务入口
                }

                break;
        }
    }


    public final void goToMarketFragment(String marketType) {
        // After 500 ms a local "home" broadcast is sent and this screen finishes.
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(WebViewActivity.this).sendBroadcast(new Intent("home"));
                finish();
            }
        }, 500L);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        //登录成功后把用户信息回调给H5
         if (null != mSchemeUtils && !"".equals(mSchemeUtils.getCBKEY())) {
            // After a login event, user info is sent to the page only when the scheme helper holds
            // a non-empty callback key.
            dealJsBridgeUxinH5Login(mSchemeUtils.getCBKEY());
        }
    }


    /**
     * 登录完成获取用户信息
     * <p>
     * 该方法用于用户登录完成后, 由H5页面获取用户信息。
     */
    public final void dealJsBridgeUxinH5Login(String cbk) {
        // A logged-out user gets empty strings for every field. The JSON is placed inside single
        // quotes in the javascript: call, and it runs only when the current URL passes the
        // own-host check.
        boolean islogin = UserUtils.isLogin();
        String uxinkey = "";
        String uxinx = "";
        String userid = "";
        String mobile = "";
        if (islogin) {
            uxinkey = CommonGlobal.userinfo.getU();
            uxinx = CommonGlobal.userinfo.getX();
            userid = CommonGlobal.userinfo.getUserid();
            mobile = CommonGlobal.userinfo.getMobile();
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("u", uxinkey);
            jo.put("x", uxinx);
            jo.put("uid", userid);
            jo.put("tel_num", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String values = jo.toString();
        if (!TextUtils.isEmpty(values)) {
            String userCallBack = "javascript:window.UxJsBridge.CallBack('" + cbk + "', '" + values + "');";
            if (wvView != null && X5ProgressWebView.isOwnHost(wvView.getUrl()))
                wvView.loadUrl(userCallBack);
        }
    }


    /**
     * 发起支付回调：H5页面发起微信支付后，由APP通知支付结果。
     */
    public final void dealJsBridgeWx(int code,String msg) {

        // Reports a payment outcome through the scheme helper's callback key: code 0 with a
        // success message, or the PayManager failure code with a failure message.
        JSONObject jo = new JSONObject();
        try {
            jo.put("code", code);
            jo.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String values = jo.toString();
        if (!TextUtils.isEmpty(values)) {
            String userCallBack = "javascript:window.UxJsBridge.CallBack('" + mSchemeUtils.getCBKEY() + "', '" + values + "');";
            wvView.loadUrl(userCallBack);
        }
    }

    /**
     * 获取顶部安全区高度，回调给H5页面（最大80）
     */

    public final void dealJsBridgeThc() {

        // Sends the top safe inset capped at 80; for example, an inset of 96 sends 80 and an inset
        // of 60 sends 60. Nothing is sent when the status bar manager is null.
        JSONObject jo = new JSONObject();
        try {
            if (null == mStatusBarManager){
                return;
            }
            if (mStatusBarManager.getSafeInsetTop() > 80){
                jo.put("height", 80);
            }else {
                jo.put("height", mStatusBarManager.getSafeInsetTop());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String values = jo.toString();
        if (!TextUtils.isEmpty(values)) {
            String userCallBack = "javascript:window.UxJsBridge.CallBack('" + mSchemeUtils.getCBKEY() + "', '" + values + "');";
            wvView.loadUrl(userCallBack);
        }
    }

    public final boolean isWXAppInstalledAndSupported() {
        // Payment needs WeChat installed with an API level at least PAY_SUPPORTED_SDK_INT.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return sIsWXAppInstalledAndSupported;
    }

    public PayManager payManager;

    public final void requestWx_pay(String info) {
        // The decoded pay JSON fills the WeChat pay request, with the package value fixed to
        // "Sign=WXPay". Both callbacks report to the page, a parse error is only printed, and a
        // missing WeChat shows a toast instead.
        if (isWXAppInstalledAndSupported()) {
            try {
                Gson gson = new Gson();
                final UxinWXPay uxinWXPay = gson.fromJson(info, UxinWXPay.class);
                payManager.payWechat(getThis(), uxinWXPay.getAppid(), uxinWXPay.getPartnerid(), uxinWXPay.getPrepayid(), "Sign=WXPay", uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        dealJsBridgeWx(0,"支付成功");
                    }

                    @Override
                    public void onFail(Object result, int code) {
                        dealJsBridgeWx(code,"支付失败");
                    }
                });
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        } else {
            XinToast.showMessage("请安装微信后再支付");
        }
    }

    /**
     * 拨打电话
     */
    public final void makePhoneCall() {
        // A comma after index 0 opens the recorded-consult window, passing the text after the
        // first comma and the full string; for example, "111,222" gives "222". A number without a
        // comma, or with a leading comma, is dialled directly.
        if (phoneNumber.indexOf(",") > 0) {//录音弹窗
            String consultPhone = phoneNumber.substring(phoneNumber.indexOf(",") + 1);
            CallConsultWondowUtils.initCallConsultWindow(getThis(), consultPhone, phoneNumber);
        } else {
            //调起拨号
            PhoneCallCommonUtils.callPhone(getThis(), phoneNumber);
        }
    }

    /**
     * 拨打电话权限
     */

    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        // Dials at once when CALL_PHONE is held. Otherwise it requests the permission with code 2,
        // which matches the annotation above.
        boolean hasCameraPerms = EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
        if (hasCameraPerms) {
            makePhoneCall();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    public String getPid() {
        // Fixed page id, used as the login source in several login bundles and as the from_pid for
        // car detail.
        return "u2_156";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Looks up the stored cash record for the user's mobile on a background thread. A record with
     * non-empty data sets is_first_cash to true before routing to the cash screen, and the weak
     * reference skips routing once the activity is gone.
     */
    public static class MyTask extends AsyncTask<Void, Void, DBConvertCashBean> {
        public WeakReference<WebViewActivity> mWebViewActivity;
        public MyTask(WebViewActivity webViewActivity) {
            mWebViewActivity = new WeakReference<>(webViewActivity);
        }
        @Override
        public DBConvertCashBean doInBackground(Void... params) {
            return ConvertCashDao.getInstance().findById(CommonGlobal.userinfo.getMobile());
        }

        @Override
        public void onPostExecute(DBConvertCashBean dbConvertCashBean) {
            WebViewActivity webViewActivity = mWebViewActivity.get();
            if (webViewActivity != null) {
                Intent intent = new Intent();
                if (dbConvertCashBean != null && !TextUtils.isEmpty(dbConvertCashBean.getData())) {
                    intent.putExtra("is_first_cash",true);
                } else {
                    intent.putExtra("is_first_cash",false);
                }
                XRouterUtil xRouterUtil = XRouterUtil.factory(webViewActivity.getThis(), XRouterConstant.getUri("ConvertCash", "/ConvertCash"), intent);
                xRouterUtil.overridePendingTransition(R.anim.fragment_in_anim, R.anim.fragment_out_anim);
                xRouterUtil.start();
            }
        }
    }
}
