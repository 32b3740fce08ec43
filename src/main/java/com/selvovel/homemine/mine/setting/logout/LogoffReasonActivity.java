/*
 * Collects a cancellation reason and the user's consent, confirms the choice in a dialog, then
 * asks the server whether the account can be cancelled. The radio group, the free-text field and
 * the agreement checkbox each call updateSubmitStatus on change, so submit is enabled only when a
 * valid reason is chosen and the agreement is ticked. Submit opens a confirmation dialog that is
 * built once and reused; its confirm button calls requestCheck. If the check reports finished ==
 * 1, the user goes to the code screen with the reason number and text; otherwise the user goes to
 * the failure screen with the server's tips.
 */
package com.selvovel.homemine.mine.setting.logout;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.user_account.UserAccountCheck;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.homemine.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.TreeMap;

public class LogoffReasonActivity extends BaseActivity {


    public LinearLayout llContainer;
    public ImageView ivBack;
    public RadioGroup rgReason;
    public EditText etReason;
    public CheckBox cbAgreement;
    public TextView tvAgreement;
    public TextView tvSubmit;

    /**
     * Created on the first submit click and reused on later clicks, so its listeners are attached
     * only once.
     */
    public BaseDialog mDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492964);

        findView();
        initUI();
    }

    public final void findView() {
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rgReason = (RadioGroup) findViewById(R.id.rg_reason);
        RadioButton rbOne = (RadioButton) findViewById(R.id.rb_one);
        RadioButton rbTwo = (RadioButton) findViewById(R.id.rb_two);
        RadioButton rbThree = (RadioButton) findViewById(R.id.rb_three);
        RadioButton rbOther = (RadioButton) findViewById(R.id.rb_other);
        etReason = (EditText) findViewById(R.id.et_reason);
        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initUI() {

        mStatusLayout.addArbitraryViewToStatusView(llContainer);
        // Passes true here, unlike the notice screen, which passes false.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three fixed reasons clear and hide the free-text field, and the "other"
                // reason shows it; clearing the text also fires afterTextChanged.
                switch (checkedId) {
                    case R.id.rb_one:
                    case R.id.rb_two:
                    case R.id.rb_three:
                    etReason.setText("");
                    etReason.setVisibility(View.GONE);
                    // updateSubmitStatus runs just below and sets the final state, so this line
                    // cannot enable submit while the agreement is unticked.
                    tvSubmit.setEnabled(true);
                    break;
                case R.id.rb_other:
                    etReason.setVisibility(View.VISIBLE);
                    break;
            }

            updateSubmitStatus();
            }
        });
        // The free-text field stays hidden until the "other" reason is chosen.
        etReason.setVisibility(View.GONE);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit re-checks submit, because with "other" selected an empty field must
                // keep submit disabled.
                updateSubmitStatus();

            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                updateSubmitStatus();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens the logout agreement page in the web view screen, with the share-button
                // extra set to 1.
                intent.putExtra("webview_goto_url", Global.urlConfig.getH5AppLogout());
                intent.putExtra("SHOW_SHARE_BUTTON", 1);

                XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("webView", "/webView"), intent);
                util.overridePendingTransition(2130771982, 2130772018);
                util.start();
            }
        });

        // Submit starts disabled because no reason is chosen and the agreement is unticked.
        tvSubmit.setEnabled(false);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( mDialog == null) {
                    mDialog = new BaseDialog(getThis(), 2131755822);

                    View dialogView = LayoutInflater.from(getThis()).inflate(2131493261, null);
                    // This local shadows the activity's tvSubmit field and refers to the confirm
                    // button inside the dialog's layout.
                    TextView tvSubmit = (TextView) dialogView.findViewById(R.id.tv_submit);
                    TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the check starts, so it does not stay
                            // over the loading state.
                            mDialog.dismiss();

                            requestCheck();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    mDialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mDialog.setCanceledOnTouchOutside(false);
                    // The dialog can be closed only through its two buttons, not by an outside
                    // touch or the back key.
                    mDialog.setCancelable(false);
                }

                mDialog.show();
            }
        });

    }

    /**
     * 更新提交按钮状态
     */
    public final void updateSubmitStatus() {

        // When no radio button is checked this id is -1, which falls through to the default case
        // and disables submit.
        int checkId = rgReason.getCheckedRadioButtonId();
        String reason = etReason.getText().toString();
        boolean  isAgreement = cbAgreement.isChecked();

        // Example: with the agreement ticked and "other" selected, an empty field disables submit
        // and any typed text enables it; with the agreement unticked, submit is disabled for every
        // reason.
        if(isAgreement) {
            switch (checkId) {
                case R.id.rb_one:
                case R.id.rb_two:
                case R.id.rb_three:
                    tvSubmit.setEnabled(true);
                    break;
                case R.id.rb_other:
                    if( TextUtils.isEmpty(reason)) {
                        tvSubmit.setEnabled(false);
                    } else {
                        tvSubmit.setEnabled(true);
                    }
                    break;
                default:
                    tvSubmit.setEnabled(false);
                    break;
            }
        } else {
            tvSubmit.setEnabled(false);
        }

    }


    /**
     * BaseActivity's click hook is left empty; every control here has its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 注销前先校验账号状态
     */
    public final void requestCheck() {
        // Because content stays visible during loading on this screen, the form remains on screen
        // while the check runs.
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);

        TreeMap<String, String> requestParams = RequestParamsUtils.getBaseRequestParams();

        HttpSender.sendPost(Global.urlConfig.getUrl_user_account_check(), requestParams, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<UserAccountCheck> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(responseString, new TypeToken<JsonBean<UserAccountCheck>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (jsonBean != null && jsonBean.getData() != null) {
                    // finished is the server's verdict: 1 lets the flow continue to the code
                    // screen, and any other value leads to the failure screen.
                    int finished = jsonBean.getData().getFinished();
                    if(finished == 1) { //跳转验证码页面

                        //获取注销原因
                        int num = 0;
                        try {
                            // The reason number is the checked button's 1-based position among
                            // rgReason's children, so the third child gives 3. If no view matches,
                            // indexOfChild gives -1 and num becomes 0; an exception also leaves
                            // num at 0.
                            num = rgReason.indexOfChild(LogoffReasonActivity.this.findViewById(rgReason.getCheckedRadioButtonId())) + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For the three fixed reasons this is empty, because choosing any of them
                        // clears the field.
                        String text = etReason.getText().toString();

                        XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("mineLogoffCode", "/mineLogoffCode"));
                        util.putExtra("num", num);
                        util.putExtra("text", text);
                        util.overridePendingTransition(2130771982, 2130772018);
                        util.start();
                    } else { //验证失败
                        // The server's explanation is forwarded unchanged for the failure screen
                        // to display.
                        String tips = jsonBean.getData().getTips();
                        XRouterUtil util = XRouterUtil.factory(getThis(), XRouterConstant.getUri("mineLogoffFailure", "/mineLogoffFailure"));
                        util.putExtra("tips", tips);
                        util.overridePendingTransition(2130771982, 2130772018);
                        util.start();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String responseString) {
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                // On a network or server error the user stays on this form and sees the raw
                // response text as a toast.
                ToastUtils.showToast(getThis(), responseString);
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
