/*
 * Runs the SMS-code login screen: the user types a mobile number, asks for a text or voice code,
 * then submits number and code to the mobile-login endpoint. onCreateView binds views, installs
 * input filters, text watchers and listeners, then builds the status overlay and records the
 * screen height. The hosting UserLoginActivity holds the mobile number: each edit here writes it
 * back, and it is read again on creation and when the fragment is shown. isCountting and
 * mCountDownTimer tie a successful code request to the 30-second resend countdown, and the phone
 * watcher consults isCountting before enabling the send button.
 */
package com.solrino.commonbusiness.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.solrino.commonbusiness.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.InputFilterManager;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

/**
 * 手机短信登录
 */
public class LoginSmsFragment extends BaseFragment {

    public EditText etPhone;
    public EditText etVerifyCode;
    public TextView sendVerifycode;
    public TextView btnLogin;
    public FrameLayout fmroot;

    public ImageView ivVeriyDel;
    public ImageView ivPhoneDel;


    public TextView tvAgreement;
    public StatusViewManager statusViewManager;
    public ScrollView scrollview;
    /**
     * Full screen height, captured in onCreateView and compared against the root's layout bottom
     * to guess whether the soft keyboard is open.
     */
    public int screenHeight = 0;
    /**
     * Remembers the last keyboard state so the layout listener hides the agreement and scrolls
     * only once per open, not on every layout pass.
     */
    public boolean isKeyboardShow = false;
    public TextView smslogin_pwd;
    public TextView smslogin_voice;
    public ImageView smslogin_back;
    public FastClickUtils fastClickUtils;
    /**
     * Read once by initUI, so both title and text must be set through their setters before
     * onCreateView runs or the labels stay as initUI left them.
     */
    public String loginPlanCommonTitle;
    public String loginPlanCommonText;

    public TextView tvSmsloginPlanCommonTitle;
    public TextView tvSmsloginPlanCommonText;


    /**
     * Order matters: findView must fill the fields before initUI and setOnClickListener touch
     * them. statusViewManager and screenHeight are set afterwards, which works because they are
     * only read later, in HTTP callbacks and layout passes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = LayoutInflater.from(getContext()).inflate(R.layout.login_sms_fragment, null);
        findView(view);
        initUI();
        setOnClickListener();

        statusViewManager = new StatusViewManager(fmroot, LayoutInflater.from(getContext()));
        fastClickUtils = new FastClickUtils();
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        return view;
    }

    public final void findView(View view) {

        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etVerifyCode = (EditText) view.findViewById(R.id.et_verifycode);
        sendVerifycode = (TextView) view.findViewById(R.id.sendVerifycode);
        btnLogin = (TextView) view.findViewById(R.id.btnLogin);
        fmroot = (FrameLayout) view.findViewById(R.id.fm_root);
        ivVeriyDel = (ImageView) view.findViewById(R.id.ivVeriyDel);
        ivPhoneDel = (ImageView) view.findViewById(R.id.ivPhoneDel);
        tvAgreement = (TextView) view.findViewById(R.id.tvAgreement);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        smslogin_pwd = (TextView) view.findViewById(R.id.smslogin_pwd);
        smslogin_voice = (TextView) view.findViewById(R.id.smslogin_voice);
        smslogin_back = (ImageView) view.findViewById(R.id.smslogin_back);
        tvSmsloginPlanCommonTitle = (TextView) view.findViewById(R.id.tv_smslogin_plan_common_title);
        tvSmsloginPlanCommonText = (TextView) view.findViewById(R.id.tv_smslogin_plan_common_text);
    }

    /**
     * When the fragment becomes visible again, the number is reloaded from the activity, so edits
     * made on the other login screen carry over, and the cursor is placed at the end.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            etPhone.setText(((UserLoginActivity) (getActivity())).getMobile());
            etPhone.setSelection(etPhone.getText().toString().length());
        }
    }

    /**
     * Wires the input fields. The phone watcher reformats text, moves focus and toggles the send
     * and login buttons. The code watcher toggles the login button. The root listeners hide the
     * keyboard on touch and react to keyboard open and close.
     */
    public void initUI() {

        setEditFilters();

        setAgreement();

        EditTextUtils.editTextFocusDelete(etPhone, ivPhoneDel);
        EditTextUtils.editTextFocusDelete(etVerifyCode, ivVeriyDel);

        etPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the number hides the voice-code link, since it would refer to a
                // number the user has just changed.
                if (smslogin_voice.getVisibility() == View.VISIBLE) {
                    smslogin_voice.setVisibility(View.GONE);
                }
                // The reformat runs only when the text is not already in the formatted shape. The
                // setText below fires this watcher again, and that nested call finds the text
                // formatted and skips this block, which stops the recursion.
                if (!InputFilterManager.isFormatMobile(s.toString())) {
                    String formatMobile = InputFilterManager.getFormatMobile(s.toString());

                    // The cursor position is read before setText, because setText resets the
                    // selection.
                    int selectionStart = etPhone.getSelectionStart();
                    boolean isCursorAtLast = false;
                    if (selectionStart == s.toString().length()) {
                        isCursorAtLast = true;
                    }

                    etPhone.setText(formatMobile);

                    // A cursor that was at the end stays at the end of the reformatted text. Any
                    // other position is clamped to the new length, e.g. position 9 in text that
                    // shrinks to 8 characters becomes 8.
                    int cursorIndex;
                    if (isCursorAtLast) {
                        cursorIndex = formatMobile.length();
                    } else {
                        if (selectionStart >= formatMobile.length()) {
                            selectionStart = formatMobile.length();
                        }
                        cursorIndex = selectionStart;
                    }
                    // 13 is the length at which the number is treated as complete here.
                    // checkPhoneInput separately strips spaces and requires 11 digits.
                    if (cursorIndex <= 13) {
                        etPhone.setSelection(cursorIndex);
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    ivPhoneDel.setVisibility(View.GONE);
                } else {
                    ivPhoneDel.setVisibility(View.VISIBLE);
                    // A complete number moves focus to the code field so the user can go on
                    // typing.
                    if (s.toString().length() == 13) {
                        etVerifyCode.requestFocus();
                    }
                }
                // The send button's state changes only once the text is longer than 11 characters.
                // At exactly 13 it is enabled unless a resend countdown is running.
                if (s.toString().length() > 11) {
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 13) {
                        if (!isCountting)
                            sendVerifycode.setEnabled(true);
                        else
                            sendVerifycode.setEnabled(false);
                    } else
                        sendVerifycode.setEnabled(false);
                }
                // The login button needs both a 6-character code and a valid number, so it is
                // rechecked here too; editing only the number can make it valid or invalid.
                if (!TextUtils.isEmpty(etVerifyCode.getText().toString()) && etVerifyCode.getText().toString().length() == 6 && checkPhoneInput()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
                ((UserLoginActivity) getActivity()).setMobile(s.toString());
            }

        });

        // Mirrors the login-button rule from the phone watcher, so the button is correct whichever
        // field changed last.
        etVerifyCode.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 6 && checkPhoneInput()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
                if (TextUtils.isEmpty(s.toString())) {
                    ivVeriyDel.setVisibility(View.GONE);
                } else {
                    ivVeriyDel.setVisibility(View.VISIBLE);
                }

            }
        });

        // Returning false lets the touch keep propagating after the keyboard is hidden.
        fmroot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone);
                return false;
            }
        });

        // A number already held by the activity is prefilled and the send button is enabled
        // without any length check. The delete icon is hidden because the field is not focused
        // yet.
        String phoneFromPwd = ((UserLoginActivity) getActivity()).getMobile();

        if (!TextUtils.isEmpty(phoneFromPwd)) {
            etPhone.setText(phoneFromPwd);
            etPhone.setSelection(etPhone.getText().toString().length());
            ivPhoneDel.setVisibility(View.GONE);
            sendVerifycode.setEnabled(true);
        }

        fmroot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A root bottom more than 400 px above the screen height is read as keyboard open.
                // For example, with screenHeight 1920 a bottom of 1100 is below 1520, so the
                // agreement is hidden and the form scrolls 200 px.
                if (bottom < screenHeight - 400) {
                    if (!isKeyboardShow) {
                        isKeyboardShow = true;
                        tvAgreement.setVisibility(View.GONE);
                        scrollview.scrollBy(0, 200);
                    }
                } else {
                    if (isKeyboardShow) {
                        isKeyboardShow = false;
                        tvAgreement.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tvSmsloginPlanCommonTitle.setText(loginPlanCommonTitle);

        tvSmsloginPlanCommonText.setText(loginPlanCommonText);
    }

    /**
     * 语音验证码
     */
    public final void showVoiceVerifyCode() {
        // Called from the countdown once 15 seconds remain, so the voice option appears only after
        // a text code was requested.
        SpannableStringBuilder ssb = new SpannableStringBuilder("收不到短信？获取语音验证码");

        // Only the part after the first six characters, the request for a voice code, is clickable
        // and coloured. The transparent highlight and LinkMovementMethod let the span take clicks
        // without a flash.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                final String phone = etPhone.getText().toString();

                SSEventUtils.sendGetOnEventUxinUrl("c", "voice_code_click", "u2_126");

                // Spaces from the formatting are removed before validating and sending. The
                // dialog's confirm callback, not the tap itself, triggers the voice-call request.
                if (CommonUtils.isMobileNO(phone.replace(" ", ""))) {
                    VoiceVerifyDialog dialog = new VoiceVerifyDialog(mActivity);
                    dialog.setIKnowListener(new VoiceVerifyDialog.IKnowListener() {
                        @Override
                        public void iknow() {
                            getVoiceCode(phone.replace(" ", ""));
                        }
                    });
                    dialog.show();
                    etVerifyCode.requestFocus();
                } else {
                    XinToast.makeText(Utils.getApp().getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        }, 6, "收不到短信？获取语音验证码".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(0xFFF85D00), 6, "收不到短信？获取语音验证码".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        smslogin_voice.setVisibility(View.VISIBLE);
        smslogin_voice.setHighlightColor(Color.TRANSPARENT);
        smslogin_voice.setMovementMethod(LinkMovementMethod.getInstance());
        smslogin_voice.setText(ssb);
    }


    /**
     * 登录即视为已同意《用户注册协议》
     */
    public final void setAgreement() {
        // The clickable, coloured range starts at index 8, covering only the bracketed agreement
        // title. A tap opens the agreement URL in the routed web view.
        SpannableStringBuilder ssb = new SpannableStringBuilder("登录即视为已同意《用户注册协议》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone);
                Intent intent = new Intent();
                intent.putExtra("webview_goto_url", Global.urlConfig.getLoginAgreement());

                XRouterUtil xRouterUtil = XRouterUtil.factory(mActivity, XRouterConstant.getUri("webView", "/webView"), intent);
                xRouterUtil.overridePendingTransition(R.anim.refresh_slide_left_in, R.anim.refresh_slide_out_left);
                xRouterUtil.start();
            }
        }, 8, "登录即视为已同意《用户注册协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xFF333333), 8, "登录即视为已同意《用户注册协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ssb);
    }

    /**
     * The phone filter produces the spaced format the watcher expects, and the code field rejects
     * spaces.
     */
    public final void setEditFilters() {
        InputFilterManager.getManager().addFilter(etPhone, InputFilterManager.getManager().getPhoneFormatFilter());
        InputFilterManager.getManager().addFilter(etVerifyCode, InputFilterManager.getManager().getNoSpaceFilter());
    }

    /**
     * Toggles both flags on both fields, because clearing only one flag still lets a field take
     * focus by touch or key navigation.
     */
    public void setEditTextFocusable(boolean focusable) {
        etPhone.setFocusable(focusable);
        etPhone.setFocusableInTouchMode(focusable);

        etVerifyCode.setFocusable(focusable);
        etVerifyCode.setFocusableInTouchMode(focusable);
    }

    public final void setOnClickListener() {
        smslogin_pwd.setOnClickListener(this);
        ivVeriyDel.setOnClickListener(this);
        ivPhoneDel.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        sendVerifycode.setOnClickListener(this);
        smslogin_back.setOnClickListener(this);
    }

    /**
     * Dispatches on view id for the listeners registered in setOnClickListener.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.smslogin_back) {
            InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone);
            InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etVerifyCode);

            SSEventUtils.sendGetOnEventUxinUrl("c", "return_login", "u2_126");

            // Finishing waits 300 ms after hiding the keyboard, and the activity's finishing state
            // is checked again when the delay ends. UserLoginActivity gets its own cancel path,
            // while other hosts simply finish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        if (mActivity instanceof UserLoginActivity) {
                            ((UserLoginActivity) mActivity).cancelLoginAndFinish();
                        } else {
                            mActivity.finish();
                        }
                    }
                }
            }, 300L);
        } else if (i == R.id.sendVerifycode) {
            // The network check comes first, so no request is sent and no countdown starts while
            // offline.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                XinToast.makeText(Utils.getApp().getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            // 获取验证码
            String phonemun = etPhone.getText().toString();

            // Focus moves to the code field right after the request is sent, before the server
            // answers. The countdown starts only on success.
            if (CommonUtils.isMobileNO(phonemun.replace(" ", ""))) {
                getVerificationCode(phonemun.replace(" ", ""));
                etVerifyCode.requestFocus();

                SSEventUtils.sendGetOnEventUxinUrl("c", "verification_code", "u2_126");

            } else {
                XinToast.makeText(Utils.getApp().getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }

        } else if (i == R.id.btnLogin) {
            // Repeated quick taps are dropped so one tap sends one login request.
            if (fastClickUtils.isFastDoubleClick()) {
                return;
            }
            // The captcha fields are still null until onActivityResult receives a result for
            // request 1.
            doLogin(etPhone.getText().toString().replace(" ", ""), etVerifyCode.getText().toString(), captcha_sid, captcha_Code);
        } else if (i == R.id.ivPhoneDel) {
            etPhone.setText("");
        } else if (i == R.id.ivVeriyDel) {
            etVerifyCode.setText("");
        } else if (i == R.id.smslogin_pwd) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "passwd_login", "u2_126");
            ((UserLoginActivity) getActivity()).changeToPwdLogin();
        }
    }

    /**
     * Counts 30 seconds in 1-second ticks and keeps the send button disabled with the remaining
     * seconds shown. Integer division makes a tick at, say, 15400 ms read as 15, the point where
     * the voice link appears.
     */
    public CountDownTimer mCountDownTimer = new CountDownTimer(1000 * 30, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setText((millisUntilFinished / 1000) + "s 后重发");
            if (millisUntilFinished / 1000 == 15) {
                showVoiceVerifyCode();
            }
        }

        @Override
        public void onFinish() {
            // Clearing isCountting here lets the phone watcher enable the send button again.
            isCountting = false;
            sendVerifycode.setEnabled(true);
            sendVerifycode.setText("获取验证码");
        }
    };
    /**
     * True from a successful code request until the countdown finishes. It prevents restarting the
     * timer and stops the phone watcher from enabling the send button mid-count.
     */
    public boolean isCountting = false;

    /**
     * Valid means 11 digits after spaces are removed and a leading 1. Empty text returns false
     * before any stripping.
     */
    public final boolean checkPhoneInput() {
        String phoneStr = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        }
        phoneStr = phoneStr.replaceAll(" ", "");
        return (phoneStr.length() == 11 && phoneStr.startsWith("1"));
    }

    /**
     * Opens the keyboard on the code field if it already has focus. Otherwise the phone field gets
     * focus first.
     */
    public void showInputMethod() {
        if (etVerifyCode.hasFocus()) {
            if (Utils.getApp().getApplicationContext() != null)
                InputUtils.showSoftInputKeyBoard(Utils.getApp().getApplicationContext(), etVerifyCode);
        } else {
            etPhone.requestFocus();
            if (Utils.getApp().getApplicationContext() != null)
                InputUtils.showSoftInputKeyBoard(Utils.getApp().getApplicationContext(), etPhone);
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(String phonemun) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("mobile", phonemun);

        HttpSender.sendPost(Global.urlConfig.url_user_sms_code(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Success starts the resend countdown. A failure only shows the server message, so
                // the user can retry at once.
                onGetedVerificationCode();

                XinToast.makeText(Utils.getApp().getApplicationContext(), "验证码已发送成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                XinToast.makeText(Utils.getApp().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The guard makes a second success during a running countdown a no-op instead of restarting
     * the timer.
     */
    public final void onGetedVerificationCode() {
        if (isCountting)
            return;
        isCountting = true;
        mCountDownTimer.start();
    }

    public String captcha_sid;
    public String captcha_Code;

    /**
     * Posts number, SMS code and any captcha pair with login type "2". The device token is added
     * only when one is stored. On success the raw response goes to the activity for handling.
     */
    public void doLogin(final String phonemun,
                        final String smscode, final String captcha_sid, final String captcha_Code) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("mobile", phonemun);
        params.put("smscode", smscode);
        params.put("captcha_sid", captcha_sid);
        params.put("captcha_text", captcha_Code);
        params.put("device_name", "");
        params.put("device_model", "");
        params.put("type", "2");

        if (!TextUtils.isEmpty(SPUtils.getDeviceToken())) {
            params.put("device", SPUtils.getDeviceToken());
        }

        HttpSender.sendPost(Global.urlConfig.url_user_mobilelogin(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // The keyboard is hidden and the loading overlay shown before the request runs.
                // Both success and failure dismiss it with onSuccess.
                InputUtils.hideSoftInput(mActivity, etPhone);
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                statusViewManager.onSuccess();
                // The activity may already be gone when the response arrives, so the hand-off is
                // skipped then.
                if (getActivity() != null) {
                    ((UserLoginActivity) getActivity()).onLoginHanding(phonemun, content);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                statusViewManager.onSuccess();
                // A failed login clears the code so the user must enter a new one.
                etVerifyCode.setText("");
                XinToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 语音验证码
     */
    public final void getVoiceCode(String phonemun) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParamsWithoutCityId();
        params.put("mobile", phonemun);

        // The voice-call URL comes from URLConfig.instance, not Global.urlConfig. The overlay is
        // shown during the call and dismissed on success or failure.
        HttpSender.sendPost(URLConfig.instance(mActivity).url_user_sms_code_voice_call(), params, new HttpCallback() {

            @Override
            public void onStart() {
                super.onStart();
                InputUtils.hideSoftInput(mActivity, etPhone);
                statusViewManager.onLoading_light();

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                statusViewManager.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                statusViewManager.onSuccess();
                XinToast.makeText(Utils.getApp().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Delegates to the host activity, so the fragment must be attached to a UserLoginActivity when
     * this is called.
     */
    @Override
    public String getPid() {
        return ((UserLoginActivity) (getActivity())).getPid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns a captcha id and code, which are kept for the next doLogin. The code
        // field is cleared and refocused even when no data came back.
        if (requestCode == 1) {
            if (data != null) {
                captcha_sid = data.getStringExtra("captchaid");
                captcha_Code = data.getStringExtra("captchacode");
            }
            etVerifyCode.setText("");
            etVerifyCode.requestFocus();
        }
    }

    /**
     * Stores the value only. initUI copies it to its label, so a call after the view exists
     * changes nothing on screen.
     */
    public void setLoginPlanCommonTitle(String loginPlanCommonTitle) {
        this.loginPlanCommonTitle = loginPlanCommonTitle;
    }

    public void setLoginPlanCommonText(String loginPlanCommonText) {
        this.loginPlanCommonText = loginPlanCommonText;
    }
}
