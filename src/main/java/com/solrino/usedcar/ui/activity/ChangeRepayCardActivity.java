/*
 * Lets the user replace the repayment bank card for an application whose id arrives in the
 * "applyid" intent extra. onCreate inflates the layout and prefills the locked name field from a
 * server request. It also attaches one shared TextWatcher, so updateButtonStates enables the
 * get-code button once name, ID, card and phone are filled, and the submit button once the SMS
 * code and agreement checkbox are also set. Requesting a code starts a 30-second SmsCountdownTimer
 * guarded by isSmsSending. Submitting validates formats, posts the change and, on a non-null
 * result, passes status and tips to ChangeRepayCardResultActivity and finishes.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.a.k;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.batch_purchase.ReplaceBankResult;
import com.solrino.usedcar.ui.fragment.webview.WebViewAccordActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.AppGlobals;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingViewHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.net.HttpCallback;
import com.selvovel.commonmodules.net.HttpSender;
import com.selvovel.commonmodules.utils.ParamsUtils;
import com.selvovel.commonmodules.utils.UrlUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.BaseCountDownTimer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换还款卡界面
 */

@NBSInstrumented
public class ChangeRepayCardActivity extends BaseActivity {

    //view
    private ViewGroup containerLayout;
    private TextView titleView;
    private ImageButton backButton;
    private EditText nameEdit;
    private EditText certEdit;
    private EditText cardNumEdit;
    private EditText phoneEdit;
    private TextView smsCodeView;
    private CheckBox repayCheckBox;
    private Button submitButton;
    private TextView agreementView;
    private TextView priorRepayView;
    private Button getCodeButton;
    private ImageView bandInfoView;

    //others
    private HttpSender requestHelper;
    private LoadingViewHelper loadingHelper;
    /**
     * Created on the first successful code request and reused afterwards; onDestroy cancels it so
     * ticks stop touching the button once the screen is gone.
     */
    private ChangeRepayCardActivity.SmsCountdownTimer countDownTimer;
    /**
     * Read from the "applyid" extra in onCreate and sent unchanged as the "applyid" body parameter
     * on submit; it is null if the caller did not supply it.
     */
    private String applyId;
    /**
     * Notified before and after each lifecycle step; every call site checks it for null even
     * though it is set when the activity is constructed.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

    @Override
    public Object getPageObject() {
        return getActivity();
    }

    /**
     * 是否正在发送验证码
     */
    public boolean isSmsSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and exits at the end of onCreate, so the whole setup
        // is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation!=null){instrumentation.onCreateBefore(this);}
        super.onCreate(savedInstanceState);

        // Order matters here: views must be found before LoadingViewHelper wraps containerLayout.
        // requestHelper must exist before setupViews, because setupViews calls loadUserName, which
        // sends through it.
        setContentView(R.layout.activity_change_repaycard_information);
        initViews();
        loadingHelper = new LoadingViewHelper(containerLayout, getLayoutInflater());//loading
        requestHelper = new HttpSender(getActivity());
        applyId = getIntent().getStringExtra("applyid");
        setupViews();
        bindClickListeners();
        // The instrumentation object is handed to the content root only when that root is a
        // ContentFrameLayout; any other root is left alone.
        View contentView = findViewById( android.R.id.content);
        if (contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout) contentView).b=instrumentation;
        }
        if (instrumentation!=null){instrumentation.onCreateAfter();}
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        containerLayout = (ViewGroup) this.findViewById(R.id.ll_detail_vdpvh_container);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        nameEdit = (EditText) findViewById(R.id.etname);
        certEdit = (EditText) findViewById(R.id.etcert);
        cardNumEdit = (EditText) findViewById(R.id.et_card_num);
        phoneEdit = (EditText) findViewById(R.id.etphone);
        smsCodeView = (TextView) findViewById(R.id.etYanZhengMa);
        repayCheckBox = (CheckBox) findViewById(R.id.is_repay_credt);
        submitButton = (Button) findViewById(R.id.btn_change_repaycard);
        agreementView = (TextView) findViewById(R.id.tvAgreement);
        priorRepayView = (TextView) findViewById(R.id.tvPriorRepay);
        getCodeButton = (Button) findViewById(R.id.btnGetYanZhengMa);
        bandInfoView = (ImageView) findViewById(R.id.ivBandInfo);
    }

    /**
     * Both action buttons and the name field start disabled. The name comes from loadUserName
     * rather than typing, and the watchers added below re-evaluate the buttons after each edit.
     */
    public void setupViews() {
        titleView.setText("更换还款卡");
        getCodeButton.setEnabled(false);
        submitButton.setEnabled(false);
        nameEdit.setEnabled(false);

        loadUserName();

        // nameEdit gets no watcher, so when loadUserName fills it the buttons are only re-checked
        // on the next edit of another field or a checkbox tap.
        certEdit.addTextChangedListener(textWatcher);
        cardNumEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        smsCodeView.addTextChangedListener(textWatcher);

        // Only the text from index 10 to the end of this string resource becomes a link; the first
        // ten characters stay plain, so rewording the resource shifts what is clickable.
        SpannableString spanString = new SpannableString(getResources().getString(R.string.repalce_bank_agreement));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
               Intent intent=new Intent(getActivity(), WebViewAccordActivity.class);
                // Opens the agreement page in WebViewAccordActivity with the formatted URL and a
                // fixed page title.
                intent.putExtra("webview_goto_url", UrlUtils.formatUrl(AppGlobals.urlConfig.repayAgreementUrl().getUrl()));
                intent.putExtra("webview_tv_title", "委托扣款协议书");
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // NoUnderlineSpan covers the same range, recolouring the link and removing the underline
        // that the clickable span would otherwise draw.
        spanString.setSpan(span, 10, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        NoUnderlineSpan span2 = new NoUnderlineSpan();
        spanString.setSpan(span2, 10, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A highlight colour of 0 is transparent, so a tapped link shows no background flash.
        // LinkMovementMethod is required, or the ClickableSpan never receives taps.
        agreementView.setHighlightColor(0);
        agreementView.setText(spanString);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Drives the get-code button between SMS requests. Each tick shows the remaining seconds and
     * keeps the button disabled; finishing clears isSmsSending and re-enables it.
     */
    class SmsCountdownTimer extends BaseCountDownTimer {
        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the time: with 29500 ms left, the label reads "29s后重新发送".
            getCodeButton.setText((millisUntilFinished / 1000) + "s后重新发送");
            // Disabling again on every tick undoes any enable that updateButtonStates makes when a
            // field is edited during the countdown.
            getCodeButton.setEnabled(false);
            k.a(getCodeButton, getResources().getDrawable(R.drawable.uxin_bg_dial_pop_btn_login_countting));
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what lets onClick and startCountdown accept another
            // request.
            isSmsSending = false;
            getCodeButton.setText("获取验证码");
            getCodeButton.setEnabled(true);
            k.a(getCodeButton, getResources().getDrawable(R.drawable.uxin_bg_dial_pop_btn_login_default));
        }
    }

    TextWatcher textWatcher=new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonStates();
        }
    };

    /**
     * Recomputes both buttons from the current field contents after every watched edit and every
     * checkbox tap. Only emptiness is checked here; format checks wait for submitCardChange.
     */
    private void updateButtonStates() {
        String name = nameEdit.getText().toString();
        String cert = certEdit.getText().toString();
        String num = cardNumEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        if (!TextUtils.isEmpty(name)&&
                !TextUtils.isEmpty(cert)&&
                !TextUtils.isEmpty(num)&&
                !TextUtils.isEmpty(phone)){
            getCodeButton.setEnabled(true);
        }else {
            getCodeButton.setEnabled(false);
        }

        String code = smsCodeView.getText().toString();
        // Submit needs everything the code button needs, plus a non-empty code and the checkbox
        // ticked.
        if (!TextUtils.isEmpty(name)&&
                !TextUtils.isEmpty(cert)&&
                !TextUtils.isEmpty(num)&&
                !TextUtils.isEmpty(phone)&&
                !TextUtils.isEmpty(code)&&
                repayCheckBox.isChecked()){
            submitButton.setEnabled(true);
        }else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 加载当前用户的真实名字，他就是姓名输入框的默认值
     */
    private void loadUserName() {
        RequestParams params = ParamsUtils.baseParams();
        // Offline, this returns silently. The disabled name field then stays empty, which keeps
        // both buttons disabled on this visit.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        requestHelper.send(AppGlobals.urlConfig.userNameUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jObj;
                try {
                    jObj = NBSJSONObjectInstrumentation.init(content);
                    // Expects a JSON object whose "data" object holds "username". A missing key or
                    // malformed body throws JSONException, which is only printed and leaves the
                    // field unchanged.
                    String username = jObj.getJSONObject("data").getString("username");
                    nameEdit.setText(username);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, HttpException e, String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This activity is the click listener for all six views, and onClick dispatches by view id.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        repayCheckBox.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        bandInfoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        int id = view.getId();
        if (id == R.id.imgBtBack) {
            this.getActivity().finish();
        } else if (id == R.id.btnGetYanZhengMa) {
            String mobile = phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(mobile)) {
                // A tap while isSmsSending is true is ignored, so no second request goes out
                // during a countdown.
                if (!isSmsSending) {
                    requestSmsCode(phoneEdit.getText().toString());
                    // Focus moves to the code field straight away, before the request has
                    // completed.
                    smsCodeView.requestFocus();
                }
            } else {
                Toast.makeText(getActivity(), "预留手机号不能为空", Toast.LENGTH_SHORT).show();
                // This early return has to close the click event itself, because it skips the exit
                // call at the end of the method.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        } else if (id == R.id.btn_change_repaycard) {
            submitCardChange();
        } else if (id == R.id.is_repay_credt) {
            // Ticking the box does not fire the text watcher, so the buttons are recomputed here
            // instead.
            updateButtonStates();
        } else if (id == R.id.ivBandInfo) {
            Intent intent= new Intent(getActivity(), WebViewAccordActivity.class);
            intent.putExtra("webview_goto_url", AppGlobals.urlConfig.supportBankUrl().getUrl());
            intent.putExtra("webview_tv_title", "支持银行卡");
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            getActivity().startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns with no message when offline. Otherwise it checks, in order: code present, ID
     * format, card format, and a phone length of 11. The first failure shows a toast and aborts.
     */
    private void submitCardChange() {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // 真实姓名
        String trueName = nameEdit.getText().toString();
        String cert = certEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String num = cardNumEdit.getText().toString();
        String code = smsCodeView.getText().toString();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (cert != null) {
            // For example, "11010519491231002X" passes, while a 16-digit string fails.
            if (TextUtils.isEmpty(cert.trim()) || !isValidIdCard(cert)) {
                Toast.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (num != null) {
            if (TextUtils.isEmpty(num.trim()) || !isValidBankCard(num)) {
                Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (phone != null) {
            // Only the length is checked: "13800138000" passes, while the 10-digit "1380013800"
            // fails.
            if (TextUtils.isEmpty(phone.trim()) || phone.length() != 11) {
                Toast.makeText(this, "手机号码格式不准确", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        RequestParams params = ParamsUtils.baseParams();
        params.addBodyParameter("applyid",applyId);
        params.addBodyParameter("card_num",cert);
        params.addBodyParameter("bank_no",num);
        params.addBodyParameter("bank_phone",phone);
        params.addBodyParameter("smscode",code);
        requestHelper.send(AppGlobals.urlConfig.replaceBankUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading overlay stays up until one of the two callbacks hides it.
                loadingHelper.showLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                loadingHelper.hideLoading();
                Gson gson = AppGlobals.gson;
                // The anonymous TypeToken subclass keeps the generic type, so Gson can build the
                // nested ReplaceBankResult.
                Type type = new TypeToken<JsonBean<ReplaceBankResult>>(){}.getType();
                JsonBean<ReplaceBankResult> jsonBean = (JsonBean<ReplaceBankResult>) (!(gson instanceof Gson)
                        ? gson.fromJson(content, type)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, content, type));
                ReplaceBankResult data = jsonBean.getData();
                // A missing data object counts as failure, and the form stays open so the user can
                // try again.
                if (data == null) {
                    Toast.makeText(getActivity(), "更换还款卡失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(getActivity(), ChangeRepayCardResultActivity.class);
                intent.putExtra("status", data.getStatus());
                intent.putExtra("tips", data.getTips());
                startActivity(intent);
                // Finishing removes the submitted form, so pressing back on the result screen does
                // not return to it.
                getActivity().finish();
            }

            @Override
            public void onFailure(int statusCode, HttpException e, String error) {
                loadingHelper.hideLoading();
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode(String phone) {
        RequestParams params = ParamsUtils.baseParams();
        // Offline, no request is made and no feedback is shown.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        params.addBodyParameter("mobile", phone);
        requestHelper.send(AppGlobals.urlConfig.smsCodeUrl(),
                params, new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The countdown starts only after the server reports success, so a failed
                        // send leaves the button usable at once.
                        startCountdown();
                        Toast.makeText(getActivity(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, HttpException e, String error) {
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Accepts 17 digits followed by an optional digit, x or X. matches() tests the whole string,
     * so a bare 17-digit string also passes, while spaces or extra characters fail.
     */
    private boolean isValidIdCard(String idCard) { // 这一步是验证身份证格式是否合法，不是合法性
        String regex = "\\d{17}([0-9xX])?";
        return idCard.matches(regex);
    }

    private boolean isValidBankCard(String card) { // 这一步是验证银行卡格式是否合法，不是合法性
        // Accepts 16 to 19 digits only; a 19-digit number passes, while any space or dash makes
        // matches() fail.
        String regex = "\\d{16,19}";
        return card.matches(regex);
    }

    /**
     * 开始获取验证码的 倒数 计时
     */
    private void startCountdown() {
        // Guard so that a second success reply cannot start an overlapping countdown.
        if (isSmsSending){
            return;
        }
        isSmsSending = true;
        if (countDownTimer == null) {
            // Runs 30000 ms in 1000 ms steps, so the label counts down roughly one second at a
            // time before onFinish restores it.
            countDownTimer = new ChangeRepayCardActivity.SmsCountdownTimer(30000, 1000);
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from updating views after the activity is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        if (instrumentation!=null){instrumentation.onDestroy();}
    }

    /**
     * Draws the agreement link in color_20ac2d, without an underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getActivity().getResources().getColor(R.color.color_20ac2d));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Returns this activity, which callbacks and spans use as their Context.
     */
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onPause() {
        if (instrumentation!=null){instrumentation.onPauseBefore();}
        super.onPause();
        if (instrumentation!=null){instrumentation.onPauseAfter();}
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
    protected void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation!=null){instrumentation.onResumeBefore();}
        super.onResume();
        if (instrumentation!=null){instrumentation.onResumeAfter();}
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if (instrumentation!=null){instrumentation.onStartBefore();}
        super.onStart();
        if (instrumentation!=null){instrumentation.onStartAfter();}
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Each launch routed through startActivityForResult is reported before the superclass
        // performs it.
        if (instrumentation!=null){instrumentation.startActivityForResult(intent);}
        super.startActivityForResult(intent, requestCode, options);
    }
}
