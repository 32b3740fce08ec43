package com.selvovel.dbm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.ShareInfo;
import com.selvovel.dbm.ui.activity.SelectCarBrandSeriesActivity;
import com.selvovel.dbm.ui.view.ObservableWebView;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * The module's own settings (server root, debug flag, versions, sign-in token, current city) and the
 * hooks through which a host app joins it (sharing, login, its search and review screens, a JS
 * bridge for the web pages). This app installs no host, so those hooks are absent: the screens hide
 * the buttons that need them and sharing falls back to the system share sheet.
 */
public class AppDataManager {
    /**
     * Sent as sdkver with every request.
     */
    public static String sdkVersion = "1.0.0";

    private static AppDataManager instance;

    /**
     * Root of the module's HTTP API; ApiServer.startForApp points it at this machine.
     */
    private String apiRoot = "https://newcar.carmarket.example/";
    private boolean debug;
    private String versionName = "3.6";
    private String clientName = "dbm_android";
    private String token = "";
    private String userId = "";
    private AppConfig.CityInfo cityInfo = new AppConfig.CityInfo();
    private Object hostCallback;
    private Object shareHandler;
    private final RouteConfig routeConfig = new RouteConfig();

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public String getApiRoot() {
        return apiRoot;
    }

    public void setApiRoot(String apiRoot) {
        this.apiRoot = apiRoot.endsWith("/") ? apiRoot : apiRoot + "/";
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Parse errors are toasted only in debug builds; users see the generic server message instead.
     */
    public boolean shouldShowParseError() {
        return debug;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The city the pages show prices and dealers for; Beijing until the user picks another.
     */
    public AppConfig.CityInfo getCityInfo() {
        return cityInfo;
    }

    public AppConfig.CityInfo getCurrentCity() {
        return cityInfo;
    }

    public void setCityInfo(AppConfig.CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    /**
     * Set by a host app that offers model comparison and sharing; null here.
     */
    public Object getHostCallback() {
        return hostCallback;
    }

    public Object getShareHandler() {
        return shareHandler;
    }

    public RouteConfig getRouteConfig() {
        return routeConfig;
    }

    /**
     * Without a host share handler the page link goes to the system share sheet.
     */
    public void share(Context context, ShareInfo shareInfo, String brandId, String seriesId) {
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.url)) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(shareInfo.title) ? shareInfo.url : shareInfo.title + " " + shareInfo.url);
        context.startActivity(Intent.createChooser(send, shareInfo.title));
    }

    /**
     * Results of screens that the host opened for a page (sign-in, sharing) go back to the host.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The host's search screen for reviews; none without a host.
     */
    public Class<?> getSearchActivityClass() {
        return null;
    }

    public Class<?> getPraiseActivityClass() {
        return null;
    }

    /**
     * Server code 1100: the request needs a signed-in user. The token is dropped so the next
     * request goes out anonymous.
     */
    public void onNotLogin() {
        token = "";
    }

    /**
     * Server code 1101: the token has expired.
     */
    public void onLoginInvalid() {
        token = "";
        userId = "";
    }

    public void onOtherLogout() {
        onLoginInvalid();
    }

    public void onForceOut() {
        onLoginInvalid();
    }

    /**
     * A web page's bridge to the host (its JS calls, file picking, rewritten requests); none without
     * a host, and the web screen then loads links as they are.
     */
    public JsBridge createJsBridge(Activity activity, ObservableWebView webView) {
        return null;
    }

    public interface JsBridge {
        void init();

        void onPageStarted(String url);

        ObservableWebView.WebRequestBean createRequest(String url, byte[] postData);

        void openFileChooser(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback, String acceptType);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void destroy();
    }

    /**
     * Screens of the host that the module's pages open.
     */
    public static class RouteConfig {
        /**
         * The brand filter; the module's own brand and series picker.
         */
        public Class<?> getBrandActivityClass() {
            return SelectCarBrandSeriesActivity.class;
        }
    }
}
