/*
 * Runs a phone-and-password login screen inside UserLoginActivity. It reads the activity's phone
 * number when created and when shown again, and writes it back on every edit. Two text watchers
 * reformat the phone, move focus to the password once the phone reaches 13 characters, and enable
 * the login button only when both fields pass their checks. Tapping login checks the network,
 * shows a loading overlay and fetches a key through LoginRequest. submitLogin then encrypts the
 * password with that key, posts it, and passes the phone and server reply to the activity's
 * startVerifyCode. Title and subtitle must be set before the view is created, since initEvents
 * copies them only once.
 */
package com.selvovel.usedcar.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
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
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;

/**
 * Class-level marker for instrumentation; the lifecycle overrides below wrap each super call with
 * hooks on the instrumentation field.
 */
@NBSInstrumented
public class LoginPwdFragment extends BaseFragment{

    //登录页容器
    FrameLayout rootLayout;
    //返回按钮
    ImageView backButton;
    //手机号输入框
    EditText phoneInput;
    //密码输入框
    EditText passwordInput;
    //删除手机号图标
    ImageView phoneClearButton;
    //删除密码图标
    ImageView passwordClearButton;
    //用户协议
    TextView agreementText;
    //登录按钮
    TextView loginButton;
    //短信登录按钮
    TextView smsLoginButton;
    //忘记密码按钮
    TextView forgetPasswordButton;
    //公共滚动视图
    ScrollView scrollView;

    //标题文字
    private TextView titleView;
    //副标题文字
    private TextView subtitleView;

    //提交用的访问助手
    HttpRequestHelper httpRequester;

    //加载动画帮助类
    private LoadingHelper loadingHelper;

    //标题文字
    private String titleText;
    //副标题文字
    private String subtitleText;

    //屏幕高度
    private int screenHeight = 0;
    //软键盘是否已经弹出
    private boolean isSoftKeyboardUp = false;

    /**
     * Public and non-final, so it may be null; every use below is guarded by a null check.
     */
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public Object getBaseFragment() {
        return asBaseFragment();
    }

    /**
     * Builds the view in a fixed order. Widgets are looked up first because initEvents,
     * setClickListeners and the loading helper all use them. screenHeight is read before the
     * layout listener added in initEvents can fire. When instrumentation is present, the returned
     * view is whatever injectContentView gives back, not necessarily v itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_loginpwd,null);
        initView(v);
        httpRequester = new HttpRequestHelper(getContext());
        screenHeight = DensityUtils.getScreenHeight((Context) getActivity());
        initEvents();
        setClickListeners();
        loadingHelper = new LoadingHelper(rootLayout,LayoutInflater.from(getContext()));
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
            if (instrumentation != null) {
                return instrumentation.injectContentView(v);
            }
        }
        return v;
    }

    /**
     * Looks up every widget from the inflated layout; all later methods assume these fields are
     * non-null, so this must run before initEvents.
     */
    private void initView(View v) {
        phoneInput = (EditText) v.findViewById(R.id.pwdlogin_phone);
        passwordInput = (EditText) v.findViewById(R.id.pwdlogin_pwd);
        phoneClearButton = (ImageView) v.findViewById(R.id.pwdlogin_phonedel);
        passwordClearButton = (ImageView) v.findViewById(R.id.pwdlogin_del);
        agreementText = (TextView) v.findViewById(R.id.pwdlogin_useragreement);
        rootLayout = (FrameLayout) v.findViewById(R.id.pwdlogin_root);
        loginButton = (TextView) v.findViewById(R.id.pwdlogin_login);
        scrollView = (ScrollView) v.findViewById(R.id.pwdlogin_scroll);
        backButton = (ImageView) v.findViewById(R.id.pwdlogin_back);
        smsLoginButton = (TextView) v.findViewById(R.id.pwdlogin_sms);
        forgetPasswordButton = (TextView) v.findViewById(R.id.pwdlogin_forget);
        titleView = (TextView) v.findViewById(R.id.tv_smslogin_plan_common_title);
        subtitleView = (TextView) v.findViewById(R.id.tv_smslogin_plan_common_text);
    }

    /**
     * 当fragment隐藏和显示时触发的生命周期函数
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, reloads the phone number the activity holds, since it may
        // have changed while this fragment was hidden, and puts the cursor at its end.
        if (!hidden) {
            phoneInput.setText(((UserLoginActivity) getActivity()).getPhoneNumber());
            phoneInput.setSelection(phoneInput.getText().toString().length());//设置光标
        }
    }

    /**
     * 初始化所有事件监听函数
     */
    public void initEvents() {
        // The agreement span is set up first; the listeners below rely only on fields assigned in
        // initView.
        initAgreementText();
        //绑定手机号输入框的过滤器
        LoginInputFilter.getInstance().attachFilter(phoneInput,LoginInputFilter.getInstance().getPhoneFilter());
        //绑定密码输入框的过滤器
        LoginInputFilter.getInstance().attachFilter(passwordInput,LoginInputFilter.getInstance().getPasswordFilter());

        //绑定手机号输入框的删除图标
        ClearIconHelper.bind(phoneInput,phoneClearButton);
        //绑定密码输入框的删除图标
        ClearIconHelper.bind(passwordInput,passwordClearButton);

        //绑定手机号输入框的文本变化监听器
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats only when the current text fails isValidPhone. Because setText
                // re-enters this watcher, the loop stops only once isValidPhone accepts the
                // formatted text.
                if (!LoginInputFilter.isValidPhone(s.toString())) {
                    String result = LoginInputFilter.formatPhone(s.toString());

                    int pos = phoneInput.getSelectionStart();
                    // Records whether the cursor was at the end before setText resets it. With
                    // text of length 4 and the cursor at 4, the cursor goes to the end of the new
                    // text. With the cursor at 7 and a result of length 6, it is clamped to 6.
                    boolean needMoveLast = pos == s.toString().length();
                    phoneInput.setText(result);
                    if (needMoveLast) {//重新设置光标至末尾
                        phoneInput.setSelection(result.length());
                    } else {//重新设置光标
                        phoneInput.setSelection(pos >= result.length() ? result.length() : pos);
                    }
                }

                if (TextUtils.isEmpty(s.toString())) {
                    phoneClearButton.setVisibility(View.GONE);
                } else {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    // A 13-character text is treated as a complete number; isPhoneValid strips
                    // spaces, so 11 digits plus two spaces reach this length.
                    if(s.toString().length() == 13){
                        // If the password field refuses focus, the phone field is made unfocusable
                        // for a moment so focus can move. Both of its focus flags are then
                        // restored so the user can tap back into it.
                        if(!passwordInput.requestFocus()){
                            phoneInput.setFocusable(false);
                            passwordInput.requestFocus();
                            phoneInput.setFocusable(true);
                            phoneInput.setFocusableInTouchMode(true);
                        }
                    }
                }

                //当密码和手机号两个输入框都已经满足条件时，将登录按钮激活
                if (isPasswordValid() && isPhoneValid()) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
                // 更新当前手机号
                ((UserLoginActivity)getActivity()).setPhoneNumber(s.toString());
            }
        });
        //绑定密码输入框的文本变化监听器
        passwordInput.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    passwordClearButton.setVisibility(View.GONE);
                } else {
                    passwordClearButton.setVisibility(View.VISIBLE);
                }

                //当密码和手机号两个输入框都已经满足条件时，将登录按钮激活
                if (isPasswordValid()&&isPhoneValid()) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
        // Any touch on the background hides the keyboard; returning false lets the touch continue
        // to the views underneath.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(getContext(),phoneInput);
                return false;
            }
        });
        String phone = ((UserLoginActivity)getActivity()).getPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
            // 光标放在文本末尾
            phoneInput.setSelection(phoneInput.getText().toString().length());
            // setText above fires the watcher, which shows the clear icon; it is hidden again here
            // so a prefilled number starts without it.
            phoneClearButton.setVisibility(View.GONE);
        }

        //键盘弹出或收起时调整布局
        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Treats the keyboard as open when the root's bottom edge sits more than 400 px
                // above the screen height. For a 1920 px screen, a bottom of 1100 is below 1520,
                // so it counts as open.
                if (bottom < screenHeight - 400) {//此时键盘处于弹出状态
                    // The flag makes the agreement hiding and the 300 px scroll happen once per
                    // keyboard opening rather than on every layout pass.
                    if (!isSoftKeyboardUp) {
                        isSoftKeyboardUp = true;
                        agreementText.setVisibility(View.GONE);
                        scrollView.scrollBy(0,300);
                    }
                } else {//此时键盘已收起
                    if (isSoftKeyboardUp) {
                        isSoftKeyboardUp = false;
                        agreementText.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Copies the strings given to setTitleText and setSubtitleText; they are not read again,
        // so later changes are not shown.
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
    }

    /**
     * @return 密码是否有效
     */
    private boolean isPasswordValid() {
        // Accepts any non-empty password of six or more characters; no character rules are checked
        // here.
        String pwd = passwordInput.getText().toString() ;
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        if (pwd.length() > 5) {
            return true;
        }
        return false;
    }

    /**
     * @return 手机号是否有效
     */
    private boolean isPhoneValid() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Spaces added by formatting are removed first, so "138 0013 8000" becomes 11 digits
        // starting with 1 and passes.
        phone = phone.replaceAll(" ", "");
        if (phone.length() == 11 && phone.startsWith("1")) {
            return true;
        }
        return false;
    }

    private void initAgreementText() {
        String agreementStr = "登录即视为已同意《用户注册协议》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementStr);
        // Indices 8 to 16 cover the bracketed title, from the opening 《 through the closing 》 that
        // ends the 16-character string.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link without underline; its color comes from the ForegroundColorSpan
                // applied to the same range.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Hides the keyboard before opening the agreement page in WebViewActivity.
                KeyboardUtils.hideKeyboard(getContext(),phoneInput);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("", ApiConfig.ApiUrls.getUserAgreementUrl());
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xFF333333), 8, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight removes the press background on the span. LinkMovementMethod is
        // needed for a ClickableSpan to receive taps at all.
        agreementText.setHighlightColor(0x00000000);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(ssb);
    }

    /**
     * This fragment handles all six clicks itself in onClick, dispatching by view id.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        smsLoginButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every path through this method must call onClickEventExit once; the early return for no
        // network calls it itself.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.pwdlogin_back) {
            // Both fields hide the keyboard, and finishing is delayed 300 ms, giving the keyboard
            // time to close before the activity goes.
            KeyboardUtils.hideKeyboard(getContext(),phoneInput);
            KeyboardUtils.hideKeyboard(getContext(),passwordInput);
            AnalyticsUtils.trackEvent("","return_login","",false);
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 300);
        } else if (id == R.id.pwdlogin_login) {
            String phone = phoneInput.getText().toString().replaceAll(" ", "");
            // Without a network, a toast is shown and nothing else happens; the loading overlay is
            // not yet shown, so no hide is needed.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            loadingHelper.show();
            KeyboardUtils.hideKeyboard(getContext(),phoneInput);

            // Login takes two steps: LoginRequest first fetches a key, and only on success does
            // submitLogin post the credentials. On failure the overlay is hidden here. On success
            // it stays up until submitLogin's callback hides it.
            new LoginRequest().execute(getContext(), new LoginRequest.LoginCallback() {
                @Override
                public void onSuccess(String key) {
                    submitLogin(key);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    loadingHelper.hide();
                }
            });
        } else if (id == R.id.pwdlogin_sms) {
            ((UserLoginActivity)getActivity()).switchToSmsFragment();
        } else if (id == R.id.pwdlogin_forget) {
            Intent intent = new Intent(getContext(), SetPasswordActivity.class);
            // Opens the password-setting screen with type 1.
            intent.putExtra("setpwd_type",1);
            startActivity(intent);
        } else if (id == R.id.pwdlogin_del) {
            // Clearing fires the watcher, which hides the clear icon and disables login.
            passwordInput.setText("");
        } else if (id == R.id.pwdlogin_phonedel) {
            phoneInput.setText("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reads both fields at the moment the key arrives; spaces are stripped from the phone so only
     * digits are sent.
     */
    private void submitLogin(String key) {
        String phone = phoneInput.getText().toString().replaceAll(" ","");
        String pwd = passwordInput.getText().toString();
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("mobile",phone);
        // The key arrives Base64-encoded and is decoded to raw bytes before PasswordEncryptor
        // combines it with the password's bytes; the plain password text is not added to the
        // request.
        params.addBodyParameter("", PasswordEncryptor.encrypt(
                pwd.getBytes(),
                Base64.decode(key.getBytes(), Base64.DEFAULT)));
        httpRequester.send(ApiConfig.ApiUrls.getLoginUrl(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                // The overlay is hidden first; the hand-off to the activity is skipped if the
                // fragment is no longer attached.
                loadingHelper.hide();
                if(getActivity() != null){
                    ((UserLoginActivity)getActivity()).startVerifyCode(phone,responseString);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpException e,
                                  String responseString) {
                // Shows the server's reply as the message and clears the password. Through the
                // watcher, this also disables the login button until a new password is typed.
                ToastUtils.makeText(getContext(), responseString, Toast.LENGTH_SHORT).show();
                loadingHelper.hide();
                passwordInput.setText("");
            }
        });
    }

    /**
     * 请求码为1时清空密码输入框
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other results leave the fields untouched.
        if (requestCode == 1) {
            passwordInput.setText("");
        }
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitleText(String title) {
        // Only stored; it must be called before onCreateView for the text to appear.
        titleText = title;
    }

    /**
     * 设置副标题
     * @param subtitle 副标题
     */
    public void setSubtitleText(String subtitle) {
        // Same rule as setTitleText: stored only, and read once when the view is built.
        subtitleText = subtitle;
    }

    /**
     * Returns this fragment itself; getBaseFragment passes it on.
     */
    public BaseFragment asBaseFragment() {
        return this;
    }

    /**
     * Wraps super with a before hook and an after hook. onAttach, onCreate, onPause, onResume,
     * onStart and onViewCreated below use the same bracketing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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
        // Unlike the other lifecycle overrides, this reports to instrumentation only after super
        // has run, with a single hook.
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
