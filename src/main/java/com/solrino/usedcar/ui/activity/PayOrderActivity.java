/*
 * Runs the checkout screen for a paid maintenance-record query: it reads the order details from
 * the launching intent, shows the price, and lets the user choose WeChat Pay or Alipay with two
 * radio buttons that onClick keeps mutually exclusive. Confirming asks the server to create an
 * order, hands the signed result to PayManager, and after the SDK reports success asks the server
 * for the trade status. Only a status of "2" leads to reportPayResult, whose reply handlePayResult
 * uses to open the report page or the history list before closing this screen. Free orders skip
 * the SDK and report at once. Every lifecycle override forwards to the monitoring hooks before and
 * after calling super.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrino.pay.PayManager;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.pay.TradeInfo;
import com.solrino.usedcar.bean.resp.pay.UxinAliPay;
import com.solrino.usedcar.bean.resp.pay.UxinWXPay;
import com.solrino.usedcar.ui.fragment.webview.WebViewMaintenanceReportActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.CommonDialog;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.u2market.bean.MaintenancePrice;

import java.lang.reflect.Type;

/**
 * The screen for paying one order: the price and product fields are set once from the intent in
 * initData and then read by the order, status and report requests.
 */
@NBSInstrumented
public class PayOrderActivity extends BaseActivity {
    /**
     * Shared singleton from PayManager.getInstance, assigned in onCreate; it launches both payment
     * SDKs and calls back into PayCallback.
     */
    private PayManager payManager;
    private HttpRequestHelper httpClient;
    /**
     * The raw "payPrice" extra, shown as entered (for example "99元") and copied into payAmount and
     * rawPrice.
     */
    private String payPrice;

    private ViewGroup contentContainer;
    private TextView titleView;
    private ImageButton backButton;

    private TextView orderNameView;
    private TextView orderMoneyView;
    private RadioButton wxPayCheckBox;
    private RadioButton aliPayCheckBox;
    private Button confirmButton;

    private String maintenanceId;//保养id
    private String brandId;//品牌id
    private String seriesId;//车系id
    private String filePath;
    /**
     * Source for getPriceNumber, so every server request gets the price with the unit suffix
     * removed rather than the displayed text.
     */
    private String rawPrice;
    private String brandName;
    private String payAmount;//支付金额
    final int mode = 1;
    /**
     * Created when the field is initialised, with this activity as its context; onCreate registers
     * it before isWxAvailable ever queries it.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    private LoadingHelper loadingView;
    private String carId;
    private String vin;
    /**
     * Read with a default of 0, so a missing extra means a charged order; only the value 1 hides
     * the refund notice and skips the payment SDKs.
     */
    private int isFree;
    private String freeNum;
    private String freeText;
    private String messageText;
    private String origin;
    private String isShowAskPrice;
    private String askingPriceIcon;
    private String mobile;
    private String mobileType;
    private String carName;

    private TextView payMessageView;
    private TextView brandNameView;
    private TextView aliPayLineView;
    private TextView refundNotifyView;//退款通知

    private RelativeLayout wxPayLayout;//微信支付选择
    private RelativeLayout aliPayLayout;//支付宝选择
    private RelativeLayout otherPayLayout;//其他支付方式
    private LinearLayout freeMessageLayout;//免费文案
    private TextView freeMessageView;//免费文案TextView
    private ImageView otherPayExpandView;//其他支付方式展开icon

    /**
     * Created in the constructor, so the null checks in the lifecycle methods only matter if a
     * subclass or caller clears the field.
     */
    public ActivityInstrumentation instrumentation;


    public PayOrderActivity() {

        this.instrumentation = new ActivityInstrumentation();
    }

    @Override
    public Object getHostActivity() {

        return getActivity();
    }

    /**
     * The order is fixed: the layout must be set before bindViews, and bindViews must run before
     * LoadingHelper, initData and bindClickListeners, because each of them reads a view field that
     * would otherwise still be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if(this.instrumentation != null) {
            this.instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        bindViews();
        wxApi.registerApp("YOUR_WX_APP_ID");

        httpClient = new HttpRequestHelper(getActivity());
        // Loading overlays are drawn inside contentContainer, which is why this comes after
        // bindViews; every request callback below shows and hides this helper.
        loadingView = new LoadingHelper(contentContainer, getLayoutInflater());

        payManager = PayManager.getInstance();
        // Kept only so it can be passed on to the report page when payment succeeds.
        origin = getIntent().getStringExtra("origin");
        initData();
        bindClickListeners();
        final View content = this.findViewById(android.R.id.content);
        // The hook is attached to the content frame's field b only when the root is a
        // ContentFrameLayout; with any other root this step is skipped.
        if (content instanceof ContentFrameLayout) {
            final ContentFrameLayout contentFrameLayout = (ContentFrameLayout) content;
            contentFrameLayout.b = this.instrumentation;
        }

        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();

    }

    /**
     * Each cast has to match the view type declared in activity_pay_order; if the layout changes a
     * type, this method throws a ClassCastException.
     */
    private void bindViews() {
        contentContainer = (ViewGroup) findViewById(R.id.flContainer);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        orderNameView = (TextView) findViewById(R.id.tvOrderName);
        orderMoneyView = (TextView) findViewById(R.id.tvOrderMoney1);
        wxPayCheckBox = (RadioButton) findViewById(R.id.cbPayWx);
        aliPayCheckBox = (RadioButton) findViewById(R.id.cbPayAli);
        confirmButton = (Button) findViewById(R.id.btnConfirmPay);
        aliPayLineView = (TextView) findViewById(R.id.tv_alipay_line);
        aliPayLayout = (RelativeLayout) findViewById(R.id.rlAliPay);
        freeMessageLayout = (LinearLayout) findViewById(R.id.ll_free_message);
        freeMessageView = (TextView) findViewById(R.id.tv_free_message);
        refundNotifyView = (TextView) findViewById(R.id.tv_refund_notify);
        otherPayExpandView = (ImageView) findViewById(R.id.iv_other_pay_expand);
        payMessageView = (TextView) findViewById(R.id.tv_pay_message);
        brandNameView = (TextView) findViewById(R.id.tv_brandname);
        wxPayLayout = (RelativeLayout) findViewById(R.id.rlWXPay);

        otherPayLayout = (RelativeLayout) findViewById(R.id.rl_other_pay);
    }

    /**
     * Copies every intent extra into fields once, then sets view visibility from them. Nothing is
     * read from the intent again later, except origin, which onCreate reads itself.
     */
    public void initData() {

        titleView.setText("在线支付");

        Intent intent = getIntent();
        maintenanceId = intent.getStringExtra("maintenid");
        brandId = intent.getStringExtra("brandid");
        seriesId = intent.getStringExtra("seriesid");
        filePath = intent.getStringExtra("filePath");
        brandName = intent.getStringExtra("brandname");
        carId = intent.getStringExtra("carid");
        vin = intent.getStringExtra("vin");
        isFree = intent.getIntExtra("is_free", 0);//0收费
        freeNum = intent.getStringExtra("free_num");
        freeText = intent.getStringExtra("free_text");
        messageText = intent.getStringExtra("text");
        isShowAskPrice = intent.getStringExtra("is_show_ask_price");
        askingPriceIcon = intent.getStringExtra("asking_price_icon");
        mobile = intent.getStringExtra("mobile");
        mobileType = intent.getStringExtra("mobile_type");
        carName = intent.getStringExtra("carname");
        // The free-text row is made visible only when text is present; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(freeText)) {
            freeMessageLayout.setVisibility(View.VISIBLE);
            freeMessageView.setText(freeText);
        }
        // The refund notice appears for every value except 1, including the default 0 used when
        // the extra is missing.
        if (1 != isFree) {
            refundNotifyView.setVisibility(View.VISIBLE);
        }
        // An empty or missing message removes its view entirely with GONE, so it takes no space in
        // the layout.
        if (!TextUtils.isEmpty(messageText)) {
            payMessageView.setText(messageText);
        } else {
            payMessageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(carName)) {
            brandNameView.setText(carName);
        } else {
            brandNameView.setVisibility(View.GONE);
        }

        payPrice = intent.getStringExtra("payPrice");

        // The same string is stored three times: payPrice drives the display, rawPrice feeds
        // getPriceNumber, and payAmount is only assigned.
        payAmount = payPrice;
        rawPrice = payPrice;
        updatePriceText();

    }

    /**
     * With an empty price both views keep their layout text. Otherwise "99元" shows as "￥99元" in
     * the amount and "确认支付 ￥99元" on the button.
     */
    private void updatePriceText() {
        if (!TextUtils.isEmpty(payPrice)) {
            orderMoneyView.setText("￥" + payPrice);
            confirmButton.setText("确认支付 ￥" + payPrice);
        }
    }


    /**
     * 支付宝支付
     */
    private void startAliPay() {
        // Without a login the method just returns; it sends no request and shows no loading
        // indicator.
        if (!LoginUtils.checkLogin()) {
            return;
        }

        RequestParams requestParams = RequestParamsFactory.createParams();
        // 请求参数
        requestParams.addBodyParameter("product_id", maintenanceId);
        requestParams.addBodyParameter("product_name", brandName);
        // Both price fields get the same stripped number, for example "99" from "99元", and "0"
        // when no price was passed.
        requestParams.addBodyParameter("price", getPriceNumber());
        requestParams.addBodyParameter("product_price", getPriceNumber());
        requestParams.addBodyParameter("product_volumn", "1");
        requestParams.addBodyParameter("product_type", "1");

        httpClient.request(ApiConfig.ApiUrls.getAliPayOrderUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<UxinAliPay>>() {
                }.getType();
                // Parses through NBSGsonInstrumentation when the shared Gson is an instance, so
                // the monitoring agent can observe the conversion.
                JsonBean<UxinAliPay> jsonBean = (JsonBean<UxinAliPay>) (!(gson instanceof Gson) ? gson.fromJson(responseBody, type)
                        : NBSGsonInstrumentation.fromJson(gson, responseBody, type));
                final UxinAliPay aliPay = jsonBean.getData();
                // The server returns a pre-signed order string, and the client passes it to the
                // Alipay SDK without changing it.
                String orderInfo = aliPay.getSignPreStr();
                payManager.aliPay(getActivity(), orderInfo, new PayManager.PayCallback() {
                    @Override
                    public void onSuccess(Object extraData) {
                        // out_trade_no from the server order is the key that queryTradeStatus
                        // sends as "paysn".
                        queryTradeStatus(aliPay.getOut_trade_no());// 业务服务器来确认支付结果，调接口查询
                    }

                    @Override
                    public void onFailure(Object extraData, int errorCode) {
                        // Failure text from getAliPayMessage is passed as errMsg, but the failure
                        // branch of handlePayResult always shows its own fixed toast.
                        handlePayResult(false, aliPay.getOut_trade_no(), getAliPayMessage(errorCode), "");
                    }
                });
                // Hidden once the SDK has been launched, not when the payment finishes; the
                // PayCallback results arrive later.
                loadingView.hideLoading();
            }


            @Override
            public void onFailure(int statusCode, HttpException e, String responseBody) {
                // The server's response body is shown to the user as it is, as a short toast.
                loadingView.hideLoading();
                ToastUtils.makeText(getActivity(), responseBody, 0).show();
            }
        });
    }

    /**
     * 支付成功检查订单状态
     */
    private void queryTradeStatus(final String order) {
        if (!LoginUtils.checkLogin()) {
            return;
        }

        RequestParams requestParams = RequestParamsFactory.createParams();
        // 请求参数
        requestParams.addBodyParameter("paysn", order);

        httpClient.request(ApiConfig.ApiUrls.getTradeStatusUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                loadingView.hideLoading();
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<TradeInfo>>() {
                }.getType();
                JsonBean<TradeInfo> jsonBean = (JsonBean<TradeInfo>) (!(gson instanceof Gson) ? gson.fromJson(responseBody, type)
                        : NBSGsonInstrumentation.fromJson(gson, responseBody, type));
                TradeInfo info = jsonBean.getData();
                // Any status other than "2" shows a "payment in progress" toast and leaves the
                // page open, so the flow stops there until the user confirms again.
                if ("2".equals(info.getStatus())) {
                    reportPayResult(order, info.getPay_type());
                } else {
                    ToastUtils.makeText(getActivity(), "支付中，稍后请求保养查询，请稍等", 0).show();

                }
            }

            @Override
            public void onFailure(int statusCode, HttpException e, String responseBody) {
                loadingView.hideLoading();
                ToastUtils.makeText(getActivity(), responseBody, 0).show();

            }
        });
    }

    /**
     * Records the paid order with the maintenance, brand, series and picture fields from the
     * intent, with order_status fixed at "2". The free path calls this with order "0" and type
     * "-1".
     */
    private void reportPayResult(final String order, String type) {
        if (!LoginUtils.checkLogin()) {
            return;
        }

        RequestParams requestParams = RequestParamsFactory.createParams();

        requestParams.addBodyParameter("maintenid", maintenanceId);
        requestParams.addBodyParameter("brandid", brandId);
        requestParams.addBodyParameter("seriesid", seriesId);
        requestParams.addBodyParameter("orderid", order);
        requestParams.addBodyParameter("order_status", "2");
        requestParams.addBodyParameter("pay_type", type);
        requestParams.addBodyParameter("pic", filePath);

        httpClient.request(ApiConfig.ApiUrls.getPayResultUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                // The response body is passed on so handlePayResult can look for an h5_detail_url
                // to open.
                handlePayResult(true, order, "", responseBody);
                loadingView.hideLoading();
            }


            @Override
            public void onFailure(int statusCode, HttpException e, String responseBody) {
                loadingView.hideLoading();
                // Even when the report request fails, the user is sent on as a success with an
                // empty body, which opens MaintenanceHistoryActivity, and the error body is shown
                // as a toast.
                handlePayResult(true, order, "", "");
                ToastUtils.makeText(getActivity(), responseBody, 0).show();

            }
        });
    }

    /**
     * 去掉price中“元”及其后的部分，为空时返回"0"
     */
    private String getPriceNumber() {
        if (TextUtils.isEmpty(rawPrice)) {
            return "0";
        } else if (rawPrice.contains("元")) {
            int index = rawPrice.indexOf("元");
            return rawPrice.substring(0, index);
        } else {
            return rawPrice;
        }
    }

    /**
     * On success it shows a wait notice and parses responseBody as a MaintenancePrice. A detail
     * URL opens WebViewMaintenanceReportActivity with the saved extras; no bean or no URL opens
     * MaintenanceHistoryActivity instead. Either way it then finishes this screen. On failure it
     * only shows a fixed toast.
     */
    private void handlePayResult(boolean isSuccess, String orderId, String errMsg, String responseBody) {
        if (isSuccess) {
            ToastUtils.makeText(getActivity(), "查询后台平均作业反馈时间为30分钟/单，请稍等，之后可以进入“我的”-“保养查询”中查看", 0).show();
            Gson gson = ApiConfig.gson;
            Type type = new TypeToken<JsonBean<MaintenancePrice>>() {
            }.getType();
            JsonBean<MaintenancePrice> jsonBean = (JsonBean<MaintenancePrice>) (!(gson instanceof Gson) ? gson.fromJson(responseBody, type)
                    : NBSGsonInstrumentation.fromJson(gson, responseBody, type));
            // A reply that parses to no bean falls through to the history list rather than the
            // report page.
            if (jsonBean != null) {
                MaintenancePrice price = jsonBean.getData();
                if (price != null && !TextUtils.isEmpty(price.getH5_detail_url())) {
                    Intent intent = new Intent(getActivity(), WebViewMaintenanceReportActivity.class);
                    intent.putExtra("h5_detail_url", price.getH5_detail_url());
                    // These extras come straight from the ones initData saved, so the report page
                    // gets the same car, contact and asking-price settings this screen was opened
                    // with.
                    intent.putExtra("is_show_ask_price", isShowAskPrice);
                    intent.putExtra("asking_price_icon", askingPriceIcon);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("mobile_type", mobileType);
                    intent.putExtra("check_status", price.getCheck_status());
                    intent.putExtra("carname", carName);
                    intent.putExtra("carid", carId);
                    intent.putExtra("seriesid", seriesId);
                    intent.putExtra("origin",origin);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), MaintenanceHistoryActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), MaintenanceHistoryActivity.class));
            }

            // Finishing after the next screen starts means Back from the report or history page
            // skips this payment page.
            getActivity().finish();
        } else {
            ToastUtils.makeText(getActivity(), "主人，没有钱查询不了联网记录啊", 0).show();
        }

    }

    /**
     * 微信支付
     */
    private void startWxPay() {
        if (!LoginUtils.checkLogin()) {
            return;
        }

        RequestParams requestParams = RequestParamsFactory.createParams();
        // 请求参数
        requestParams.addBodyParameter("product_id", maintenanceId);
        requestParams.addBodyParameter("product_name", brandName);
        requestParams.addBodyParameter("price", getPriceNumber());
        requestParams.addBodyParameter("product_price", getPriceNumber());
        requestParams.addBodyParameter("product_volumn", "1");
        requestParams.addBodyParameter("product_type", "1");
        requestParams.addBodyParameter("attach", "");
        requestParams.addBodyParameter("goods_tag", "");

        httpClient.request(ApiConfig.ApiUrls.getWxPayOrderUrl(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                Gson gson = ApiConfig.gson;
                Type type = new TypeToken<JsonBean<UxinWXPay>>() {
                }.getType();
                JsonBean<UxinWXPay> jsonBean = (JsonBean<UxinWXPay>) (!(gson instanceof Gson) ? gson.fromJson(responseBody, type)
                        : NBSGsonInstrumentation.fromJson(gson, responseBody, type));
                final UxinWXPay wxPay = jsonBean.getData();

                // "Sign=WXPay" is the fixed package value that WeChat app payments expect; the
                // other arguments are copied from the server's prepay reply.
                payManager.wxPay(getActivity(), wxPay.getAppid(), wxPay.getPartnerid(), wxPay.getPrepayid(), "Sign=WXPay", wxPay.getNocestr(),
                        wxPay.getTimestamp(), wxPay.getSign(), new PayManager.PayCallback() {
                            @Override
                            public void onSuccess(Object extraData) {
                                queryTradeStatus(wxPay.getTrade_no());
                            }

                            @Override
                            public void onFailure(Object extraData, int errorCode) {
                                // Failure text from getWxPayMessage is passed as errMsg, while the
                                // failure branch still shows its fixed toast.
                                handlePayResult(false, wxPay.getTrade_no(), getWxPayMessage(errorCode), "");
                            }
                        });
                loadingView.hideLoading();
            }

            @Override
            public void onFailure(int statusCode, HttpException e, String responseBody) {
                loadingView.hideLoading();
                ToastUtils.makeText(getActivity(), responseBody, 0).show();

            }
        });

    }


    /**
     * 处理确认支付点击
     */
    private void onConfirmPay() {
        // The analytics event is sent on every tap, before any check, so it counts attempts even
        // when no payment method is selected.
        AnalyticsUtils.trackEvent("c", "two_maintenance_pay" + "#carid=" + carId, "", true);
        // onClick keeps the two radio buttons exclusive, so at most one of the branches below
        // runs.
        if (!wxPayCheckBox.isChecked() && !aliPayCheckBox.isChecked()) {
            ToastUtils.makeText(getActivity(), "请选择支付方式", 0).show();
        } else if (wxPayCheckBox.isChecked()) {

            // A free order (isFree == 1) skips the SDK and reports at once with order "0" and pay
            // type "-1".
            if (1 == isFree) {
                // 免费时不走支付，直接上报
                reportPayResult("0", "-1");
            } else {
                // Only the WeChat path checks that the client is installed; the Alipay branch
                // below starts its order with no such check.
                if (!isWxAvailable()) {
                    ToastUtils.showMessage("微信客户端未安装，请确认");
                    return;
                }
                startWxPay();
            }
        } else if (aliPayCheckBox.isChecked()) {
            if (1 == isFree) {
                reportPayResult("0", "-1");
            } else {
                startAliPay();
            }
        }
    }

    /**
     * This activity is the listener for all these views, and onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        wxPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        wxPayCheckBox.setOnClickListener(this);
        aliPayCheckBox.setOnClickListener(this);

        otherPayLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                onBackPressed();
                break;
            case R.id.btnConfirmPay:
                onConfirmPay();
                break;
            // Tapping the row or its radio button has the same effect: WeChat is selected and
            // Alipay is cleared.
            case R.id.rlWXPay:
            case R.id.cbPayWx:
                wxPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                break;
            case R.id.rlAliPay:
            case R.id.cbPayAli:
                aliPayCheckBox.setChecked(true);
                wxPayCheckBox.setChecked(false);
                break;
            // Toggles the Alipay row, its divider line and the arrow icon together, so all three
            // always match. Collapsing the row does not clear the Alipay selection.
            case R.id.rl_other_pay:
                if (aliPayLayout.getVisibility() == View.VISIBLE) {
                    aliPayLayout.setVisibility(View.GONE);
                    aliPayLineView.setVisibility(View.GONE);
                    otherPayExpandView.setImageResource(R.drawable.expand_down);
                } else {
                    aliPayLayout.setVisibility(View.VISIBLE);
                    aliPayLineView.setVisibility(View.VISIBLE);
                    otherPayExpandView.setImageResource(R.drawable.expand_top);

                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Does not call super, so Back never closes the screen directly. The dialog's confirm button
     * finishes the activity, and its cancel button only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessages(new String[]{"交易尚未完成，是否放弃"}, new View.OnClickListener[]{})
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.getDialog().dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        getActivity().finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Both must hold: the WeChat app is installed and it supports the API version that the SDK
     * checks.
     */
    private boolean isWxAvailable() {
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }


    /**
     * 得到支付宝支付消息
     *
     * @param errorCode 错误码
     */

    private String getAliPayMessage(int errorCode) {

        String message = "未知错误";
        switch (errorCode) {
            case 9000:

                message = "订单支付成功";
                break;
            case 8000:

                message = "订单处理中";
                break;

            case 4000:

                message = "订单支付失败";
                break;
            case 6001:

                message = "用户中途取消";
                break;
            case 6002:

                message = "网络连接错误";
                break;
        }
        return message;
    }

    /**
     * 得到微信支付消息
     */
    private String getWxPayMessage(int errorCode) {
        String message = "未知错误";
        switch (errorCode) {
            case 0:
                message = "订单支付成功";
                break;

            case -2:
                message = "用户中途取消";
                break;
            case -1:
                message = "订单支付失败";
                break;
        }
        return message;
    }


    /**
     * Gives anonymous callbacks a way to reach the activity, since inside them this refers to the
     * callback object.
     */
    public BaseActivity getActivity() {

        return this;
    }

    /**
     * The hook is notified after super.onDestroy, unlike pause, resume and start, where it runs
     * both before and after super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }

    }

    /**
     * Pause is reported to the hook twice, once before and once after the framework pause, so the
     * hook can time the call.
     */
    @Override
    public void onPause() {
        if(this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }

        super.onPause();
        if(this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The monitoring agent is told first, then the hook runs before and after the framework
     * resume.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }

        super.onResume();
        if(this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }

    }

    /**
     * The application state monitor hears of the start first; onStop reports the matching stop.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }

        super.onStart();
        if(this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }

    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Activity.startActivity goes through this method, so the navigation in handlePayResult also
     * reaches the hook with its intent before the real start.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if(this.instrumentation != null) {
            this.instrumentation.startActivityForResult(intent);
        }

        super.startActivityForResult(intent, requestCode, options);
    }
}
