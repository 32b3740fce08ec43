/*
 * Shows a car's parameter configuration as an H5 page inside a web view, with two native tabs in
 * the top bar that mirror the page's own tabs. onCreate builds the views and web clients in
 * initUI, loads the page with the city and car ids, then clicks the left tab. A tab click only
 * sends nativeTab('0') or nativeTab('1') to the page. The highlight changes only when the page
 * answers through a scheme URL, which mSchemeUtils turns into onPageToggleChange. Page progress,
 * page start and finish, and the page's own loading requests all drive one StatusViewManager
 * overlay. isShowH5Loading lets the page keep that overlay up after the native load has finished.
 */
package com.selvovel.details.ParameterConfiguration;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.solrino.event.user.LoginSuccessEvent;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CarParamInfoBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.webview.SchemeUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.schemeinterface.ISchemeParamsListener;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParameterConfigurationActivity extends BaseWebViewActivity {

    /**
     * 头顶View
     */
    public TextView tv_all_params, tv_performance_params;
    //底部指示器
    public TextView tv_performance_params_indic, tv_all_params_indic;
    /**
     * Loads the parameter page and also runs the nativeTab calls; getWebView hands this same view
     * to the base class.
     */
    public X5ProgressWebView wv_params_view;


    /**
     * Filled from the launching intent's "car_detail" extra in initUI; loadH5Page reads its car
     * id, so initUI must run first.
     */
    public CarParamInfoBean mCarParamInfoBean;

    public StatusViewManager mStatusViewManager;//状态管理对象

    /**
     * Set when the page asks for its own loading overlay with "1" and cleared on "0". While it is
     * true, reaching progress 100 or onPageFinished leaves the overlay in place.
     */
    public boolean isShowH5Loading = false;//标记，h5是否显示加载框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_config);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives login events
        // only while this screen exists.
        EventBusUtils.register(this);

        initUI();

        // Runs after initUI because it reads mCarParamInfoBean and the web view that initUI sets
        // up.
        loadH5Page();

        // The simulated click goes through onClick, so the page is only asked to show the
        // performance tab; the highlight changes once the page reports the toggle back.
        tv_performance_params.performClick();//性能参数

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUI() {

        mCarParamInfoBean = getIntent().getParcelableExtra("car_detail");

        //初始化标题栏
        View customTitle = View.inflate(this, R.layout.common_topbar_custom, null);

        // The two tab labels and their indicators are looked up on the inflated custom title, not
        // in the activity layout, which is why they are not found with findViewById on the
        // activity.
        tv_performance_params = customTitle.findViewById(R.id.tv_item_parameter_tab_left);
        tv_performance_params_indic = customTitle.findViewById(R.id.tv_item_parameter_tab_left_indicator);
        tv_all_params = customTitle.findViewById(R.id.tv_item_parameter_tab_right);
        tv_all_params_indic = customTitle.findViewById(R.id.tv_item_parameter_tab_right_indicator);

        TopBarLayout topBar = findViewById(R.id.topbar_layout);
        topBar.getCommonSimpleTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                ParameterConfigurationActivity.this.getThis().finish();
            }
        }).addCustomTitle(customTitle);


        wv_params_view = findViewById(R.id.wv_params_view);

        FrameLayout cdi_statusview = findViewById(R.id.cdi_statusview);

        // Both tabs share the activity's onClick, which tells them apart by view id.
        tv_performance_params.setOnClickListener(this);
        tv_performance_params.setText(Global.getConfigText("parameter_config_title_left"));
        tv_all_params.setOnClickListener(this);
        tv_all_params.setText(Global.getConfigText("parameter_config_title_right"));

        // One overlay inside cdi_statusview shows loading or success for native page loads and for
        // loading the page requests itself.
        mStatusViewManager = new StatusViewManager(cdi_statusview, getLayoutInflater());

        WebSettings settings = wv_params_view.getSettings();
        // JavaScript must stay enabled because tab switching works by running nativeTab(...)
        // inside the page.
        settings.setJavaScriptEnabled(true);

        //去除默认的WebView加载进度条
        wv_params_view.hideProgress();

        wv_params_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the overlay clears unless the page still holds its own loading state. Any
                // lower value, such as 40, shows the light loading view again.
                if (newProgress == 100) {
                    if (!isShowH5Loading) mStatusViewManager.onSuccess();
                } else {
                    mStatusViewManager.onLoading_light();
                }

                wv_params_view.setProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        wv_params_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the same guard as progress 100, so a loading state the page requested
                // survives the finish event.
                if (!isShowH5Loading) mStatusViewManager.onSuccess();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                mStatusViewManager.onLoading_light();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener is installed again for each intercepted URL before mSchemeUtils
                // parses it, so the parsed callbacks reach this activity. Only the toggle and
                // loading callbacks act; the rest are empty.
                if (mSchemeUtils != null) {
                    mSchemeUtils.setOnGetShareParamsListener(new ISchemeParamsListener() {
                        @Override
                        public void onShareParams(String title, String content) {

                        }

                        @Override
                        public void onPageToggleChange(String toggle) {
                            // Only "1" selects the all-parameters tab. Any other value, including
                            // null, falls back to the performance tab.
                            if ("1".equals(toggle)) { //全部参数

                                setTabDisplay(1);

                            } else {//性能参数

                                setTabDisplay(0);
                            }
                        }

                        @Override
                        public void onShowLoading(String show) {
                            // Values other than "1" and "0" leave both the flag and the overlay
                            // unchanged.
                            if ("1".equals(show)) {//loading显示
                                isShowH5Loading = true;
                                mStatusViewManager.onLoading_light();
                            } else if ("0".equals(show)) {//loading消失

                                isShowH5Loading = false;
                                mStatusViewManager.onSuccess();
                            }
                        }

                        @Override
                        public void onVrWebLoadComplete() {

                        }

                        @Override
                        public void onExitWebView() {

                        }

                        @Override
                        public void onVrProgress(String value) {

                        }

                        @Override
                        public void onVrProgressShow(String show) {

                        }

                        @Override
                        public void onHideNative(String view) {

                        }

                        @Override
                        public void onOpenAppPage(String type, String params) {

                        }

                        @Override
                        public void onShareFromH5(String title, String content, String url, String picType, String desc, String icon, String thumb) {

                        }

                        @Override
                        public void onGetStatusBarHeight() {

                        }
                    });
                    // A URL that the scheme handler consumes is not loaded; any other URL goes to
                    // the default handling.
                    if (mSchemeUtils.shouldOverrideUrlLoading(url)) {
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


    public final void loadH5Page() {
        // Builds base?cityid=<city>&carid=<car>&os=android. For example, city 12 and car 345 give
        // ...?cityid=12&carid=345&os=android, and a null car id leaves carid empty. The values are
        // appended without encoding.
        String url = new StringBuilder().append(Global.urlConfig.url_car_paramter_configuration().getUrl()).append("?cityid=" +
                CityInfoProvider.getCityView(ParameterConfigurationActivity.this).getCityid() +
                "&carid=" +
                (mCarParamInfoBean.getCarid() == null ? "" : mCarParamInfoBean.getCarid()) +
                "&os=android").toString();
        wv_params_view.loadUrl(url);
    }


    @Override
    public void onClick(View view) {
        // A click only asks the page to switch; setTabDisplay runs later, when the page reports
        // the toggle.
        int id = view.getId();
        if (id == R.id.tv_item_parameter_tab_left) {//参数配置：性能参数
            wv_params_view.loadUrl("javascript:nativeTab('0');");
        } else if (id == R.id.tv_item_parameter_tab_right) {//参数配置：全部参数
            wv_params_view.loadUrl("javascript:nativeTab('1');");
        }
    }


    /**
     * 处理选中状态展示
     *
     * @param type 属性类型：0-性能参数，1-全部参数
     */
    public final void setTabDisplay(int type) {

        // The selected tab gets dark text and a visible indicator, and the other gets grey text
        // and a hidden indicator. Any type other than 0 or 1 changes nothing.
        if (type == 0) {//性能参数

            tv_performance_params.setTextColor(Color.parseColor("#1b1b1b"));
            tv_all_params.setTextColor(Color.parseColor("#999999"));

            tv_performance_params_indic.setVisibility(View.VISIBLE);
            tv_all_params_indic.setVisibility(View.GONE);

        } else if (type == 1) {//全部参数

            tv_all_params.setTextColor(Color.parseColor("#1b1b1b"));
            tv_performance_params.setTextColor(Color.parseColor("#999999"));

            tv_all_params_indic.setVisibility(View.VISIBLE);
            tv_performance_params_indic.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event){
        // After a login, the stored callback key is passed back to the page along with "tel_num",
        // but only when mSchemeUtils exists and the key is not an empty string.
        if (mSchemeUtils!=null&&!"".equals(mSchemeUtils.getCBKEY())){
            mSchemeUtils.dealJsBridgeUxinH5Login("tel_num",  mSchemeUtils.getCBKEY());
        }
    }

}
