/*
 * Password login screen: it takes a phone number and a password, keeps the login button enabled
 * only while both pass local checks, and sends an encrypted password to the login endpoint. Views
 * are found and wired in onCreateView. Text watchers then reformat the number, move focus and
 * toggle the delete icons and button. Pressing login first fetches a public key through
 * EncryptKeyUtil, then login encrypts the password and posts it. The host must be a
 * UserLoginActivity, which holds the shared mobile number and receives the server response.
 */
package com.solrino.commonbusiness.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.solrino.commonbusiness.webview.WebViewActivity;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.InputFilterManager;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

/**
 * 类描述: 密码登录方式
 */
public class LoginPwdFragment extends BaseFragment {

    public ImageView pwdlogin_back;
    public EditText etPhone;
    public EditText etPassword;
    public ImageView ivPhoneDel;
    public ImageView ivPwdDel;
    public TextView tvAgreement;
    public TextView btnLogin;

    public TextView pwdlogin_sms;
    public TextView pwdlogin_forget;
    public FrameLayout fmroot;

    //Scrollview
    public ScrollView scrollView;

    /**
     * Filled in onCreateView and used by the layout listener as the baseline for deciding whether
     * the keyboard is showing.
     */
    public int screenHeight = 0;

    /**
     * Ensures the keyboard-open handling (hide agreement, scroll) runs once per show rather than
     * on every layout pass.
     */
    public boolean isKeyboardShow = false;

    //加载状态处理
    public StatusViewManager statusViewManager;

    /**
     * The two plan strings are copied into their TextViews only once, at the end of initUI, so the
     * setters must be called before onCreateView for the text to appear.
     */
    public String loginPlanCommonTitle;
    public String loginPlanCommonText;

    public TextView tvSmsloginPlanCommonTitle;
    public TextView tvSmsloginPlanCommonText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the application context and a null parent, so no layout params come from
        // the container.
        View contentView = LayoutInflater.from(Utils.getApp().getApplicationContext()).inflate(R.layout.fragment_pwd_login, null);
        findView(contentView);
        // The screen height must be known before initUI, since the layout listener registered
        // there compares against it.
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        initUI();
        setOnClickListener();

        // The status overlay attaches to the root FrameLayout, so findView must already have run.
        statusViewManager = new StatusViewManager(fmroot, LayoutInflater.from(Utils.getApp().getApplicationContext()));
        return contentView;
    }

    public final void findView(View contentView) {
        etPhone = (EditText) contentView.findViewById(R.id.pwdlogin_et_phone);
        etPassword = (EditText) contentView.findViewById(R.id.pwdlogin_et_pwd);
        ivPhoneDel = (ImageView) contentView.findViewById(R.id.pwdlogin_iv_phone_delete);
        ivPwdDel = (ImageView) contentView.findViewById(R.id.pwdlogin_iv_pwd_delete);
        tvAgreement = (TextView) contentView.findViewById(R.id.pwdlogin_tv_agreement);
        fmroot = (FrameLayout) contentView.findViewById(R.id.pwdlogin_fm_root);
        btnLogin = (TextView) contentView.findViewById(R.id.pwdlogin_btn_login);
        scrollView = (ScrollView) contentView.findViewById(R.id.pwdlogin_scrollview);
        pwdlogin_back = contentView.findViewById(R.id.pwdlogin_back);
        pwdlogin_sms = contentView.findViewById(R.id.pwdlogin_sms);
        pwdlogin_forget = contentView.findViewById(R.id.pwdlogin_forget);
        tvSmsloginPlanCommonTitle = contentView.findViewById(R.id.sms_login_plan_common_title);
        tvSmsloginPlanCommonText = contentView.findViewById(R.id.sms_login_plan_common_text);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the field is refilled from the number stored in the activity,
        // so a number entered elsewhere shows up here with the cursor at its end.
        if (!hidden) {
            etPhone.setText(((UserLoginActivity) getActivity()).getMobile());
            etPhone.setSelection(etPhone.getText().toString().length());
        }
    }

    public void initUI() {
        setAgreement();
        // The phone filter and the watcher below work together, and the watcher rewrites the text
        // whenever isFormatMobile rejects it.
        InputFilterManager.getManager().addFilter(etPhone, InputFilterManager.getManager().getPhoneFormatFilter());
        InputFilterManager.getManager().addFilter(etPassword, InputFilterManager.getManager().getPwdFilter());
        EditTextUtils.editTextFocusDelete(etPhone, ivPhoneDel);
        EditTextUtils.editTextFocusDelete(etPassword, ivPwdDel);

        etPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!InputFilterManager.isFormatMobile(s.toString())) {
                    String mobileNumFormat = InputFilterManager.getFormatMobile(s.toString());
                    // The cursor position is captured before setText, because setText moves the
                    // selection.
                    int index = etPhone.getSelectionStart();
                    boolean atLast = index == s.toString().length();
                    // This setText triggers afterTextChanged again, but the new text is already
                    // formatted, so the branch is not entered a second time.
                    etPhone.setText(mobileNumFormat);
                    if (atLast) {
                        // If the cursor was at the end, it stays at the end of the reformatted
                        // text. Otherwise the old index is clamped to the new length, so an index
                        // of 12 on 11-character text lands at 11.
                        etPhone.setSelection(mobileNumFormat.length());
                    } else {
                        //手动输入或删除中间字符时选中最新指定的位置
                        etPhone.setSelection((index < mobileNumFormat.length()) ? index : mobileNumFormat.length());
                    }
                }
                if (TextUtils.isEmpty(s.toString())) {
                    ivPhoneDel.setVisibility(View.GONE);
                } else {
                    ivPhoneDel.setVisibility(View.VISIBLE);
                    //满足手机号规则后位数，焦点自动到密码输入框
                    if (s.toString().length() == 13) {
                        // If the password field refuses focus, the phone field is made briefly
                        // unfocusable to force focus over. Focusability is then restored, so the
                        // phone field can still be tapped.
                        if (!etPassword.requestFocus()) { //没有获取焦点的情况
                            etPhone.setFocusable(false); //手机号焦点失去
                            etPassword.requestFocus();  //密码框获取焦点
                            etPhone.setFocusable(true);
                            etPhone.setFocusableInTouchMode(true);
                        }
                    }
                }
                // The same rule appears in both watchers, so whichever field changes last decides
                // whether the button is enabled.
                if (checkPassword() && checkPhoneInput()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

                ((UserLoginActivity) getActivity()).setMobile(s.toString());
            }
        });
        etPassword.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivPwdDel.setVisibility(View.GONE);
                } else {
                    ivPwdDel.setVisibility(View.VISIBLE);
                }
                if (checkPassword() && checkPhoneInput()) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });

        //点击的时候隐藏键盘
        fmroot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch event unconsumed, so child views still receive
                // it after the keyboard is hidden.
                InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone);
                return false;
            }
        });

        // The number is set here after the watcher is attached, so it is reformatted and the
        // button state is computed at once.
        String phone = ((UserLoginActivity) getActivity()).getMobile();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(etPhone.getText().toString().length());
            ivPhoneDel.setVisibility(View.GONE);
        }

        //监听键盘事件
        fmroot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The root's bottom dropping more than 400 px below screen height counts as the
                // keyboard being open. With a 1920 px screen, any bottom under 1520 counts.
                if (bottom < screenHeight - 400) { //键盘弹出了
                    if (!isKeyboardShow) {  //只要弹出一次
                        isKeyboardShow = true;
                        tvAgreement.setVisibility(View.GONE);
                        // Scrolls 300 px so the inputs stay visible above the keyboard. The
                        // agreement text is hidden while the keyboard is open and shown again when
                        // it closes.
                        scrollView.scrollBy(0, 300);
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
     * 校验密码是否正确
     *
     * @return 结果true，false
     */
    public final boolean checkPassword() {
        // Requires at least 6 characters. "abcde" fails, while "abcdef" passes.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return password.length() > 5;
    }

    /**
     * 校验手机号码是否正确
     */
    public final boolean checkPhoneInput() {
        String phoneInput = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneInput)) {
            return false;
        }
        // Spaces added by the formatter are removed before counting. "138 1234 5678" becomes 11
        // digits starting with 1 and passes.
        String phoneInputNotSpace = phoneInput.replaceAll(" ", "");
        //满足手机号的位数
        return (phoneInputNotSpace.length() == 11) && (phoneInputNotSpace.startsWith("1"));
    }

    //设置协议文字内容
    public final void setAgreement() {
        // Indices 8 to 16 cover the last eight characters, the bracketed agreement title, which
        // becomes both clickable and dark grey.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("登录即视为已同意《用户注册协议》");
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link style's colour handling but removes the underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone); //隐藏键盘
                Intent intent = new Intent(Utils.getApp().getApplicationContext(), WebViewActivity.class);
                intent.putExtra("webview_goto_url", Global.urlConfig.getLoginAgreement());
                startActivity(intent);
            }
        }, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(0xFF333333), 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Highlighting is made transparent so the link shows no colour block when tapped, and
        // LinkMovementMethod is needed for the ClickableSpan to receive clicks.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(stringBuilder);
    }

    public final void setOnClickListener() {
        // Every click goes to this fragment's onClick, which switches on the view id.
        pwdlogin_back.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        pwdlogin_sms.setOnClickListener(this);
        pwdlogin_forget.setOnClickListener(this);
        ivPhoneDel.setOnClickListener(this);
        ivPwdDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pwdlogin_back) {
            InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone);
            InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPassword);
            SSEventUtils.sendGetOnEventUxinUrl("c", "return_login", "u2_126");
            // Closing is delayed 300 ms after hiding the keyboard. The runnable checks mActivity
            // again because the activity may be finishing by then.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mActivity && !mActivity.isFinishing()) {
                        // Inside UserLoginActivity the login is cancelled through the activity,
                        // and any other host is simply finished.
                        if (mActivity instanceof UserLoginActivity) {
                            ((UserLoginActivity) mActivity).cancelLoginAndFinish();
                        } else {
                            mActivity.finish();
                        }
                    }
                }
            }, 300);
        } else if (id == R.id.pwdlogin_forget) {  // 忘记密码，跳转到修改密码界面
            Intent intent = new Intent(Utils.getApp().getApplicationContext(), SetPasswordActivity.class);
            // Opens the password-setting screen in mode 1. No request code is given, so its result
            // does not reach onActivityResult.
            intent.putExtra("setpwd_type", 1);
            startActivity(intent);
        } else if (id == R.id.pwdlogin_btn_login) { //登录
            final String phoneNum = etPhone.getText().toString().replaceAll(" ", "");
            // No request is made without a network, and the loading state is never shown in that
            // case.
            if (!NetworkUtils.isNetworkAvailable(Utils.getApp().getApplicationContext())) {
                XinToast.makeText(Utils.getApp().getApplicationContext(), "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            // Loading is shown before the key fetch. Both failure paths, here and in login, call
            // onSuccess to dismiss it.
            statusViewManager.onLoading_light();
            InputUtils.hideSoftInput(Utils.getApp().getApplicationContext(), etPhone); //隐藏键盘

            EncryptKeyUtil util = new EncryptKeyUtil();
            // The public key must arrive before login runs, because login decodes and uses it to
            // encrypt the password.
            util.loadKey(Utils.getApp().getApplicationContext(), new EncryptKeyUtil.OnPublickKeyBack() {
                @Override
                public void onResult(String publicKey) {
                    login(publicKey);
                }

                @Override
                public void onFail(String errorInfo) {
                    XinToast.makeText(Utils.getApp().getApplicationContext(), errorInfo, Toast.LENGTH_SHORT).show();
                    statusViewManager.onSuccess(); //取消等待状态
                }
            });
        } else if (id == R.id.pwdlogin_sms) { //切换到短信登录
            ((UserLoginActivity) getActivity()).changeToSmsLogin();
        } else if (id == R.id.pwdlogin_iv_pwd_delete) { //清空密码
            etPassword.setText("");
        } else if (id == R.id.pwdlogin_iv_phone_delete) { //清空手机号码
            etPhone.setText("");
        }
    }

    //login
    public final void login(String publicKey) {
        // The phone and password are read again at send time, so edits made during the key fetch
        // are included.
        final String phone = etPhone.getText().toString().replaceAll(" ", "");
        final String pwd = etPassword.getText().toString();
        // A TreeMap keeps parameter keys in sorted order. The device token is added only when one
        // is stored.
        TreeMap<String, String> map = RequestParamsUtils.getBaseRequestParamsWithoutCityIdAndChannel();
        map.put("mobile", phone);
        if (!TextUtils.isEmpty(SPUtils.getDeviceToken()))
            map.put("device", SPUtils.getDeviceToken());
        //加密
        String encryptedPwd = EncryptUtil.encryptByPublicKey(pwd.getBytes(), Base64.decode(publicKey.getBytes(), Base64.DEFAULT));
        map.put("pwd", encryptedPwd);

        HttpSender.sendPost(Global.urlConfig.url_user_pwd_login(), map, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, String reasonPhrase) {
                statusViewManager.onSuccess();
                // The activity may be gone when the response arrives, so the null check avoids a
                // cast on null. The phone and raw response are passed on for handling.
                if (getActivity() != null) {
                    ((UserLoginActivity) getActivity()).onLoginHanding(phone, reasonPhrase);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String reasonPhrase) {
                // The server's reason is shown as a toast, and the password field is cleared so
                // the user has to type it again.
                XinToast.makeText(Utils.getApp().getApplicationContext(), reasonPhrase, Toast.LENGTH_SHORT).show();
                statusViewManager.onSuccess(); //取消等待状态
                etPassword.setText(""); //清空密码密码输入框
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password is cleared only for request code 0x01. Other results are ignored.
        if (requestCode == 0x01) {
            etPassword.setText("");
        }
    }

    public void setLoginPlanCommonTitle(String loginPlanCommonTitle) {
        this.loginPlanCommonTitle = loginPlanCommonTitle;
    }

    public void setLoginPlanCommonText(String loginPlanCommonText) {
        this.loginPlanCommonText = loginPlanCommonText;
    }

}
