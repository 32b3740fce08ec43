/*
 * A web view that draws its own thin progress bar over the page, sets login, location and device
 * cookies for the configured cookie domain, and applies JavaScript, storage and cache settings
 * when it is constructed. Every loadUrl passes through a rewrite: for own-host URLs not matched by
 * isInHostList, query parameters with user, device and location data are appended, and a fragment
 * that sits before the query is moved to the end. Progress flows from onProgressChanged into
 * updateProgress, which a replacing chrome client can call directly; disableProgress switches the
 * bar off.
 */
package com.solrino.usedcar.ui.fragment.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.solrino.libevent2.network.NetworkTypeUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.ApiConfig2;
import com.selvovel.commonmodules.config.LoginUser;
import com.selvovel.commonmodules.bean.resp.h5_hostlist_channel.H5HostListChannel;
import com.selvovel.commonmodules.utils.AppInfoUtils;
import com.selvovel.commonmodules.utils.AppUtils;
import com.selvovel.commonmodules.utils.CacheDirUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.modules.city.CityManager;
import com.selvovel.support.coreutils.system.AppHolder;
import com.selvovel.usedcar.deviceinfolib.DeviceInfoManager;

import java.net.URLEncoder;
import java.util.List;

public class X5ProgressWebView extends com.tencent.smtt.sdk.WebView {

    private ProgressBar progressBar;
    /**
     * Kept for the cookie, settings and network lookups made after super returns.
     */
    private Context context;

    public X5ProgressWebView(Context paramContext) {
        this(paramContext, null);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // The bar is a child of the web view, 4 pixels tall and full width, placed with absolute
        // coordinates at 0,0; onScrollChanged keeps it at the visible top.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(
                R.drawable.progressbar_webview));
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 4, 0, 0));
        addView(progressBar);
        // A caller that sets its own chrome client replaces this one and must forward progress to
        // updateProgress itself, as WebvViewForNewActivity does.
        setWebChromeClient(new ProgressChromeClient());
        syncCookies();
        configureSettings();
    }

    /**
     * Writes cookies on the ApiConfig2 cookie domain: u and x from the logged-in user only when
     * logged in, longitude and latitude only when a location is known, and device and os always,
     * each URL-encoded, then flushes them with sync.
     */
    public void syncCookies() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only session cookies are removed here; persistent cookies from earlier runs stay in
        // place.
        cookieManager.removeSessionCookie();

        if (LoginUtils.isLogin()) {
            cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "u=" + URLEncoder.encode(LoginUser
                    .userInfo.getU()));
            cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "x=" + URLEncoder.encode(LoginUser
                    .userInfo.getX()));
        }

        if (ApiConfig.location != null) {
            cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "longitude=" + URLEncoder.encode(String.valueOf(ApiConfig
                    .location.getLongitude())));
            cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "latitude=" + URLEncoder.encode(String.valueOf(ApiConfig
                    .location.getLatitude())));
        }
        cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "device=" + URLEncoder
                .encode(AppInfoUtils.getDeviceId(context.getApplicationContext())));
        cookieManager.setCookie(ApiConfig2.getInstance(context).getCookieDomain(), "os=" + URLEncoder.encode("android"));

        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        WebSettings settings = getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);// 设置是否使用JavaScript脚本
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);// 设置可以支援缩放
        settings.setDomStorageEnabled(true);//开启DOM
        settings.setDatabaseEnabled(true);//开启数据库

        // One webcache directory under the app cache dir serves both the database and the app
        // cache.
        String cacheUrl = CacheDirUtils.getCacheDirPath(context) + "/webcache";
        settings.setDatabasePath(cacheUrl);
        settings.setAppCachePath(cacheUrl);
        // App cache limit: 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB).
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//开启缓存
        // The mode is chosen once, at construction: a view created offline keeps reading from
        // cache first even after the network returns.
        if (NetworkUtils.isConnected(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Adds " xinapp/" and the app's version name to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " xinapp/" + AppInfoUtils.getVersionName(context));
    }

    /**
     * With no config or an empty URL nothing matches. Plan "1" matches every URL, plan "2" matches
     * when the URL contains any listed host anywhere as a substring, and any other plan matches
     * nothing. For example, a host list containing "abc" matches every URL with "abc" in it.
     */
    private static boolean isInHostList(String url) {
        H5HostListChannel h5HostList = ApiConfig.h5HostListChannel;
        if (h5HostList == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // 方案1：所有url都视为匹配
        if ("1".equals(ApiConfig.h5HostListChannel.getPlan())) {
            return true;
        } else if ("2".equals(ApiConfig.h5HostListChannel.getPlan())) {
            // 方案2：只有包含自定义host list中host的url才匹配
            List<String> host_list = ApiConfig.h5HostListChannel.getHost_list();
            if (host_list != null && host_list.size() > 0) {
                for (String host : host_list) {
                    if (url.contains(host)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        // Parameters are added only for a non-null, non-javascript URL that the common module's
        // isOwnHost accepts and that isInHostList does not match, so under plan "1" no URL gets
        // them. Example: "page#top" becomes "page#top?xdid=...", and moveFragmentToEnd then turns
        // it into "page?xdid=...#top".
        if (!isInHostList(url) && url != null && !url.contains("javascript:")
                && com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(url)) {
            String params = buildParams(url);
            if (url.contains("?")) {
                StringBuilder builder = new StringBuilder(url).
                        append("&").
                        append(params);
                url = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder(url).
                        append("?").
                        append(params);
                url = builder.toString();
            }
        }
        // Runs for every URL, including those that received no parameters.
        url = moveFragmentToEnd(url);
        super.loadUrl(url);
    }

    /**
     * Each key is added only when its "key=" text does not already occur anywhere in the URL; the
     * first has no leading & because loadUrl puts ? or & in front of the whole string. When logged
     * out, uid, u and x are sent with empty values.
     */
    private String buildParams(String url) {
        StringBuilder urlBuilder = new StringBuilder();
        String useridStr = "";
        String uStr = "";
        String xStr = "";
        if (LoginUtils.isLogin()) {
            useridStr = LoginUser.userInfo.getUserid();
            uStr = LoginUser.userInfo.getU();
            xStr = LoginUser.userInfo.getX();
        }
        // Location is "longitude_latitude_2", e.g. 120.0 and 30.0 give "120.0_30.0_2"; with no
        // location the value is empty.
        StringBuilder locationBuilder = new StringBuilder();
        if (ApiConfig.location != null) {
            locationBuilder.append(ApiConfig.location.getLongitude() + "_");
            locationBuilder.append(ApiConfig.location.getLatitude() + "_2");
        }

        if (!TextUtils.isEmpty(url) && !url.contains("xdid=")) {
            urlBuilder.append("xdid=" + PushUtils.getXdid());
        }
        if (!TextUtils.isEmpty(url) && !url.contains("app_id=")) {
            urlBuilder.append("&app_id=u2_0");
        }
        //app 类型
        if (!TextUtils.isEmpty(url) && !url.contains("app=")) {
            urlBuilder.append("&app=" + ApiConfig.appType);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("uid=")) {
            urlBuilder.append("&uid=" + useridStr);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("u=")) {
            urlBuilder.append("&u=" + uStr);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("x=")) {
            urlBuilder.append("&x=" + xStr);
        }
        if (!TextUtils.isEmpty(url) && !url.contains("cid=")) {
            urlBuilder.append("&cid=" + AppUtils.getCid());
        }
        if (!TextUtils.isEmpty(url) && !url.contains("cityid=")) {
            // Uses the city CityManager holds for ApiConfig.cityKey.
            urlBuilder.append("&cityid=" + CityManager.getInstance().getCity(ApiConfig.cityKey).getCityid());
        }
        if (!TextUtils.isEmpty(url) && !url.contains("net=")) {
            urlBuilder.append("&net=" + NetworkTypeUtils.getNetworkTypeName(context).toLowerCase());
        }
        if (!TextUtils.isEmpty(url) && !url.contains("imei=")) {
            urlBuilder.append("&imei=" + DeviceInfoManager.getInstance().getImei(AppHolder.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(url) && !url.contains("mac=")) {
            urlBuilder.append("&mac=" + DeviceInfoManager.getInstance().getMac(AppHolder.getApp().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(url) && !url.contains("location=")) {
            urlBuilder.append("&location=" + locationBuilder.toString());
        }
        return urlBuilder.toString();

    }

    /**
     * Scans from the first # to the next & or ?; the text in between is cut out and appended at
     * the end, so parameters added after a fragment end up in the query. Example: "a/b#x?c=1"
     * gives fragment "#x" and the result "a/b?c=1#x". With no #, or no & or ? after it, the URL is
     * returned unchanged.
     */
    private String moveFragmentToEnd(String url) {
        boolean flag = false;
        int fmtPoint = url.indexOf("#");
        int charPoint = fmtPoint;
        if (fmtPoint == -1)
            return url;
        while (charPoint < url.length()) {
            char charAt = url.charAt(charPoint);
            if (charAt == '&' || charAt == '?') {
                flag = true;

                break;
            }
            charPoint++;
        }
        if (!flag) return url;
        String fragment = url.substring(fmtPoint, charPoint);
        return url.replaceFirst(fragment, "") + fragment;
    }

    /**
     * Only disableProgress sets this and nothing clears it, so once set, every later progress
     * update is ignored.
     */
    private boolean progressHidden = false;

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            updateProgress(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * At 100 the bar is hidden; any lower value shows it again and sets its value, so the next
     * load brings the bar back after a finished one.
     */
    public void updateProgress(WebView view, int newProgress) {
        if (!progressHidden) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    public void disableProgress() {
        progressHidden = true;
        progressBar.setVisibility(GONE);
    }

    /**
     * Moves the bar by the scroll offset so it stays at the visible top-left; after scrolling down
     * 300 px, lp.y is 300.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
