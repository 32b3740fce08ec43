/*
 * Runs an identity-verification form that collects a name, bank card number, ID number and phone
 * number and posts them to a credit endpoint. On creation it loads a contract list to build
 * clickable agreement links and a driving-licence label. When started with the "recredit" extra,
 * it also loads saved credit data into the fields and locks them. Text watchers and checkbox
 * clicks keep the submit button enabled only while all four fields are filled and both checkboxes
 * are ticked. The phone watcher hides the SMS-code row when the number matches a login made within
 * the last 24 hours. Submitting validates each field, sends the request, then opens the report web
 * page and closes this screen.
 */
package com.selvovel.homemine.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.homemine.mine.contract.UserContractBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserContractListBean;
import com.selvovel.commonmodules.bean.resp.user_member.WeBankUserCreditBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import android.os.CountDownTimer;
import android.widget.Toast;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.webview.WebViewAccordActivity;
import com.selvovel.homemine.webview.WebViewUserCreditActivity;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Receives every click itself through onClick. It passes itself as the listener to all six views
 * in setOnClickListener.
 */
public class UserCreditActivity extends BaseActivity {

    /**
     * Numeric source code derived from the "origin" extra. It stays null for any unmapped origin,
     * and submitCertInfo then leaves it out of the request.
     */
    public String _c_referer;
    /**
     * Timestamp string taken when the agreement checkbox is ticked. Unticking does not clear it,
     * so the last tick time is what gets sent.
     */
    public String clickContractTime;
    /**
     * Timestamp taken when the agreement dialog's confirm button is pressed. Like
     * clickContractTime, it is sent only when non-empty.
     */
    public String clickContractOnTime;
    /**
     * Stays null until the contract list request succeeds, and showToast returns early while it is
     * null.
     */
    public UserContractListBean contractInfo;
    public TopBarLayout mTop_bar;
    public LinearLayout llContainer;
    public StatusViewManager statusViewManager;
    public EditText etYanZhengMa;
    public Button btnGetYanZhengMa;
    public EditText etName;
    public EditText etCardNum;
    public EditText etCert;
    public EditText etPhone;
    /**
     * Looked up with the same view id as btnSubmit, so both fields refer to one button.
     */
    public Button submit_cert_info;
    public Button btnSubmit;
    public String original;
    public ImageView ivBandInfo;
    public ViewGroup rlConfirmSms;
    /**
     * Looked up with the same id as cbReadCertificatePublicInfo, so both fields refer to one
     * checkbox.
     */
    public CheckBox read_certificate_public_info;
    public CheckBox cbReadCertificatePublicInfo;
    public CheckBox is_have_drive_credt;
    public boolean recredit;
    /**
     * Filled only by a successful requestUserCreditCondition response, and setUserCreditInfo reads
     * it right after that.
     */
    public WeBankUserCreditBean bean;
    public TextView tvContract;
    public TextView tvCertCar;

    /**
     * 30秒倒计时
     */
    public MyCountDownTimer countDownTimer;
    /**
     * 是否正在计时
     */
    public boolean isCountting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_user_credit);
        // Has to run first, because every later step reads or writes the view fields it assigns.
        findView();
        SSEventUtils.sendGetOnEventUxinUrl("w", "Page/identity_verification");
        original = getIntent().getStringExtra("origin");
        // Wraps the container so submitCertInfo can show and clear a loading state over the form.
        statusViewManager = new StatusViewManager(llContainer, getLayoutInflater());
        //绑定验证信息
        etCardNum.addTextChangedListener(twRefreshSubmitBtn);
        etCert.addTextChangedListener(twRefreshSubmitBtn);
        etName.addTextChangedListener(twRefreshSubmitBtn);
        // The watchers are attached before initUI runs, so the phone prefill in initUI already
        // triggers the SMS-row check and a button refresh.
        etPhone.addTextChangedListener(twPhoneEdit);
        // Has to follow the read of "origin" above, because the mapping is based on that value.
        originalConvertToParams();

        // Runs asynchronously; the agreement links and the licence label appear only when the
        // response arrives.
        getContractList();
        initUI();
        setOnClickListener();
        checkRecredit();

    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        etYanZhengMa = (EditText) findViewById(R.id.et_yanzhengma);
        rlConfirmSms = (ViewGroup) findViewById(R.id.rl_confirm_sms);
        btnGetYanZhengMa = (Button) findViewById(R.id.btn_get_yanzhengma);
        TextView tvUnused = (TextView) findViewById(2131298923);
        tvContract = (TextView) findViewById(R.id.tv_contract);
        etName = (EditText) findViewById(R.id.et_uname);
        etCardNum = (EditText) findViewById(R.id.et_card_num);
        etCert = (EditText) findViewById(R.id.et_cert_num);
        etPhone = (EditText) findViewById(R.id.et_user_phone);
        cbReadCertificatePublicInfo = (CheckBox) findViewById(R.id.read_certificate_public_info);
        btnSubmit = (Button) findViewById(R.id.submit_cert_info);
        ivBandInfo = (ImageView) findViewById(R.id.iv_band_info);
        is_have_drive_credt = (CheckBox) findViewById(R.id.is_have_drive_credt);
        tvCertCar = (TextView) findViewById(R.id.tv_cert_car);
        submit_cert_info = (Button) findViewById(R.id.submit_cert_info);
        read_certificate_public_info = (CheckBox) findViewById(R.id.read_certificate_public_info);
    }
    //来源
    public final void originalConvertToParams() {

        // Calling equals on the literal makes a null origin fall through all branches. For
        // example, "half_introduct" gives "2" and "user_half_apply" gives "7".
        if ("half_introduct".equals(original)) {
            _c_referer = "2";
        } else if ("half_intro_apply".equals(original)) {
            _c_referer = "4";
        } else if ("direct_half_apply".equals(original)) {
            _c_referer = "3";
        } else if ("vhicle_jinrong_apply".equals(original)) {
            _c_referer = "1";
        } else if ("user_half_apply".equals(original)) {
            _c_referer = "7";
        }

    }

    public final void checkRecredit() {
        // Defaults to false, so the saved data is requested only when the caller set this extra to
        // true.
        recredit = getIntent().getBooleanExtra("recredit", false);
        if (recredit) {
            //更改信用
            requestUserCreditCondition();
        }
    }

    /**
     * Expects bean to be non-null. Each setText fires the attached watchers before the fields are
     * disabled, which re-runs the SMS-row and button checks on the saved values.
     */
    public final void setUserCreditInfo() {
        etName.setText(bean.getName());
        etCardNum.setText(bean.getBank_no());
        etCert.setText(bean.getPerson_card());
        etPhone.setText(bean.getBank_phone());
        etName.setEnabled(false);
        etCardNum.setEnabled(false);
        etCert.setEnabled(false);
        etPhone.setEnabled(false);
    }

    /**
     * 获取合同列表
     */
    public final void getContractList() {
        // Starts from the shared base finance parameters; this request adds nothing else.
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_common_contract_list(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int xinStatusCode, String response) {
                JsonBean<UserContractListBean> jsonBean = U2Gson.getInstance().fromJson(response,
                        new TypeToken<JsonBean<UserContractListBean>>() {
                        }.getType());
                // Assumes the response has a data object. Both setters below guard against a null
                // or empty list.
                contractInfo = jsonBean.getData();
                setContractInfo(contractInfo.getWebank());
                setDrivingLicenseInfo(contractInfo.getCert_car());
            }

            @Override
            public void onFailure(int xinStatusCode, Exception error, String msg) {
                // Appends the server message directly after the fixed failure text.
                XinToast.makeText(getThis(), "获取合同失败，请稍后重试" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置用户征信已有数据
     */
    public final void requestUserCreditCondition() {
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_get_user_credit_info(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int xinStatusCode, String response) {
                JsonBean<WeBankUserCreditBean> jsonBean = U2Gson.getInstance().fromJson(response,
                        new TypeToken<JsonBean<WeBankUserCreditBean>>() {
                        }.getType());
                // Is stored before setUserCreditInfo, which reads the field rather than taking a
                // parameter.
                bean = jsonBean.getData();
                setUserCreditInfo();
            }

            @Override
            public void onFailure(int xinStatusCode, Exception error, String msg) {
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        // Sets the page title, and the back button simply finishes the activity.
        mTop_bar.getCommonSimpleTopBar().setTitleText("身份验证").
                setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Starts disabled; only refreshSubmitBtn enables it once every condition holds.
        btnSubmit.setEnabled(false);
        // Prefills the phone and, when present, the name from the logged-in user. The phone
        // prefill is what lets twPhoneEdit hide the SMS row.
        if (UserUtils.isLogin()) {
            etPhone.setText(CommonGlobal.userinfo.getMobile());
            if (!TextUtils.isEmpty(CommonGlobal.userinfo.getName())) {
                etName.setText(CommonGlobal.userinfo.getName());
            }
        }
    }

    //info 行驶证
    public final void setDrivingLicenseInfo(ArrayList<UserContractBean> certcar) {
        // Does nothing for a null or empty list. Otherwise only the first entry's name is shown,
        // and only when that name is non-empty.
        if (tvContract == null || certcar == null || certcar.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(certcar.get(0).getName())) {
            tvCertCar.setText(certcar.get(0).getName());
        }
    }
    //设置合同信息
    public final void setContractInfo(final ArrayList<UserContractBean> webank) {
        // Appends each entry's name to the text view as a separate clickable span, with joiners
        // chosen by list size. For three names A, B, C: at i=0, 0 is not size-2, so "、" is added;
        // at i=1, 1 equals size-2, so "和" is added; i=2 is last and gets nothing, giving "A、B和C".
        // For two names the result is "A和B", and a single name stands alone.
        if (tvContract == null || webank == null || webank.size() == 0) {
            return;
        }
        for (int i = 0; i < webank.size(); i++) {
            String title = webank.get(i).getName();
            SpannableString str = new SpannableString(title);
            // The loop index is copied into a final local so each span's click handler opens its
            // own entry's URL.
            final int finalI = i;
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getThis(), WebViewAccordActivity.class);
                    // Passes the entry's URL through URLUtils.contactFromApp before giving it to
                    // the web view screen.
                    intent.putExtra("webview_goto_url", URLUtils.contactFromApp(webank.get(finalI).getUrl()));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    // Draws the link in the app's blue without an underline, so it reads as
                    // coloured text rather than a default link.
                    tp.setColor(getResources().getColor(R.color.blue_06));
                    tp.setUnderlineText(false);
                }
            }, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContract.append(str);
            if (webank.size() == 1) {

            } else if (webank.size() == 2) {
                if (i == 0) {
                    tvContract.append("和");
                }
            } else if (webank.size() >= 3 && i != (webank.size() - 1)) {
                if (i == (webank.size() - 2)) {
                    tvContract.append("和");
                } else {
                    tvContract.append("、");
                }
            }
        }
        tvContract.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明  否则会一直出现高亮
        // Without a movement method the ClickableSpan click handlers would never receive touches.
        tvContract.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setOnClickListener() {
        submit_cert_info.setOnClickListener(this);
        read_certificate_public_info.setOnClickListener(this);
        btnGetYanZhengMa.setOnClickListener(this);
        llContainer.setOnClickListener(this);
        ivBandInfo.setOnClickListener(this);
        is_have_drive_credt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches on the clicked view's id. Submit and the agreement checkbox share ids with
        // the duplicate fields above.
        if (id == R.id.submit_cert_info) {
            //提交信息
            SSEventUtils.sendGetOnEventUxinUrl("c", "identity_verification/verification/" + etPhone.getText().toString());
            // Stops before any validation when there is no network, so nothing is sent offline.
            if (!NetworkUtils.isNetworkAvailable(getThis())) {
                XinToast.makeText(getThis(), "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            submitCertInfo();
        } else if (id == R.id.btn_get_yanzhengma) {
            // Only checks that the phone is non-empty here; the 11-digit length rule is applied at
            // submit.
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                XinToast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            getSmsCode(etPhone.getText().toString());
        } else if (id == R.id.read_certificate_public_info) {
            //合同协议
            if (cbReadCertificatePublicInfo.isChecked()) {
                // Records the time and may show the confirm dialog only when the click leaves the
                // box ticked. The button state is refreshed either way.
                clickContractTime = TimeUtils.getStringYear2Second();
                //点击之后弹框

                showToast();
            }
            refreshSubmitBtn();
        } else if (id == R.id.ll_container) {
            // A tap on the background container hides the soft keyboard if an input method is
            // active.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//强制隐藏键盘
            }
        } else if (id == R.id.iv_band_info) {
            Intent intent = new Intent(getThis(), WebViewAccordActivity.class);
            // Opens the supported-bank-cards page with a fixed title and the share-button extra.
            intent.putExtra("webview_goto_url", URLUtils.contactFromApp(Global.urlConfig.getUrl_card_wap().getUrl()));
            intent.putExtra("webview_tv_title", "支持银行卡");
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            getThis().startActivity(intent);
        } else if (id == R.id.is_have_drive_credt) {
            // Ticking or unticking the licence checkbox changes one of the conditions for enabling
            // submit.
            refreshSubmitBtn();
        }
    }

    /**
     * 点击协议弹框
     */
    public final void showToast() {
        // Shows the dialog only after the contract list has loaded and it supplied a non-empty
        // confirm message.
        if (contractInfo == null || TextUtils.isEmpty(contractInfo.getConfirm_message()))
            return;
        final AlertDialogHelper dialog = new AlertDialogHelper(getThis());
        dialog.setTitle(contractInfo.getConfirm_message());
        dialog.setConfirm("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the acknowledgement time before closing, so the next submit can send it
                // as click_contract_ok_time.
                clickContractOnTime = TimeUtils.getStringYear2Second();
                dialog.getDialog().dismiss();
            }
        });
        dialog.setCancel(null, null);
    }

    /**
     * Enables submit only when name, ID, phone and card number are all non-empty and both
     * checkboxes are ticked. It checks presence only; the format checks happen in submitCertInfo.
     */
    public final void refreshSubmitBtn() {
        String name = etName.getText().toString();
        String cert_num = etCert.getText().toString();
        String num_phone = etPhone.getText().toString();
        String bank_num = etCardNum.getText().toString();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bank_num) && !TextUtils.isEmpty(num_phone)
                && !TextUtils.isEmpty(cert_num) && cbReadCertificatePublicInfo.isChecked() && is_have_drive_credt.isChecked()) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Shared by the name, card and ID fields. Only afterTextChanged does work, re-evaluating the
     * button after every edit.
     */
    public TextWatcher twRefreshSubmitBtn = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitBtn();
        }
    };

    public TextWatcher twPhoneEdit = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // When logged out it returns before refreshSubmitBtn, so phone edits then leave the
            // button and the SMS row unchanged.
            if (!UserUtils.isLogin()) return;
            // Hides the SMS row only when the typed number equals the logged-in mobile and that
            // login is under 24 hours old. For example, after a login three hours earlier the row
            // is hidden for the same number and reappears as soon as one digit changes.
            if (CommonGlobal.userinfo.getMobile().equals(s.toString()) && calculateLoginTimeMinus()) {
                rlConfirmSms.setVisibility(View.GONE);
            } else {
                rlConfirmSms.setVisibility(View.VISIBLE);
            }
            refreshSubmitBtn();

        }
    };

    public final boolean checkCertValid(String cert) {
        // Matches the whole string: 17 digits optionally followed by a digit, x or X. That accepts
        // 17- or 18-character values, so "11010519491231002X" passes and "1101" fails.
        return cert.matches("\\d{17}([0-9xX])?");
    }

    public final boolean checkUserCardNum(String num) {
        // Accepts a string made only of 16 to 19 digits; spaces or dashes make it fail.
        return num.matches("\\d{16,19}");
    }

    public final boolean checkUserName(String string) {
        if (TextUtils.isEmpty(string))
            return false;
        // Strips the four dot-like separators and then requires only characters in the U+4E00 to
        // U+9FFF range. For example, "阿·木" becomes "阿木" and passes, "Tom" fails, and "··" strips
        // to an empty string, which fails the "+" quantifier.
        if (string.contains(".") || string.contains("。") || string.contains("·") || string.contains("●")) {
            string = string.replace(".", "").replace("。", "").replace("·", "").replace("●", "");
            return string.matches("^[\u4E00-\u9FFF]+$");
        } else {
            return string.matches("^[\u4E00-\u9FFF]+$");
        }
    }

    /**
     * 提交车主信息
     */
    public final void submitCertInfo() {
        // When logged out it returns silently, with no message.
        if (!UserUtils.isLogin()) return;

        String name = etName.getText().toString();
        String cert = etCert.getText().toString();
        String phone = etPhone.getText().toString();
        String bank_num = etCardNum.getText().toString();
        String verify_code = "";
        // An SMS code is required, and later sent, only while the code row is visible.
        if (rlConfirmSms.getVisibility() == View.VISIBLE) {
            verify_code = etYanZhengMa.getText().toString();
            if (TextUtils.isEmpty(verify_code)) {
                XinToast.makeText(getThis(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Rejects a blank name, a name whose untrimmed length is outside 2 to 15, or one that
        // fails checkUserName.
        if (
                (name != null && TextUtils.isEmpty(name.trim()))
                        || name.length() < 2 || name.length() > 15 || !checkUserName(name)
                ) {
            XinToast.makeText(getThis(), "请输入正确的姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (
                (cert != null && TextUtils.isEmpty(cert.trim()))
                        || !checkCertValid(cert)
                ) {
            XinToast.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks only that the phone has exactly 11 characters, not that they are digits.
        if (
                (phone != null && TextUtils.isEmpty(phone.trim()))
                        || phone.length() != 11
                ) {
            XinToast.makeText(this, "手机号码格式不准确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (
                (bank_num != null && TextUtils.isEmpty(bank_num.trim()))
                        || !checkUserCardNum(bank_num)
                ) {
            XinToast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        // The "car_id" extra is forwarded as "carid" only when the caller supplied a non-empty
        // value.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("car_id"))) {
            params.put("carid", getIntent().getStringExtra("car_id"));
        }
        params.put("username", name);
        params.put("phone", phone);
        params.put("card_no", bank_num);
        params.put("ic_no", cert);
        params.put("contract_version", "2.0");
        // Milliseconds divided by 1000 with integer division give whole Unix seconds.
        params.put("sign_time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("submitted_entry", "APP");

        if (rlConfirmSms.getVisibility() == View.VISIBLE) {
            params.put("smscode", verify_code);
        }
        if (!TextUtils.isEmpty(clickContractTime)) {
            params.put("click_contract_time", clickContractTime);
        }
        if (!TextUtils.isEmpty(clickContractOnTime)) {
            params.put("click_contract_ok_time", clickContractOnTime);
        }
        if (!TextUtils.isEmpty(_c_referer)) {
            params.put("_c_referer", _c_referer);
        }
        // Disabled while the request is in flight to block a second submit; both callbacks turn it
        // back on.
        btnSubmit.setEnabled(false);
        HttpSender.sendPost(Global.urlConfig.url_get_user_credit_wb(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Shows the light loading overlay from the StatusViewManager made in onCreate;
                // both callbacks clear it with onSuccess.
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int xinStatusCode, String response) {
                statusViewManager.onSuccess();
                btnSubmit.setEnabled(true);
                //跳转到征信页面
                Intent i = new Intent(UserCreditActivity.this, WebViewUserCreditActivity.class);
                i.putExtra("url_post", "url_post");
                i.putExtra("webview_goto_url", Global.urlConfig.url_user_credit_report_wb().getUrl());
                i.putExtra("SHOW_SHARE_BUTTON", 1);
                startActivity(i);
                getThis().finish();
            }

            @Override
            public void onFailure(int xinStatusCode, Exception error, String msg) {
                btnSubmit.setEnabled(true);
                statusViewManager.onSuccess();
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the code request for the given number. The resend countdown starts only after the
     * server reports success.
     */
    public final void getSmsCode(String mobile) {
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        params.put("mobile", mobile);
        HttpSender.sendPost(Global.urlConfig.url_user_credit_sms_code(), params, new HttpCallback() {
            @Override
            public void onSuccess(int xinStatusCode, String response) {
                //开始30秒的倒计时
                setTimeTask();
                XinToast.makeText(getThis(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int xinStatusCode, Exception error, String msg) {
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 设置定时任务
     */
    public final void setTimeTask() {
        // Ignores new calls while a countdown runs. The timer is created once and restarted on
        // later calls.
        if (isCountting) return;
        isCountting = true;
        if (countDownTimer == null) {
            // Counts 30000 ms with a tick every 1000 ms, about 30 ticks before onFinish.
            countDownTimer = new MyCountDownTimer(30000, 1000);//倒计时30s
        }
        countDownTimer.start();
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29400 ms left shows "29s后重新发送". The button stays
            // disabled and grey during the count.
            btnGetYanZhengMa.setText((millisUntilFinished / 1000) + "s后重新发送");
            btnGetYanZhengMa.setEnabled(false);
            ViewCompat.setBackground(btnGetYanZhengMa, getResources().getDrawable(R.drawable.corners_5_dcdcdc_bg));
        }

        @Override
        public void onFinish() {
            // Clears the flag so the next successful code request can start the timer again, and
            // restores the button's text, state and blue background.
            isCountting = false;
            btnGetYanZhengMa.setText("获取验证码");
            btnGetYanZhengMa.setEnabled(true);
            ViewCompat.setBackground(btnGetYanZhengMa, getResources().getDrawable(R.drawable.bg_round_5dp_blue));
        }
    }


    /**
     * 自动登陆，必需是60（秒）* 60（分钟）*24(小时)*1000（秒对应值）
     */
    private static final long autoLightTimes = 24 * 60 * 60 * 1000L;

    /**
     * Returns true when the time since the stored login time is strictly less than 24 hours;
     * exactly 24 hours or more returns false.
     */
    public final boolean calculateLoginTimeMinus() {

        long loginTime = SPUtils.getUserLongTime(getThis());
        long time = System.currentTimeMillis();
        long subtraction = time - loginTime;
        if (autoLightTimes > subtraction) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 删除监听器
        etCardNum.removeTextChangedListener(twRefreshSubmitBtn);
        etCert.removeTextChangedListener(twRefreshSubmitBtn);
        etName.removeTextChangedListener(twRefreshSubmitBtn);
        etPhone.removeTextChangedListener(twPhoneEdit);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
