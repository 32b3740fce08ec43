/*
 * Final confirmation step of account deletion, where the user enters an SMS code sent to their
 * stored mobile. The screen masks the phone number and enables submit only when the code is
 * exactly six characters. After a code request is accepted, a 30-second countdown disables the
 * resend button. Submitting posts the num and text intent extras together with the code and the
 * device token. On success a dialog that cannot be dismissed appears, and its button logs the user
 * out, opens the main route in a new task and finishes this screen.
 */
package com.selvovel.homemine.mine.setting.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.homemine.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * 注销确认-验证码页面
 */
public class LogoffCodeActivity extends BaseActivity {

    public LinearLayout llContainer;
    public ImageView ivBack;
    public TextView tvPhone;
    public EditText etCode;
    public TextView tvCode;
    public TextView tvSubmit;

    /**
     * Created on the first successful close and kept. Later successes show the same instance
     * again.
     */
    public BaseDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_code);
        findView();
        initUI();
    }

    public final void findView() {
        llContainer = findViewById(R.id.ll_container);
        ivBack = findViewById(R.id.iv_back);
        tvPhone = findViewById(R.id.tv_phone);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initUI() {
        // Read once here and captured. It is used both for the masked display and for every SMS
        // request.
        final String mobile = CommonGlobal.userinfo.getMobile();

        // Prepares mStatusLayout, which requestClose switches between LOADING and CONTENT around
        // the close request.
        mStatusLayout.addArbitraryViewToStatusView(llContainer);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Masks the middle digits, for example 12345678901 becomes 123****8901: substring(0,3)
        // gives 123 and substring(7) gives 8901. A number shorter than 11 characters leaves the
        // layout's text in place.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {
            String prev = mobile.substring(0, 3);
            String last = mobile.substring(7);
            String showNum = prev + "****" + last;
            tvPhone.setText(showNum);
        }

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String code = s.toString();
                // Only the length is checked, not the characters. Five or seven characters keep
                // submit disabled.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend button stays enabled until the server accepts the request, so
                // repeated taps before the reply each send another request.
                requestSms(mobile);
            }
        });

        // The TextWatcher only fires on changes, so submit must start disabled for the empty
        // field.
        tvSubmit.setEnabled(false);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "";
                int num = 0;
                // Without an intent, num is 0 and text is empty. A missing "text" extra yields
                // null, which is put into the request as is.
                if (getIntent() != null) {
                    num = getIntent().getIntExtra("num", 0);
                    text = getIntent().getStringExtra("text");
                }
                String smsCode = etCode.getText().toString();
                requestClose(num, text, smsCode);
            }
        });
    }

    public final void requestSms(final String mobile) {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        final com.selvovel.modules.dependence.bean.UrlBean url = Global.urlConfig.getUrl_user_account_sms();
        params.put("mobile", mobile);
        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                JsonBean<Object> response;
                try {
                    Type ref = new TypeToken<JsonBean<Object>>() {
                    }.getType();
                    response = U2Gson.getInstance().fromJson(responseBody, ref);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (response != null) {
                    // Code 2 is the only accepted result. Only then is resend disabled and the
                    // countdown started; any other code shows the server's message.
                    if (response.getCode() == 2) {
                        tvCode.setEnabled(false);
                        mCountDownTimer.start();

                    } else {
                        ToastUtils.showToast(getThis(), response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String errMsg) {
                ToastUtils.showToast(getThis(), errMsg);
            }
        });
    }

    public final void requestClose(int num, String text, String smsCode) {
        // LOADING is set before sending. Both onSuccess and onFailure switch back to CONTENT.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        final com.selvovel.modules.dependence.bean.UrlBean url = Global.urlConfig.getUrl_user_account_close();
        params.put("num", String.valueOf(num));
        params.put("text", text);
        params.put("sms_code", smsCode);
        params.put("deviceid", SPUtils.getDeviceToken());
        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                // CONTENT is restored before parsing, so a parse error that returns early does not
                // leave the screen loading.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<Object> response;
                try {
                    Type ref = new TypeToken<JsonBean<Object>>() {
                    }.getType();
                    response = U2Gson.getInstance().fromJson(responseBody, ref);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (response != null) {
                    // Code 2 shows the success dialog. Any other code shows the server's message,
                    // and the user can try again.
                    if (response.getCode() == 2) {
                        if (LogoffCodeActivity.this.mDialog == null) {
                            LogoffCodeActivity.this.mDialog = new BaseDialog(getThis(), R.style.dialog_xin);
                            View layout = LayoutInflater.from(getThis()).inflate(R.layout.view_dialog_logoff_success, null);
                            TextView tvAction = layout.findViewById(R.id.tv_submit);
                            tvAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogoffCodeActivity.this.mDialog.dismiss();
                                    // The user is logged out before the main route starts, so main
                                    // opens with the logged-out state and the logoff_to_main
                                    // extra.
                                    UserUtils.changeStatusLogout(getApplicationContext(), true);
                                    DefaultUriRequest request = new DefaultUriRequest(getThis(), XRouterConstant.getUri("main", "/main"));
                                    // FLAG_ACTIVITY_NEW_TASK is set because the request is started
                                    // after the dialog is dismissed, and this screen then
                                    // finishes.
                                    request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    request.putExtra("logoff_to_main", true);
                                    request.overridePendingTransition(R.anim.push_left_in, R.anim.push_no_anim);
                                    request.start();
                                    finish();
                                }
                            });
                            LogoffCodeActivity.this.mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            // With cancel and outside touch both disabled, the button is the only
                            // way to leave the dialog, so logout always happens before the screen
                            // closes.
                            LogoffCodeActivity.this.mDialog.setCanceledOnTouchOutside(false);
                            LogoffCodeActivity.this.mDialog.setCancelable(false);
                        }
                        LogoffCodeActivity.this.mDialog.show();
                    } else {
                        ToastUtils.showToast(getThis(), response.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception e, String errMsg) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                ToastUtils.showToast(getThis(), errMsg);
            }
        });
    }

    /**
     * Runs 30000 ms with 1000 ms ticks. Integer division truncates, so 29500 ms left shows "29s
     * 后重发". onFinish re-enables tvCode so a new code can be requested and the timer restarted.
     */
    public CountDownTimer mCountDownTimer = new CountDownTimer(30000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "s 后重发");
        }

        @Override
        public void onFinish() {
            tvCode.setEnabled(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }

}
