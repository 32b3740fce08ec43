/*
 * Shows an order page in an embedded web view, loading the URL passed in the "webview_goto_url"
 * intent extra and switching the inherited status layout between loading, content and no-network
 * states. onCreate builds the views, wires the no-network retry, then calls checkAndLoadUrl, which
 * uses the isLoadH5page flag to load gotoUrl the first time and reload the current page after
 * that. Page titles are cached under the MD5 of their URL so onPageFinished can put the right
 * title back in the top bar. URLs the page navigates to go through the inherited scheme handler
 * first; its onOpenAppPage callback opens a rating screen or the contract page. A rating screen
 * that returns result code 2 for request code 1 makes the page reload.
 */
package com.selvovel.homemine.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.schemeinterface.ISchemeParamsListener;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.order.bean.UserOrderWebDetailBean;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.HashMap;
import java.util.List;

public class OrderWebActivity extends BaseWebViewActivity implements EasyPermissions.PermissionCallbacks {
    public X5ProgressWebView wv_params_view;
    public TextView tvTitle;
    public CommonSimpleTopBar commonSimpleTopBar;
    /**
     * Maps the MD5 of a page URL to the last non-empty title reported for that page; one entry is
     * added per distinct URL and entries are never removed.
     */
    public HashMap<String, String> titleMap = new HashMap<>();
    /**
     * Set to true only by loadH5Page, and only when gotoUrl is non-empty, so a missing URL leaves
     * it false and every retry calls loadH5Page again.
     */
    public boolean isLoadH5page = false;//是否加载h5页面
    /**
     * Overwritten in initUI by the intent extra, which can be null; loadH5Page treats null the
     * same as empty.
     */
    public String gotoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_web);
        // Must run before checkAndLoadUrl, which dereferences the wv_params_view field assigned
        // here.
        initUI();
        initDefaultView();
        checkAndLoadUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化无网络时界面默认信息
    public final void initDefaultView() {
        setNonetView(R.drawable.icon_no_network, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                switch (v.getId()) {
                    case R.id.ll_status_reload:
                        break;
                    // Only the no-network refresh button retries; it goes through the same network
                    // check, so it shows the no-network page again if the connection is still
                    // down.
                    case R.id.nonet_reload:
                        checkAndLoadUrl();
                        break;
                }
            }
        });
    }

    /**
     * 检查网络连接并且加载Url
     */
    public final void checkAndLoadUrl() {
        // Both the top-bar refresh button and the no-network retry come through this method, so it
        // decides between the first load and a reload.
        boolean netWorkInfo = NetworkUtils.isNetworkAvailable(getThis());
        if (netWorkInfo) {
            if (!isLoadH5page) {
                //加载h5页面
                loadH5Page();
            } else {
                // After the first load this reloads whatever page the user has navigated to, not
                // gotoUrl.
                wv_params_view.reload();
            }
        } else {
            // No load is attempted while offline; the user must retry from the no-network page.
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        }
    }
    /**
     * 初始化UI
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initUI() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, gotoUrl becomes null and nothing is ever loaded.
            gotoUrl = intent.getStringExtra("webview_goto_url");
        }

        commonSimpleTopBar = ((TopBarLayout) findViewById(R.id.topbar)).getCommonSimpleTopBar();
        // The back arrow goes through onBackPressed, so it steps back through web history before
        // it closes the screen.
        commonSimpleTopBar.setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setRightImageResource(R.drawable.icon_web_refresh).setRightImageListener(new CommonSimpleTopBar.RightImageClickListener() {
            @Override
            public void onClick(View view) {
               checkAndLoadUrl();
            }
        }).setButtomLineVisible(true);
        tvTitle = commonSimpleTopBar.getTitleTextView();
        tvTitle.setSingleLine(true);
        // Combined with single-line mode and end ellipsizing, titles wider than nine ems are cut
        // off with an ellipsis.
        tvTitle.setMaxEms(9);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);//文字超出最大范围后半段省略

        wv_params_view = findViewById(R.id.wv_params_view);
        FrameLayout frameLayout = findViewById(R.id.fl_webview_error);
        // Adds the error frame to the status layout's views so it is shown with the status pages.
        mStatusLayout.addArbitraryViewToStatusView(frameLayout);

        wv_params_view.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of page contents is switched on only when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        wv_params_view.getSettings().setUseWideViewPort(true);
        wv_params_view.hideProgress();
        //Webview设置
        wv_params_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Passes progress to the custom web view's own progress bar, which starts hidden.
                wv_params_view.setProgress(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Empty titles are ignored, so they neither blank the label nor overwrite a cached
                // title.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                    titleMap.put(MD5Util.MD5(webView.getUrl()), title);
                }
                super.onReceivedTitle(webView, title);
            }
        });
        wv_params_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load; there is no path that continues past it.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //按url取出缓存的标题，与当前标题不同时恢复该标题
                url = MD5Util.MD5(url);
                if (titleMap != null && titleMap.size() > 0) {
                    if (!TextUtils.isEmpty(titleMap.get(url))) {
                        if (!tvTitle.getText().toString().equals(titleMap.get(url))) {
                            tvTitle.setText(titleMap.get(url));
                        }
                    }
                }
                // Every finished load, including a reload, moves the status layout to its success
                // state.
                setWebViewStatusPageSuccessStatus();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The web view stays visible under the loading state rather than being hidden
                // while the page loads.
                mStatusLayout.setIsShowContentViewInLoadingValue(true);//设置加载页面时显示webview
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The listener is set again on each intercepted URL, before that URL is tested, so
                // its callbacks are in place for any scheme the handler runs.
                if (mSchemeUtils != null) {
                    mSchemeUtils.setOnGetShareParamsListener(new ISchemeParamsListener() {
                        @Override
                        public void onPageToggleChange(String toggleIndex) {
                        }

                        @Override
                        public void onExitWebView() {
                        }

                        @Override
                        public void onGetStatusBarHeight() {
                        }

                        @Override
                        public void onShareParams(String type, String json) {

                        }

                        @Override
                        public void onShowLoading(String show) {
                        }

                        @Override
                        public void onOpenAppPage(String type, String json) {
                            // Type "1" opens the rating flow with the JSON payload, type "2" opens
                            // the contract page, and any other type is ignored.
                            if ("1".equals(type)) {
                                //去打分页面
                                openApprisePage(json);
                            } else if ("2".equals(type)) {
                                openContractPage();
                            }
                        }

                        @Override
                        public void onHideNative(String hideOrShow) {

                        }

                        @Override
                        public void onVrProgress(String json) {
                        }

                        @Override
                        public void onVrProgressShow(String json) {

                        }

                        @Override
                        public void onVrWebLoadComplete() {

                        }

                        @Override
                        public void onShareFromH5(String shareTitle, String shareUrl, String wxImgUrl, String wxTitle, String wxDesc, String scanImgUrl, String scanDesc) {

                        }
                    });
                    // Returning true stops the web view from loading a URL that the scheme handler
                    // consumed.
                    if (mSchemeUtils.shouldOverrideUrlLoading(url)) {//有scheme拦截的时候返回true 不重新加载
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }

    @Override
    public WebView getWebView() {
        return wv_params_view;
    }

    /**
     * 加载h5订单页面
     */
    public final void loadH5Page() {
        // With an empty or null URL nothing happens: the flag stays false and the status layout
        // keeps its current state.
        if (!TextUtils.isEmpty(gotoUrl)) {
            isLoadH5page = true;
            wv_params_view.loadUrl(gotoUrl);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 5 is handled; the settings dialog appears only when a permission was
        // permanently denied, not on a plain refusal.
        if (5 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
                new EnterPermissionDeniedDialog(OrderWebActivity.this, null).setPermissionText("拨打电话").show();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so that it calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 去签约页面
     */
    public final void openContractPage() {
        // Opens the contract screen through the router by URI, sliding it in from the right while
        // this screen stays in place.
        DefaultUriRequest request = new DefaultUriRequest(OrderWebActivity.this, XRouterConstant.getUri("mineContract", "/mineContract"));
        request.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_keep_on_screen);
        request.start();
    }

    public final void openApprisePage(String json) {
        // Anything that is not a JSON object, such as an array or a plain string, is dropped
        // without a message before Gson parses it.
        if (TextUtils.isEmpty(json) || !json.startsWith("{")) {
            return;
        }
        UserOrderWebDetailBean bean = U2Gson.getInstance().fromJson(json, new TypeToken<UserOrderWebDetailBean>() {
        }.getType());
        if (bean != null) {
            String is_new_comment = bean.getIs_new_comment();
            String evaluation_status = bean.getEvaluation_status();
            // Three branches: is_new_comment "0" opens OrderAppriseActivity directly;
            // is_new_comment "1" with evaluation_status "1" opens the rating-detail route; every
            // other combination, null included, opens the new rating route.
            if ("0".equals(is_new_comment)) {
                Intent intent = new Intent(OrderWebActivity.this, OrderAppriseActivity.class);
                // Each null field becomes an empty string (star counts become "0"), so the
                // receiving screen never reads a null extra.
                intent.putExtra("car_pic", bean.getCar_pic() != null ? bean.getCar_pic() : "");
                intent.putExtra("carname", bean.getCarName() != null ? bean.getCarName() : "");
                intent.putExtra("deal_price", bean.getDeal_price() != null ? bean.getDeal_price() : "");
                intent.putExtra("is_financial", bean.getIs_financial() != null ? bean.getIs_financial() : "");
                // Orders with is_financial "1" carry down payment and monthly supply; all others
                // carry the deposit.
                if ("1".equals(bean.getIs_financial())) {
                    intent.putExtra("down_payment", bean.getDown_payment() != null ? bean.getDown_payment() : "");
                    intent.putExtra("monthly_supply", bean.getMonthly_supply() != null ? bean.getMonthly_supply() : "");
                } else {
                    intent.putExtra("deposit", bean.getDeposit() != null ? bean.getDeposit() : "");
                }
                intent.putExtra("evaluation_status", bean.getEvaluation_status() != null ? bean.getEvaluation_status() : "");
                // With evaluation_status "1" the stored star counts, texts and labels for car and
                // person are passed; otherwise only the car id and order code are passed.
                if ("1".equals(bean.getEvaluation_status())) {
                    intent.putExtra("car_star_num", bean.getCar_star_num() != null ? bean.getCar_star_num() : "0");
                    intent.putExtra("car_evaluate", bean.getCar_evaluate() != null ? bean.getCar_evaluate() : "");
                    intent.putExtra("car_label", bean.getCar_label() != null ? bean.getCar_label() : "");
                    intent.putExtra("car_label_desc", bean.getCar_label_desc() != null ? bean.getCar_label_desc() : "");
                    intent.putExtra("man_star_num", bean.getMan_star_num() != null ? bean.getMan_star_num() : "0");
                    intent.putExtra("man_evaluate", bean.getMan_evaluate() != null ? bean.getMan_evaluate() : "");
                    intent.putExtra("man_label", bean.getMan_label() != null ? bean.getMan_label() : "");
                    intent.putExtra("man_label_desc", bean.getMan_label_desc() != null ? bean.getMan_label_desc() : "");
                } else {
                    intent.putExtra("carid", bean.getCar_id() != null ? bean.getCar_id() : "");
                    intent.putExtra("order_code", bean.getNew_order_code() != null ? bean.getNew_order_code() : "");
                }
                // Request code 1 is the code onActivityResult checks to decide whether to reload.
                startActivityForResult(intent, 1);
            } else if ("1".equals(bean.getIs_new_comment()) && "1".equals(evaluation_status)) {
                DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew"));
                // Uses the same request code 1 as the direct intent, so results from routed
                // screens reach the same reload check.
                request.activityRequestCode(1);
                request.putExtra("order_id", bean.getNew_order_id() != null ? bean.getNew_order_id() : "");
                request.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_keep_on_screen);
                request.start();
            } else {
                DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew"));
                request.activityRequestCode(1);
                request.putExtra("order_id", bean.getNew_order_id() != null ? bean.getNew_order_id() : "");
                request.putExtra("carid", bean.getCar_id() != null ? bean.getCar_id() : "");
                request.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_keep_on_screen);
                request.start();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a rating screen started with code 1 that finishes with result 2 calls
        // checkAndLoadUrl, which reloads the page because isLoadH5page is already true; any other
        // result code leaves the page as it is.
        if (requestCode == 1 && resultCode == 2) {
            checkAndLoadUrl();
        }
    }


    @Override
    public void onBackPressed() {
        // When the scheme handler reports isGoBackToNative, the screen closes at once and skips
        // web history.
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
        } else {
            if (wv_params_view != null) {
                // Otherwise back steps through web history and closes the screen only from the
                // first page, or when there is no web view.
                if (wv_params_view.canGoBack()) {
                    wv_params_view.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
