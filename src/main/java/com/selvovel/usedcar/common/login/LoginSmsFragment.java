/*
 * Runs the login screen where a user types a phone number, requests an SMS code and signs in with
 * it, all inside the hosting UserLoginActivity. onCreateView finds the views, attaches text
 * watchers and click handlers, and builds the HTTP helper, loading overlay and click guard. A text
 * watcher reformats the phone input and turns the code and login buttons on or off; it also copies
 * the number into the activity so the number survives switching to password login. A tap on the
 * code button sends the number to the SMS endpoint, and a successful reply starts a 30-second
 * countdown guarded by codeSending. A tap on the login button posts the number, the code and any
 * captcha values from onActivityResult, then hands the server reply to the activity.
 */
package com.selvovel.usedcar.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.FastClickGuard;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneValidator;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;

@NBSInstrumented
public class LoginSmsFragment extends BaseFragment {
    EditText phoneEdit;

    EditText verifyCodeEdit;

    TextView getVerifyButton;

    TextView loginButton;

    FrameLayout rootLayout;

    ImageView verifyClearButton;

    ImageView phoneClearButton;

    TextView agreementText;

    ScrollView scrollView;

    private TextView planTitleView;

    private TextView planTextView;

    private String planTitle;

    private String planText;

    HttpRequestHelper httpClient;

    TextView pwdLoginText;

    protected String captchaId;

    private LoadingHelper loadingDialog;

    private String captchaCode;

    ImageView backButton;

    private FastClickGuard fastClickGuard;
    private int screenHeight = 0;  //屏幕高度
    private boolean keyboardShown = false; //键盘是否弹出的标志


    /**
     * Counts down 30 seconds in 1-second ticks, so the label shows the whole seconds left (29500
     * ms gives 29). onFinish clears codeSending so that the phone watcher and startCountDown allow
     * a new request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerifyButton.setEnabled(false);
            getVerifyButton.setText((millisUntilFinished / 1000) + "s 后重发");
        }

        @Override
        public void onFinish() {
            codeSending = false;
            getVerifyButton.setEnabled(true);
            getVerifyButton.setText("获取验证码");
        }
    };
    /**
     * True from the start of a countdown until it finishes; the phone watcher reads it so editing
     * the number cannot re-enable the code button early.
     */
    public boolean codeSending = false;


    @Override
    public Object getTraceTarget() {
        // Returns this fragment through getFragment.
        return this.getFragment();
    }

    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        // Inflates with a null parent, so the root's own layout params come from whatever
        // container the instrumentation or host later supplies.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_smslogin, null);
        // initViews must run first, because both listener setups dereference the view fields it
        // assigns.
        initViews(rootView);
        setUpListeners();
        setUpClickListeners();
        httpClient = new HttpRequestHelper(getContext());
        loadingDialog = new LoadingHelper(rootLayout, LayoutInflater.from(getContext()));
        fastClickGuard = new FastClickGuard();
        // The layout listener reads screenHeight only when a layout change occurs, so setting the
        // field after the listener is registered still gives it a value.
        screenHeight = DensityUtils.getScreenHeight((Context) getActivity());//获取屏幕高度
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        return instrumentation != null ? instrumentation.injectContentView(rootView) : rootView;
    }

    private void initViews(View rootView) {
        phoneEdit = (EditText) rootView.findViewById(R.id.smslogin_phone);
        verifyCodeEdit = (EditText) rootView.findViewById(R.id.smslogin_verifycode);
        getVerifyButton = (TextView) rootView.findViewById(R.id.smslogin_getverify);
        loginButton = (TextView) rootView.findViewById(R.id.smslogin_ok);
        rootLayout = (FrameLayout) rootView.findViewById(R.id.smslogin_root);
        verifyClearButton = (ImageView) rootView.findViewById(R.id.smslogin_very_del);
        phoneClearButton = (ImageView) rootView.findViewById(R.id.smslogin_phonedel);
        agreementText = (TextView) rootView.findViewById(R.id.smslogin_useragreement);
        scrollView = (ScrollView) rootView.findViewById(R.id.smslogin_scroll);
        pwdLoginText = (TextView) rootView.findViewById(R.id.smslogin_pwd);
        backButton = (ImageView) rootView.findViewById(R.id.smslogin_back);
        planTitleView = (TextView) rootView.findViewById(R.id.tv_smslogin_plan_common_title);
        planTextView = (TextView) rootView.findViewById(R.id.tv_smslogin_plan_common_text);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新进入界面时
            phoneEdit.setText((((UserLoginActivity) getActivity()).getPhoneNumber()));
            // Moves the cursor to the end of the restored number, so that further typing appends
            // to it.
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
        }
    }


    public void setUpListeners() {
        setUpInputHelpers();
        setUpAgreementText();
        ClearIconHelper.bind(phoneEdit, phoneClearButton);
        ClearIconHelper.bind(verifyCodeEdit, verifyClearButton);
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // setText below fires this watcher again; that nested call skips this branch only
                // if the formatted text passes isFormatted.
                if (!LoginInputFilter.isFormatted(editable.toString())) {
                    //如果 需要添加空格 修改
                    String content = LoginInputFilter.formatPhone(editable.toString());
                    int index = phoneEdit.getSelectionStart();
                    boolean isEnd = index == editable.toString().length();//是否是在光标在尾部
                    phoneEdit.setText(content);

                    if (isEnd) {
                        phoneEdit.setSelection(content.length());
                    } else {
                        // If the cursor was inside the text, keeps its index but clamps it to the
                        // new length; for example, index 15 after the text shrinks to 13 becomes
                        // 13.
                        phoneEdit.setSelection(index >= content.length() ? content.length() : index);
                    }
                }

                if (TextUtils.isEmpty(editable.toString())) {
                    phoneClearButton.setVisibility(View.GONE);
                } else {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    // 13 characters is the length the code button also requires below, so focus
                    // jumps to the code field as soon as the number reaches that length.
                    if (editable.toString().length() == 13) {
                        verifyCodeEdit.requestFocus();
                    }
                }

                // At 11 characters or fewer this block does nothing, so the code button keeps
                // whatever enabled state it already had.
                if (editable.toString().length() > 11) {
                    if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() != 13 || codeSending) {
                        getVerifyButton.setEnabled(false);
                    } else {
                        getVerifyButton.setEnabled(true);
                    }
                }

                // This check only requires a non-empty code, while the code watcher requires
                // exactly 6 characters, so the two watchers can leave the button in different
                // states for the same input.
                if (TextUtils.isEmpty(verifyCodeEdit.getText().toString()) || !isPhoneValid()) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

                ((UserLoginActivity) getActivity()).setPhoneNumber(editable.toString());
            }
        });

        verifyCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Enables login only for a 6-character code together with a phone that
                // isPhoneValid accepts; for example, "12345" with a valid phone stays disabled.
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() != 6 || !isPhoneValid()) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

                if (TextUtils.isEmpty(editable.toString())) {
                    verifyClearButton.setVisibility(View.GONE);
                } else {
                    verifyClearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the views underneath after the keyboard
                // is hidden.
                KeyboardUtils.hideSoftInput(getContext(), phoneEdit);
                return false;
            }
        });

        String phoneNum = ((UserLoginActivity) getActivity()).getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneEdit.setText(phoneNum);
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
            // Hides the clear icon even though the field now has text; the phone watcher fired by
            // setText may already have changed the icon's visibility before this line runs.
            phoneClearButton.setVisibility(View.GONE);
            getVerifyButton.setEnabled(true);
        }

        //监听键盘弹出与隐藏事件
        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //底部明显高于屏幕高度时视为键盘弹出
                if (bottom < screenHeight - 400) {
                    //键盘弹出
                    if (!keyboardShown) {
                        // keyboardShown ensures the agreement is hidden and the view scrolled by
                        // 200 px only once each time the keyboard opens, not on every layout pass.
                        keyboardShown = true;
                        agreementText.setVisibility(View.GONE);
                        scrollView.scrollBy(0, 200);
                    }
                } else {
                    //键盘隐藏
                    if (keyboardShown) {
                        keyboardShown = false;
                        agreementText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Applies whatever setPlanTitle and setPlanText stored before the view was built; calling
        // those setters later changes only the fields, not the shown text.
        planTitleView.setText(planTitle);
        planTextView.setText(planText);
    }


    private void setUpAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("登录即视为已同意《用户注册协议》");
        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                KeyboardUtils.hideSoftInput(getContext(), phoneEdit);
                Intent gotoWebview = new Intent(getContext(), WebViewActivity.class);
                gotoWebview.putExtra("webview_goto_url", ApiConfig.ApiUrls.getUserAgreementUrl());
                startActivity(gotoWebview);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // The string has 16 characters, so the range 8 to 16 covers the bracketed title at the
        // end; changing the text means recounting these indices.
        ssb.setSpan(protocolClickableSpan, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xff333333), 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the span from flashing a background colour when tapped.
        agreementText.setHighlightColor(0x0);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(ssb);

    }

    private void setUpInputHelpers() {
        // Both inputs share the LoginInputFilter singleton, which supplies a separate filter for
        // each field.
        LoginInputFilter.getInstance().applyFilter(phoneEdit, LoginInputFilter.getInstance().getPhoneFilter());
        LoginInputFilter.getInstance().applyFilter(verifyCodeEdit, LoginInputFilter.getInstance().getCodeFilter());
    }


    /**
     * Sets both focus flags on each field, because setting only one leaves touch-mode focus
     * behaving differently.
     */
    public void setInputsFocusable(boolean b) {
        phoneEdit.setFocusable(b);
        phoneEdit.setFocusableInTouchMode(b);
        verifyCodeEdit.setFocusable(b);
        verifyCodeEdit.setFocusableInTouchMode(b);
    }

    private void setUpClickListeners() {
        // Every click is sent to this fragment's onClick, which tells the views apart by id.
        pwdLoginText.setOnClickListener(this);
        verifyClearButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getVerifyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each path that leaves this method early calls onClickEventExit first, so every enter
        // call is paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.smslogin_back) {
            KeyboardUtils.hideSoftInput(getContext(), phoneEdit);
            KeyboardUtils.hideSoftInput(getContext(), verifyCodeEdit);
            AnalyticsUtils.trackEvent("c", "return_login", "u2_126", false);
            // Waits 300 ms after hiding the keyboard before finishing, and checks the host again
            // because it may have finished or gone away during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        hostActivity.finish();
                    }
                }
            }, 300l);
        } else if (v.getId() == R.id.smslogin_getverify) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.makeText(getContext(), "无网络连接", Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String mobile = phoneEdit.getText().toString();

            // Spaces are removed before validation and before sending, so the server always
            // receives the plain digits.
            if (PhoneValidator.isMobile(mobile.replace(" ", ""))) {
                requestVerifyCode(mobile.replace(" ", ""));

                verifyCodeEdit.requestFocus();

                AnalyticsUtils.trackEvent("c", "verification_code", "u2_126", true);
            } else {
                ToastUtils.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.smslogin_ok) {
            // Drops rapid repeat taps so that a double tap does not send two login requests.
            if (fastClickGuard.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            ClickTracker.trackClick(getContext(), "Me_login");
            String phone = phoneEdit.getText().toString();
            phone = phone.replace(" ", "");
            // captchaId and captchaCode stay null until onActivityResult with request code 1
            // supplies them.
            submitLogin(phone, verifyCodeEdit.getText().toString(), captchaId, captchaCode);
        } else if (v.getId() == R.id.smslogin_phonedel) {
            phoneEdit.setText("");
        } else if (v.getId() == R.id.smslogin_very_del) {
            verifyCodeEdit.setText("");
        } else if (v.getId() == R.id.smslogin_pwd) {

            AnalyticsUtils.trackEvent("c", "passwd_login", "u2_126", false);
            ((UserLoginActivity) getActivity()).showPwdLogin();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Accepts 11 characters starting with "1" once spaces are removed; for example, "138 0013
     * 8000" becomes "13800138000" and passes.
     */
    private boolean isPhoneValid() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        phone = phone.replaceAll(" ", "");
        return phone.length() == 11 && phone.startsWith("1");
    }

    /**
     * 信息填写页获取焦点
     */
    public void showSoftInput() {
        // Keeps the keyboard on the code field if it already has focus; otherwise it focuses the
        // phone field. The context check covers a fragment that is not attached.
        if (verifyCodeEdit.hasFocus()) {
            if (getContext() != null) {
                KeyboardUtils.showSoftInput(getContext(), verifyCodeEdit);
            }
        } else {
            //手机号输入框
            phoneEdit.requestFocus();
            if (getContext() != null) {
                KeyboardUtils.showSoftInput(getContext(), phoneEdit);
            }
        }
    }

    /**
     * Only a successful reply starts the countdown, so after a failure the button can be tapped
     * again at once.
     */
    public void requestVerifyCode(String mobile) {
        RequestParams params = RequestParamsFactory.createParams();
        params.addBodyParameter("mobile", mobile);
        httpClient.request(ApiConfig.ApiUrls.getSendSmsCodeUrl(), params, new HttpCallback() {

            @Override
            public void onSuccess(int tag, String result) {
                startCountDown();
                ToastUtils.makeText(getContext(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int tag, HttpException exception, String msg) {
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startCountDown() {
        // Ignores the call while a countdown is running, so a second success does not restart the
        // timer.
        if (codeSending) {
            return;
        }
        codeSending = true;
        countDownTimer.start();
    }

    public void submitLogin(String mobile, String code, String captchaId, String captchaCode) {
        RequestParams params = RequestParamsFactory.createParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("smscode", code);
        params.addBodyParameter("captcha_sid", captchaId);
        params.addBodyParameter("captcha_text", captchaCode);
        params.addBodyParameter("device_name", "");
        params.addBodyParameter("device_model", "");
        // Sends the device token only when push has one; an empty token leaves the parameter out.
        params.addBodyParameter("type", "2");
        if (!TextUtils.isEmpty(PushUtils.getDeviceToken())) {
            params.addBodyParameter("device", PushUtils.getDeviceToken());
        }
        httpClient.request(ApiConfig.ApiUrls.getSmsLoginUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Hides the keyboard and shows the loading overlay when the request starts, and
                // each outcome below hides the overlay again.
                KeyboardUtils.hideSoftInput(getFragment().getContext(), phoneEdit);
                loadingDialog.showLoading();
            }

            @Override
            public void onSuccess(int tag, String result) {
                loadingDialog.hideLoading();
                // The reply can arrive after the fragment has left its activity, so the activity
                // is checked before the raw result and number are passed on.
                if ((UserLoginActivity) getActivity() != null) {
                    ((UserLoginActivity) getActivity()).onLoginSuccess(mobile, result);
                }
            }

            @Override
            public void onFailure(int tag, HttpException exception, String msg) {
                loadingDialog.hideLoading();

                // Clears the code after a failed login, which also disables the login button
                // through the code watcher.
                verifyCodeEdit.setText("");

                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getPageName() {
        // Takes the page name from the host activity, so this fragment reports the same name as
        // the activity.
        return ((UserLoginActivity) getActivity()).getPageName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 returns the captcha id and text used by the next submitLogin. The code
        // field is cleared even when no data comes back.
        if (requestCode == 1) {
            //验证图片成功回调
            if (data != null) {
                this.captchaId = data.getStringExtra("captchaid");

                this.captchaCode = data.getStringExtra("captchacode");
            }
            verifyCodeEdit.setText("");

            verifyCodeEdit.requestFocus();

        }
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setPlanText(String planText) {
        this.planText = planText;
    }

    /**
     * Returns this instance so that anonymous callbacks can reach the fragment without a qualified
     * this.
     */
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Each lifecycle override below brackets the super call with the instrumentation's before
        // and after hooks. onDestroy is the exception and reports only after super returns.
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
