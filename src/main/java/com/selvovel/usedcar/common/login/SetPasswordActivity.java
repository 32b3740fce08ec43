/*
 * Runs a password reset or set screen: the user enters a phone number, requests an SMS code, then
 * submits the code and a new password. The text watchers re-check the form on every edit and
 * toggle the verify and submit buttons and the clear icons. Submitting first fetches a public key
 * through LoginRequest, encrypts the password with it, and posts it with the phone and code. A
 * success response may carry a captcha instead; in that case VerifyCodeActivity is launched for
 * result, and its return clears the code and password fields. A 30-second timer throttles repeat
 * code requests, and each lifecycle method wraps its super call with instrumentation hooks.
 */
package com.selvovel.usedcar.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.LoginUser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.StatisticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SetPasswordActivity extends BaseActivity {

    /**
     * Receives before/after callbacks around create, start, resume, pause, destroy and activity
     * launches; every call site checks it for null first.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getPageObject() {
        // Reports the activity itself as the page object.
        return getBaseActivity();
    }

    private HttpRequestHelper httpRequestHelper;
    private LoadingHelper loadingHelper;

    private EditText phoneInput, verifyCodeInput, newPasswordInput;
    private TextView getVerifyButton, submitButton;
    private ImageView phoneClearIcon, verifyClearIcon, pwdClearIcon;
    private FrameLayout rootLayout;
    private ScrollView scrollView;
    private ImageView backButton;

    /**
     * Request code that ties the captcha launch in handleCaptchaResponse to the clearing branch in
     * onActivityResult.
     */
    private final int requestCodeVerify = 4;//验证码

    /**
     * Read from the "setpwd_type" extra, defaulting to 1; type 2 allows the phone prefill, and the
     * value also picks the "type" reported in analytics.
     */
    private int setPwdType;

    /**
     * Stays 0 until onCreate sets it after initViews; the layout listener only reads it during
     * later layout passes.
     */
    private int screenWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {

            instrumentation.onCreateBefore(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        // Must be read before initViews, which uses it to decide whether to prefill and lock the
        // phone field.
        setPwdType = getIntent().getIntExtra("setpwd_type", 1);
        // initViews runs after setPwdType is read from the intent, so it sees the requested type.
        initViews();

        SwipeBackHelper.setBackTriggerWidth(0);
        screenWidth = DensityUtils.getScreenWidth((Context) this);
        // The HTTP and loading helpers are created after initViews; the views only use them from
        // click handlers, which run once onCreate has finished.
        httpRequestHelper = new HttpRequestHelper(getBaseActivity());
        loadingHelper = new LoadingHelper(rootLayout, LayoutInflater.from(getBaseActivity()));
        //用户停留在设置密码页面
        AnalyticsUtils.trackEvent("w", "passwd_page","u2_127", false);

        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.setpwd_phone);
        verifyCodeInput = (EditText) findViewById(R.id.setpwd_verifycode);
        newPasswordInput = (EditText) findViewById(R.id.setpwd_newpwd);
        getVerifyButton = (TextView) findViewById(R.id.setpwd_getverify);
        submitButton = (TextView) findViewById(R.id.setpwd_ok);
        phoneClearIcon = (ImageView) findViewById(R.id.setpwd_phonedel);
        verifyClearIcon = (ImageView) findViewById(R.id.setpwd_veridel);
        pwdClearIcon = (ImageView) findViewById(R.id.setpwd_pwddel);
        rootLayout = (FrameLayout) findViewById(R.id.setpwd_root);
        scrollView = (ScrollView) findViewById(R.id.setpwd_scroll);
        backButton = (ImageView) findViewById(R.id.setpwd_back);

        // Order matters: the watchers are attached here before the type-2 prefill below, so that
        // setText passes through them.
        bindClickListeners();
        applyInputFilters();
        addTextWatchers();
        bindClearButtons();

        // Sets the initial button states from whatever the phone field holds now; the submit
        // button starts disabled because the code and password fields are empty.
        getVerifyButton.setEnabled(isPhoneValid());
        setSubmitEnabled(false);

        // Only for type 2 with a logged-in user and a non-empty cached mobile; the field becomes
        // unfocusable and loses its clear icon, and the phone watcher refreshes the verify button.
        if (setPwdType == 2 && LoginUtils.isLoggedIn()
                && !TextUtils.isEmpty(getCachedMobile())) {
            phoneInput.setText(getCachedMobile());
            phoneInput.setFocusable(false);
            phoneClearIcon.setVisibility(View.GONE);
        }

        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Scrolls 300 pixels whenever the root's bottom edge drops below screenWidth minus
                // 400; for example, on a 1080-pixel-wide screen a bottom of 600 is under 680 and
                // triggers the scroll.
                if (bottom < (screenWidth - 400)) {
                    scrollView.scrollBy(0, 300);
                }
            }
        });
    }

    private String getCachedMobile() {
        // Returns "" when there is no current user or no mobile, so the caller's isEmpty check
        // rejects both cases.
        if (LoginUser.currentUser != null && LoginUser.currentUser.getMobile() != null)
            return LoginUser.currentUser.getMobile();
        return "";
    }

    private void applyInputFilters() {
        // Both filters come from the shared LoginInputFilter instance; the verify code field gets
        // no filter here.
        LoginInputFilter.getInstance().attachFilter(phoneInput, LoginInputFilter.getInstance().getPhoneFilter());
        LoginInputFilter.getInstance().attachFilter(newPasswordInput, LoginInputFilter.getInstance().getPasswordFilter());
    }

    private void addTextWatchers() {
        //手机号
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reformats only when the text fails isValidPhone. The setText call re-enters this
                // watcher, and that nested pass reformats again only if the new text still fails
                // the check.
                if (!LoginInputFilter.isValidPhone(s.toString())) {
                    String formattedPhone = LoginInputFilter.formatPhone(s.toString());
                    int selectionStart = phoneInput.getSelectionStart();
                    // Records whether the caret was at the end before the text is replaced,
                    // because setText moves the selection.
                    final boolean atEnd = (selectionStart == s.toString().length());
                    phoneInput.setText(formattedPhone);
                    if (atEnd) {
                        phoneInput.setSelection(formattedPhone.length());
                    } else {
                        // Otherwise the old caret position is clamped to the new length; for
                        // example, caret 5 with a formatted length of 4 lands at 4.
                        int newPosition = selectionStart < formattedPhone.length()
                                ? selectionStart : formattedPhone.length();
                        phoneInput.setSelection(newPosition);
                    }
                }
                // Re-evaluates both buttons on every phone edit, including while the resend
                // countdown is running.
                getVerifyButton.setEnabled(isPhoneValid());
                setSubmitEnabled(isFormValid());
                if (TextUtils.isEmpty(s.toString())) {
                    phoneClearIcon.setVisibility(View.GONE);
                } else {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                    // Thirteen characters is treated as a finished number, and focus moves to the
                    // code field; isPhoneValid strips spaces before checking for its 11 digits.
                    if (s.toString().length() == 13) {
                        verifyCodeInput.requestFocus();
                    }
                }
            }
        });

        //验证码
        verifyCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code and password watchers only refresh the submit button and their own
                // clear icon.
                setSubmitEnabled(isFormValid());
                if (TextUtils.isEmpty(s.toString())) {
                    verifyClearIcon.setVisibility(View.GONE);
                } else {
                    verifyClearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        //密码
        newPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setSubmitEnabled(isFormValid());
                if (TextUtils.isEmpty(s.toString())) {
                    pwdClearIcon.setVisibility(View.GONE);
                } else {
                    pwdClearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setSubmitEnabled(boolean b) {
        if (b) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private void bindClearButtons() {
        ClearIconHelper.bindClearIcon(phoneInput, phoneClearIcon);
        ClearIconHelper.bindClearIcon(verifyCodeInput, verifyClearIcon);
        ClearIconHelper.bindClearIcon(newPasswordInput, pwdClearIcon);
    }

    /**
     * 判断表单数据是否合法
     *
     * @return true or false
     */
    private boolean isFormValid() {
        //判断手机号
        if (!isPhoneValid()) {
            // The rules are: a valid phone, a code of exactly 6 characters, and a password of 6 to
            // 20 characters inclusive; for example, the code "12345" fails at the length check.
            return false;
        }

        //判断验证码
        String code = verifyCodeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.length() != 6) {
            return false;
        }

        //判断密码
        String pwd = newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            return false;
        }

        return true;
    }

    /**
     * 判断手机号是否合法
     *
     * @return true or false
     */
    private boolean isPhoneValid() {
        // Spaces are removed before checking, so "138 0013 8000" becomes "13800138000": 11
        // characters starting with "1", which passes.
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        String phoneNum = phone.replaceAll(" ", "");
        if (phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
            return false;
        }
        return true;
    }

    private void bindClickListeners() {
        // Every clickable view routes to the single onClick below, which dispatches on the view
        // id.
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getVerifyButton.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        verifyClearIcon.setOnClickListener(this);
        pwdClearIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each early return must call onClickEventExit itself, because it skips the shared exit
        // call at the end of the method.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.setpwd_back) {
            finish();


        } else if (i == R.id.setpwd_getverify) {//获取验证码
            AnalyticsUtils.trackEvent("c", "verification_code","u2_127", true);
            if (!NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                ToastUtils.show("无网络连接");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Disabled before the request to block double taps; it is re-enabled by the failure
            // callback or by the countdown's onFinish.
            getVerifyButton.setEnabled(false);
            requestVerifyCode();


        } else if (i == R.id.setpwd_ok) {//提交
            if (!NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                ToastUtils.show("无网络连接");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The loading overlay stays up across both async steps, key fetch and submit, and each
            // terminal callback hides it.
            loadingHelper.showLoading();
            LoginRequest loginItem = new LoginRequest();
            loginItem.requestPublicKey(this, new LoginRequest.LoginCallback() {
                @Override
                public void onSuccess(String publicKey) {
                    // The key is handed straight to submitNewPassword, so the password is only
                    // encrypted once a key has arrived.
                    submitNewPassword(publicKey);
                }

                @Override
                public void onFailure(String msg) {
                    loadingHelper.hideLoading();
                    ToastUtils.show(msg);
                }
            });


        } else if (i == R.id.setpwd_phonedel) {//手机号清除按钮
            phoneInput.setText("");


        } else if (i == R.id.setpwd_veridel) {//验证码清除按钮
            verifyCodeInput.setText("");


        } else if (i == R.id.setpwd_pwddel) {//密码清除按钮
            newPasswordInput.setText("");

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        RequestParams params = RequestParamsFactory.createRequestParams();
        // Sends the phone without spaces, the same normalized form isPhoneValid checks.
        params.addBodyParameter("mobile", phoneInput.getText().toString().replaceAll(" ", ""));
        httpRequestHelper.sendRequest(ApiConfig.ApiUrls.getSmsCodeUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statuCode, String result) {
                // The countdown starts only after the server accepts the request, so the button
                // stays disabled until the timer finishes.
                countDownTimer.start();
            }

            @Override
            public void onFailure(int statuCode, HttpException error, String message) {
                // Restores the button based on the current phone field rather than enabling it
                // unconditionally.
                getVerifyButton.setEnabled(isPhoneValid());
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 提交重置密码请求
     */
    private void submitNewPassword(String publicKey) {
        RequestParams params = RequestParamsFactory.createRequestParams();
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        String verifyCode = verifyCodeInput.getText().toString();
        String pwd = newPasswordInput.getText().toString();
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("smscode", verifyCode);
        // The key arrives as Base64 text and is decoded to raw bytes; the password's bytes are
        // encrypted with it, and the result is sent as "pwd".
        params.addBodyParameter("pwd", PasswordEncryptor.encrypt(pwd.getBytes(), Base64.decode(publicKey.getBytes(), Base64.DEFAULT)));

        httpRequestHelper.sendRequest(ApiConfig.ApiUrls.getResetPasswordUrl(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statuCode, String result) {
                loadingHelper.hideLoading();
                // A false result means a captcha screen was launched; the page stays open and no
                // success event is sent.
                if (handleCaptchaResponse(result)) {
                    ArrayMap<String, String> param = StatisticsHelper.getInstance().createParamMap();
                    // Only a type of 1 is reported as "1"; any other value, not just 2, is
                    // reported as "2". A result of "0" marks success and "1" marks failure.
                    param.put("type",setPwdType == 1 ? "1" : "2");
                    param.put("result","0");
                    AnalyticsUtils.trackEvent("c", StatisticsHelper.getInstance().buildEventParams("alter_passwd", param), "u2_127", false);
                    ToastUtils.show("密码设置成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int statuCode, HttpException error, String message) {
                ArrayMap<String, String> param = StatisticsHelper.getInstance().createParamMap();
                param.put("type",setPwdType == 1 ? "1" : "2");
                param.put("result","1");
                AnalyticsUtils.trackEvent("c", StatisticsHelper.getInstance().buildEventParams("alter_passwd", param), "u2_127", false);
                loadingHelper.hideLoading();
                // Clears the code and password but keeps the phone, so the user retries without
                // re-entering the number.
                verifyCodeInput.setText("");
                newPasswordInput.setText("");
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 判断接口返回是否是验证码返回
     *
     * @param result 请求结果
     * @return true 不需要验证码或不是验证码返回; false 是需要验证码返回
     */
    public boolean handleCaptchaResponse(String result) {
        try {
            // Returns true, meaning no captcha, whenever the body cannot be parsed or lacks
            // "data", "captcha_sid" or "captcha_image"; each of these throws JSONException into
            // the catch.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(result);
            JSONObject jsonData = jsonObj.getJSONObject("data");
            if (jsonData != null) {
                String captchaid = jsonData.getString("captcha_sid");
                String captchaimg = jsonData.getString("captcha_image");
                // Both captcha values must be non-empty; for example, an empty "captcha_image"
                // falls through to return true.
                if (!TextUtils.isEmpty(captchaid) && !TextUtils.isEmpty(captchaimg)) {
                    String mobile = phoneInput.getText().toString().replaceAll(" ", "");
                    BaseActivity activity = getBaseActivity();
                    Intent verifyCode = new Intent(activity, VerifyCodeActivity.class);
                    verifyCode.putExtra("captchaid", captchaid);
                    verifyCode.putExtra("captchaimg", captchaimg);
                    verifyCode.putExtra("mobile", mobile);
                    // Goes through the overridden three-argument startActivityForResult, so the
                    // instrumentation sees this launch.
                    startActivityForResult(verifyCode, requestCodeVerify);
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs 30 seconds with a 1-second tick; integer division shows whole seconds, so 29500 ms
     * remaining displays "29s 后重发".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyButton.setText(millisUntilFinished / 1000 + "s 后重发");

        }

        @Override
        public void onFinish() {
            // Restores the button and its label, making another code request possible.
            getVerifyButton.setEnabled(true);
            getVerifyButton.setText("获取验证码");
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further ticks or onFinish touch the button after the activity is
        // destroyed.
        countDownTimer.cancel();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captcha screen's result code and data are ignored; any return clears the code and
        // password, which also disables submit through the watchers.
        if (requestCode == requestCodeVerify) {
            verifyCodeInput.setText("");
            newPasswordInput.setText("");
        }
    }

    public BaseActivity getBaseActivity() {
        // Returns this activity; used as the context for helpers, network checks and intents.
        return this;
    }

    @Override
    public void onPause() {
        // The lifecycle overrides follow one pattern: an instrumentation "before" hook, the super
        // call, then an "after" hook.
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
        // The post-create, post-resume, restart, start and stop overrides report the activity's
        // class name to the monitoring agent around their super calls.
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Notifies the instrumentation with the intent before the launch; the platform's
        // two-argument startActivityForResult delegates here with null options.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
