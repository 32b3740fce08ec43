/*
 * Shows a web page taken from the "webview_goto_url" extra in an X5 WebView, with a top bar whose
 * title follows the page. onCreate finds the views and wraps the container in the status layout.
 * It then calls showWebView, which loads the URL, exposes a JavaScript bridge named "czb" and
 * installs clients. Those clients route payment-app and map links, reload the configured refuel
 * URL with a header the page sets through the bridge, and cache titles by the MD5 of their page
 * URL. onBackPressed chooses between closing, routing to the main screen and stepping back through
 * web history.
 */
package com.selvovel.homemine.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CzbWebviewActivity extends BaseWebViewActivity {
    public ViewGroup vgContainer;
    public TopBarLayout mTop_bar;
    public X5ProgressWebView wvView;
    public String gotoUrl;
    public TextView tvTitle;

    /**
     * Titles received so far, keyed by the MD5 of the page URL, so that onPageFinished can show
     * the title cached for a page the user returns to.
     */
    public HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Fallback title, used when a page reports an empty title or one containing the start URL.
     */
    public String webtitle = "一键加油";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_common_content_layout);

        findView();
        // Must follow findView, which assigns vgContainer; the status layout can then swap its
        // loading and no-network views in place of the container.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        initUI();
        initDefaultView();
    }

    /**
     * 默认显示视图
     */
    public final void initDefaultView() {
        // Both reload buttons only reload the WebView; the error view is cleared later by
        // onPageFinished once a load finishes without an error.
        setNonetView(R.drawable.bg_network_no, "网络开小差了", "别紧张，试试看刷新页面", "刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            //点击重新加载的view触发事件
            @Override
            public void onReload(View v, int type) {
                int id = v.getId();
                if (id == R.id.btn_status_reload) {//页面重新加载
                    wvView.reload();
                } else if (id == R.id.nonet_reload) {//网络不给力，重新加载
                    wvView.reload();
                }
            }
        });

    }

    /**
     * 调用findViewById方法实例化视图
     */
    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        CommonSimpleTopBar commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar();
        tvTitle = commonSimpleTopBar.setLeftGroupAndListener(R.drawable.btn_top_back_black, "返回", new CommonSimpleTopBar.LeftTextClickListener() {
            @Override
            public void onClick(View v) {
                CzbWebviewActivity.this.onBackPressed();
            }
        })
                .setRightGroupVisible(false)//隐藏右边的 image
                .getTitleTextView();
        // Limits the title to one line of at most 9 ems, ellipsized at the end, so long page
        // titles stay inside the top bar.
        tvTitle.setSingleLine(true);
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        vgContainer = (ViewGroup) findViewById(R.id.common_content_layout);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_view);
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // When the scheme helper asks to go back to native, the activity closes at once and
        // ignores web history.
        if (null != mSchemeUtils && mSchemeUtils.isGoBackToNative()) {
            finish();
        } else {
            // As the root of its task and when canToMainActivity allows it, back opens the main
            // screen through the router, so the user is not dropped out of the app.
            if ((isTaskRoot()) && canToMainActivity()) {
                super.onBackPressed();
                new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"))
                        .overridePendingTransition(R.anim.alpha_in,R.anim.out_to_right)
                        .start();
                finish();
                return;
            }else {
                if (wvView.canGoBack()) {
                    // Without network the activity closes rather than stepping back through web
                    // history.
                    if (NetworkUtils.isNetworkAvailable(getThis())) {
                        wvView.goBack();
                        // The URL is checked after goBack against both map hosts, over both http
                        // and https.
                        if (wvView.getUrl().startsWith("http://m.amap.com") || wvView.getUrl().startsWith("http://ditu.amap.com/") || wvView.getUrl().startsWith("https://m.amap.com") || wvView.getUrl().startsWith("https://ditu.amap.com/")) {
                            // 高德地图页面再返回一次
                            wvView.goBack();
                        }
                    } else {
                        getThis().finish();
                    }
                } else {
                    // When there is no history left, dealBackClick may start the main screen;
                    // RESULT_OK is then set for any caller before the default back handling runs.
                    dealBackClick();
                    this.setResult(Activity.RESULT_OK);
                    super.onBackPressed();
                }
            }
        }

    }

    /**
     * Scans the activities tracked by ActivityManagerHelper for a class name ending in
     * ".MainActivity". If one exists, this activity only finishes; otherwise the main route is
     * started first, with the alpha-in / out-to-right transition.
     */
    public final void dealBackClick() {
        //		判断 MainActivity 是否存在 不存在就跳到 MainActivity
        boolean isExist = false;
        List<Activity> activityList = ActivityManagerHelper.getInstance().getActivityList();
        for (Activity activity : activityList) {
            if (activity.getClass().getName().endsWith(".MainActivity")) {
                isExist = true;
            }
        }
        if (isExist) {
            finish();
        } else {
            new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"))
                    .overridePendingTransition(R.anim.alpha_in,R.anim.out_to_right)
                    .start();
            finish();
        }

    }

    @Override
    public void initUI() {
        // A missing extra leaves gotoUrl null, and showWebView then returns without loading
        // anything or installing any client.
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        showWebView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reload_click) {
            wvView.reload();
        }

    }

    @SuppressLint("JavascriptInterface")
    public final void showWebView() {
        if (TextUtils.isEmpty(gotoUrl))
            return;
        wvView.loadUrl(gotoUrl);
        // Exposed to page JavaScript as window.czb; a call to its setExtraInfoHead stores the
        // header that shouldOverrideUrlLoading adds to refuel-URL requests.
        customNavigation = new CustomNavigationJsObject(this);
        wvView.addJavascriptInterface(customNavigation, "czb");

        wvView.setWebViewClient(new WebViewClient() {
            private boolean loadFailed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment-app scheme links go to the system as VIEW intents, and the WebView then
                // steps back off the redirect page. If no app can take the intent, startActivity
                // throws and a toast says the client is not installed. Returning true stops the
                // WebView from loading the scheme itself.
                if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {

                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        wvView.goBack();
                    } catch (Exception e) {
                        Toast.makeText(CzbWebviewActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }

                // The scheme helper sees every other URL, but its result is ignored and routing
                // carries on below.
                if (null != mSchemeUtils) {
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }

                // Map pages over plain http are loaded into this WebView directly. The map
                // app-route scheme and ditu pages are swallowed by returning true without loading
                // them.
                if (url.startsWith("http://m.amap.com")) {
                    wvView.loadUrl(url);
                    return true;
                }
                if (url.startsWith("androidamap://route")) {
                    return true;
                }
                if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                    return true;
                }
                // Any URL containing the configured refuel URL is reloaded here, with the bridge
                // header once the page has set a key. For example, after setExtraInfoHead("k","v")
                // the request carries the header k: v.
                if (url.contains(FingerPrintConfig.getRefuelUrl().getRefuel_url())) {
                    if (null != customNavigation && customNavigation.getKey() != null) {

                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put(customNavigation.getKey(), customNavigation.getValue());
                        wvView.loadUrl(url, extraHeaders);
                    } else {
                        wvView.loadUrl(url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset for every page, so that an error from the previous load does not hold the
                // error state.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Looks up the finished page's title by the MD5 of its URL, the same key
                // onReceivedTitle stores under.
                String urlMd5 = MD5Util.MD5(url);
                if (null != titleMap && titleMap.size() > 0 && !TextUtils.isEmpty(titleMap.get(urlMd5))) {
                    if (null != tvTitle) {
                        tvTitle.setText(titleMap.get(urlMd5));
                    }
                }
                // The content view is shown only when no error arrived since onPageStarted;
                // otherwise the no-network view set in onReceivedError stays up.
                if (!loadFailed) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
            /**
             * 证书校验失败时中止加载
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        wvView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Location requests from the page are passed to askForLocation together with the
                // callback that answers them.
                askForLocation(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Forwards progress to X5ProgressWebView so that it can draw its own progress bar.
                wvView.setProgress(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webview, String title) {
                // A usable title is cached under the MD5 of the current URL and shown. An empty
                // title, or one that contains the start URL, shows webtitle instead and is not
                // cached.
                if (!TextUtils.isEmpty(title) && !title.contains(gotoUrl)) {
                    titleMap.put(MD5Util.MD5(webview.getUrl()), title);
                    if (null != tvTitle) {
                        tvTitle.setText(title);
                    }
                } else {
                    if (null != tvTitle) {
                        tvTitle.setText(webtitle);
                    }
                }
                super.onReceivedTitle(webview, title);
            }
        });
    }

    @Override
    public WebView getWebView() {
        return wvView;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /** 给页面加上自定义标记头信息 */
    public CustomNavigationJsObject customNavigation;

    /**
     * Bridge whose only method callable from JavaScript is setExtraInfoHead. key and value stay
     * null until the page calls it, and shouldOverrideUrlLoading adds the header only once key is
     * non-null.
     */
    public class CustomNavigationJsObject {

        public String key;
        public String value;

        public CustomNavigationJsObject(Activity activity) {
            super();
        }

        @JavascriptInterface
        public void setExtraInfoHead(String key, String value) {
            setKey(key);
            setValue(value);
            String headInfo = key + "," + value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
