/*
 * Runs a screen where a logged-in user enters name, bank card number, ID number and phone, ticks
 * two checkboxes, may confirm an SMS code, and posts these details for credit verification.
 * onCreate finds the views, attaches text watchers and then starts loads in a fixed order: the
 * contract list, which fills the clickable contract text and the popup message; the logged-in
 * user's defaults; and, when the "recredit" extra is true, earlier submitted details, which are
 * filled in and locked. The text watchers and checkbox clicks keep the submit button enabled only
 * while every field is non-empty and both checkboxes are ticked. On submit, submitCertInfo checks
 * each format, adds the origin-derived referer and the contract click timestamps, posts the
 * request, and on success opens a result web page and closes. State such as contractList, the two
 * timestamps, refererValue and timerRunning is written by callbacks and read later by click
 * handlers.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.WebViewAccordActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewUserCreditActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.global.LoginUser;
import com.selvovel.commonmodules.global.ApiConfig;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.homemine.mine.contract.UserContractBean;
import com.selvovel.commonmodules.bean.resp.user_member.UserContractListBean;
import com.selvovel.commonmodules.bean.resp.user_member.WeBankUserCreditBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.DeviceUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.SmartSelectPresenter;
import com.selvovel.commonmodules.utils.ModuleSelectPopup;

import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 信用评估信息完善
 */
@NBSInstrumented
public class UserCreditActivity extends BaseActivity {
    /**
     * certCarView shows the first cert_car contract name. submitCertButton and readCertificateBox
     * are looked up by the same ids as submitButton and readCertificateCheck, so each pair is one
     * view: listeners are set through one field while the enabled or checked state is read through
     * the other.
     */
    private TextView certCarView;
    private Button submitCertButton;
    private CheckBox readCertificateBox;

    /**
     * Returns this activity, through getBaseActivity.
     */
    @Override
    public Object getActivityHost() {
        return this.getBaseActivity();
    }

    /**
     * 短信发送按钮
     */
    private Button getSmsCodeButton;

    /**
     * 证书已阅读
     */
    private CheckBox readCertificateCheck;

    /**
     * 提交
     */
    private Button submitButton;

    /**
     * 声明
     */
    private TextView halfAgreementView;

    /**
     * 协议
     */
    private TextView contractView;

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 姓名
     */
    private EditText nameEdit;

    /**
     * 申请人 银行卡号;
     */
    private EditText cardNumEdit;

    /**
     * 身份证号
     */
    private EditText certEdit;

    /**
     * 手机号
     */
    private EditText phoneEdit;

    /**
     * 短信验证码
     */
    private EditText smsCodeEdit;

    /**
     * 需要验证短信布局
     */
    private ViewGroup smsConfirmLayout;

    /**
     * 返回 按钮
     */
    private ImageButton backButton;

    /**
     * 其他布局
     */
    private LinearLayout container;

    /**
     * 显示收款银行信息
     */
    private ImageView bandInfoView;

    /**
     * Second checkbox that must be ticked, along with readCertificateCheck, before
     * updateSubmitState enables submitting; clicking it reruns that check.
     */
    private CheckBox driveCreditCheck;

    /**
     * 协议列表
     */
    private UserContractListBean contractList;
    /**
     * 加载提示
     */
    private LoadingHelper loadingHelper;
    /**
     * http请求辅助类
     */
    private HttpRequestHelper httpHelper;

    /**
     * 短信倒数定时器
     */
    private SmsCountdownTimer smsTimer;

    /**
     * 是否正在倒数
     */
    public boolean timerRunning = false;

    /**
     * 来源
     */
    private String origin;

    // 历史信息
    private WeBankUserCreditBean webankCredit;
    /**
     * Copied from the "recredit" intent extra; when true, earlier details are fetched and the
     * input fields are locked.
     */
    private boolean recredit;

    /**
     * Notified before and after each lifecycle step below; every call on it is null-checked.
     */
    public ActivityInstrumentation activityInstrumentation = new ActivityInstrumentation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and exits at the end, so the whole of onCreate is
        // timed.
        NBSTraceEngine.startTracing(getClass().getName());
        if(activityInstrumentation != null) activityInstrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById finds nothing until the
        // layout is inflated.
        setContentView(R.layout.activity_credit_information);
        initViews();
        AnalyticsUtils.log("w", "Page/identity_verification");
        // origin must be read before initContractType, which maps it to refererValue.
        origin = getIntent().getStringExtra("origin");
        httpHelper = new HttpRequestHelper(this);
        // LoadingHelper shows its loading state inside container, so initViews must have run
        // before this line.
        loadingHelper = new LoadingHelper(container, getLayoutInflater());
        // 输入监听
        cardNumEdit.addTextChangedListener(inputWatcher);
        certEdit.addTextChangedListener(inputWatcher);
        nameEdit.addTextChangedListener(inputWatcher);
        // The watchers are attached before initData and before the recredit fill, so the setText
        // calls there already run phoneWatcher and updateSubmitState, and the SMS row matches the
        // prefilled phone.
        phoneEdit.addTextChangedListener(phoneWatcher);

        // 初始化refer
        initContractType();
        //获取协议列表
        loadContracts();
        //初始化数据
        initData();
        //设置监听
        bindClickListeners();
        // 重新认证
        checkRecredit();
        // The activityInstrumentation object is assigned to the root's field b only when the
        // content root is a support ContentFrameLayout; other root types skip this.
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = activityInstrumentation;
        }
        if(activityInstrumentation != null) activityInstrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        container = (LinearLayout) findViewById(R.id.llContainer);
        smsCodeEdit = (EditText) findViewById(R.id.etYanZhengMa);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        smsConfirmLayout = (ViewGroup) findViewById(R.id.rlConfirmSms);
        getSmsCodeButton = (Button) findViewById(R.id.btnGetYanZhengMa);
        halfAgreementView = (TextView) findViewById(R.id.tvHalfAgreement);
        contractView = (TextView) findViewById(R.id.tvContract);
        titleView = (TextView) findViewById(R.id.tvTitle);
        nameEdit = (EditText) findViewById(R.id.etname);
        cardNumEdit = (EditText) findViewById(R.id.et_card_num);
        certEdit = (EditText) findViewById(R.id.etcert);
        phoneEdit = (EditText) findViewById(R.id.etphone);
        readCertificateCheck = (CheckBox) findViewById(R.id.read_certificate_public_info);
        submitButton = (Button) findViewById(R.id.submit_cert_info);
        bandInfoView = (ImageView) findViewById(R.id.ivBandInfo);
        driveCreditCheck = (CheckBox) findViewById(R.id.is_have_drive_credt);

        // These three lookups reuse R.id.submit_cert_info and R.id.read_certificate_public_info,
        // so they return the same views as submitButton and readCertificateCheck above.
        certCarView = (TextView) findViewById(R.id.tvCertCar);
        submitCertButton = (Button) findViewById(R.id.submit_cert_info);
        readCertificateBox = (CheckBox) findViewById(R.id.read_certificate_public_info);
    }

    /**
     * 根据来源初始化referer
     */
    private void initContractType() {
        // Maps the origin extra to a referer code, for example "direct_half_apply" gives "3". An
        // unmatched or missing origin leaves refererValue null, and submitCertInfo then leaves out
        // _c_referer.
        if ("half_introduct".equals(origin)) {
            refererValue = "2";
        } else if ("half_intro_apply".equals(origin)) {
            refererValue = "4";
        } else if ("direct_half_apply".equals(origin)) {
            refererValue = "3";
        }else if ("vhicle_jinrong_apply".equals(origin)){
            refererValue = "1";
        }else if("user_half_apply".equals(origin)){
            refererValue = "7";
        }
    }

    /**
     * 检查是否重新认证，如果是，加载已认证的信息
     */
    private void checkRecredit() {
        // Defaults to false when the extra is absent, so a normal entry skips loadWebankCredit.
        recredit = getIntent().getBooleanExtra("recredit", false);
        if (recredit) {
            // 重新认证则填充已认证的信息
            loadWebankCredit();
        }
    }

    /**
     * 填充已有认证信息
     */
    private void fillCreditInfo() {
        // 填充内容
        nameEdit.setText(webankCredit.getName());
        // Each setText fires the attached watchers, so phoneWatcher re-evaluates the SMS row for
        // the stored bank phone and updateSubmitState runs again.
        cardNumEdit.setText(webankCredit.getBank_no());
        certEdit.setText(webankCredit.getPerson_card());
        phoneEdit.setText(webankCredit.getBank_phone());
        // 内容不可修改
        nameEdit.setEnabled(false);
        // Disabling the inputs keeps the earlier details unchanged; the submit button still
        // depends on the two checkboxes.
        cardNumEdit.setEnabled(false);
        certEdit.setEnabled(false);
        phoneEdit.setEnabled(false);
    }

    /**
     * 征信许可协议
     */
    private void loadContracts() {
        // Only the base parameters are sent; the list is not filtered by any field on this screen.
        RequestParams params = RequestParamsFactory.getBaseParams();
        httpHelper.post(ApiConfig.urls.userContractList(), params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonResult) {
                        Gson gson = ApiConfig.gson;
                        // The anonymous TypeToken subclass keeps the full generic type
                        // JsonBean<UserContractListBean> at runtime, so Gson can fill the nested
                        // data object; a plain class literal would lose it to erasure.
                        Type type = new TypeToken<JsonBean<UserContractListBean>>() {
                        }.getType();
                        JsonBean<UserContractListBean> result = (JsonBean<UserContractListBean>) (!(gson instanceof Gson)
                                ? gson.fromJson(jsonResult, type)
                                : NBSGsonInstrumentation.fromJson(gson, jsonResult, type));
                        // contractList is kept for showConfirmMessage. Until this response
                        // arrives, ticking the agreement box records a time but shows no popup.
                        contractList = result.getData();
                        // The webank contracts become clickable names in contractView, and the
                        // first cert_car name goes into certCarView.
                        showContracts(contractList.getWebank());
                        showCertCar(contractList.getCert_car());
                    }

                    @Override
                    public void onFailure(int statusCode, HttpException exception,
                                               String message) {
                        // The server message is appended to the fixed prefix; contractView stays
                        // empty and no retry is made.
                        ToastUtils.makeText(getBaseActivity(), "获取合同失败，请稍后重试" + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取评估信息
     */
    private void loadWebankCredit() {
        RequestParams params = RequestParamsFactory.getBaseParams();
        // Reached only from checkRecredit when the recredit extra is true.
        httpHelper.post(ApiConfig.urls.webankCreditInfo(), params,
                new HttpCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonResult) {
                        Gson gson = ApiConfig.gson;
                        Type type = new TypeToken<JsonBean<WeBankUserCreditBean>>() {
                        }.getType();
                        JsonBean<WeBankUserCreditBean> result = (JsonBean<WeBankUserCreditBean>) (!(gson instanceof Gson)
                                ? gson.fromJson(jsonResult, type)
                                : NBSGsonInstrumentation.fromJson(gson, jsonResult, type));
                        // fillCreditInfo reads webankCredit on the next line, so it must be
                        // assigned first.
                        webankCredit = result.getData();
                        fillCreditInfo();
                    }

                    @Override
                    public void onFailure(int statusCode, HttpException exception,
                                               String message) {
                        // On failure the fields stay editable and unfilled, so the user can type
                        // the details by hand.
                        ToastUtils.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sets the title, starts with submit disabled, and prefills the phone and, when the stored
     * name is non-empty, the name from LoginUser. Because the watchers are already attached, the
     * phone prefill runs phoneWatcher.
     */
    public void initData() {
        titleView.setText("身份验证");
        submitButton.setEnabled(false);
        // 填充用户信息
        if ( LoginUtils.isLoggedIn()) {
            phoneEdit.setText(LoginUser.userInfo.getMobile());
            if (!TextUtils.isEmpty(LoginUser.userInfo.getName())) {
                nameEdit.setText(LoginUser.userInfo.getName());
            }
        }
    }




    /**
     * 汽车保险协议
     */
    private void showCertCar(final ArrayList<UserContractBean> contracts) {
        // Returns early if contractView is null or the list is null or empty. Otherwise only the
        // first entry is used, and certCarView keeps its layout text when that name is empty.
        if (contractView == null || contracts == null
                || contracts.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(contracts.get(0).getName()))
            certCarView.setText(contracts.get(0).getName());
    }

    /**
     * 协议
     */
    private void showContracts(final ArrayList<UserContractBean> contracts) {
        // Same early return: nothing is appended when there are no contracts.
        if (contractView == null || contracts == null
                || contracts.size() == 0) {
            return;
        }
        // Each name is appended as a clickable span and then followed by a separator. For three
        // names, i=0 adds "、", i=1 (the second-last) adds "和" and i=2 adds nothing, giving
        // "A、B和C"; two names give "A和B" and one gives just "A".
        for (int i = 0; i < contracts.size(); i++) {
            String name = contracts.get(i).getName();
            SpannableString ss = new SpannableString(name);
            // A final copy of i that the anonymous span can capture, so each span opens its own
            // contract rather than the last one.
            final int index = i;
            // 设置可点击文字
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Opens WebViewAccordActivity with this contract's URL passed through
                    // UrlUtils2.buildUrl.
                    Intent jumpIntent = new Intent(getBaseActivity(),
                            WebViewAccordActivity.class);
                    jumpIntent.putExtra(
                            "webview_goto_url",
                            UrlUtils2.buildUrl(contracts.get(index).getUrl()));
                    startActivity(jumpIntent);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link text takes colour R.color.a4 and loses the default underline.
                    ds.setColor(getResources().getColor(R.color.a4));// 设置字体颜色
                    ds.setUnderlineText(false);// 去除超链接的下划线
                }
            }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append adds to what is already there, so a second call would repeat the names;
            // loadContracts runs once per onCreate.
            contractView.append(ss);
            if (contracts.size() == 2) {
                if (i == 0) {
                    contractView.append("和");
                }
            } else if (contracts.size() >= 3) {
                if (i != contracts.size() - 1) {
                    if (i == contracts.size() - 2) {
                        contractView.append("和");
                    } else {
                        contractView.append("、");
                    }
                }
            }
        }
        // LinkMovementMethod is needed for ClickableSpans to get touch events, and the transparent
        // highlight hides the pressed background.
        contractView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色
        contractView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 设置监听
     */
    private void bindClickListeners() {
        // Every listener is this activity, and onClick dispatches on the view id.
        backButton.setOnClickListener(this);
        submitCertButton.setOnClickListener(this);
        readCertificateBox.setOnClickListener(this);
        getSmsCodeButton.setOnClickListener(this);
        container.setOnClickListener(this);
        bandInfoView.setOnClickListener(this);
        driveCreditCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every branch, including the early returns, calls onClickEventExit before leaving, so the
        // enter and exit calls stay paired.
        int id = v.getId();
        if (id == R.id.imgBtBack) {// 返回
            finish();
        } else if (id == R.id.submit_cert_info) {// 提交
            // The analytics event carries the typed phone before any check runs.
            AnalyticsUtils.log("c", "identity_verification/verification/" + phoneEdit.getText().toString());
            ClickTracker.onEvent(getBaseActivity(), "Me_vip_credit_submit2");
            ClickTracker.onEvent(getBaseActivity(), "Halfcar_ziliao_tjsfyz");
            // With no network, the handler stops before any validation; submitCertInfo itself does
            // not check the network.
            if (!NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                ToastUtils.makeText(getBaseActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            submitCertInfo();
        } else if (id == R.id.btnGetYanZhengMa) {// 获取验证码
            // An empty field shows a toast. Any other text is sent as typed, without a format
            // check.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                sendSmsCode(phoneEdit.getText().toString());
            } else {
                ToastUtils.makeText(getBaseActivity(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        } else if (id == R.id.read_certificate_public_info) {// 勾选
            // The click has already toggled the box. Ticking it records clickContractTime and
            // shows the popup; unticking it only re-evaluates the submit button.
            if (readCertificateCheck.isChecked()) {
                clickContractTime = DeviceUtils.getTimestamp();
                showConfirmMessage();
            }
            updateSubmitState();
        } else if (id == R.id.llContainer) {// 空布局
            // Tapping the empty container hides the soft keyboard when the input method is active.
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        } else if (id == R.id.ivBandInfo) {
            // 跳转到h5界面
            Intent intent = new Intent(getBaseActivity(), WebViewAccordActivity.class);
            // Opens the supported-bank-card page with a fixed title and the share flag set to 1.
            intent.putExtra("webview_goto_url", UrlUtils2.buildUrl(ApiConfig.urls.supportedBankList().getUrl()));
            intent.putExtra("webview_tv_title", "支持银行卡");
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            getBaseActivity().startActivity(intent);
        } else if (id == R.id.is_have_drive_credt) {
            updateSubmitState();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /* 点击时间 */
    private String clickContractTime;
    /* 点击我知道了的时间 */
    private String clickContractOkTime;

    /**
     * 显示提示信息
     */
    private void showConfirmMessage() {
        // No popup appears before the contract list has loaded or when its message is empty,
        // although the click time was already recorded.
        if (contractList == null
                || TextUtils.isEmpty(contractList.getConfirm_message())) {
            return;
        }
        final ModuleSelectPopup popup = new ModuleSelectPopup(getBaseActivity());
        popup.setMessage(contractList.getConfirm_message());
        // Only this button sets clickContractOkTime, to the moment the user acknowledged the
        // message.
        popup.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickContractOkTime = DeviceUtils.getTimestamp();
                popup.getDialog().dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        popup.setNegativeButton((CharSequence) null, (View.OnClickListener) null);
        popup.getDialog().show();
    }

    /**
     * 输入项都已填写且协议都已勾选时启用提交按钮
     */
    private void updateSubmitState() {
        // Only emptiness is checked here; formats are checked at submit time, and the SMS code
        // plays no part.
        String name = nameEdit.getText().toString();
        String certId = certEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        String cardNum = cardNumEdit.getText().toString();
        // For example, all four fields filled and the agreement ticked but driveCreditCheck
        // unticked keeps the button disabled.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(cardNum)
                && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(certId)
                && readCertificateCheck.isChecked()
                &&driveCreditCheck.isChecked()
                ) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * 验证身份证号
     */
    private boolean isValidIdCard(String idCard) {
        // 17位数字，末位可选数字或x、X
        return idCard.matches("\\d{17}([0-9xX])?");
    }

    /**
     * 验证银行卡号16-19
     */
    private boolean isValidBankCard(String bankCard) {
        // Accepts 16 to 19 digits and nothing else: 15 digits, or a number typed with spaces,
        // fails.
        return bankCard.matches("\\d{16,19}");
    }

    /**
     * 验证名字中文姓名
     */
    private boolean isValidChineseName(String name) {
        // Null or empty names fail before any pattern check.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        //检查是否包含姓名分隔点
        boolean isNameContainFrancePoint = name.contains(".") || name.contains("。") || name.contains("·") || name.contains("●");
        // Separator dots are removed before the check, so "阿依·木" becomes "阿依木" and passes.
        // "Li·Lei" fails because Latin letters fall outside U+4E00–U+9FFF, and a name made only of
        // dots fails because the pattern needs at least one character.
        if (isNameContainFrancePoint) {
            // 去掉分隔点后检查是否全是中文
            return name.replace(".", "").replace("。", "")
                    .replace("·", "").replace("●", "").matches("^[\u4e00-\u9fff]+$");
        } else {
            //是否全是中文
            return name.matches("^[\u4e00-\u9fff]+$");
        }
    }

    /**
     * 提交认证信息
     */
    private void submitCertInfo() {
        // A logged-out user gets no toast, and the button state is left as it is.
        if (!LoginUtils.isLoggedIn()) return;
        // 验证短信
        String name = nameEdit.getText().toString();
        String idCard = certEdit.getText().toString();
        String phone = phoneEdit.getText().toString();

        String bankCard = cardNumEdit.getText().toString();
        String smsCode = "";
        // The SMS code is required only while phoneWatcher has the SMS row visible.
        if (smsConfirmLayout.getVisibility() == View.VISIBLE) {
            smsCode = smsCodeEdit.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.makeText(getBaseActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // 验证姓名
        if ((name != null && TextUtils.isEmpty(name.trim())) || name.length() < 2
                || name.length() > 15 || !isValidChineseName(name)) {
            // Reached when the name is blank, shorter than 2 or longer than 15 characters, or not
            // Chinese: "张" (one character) fails here, while "张三" passes.
            ToastUtils.makeText(getBaseActivity(), "请输入正确的姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证身份证号
        if ((idCard != null && TextUtils.isEmpty(idCard.trim()) || !isValidIdCard(idCard))) {
            // Reached for a blank ID or one that fails isValidIdCard, which needs 17 digits and an
            // optional last digit or x/X.
            ToastUtils.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证电话号码
        if ((phone != null && TextUtils.isEmpty(phone.trim()) || phone.length() != 11)) {
            // The phone is only required to have exactly 11 characters; its content is not
            // checked.
            ToastUtils.makeText(this, "手机号码格式不准确", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证银行卡号
        if ((bankCard != null && TextUtils.isEmpty(bankCard.trim()) || !isValidBankCard(bankCard))) {
            // Reached for a blank card number or one that is not 16 to 19 digits.
            ToastUtils.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提交
        RequestParams params = RequestParamsFactory.getBaseParams();
        // carid is added only when the car_id extra is present and non-empty.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("car_id"))) {
            params.addBodyParameter("carid", this.getIntent()
                    .getStringExtra("car_id"));
        }
        params.addBodyParameter("username", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("card_no", bankCard);
        params.addBodyParameter("ic_no", idCard);
        params.addBodyParameter("contract_version","2.0");
        // sign_time is in whole seconds: integer division drops the milliseconds, so 12,345 ms
        // becomes "12".
        params.addBodyParameter("sign_time",""+System.currentTimeMillis()/1000);
        // 来源
        params.addBodyParameter("submitted_entry", "APP");
        // smscode is sent under the same visibility condition that required it above.
        if (smsConfirmLayout.getVisibility() == View.VISIBLE) {
            params.addBodyParameter("smscode", smsCode);
        }

        // Each timestamp is sent only if it was recorded, so a user who never ticked the box sends
        // neither.
        if (!TextUtils.isEmpty(clickContractTime))
            params.addBodyParameter("click_contract_time", clickContractTime);
        if (!TextUtils.isEmpty(clickContractOkTime))
            params.addBodyParameter("click_contract_ok_time",
                    clickContractOkTime);
        // referer
        if(!TextUtils.isEmpty(refererValue)){
            params.addBodyParameter("_c_referer", refererValue);
        }
        // The button is disabled before posting so a second tap can't send a duplicate while the
        // request is pending; both callbacks enable it again.
        submitButton.setEnabled(false);

        // 提交请求
        httpHelper.post(ApiConfig.urls.submitUserCredit(), params,
                new HttpCallback() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view appears inside container once the request starts.
                        loadingHelper.showLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, String jsonResult) {
                        loadingHelper.hideLoading();
                        submitButton.setEnabled(true);
                        // 成功后跳转到结果页
                        final Intent intent = new Intent(
                                UserCreditActivity.this,
                                WebViewUserCreditActivity.class);
                        intent.putExtra("url_post", "url_post");
                        intent.putExtra(
                                "webview_goto_url",
                                ApiConfig.urls.userCreditResult()
                                        .getUrl());
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        UserCreditActivity.this.startActivity(intent);
                        // The result page is launched before this screen finishes, so the user
                        // lands on it rather than on the previous screen.
                        UserCreditActivity.this.getBaseActivity().finish();
                    }

                    @Override
                    public void onFailure(int statusCode,
                                               HttpException exception, String message) {
                        // On failure the button is enabled again and the loading view hidden, so
                        // the user can correct the input and resubmit.
                        submitButton.setEnabled(true);
                        loadingHelper.hideLoading();
                        ToastUtils.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 请求验证码
     */
    private void sendSmsCode(String mobile) {
        RequestParams params = RequestParamsFactory.getBaseParams();
        // The phone text is sent as typed, with no length or format check.
        params.addBodyParameter("mobile", mobile);
        httpHelper.post(ApiConfig.urls.sendSmsCode(),
                params, new HttpCallback() {

                    @Override
                    public void onSuccess(int statusCode, String jsonResult) {
                        // The countdown starts only after the server accepts the request; on
                        // failure the button stays usable.
                        startSmsTimer();
                        ToastUtils.makeText(getBaseActivity(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode,
                                               HttpException exception, String message) {
                        ToastUtils.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 启动定时器
     */
    private void startSmsTimer() {
        // While a countdown runs, further starts are ignored; the same timer object is reused for
        // every later run.
        if (timerRunning)
            return;

        timerRunning = true;
        if (smsTimer == null) {
            // Counts down 30,000 ms in steps of 1,000 ms.
            smsTimer = new SmsCountdownTimer(30000, 1000);
        }
        smsTimer.start();
    }

    /**
     * 判断24小时内是否发送过短信
     */
    private boolean isSmsRecentlySent() {
        // The window is 86,400,000 ms (24 hours). If the stored time was 23 hours ago, the
        // difference is 82,800,000 and the method returns true, which hides the SMS row.
        long timestamp = PushUtils.getSmsSentTime(getBaseActivity());
        return 1000 * 60 * 60 * 24 > System.currentTimeMillis() - timestamp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watchers are removed and the timer cancelled so that no callback touches the views
        // after the activity is destroyed.
        cardNumEdit.removeTextChangedListener(inputWatcher);
        certEdit.removeTextChangedListener(inputWatcher);
        nameEdit.removeTextChangedListener(inputWatcher);
        phoneEdit.removeTextChangedListener(phoneWatcher);

        if (smsTimer != null)
            smsTimer.cancel();
        if(activityInstrumentation != null) activityInstrumentation.onDestroy();
    }

    /**
     * 手机号输入监听
     */
    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When logged out, neither the SMS row nor the submit state is updated for this
            // change.
            if (!LoginUtils.isLoggedIn())
                return;
            // Compares the typed text with the account's mobile. Any other number always shows the
            // SMS row.
            if (LoginUser.userInfo.getMobile().equals(
                    s.toString())) {
                // 判断发送过24小时
                if (isSmsRecentlySent()) {
                    // The row is hidden only for the account's own mobile when an SMS was sent
                    // within the last 24 hours.
                    smsConfirmLayout.setVisibility(View.GONE);
                } else {
                    smsConfirmLayout.setVisibility(View.VISIBLE);
                }
            } else {
                smsConfirmLayout.setVisibility(View.VISIBLE);
            }
            updateSubmitState();
        }
    };
    /**
     * 输入监听
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change in name, card number or ID number re-evaluates the submit button.
            updateSubmitState();
        }
    };
    /**
     * Set only by initContractType and stays null when origin is unmatched.
     */
    private String refererValue;

    /**
     * 短信验证码定时器
     */
    class SmsCountdownTimer extends SmartSelectPresenter {
        /**
         * Passes the total time and the tick interval to SmartSelectPresenter; startSmsTimer uses
         * 30,000 and 1,000.
         */
        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 29,400 ms left shows "29s后重新发送"; the button
            // stays disabled with the counting background while the count runs.
            getSmsCodeButton.setText(millisUntilFinished / 1000 + "s后重新发送");
            getSmsCodeButton.setEnabled(false);
            // 设置背景色
            ViewCompat.setBackground(getSmsCodeButton, getResources().getDrawable(
                    R.drawable.uxin_bg_user_credit_sms_btn_countting));
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets the next successful send start the timer again; the label,
            // enabled state and selector background are then restored.
            timerRunning = false;
            getSmsCodeButton.setText("获取验证码");
            getSmsCodeButton.setEnabled(true);
            ViewCompat.setBackground(getSmsCodeButton, getResources().getDrawable(
                    R.drawable.uxin_bg_dial_user_credit_sms_btn_selector));
        }
    }

    /**
     * Returns this activity; the callbacks use it as their Context.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }
    @Override
    public void onPause() {
        // As in the other lifecycle methods below, instrumentation is notified around the call to
        // super.
        if(activityInstrumentation != null) activityInstrumentation.onPauseBefore();
        super.onPause();
        if(activityInstrumentation != null) activityInstrumentation.onPauseAfter();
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
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if(activityInstrumentation != null) activityInstrumentation.onResumeBefore();
        super.onResume();
        if(activityInstrumentation != null) activityInstrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if(activityInstrumentation != null) activityInstrumentation.onStartBefore();
        super.onStart();
        if(activityInstrumentation != null) activityInstrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The intent is reported to activityInstrumentation before the framework launches it.
        if(activityInstrumentation != null) activityInstrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
