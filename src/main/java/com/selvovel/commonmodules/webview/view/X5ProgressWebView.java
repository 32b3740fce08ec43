/*
 * Web view with a thin progress bar across its top, with cookies and settings applied once in the
 * constructor. loadUrl runs each URL through isUrlBlackList and then isUrlAddParam (which falls
 * back to isOwnHost), appends the missing query parameters built by commonParameter, and passes
 * the result through moveLocation before loading it. ProgressWebChromeClient reports page progress
 * to setProgress. After hideProgress, setProgress ignores those reports.
 */
package com.selvovel.commonmodules.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.amap.api.location.AMapLocation;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.ApiKeyUtils;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FileUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.OriginUtils;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.utils.URLEncoderUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.List;

/**
 * 带顶部进度条的X5 WebView
 */

public class X5ProgressWebView extends WebView {

    /**
     * A child view added in the constructor; onScrollChanged moves it by rewriting its
     * AbsoluteLayout position.
     */
    public ProgressBar progressbar;
    /**
     * Only hideProgress sets this, and nothing resets it, so hiding the bar is permanent for this
     * view.
     */
    public boolean isHideProgress = false;
    public Context mContext;

    public X5ProgressWebView(Context context) {
        this(context, null);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setProgressDrawable(getResources().getDrawable(R.drawable.x5_webview_top_progressbar));
        // Full width, 4 pixels high, at content origin (0,0); AbsoluteLayout params are used
        // because onScrollChanged later rewrites their x and y.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4, 0, 0));
        addView(progressbar);
        // setProgress is called only from this client, so installing another chrome client stops
        // the bar from updating.
        setWebChromeClient(new ProgressWebChromeClient());

        // Both run only once, here, so a later login or location change reaches the cookies only
        // if syncCookie is called again.
        syncCookie();
        setWebSettings();
    }

    // 把登录信息、位置和设备信息同步到Cookie
    public void syncCookie() {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the current values are written.
        cookieManager.removeSessionCookie();
        // A logged-out user gets no u or x cookie from this call.
        if (UserUtils.isLogin()) {
            cookieManager.setCookie(".webapp.example", "u=" + URLEncoderUtils.encode(CommonGlobal.userinfo.getU()));
            cookieManager.setCookie(".webapp.example", "x=" + URLEncoderUtils.encode(CommonGlobal.userinfo.getX()));
        }

        // 获取上次的经纬度记录
        AMapLocation mapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        // Nothing has been saved under that key yet, so no coordinates are written.
        if (mapLocation != null) {
            cookieManager.setCookie(".webapp.example", "longitude=" + mapLocation.getLongitude());
            cookieManager.setCookie(".webapp.example", "latitude=" + mapLocation.getLatitude());
        }

        cookieManager.setCookie(".webapp.example", "device=" + URLEncoderUtils.encode(U2DeviceInfoUtils.getImei(mContext.getApplicationContext())));
        cookieManager.setCookie(".webapp.example", "os=" + URLEncoderUtils.encode("android"));

        // Flushes the cookies written above so the web view sees them.
        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setWebSettings() {
        WebSettings settings = this.getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database and the app cache share one directory under the app cache dir.
        String path = FileUtils.getCacheDir(mContext) + "/webcache";
        settings.setDatabasePath(path);
        settings.setAppCachePath(path);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Decided once at construction: offline, pages come from the cache even if expired, and a
        // later network change doesn't update the mode.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The default agent gets " xinapp/<versionName>" appended.
        settings.setUserAgentString(settings.getUserAgentString() + " xinapp/" + ApkUtils.getVersionName(mContext));
    }

    /**
     * The result only decides whether loadUrl skips adding parameters; a listed URL still loads.
     * No channel, or an empty URL, gives false.
     */
    public static boolean isUrlBlackList(String mLoadUrl) {
        if (Global.h5HostListChannel == null || TextUtils.isEmpty(mLoadUrl)) {
            return false;
        }
        // Plan "1" matches every URL; plan "2" checks the host list below; any other plan gives
        // false.
        if ("1".equals(Global.h5HostListChannel.getPlan())) {
            return true;
        }

        if ("2".equals(Global.h5HostListChannel.getPlan())) {
            List<String> host_list = Global.h5HostListChannel.getHost_list();
            if (host_list != null && host_list.size() > 0) {
                for (String url : host_list) {
                    // A plain substring test, so an entry can match anywhere in the URL, including
                    // its path or query.
                    if (mLoadUrl.contains(url)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * With no channel, plan "1", or any plan other than "2", the answer is whether the URL is on
     * the app's own hosts.
     */
    public static boolean isUrlAddParam(String mLoadUrl) {
        if (Global.h5AddListChannel == null) {
            return isOwnHost(mLoadUrl);
        }
        if ("1".equals(Global.h5AddListChannel.getPlan())) {
            return isOwnHost(mLoadUrl);
        }

        if ("2".equals(Global.h5AddListChannel.getPlan())) {
            List<String> addList = Global.h5AddListChannel.getAddList();
            if (addList != null && addList.size() > 0) {
                for (String regex : addList) {
                    // String.matches needs the whole URL to match, so an entry must look like
                    // ".*h5\\.example.*" rather than a bare host name.
                    if (mLoadUrl.matches(regex)) {
                        return true;
                    }
                }
            }
            // Under plan "2" a null or empty list means no parameters, with no fallback to
            // isOwnHost.
            return false;
        }
        return isOwnHost(mLoadUrl);
    }

    /**
     * Whether the url is on the app's own servers: the domain of its h5 or finance root, so
     * h5.carmarket.example covers every carmarket.example host.
     */
    public static boolean isOwnHost(String url) {
        // An empty URL, or one without a host part, is never an own host.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host == null || Global.urlConfig == null) {
            return false;
        }
        for (String root : new String[]{Global.urlConfig.h5Root, Global.urlConfig.financeRoot}) {
            String rootHost = TextUtils.isEmpty(root) ? null : Uri.parse(root).getHost();
            // Drops the first label: a root host of "h5.a.example" gives "a.example"; a host with
            // no dot has indexOf -1, so the whole host is kept.
            String domain = rootHost == null ? null : rootHost.substring(rootHost.indexOf('.') + 1).toLowerCase();
            // The leading dots keep "xa.example" from matching "a.example", since ".xa.example"
            // doesn't end with ".a.example".
            if (domain != null && ("." + host.toLowerCase()).endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在父类的loadUrl方法之前，添加了一些公共参数
     *
     * @param loadUrl LoadUrl
     */
    @Override
    public void loadUrl(String loadUrl) {
        // Listed URLs, null and "javascript:" URLs get no parameters, but every URL, null
        // included, still goes through moveLocation.
        if (!isUrlBlackList(loadUrl)) {
            if (loadUrl != null && !loadUrl.contains("javascript:")) {
                if (isUrlAddParam(loadUrl)) {
                    String paramsString = commonParameter(loadUrl);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The parameters join with '&' when a '?' is already present anywhere in the
                    // URL, otherwise with '?'.
                    if (loadUrl.contains("?")) {
                        stringBuilder.append(loadUrl).append("&").append(paramsString);
                    } else {
                        stringBuilder.append(loadUrl).append("?").append(paramsString);
                    }
                    loadUrl = stringBuilder.toString();
                }
            }
        }
        super.loadUrl(moveLocation(loadUrl));
    }

    /**
     * Loads the URL exactly as given: no list checks, no parameters, no fragment move.
     */
    public void loadUrlWithParams(String webViewLoadUrl) {
        super.loadUrl(webViewLoadUrl);
    }

    /**
     * 拼接URL中还没有的公共参数
     *
     * @param loadUrl LoadUrl
     * @return 拼接好的参数结果
     */
    public final String commonParameter(String loadUrl) {
        // Builds only the parameters whose key text doesn't already occur in the URL; an empty URL
        // yields "".
        StringBuilder stringBuilder = new StringBuilder();

        String userid = "";
        String u = "";
        String x = "";
        // A logged-out user still gets uid=, u= and x=, with empty values.
        if (UserUtils.isLogin()) {
            userid = CommonGlobal.userinfo.getUserid();
            u = CommonGlobal.userinfo.getU();
            x = CommonGlobal.userinfo.getX();
        }
        StringBuilder locationStr = new StringBuilder();
        AMapLocation mapLocation = MMKV.defaultMMKV().decodeParcelable("AMAP_LOCATION", AMapLocation.class);
        if (mapLocation != null) {
            // Gives "longitude_latitude_2", or an empty location= value when no location is saved.
            locationStr.append(mapLocation.getLongitude() + "_");
            locationStr.append(mapLocation.getLatitude() + "_" + 2);
        }

        // from=app has no leading '&', so it becomes the first parameter when present; each later
        // key starts with '&'.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("from=app")) {
            stringBuilder.append("from=app&os=android");
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("oaid=")) {
            stringBuilder.append("&oaid=" + MMKV.defaultMMKV().decodeString("OAID", ""));
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("xdid=")) {
            stringBuilder.append("&xdid=" + U2DeviceInfoUtils.getFingerPrintId(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("app_id=")) {
            stringBuilder.append("&app_id=" + "u2_0");
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("app=")) {
            stringBuilder.append("&app=" + ApkUtils.getVersionName(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("uid=")) {
            stringBuilder.append("&uid=" + userid);
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("u=")) {
            stringBuilder.append("&u=" + u);
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("x=")) {
            stringBuilder.append("&x=" + x);
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("cid=")) {
            stringBuilder.append("&cid=" + ApiKeyUtils.getNB());
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("cityid=")) {
            stringBuilder.append("&cityid=" + CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getCityid());
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("net=")) {
            stringBuilder.append("&net=" + com.solrino.libevent2.util.Utils.getNetSubName(mContext).toLowerCase());
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("imei=")) {
            stringBuilder.append("&imei=" + U2DeviceInfoUtils.getImei(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("mac=")) {
            stringBuilder.append("&mac=" + U2DeviceInfoUtils.getWiFiMacAddress(Utils.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("location=")) {
            stringBuilder.append("&location=" + locationStr.toString());
        }
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.contains("sessionid=")) {
            // The session id is URL-encoded when present; otherwise sessionid= is sent empty.
            if (OriginUtils.get() != null && !TextUtils.isEmpty(OriginUtils.get().getSessionid())) {
                stringBuilder.append("&sessionid=" + URLEncoderUtils.encode(OriginUtils.get().getSessionid()));
            } else {
                stringBuilder.append("&sessionid=");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 把#开始到第一个&或?之前的片段移到URL末尾
     *
     * @param loadUrl LoadUrl
     * @return 新的URI
     */
    public final String moveLocation(String loadUrl) {
        System.out.println(loadUrl);
        // Holds the index of the first '#', not of a '?'.
        int questionIndex = loadUrl == null ? -1 : loadUrl.indexOf("#");

        if (questionIndex == -1) {
            return loadUrl;
        }

        boolean flag = false;

        int and = questionIndex;
        // Scans forward from the '#' for the first '&' or '?'.
        for (int i = questionIndex; i < loadUrl.length(); i++) {
            char ch = loadUrl.charAt(i);
            if (ch == '&' || ch == '?') {
                flag = true;
                and = i;
                break;
            }
        }

        // A fragment with no '&' or '?' after it is already at the end and is left alone.
        if (!flag) {
            return loadUrl;
        }

        String topUrl = loadUrl.substring(questionIndex, and);
        return loadUrl.replaceFirst(topUrl, "") + topUrl;
    }

    public void setProgress(WebView webView, int newProgress) {
        if (!isHideProgress) {
            // 100 hides the bar; the next lower value shows it again.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE) {
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
        }
    }

    // 隐藏顶部进度条
    public void hideProgress() {
        isHideProgress = true;
        progressbar.setVisibility(GONE);
    }

    // 滚动时让进度条保持在可见区域顶部
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast depends on the AbsoluteLayout params set in the constructor.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 网页加载进度变化时更新进度条
    public class ProgressWebChromeClient extends WebChromeClient {
        private ProgressWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }
}
