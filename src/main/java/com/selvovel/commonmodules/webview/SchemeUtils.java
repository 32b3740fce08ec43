/*
 * Connects a web page shown in a WebView to native app features: screen navigation, login state,
 * payments, sharing, chat, calendar reminders and photo upload. shouldOverrideUrlLoading catches
 * URLs with the jsbridgeuxinh5 scheme, and checkJsBridge switches on the URL host and reads query
 * parameters. Each host either starts a native screen, calls the hosting BaseWebViewActivity for
 * work that must run in the main process, or notifies an optional ISchemeParamsListener. Results
 * go back to the page through jsCallback, which loads a javascript: URL calling
 * window.UxJsBridge.CallBack with a callback key and a JSON string. mCBKEY holds the key of the
 * latest bridge URL and is the reply target for results that do not carry their own key. The
 * activity must pass its own onActivityResult to this class so that camera and gallery results get
 * uploaded.
 */
package com.selvovel.commonmodules.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPayment;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.BillPaymentCallback;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankConsumeMsg;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLBankType;
import com.dalvonor.mob.bank.gateway.pay.sdk.api.model.BLEnvType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelor.fusedpay.entity.FusedPayRequest;
import com.belnelor.fusedpay.sdk.FusedPayApiFactory;
import com.belnelor.fusedpay.utils.LogUtil;
import com.sankuai.waimai.router.Router;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;
import com.solrino.event.jsevent.KqResultEvent;
import com.solrino.event.main.service.IMainService;
import com.solrino.event.user.LoginSuccessEvent;
import com.solrino.lib.bean.ShareBean;
import com.solrino.lib.share.ShareAllUtils;
import com.solrino.lib.share.UxinShareListener;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OpenAppLinkData;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.bean.UxinWXPay;
import com.selvovel.commonmodules.bean.WorldCupShareBean;
import com.selvovel.commonmodules.global.CarMarketConstant;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.pay.BankPayResultUtils;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.CropImageUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.FingerprintPermissionUitls;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.ImageUriUtils;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.commonmodules.utils.LocalCalendarEventUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.imagetools.PathUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.schemeinterface.ISchemeParamsListener;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.appupdate.common.utils.GsonUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.IStatusLayout;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

/**
 * All state is per instance and tied to the one activity, WebView and status layout given to the
 * constructor; only the two request codes are static.
 */
public class SchemeUtils {

    /**
     * These are the two request codes that onActivityResult switches on, so the camera and gallery
     * values must stay different from each other.
     */
    private static final int REQUEST_CODE_FOR_TAKE_PHOTO = 0x32C;
    private static final int REQUEST_CODE_FOR_CHOOSE_PICTURE = 0X32D;

    /**
     * Used only by the remind host, which drops a repeated remind URL that arrives within the
     * guard's interval.
     */
    public FastClickUtils mFastClickUtils = new FastClickUtils();
    /**
     * Rewritten by every checkJsBridge call, and set to null when the URL has no cbkey. Some
     * replies are not passed a key (remind, photo upload and KqResultEvent) and answer to this
     * value when they finish. A newer bridge URL that arrives first therefore changes where they
     * reply.
     */
    public String mCBKEY = "";
    /**
     * Set only by the goBackToNative host. The activity reads it through isGoBackToNative and
     * resets it with clearGoBackToNative.
     */
    public boolean mGoBackToNative = false;
    /**
     * Taken from the activity when the object is built. The apptranspointtoweb host reads it
     * again. The login, gohalfpage, enterim and openDetectionDetail hosts read extras from it.
     */
    public Intent mIntent;

    /**
     * Set to the output Uri just before the camera intent starts. onActivityResult reads it back
     * for REQUEST_CODE_FOR_TAKE_PHOTO, because the capture result intent is not used for the file
     * location.
     */
    public Uri mUriTakePhoto;
    public BaseWebViewActivity mActivity;
    public WebView mWebView;
    public IStatusLayout mStatusViewManager;
    /**
     * title, remindUrl and remindStartTime are rewritten from the title, url and stime parameters
     * of every bridge URL. setRemindEvent reads these fields, so it always uses the values of the
     * last URL handled.
     */
    public String title;
    public String remindUrl;
    public String remindStartTime;
    /**
     * Set only by requestCarDetailToIM's callback, so that a type-2 response arriving after a
     * type-1 one does not open the chat a second time.
     */
    public boolean hasDealWithLocalData = false;

    /**
     * Optional. Every host that forwards to it checks for null first, so without a listener those
     * hosts do nothing. It is set through setOnGetShareParamsListener.
     */
    public ISchemeParamsListener iSchemeParamsListener;

    /**
     * Registers with EventBus so that onOneKeyLoginEvent receives KqResultEvent. The intent is
     * read once here; most hosts use this copy and do not ask the activity again.
     */
    public SchemeUtils(BaseWebViewActivity activity, WebView webView, IStatusLayout statusManager) {
        mActivity = activity;
        mWebView = webView;
        mStatusViewManager = statusManager;
        mIntent = mActivity.getIntent();
        EventBusUtils.register(this);
    }

    /**
     * Returning true tells the WebView the URL is handled, so it does not navigate. A bridge URL
     * is always handled, but it is only acted on when the page currently shown is on an own host.
     * Null or empty input, or no activity or WebView, returns false and leaves loading to the
     * WebView.
     */
    public boolean shouldOverrideUrlLoading(String url) {
        if (mActivity == null || mWebView == null || TextUtils.isEmpty(url) || Uri.parse(url) == null) {
            return false;
        }
        if ("jsbridgeuxinh5".equals(Uri.parse(url).getScheme())) {
            // This checks the URL of the page now loaded in the WebView, not the bridge URL
            // itself.
            if (X5ProgressWebView.isOwnHost(mWebView.getUrl())) {
                checkJsBridge(url);
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every known query parameter up front, whichever host is chosen; a missing parameter
     * comes back as null. The switch on the host then picks one action. A host with no matching
     * case does nothing and gets no reply.
     */
    public final void checkJsBridge(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String priceMin = uri.getQueryParameter("pricemin");
        String priceMax = uri.getQueryParameter("pricemax");
        String carid = uri.getQueryParameter("carid");
        String artid = uri.getQueryParameter("artid");
        String amid = uri.getQueryParameter("amid");

        // Several hosts read cbkey from uri again inside their callbacks instead of using mCBKEY.
        // Their async replies therefore stay tied to this URL even if mCBKEY changes before they
        // finish.
        mCBKEY = uri.getQueryParameter("cbkey");
        String payInfo = uri.getQueryParameter("pay_info");
        String aliOrderInfo = uri.getQueryParameter("aliorder_info");
        String platform = uri.getQueryParameter("platform");
        String type = uri.getQueryParameter("type");
        title = uri.getQueryParameter("title");
        String shareContent = uri.getQueryParameter("shareContent");
        String imgUrl = uri.getQueryParameter("imgUrl");

        String marketInfo = uri.getQueryParameter("marketInfo");

        String shareParams = uri.getQueryParameter("share_params");

        String qipaoList = uri.getQueryParameter("qipaoList");
        String firstCatype = uri.getQueryParameter("first_Catype");
        String secondCatype = uri.getQueryParameter("second_Catype");
        String thridCatype = uri.getQueryParameter("thrid_Catype");

        String targetUrl = uri.getQueryParameter("targetUrl");
        String state = uri.getQueryParameter("state");
        String show_share = uri.getQueryParameter("show_share");
        String progress = uri.getQueryParameter("progress");
        String hideloading = uri.getQueryParameter("hideloading");
        String hidevr = uri.getQueryParameter("hidevr");
        String business_type = uri.getQueryParameter("business_type");
        String text = uri.getQueryParameter("text");
        String pageId = uri.getQueryParameter("pageId");
        String isShow = uri.getQueryParameter("isShow");
        String carId = uri.getQueryParameter("carId");
        String cityId = uri.getQueryParameter("cityId");
        String stime = uri.getQueryParameter("stime");
        String urlParam = uri.getQueryParameter("url");
        String pageType = uri.getQueryParameter("pageType");
        String pageInfo = uri.getQueryParameter("pageInfo");
        String carMsg = uri.getQueryParameter("carMsg");
        // These are kept in fields for setRemindEvent, which the remind host calls further down in
        // this same method.
        remindStartTime = stime;
        remindUrl = urlParam;

        // A URL without a host is mapped to an empty string, which matches no case, so switching
        // on a null String cannot throw.
        switch (host == null ? "" : host) {
            // Only non-empty price bounds are copied into the search bean. The bean goes to the
            // main_activity service through the router, and if that service is not found nothing
            // happens.
            case "carlist":
                SearchForHotKeywordBean searchForHotKeywordBean = new SearchForHotKeywordBean();
                SearchForHotKeywordBean.ParamBean paramBean = searchForHotKeywordBean.new ParamBean();
                if (!TextUtils.isEmpty(priceMin)) {
                    paramBean.setPricemin(priceMin);
                }
                if (!TextUtils.isEmpty(priceMax)) {
                    paramBean.setPricemax(priceMax);
                }
                searchForHotKeywordBean.setParam(paramBean);
                IMainService mainService = Router.getService(IMainService.class, "main_activity");
                if (mainService != null) {
                    mainService.checkInstanceOfMainActivity(Utils.getApp().getApplicationContext(), searchForHotKeywordBean);
                }
                break;
            // Replies straight away with the current login fields, putting the mobile number under
            // the key "mobile". When no user is logged in, every field is an empty string.
            case "islogin":
                dealJsBridgeUxinH5Login("mobile", uri.getQueryParameter("cbkey"));
                break;
            // In the main process, loginAndRun sends the login reply once login finishes. In any
            // other process, the cbkey and bundle go to the activity, which does the work there.
            case "login":
                Bundle bundle = new Bundle();
                bundle.putString("login_from_activity", "");
                bundle.putString("login_from_ss", "");
                // If the intent has no webview_url_vr extra it defaults to false, so origin is
                // only added for pages opened with that flag.
                if (mIntent.getBooleanExtra("webview_url_vr", false)) {
                    bundle.putString("origin", "vr");
                }
                if (isInMainProcess()) {
                    UserUtils.loginAndRun(mActivity, bundle, new Runnable() {
                        @Override
                        public void run() {
                            dealJsBridgeUxinH5Login("mobile", uri.getQueryParameter("cbkey"));
                        }
                    });
                } else {
                    loginAndRunOnMainProcess(uri.getQueryParameter("cbkey"), bundle);
                }
                break;
            // Resets CarMarketConstant.SS_TITLE_FROM before routing. carid, amid and artid are
            // passed as they are, including as null when the URL leaves them out.
            case "cardetail":
                CarMarketConstant.SS_TITLE_FROM = "";
                Intent intentCarDetail = new Intent();
                intentCarDetail.putExtra("car_id", carid);
                intentCarDetail.putExtra("amid", amid);
                intentCarDetail.putExtra("artid", artid);

                XRouterUtil xRouterUtil = XRouterUtil.factory(mActivity, XRouterConstant.getUri("carDetail", "/carDetail"), intentCarDetail);
                xRouterUtil.overridePendingTransition(2130771982, 2130772018);
                xRouterUtil.start();
                break;
            case "wxpay":
                requestWx_pay(payInfo, uri.getQueryParameter("cbkey"));
                break;
            // Does nothing unless shareContent is non-empty. platform and type must be integers: a
            // null or non-numeric value throws NumberFormatException, which is caught, so nothing
            // is shared and the page gets no reply. For example, platform=1 and type=2 calls
            // shareToWX(1, 2, ...).
            case "wxshare":
                if (!TextUtils.isEmpty(shareContent)) {
                    try {
                        shareToWX(Integer.parseInt(platform), Integer.parseInt(type), title, shareContent, imgUrl, targetUrl, uri.getQueryParameter("cbkey"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // In the main process: with no carid, business_type "1" opens chat from the car_detail
            // extra, "0" opens a general chat carrying text, and any other value does nothing.
            // With a carid, the car detail is fetched first. In another process, the cbkey and
            // carid go to the activity.
            case "enterim":
                String autoSendMessage = uri.getQueryParameter("text");
                if (isInMainProcess()) {
                    if (TextUtils.isEmpty(carid)) {
                        if ("1".equals(business_type)) {
                            toChatFromCarDetail(uri.getQueryParameter("cbkey"));
                        } else if ("0".equals(business_type)) {
                            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                                Router.getService(IEaseNotify.class, "ease_notify").startHXFromMarketOrHome(mActivity, "", "", text, "", "1", null);
                            }
                        }
                    } else {
                        requestCarDetailToIM(carid, autoSendMessage);
                    }
                } else {
                    requestCarDetailToIMOnMainProcess(uri.getQueryParameter("cbkey"), carid);
                }
                break;
            // A repeat that the fast-click guard catches returns without a reply to the page.
            case "remind":
                if (mFastClickUtils.isFastDoubleClick()) {
                    return;
                }
                setRemindEvent();
                break;
            // The activity is finished first, and then the listener is told.
            case "exitwebview":
                mActivity.finish();
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onExitWebView();
                }
                break;
            case "goBackToNative":
                mGoBackToNative = true;
                break;
            // Reads the car_detail parcelable from the starting intent. In the main process it
            // routes straight to the half page, using the half intro URL with the car id appended.
            // Otherwise only car_id is put in a Bundle and passed to the activity.
            case "gohalfpage":
                if (mIntent != null) {
                    CarParamInfoBean vehicleDetailInfoBean = mIntent.getParcelableExtra("car_detail");

                    if (isInMainProcess()) {
                        Intent halfCarIntent = new Intent();
                        halfCarIntent.putExtra("car_id", vehicleDetailInfoBean.getCarid());
                        halfCarIntent.putExtra("webview_goto_url", URLConfig.instance(mActivity).getUrl_half_jinrong_intro() + vehicleDetailInfoBean.getCarid());
                        halfCarIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                        XRouterUtil halfCarRouter = XRouterUtil.factory(mActivity, XRouterConstant.getUri("webviewhalfcar", "/webviewhalfcar"), halfCarIntent);
                        halfCarRouter.overridePendingTransition(2130771982, 2130772018);
                        halfCarRouter.start();
                    } else {
                        Bundle halfCarBundle = new Bundle();
                        halfCarBundle.putString("car_id", vehicleDetailInfoBean.getCarid());
                        gotoHalfCarWebViewOnMainProcess(halfCarBundle);
                    }
                }

                break;
            // jsChoosePic treats state "2" as the gallery. Any other value, including none, opens
            // the camera.
            case "choosepic":
                jsChoosePic(state);
                break;
            // This host and the ones after it, up to statusbarheight, give the listener the raw
            // query strings and leave them unparsed.
            case "nativeshare":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onShareParams(show_share, shareParams);
                }
                break;
            case "hideapploading":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onVrProgressShow(hideloading);
                }
                break;
            // The activity's intent is read again and stored in mIntent, so later hosts also see
            // it. Missing view extras default to 0, and an outangle of 0 is reported to the page
            // as 31.
            case "apptranspointtoweb":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onVrWebLoadComplete();
                    mIntent = mActivity.getIntent();
                    dealJsBridgeUxinH5VR(mIntent.getFloatExtra("vPoint", 0), mIntent.getFloatExtra("hPoint", 0), mIntent.getFloatExtra("fPoint", 0), mIntent.getIntExtra("outangle", 0), uri.getQueryParameter("cbkey"));
                }
                break;
            case "hidenativevr":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onHideNative(hidevr);
                }
                break;
            case "transprogresstoapp":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onVrProgress(progress);
                }
                break;
            case "statusbarheight":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onGetStatusBarHeight();
                }
                break;
            case "pagetogglechange":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onPageToggleChange(pageId);
                }
                break;
            case "showloading":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onShowLoading(isShow);
                }
                break;
            // The public-data payload is built here only in the main process. Otherwise the
            // activity is asked to do it with the same cbkey.
            case "getpublicdata":
                if (isInMainProcess()) {
                    dealJsBridgeUxinH5Params(uri.getQueryParameter("cbkey"));
                } else {
                    getPublicDataOnMainProcess(uri.getQueryParameter("cbkey"));
                }
                break;
            case "setiostitle":
                break;
            case "appdetailshare":
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onShareFromH5(title, shareContent, imgUrl, targetUrl, carId, cityId, carMsg);
                }
                break;
            case "openapppagevc":
                if ("3".equals(pageType)) {
                }
                if (iSchemeParamsListener != null) {
                    iSchemeParamsListener.onOpenAppPage(pageType, pageInfo);
                }
                break;
            // marketInfo is parsed as OpenAppLinkData. A parse failure or a null value is caught
            // or skipped, so nothing opens. The artid is taken only when ext and statistics are
            // both present.
            case "openCarMarket":
                try {
                    String artidFromH5 = "";
                    OpenAppLinkData openAppLinkData = U2Gson.getInstance().fromJson(marketInfo, OpenAppLinkData.class);
                    if (openAppLinkData != null && openAppLinkData.getExt() != null && openAppLinkData.getExt().getStatistics() != null) {
                        artidFromH5 = openAppLinkData.getExt().getStatistics().getArtid();
                    }
                    // Nothing happens unless intercept is exactly "1".
                    if (openAppLinkData != null && "1".equals(openAppLinkData.getIntercept())) {
                        // The yichengpaypag flag is checked before to_carlist_type. When it is
                        // set, the method returns before any list type is looked at.
                        if (openAppLinkData.isYichengpaypag()) {
                            goToMarketFragment("isyichengpaypage");
                            return;
                        }
                        // Each to_carlist_type value sends a different broadcast action. For
                        // example, "2" leads to goToMarketFragment("ischaozhi"), which also
                        // finishes this activity after a delay.
                        if ("1".equals(openAppLinkData.getTo_carlist_type())) {
                            goToMarketFragment("isVideoCheck");
                        } else if ("2".equals(openAppLinkData.getTo_carlist_type())) {
                            goToMarketFragment("ischaozhi");
                        } else if ("3".equals(openAppLinkData.getTo_carlist_type())) {
                            goToMarketFragment("gomarket");
                        } else {
                            // The event label joins the fixed prefix and the artid. With artid
                            // "55" it becomes "car_baodian_detail#artid=55", and when no artid was
                            // found it ends at "artid=".
                            String ser = "artid=";
                            SSEventUtils.sendGetOnEventUxinUrl("c", "car_baodian_detail" + "#" + ser + artidFromH5, "");
                            XRouterUtil marketRouter = XRouterUtil.factory(mActivity, XRouterConstant.getUri("independentMarket", "/independentMarket"));
                            marketRouter.putExtra("OpenAppLinkData", openAppLinkData);
                            marketRouter.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Success is always reported to the page as resultStatus 9000. A failure passes on
            // whatever status PayManager gives.
            case "alipay":
                PayManager.getInstance().payAli(mActivity, aliOrderInfo, new PayManager.OnPayCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        dealJsBridgeAlipay(9000, uri.getQueryParameter("cbkey"));
                    }

                    @Override
                    public void onFail(Object result, int status) {
                        dealJsBridgeAlipay(status, uri.getQueryParameter("cbkey"));
                    }
                });
                break;
            // This host reads "platForm" and "mpayInfo", which are separate parameters from the
            // "platform" and "pay_info" read above.
            case "kqpay":
                String platForm = uri.getQueryParameter("platForm");
                String standardPayInfo = uri.getQueryParameter("mpayInfo");
                invokeFusedPaySDK(platForm, standardPayInfo, uri.getQueryParameter("cbkey"));
                break;
            // The bank payload is read from "payInfo", not from "pay_info" as the wxpay host does.
            case "kqbankpay":
                String kqBankPayInfo = uri.getQueryParameter("payInfo");
                String bankId = uri.getQueryParameter("bankid");
                kqBankPay(kqBankPayInfo, bankId, uri.getQueryParameter("cbkey"));
                break;
            // qipaoList is parsed into bubble beans. If it is empty or fails to parse, the list
            // stays empty, and the market still opens with no bubbles.
            case "openCarMarketList":
                ArrayList<BubbleBean> qipaoListTemp = new ArrayList<>();
                try {
                    if (!StringUtils.isEmpty(qipaoList)) {
                        qipaoListTemp = GsonUtils.getGson().fromJson(qipaoList, new TypeToken<ArrayList<BubbleBean>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                XRouterUtil marketRouter = XRouterUtil.factory(mActivity, XRouterConstant.getUri("independentMarket", "/independentMarket"));
                SearchParamBean searchParamBean = new SearchParamBean(null, qipaoListTemp);
                marketRouter.putExtra("key_search_param_bean", searchParamBean);
                marketRouter.start();
                break;
            // Each of the three catype parameters becomes a number only if it is present and all
            // digits. Otherwise it is -1: "12" gives 12, while "a1" or a missing value gives -1. A
            // digit string too long for an int makes parseInt throw, which is caught, and no
            // report opens.
            case "openDetectionDetail":
                if (mIntent != null) {
                    try {
                        PhoneCallNeedParamBean phoneCallNeedParamBean = mIntent.getParcelableExtra("phone_param");
                        DetailCarViewBean detailCarViewBean = U2Gson.getInstance().fromJson(mIntent.getStringExtra("detail_car_view"), DetailCarViewBean.class);
                        Intent checkReportIntent = new Intent();
                        int carCheckDataDaohanId = 0;
                        checkReportIntent.putExtra("detail_car_view", U2Gson.getInstance().toJson(detailCarViewBean));
                        checkReportIntent.putExtra("phone_param", phoneCallNeedParamBean);
                        carCheckDataDaohanId = !TextUtils.isEmpty(firstCatype) && TextUtils.isDigitsOnly(firstCatype) ? Integer.parseInt(firstCatype) : -1;
                        checkReportIntent.putExtra("car_check_data_daohan_id", carCheckDataDaohanId);
                        carCheckDataDaohanId = !TextUtils.isEmpty(secondCatype) && TextUtils.isDigitsOnly(secondCatype) ? Integer.parseInt(secondCatype) : -1;
                        checkReportIntent.putExtra("car_check_data_daohan_flaw_group_id", carCheckDataDaohanId);
                        carCheckDataDaohanId = !TextUtils.isEmpty(thridCatype) && TextUtils.isDigitsOnly(thridCatype) ? Integer.parseInt(thridCatype) : -1;
                        checkReportIntent.putExtra("car_check_data_daohan_flaw_child_id", carCheckDataDaohanId);
                        // Always true on this route, whatever the car data contains.
                        checkReportIntent.putExtra("has_set_record_time", true);
                        if (detailCarViewBean != null) {
                            checkReportIntent.putExtra("car_name", detailCarViewBean.getCarname());
                            checkReportIntent.putExtra("car_id", detailCarViewBean.getCarid());
                            checkReportIntent.putExtra("city_id", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
                            checkReportIntent.putExtra("ask_price", detailCarViewBean.getIs_show_ask_price());
                            checkReportIntent.putExtra("is_jinrong_tehui", "1".equals(detailCarViewBean.getIs_jr_th()));
                        }
                        XRouterUtil checkReportRouter = XRouterUtil.factory(mActivity, XRouterConstant.getUri("checkReport", "/checkReport"), checkReportIntent);
                        checkReportRouter.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds the request from the platform, the payload and a callback scheme id that names the
     * result activity's class, then hands it to a pay API created for this activity. No reply goes
     * to the page from this method.
     */
    public final void invokeFusedPaySDK(String platForm, String standardPayInfo, String cbKey) {
        FusedPayRequest payRequest = new FusedPayRequest();
        payRequest.setPlatform(platForm);
        payRequest.setMpayInfo(standardPayInfo);
        payRequest.setCallbackSchemeId("com.selvovel.commonmodules.pay.PayKqResultActivity");
        FusedPayApiFactory.createPayApi(mActivity).pay(payRequest);
    }

    /**
     * Bank payment: the SDK is started, payInfo is parsed into a consume message, and bankId is
     * mapped to a bank type. An empty or unknown bankId means no payment starts and the page gets
     * no reply. Parse errors are caught.
     */
    public final void kqBankPay(String payInfo, String bankId, String cbkey) {
        // Runs on every payment, so the SDK is started before startPayment even on the first call.
        initBankPaySDK();
        try {
            BLBankConsumeMsg blBankConsumeMsg = GsonUtils.fromJson(payInfo, BLBankConsumeMsg.class);
            if (!StringUtils.isEmpty(bankId)) {
                BLBankType blBankType = getBankType(bankId);
                if (blBankType != null) {
                    BillPayment.startPayment(mActivity, blBankConsumeMsg, blBankType, new BillPaymentCallback() {
                        @Override
                        public void onSuccess(String data) {
                            dealJsBridgekqpay(data, cbkey);
                            Toast.makeText(mActivity, "正在跳转", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailed(String data) {
                            dealJsBridgekqpay(data, cbkey);
                            Toast.makeText(mActivity, BankPayResultUtils.getErrorMsg(data), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel(String data) {
                            dealJsBridgekqpay(data, cbkey);
                            Toast.makeText(mActivity, BankPayResultUtils.getErrorMsg(data), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always starts up in the production environment. The SDK's debug mode follows
     * LogUtil.isDebug.
     */
    public final void initBankPaySDK() {
        BillPayment.startUp(mActivity, BLEnvType.ENV_TYPE_PRODUCTION);
        BillPayment.setDebugMode(LogUtil.isDebug);
    }

    /**
     * bankId must not be null, because equals is called on it; kqBankPay checks it is non-empty
     * first. Only the six listed bank types match, and any other id returns null.
     */
    public final BLBankType getBankType(String bankId) {
        if (bankId.equals(BLBankType.BANK_TYPE_ABC.getBankID())) {
            return BLBankType.BANK_TYPE_ABC;
        } else if (bankId.equals(BLBankType.BANK_TYPE_BOC.getBankID())) {
            return BLBankType.BANK_TYPE_BOC;
        } else if (bankId.equals(BLBankType.BANK_TYPE_CCB.getBankID())) {
            return BLBankType.BANK_TYPE_CCB;
        } else if (bankId.equals(BLBankType.BANK_TYPE_CMB.getBankID())) {
            return BLBankType.BANK_TYPE_CMB;
        } else if (bankId.equals(BLBankType.BANK_TYPE_ICBC.getBankID())) {
            return BLBankType.BANK_TYPE_ICBC;
        } else if (bankId.equals(BLBankType.BANK_TYPE_PAB.getBankID())) {
            return BLBankType.BANK_TYPE_PAB;

        }
        return null;
    }

    /**
     * Compares the current process name with the main process name. A null or empty name counts as
     * not main, so callers take the path that hands work to the activity.
     */
    public final boolean isInMainProcess() {
        String processName = ApkUtils.getCurProcessName(Utils.getApp().getApplicationContext());
        return !TextUtils.isEmpty(processName) && "com.solrino.usedcar".equals(processName);
    }

    /**
     * This method and the three below pass the work to the activity. With no activity, the request
     * is dropped and the page gets no reply.
     */
    public final void gotoHalfCarWebViewOnMainProcess(Bundle bundle) {
        if (mActivity != null) {
            mActivity.gotoHalfCarWebViewOnMainProcess(bundle);
        }
    }

    public final void loginAndRunOnMainProcess(String cbKey, Bundle bundle) {
        if (mActivity != null) {
            mActivity.loginAndRunOnMainProcess(cbKey, bundle);
        }
    }

    public final void getPublicDataOnMainProcess(String cbKey) {
        if (mActivity != null) {
            mActivity.getPublicDataOnMainProcess(cbKey);
        }
    }

    public final void requestCarDetailToIMOnMainProcess(String cbKey, String carid) {
        if (mActivity != null) {
            mActivity.requestCarDetailToIMOnMainProcess(cbKey, carid);
        }
    }

    /**
     * Builds the key-value map the chat service needs from a fetched car detail, adds a
     * consultation record, and opens chat. A null detail returns at once, so a failed or empty
     * fetch opens nothing.
     */
    public final void toChatFromH5(DetailCarViewBean detailCarViewBean, String autoSendMessage) {

        if (detailCarViewBean == null) {
            return;
        }

        // When a key is put again later, the earlier value is replaced. Only the last carpic set
        // below stays.
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        if (!TextUtils.isEmpty(autoSendMessage)) {
            map.put("auto_send_message", autoSendMessage);
        }
        map.put("userid", detailCarViewBean.getIm_username());
        map.put("skill_name", detailCarViewBean.getIm_is_ext_queuename());
        map.put("car_city", detailCarViewBean.getCityname());
        if (detailCarViewBean.getDealer_data() != null) {
            map.put("username", detailCarViewBean.getDealer_data().getDealername());
        }
        // im_user_type 1 maps to "1", and any other value maps to "2".
        if (1 == detailCarViewBean.getIm_user_type()) {
            map.put("usertype", "1");
        } else {
            map.put("usertype", "2");
        }

        map.put("carid", detailCarViewBean.getCarid());
        // purchase gets the same is_zg_car value, under a second key.
        map.put("is_zg_car", detailCarViewBean.getIs_zg_car());
        map.put("purchase", detailCarViewBean.getIs_zg_car());

        map.put("carname", detailCarViewBean.getCarname());
        // Made of the year taken from the registration date, then " | ", then the mileage.
        map.put("yeaermilege", TimeUtils.changeDateToYear(detailCarViewBean.getRegist_date()) + " | " + detailCarViewBean.getMileage());

        if (detailCarViewBean.getPic() != null && !TextUtils.isEmpty(detailCarViewBean.getPic().getPic_src())) {
            map.put("carpic", detailCarViewBean.getPic().getPic_src());
        }

        // When the car is VR and has at least one closed image, the first closed image replaces
        // the main picture as carpic.
        if (detailCarViewBean.isVR() && detailCarViewBean.getDetailCarVRBean() != null && detailCarViewBean.getDetailCarVRBean().getClosed() != null
                && detailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {
            map.put("carpic", detailCarViewBean.getDetailCarVRBean().getClosed().get(0));
        } else if (detailCarViewBean.getPic() != null && !TextUtils.isEmpty(detailCarViewBean.getPic().getPic_src())) {
            map.put("carpic", detailCarViewBean.getPic().getPic_src());
        }
        // isshowcarpic depends only on the main picture. A VR-only image still gives "0" here.
        if (detailCarViewBean.getPic() != null && !TextUtils.isEmpty(detailCarViewBean.getPic().getPic_src())) {
            map.put("isshowcarpic", "1");
        } else {
            map.put("isshowcarpic", "0");
        }
        // The item URL is the base URL, the hashed city id, and then "/che" + carid + ".html".
        // With carid "123" it ends in "/che123.html". An empty city id leaves "//che123.html".
        String iitemUrl = Global.urlConfig.imItemUrl() + "/" + hashidCityId(detailCarViewBean.getCityid()) + "/che" + detailCarViewBean.getCarid() + ".html";
        String str_textmessage =
                "您好，我在安途二手车看到您发的【" + detailCarViewBean.getBrandname() + detailCarViewBean.getSerialname() + detailCarViewBean.getModename() + "】，行驶【" +
                        detailCarViewBean.getMileage() + "】，售价【" + detailCarViewBean.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" +
                        iitemUrl;
        map.put("textmessage", str_textmessage);
        // "1" whenever a queue name is present, even an empty one; "0" only when it is null.
        if (detailCarViewBean.getIm_is_ext_queuename() != null) {
            map.put("to_skill", "1");
        } else {
            map.put("to_skill", "0");
        }
        map.put("pricer", detailCarViewBean.getPrice());
        map.put("origin", "WebViewActivity_SchemeUtils");
        map.put("origin_button", "");
        // Adds an online-consultation record for the car before chat opens, but only when there is
        // a car id.
        if (mIntent != null && !TextUtils.isEmpty(detailCarViewBean.getCarid())) {
            RecordConsultationUtil.requestAddRecord(detailCarViewBean.getCarid(),
                    RecordConsultationUtil.ZAIXIANZIXUN);
        }
        // If the ease_notify service is not registered, no chat opens. The map is built either
        // way.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(mActivity, map, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    EventBusUtils.post(new LoginSuccessEvent(true));
                }
            });
        }
    }

    /**
     * Opens chat from the car_detail extra of the starting intent. The map it builds depends on
     * whether the host activity's simple class name is ParameterConfigurationActivity.
     */
    public final void toChatFromCarDetail(String cbKey) {
        if (mIntent != null) {
            CarParamInfoBean vehicleDetailInfoBean = mIntent.getParcelableExtra("car_detail");
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("userid", vehicleDetailInfoBean.getIm_username());
            map.put("skill_name", vehicleDetailInfoBean.getIm_is_ext_queuename());
            map.put("car_city", vehicleDetailInfoBean.getCityname());
            map.put("username", vehicleDetailInfoBean.getUsername());
            map.put("usertype", vehicleDetailInfoBean.getUserType());
            map.put("carid", vehicleDetailInfoBean.getCarid());
            map.put("is_zg_car", vehicleDetailInfoBean.getIs_zg_car());
            map.put("purchase", vehicleDetailInfoBean.getIs_zg_car());
            map.put("carname", vehicleDetailInfoBean.getCarname());
            String inquiryCar =
                    TimeUtils.changeDateToYear(vehicleDetailInfoBean.getRegist_date()) + " | " + vehicleDetailInfoBean.getMileage();
            map.put("yeaermilege", inquiryCar);

            if (!TextUtils.isEmpty(vehicleDetailInfoBean.getToppic())) {
                map.put("isshowcarpic", "1");
            } else {
                map.put("isshowcarpic", "0");
            }

            if (!TextUtils.isEmpty(vehicleDetailInfoBean.getToppic())) {
                map.put("carpic", vehicleDetailInfoBean.getToppic());
            }
            // This branch builds its own text message from the car's im_url and adds the extra
            // keys that page needs. The other branch takes the message as given from the intent.
            if (mActivity != null && "ParameterConfigurationActivity".equals(mActivity.getClass().getSimpleName())) {
                String str_textmessage =
                        "您好，我在安途二手车看到您发的【" + vehicleDetailInfoBean.getBrandname() + vehicleDetailInfoBean.getSerialname() + vehicleDetailInfoBean.getModename() + "】，行驶【" +
                                vehicleDetailInfoBean.getMileage() + "】，售价【" + vehicleDetailInfoBean.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" +
                                vehicleDetailInfoBean.getIm_url();
                map.put("textmessage", str_textmessage);
                map.put("to_skill", vehicleDetailInfoBean.getIm_is_ext());
                if (TextUtils.isEmpty(vehicleDetailInfoBean.getMortgage_price())) {
                    map.put("pricer", vehicleDetailInfoBean.getPrice());
                } else {
                    // For example, a price P with a mortgage value M gives pricer "P 首付M". With no
                    // mortgage value it is just P.
                    map.put("pricer", vehicleDetailInfoBean.getPrice() + " 首付" + vehicleDetailInfoBean.getMortgage_price());
                }
                if (vehicleDetailInfoBean.isVr() ) {
                    map.put("is_vr", "1");
                }
                map.put("origin", "ParameterConfigurationActivity");
                map.put("trail_title", "您好，我对这辆车很感兴趣，想了解一下车的情况：");
                map.put("milege", vehicleDetailInfoBean.getMileage());
                map.put("item_url", vehicleDetailInfoBean.getIm_url());
                map.put("custom_text_message", "1");
            } else {
                // In this branch a logged-in user's LoginSuccessEvent is posted before chat opens,
                // as well as again on IM login success.
                if (UserUtils.isLogin()) {
                    EventBusUtils.post(new LoginSuccessEvent(true));
                }
                String str_textmessage = mIntent.getStringExtra("textmessage");
                map.put("textmessage", str_textmessage);
                if (vehicleDetailInfoBean.getIm_is_ext_queuename() != null) {
                    map.put("to_skill", "1");
                } else {
                    map.put("to_skill", "0");
                }
                map.put("pricer", vehicleDetailInfoBean.getPrice());
                map.put("origin", "WebViewActivity_SchemeUtils");
                map.put("origin_button", "");
                if (mIntent != null && !TextUtils.isEmpty(vehicleDetailInfoBean.getCarid())) {
                    RecordConsultationUtil.requestAddRecord(vehicleDetailInfoBean.getCarid(),
                            RecordConsultationUtil.ZAIXIANZIXUN);
                }
            }
            if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
                Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(mActivity, map, new LoginListener() {
                    @Override
                    public void onLoginIMSuccess() {
                        // The configuration activity answers the page with login info, putting the
                        // mobile number under "tel_num" for cbKey. Other activities only post
                        // LoginSuccessEvent.
                        if (mActivity != null && "ParameterConfigurationActivity".equals(mActivity.getClass().getSimpleName())) {
                            dealJsBridgeUxinH5Login("tel_num", cbKey);
                        } else {
                            EventBusUtils.post(new LoginSuccessEvent(true));
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the car detail by id and opens chat with the optional autoSendMessage. The callback
     * may run more than once with different type values. The flag is reset here so each call
     * starts fresh.
     */
    public final void requestCarDetailToIM(String carid, final String autoSendMessage) {
        hasDealWithLocalData = false;
        TreeMap<String, String> params = HttpSender.getVehicleDetailParams(Utils.getApp()
                .getApplicationContext(), carid, "");
        HttpSender.sendPost(Global.urlConfig.url_car_detail_view(), params, new HttpCallback() {
            @Override
            public void onSuccess(int type, String response) {
                // Once a type-1 response has been handled, a later type-2 one is skipped. A type-2
                // that arrives first is handled, and a type-1 after it is handled too. Failures
                // are ignored, so the page gets no reply.
                if (type == 1) {
                    hasDealWithLocalData = true;
                } else if (type == 2) {
                    if (hasDealWithLocalData) {
                        return;
                    }
                }
                try {
                    Type jsonType = new TypeToken<JsonBean<DetailCarViewBean>>() {
                    }.getType();
                    JsonBean<DetailCarViewBean> jsonObj = U2Gson.getInstance().fromJson(response,
                            jsonType);
                    DetailCarViewBean detailCarViewBean = jsonObj.getData();
                    toChatFromH5(detailCarViewBean, autoSendMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, Exception e, String msg) {
            }
        });
    }

    /**
     * The city id must be decimal digits: "201" becomes 201L before encoding. A non-numeric id
     * throws NumberFormatException up to the caller. Within requestCarDetailToIM that ends in its
     * catch, and no chat opens. An empty id returns "".
     */
    public final String hashidCityId(String cityId) {
        if (!TextUtils.isEmpty(cityId)) {
            String hashid = new Hashids().encode(Long.parseLong(cityId));
            return hashid;
        } else {
            return "";
        }
    }

    /**
     * Needs camera permission. Without it, the permission is requested with code 1640 and the
     * method returns, so the caller has to try again after it is granted.
     */
    public void takePhoto() {
        if (!EasyPermissions.hasPermissions(mActivity, FingerprintPermissionUitls.PERMS_CAMERA)) {
            EasyPermissions.requestPermissions(mActivity, "", 1640, FingerprintPermissionUitls.PERMS_CAMERA);
            return;
        }
        // The photo file is named in the app cache dir. FileUtils picks the Uri form by Android
        // version, and that Uri is stored for onActivityResult.
        File sdPath = new File(FileUtils.getCacheDir(mActivity), ImageUtils.getPhotoFileName());
        mUriTakePhoto = FileUtils.getFileUriByVerion(mActivity, sdPath);
        Intent getImageByCamera = new Intent();
        getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, the camera app gets read access to the Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUriTakePhoto);
        mActivity.startActivityForResult(getImageByCamera, REQUEST_CODE_FOR_TAKE_PHOTO);
    }

    /**
     * Does nothing, with no reply, unless title, url and start time are all non-empty. With no
     * network it replies -1. Without calendar permission it asks (code 1639) and returns with no
     * reply. Otherwise it adds the event and replies 1 on success or 0 on failure.
     */
    public void setRemindEvent() {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(remindUrl) || TextUtils.isEmpty(remindStartTime)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            dealJsBridgeRemind(-1, "没有网络");
            return;
        }
        if (!EasyPermissions.hasPermissions(mActivity, FingerprintPermissionUitls.PERMS_CALENDER)) {
            EasyPermissions.requestPermissions(mActivity, "", 1639, FingerprintPermissionUitls.PERMS_CALENDER);
            return;
        }
        boolean b = LocalCalendarEventUtils.addCalendarEvent(mActivity, title, TypeConversionUtils.string2Long(remindStartTime), remindUrl);
        dealJsBridgeRemind(b ? 1 : 0, "msg--remind");
    }

    /**
     * Must be called with the activity's results. Only the two request codes here are handled.
     * Both show the loading state, shrink the image, save it and upload it. An empty path shows a
     * toast and returns before any upload.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivity == null || mWebView == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FOR_TAKE_PHOTO:
                if (resultCode == Activity.RESULT_OK && mUriTakePhoto != null) {
                    if (mStatusViewManager != null) {
                        mStatusViewManager.setIsShowContentViewInLoadingValue(true);
                        mStatusViewManager.setStatus(LAYOUT_TYPE.LOADING);
                    }
                    String filePath = null;
                    // From Android N on, the path comes from the content Uri and the bitmap is
                    // saved over that path. Older versions use PathUtils.getPath and save using
                    // the Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        filePath = PathUtils.getFilePathFromURI(mActivity, mUriTakePhoto);
                        if (TextUtils.isEmpty(filePath)) {
                            XinToast.makeText(mActivity, "图片地址不正确，请尝试重新拍照", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The image is first loaded scaled down toward 1600x1066, then zoomed to
                        // exactly that size, then saved with the 550 setting before upload.
                        Bitmap bitmap = ImageUtils.getSmallBitmap(filePath, 1600, 1066);
                        bitmap = ImageUtils.zoomImage(bitmap, 1600.0, 1066.0);
                        filePath = CropImageUtils.saveBitmap(mActivity.getApplicationContext(), bitmap, filePath, 550);
                    } else {
                        filePath = PathUtils.getPath(mActivity, mUriTakePhoto);
                        if (TextUtils.isEmpty(filePath)) {
                            XinToast.makeText(mActivity, "图片地址不正确，请尝试重新拍照", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bitmap bitmap = ImageUtils.getSmallBitmap(filePath, 1600, 1066);
                        bitmap = ImageUtils.zoomImage(bitmap, 1600.0, 1066.0);
                        filePath = CropImageUtils.saveBitmap(mActivity.getApplicationContext(), bitmap, mUriTakePhoto, 550);
                    }
                    uploadPicture(filePath);
                }
                break;
            case REQUEST_CODE_FOR_CHOOSE_PICTURE:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    if (mStatusViewManager != null) {
                        mStatusViewManager.setIsShowContentViewInLoadingValue(true);
                        mStatusViewManager.setStatus(LAYOUT_TYPE.LOADING);
                    }
                    // getRealPathFromUri returns the text "no permission" when gallery access is
                    // refused. That case shows a toast and uploads nothing.
                    String filePath = CropImageUtils.getRealPathFromUri(mActivity, data.getData());
                    if (TextUtils.isEmpty(filePath)) {
                        XinToast.makeText(mActivity, "图片地址不正确，请尝试重新选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("no permission".equals(filePath)) {
                        XinToast.makeText(mActivity, "您没有开启相册访问权限", Toast.LENGTH_SHORT).show();
                    } else {
                        Bitmap bitmap = ImageUtils.getSmallBitmap(filePath, 1600, 1066);
                        bitmap = ImageUtils.zoomImage(bitmap, 1600.0, 1066.0);
                        Uri uri = Uri.fromFile(new File(filePath));
                        uploadPicture(CropImageUtils.saveBitmap(mActivity.getApplicationContext(), bitmap, uri, 550));
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * This is the key from the most recent bridge URL, which may be null.
     */
    public String getCBKEY() {
        return mCBKEY;
    }

    public boolean isGoBackToNative() {
        return mGoBackToNative;
    }

    public void clearGoBackToNative() {
        mGoBackToNative = false;
    }

    /**
     * Always replies under mCBKEY, not a key passed in. For example, success sends
     * {"code":1,"message":"msg--remind"}.
     */
    public final void dealJsBridgeRemind(int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(mCBKEY, jsonResult);
        }
    }

    /**
     * The codes sent are 0 for success, -1 for share failure, -2 for a cancelled share, and for
     * payment failure the status PayManager gives.
     */
    public final void dealJsBridgeWx(int code, String message, String cbKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbKey, jsonResult);
        }
    }

    /**
     * The payload is {"resultStatus":code}, for example {"resultStatus":9000} after a successful
     * payAli.
     */
    public final void dealJsBridgeAlipay(int code, String cbkey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultStatus", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbkey, jsonResult);
        }
    }

    /**
     * The SDK string is sent unparsed under "result". A null data makes org.json drop the key, so
     * the page receives {}.
     */
    public final void dealJsBridgekqpay(String data, String cbkey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbkey, jsonResult);
        }
    }

    /**
     * EventBus delivers KqResultEvent on the main thread, because of the registration in the
     * constructor. The reply goes to mCBKEY, the key of the latest bridge URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLoginEvent(KqResultEvent kqResultEvent) {
        dealJsBridgeKqResultEvent(mCBKEY, kqResultEvent);
    }

    public final void dealJsBridgeKqResultEvent(String cbkey, KqResultEvent kqResultEvent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultCode", kqResultEvent.getResultCode());
            jsonObject.put("resultMessage", kqResultEvent.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbkey, jsonResult);
        }
    }

    /**
     * shareType 0 needs title, content, image and target URL. Type 1 also shares a mini-program
     * path fetched from the server. Type 2 needs only an image. Any other type does nothing. A
     * parameter error shows a toast and sends no reply.
     */
    @JavascriptInterface
    public void shareToWX(final int platform, final int shareType, String shareTitle, String shareContent, String imgUrl, String targetUrl, final String cbKey) {
        final ShareBean bean = new ShareBean();
        switch (shareType) {
            case 0:
                if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(targetUrl)) {
                    XinToast.makeText(mActivity, "分享参数错误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                bean.setTitle(shareTitle);
                bean.setShareContent(shareContent);
                bean.setUrlImage(ImageUriUtils.toShareUri(imgUrl));
                bean.setTargetUrl(targetUrl);
                shareToPlatform(platform, bean, cbKey);
                break;
            // Type 1 needs title, content and image, while the target URL is optional. It shares
            // only for a logged-in user, once the server returns the k value. A guest gets no
            // share and no reply.
            case 1:
                if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(imgUrl) ) {
                    XinToast.makeText(mActivity, "分享参数错误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                bean.setTitle(shareTitle);
                bean.setShareContent(shareContent);
                bean.setUrlImage(ImageUriUtils.toShareUri(imgUrl));
                bean.setTargetUrl(targetUrl);

                if (UserUtils.isLogin()) {
                    TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
                    // For example, user id 42 gives en_str "in_uid|42".
                    params.put("en_str", "in_uid|" + CommonGlobal.userinfo.getUserid());
                    HttpSender.sendPost(Global.urlConfig.getUrl_worldcup_share_k(), params, new HttpCallback() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int type, String response) {
                            Type jsonType = new TypeToken<JsonBean<WorldCupShareBean>>() {
                            }.getType();
                            JsonBean<WorldCupShareBean> jsonObj = U2Gson.getInstance().fromJson(response,
                                    jsonType);
                            WorldCupShareBean shareBean = jsonObj.getData();

                            // The server's k value goes at the end of the fixed mini-program path,
                            // for example "...activeFiFaHome?k=abc" for k "abc".
                            bean.setMiniProgramPath("pages/activeFiFaHome/activeFiFaHome?k=" + shareBean.getK());
                            shareToPlatform(platform, bean, cbKey);
                        }

                        @Override
                        public void onFailure(int type, Exception e, String msg) {
                            XinToast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                break;
            case 2:
                if (TextUtils.isEmpty(imgUrl)) {
                    XinToast.makeText(mActivity, "分享参数错误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                bean.setTitle(shareTitle);
                bean.setShareContent(shareContent);
                bean.setUrlImage(ImageUriUtils.toShareUri(imgUrl));
                shareToPlatform(platform, bean, cbKey);
                break;
            default:
                break;
        }

    }

    /**
     * ShareAllUtils is set up with the bean right away. Showing the share board is posted to the
     * WebView's UI thread, because callers may run on a JavaScript bridge thread or inside an HTTP
     * callback.
     */
    public final void shareToPlatform(final int platform, final ShareBean bean, final String cbKey) {
        ShareAllUtils.init(mActivity, bean);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ShowShareBoardUtils.showShareByType(platform, mActivity, bean, new UxinShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        dealJsBridgeWx(0, "分享成功", cbKey);
                    }

                    @Override
                    public void onFail(String result) {
                        dealJsBridgeWx(-1, "分享失败", cbKey);
                    }

                    @Override
                    public void onCancel(String result) {
                        dealJsBridgeWx(-2, "用户点击取消并返回", cbKey);
                    }
                });
            }
        });

    }

    /**
     * True only when the app is installed and its supported API level is at least the SDK's
     * payment minimum. A client app id is registered first, which the SDK needs before it is
     * queried.
     */
    public final boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean isWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return isWXAppInstalledAndSupported;
    }

    /**
     * If the check fails, only a toast is shown and the page gets no reply. payInfo is parsed with
     * Gson. A bad or missing payload throws inside the try, and no payment starts.
     */
    public final void requestWx_pay(String payInfo, String cbKey) {
        if (isWXAppInstalledAndSupported()) {
            try {
                UxinWXPay uxinWXPay = new Gson().fromJson(payInfo, UxinWXPay.class);
                // "Sign=WXPay" is passed as a fixed package value. Every other field comes from
                // the parsed payload.
                PayManager.getInstance().payWechat(mActivity, uxinWXPay.getAppid(), uxinWXPay.getPartnerid(), uxinWXPay.getPrepayid(), "Sign=WXPay"
                        , uxinWXPay.getNocestr(), uxinWXPay.getTimestamp(), uxinWXPay.getSign(), new PayManager.OnPayCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                dealJsBridgeWx(0, "支付成功", cbKey);
                            }

                            @Override
                            public void onFail(Object result, int status) {
                                dealJsBridgeWx(status, "支付失败", cbKey);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            XinToast.showMessage("请安装微信后再支付");
        }
    }

    /**
     * Camera permission is needed even for the gallery path. Without it, the permission is
     * requested and nothing opens.
     */
    public final void jsChoosePic(String state) {
        if (!EasyPermissions.hasPermissions(mActivity, FingerprintPermissionUitls.PERMS_CAMERA)) {
            EasyPermissions.requestPermissions(mActivity, "", 1640, FingerprintPermissionUitls.PERMS_CAMERA);
            return;
        }
        // Only "2" opens the gallery. "1", null and any other value fall into the camera branch.
        switch (state == null ? "" : state) {
            case "1":
            default:
                File sdPath = new File(FileUtils.getCacheDir(mActivity), ImageUtils.getPhotoFileName());
                mUriTakePhoto = FileUtils.getFileUriByVerion(mActivity, sdPath);
                Intent getImageByCamera = new Intent();
                getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUriTakePhoto);
                mActivity.startActivityForResult(getImageByCamera, REQUEST_CODE_FOR_TAKE_PHOTO);
                break;
            case "2":
                // The intent starts as GET_CONTENT but its action is then set to PICK. It asks for
                // the image directory type, and its result is handled under
                // REQUEST_CODE_FOR_CHOOSE_PICTURE.
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setAction(Intent.ACTION_PICK);
                pickIntent.setType("vnd.android.cursor.dir/image");
                mActivity.startActivityForResult(pickIntent, REQUEST_CODE_FOR_CHOOSE_PICTURE);
                break;
        }
    }

    /**
     * Uploads the saved file and shows the loading state while it runs. On success the "pic" field
     * is sent to the page as {"url": ...} under mCBKEY. On failure the server message is shown,
     * and the page gets no reply.
     */
    public final void uploadPicture(String filePath) {
        HttpCallback load = new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (mStatusViewManager != null) {
                    mStatusViewManager.setIsShowContentViewInLoadingValue(true);
                    mStatusViewManager.setStatus(LAYOUT_TYPE.LOADING);
                }
            }

            // The content view comes back before the response is parsed, so a JSON error still
            // clears the loading state.
            @Override
            public void onSuccess(int type, String response) {
                if (mStatusViewManager != null) {
                    mStatusViewManager.setStatus(LAYOUT_TYPE.CONTENT);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Object result = jsonObject.get("pic");
                    String picUrl = (String) result;
                    JSONObject urlObject = new JSONObject();
                    urlObject.put("url", picUrl);
                    String callBackJsonResult = urlObject.toString();
                    if (!TextUtils.isEmpty(callBackJsonResult)) {
                        jsCallback(mCBKEY, callBackJsonResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int type, Exception e, String msg) {
                if (mStatusViewManager != null) {
                    mStatusViewManager.setStatus(LAYOUT_TYPE.CONTENT);
                }
                XinToast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

        };
        HttpSender.uploadImage(filePath, load);
    }

    /**
     * For example, key "k1" with {"code":1} loads javascript:window.UxJsBridge.CallBack('k1',
     * '{"code":1}'). The double quotes in the JSON pass through as they are, because only
     * backslashes, single quotes and line breaks are escaped.
     */
    public void jsCallback(String cbkey, String obj) {
        if (mWebView != null) {
            String url = "javascript:window.UxJsBridge.CallBack('" + escapeForJsString(cbkey) + "', '" + escapeForJsString(obj) + "');";
            mWebView.loadUrl(url);
        }
    }

    // Escapes a value so it stays inside a single-quoted JavaScript string literal
    private static String escapeForJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first, so the backslashes added later for quotes are not
        // doubled. For example, a'b becomes a\'b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Replaces any earlier listener. Passing null turns all listener-driven hosts into no-ops.
     */
    public void setOnGetShareParamsListener(ISchemeParamsListener iSchemeParamsListener) {
        this.iSchemeParamsListener = iSchemeParamsListener;
    }

    /**
     * For a guest, u, x, uid and the number are empty strings.
     */
    public void dealJsBridgeUxinH5Login(String callLoginKey, String cbKey) {

        String u = "";
        String x = "";
        String uid = "";
        String mobile = "";
        if (UserUtils.isLogin()) {
            u = CommonGlobal.userinfo.getU();
            x = CommonGlobal.userinfo.getX();
            uid = CommonGlobal.userinfo.getUserid();
            mobile = CommonGlobal.userinfo.getMobile();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u", u);
            jsonObject.put("x", x);
            jsonObject.put("uid", uid);
            // The caller picks the key name for the mobile number: islogin uses "mobile" and the
            // configuration chat path uses "tel_num".
            jsonObject.put(callLoginKey, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbKey, jsonResult);
        }
    }

    /**
     * The float extras are widened to double and sent as hpoint, vpoint and fpoint.
     */
    public final void dealJsBridgeUxinH5VR(double vPoint, double hPoint, double fpoint, int outangle, String cbKey) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The page receives 31 minus the extra: an outangle of 10 is sent as 21, and a missing
            // value of 0 as 31.
            jsonObject.put("outangle", 31 - outangle);
            jsonObject.put("hpoint", hPoint);
            jsonObject.put("vpoint", vPoint);
            jsonObject.put("fpoint", fpoint);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbKey, jsonResult);
        }
    }

    /**
     * Collects device, user, city, location, session and app fields for the page. Login fields are
     * empty strings for a guest.
     */
    public final void dealJsBridgeUxinH5Params(String cbKey) {

        JSONObject jsonObject = new JSONObject();
        try {
            String u = "";
            String x = "";
            String uid = "";
            if (UserUtils.isLogin()) {
                uid = CommonGlobal.userinfo.getUserid();
                u = CommonGlobal.userinfo.getU();
                x = CommonGlobal.userinfo.getX();
            }
            MMKV mmkv = MMKV.defaultMMKV();
            // The value stored in MMKV under "OAID", or "" if none is stored.
            jsonObject.put("oaid", mmkv.decodeString("OAID", ""));
            jsonObject.put("xdid", U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext()));
            jsonObject.put("app_id", "u2_0");
            jsonObject.put("uid", uid);
            jsonObject.put("u", u);
            jsonObject.put("x", x);
            // cid and nb are both filled from ApiKeyUtils.getNB().
            jsonObject.put("cid", ApiKeyUtils.getNB());

            jsonObject.put("cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
            jsonObject.put("districtid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid());
            jsonObject.put("gps_coordinate", "2");
            AMapLocation aMapLocation = mmkv.decodeParcelable("AMAP_LOCATION", AMapLocation.class);
            // With no location stored in MMKV, both fields are "". Otherwise they are the
            // coordinate as a string, for example "116.4".
            jsonObject.put("gps_longitude", String.valueOf(aMapLocation != null ? aMapLocation.getLongitude() : ""));
            jsonObject.put("gps_latitude", String.valueOf(aMapLocation != null ? aMapLocation.getLatitude() : ""));

            jsonObject.put("sessionid", OriginUtils.get().getSessionid());
            jsonObject.put("nb", ApiKeyUtils.getNB());
            jsonObject.put("appver", ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));
            jsonObject.put("os", "android");
            // Brand and model joined by "-", for example "Acme-X1".
            jsonObject.put("device_model", Build.BRAND + "-" + Build.MODEL);
            // The network type from NetworkUtils is uppercased before it is sent.
            jsonObject.put("networkstatus", NetworkUtils.getCurrentNetType(Utils.getApp().getApplicationContext()).toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonResult = jsonObject.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            jsCallback(cbKey, jsonResult);
        }
    }

    /**
     * With no activity, nothing is sent. Otherwise the action is broadcast across the whole system
     * first. Then, 500 ms later, a local "home" broadcast is sent and this activity finishes, so
     * the receivers get the action before the page closes.
     */
    public final void goToMarketFragment(final String action) {
        if (mActivity != null) {
            mActivity.sendBroadcast(new Intent(action), null);
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("home"));
                    mActivity.finish();
                }
            }, 500);
        }
    }
}
