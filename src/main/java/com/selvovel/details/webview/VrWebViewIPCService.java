/*
 * Runs as a bound Android Service that serves requests from a VR web page over Messenger IPC.
 * ProcessHandler reads each incoming Message's what code and hands its Bundle to one method:
 * login, H5 common parameters, car-detail-driven IM chat, a routed web page, page view and quit
 * events, or URL parameter appending. Replies go back as Messages (what 600 carrying a callback
 * key and JSON, or what 800 carrying a URL) through the static repo Messenger. repo is overwritten
 * from replyTo on every request, so replies always target the most recent sender, and it is
 * cleared when the service is destroyed. mStartTime links the 400 and 500 requests, so the quit
 * duration is only meaningful after a 400 has arrived.
 */
package com.selvovel.details.webview;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.tencent.mmkv.MMKV;
import com.solrino.event.user.LoginSuccessEvent;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.details.R;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vr页面APIService
 */
public class VrWebViewIPCService extends Service {

    /**
     * Reply channel shared by all instances; every handled message replaces it with its replyTo,
     * and every reply method skips sending when it is null.
     */
    public static Messenger repo;

    /**
     * Wall-clock milliseconds stamped by onResumeEvent and read by onPauseEvent to compute the
     * stay duration.
     */
    public long mStartTime;

    /**
     * Messenger whose binder is handed to every client in onBind, so all bound clients feed the
     * same ProcessHandler.
     */
    public final Messenger mMessager = new Messenger(new ProcessHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        return mMessager.getBinder();
    }

    /**
     * Static handler holding the service only through a WeakReference, so a queued message does
     * not keep a destroyed service alive.
     */
    public static class ProcessHandler extends Handler {

        public WeakReference<VrWebViewIPCService> mService;

        public ProcessHandler(VrWebViewIPCService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the service has been collected, the message is dropped without touching repo.
            VrWebViewIPCService service = mService.get();
            if (service == null) {
                return;
            }

            // Stored before the Bundle check, so even a message that is later ignored redirects
            // future replies to its sender.
            repo = msg.replyTo;
            Bundle data = msg.getData();
            if (data == null) {
                return;
            }
            // Codes 100, 200, 300, 400, 500, 700 and 900 are requests; unknown codes fall through
            // to the default Handler behaviour.
            switch (msg.what) {
                // 登录和回调登录成功
                case 100:
                    service.loginAndRun(data);
                    break;
                // 获取H5通用参数
                case 300:
                    String cbkey = data.getString("cbkey");
                    service.dealJsBridgeUxinH5Params(cbkey);
                    break;
                // 咨询/im
                case 200:
                    String carid = data.getString("carid");
                    // An empty or missing carid sends no detail request, so no chat is opened.
                    if (!TextUtils.isEmpty(carid)) {
                        service.requestCarDetailToIM(carid);
                    }
                    break;
                // 打开半车金融介绍页面
                case 900:
                    service.gotoHalfCarWebView(data);
                    break;
                // onResume - 浏览事件-车类的
                case 400:
                    service.onResumeEvent();
                    break;
                // onPause - 关闭事件-车类的
                case 500:
                    service.onPauseEvent();
                    break;
                // 获取拼接公参后的url
                case 700:
                    String originUrl = data.getString("originUrl");
                    service.getUrlCommonParamsEvent(originUrl);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * 页面跳转-半车金融介绍页面
     */
    public final void gotoHalfCarWebView(Bundle data) {
        // Builds the target URL by appending the raw car_id to the configured intro prefix, e.g. a
        // prefix ending in "/intro/" and car_id "123" give ".../intro/123"; the same id also
        // travels as the car_id extra.
        Intent intent = new Intent();
        intent.putExtra("car_id", data.getString("car_id"));
        intent.putExtra("SHOW_SHARE_BUTTON", 1);
        intent.putExtra("webview_goto_url", URLConfig.instance(getBaseContext()).getUrl_half_jinrong_intro() + data.getString("car_id"));
        XRouterUtil routerUtil = XRouterUtil.factory(getBaseContext(),
                XRouterConstant.getUri("webviewhalfcar", "/webviewhalfcar"), intent);
        routerUtil.overridePendingTransition(R.anim.activity_enter_link_in, R.anim.activity_exit_link_nochange);
        routerUtil.start();
    }

    /**
     * 拼接公参后将url回传
     */
    public final void getUrlCommonParamsEvent(String originUrl) {
        // Result is sent back as what 800 with key "url"; with no repo registered the computed URL
        // is discarded.
        String url = getUrlCommonParams(originUrl);
        if (repo != null) {
            Message urlMessage = Message.obtain(null, 800);
            Bundle bundleData = new Bundle();
            bundleData.putString("url", url);
            urlMessage.setData(bundleData);
            try {
                repo.send(urlMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 传给安卓修改后的地址 1. 匹配是否在黑名单中-是不加
     * 2. isurl加参数-是加参数，否不加参数
     * @param origUrl
     * @return
     */
    public final String getUrlCommonParams(String origUrl) {
        // 黑名单中
        if (!isUrlBlackList(origUrl)) {
            // Parameters are appended only when the URL is not blacklisted, is non-null, is not a
            // javascript: URL and passes isUrlAddParam; the query separator is '&' if a '?'
            // already exists, otherwise '?'.
            if (origUrl != null && !origUrl.contains("javascript:")) {
                // 团队定义isUrlAddParam
                if (isUrlAddParam(origUrl)) {
                    String comParam = commonParameter(origUrl);
                    if (origUrl.contains("?")) {
                        origUrl = origUrl + "&" + comParam.toString();
                    } else {
                        origUrl = origUrl + "?" + comParam.toString();
                    }
                }
            }
        }
        // Runs for every URL, blacklisted or not, so fragment reordering happens even when no
        // parameters are added.
        origUrl = moveLocation(origUrl);
        return origUrl;
    }

    /**
     * 锚点移动到末尾，防止参数在锚点后面无法识别
     */
    public final String moveLocation(String origUrl) {
        System.out.println(origUrl);
        // A null URL gives index -1 and is returned unchanged.
        int index = origUrl == null ? -1 : origUrl.indexOf("#");
        if (index == -1) {
            return origUrl;
        }
        // 查找#，找到下个&/?的位置
        int endIndex = index;
        boolean flag = false;
        // Scans forward from the '#' to the first '&' or '?'; if neither follows, the fragment
        // already sits last and the URL is returned as is.
        while (endIndex < origUrl.length()) {
            if (origUrl.charAt(endIndex) == '&' || origUrl.charAt(endIndex) == '?') {
                flag = true;
                break;
            }
            endIndex++;
        }
        if (!flag) {
            return origUrl;
        }
        // 锚点移到末尾
        String subStr = origUrl.substring(index, endIndex);
        return origUrl.replaceFirst(Pattern.quote(subStr), "") + subStr;
    }

    /**
     * 拼接url中尚未包含的公参：
     * 1.oaid
     * 2.xdid
     * 3.app_id
     * 4.app 版本号
     * 5.uid 用户id
     * 6.u 用户u码
     * 7.x 用户X码
     * 8.cid 渠道号
     * 9.cityid 城市id
     * 10.net 手机网络
     * 11.imei
     * 12.mac
     * 13.location 经纬度
     * 14.sessionid
     * @param origUrl
     * @return
     */
    public final String commonParameter(String origUrl) {
        // Each key is added only when the URL text does not already contain "key="; an empty or
        // null URL yields an empty string because every check requires a non-empty URL.
        StringBuilder sb = new StringBuilder();
        String uid = "";
        String u = "";
        String x = "";
        // Logged-out users still get uid, u and x keys, just with empty values.
        if (UserUtils.isLogin()) {
            uid = CommonGlobal.userinfo.getUserid();
            u = CommonGlobal.userinfo.getU();
            x = CommonGlobal.userinfo.getX();
        }
        StringBuilder sbLocation = new StringBuilder();
        MMKV mmkv = MMKV.defaultMMKV();
        // Last location saved in MMKV under AMAP_LOCATION; when present it forms
        // "longitude_latitude_2", e.g. "116.4_39.9_2", otherwise the location value stays empty.
        AMapLocation amapLocation = mmkv.decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (amapLocation != null) {
            sbLocation.append(amapLocation.getLongitude() + "_");
            sbLocation.append(amapLocation.getLatitude() + "_2");
        }
        // oaid
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("oaid=")) {
            sb.append("oaid=" + mmkv.decodeString("OAID", ""));
        }
        // xdid
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("xdid=")) {
            sb.append("&xdid=" + U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("app_id=")) {
            sb.append("&app_id=" + "u2_0");
        }
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("app=")) {
            sb.append("&app=" + ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("uid=")) {
            sb.append("&uid=" + uid);
        }
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("u=")) {
            sb.append("&u=" + u);
        }
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("x=")) {
            sb.append("&x=" + x);
        }
        // 渠道
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("cid=")) {
            sb.append("&cid=" + ApiKeyUtils.getNB());
        }
        // 城市id
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("cityid=")) {
            sb.append("&cityid=" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        }
        // 联网模式2g3g4g5g
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("net=")) {
            sb.append("&net=" + com.solrino.libevent2.util.Utils.getNetSubName(Utils.getApp().getApplicationContext()).toLowerCase());
        }
        // imei
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("imei=")) {
            sb.append("&imei=" + U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
        }
        // mac
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("mac=")) {
            sb.append("&mac=" + U2DeviceInfoUtils.getWiFiMacAddress(Utils.getApp().getApplicationContext()));
        }
        // 位置信息
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("location=")) {
            sb.append("&location=" + sbLocation.toString());
        }
        // sessionid
        if (!TextUtils.isEmpty(origUrl) && !origUrl.contains("sessionid=")) {
            // The session id is URL-encoded when available; otherwise the key is still appended
            // with an empty value.
            if (OriginUtils.get() != null && !TextUtils.isEmpty(OriginUtils.get().getSessionid())) {
                sb.append("&sessionid=" + URLEncoderUtils.encode(OriginUtils.get().getSessionid()));
            } else {
                // 为空也拼接sessionid
                sb.append("&sessionid=");
            }
        }
        return sb.toString();
    }

    /**
     * 判断 是否对当前url进行 公参拼接
     *
     * @param url
     * @return
     */
    public static boolean isUrlAddParam(String url) {
        // A null config or plan "1" falls through to the own-host check; plan "2" requires
        // String.matches, i.e. a full-string regex match against one addList entry, and returns
        // false when the list is empty or null; any other plan also uses the own-host check.
        if (null != Global.h5AddListChannel && !"1".equals(Global.h5AddListChannel.getPlan())) {
            // 验证 all-plan == "2" start
            if ("2".equals(Global.h5AddListChannel.getPlan())) {
                List<String> addList = Global.h5AddListChannel.getAddList();
                if (addList != null && addList.size() > 0) {
                    for (String s : addList) {
                        if (url.matches(s)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            // all-plan == "2" end
        }
        // default plan 1 : 只给本站域名拼参
        return X5ProgressWebView.isOwnHost(url);
    }

    /**
     * 判断是否拦截,true拦截，false不拦截
     *
     * @param url
     * @return
     */
    public static boolean isUrlBlackList(String url) {
        // Returns true to block parameter appending: plan "1" blocks every non-empty URL, plan "2"
        // blocks URLs containing any host_list entry as a substring; a null config, empty URL,
        // other plan or empty list yields false.
        if (null != Global.h5HostListChannel) {
            if (!TextUtils.isEmpty(url)) {
                // plan1直接拦截
                if ("1".equals(Global.h5HostListChannel.getPlan())) {
                    return true;
                } else if ("2".equals(Global.h5HostListChannel.getPlan())) {
                    List<String> host_list = Global.h5HostListChannel.getHost_list();
                    if (null != host_list && host_list.size() > 0) {
                        for (String s : host_list) {
                            if (url.contains(s)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 处理H5通用参数
     *
     * @param cbkey 回调key
     */
    public final void dealJsBridgeUxinH5Params(final String cbkey) {
        // Collects the same identity, device, city and location values as commonParameter, plus
        // districtid, nb, appver and os, as a JSON object for the H5 callback.
        JSONObject params = new JSONObject();
        try {
            String uid = "";
            String u = "";
            String x = "";
            if (UserUtils.isLogin()) {
                uid = CommonGlobal.userinfo.getUserid();
                u = CommonGlobal.userinfo.getU();
                x = CommonGlobal.userinfo.getX();
            }
            params.put("oaid", MMKV.defaultMMKV().decodeString("OAID", ""));
            params.put("xdid", U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext()));
            params.put("app_id", "u2_0");
            params.put("uid", uid);
            params.put("u", u);
            params.put("x", x);
            params.put("cid", ApiKeyUtils.getNB());
            params.put("cityid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
            params.put("districtid", CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getDistrictid());
            params.put("gps_coordinate", "2");
            AMapLocation amapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
            // The cast to Object lets the conditional mix a double and a String, so the value is
            // the coordinate's text or an empty string when no location is stored.
            params.put("gps_longitude", String.valueOf(amapLocation != null ? (Object) amapLocation.getLongitude() : ""));
            params.put("gps_latitude", String.valueOf(amapLocation != null ? (Object) amapLocation.getLatitude() : ""));
            params.put("sessionid", OriginUtils.get().getSessionid());
            params.put("nb", ApiKeyUtils.getNB());
            params.put("appver", ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));
            params.put("os", "android");
        } catch (JSONException e) {
            // A JSONException stops filling the object, but whatever was put before it is still
            // serialized and sent.
            e.printStackTrace();
        }
        String result = params.toString();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (repo != null) {
            // Reply code 600 carries the caller's cbkey so the web page can match this JSON to its
            // pending callback.
            Message callCbkey600 = Message.obtain(null, 600);
            Bundle bundleData = new Bundle();
            bundleData.putString("cbkey", cbkey);
            bundleData.putString("json_string", result);
            callCbkey600.setData(bundleData);
            try {
                repo.send(callCbkey600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 咨询，请求数据接口，获取车的详细信息
     *
     * @param carId 车ID
     */
    public final void requestCarDetailToIM(String carId) {
        // Posts a vehicle-detail request for the car; only on success is the chat opened, and a
        // failure response is ignored.
        TreeMap<String, String> requestParams = HttpSender.getVehicleDetailParams(Utils.getApp().getApplicationContext(), carId, "");
        HttpSender.sendPost(Global.urlConfig.url_car_detail_view(), requestParams, new HttpCallback() {
            @Override
            public void onSuccess(int flag, String body) {
                try {
                    // TypeToken keeps the generic JsonBean<DetailCarViewBean> type so Gson can
                    // parse the nested data object.
                    Type type = new TypeToken<JsonBean<DetailCarViewBean>>() {
                    }.getType();
                    JsonBean<DetailCarViewBean> jsonBean = U2Gson.getInstance().fromJson(body, type);
                    toChatFromH5(jsonBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, Exception e, String msg) {

            }
        });
    }

    /**
     * toChatWithJsonBean
     *
     * @param data
     */
    public final void toChatFromH5(DetailCarViewBean data) {
        // Turns the car detail into the parameter map expected by the IM service and opens the
        // chat from the top activity; a null detail does nothing.
        if (null == data) {
            return;
        }

        HashMap<String, String> imParamMap = new HashMap<String, String>();
        // 客服用户id
        imParamMap.put("userid", data.getIm_username());
        imParamMap.put("skill_name", data.getIm_is_ext_queuename());
        imParamMap.put("car_city", data.getCityname());
        if (null != data.getDealer_data()) {
            imParamMap.put("username", data.getDealer_data().getDealername());
        }
        // 用户类型
        if (1 == data.getIm_user_type()) {
            imParamMap.put("usertype", "1");
        } else {
            imParamMap.put("usertype", "2");
        }
        // 车详情页信息
        imParamMap.put("carid", data.getCarid());
        imParamMap.put("is_zg_car", data.getIs_zg_car());
        imParamMap.put("purchase", data.getIs_zg_car());
        imParamMap.put("carname", data.getCarname());
        // 上牌时间|行驶里程
        imParamMap.put("yeaermilege", TimeUtils.changeDateToYear(data.getRegist_date()) + " | " + data.getMileage());
        // 车图片
        if (null != data.getPic() && !TextUtils.isEmpty(data.getPic().getPic_src())) {
            imParamMap.put("carpic", data.getPic().getPic_src());
        }
        // vr车优先取vr封面图
        if (data.isVR() && data.getDetailCarVRBean() != null && data.getDetailCarVRBean().getClosed() != null &&
                data.getDetailCarVRBean().getClosed().size() > 0) {
            imParamMap.put("carpic", data.getDetailCarVRBean().getClosed().get(0));
        } else {
            if (null != data.getPic() && !TextUtils.isEmpty(data.getPic().getPic_src())) {
                imParamMap.put("carpic", data.getPic().getPic_src());
            }
        }
        // 0、1是否显示车封面
        if (null != data.getPic() && !TextUtils.isEmpty(data.getPic().getPic_src())) {
            imParamMap.put("isshowcarpic", "1");
        } else {
            imParamMap.put("isshowcarpic", "0");
        }
        // link 消息
        String href = Global.urlConfig.imItemUrl() + "/" + hashidCityId(data.getCityid()) + "/che" + data.getCarid() + ".html";
        String content = "您好，我在示例车市看到您发的" +
                "【" + data.getBrandname() + data.getSerialname() + data.getModename() +
                "】，行驶【" + data.getMileage() +
                "】，售价【" + data.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + href;
        imParamMap.put("textmessage", content);
        // 是否转人工技能组
        if (null != data.getIm_is_ext_queuename()) {
            imParamMap.put("to_skill", "1");
        } else {
            imParamMap.put("to_skill", "0");
        }
        // 价格
        imParamMap.put("pricer", data.getPrice());
        // 统计落地页的api参数
        imParamMap.put("origin", "WebViewActivity_SchemeUtils");
        imParamMap.put("origin_button", "");
        // 添加咨询记录
        if (!TextUtils.isEmpty(data.getCarid())) {
            // The consultation record is requested independently of whether the IM service is
            // available.
            RecordConsultationUtil.requestAddRecord(data.getCarid(), RecordConsultationUtil.ZAIXIANZIXUN);
        }
        // When no ease_notify service is registered, the chat is silently skipped; on IM login
        // success a LoginSuccessEvent(true) is posted on the event bus.
        if (null != Router.getService(IEaseNotify.class, "ease_notify")) {
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(ActivityManagerHelper.getInstance().getTopActivity(),
                    imParamMap, new LoginListener() {
                        @Override
                        public void onLoginIMSuccess() {
                            EventBusUtils.post(new LoginSuccessEvent(true));
                        }
                    });
        }
    }

    /**
     * Hash Id；
     *
     * @param entityId
     * @return
     */
    public final String hashidCityId(String entityId) {
        // An empty or null id yields an empty string; a non-numeric id makes Long.parseLong throw
        // NumberFormatException to the caller.
        String cityHashId = "";
        if (!TextUtils.isEmpty(entityId)) {
            Hashids hashids = new Hashids();
            cityHashId = hashids.encode(Long.parseLong(entityId));
        }
        return cityHashId;
    }

    /**
     * 未登录进入登录页面，登录成功后回调
     *
     * @param bundle
     */
    public final void loginAndRun(final Bundle bundle) {
        // The runnable answers the web page with login data under the "mobile" key and the
        // original cbkey once UserUtils runs it after login.
        UserUtils.loginAndRun(getBaseContext(), bundle, new Runnable() {
            @Override
            public void run() {
                dealJsBridgeUxinH5Login("mobile", bundle.getString("cbkey"));
            }
        });
    }

    /**
     * 处理H5登录
     *
     * @param mobileKye 返回手机号id
     * @param cbkey     回调key
     */
    public final void dealJsBridgeUxinH5Login(String mobileKye, String cbkey) {
        // All four values stay empty unless a user is logged in, so the page still receives a
        // reply with blank fields.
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

        JSONObject params = new JSONObject();
        try {
            params.put("u", u);
            params.put("x", x);
            params.put("uid", uid);
            // The phone number is stored under the caller-supplied key rather than a fixed one.
            params.put(mobileKye, mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = params.toString();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        if (repo != null) {
            // Uses the same what 600 reply shape as the parameter callback, keyed by cbkey.
            Message loginCbkey600 = Message.obtain(null, 600);
            Bundle bundleData = new Bundle();
            bundleData.putString("cbkey", cbkey);
            bundleData.putString("json_string", result);
            loginCbkey600.setData(bundleData);
            try {
                repo.send(loginCbkey600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //------------以下服务器的埋点逻辑---START------------
    public final String getPidByClassName() {
        // Resolves the tracking page id from the VR activity's class name, so both events report
        // under that page.
        return SSEventUtils.getPidByClassName(WebViewVrActivity.class.getName());
    }

    /**
     * 页面展现（pv）
     */
    public final void onResumeEvent() {
        // Stamps the start time used by the next 500 request before sending the browse event.
        mStartTime = System.currentTimeMillis();
        SSEventUtils.sendGetOnEventUxinUrl("w", "browse_page", getPidByClassName());
    }

    /**
     * 页面隐藏（关闭）
     */
    public final void onPauseEvent() {
        // Duration in seconds rounded to two decimals, e.g. 12345 ms gives 12.345, times 100 is
        // 1234.5, Math.round gives 1235, divided by 100 gives 12.35.
        SSEventUtils.sendGetOnEventUxinUrl("q",
                "browse_quit#time=" + Math.round((System.currentTimeMillis() - mStartTime) / 1000.0F * 100.0F) / 100.0F,
                getPidByClassName());
    }
    //------------以上服务器的埋点逻辑---END------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so later replies are skipped instead of sent through a stale Messenger.
        repo = null;
    }
}
