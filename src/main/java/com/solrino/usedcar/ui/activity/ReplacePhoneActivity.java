/*
 * Runs a two-step flow to rebind the user's phone. Step one proves ownership of the current number
 * by sending and checking an SMS code. Step two sends a code to a new number and binds it. The
 * isOldPhoneStep flag picks the number, the step value sent with the code request and the endpoint
 * verifyCode calls, and it turns false only after the server accepts the old-number code. A
 * successful send starts a 30-second countdown that blocks repeat sends through isCountingDown,
 * and a successful bind logs the user out and opens the login screen.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.StatusViewHelper;
import com.selvovel.commonmodules.network.RequestCallback;
import com.selvovel.commonmodules.network.RequestClient;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.ParamsUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.utils.BaseCountDownTimer;
import com.selvovel.usedcar.common.login.UserLoginActivity;

/**
 * 换绑手机
 */
@NBSInstrumented
public class ReplacePhoneActivity extends com.selvovel.commonmodules.base.BaseActivity {

    private TextView titleText;
    private ImageButton backButton;
    private Button manageButton;
    private ViewGroup detailContainer;

    private ImageView step1Image;
    private TextView verifyText;
    private ImageView arrowImage;
    private ImageView step2Image;
    private TextView replacePhoneText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private RelativeLayout getCodeLayout;
    private Button verifyButton;
    private TextView getCodeText;

    private StatusViewHelper statusHelper;
    private RequestClient requestClient;

    /**
     * True while verifying the current number; verifyCode sets it false after the server accepts
     * that code, and nothing in this class sets it back.
     */
    private boolean isOldPhoneStep = true;
    /**
     * Set only by startCountDown and cleared only by onTimerFinish; while it is true,
     * onGetCodeClicked ignores get-code taps.
     */
    public boolean isCountingDown = false;
    /**
     * Created on the first successful send and reused for later countdowns; stays null if no send
     * ever succeeded.
     */
    private SmsCountDownTimer countDownTimer;
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHost() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone_number);
        // initViews must run before the status helper and initPhoneField, because both use views
        // it looks up; requestClient is created before the listeners are bound, so no click can
        // reach a null client.
        initViews();
        requestClient = new RequestClient(getActivity());
        statusHelper = new StatusViewHelper(detailContainer, getLayoutInflater());
        initPhoneField();
        bindClickListeners();

        View contentView = findViewById(android.R.id.content);
        // The instrumentation object is handed to the content root only when that root is a
        // ContentFrameLayout; otherwise nothing is attached.
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = this.instrumentation;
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
        titleText = ((TextView) findViewById(R.id.tvTitle));
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        manageButton = (Button) findViewById(R.id.btManage);
        detailContainer = (ViewGroup) findViewById(R.id.ll_detail_vdpvh_container);
        step1Image = (ImageView) findViewById(R.id.ivStep1);
        verifyText = (TextView) findViewById(R.id.tvVerify);
        arrowImage = (ImageView) findViewById(R.id.iv_detail_vdpvh_ivarrow);
        step2Image = (ImageView) findViewById(R.id.ivStep2);
        replacePhoneText = (TextView) findViewById(R.id.tvReplacePhone);
        phoneEdit = (EditText) findViewById(R.id.etPhoneNum);
        codeEdit = (EditText) findViewById(R.id.etYanZhengMa);
        getCodeLayout = (RelativeLayout) findViewById(R.id.rlGetYanZhengMa);
        verifyButton = (Button) findViewById(R.id.btnVerify);
        getCodeText = (TextView) findViewById(R.id.tvGetyanzhengma);
    }

    /**
     * 初始化手机号
     */
    public void initPhoneField() {
        titleText.setText("修改绑定的手机");
        manageButton.setVisibility(View.GONE);

        if (UserUtils.isLoggedIn()) {
            // Only a logged-in user gets a prefilled field. It is disabled so the masked text
            // can't be edited, and the full number is read again from GlobalData in
            // onGetCodeClicked.
            String phone = com.selvovel.commonmodules.config.GlobalData.userInfo.getMobile();
            // 隐藏第4到第7位
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
            phoneEdit.setText(phone);
            phoneEdit.setEnabled(false);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        getCodeLayout.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imgBtBack:
                getActivity().finish();
                break;
            case R.id.rlGetYanZhengMa:

                // Only the get-code path checks connectivity. This early return calls
                // onClickEventExit itself so the enter and exit calls stay paired.
                if (!NetworkUtils.isConnected(getActivity())) {
                    Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                onGetCodeClicked();
                break;
            case R.id.btnVerify:
                verifyCode();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 校检验证码
     */
    public void verifyCode() {
        // In step one the phone field holds the masked number, so newPhone is used only in step
        // two; both steps send the typed code as smscode.
        String verifyCode = codeEdit.getText().toString();
        String newPhone = phoneEdit.getText().toString();

        RequestParams params = ParamsUtils.createParams();
        params.addBodyParameter("smscode", verifyCode);

        if (isOldPhoneStep) {
            // Step one checks only that a code was typed; the number comes from the server-side
            // session, not from this form.
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            requestClient.request(ApiConfig.urls.checkOldPhoneCodeUrl(), params, new RequestCallback() {
                @Override
                public void onSuccess(int code, String strResult) {
                    // Flipping the flag before showNewPhoneStep makes later get-code and verify
                    // clicks target the new number and bindNewPhoneUrl.
                    isOldPhoneStep = false;
                    showNewPhoneStep();
                }

                @Override
                public void onFailure(int code, HttpException errorMsg, String strResult) {
                    // Shows the server's response text as is; the flag is unchanged, so the user
                    // can retry step one.
                    Toast.makeText(getActivity(), strResult, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // The number is checked before the code, so a form with both fields empty reports the
            // phone error first.
            if (!PhoneUtils.isPhoneNumber(newPhone)) {
                Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            params.addBodyParameter("mobile", newPhone);
            requestClient.request(ApiConfig.urls.bindNewPhoneUrl(), params, new RequestCallback() {
                @Override
                public void onSuccess(int code, String strResult) {
                    Toast.makeText(getActivity(), "换绑成功，请重新登陆", Toast.LENGTH_SHORT).show();
                    // Logs out before opening login with login_from_activity=replacephone, then
                    // finishes so this screen leaves the back stack.
                    UserUtils.logout(getActivity());
                    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                    intent.putExtra("login_from_activity", "replacephone");
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void onFailure(int code, HttpException errorMsg, String strResult) {
                    Toast.makeText(getActivity(), strResult, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示第二步
     */
    public void showNewPhoneStep() {
        // Greys the step-one indicators and highlights step two, then re-enables and clears the
        // phone field and resets the code field and get-code label. A countdown started in step
        // one keeps running: isCountingDown stays true until it ends, and its ticks overwrite the
        // label reset here.
        step1Image.setImageResource(R.drawable.step1_gray);
        verifyText.setTextColor(getResources().getColor(R.color.color_b7b7b7));
        arrowImage.setImageResource(R.drawable.step_arrow_gray);
        step2Image.setImageResource(R.drawable.step2_red);
        replacePhoneText.setTextColor(getResources().getColor(R.color.color_1b1b1b));
        phoneEdit.setEnabled(true);
        phoneEdit.setText("");
        phoneEdit.setHint("请输入新手机号");
        verifyButton.setText("绑定新手机");
        codeEdit.setText("");
        getCodeText.setText("获取验证码");
    }

    /**
     * 获取验证码
     */
    public void onGetCodeClicked() {
        String phone = "";
        if (isOldPhoneStep) {
            // Step one uses the stored full number, because the field's masked form such as
            // 138****5678 would fail PhoneUtils.isPhoneNumber.
            phone = com.selvovel.commonmodules.config.GlobalData.userInfo.getMobile();
        } else {
            phone = phoneEdit.getText().toString();
        }

        if (PhoneUtils.isPhoneNumber(phone)) {
            // A valid number is dropped silently while a countdown runs; no toast is shown.
            if (isCountingDown) {
                return;
            }
            sendSmsCode(phone);
            // Focus moves to the code field as soon as the request is issued, before any response
            // arrives.
            codeEdit.requestFocus();
        } else {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求发送验证码
     *
     * @param phone
     */
    private void sendSmsCode(String phone) {
        RequestParams params = ParamsUtils.createParams();
        params.addBodyParameter("mobile", phone);
        // The step value mirrors isOldPhoneStep: "1" while verifying the current number, "2" for
        // the new one.
        if (isOldPhoneStep) {
            params.addBodyParameter("step", "1");
        } else {
            params.addBodyParameter("step", "2");
        }

        requestClient.request(ApiConfig.urls.sendPhoneCodeUrl(), params, new RequestCallback() {
            @Override
            public void onSuccess(int code, String strResult) {
                // The countdown starts only on success, so after a failed send the user can tap
                // again at once.
                startCountDown();
                Toast.makeText(getActivity(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, HttpException errorMsg, String strResult) {
                Toast.makeText(getActivity(), strResult, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 开始计时
     */
    private void startCountDown() {
        // Keeps a second success callback from restarting a countdown that is already running.
        if (isCountingDown) {
            return;
        }
        isCountingDown = true;
        if (countDownTimer == null) {
            // 30000 ms in total with a 1000 ms interval, as passed to BaseCountDownTimer.
            countDownTimer = new SmsCountDownTimer(30000, 1000);
        }
        countDownTimer.startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever sent successfully.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
        }

        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    /**
     * An inner class, so its callbacks can update getCodeText and clear the activity's
     * isCountingDown flag.
     */
    class SmsCountDownTimer extends BaseCountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTimerTick(long millisUntilFinished) {
            // Integer division drops the remainder: with 29500 ms left the label reads 29s后重新发送.
            getCodeText.setText(millisUntilFinished / 1000 + "s后重新发送");
        }

        @Override
        public void onTimerFinish() {
            // Clearing the flag lets onGetCodeClicked send again for whichever number the current
            // step uses.
            isCountingDown = false;
            getCodeText.setText("获取验证码");
        }
    }

    /**
     * Returns this activity; used as the Context for toasts, requests and intents, and as the
     * target of finish.
     */
    public com.selvovel.commonmodules.base.BaseActivity getActivity() {
        return this;
    }


    @Override
    public void onPause() {

        // Agent hooks bracket the super call; onResume and onStart repeat the same
        // before-and-after pattern.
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
        // Restart begin and end events are reported around super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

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
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


    @Override
    public void startActivityForResult(Intent intent, int i, Bundle bundle) {
        if (instrumentation != null) {
            // Reports the intent to the agent before the normal launch; requestCode and options
            // are passed through unchanged.
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, i, bundle);
    }
}
