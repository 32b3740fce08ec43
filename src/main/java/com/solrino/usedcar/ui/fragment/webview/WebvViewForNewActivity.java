/*
 * Shows the web page named by the intent extra "webview_goto_url" in an X5ProgressWebView and
 * wraps it with a title bar, a status page and lifecycle instrumentation. onCreate finds the
 * views, reads the URL and calls setupWebView, which installs the chrome and page clients,
 * registers a JavaScript bridge under the name "android" and loads the URL through PostUrlLoader.
 * Page titles flow from the page, the chrome client and the bridge into titleCache and titleView.
 * The page client moves the status page between status codes 10, 11 and 14 as loading starts,
 * finishes or fails. Each lifecycle override calls the instrumentation object before and after the
 * superclass call.
 */
package com.solrino.usedcar.ui.fragment.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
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

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.usedcar.R;
import com.solrino.usedcar.web.PostUrlLoader;
import com.solrino.usedcar.ui.fragment.webview.view.X5ProgressWebView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.HashMap;

@NBSInstrumented
public class WebvViewForNewActivity extends BaseWebActivity {

    /**
     * Every lifecycle override checks this for null before use, so setting it to null turns the
     * reporting off.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    private ViewGroup container;
    private TextView titleView;
    private TextView backButton;
    private ImageView refreshButton;
    private ImageView shareButton;
    private X5ProgressWebView webView;
    /**
     * Page titles keyed by URL; onReceivedTitle stores keys formatted by UrlUtils.formatUrl, while
     * the bridge stores the URL exactly as the page passed it.
     */
    private HashMap<String, String> titleCache = new HashMap<>();
    private HttpRequestHelper statusPage;
    /**
     * Shown when a page reports no usable title; it stays empty here because nothing assigns it.
     */
    private String defaultTitle = "";
    /**
     * Set by loadIntentUrl and read by the load calls and the title check, so it must be set
     * before setupWebView runs.
     */
    private String targetUrl;

    @Override
    public Object getContextObject() {
        return getBaseActivity();
    }

    /**
     * initViews must run before the status page attaches to container and before loadIntentUrl,
     * which hides shareButton and then loads the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusPage.attachToContainer(container);

        statusPage = new HttpRequestHelper(getBaseActivity());
        loadIntentUrl();
        initStatusPage();
        bindClickListeners();
        View contentView = findViewById(android.R.id.content);
        // The instrumentation is handed to the content frame's field b only when the content view
        // is a ContentFrameLayout.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void initStatusPage() {

        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了",
                "别紧张，试试看刷新页面", "刷新");

        // Only the no-network reload button does anything: it runs setupWebView again, which
        // reinstalls both clients and reloads targetUrl from the start.
        StatusPage.setOnReloadClickListener(new StatusPageView.StatusPageListener() {

            @Override
            public void onReloadClick(View view, int stype) {

                int id = view.getId();

                if (id == com.selvovel.commonmodules.R.id.empty_reload) {
                    // 空页面不重新加载
                } else if (id == com.selvovel.commonmodules.R.id.nonet_reload) {

                    setupWebView();
                }

            }
        });
    }

    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (TextView) findViewById(R.id.tvBack);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        refreshButton = (ImageView) findViewById(R.id.ivRefresh);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // pageHandler can ask for the activity to close right away instead of the default back
        // handling.
        if (pageHandler != null && pageHandler.isFinishOnBack()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The dialog cannot be cancelled, so the callback is always answered; the third
                // argument false means the choice is not remembered for later requests.
                new AlertDialog.Builder(WebvViewForNewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                WebvViewForNewActivity.this.webView.updateProgress(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {

                // A title that contains targetUrl is treated as the browser echoing the address
                // rather than a real title, and so is not cached.
                if (!TextUtils.isEmpty(title)
                        && !title.contains(targetUrl)) {
                    // The cache key is the formatted current URL, the same form onPageFinished
                    // uses to look titles up.
                    titleCache.put(UrlUtils.formatUrl(view.getUrl()), title);
                    titleView.setText(title);
                } else {
                    //如果标题为空,或标题就是url，则显示defaultTitle
                    titleView.setText(defaultTitle);
                }
                super.onReceivedTitle(view, title);
            }


        });
        JavascriptBridge javascriptBridge = new JavascriptBridge();
        StatusPage.setIsShowContentViewInLoadingValue(true);
        StatusPage.setStatus(10);
        // The bridge is registered before the load call so that the first page can already call
        // window.android.
        webView.addJavascriptInterface(javascriptBridge, "android");
        PostUrlLoader.load(getBaseActivity(), webView, targetUrl, "");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                String url = UrlUtils.formatUrl(s);
                // Restores the title cached for the finished page, for example after going back to
                // a page whose title was recorded earlier. Pages with no cached title keep
                // whatever title is already shown.
                if (titleCache != null && titleCache.size() > 0
                        && !TextUtils.isEmpty(titleCache.get(url))) {
                    titleView.setText(titleCache.get(url));
                }
                StatusPage.setStatus(11);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // pageHandler is told about each navigation, and the default client behaviour
                // still decides whether the load goes ahead.
                if (pageHandler != null) {
                    pageHandler.onUrlLoading(s);
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(final WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                StatusPage.setStatus(14);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load rather than continuing.
                sslErrorHandler.cancel();
            }

        });
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the web view's history. Only when there is no
        // history does it close the activity; super.onKeyDown is still called afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            Log.e("rjf", "onKeyDown");
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("rjf", "finish");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the share button, reads the target URL from the intent and starts the first load, so
     * it must run after initViews.
     */
    public void loadIntentUrl() {
        shareButton.setVisibility(View.GONE);
        targetUrl = getIntent().getStringExtra(("webview_goto_url"));
        setupWebView();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The back button closes the activity at once, without stepping through web history.
        if (id == R.id.tvBack) {// 返回
            getBaseActivity().finish();

        } else if (id == R.id.ivRefresh) {// 刷新
            // Refresh reloads the original targetUrl, not whatever page the user has navigated to.
            PostUrlLoader.load(getBaseActivity(), webView, targetUrl, "");

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is reported before the activity is started.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length() + 2).append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.append('\'').toString();
    }

    /**
     * Exposed to page scripts as window.android. Its methods are called from JavaScript off the UI
     * thread, so all view and web view work is posted with runOnUiThread.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void setTitle(final String title, String url) {

            // The title is cached even when it is empty.
            titleCache.put(url, title);

            // When the page sends an empty title, the bridge runs a script that calls setTitle
            // again with document.title and the same URL, escaped through toJsStringLiteral.
            if (TextUtils.isEmpty(title)) {
                final String script = "javascript:window.android.setTitle(document.title, " + toJsStringLiteral(url) + ");";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("rjf", "tvTitle------3>" + title);
                        titleView.setText(title);
                    }
                });
            }
        }

        /**
         * Opens a video link in an outside app. Only http and https URLs pass. The MIME type is
         * guessed from the file extension and is null when the extension is unknown.
         */
        @JavascriptInterface
        public void vedioCar(String url) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs on the UI thread, where webView.getUrl is read. The intent
                    // starts only if isOwnHost accepts the page that is currently shown.
                    if (!com.selvovel.commonmodules.webview.view.X5ProgressWebView.isOwnHost(webView.getUrl())) {
                        return;
                    }
                    // An ActivityNotFoundException, thrown when no installed app handles the URL
                    // and type, is printed and then ignored.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
