/*
 * Runs a screen where the user sets a new password after proving control of a phone number by SMS
 * or voice code. The phone, code and password fields are checked on every edit to enable the send
 * and commit buttons. Sending a code starts a 30-second countdown that halfway through offers a
 * voice-call code. Commit first fetches a public key through EncryptKeyUtil, encrypts the password
 * with it and posts it. If the server answers with a captcha, the screen opens a verify-code page
 * and clears the code and password fields when it returns.
 */
package com.solrino.commonbusiness.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.solrino.commonbusiness.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.InputFilterManager;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity callbacks and all three text watchers read the same view fields, so initUI must have
 * run before any of them fires.
 */
public class SetPasswordActivity extends BaseActivity {

    /**
     * Intent extra key; its int value selects SETPWD_TYPE_FIND or SETPWD_TYPE_RESET for this
     * screen.
     */
    public static final String SETPWD_TYPE = "setpwd_type";
    public static final int SETPWD_TYPE_RESET = 2;
    public static final int SETPWD_TYPE_FIND = 1;
    /**
     * Request code for the captcha page, matched in onActivityResult.
     */
    public static final int REQUESTCODE_VERIFYCODE = 4;
    public ImageView setpwd_back;
    public EditText etPhone, etVerify, etNewpwd;
    public TextView tvSendCode, btnCommit, tvVoice;
    public ImageView ivPhonedel, ivVeridel, ivPwddel;
    public StatusViewManager statusViewManager;
    /**
     * Mode read from the intent; it decides whether the phone is prefilled and which value the
     * analytics events report.
     */
    public int type;
    public FrameLayout fmroot;
    public ScrollView scrollView;
    /**
     * Full screen height in pixels, compared against the root's bottom edge in the layout
     * listener.
     */
    public int screenHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);
        Intent intent = getIntent();
        // A missing extra defaults to 1, the find-password mode.
        type = intent.getIntExtra(SETPWD_TYPE, 1);
        initUI();
        // Both of these run after initUI because the layout listener reads screenHeight and the
        // status manager wraps fmroot, which initUI looks up.
        screenHeight = ScreenUtils.getScreenHeight(this);
        statusViewManager = new StatusViewManager(fmroot, LayoutInflater.from(getThis()));
    }

    @Override
    public void initUI() {
        etPhone = findViewById(R.id.etPhone);
        etVerify = findViewById(R.id.etVerify);
        etNewpwd = findViewById(R.id.etNewpwd);
        tvSendCode = findViewById(R.id.tv_sendcode);
        btnCommit = findViewById(R.id.btnCommit);
        tvVoice = findViewById(R.id.tv_get_voice_msg);
        ivPhonedel = findViewById(R.id.iv_phone_del);
        ivVeridel = findViewById(R.id.iv_verify_del);
        ivPwddel = findViewById(R.id.iv_pwd_del);
        fmroot = findViewById(R.id.fm_root);
        scrollView = findViewById(R.id.scrollView);
        setpwd_back = findViewById(R.id.setpwd_back);
        // The listeners and filters are attached after every view has been found, since the
        // watchers touch several fields at once.
        setOnClickListener();
        setEditTextFilters();
        setEditTextChangeListener();
        EditTextUtils.editTextFocusDelete(etPhone, ivPhonedel);
        EditTextUtils.editTextFocusDelete(etVerify, ivVeridel);
        EditTextUtils.editTextFocusDelete(etNewpwd, ivPwddel);
        // Sets the starting button state for the current text, because the watchers only react to
        // later edits.
        tvSendCode.setEnabled(checkPhoneInput());
        enableBtnCommit(false);
        // In reset mode with a logged-in user who has a stored mobile, the number is filled in and
        // locked, and its clear button is hidden.
        if (type == SETPWD_TYPE_RESET) {
            if (UserUtils.isLogin()) {
                if (!TextUtils.isEmpty(getUserPhone())) {
                    etPhone.setText(getUserPhone());
                    etPhone.setFocusable(false);
                    ivPhonedel.setVisibility(View.GONE);
                }
            }
        }
        fmroot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the root's bottom edge sits more than 400 pixels above the screen height,
                // for example 1520 on a 2000-pixel screen, the form scrolls down 300 pixels. This
                // happens again on each such layout pass.
                if (bottom < screenHeight - 400) {
                    scrollView.scrollBy(0, 300);
                }
            }
        });

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Returns an empty string rather than null when there is no user info or no mobile, so callers
     * can use TextUtils.isEmpty.
     */
    public final String getUserPhone() {
        if (CommonGlobal.userinfo != null && CommonGlobal.userinfo.getMobile() != null) {
            return CommonGlobal.userinfo.getMobile();
        }
        return "";
    }

    /**
     * The phone filter formats the number as it is typed, and the password filter restricts which
     * characters the password may hold.
     */
    public final void setEditTextFilters() {
        InputFilterManager.getManager().addFilter(etPhone, InputFilterManager.getManager().getPhoneFormatFilter());
        InputFilterManager.getManager().addFilter(etNewpwd, InputFilterManager.getManager().getPwdFilter());
    }

    public final void setEditTextChangeListener() {
        etPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the number hides the voice-code prompt, because that prompt applied
                // to the number the earlier code was sent to.
                if (tvVoice.getVisibility() == View.VISIBLE) {
                    tvVoice.setVisibility(View.GONE);
                }
                // Text that is not yet in mobile format is rewritten. setText fires this watcher
                // again with the rewritten text.
                if (!InputFilterManager.isFormatMobile(editable.toString())) {
                    String content = InputFilterManager.getFormatMobile(editable.toString());
                    int selectionStart = etPhone.getSelectionStart();
                    // Records whether the caret was at the end before the rewrite, so typing at
                    // the end keeps the caret at the end afterwards.
                    boolean isSelectionEnd = selectionStart == editable.toString().length();
                    etPhone.setText(content);
                    if (isSelectionEnd) {
                        etPhone.setSelection(content.length());
                    } else {
                        // Clamps a mid-text caret to the new length; a caret at 12 in text
                        // reformatted to 10 characters lands at 10.
                        selectionStart = selectionStart < content.length() ? selectionStart : content.length();
                        etPhone.setSelection(selectionStart);
                    }
                }
                tvSendCode.setEnabled(checkPhoneInput());
                enableBtnCommit(checkInput());
                if (TextUtils.isEmpty(editable.toString())) {
                    ivPhonedel.setVisibility(View.GONE);
                } else {
                    ivPhonedel.setVisibility(View.VISIBLE);
                    // Once the formatted number reaches 13 characters, focus moves on to the code
                    // field.
                    if (editable.toString().length() == 13) {
                        etVerify.requestFocus();
                    }
                }

            }
        });
        etVerify.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                enableBtnCommit(checkInput());
                if (TextUtils.isEmpty(editable.toString())) {
                    ivVeridel.setVisibility(View.GONE);
                } else {
                    ivVeridel.setVisibility(View.VISIBLE);
                }

            }
        });
        etNewpwd.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                enableBtnCommit(checkInput());
                if (TextUtils.isEmpty(editable.toString())) {
                    ivPwddel.setVisibility(View.GONE);
                } else {
                    ivPwddel.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public final void enableBtnCommit(boolean enabled) {
        btnCommit.setEnabled(enabled);
    }

    /**
     * Commit is allowed only when the phone passes checkPhoneInput, the code is exactly 6
     * characters and the password is 6 to 20 characters. A 6-character code with a 5-character
     * password returns false.
     */
    public final boolean checkInput() {
        if (!checkPhoneInput()) {
            return false;
        }
        String verify = etVerify.getText().toString();
        if (TextUtils.isEmpty(verify)) {
            return false;
        } else {
            int length = verify.length();
            if (length != 6) {
                return false;
            }
        }
        String newPwd = etNewpwd.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            return false;
        } else {
            if (TextUtils.isEmpty(newPwd)) {
                return false;
            } else {
                int length = newPwd.length();
                if (length < 6 || length > 20) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Strips spaces before checking, so "138 0013 8000" becomes "13800138000": 11 characters
     * starting with 1, which passes. Only the length and the first character are checked.
     */
    public final boolean checkPhoneInput() {
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replaceAll(" ", "");
            if (phone.length() == 11 && phone.startsWith("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the voice-code prompt, called from the countdown at 15 seconds left. Only the part
     * after the question mark is clickable and coloured.
     */
    public final void showVoiceMessage() {
        String voice = "收不到短信？获取语音验证码";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(voice);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default underline that ClickableSpan draws for links.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                String phone = etPhone.getText().toString();
                SSEventUtils.sendGetOnEventUxinUrl("c", "voice_code_click", "u2_127");

                // The number is checked again with spaces removed before the confirmation dialog
                // opens. The voice request is only sent once the user acknowledges the dialog.
                if (CommonUtils.isMobileNO(phone.replace(" ", ""))) {
                    VoiceVerifyDialog voiceVerifyDialog = new VoiceVerifyDialog(SetPasswordActivity.this);
                    voiceVerifyDialog.setIKnowListener(new VoiceVerifyDialog.IKnowListener() {
                        @Override
                        public void iknow() {
                            getVoiceVerify();
                        }
                    });
                    voiceVerifyDialog.show();
                } else {
                    XinToast.makeText(SetPasswordActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }


            }
        };

        // The span starts at index 6, after the six-character prompt ending in the question mark,
        // and runs to the end of the text.
        spannableStringBuilder.setSpan(clickableSpan, 6, voice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same range is also drawn in a fully opaque fixed colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFFF85D00), 6, voice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVoice.setVisibility(View.VISIBLE);
        // A transparent highlight hides the press flash on the link, and LinkMovementMethod is
        // needed for the span's onClick to receive taps.
        tvVoice.setHighlightColor(Color.TRANSPARENT);
        tvVoice.setMovementMethod(LinkMovementMethod.getInstance());
        tvVoice.setText(spannableStringBuilder);
    }

    public final void setOnClickListener() {
        setpwd_back.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        ivPhonedel.setOnClickListener(this);
        ivVeridel.setOnClickListener(this);
        ivPwddel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setpwd_back) {
            finish();
        } else if (id == R.id.tv_sendcode) {
            SSEventUtils.sendGetOnEventUxinUrl("c", "verification_code", "u2_127");

            if (NetworkUtils.isNetworkAvailable(getThis())) {
                // The send button is disabled at once to block repeat requests. It is enabled
                // again by onFailure or by the countdown's onFinish.
                tvSendCode.setEnabled(false);
                sendVerifyCode();
            } else {
                XinToast.showMessage("无网络连接");
            }
        } else if (id == R.id.btnCommit) {
            if (NetworkUtils.isNetworkAvailable(getThis())) {
                // The loading state is cleared in onFail here, or in either callback of commit's
                // request.
                statusViewManager.onLoading_light();
                // The public key is fetched on every commit, so the password is always encrypted
                // with the key returned for that attempt.
                EncryptKeyUtil encryptKeyUtil = new EncryptKeyUtil();
                encryptKeyUtil.loadKey(SetPasswordActivity.this, new EncryptKeyUtil.OnPublickKeyBack() {
                    @Override
                    public void onResult(String publickey) {
                        commit(publickey);
                    }

                    @Override
                    public void onFail(String msg) {
                        statusViewManager.onSuccess();
                        XinToast.showMessage(msg);
                    }
                });

            } else {
                XinToast.showMessage("无网络连接");
            }
        } else if (id == R.id.iv_phone_del) {
            etPhone.setText("");
        } else if (id == R.id.iv_verify_del) {
            etVerify.setText("");
        } else if (id == R.id.iv_pwd_del) {
            etNewpwd.setText("");
        }
    }


    /**
     * Posts the space-free number to the reset-code endpoint and starts the countdown only after
     * the server accepts the request.
     */
    public final void sendVerifyCode() {
        TreeMap<String, String> paramsMap = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        paramsMap.put("mobile", phone);
        HttpSender.sendPost(Global.urlConfig.url_user_reset_code(), paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(int code, String response) {
                mCountDownTimer.start();
            }

            @Override
            public void onFailure(int code, Exception e, String message) {
                // On failure the button state is recomputed from the current input instead of
                // simply enabled, so an invalid number keeps it disabled.
                tvSendCode.setEnabled(checkPhoneInput());
                XinToast.showMessage(message);
            }
        });
    }


    /**
     * Sends the space-free phone and the code as typed, plus the password encrypted with a public
     * key that arrives Base64-encoded and is decoded here.
     */
    public final void commit(String publickey) {
        TreeMap<String, String> paramsMap = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        String smscode = etVerify.getText().toString();
        String pwd = etNewpwd.getText().toString();
        paramsMap.put("mobile", phone);
        paramsMap.put("smscode", smscode);
        // The password bytes use the platform default charset from getBytes, and the result is
        // stored as a string parameter.
        String pwdarray = EncryptUtil.encryptByPublicKey(pwd.getBytes(), Base64.decode(publickey.getBytes(), Base64.DEFAULT));
        paramsMap.put("pwd", pwdarray);
        HttpSender.sendPost(Global.urlConfig.url_user_reset_pwd(), paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(int code, String response) {
                statusViewManager.onSuccess();
                //判断是否图形验证码，如果是图形验证码返回，则跳转图形验证码界面
                boolean jumpToVerifycodeActivityFlag = handleGraphicVerificationCode(response);
                if (jumpToVerifycodeActivityFlag) {
                    ArrayMap<String, String> arrayMap = SSEventParameterUtils.initialization().getArrayMap();
                    // The event reports "1" for find mode and "2" for every other type, with
                    // result "0" for success and "1" for failure.
                    arrayMap.put("type", type == SETPWD_TYPE_FIND ? "1" : "2");
                    arrayMap.put("result", "0");
                    String parms = SSEventParameterUtils.initialization().builderEventParameter("alter_passwd", arrayMap);
                    SSEventUtils.sendGetOnEventUxinUrl("c", parms, "u2_127");
                    XinToast.showMessage("密码设置成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String message) {
                ArrayMap<String, String> arrayMap = SSEventParameterUtils.initialization().getArrayMap();
                arrayMap.put("type", type == SETPWD_TYPE_FIND ? "1" : "2");
                arrayMap.put("result", "1");
                String parms = SSEventParameterUtils.initialization().builderEventParameter("alter_passwd", arrayMap);
                SSEventUtils.sendGetOnEventUxinUrl("c", parms, "u2_127");
                statusViewManager.onSuccess();
                // After a failed reset the code and password are cleared, so the user must enter
                // both again.
                etVerify.setText("");
                etNewpwd.setText("");
                XinToast.showMessage(message);
            }
        });
    }

    //未收到短信 ，语音获取验证码
    public final void getVoiceVerify() {
        // Asks the server to deliver the code by voice call. Success needs no UI change, since the
        // countdown already started when the SMS code was sent.
        TreeMap<String, String> paramsMap = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        String phone = etPhone.getText().toString().replaceAll(" ", "");
        paramsMap.put("mobile", phone);
        HttpSender.sendPost(Global.urlConfig.url_user_reset_code_voice_call(), paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(int code, String response) {
            }

            @Override
            public void onFailure(int code, Exception e, String message) {
                XinToast.makeText(SetPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //处理图形验证码
    public boolean handleGraphicVerificationCode(String response) {
        // Returns true when the response has no captcha, which tells commit to finish. It returns
        // false after opening the captcha page.
        boolean isjump = true;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getJSONObject throws when "data" is missing, and the catch then leaves the result as
            // true, so commit treats the reset as successful.
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
                String captcha_sid = data.getString("captcha_sid");

                String captcha_image = data.getString("captcha_image");
                // Both a captcha id and a captcha image are needed to open the captcha page; if
                // either is empty the response counts as plain success.
                if (!TextUtils.isEmpty(captcha_sid) && !TextUtils.isEmpty(captcha_image)) {
                    isjump = false;
                    //跳转图形类型验证码界面
                    String phone = etPhone.getText().toString().replaceAll(" ", "");
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("verifyCode", "/verifyCode"));
                    xRouterUtil.putExtra("captchaid", captcha_sid);
                    xRouterUtil.putExtra("captchaimg", captcha_image);
                    xRouterUtil.putExtra("mobile", phone);
                    xRouterUtil.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_no_change);
                    // Started for a result with REQUESTCODE_VERIFYCODE, so onActivityResult can
                    // clear the fields when the page closes.
                    xRouterUtil.start(REQUESTCODE_VERIFYCODE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isjump;
    }


    /**
     * Counts 30 seconds in 1-second steps and shows the remaining whole seconds on the send button
     * while it stays disabled.
     */
    public CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {
            tvSendCode.setText(millisUntilFinished / 1000 + "s 后重发");
            // At 15 whole seconds left, halfway through, the voice-code prompt is shown.
            if (millisUntilFinished / 1000 == 15) {
                showVoiceMessage();
            }
        }

        public void onFinish() {
            // Re-enables the send button without checking the phone again.
            tvSendCode.setEnabled(true);
            tvSendCode.setText("获取验证码");
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        mCountDownTimer.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the captcha page clears the code and password, whatever the result code
        // was.
        if (requestCode == REQUESTCODE_VERIFYCODE) {
            etVerify.setText("");
            etNewpwd.setText("");
        }

    }

}
