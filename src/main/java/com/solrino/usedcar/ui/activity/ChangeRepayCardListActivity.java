/*
 * Shows the repayment bank card on record for an application and leads to ChangeRepayCardActivity
 * to replace it. Bank info loads in onResume rather than onCreate, so coming back from the change
 * screen refreshes the display. Only the first entry of the returned list is shown, and
 * showBankInfo hides the wzRepayLayout row whenever it runs. The "applyid" extra read in onCreate
 * is passed unchanged to the change screen, and lifecycle overrides report to the instrumentation
 * hooks around each superclass call.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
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
import com.solrino.usedcar.bean.resp.batch_purchase.BankInfo;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.AppGlobals;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingViewHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.net.HttpCallback;
import com.selvovel.commonmodules.net.HttpSender;
import com.selvovel.commonmodules.utils.ParamsUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 更换还款卡 展示卡列表
 */
@NBSInstrumented
public class ChangeRepayCardListActivity extends BaseActivity {

    //view
    private ViewGroup containerLayout;
    private TextView titleView;
    private ImageButton backButton;
    private TextView bankNameView;
    private TextView changeCardView;
    private TextView bankNumView;
    private TextView wzBankNameView;
    private TextView wzBankNumView;
    private CheckBox priorRepayCheckBox;
    private RelativeLayout wzRepayLayout;

    //others
    private HttpSender requestHelper;
    private LoadingViewHelper loadingHelper;
    /**
     * Read once in onCreate and passed on under the same "applyid" key when opening
     * ChangeRepayCardActivity; it is null if it was absent.
     */
    private String applyId;
    /**
     * Receives lifecycle notifications; every use is null-checked even though it is set when the
     * activity is constructed.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getPageObject() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any setup and exits at the end of onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);

        // Views are found before LoadingViewHelper wraps containerLayout, and requestHelper is
        // created here so it exists before onResume sends the first request.
        setContentView(R.layout.activity_change_bankcard_list);
        initViews();
        loadingHelper = new LoadingViewHelper(containerLayout, getLayoutInflater());//loading
        requestHelper = new HttpSender(getActivity());
        applyId = getIntent().getStringExtra("applyid");
        setupTitle();
        bindClickListeners();
        View contentView = findViewById( android.R.id.content);
        // The instrumentation object is attached only when the content root is a
        // ContentFrameLayout.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        containerLayout = (ViewGroup) this.findViewById(R.id.ll_detail_vdpvh_container);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);

        bankNameView = (TextView) findViewById(R.id.tvBankCardName);
        changeCardView = (TextView) findViewById(R.id.tvChangeCard);
        bankNumView = (TextView) findViewById(R.id.tvBankCardNum);
        wzBankNameView = (TextView) findViewById(R.id.tvWeizhongCardName);
        wzBankNumView = (TextView) findViewById(R.id.tvWzBankCardNum);
        priorRepayCheckBox = (CheckBox) findViewById(R.id.cbSetPriorRepay);
        wzRepayLayout = (RelativeLayout) findViewById(R.id.rlWeizhongRepayBankCard);
    }

    public void setupTitle() {
        titleView.setText("更换还款卡");
    }

    /**
     * 加载银行卡信息
     */
    private void loadBankInfo() {
        RequestParams params = ParamsUtils.baseParams();
        // Offline, this returns silently, and the card views keep whatever they last showed.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        requestHelper.send(AppGlobals.urlConfig.bankListUrl(), params, new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The overlay stays until onSuccess or onFailure hides it.
                        loadingHelper.showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        loadingHelper.hideLoading();
                        Gson gson = AppGlobals.gson;
                        // The anonymous TypeToken subclass keeps the generic list type, so Gson
                        // builds BankInfo elements rather than plain maps.
                        Type type = new TypeToken<JsonBean<ArrayList<BankInfo>>>() {
                        }.getType();
                        JsonBean<ArrayList<BankInfo>> jsonBean = (JsonBean<ArrayList<BankInfo>>) (!(gson instanceof Gson)
                                ? gson.fromJson(content, type)
                                : NBSGsonInstrumentation.fromJson((Gson) gson, content, type));
                        ArrayList<BankInfo> bankInfo = jsonBean.getData();
                        // A null or empty list skips showBankInfo entirely, so the card text is
                        // not cleared and the wzRepayLayout row stays visible.
                        if (bankInfo != null && bankInfo.size() > 0) {
                            // Only the first card is displayed; any further entries are ignored.
                            BankInfo info = bankInfo.get(0);
                            showBankInfo(info);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpException e, String error) {
                        loadingHelper.hideLoading();
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A null argument skips the text updates but still hides the wzRepayLayout row.
     */
    private void showBankInfo(BankInfo bankInfo) {
        if (bankInfo != null) {
            bankNameView.setText(bankInfo.getBankname());
            bankNumView.setText(bankInfo.getBank_no());
        }
        wzRepayLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Loading after super.onResume makes the request run on the first display and again on
        // each return, for example after a change in ChangeRepayCardActivity.
        loadBankInfo();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * This activity handles clicks for all three views, dispatching by view id in onClick.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        changeCardView.setOnClickListener(this);
        priorRepayCheckBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.imgBtBack) {
            this.getActivity().finish();
        } else if (id == R.id.tvChangeCard) {

            // The change screen reads the applyid extra under the same key and sends it back to
            // the server on submit.
            Intent intent = new Intent(getActivity(), ChangeRepayCardActivity.class);
            intent.putExtra("applyid", applyId);
            startActivity(intent);
        } else if (id == R.id.cbSetPriorRepay) {
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Instrumentation is told of the destroy only after the superclass has run.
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Each launch is reported to the instrumentation before the superclass carries it out.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
