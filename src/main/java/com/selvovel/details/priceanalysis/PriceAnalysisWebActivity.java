/*
 * Shows a price-analysis web page in an embedded WebView, with a two-line title bar and bottom
 * buttons for phone, online-chat and appointment consulting. onCreate finds the views, wraps
 * vgContainer in the status layout, then initUI reads the launch Intent: target URL, car id, call
 * parameters and a JSON car-detail bean. It uses these to set the title and bottom bar before
 * showWebView loads the page. While the page loads, the WebView clients switch the status layout
 * between loading, content and no-network through a per-load failure flag. Links that point at car
 * detail pages are opened in the native car-detail screen instead. A JavaScript bridge exposed as
 * window.android lets the page set the title and open videos in an external app.
 */
package com.selvovel.details.priceanalysis;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.utils.PhoneCallUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.webview.basewebview.BaseWebViewActivity;
import com.selvovel.commonmodules.webview.view.X5ProgressWebView;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.details.R;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.u2market.utils.EnterChatUtils;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.Locale;

/**
 * Members used here but not declared, such as mStatusLayout, mSchemeUtils, backButtonImgRes,
 * setNonetView and startFromOwnPage, come from the BaseWebViewActivity superclass chain.
 */
public class PriceAnalysisWebActivity extends BaseWebViewActivity {
    public ViewGroup vgContainer;
    //价格分析页面根url
    public String gotoUrl;
    public TopBarLayout mTop_bar;
    public LinearLayout llBottom;
    /**
     * Fallback title from the Intent. It starts as "" so setTitle has a non-null value to show
     * before the Intent is read.
     */
    public String webtitle = "";
    public TextView mTv_title;
    public TextView tvAppointment;
    public X5ProgressWebView wvView;
    public DetailCarViewBean mCarDetailView;
    public PhoneCallNeedParamBean phoneCallNeedParamBean;
    public String carId;
    public String car_type;
    /**
     * Only the value "1" shows the right-hand consult button. Any other value, including null,
     * hides it.
     */
    public String is_ask_price;
    public TextView tv_include_bottom_left;
    public TextView tv_include_bottom_right;
    public TextView tv_analysis_panl_line;

    public PriceAnalysisWebActivity() {
        new IWannerDiscountUtils();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_webview);
        findView();
        // findView must run first, because vgContainer is still null until findView assigns it.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        initUI();
        initDefaultView();
    }

    public final void initDefaultView() {
        // Configures the placeholder shown when the status layout is set to NO_NETWORK by
        // onReceivedError.
        setNonetView(R.drawable.default_img_wuwangluo, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int btnId) {

                // Only the reload button reacts. A tap on the placeholder image falls into an
                // empty case.
                switch (view.getId()) {

                    case R.id.iv_default:
                        break;
                    case R.id.nonet_reload:
                        // Shows the loading state, then showWebView registers fresh clients and
                        // loads gotoUrl again. The loadFailed flag therefore starts over for the
                        // retry.
                        mStatusLayout.setIsShowContentViewInLoadingValue(false);
                        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                        showWebView();
                        break;

                }


            }
        });
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
        wvView = (X5ProgressWebView) findViewById(R.id.wv_view);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvAppointment = findViewById(R.id.tv_appointment);
        tv_include_bottom_left = findViewById(R.id.tv_include_bottom_left);
        tv_include_bottom_right = findViewById(R.id.tv_include_bottom_right);
        tv_analysis_panl_line = findViewById(R.id.tv_analysis_panl_line);

        // The button text comes from remote config text, not from a string resource.
        tvAppointment.setText(Global.getConfigText("detail_consult_saleService"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the scheme helper asks to return to a native screen, the activity closes at once
        // instead of using the default back handling.
        if (mSchemeUtils != null && mSchemeUtils.isGoBackToNative()) {
            finish();
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void initUI() {
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        carId = getIntent().getStringExtra("car_id");
        getIntent().getStringExtra("serie_id2");
        getIntent().getStringExtra("city_id");
        car_type = getIntent().getStringExtra("is_zg_car");
        getIntent().getStringExtra("model_name");
        getIntent().getStringExtra("serie_name");
        phoneCallNeedParamBean = getIntent().getParcelableExtra("phone_param");
        getIntent().getBooleanExtra("is_jinrong_tehui", false);//金融特惠车
        // Without a URL the title bar, bottom buttons and car detail bean are never set up.
        // Anything that later reads mTv_title or mCarDetailView depends on this early return not
        // being taken.
        if (TextUtils.isEmpty(gotoUrl))
            return;
        webtitle = getIntent().getStringExtra("webview_tv_title");
        getIntent().getStringExtra("im_is_ext");

        // The top bar's left button finishes the activity directly, without stepping back through
        // WebView history.
        mTv_title = mTop_bar.getCommonSimpleTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        }).getTitleTextView();
        // The title may wrap to two lines, with 39 dp side margins and no ellipsis. It starts at
        // 17 sp, and changeTitleLine may shrink it to 15 sp once the real width is known.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ScreenUtils.dip2px(this, 39), 0, ScreenUtils.dip2px(this, 39), 0);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTv_title.setLayoutParams(lp);
        mTv_title.setSingleLine(false);
        mTv_title.setMaxLines(2);
        mTv_title.setTextSize(17f);
        mTv_title.setEllipsize(null);

        setTitle(webtitle);
        changeTitleLine(webtitle);

        String car_detail = getIntent().getStringExtra("car_detail");

        // The car-detail bean arrives as a JSON string extra. askPrice, phoneConsult and the
        // bottom-bar checks below all read it.
        mCarDetailView = U2Gson.getInstance().fromJson(car_detail, DetailCarViewBean.class);
        is_ask_price = mCarDetailView.getIs_show_ask_price();
        tvAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment button only reports an analytics event, tagged button=16, under
                // this page's id.
                SSEventUtils.sendGetOnEventUxinUrl("c", "appointment_entrance#carid=" + carId + "/button=16", getPid());
            }
        });
        //  手机,在线
        tv_include_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneConsult();
            }
        });
        tv_include_bottom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPrice();
            }
        });
        tv_include_bottom_left.setText(Global.getConfigText("detail_consult_phone"));
        tv_include_bottom_right.setText(Global.getConfigText("detail_consult_carCondition"));
        // Cars flagged as sold hide the whole bottom area: the button row, the appointment button
        // and the divider line.
        boolean is_yishou = getIntent().getBooleanExtra("is_yishou", false);
        tv_analysis_panl_line.setVisibility(View.VISIBLE);
        if (is_yishou) {
            llBottom.setVisibility(View.GONE);
            tvAppointment.setVisibility(View.GONE);
            tv_analysis_panl_line.setVisibility(View.GONE);
        } else {
            // Replaces the phone label with the online label. phoneConsult later compares this
            // label text to decide between a call and a chat, so the two must stay in step.
            if (VehicleDetailsController.isBaiCheng(mCarDetailView)
                    && VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
                tv_include_bottom_left.setText(Global.getConfigText("detail_consult_online"));
            }
            if ("1".equals(is_ask_price)) {
                tv_include_bottom_right.setVisibility(View.VISIBLE);
                tv_include_bottom_right.setText(Global.getConfigText("detail_consult_carCondition"));
            } else {
                tv_include_bottom_right.setVisibility(View.GONE);
            }
            // This must run after the right button's visibility is decided above, because the left
            // button's background depends on it.
            setCommonIncludeBottomButtonBackgroundRes();
        }
        //加载web
        showWebView();
    }

    /**
     * Both buttons visible means the left one gets the half-width red shape; if the left button is
     * alone it gets the full red shape.
     */
    public final void setCommonIncludeBottomButtonBackgroundRes() {
        if (tv_include_bottom_right.getVisibility() == View.VISIBLE) {
            tv_include_bottom_left.setBackgroundResource(R.drawable.detail_shape_with_line_red_half);
        } else {
            tv_include_bottom_left.setBackgroundResource(R.drawable.detail_shape_with_whole_red);
        }
    }

    /**
     * This is an overload taking String, so calls with a String argument bind here and not to
     * Activity.setTitle(CharSequence). An empty title, or the generic report title, is replaced by
     * this.webtitle. For example, a page titled "车价分析报告" with an Intent title "X" shows "X".
     */
    public final void setTitle(String webtitle) {
        if (TextUtils.isEmpty(webtitle) || "车价分析报告".equals(webtitle)) {
            mTv_title.setText(this.webtitle);
        } else {
            mTv_title.setText(webtitle);
        }
    }

    /**
     * Measures the title once, after the first layout pass, and then removes the listener. If the
     * text is wider than the view on a single line, the size drops to 15 sp. For example, a 720 px
     * text in a 600 px view becomes 15 sp; a 500 px text stays at 17 sp.
     */
    public final void changeTitleLine(final String webTitle) {
        if (!TextUtils.isEmpty(webTitle)) {
            mTv_title.getViewTreeObserver().addOnGlobalLayoutListener
                    (new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int viewWidth = mTv_title.getWidth();
                            TextPaint paint = mTv_title.getPaint();
                            // The paint size is reset to the view's current pixel size so
                            // measureText matches what will actually be drawn.
                            paint.setTextSize(mTv_title.getTextSize());
                            int textLineWidth = (int) paint.measureText(webTitle);
                            mTv_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            if (textLineWidth > viewWidth) {
                                //change title text line size
                                mTv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                            } else {
                                mTv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                            }
                        }
                    });
        }
    }


    /**
     * 显示webView
     */
    public final void showWebView() {
        if (TextUtils.isEmpty(gotoUrl)) {
            return;
        }
        wvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Forwards load progress to the custom WebView so it can draw its own progress
                // bar.
                wvView.setProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Titles that are empty, or that contain the target URL (such as a title made from
                // the URL itself), are ignored in favour of the Intent title.
                if (!TextUtils.isEmpty(title) && !title.contains(gotoUrl)) {
                    setTitle(title);
                } else if (!TextUtils.isEmpty(webtitle)) {
                    setTitle(webtitle);
                }
                super.onReceivedTitle(webView, title);
            }

        });
        JavaScripdtObject javaScripdtObject = new JavaScripdtObject();
        // Registered under the name "android", which is why the bridge's JavaScript calls
        // window.android.setTitle.
        wvView.addJavascriptInterface(javaScripdtObject, "android");
        wvView.loadUrl(gotoUrl);
        wvView.setWebViewClient(new WebViewClient() {
            // Set per load: cleared in onPageStarted and set in onReceivedError. This way
            // onPageFinished shows content only if nothing failed since the last start.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mSchemeUtils != null) {
                    // Every navigation is first handed to the scheme helper, before the car-detail
                    // routing below.
                    mSchemeUtils.shouldOverrideUrlLoading(url);
                }
                boolean boolHaveActId = false;//是否有活动id
                String actId = "";
                // First branch: URLs with either of the fixed car-detail path prefixes, or any URL
                // containing the car host.
                if (url.startsWith("http://m.selvovel.com/c/")
                        || url.startsWith(Global.urlConfig.mRoot() + "/c/")
                        || url.contains(URLUtils.getRootWithoutHttp("http://che.m.selvovel.com"))) {//车源详情页面
                    // Query parameters are scanned in order. fromraffle=h5 stops the scan and
                    // leaves the page in the WebView. A parameter starting with amid= is kept
                    // whole, key included, and a later one overwrites an earlier one.
                    String[] str = url.split("\\?");
                    if (str.length >= 2) {
                        String[] params = str[1].split("&");
                        for (String param : params) {
                            if (!TextUtils.isEmpty(param) && param.contains("fromraffle=h5")) {
                                boolHaveActId = true;
                                break;
                            }
                            if (param.contains("amid=") && param.indexOf("amid") == 0) {
                                actId = param;
                            }

                        }

                        if (boolHaveActId) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    Intent intent = new Intent();
                    // The car id is taken between the last '/' and the last '.' of the whole URL.
                    // For example, ".../c/12345.html" gives "12345". If no dot follows the last
                    // slash, end is less than start, and the WebView loads the URL itself.
                    int start = url.lastIndexOf('/') + 1;
                    int end = url.lastIndexOf('.'); //这里假设都是*.html形式的
                    if (end < start) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    String carId = url.substring(start, end);
                    intent.putExtra("car_id", carId);
                    intent.putExtra("amid", actId);
                    // Opens the native car-detail route with a slide-in animation. Returning true
                    // stops the WebView from loading the URL itself.
                    XRouterUtil routerUtil = XRouterUtil.factory(
                            PriceAnalysisWebActivity.this,
                            XRouterConstant.getUri("carDetail", "/carDetail"),
                            intent);
                    routerUtil.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    routerUtil.start();
                    return true;

                } else {
                    try {
                        // Second branch: only the path before '?' is used, and its last segment
                        // must look like che<id>.html. For "che678h.html" the plain match is
                        // "678h", which is not numeric, so it is cleared. The match ending at "h."
                        // gives "678", and that one wins.
                        String[] splits = url.split("[?]");
                        String mTempUrlString = splits[0];
                        String backString = mTempUrlString.substring(mTempUrlString.lastIndexOf("/") + 1, mTempUrlString.length());
                        if (backString.startsWith("che") && backString.endsWith(".html")) {
                            // indexOf("e") finds the 'e' of the "che" prefix at index 2, so the id
                            // starts at index 3.
                            int firstIndex = backString.indexOf("e") + 1;
                            String carIdMatch = backString.substring(firstIndex, backString.indexOf("."));
                            String carIdOsMatch = "";
                            if (backString.contains("h.")) {
                                carIdOsMatch = backString.substring(backString.indexOf("e") + 1, backString.indexOf("h."));
                            }
                            if (TextUtils.isEmpty(carIdMatch) || !isNumeric(carIdMatch)) {
                                carIdMatch = "";
                            }
                            if (TextUtils.isEmpty(carIdOsMatch) || !isNumeric(carIdOsMatch)) {
                                carIdOsMatch = "";
                            }
                            // The id that ends at "h." takes priority, and the plain id is only a
                            // fallback. If both are cleared, no routing happens.
                            String carId = carIdOsMatch;
                            if (TextUtils.isEmpty(carId)) {
                                carId = carIdMatch;
                            }
                            if (!TextUtils.isEmpty(carId)) {
                                //取得参数
                                String actId1 = "";//是否含有活动id
                                boolean boolHaveActId1 = false;
                                if (splits.length >= 2) {
                                    String[] argments = splits[1].split("&");
                                    for (String arg : argments) {
                                        // Here either the h5 or the worldCup raffle marker keeps
                                        // the page in the WebView.
                                        if (arg.contains("fromraffle=h5") || arg.contains("fromraffle=worldCup")) {
                                            boolHaveActId1 = true;
                                            break;
                                        }
                                        if (arg.contains("amid=") && arg.indexOf("amid") == 0) {
                                            actId1 = arg;
                                        }
                                    }
                                }
                                if (boolHaveActId1) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("car_id", carId);
                                intent.putExtra("amid", actId1);
                                XRouterUtil routerUtil = XRouterUtil.factory(
                                        PriceAnalysisWebActivity.this,
                                        XRouterConstant.getUri("carDetail", "/carDetail"),
                                        intent);
                                routerUtil.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                routerUtil.start();
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        // Substring errors from malformed URLs are only logged, and the URL then
                        // falls through to the default handling.
                        e.printStackTrace();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // Shows the no-network placeholder. Its reload button goes through the listener
                // set in initDefaultView.
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                //https证书错误时中止加载
                handler.cancel();
            }

        });

    }

    /**
     * Scans from the last character back to the first. An empty string returns true, so callers
     * check for emptiness first. Character.isDigit also accepts non-ASCII digits.
     */
    public boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public WebView getWebView() {
        // Gives the base class the WebView it should drive.
        return wvView;
    }

    /**
     * js接口
     */
    public class JavaScripdtObject {

        /**
         * Called from page JavaScript, off the UI thread, so each view change is posted with
         * runOnUiThread. An empty title makes the page call back with its own document.title,
         * passing the url argument along as a quoted literal.
         */
        @JavascriptInterface
        public void setTitle(final String newTitle, String url) {
            if (TextUtils.isEmpty(newTitle)) {
                final String urlOpt = "javascript:window.android.setTitle(document.title, " + toJsStringLiteral(url) + ");";
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wvView.loadUrl(urlOpt);
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PriceAnalysisWebActivity.this.setTitle(newTitle);

                    }
                });
            }
        }


        private String toJsStringLiteral(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length() + 2);
            sb.append('\'');
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    sb.append(c);
                } else {
                    sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                }
            }
            sb.append('\'');
            return sb.toString();
        }

        @JavascriptInterface
        public void vedioCar(String fileUrl) {
            //视频播放调用系统APP
            String type = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
            // The MIME type is looked up from the URL's file extension and may be null when the
            // extension is unknown.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
            Uri uri = Uri.parse(fileUrl);
            // Only http and https URLs are passed to an external viewer. Any other scheme is
            // dropped silently.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            // The Intent is started through the superclass helper, with the WebView as its source.
            startFromOwnPage(wvView, intent);
        }

    }

    /**
     * 在线咨询
     */
    public void askPrice() {
        // Acts only when the car offers online service. It records the consultation, opens chat
        // with entry type "4", and reports an event with button=2.
        if (VehicleDetailsController.isShowOnlineService(mCarDetailView)) {
            RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(),
                    RecordConsultationUtil.WOYAOYOUHUI_IM);
            EnterChatUtils.toChatActivity("4", mCarDetailView, getThis(), "PriceAnalysisActivity");
            String page_action = "im_analyze";
            SSEventUtils.sendGetOnEventUxinUrl("c", page_action + "#carid=" + carId + "/type=" + car_type + "/button=2", getPid(), true);
        }

    }

    /**
     * 手机咨询
     */
    public void phoneConsult() {
        // The decision rests on the visible label: the phone label places a call, and any other
        // label (the online label set in initUI) opens chat with entry type "1".
        if (tv_include_bottom_left.getText().equals(Global.getConfigText("detail_consult_phone"))) {
            callPhone();
        } else {
            RecordConsultationUtil.requestAddRecord(mCarDetailView.getCarid(), RecordConsultationUtil.ZAIXIANZIXUN);
            EnterChatUtils.toChatActivity("1", mCarDetailView, getThis(), "PriceAnalysisActivity");
            SSEventUtils.sendGetOnEventUxinUrl("c", "im_analyze#carid=" + carId + "/type=" + car_type + "/button=1", "u2_12", true);
        }
    }

    /**
     * 打电话至商家
     */
    @AfterPermissionGranted(2)
    public void callPhone() {
        // @AfterPermissionGranted(2) pairs with request code 2 below, so EasyPermissions calls
        // this method again once the user grants the call permission.
        final String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(getThis(), perms)) {

            PhoneCallUtils.invokeCall(7, phoneCallNeedParamBean, this);
        } else {
            EasyPermissions.requestPermissions(PriceAnalysisWebActivity.this, getString(R.string.pre_permission_call_phone), 2, perms);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent key) {
        // The back key first walks back through WebView history, and finishes the activity only
        // when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvView.canGoBack()) {
            wvView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, key);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public String getPid() {
        // Page id attached to analytics events. phoneConsult passes the same literal directly
        // instead of calling this method.
        return "u2_12";
    }


}
