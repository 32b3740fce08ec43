/*
 * Shows a payment result and fills in order details fetched from the server. bindData reads the
 * "pay_result" extra (default true) along with "pay_order_no" and "error_desc". A failure switches
 * the banner to a gray background, the failure image and an error text at once, and then
 * loadPayResult posts the order number with user fields through HttpRequestHelper. The callback
 * shows and hides a LoadingViewHelper overlay over detailContainer. It parses the body into
 * JsonBean<TradeInfo> and fills in product name, order number, time and the pay-type label from
 * getPayTypeName. Only the back button has a listener, and it closes the page.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.pay.TradeInfo;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingViewHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;

import java.lang.reflect.Type;

/**
 * 支付结果页面
 *
 */
@NBSInstrumented
public class PayResultActivity extends BaseActivity {
    /**
     * Hosts the loading overlay; it has to be found in initViews before onCreate builds the
     * LoadingViewHelper around it.
     */
    private ViewGroup detailContainer;
    private HttpRequestHelper requestHelper;
    private LoadingViewHelper loadingView;

    /**
     * ActivityInstrumentation for activity
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }


    private ImageButton backButton;


    private ViewGroup resultLayout;
    private ImageView resultImage;
    private TextView resultText;

    private TextView productNameText;
    private TextView orderNumText;
    private TextView orderTimeText;
    private TextView payMethodText;
    private TextView titleText;

    /**
     * Set in bindData and read later by the asynchronous success callback to decide whether the
     * server's error message replaces the banner text.
     */
    private boolean payResultSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        initViews();
        // Both helpers are created after initViews, because detailContainer must exist, and before
        // bindData, which starts the request that uses them.
        requestHelper = new HttpRequestHelper(getActivity());
        loadingView = new LoadingViewHelper(detailContainer, getLayoutInflater());

        bindData();
        bindListeners();

        View view = findViewById(android.R.id.content);

        // This check uses the agent's own ContentFrameLayout type; any other root view is skipped,
        // and its public instrumentation field is set directly.
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).instrumentation = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        detailContainer = (ViewGroup) findViewById(R.id.ll_detail_vdpvh_container);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        resultLayout = (ViewGroup) findViewById(R.id.llPayResult);
        resultImage = (ImageView) findViewById(R.id.ivPayReulstImg);
        resultText = (TextView) findViewById(R.id.tvPayResultText);

        productNameText = (TextView) findViewById(R.id.tvProductName);
        orderNumText = (TextView) findViewById(R.id.tvOrderNum);
        orderTimeText = (TextView) findViewById(R.id.tvOrderTime);
        payMethodText = (TextView) findViewById(R.id.tvPayMethod);
    }

    /**
     * 数据填充
     */
    public void bindData() {
        titleText.setText("支付结果");

        Intent intent = getIntent();
        // A missing extra counts as success, and the success path changes nothing, so the banner
        // keeps the look of the inflated layout.
        payResultSuccess = intent.getBooleanExtra("pay_result", true);
        String payOrderNo = intent.getStringExtra("pay_order_no");
        String errorDesc = intent.getStringExtra("error_desc");
        if (!payResultSuccess) {
            resultLayout.setBackgroundColor(getResources().getColor(R.color.color_cdcdcd));
            resultImage.setImageResource(R.drawable.zhifujieguo_shibai);
            // A null or empty error_desc falls back to the generic "支付失败" text.
            if (TextUtils.isEmpty(errorDesc)) {
                resultText.setText("支付失败");
            } else {
                resultText.setText(errorDesc);
            }
        }

        // The details request runs for both success and failure; a missing order number is passed
        // on as null.
        loadPayResult(payOrderNo);
    }

    /**
     * 读取支付结果
     */
    private void loadPayResult(String paySn) {
        // Without a network connection the method returns quietly: no loading overlay, no toast,
        // and the detail fields keep their layout text.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        RequestParams params = RequestParamsFactory.createParams();
        // User fields from CommonGlobal.userinfo go along with the order number as body
        // parameters.
        params.addBodyParameter("x", CommonGlobal.userinfo.getX());
        params.addBodyParameter("u", CommonGlobal.userinfo.getU());
        params.addBodyParameter("paysn", paySn);
        requestHelper.request(Global.urlConfig.url_query_pay_info().getUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The overlay appears when the request starts; both onSuccess and onFailure hide
                // it again.
                loadingView.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String body) {
                loadingView.hideLoading();
                Gson gson = com.selvovel.commonmodules.global.U2Gson.getInstance();
                // The anonymous TypeToken subclass keeps the generic JsonBean<TradeInfo> type,
                // which a plain class literal would lose to erasure.
                Type type = new TypeToken<JsonBean<TradeInfo>>() {
                }.getType();
                // A Gson instance is parsed through NBSGsonInstrumentation.fromJson rather than
                // directly.
                JsonBean<TradeInfo> jsonBean = (JsonBean<TradeInfo>) (!(gson instanceof Gson) ? gson.fromJson(body, type)
                        : NBSGsonInstrumentation.fromJson(gson, body, type));
                TradeInfo tradeInfo = jsonBean.getData();
                // Missing data leaves every detail field as inflated, with no message to the user.
                if (tradeInfo == null) {
                    return;
                }
                productNameText.setText(tradeInfo.getProduct_name());
                orderNumText.setText(tradeInfo.getPay_sn());
                orderTimeText.setText(tradeInfo.getUpdatetime());
                payMethodText.setText(getPayTypeName(tradeInfo.getPay_type()));
                // The server message overrides the text only for a failed payment and only when it
                // is non-empty. Example: a failed payment with error_desc "余额不足" and an error_msg
                // of "卡已冻结" ends up showing "卡已冻结".
                if (!payResultSuccess && !TextUtils.isEmpty(tradeInfo.getError_msg())) {
                    resultText.setText(tradeInfo.getError_msg());
                }
            }

            @Override
            public void onFailure(int errorNo, Exception error, String msg) {
                loadingView.hideLoading();
                // The toast shows the msg handed to the callback, whatever it holds.
                Toast.makeText(PayResultActivity.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Maps the server's pay_type code to a fixed Chinese label. "20", "21" and "23" share one
     * label, while null or any unlisted code such as "22" returns "无法获取支付方式", because each check
     * calls equals on the literal.
     */
    private String getPayTypeName(String payType) {
        if ("10".equals(payType)) {
            return "支付宝支付";
        } else if ("20".equals(payType) || "21".equals(payType) || "23".equals(payType)) {
            return "微信支付";
        } else if ("30".equals(payType)) {
            return "百度钱包支付";
        } else if ("40".equals(payType)) {
            return "pos机支付";
        } else {
            return "无法获取支付方式";
        }
    }

    private void bindListeners() {
        // The back button is the only view wired to onClick.
        backButton.setOnClickListener(this);
    }

    /**
     * 监听事件处理
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.imgBtBack:
                getActivity().finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Super runs first here, and the instrumentation is notified after it.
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
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The NBS resume marker comes before the instrumentation's before hook, and both come
        // before super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        // In the Android framework, startActivity routes through this overload, so any launch from
        // this page reaches the instrumentation hook first.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
