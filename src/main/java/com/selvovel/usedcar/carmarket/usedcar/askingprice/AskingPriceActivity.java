/*
 * Runs the screen where a user leaves a phone number, plus a verification code when one is
 * requested, to ask for a car's lowest price. onCreate reads the car and origin details from the
 * Intent and creates a presenter, which reaches this class only through setPresenter. It then
 * prefills the phone field and asks the presenter to load the car info. Text watchers enable
 * submit only for plausible input, and onClick checks the input again, logs a statistics event
 * chosen by origin and passes the data to the presenter. The presenter replies through the show
 * callbacks, and the countdown blocks repeat code requests for 30 seconds.
 */
package com.selvovel.usedcar.carmarket.usedcar.askingprice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.app.AppGlobals;
import com.solrino.usedcar.dialog.CommonDialog;
import com.solrino.usedcar.bean.resp.askingprice.UserNumsAskingPrice;
import com.solrino.usedcar.request.CarListRequestBuilder;
import com.solrino.usedcar.ui.base.UsedCarBaseActivity;
import com.solrino.usedcar.utils.CityUtils;
import com.solrino.usedcar.utils.CountDownTimerHelper;
import com.solrino.usedcar.utils.LoginUtils;
import com.solrino.usedcar.utils.NetworkUtils;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.selvovel.usedcar.carmarket.usedcar.MarketFragment;

/**
 * 询底价窗口
 */
@NBSInstrumented
public class AskingPriceActivity extends UsedCarBaseActivity
        implements AskingPriceContract.View{

    /**
     * This is filled only by setPresenter and must be set before initPhoneInput runs, because that
     * method calls loadCarInfo on it.
     */
    private AskingPriceContract.Presenter presenter;
    private CarListRequestBuilder uiHelper;

    private String carId;
    private String gotoUrl;
    private String seriesId;
    private String cityId;
    private String carType;
    /**
     * This defaults to 0 when the Intent carries no "from" extra, and that value picks the default
     * statistics event on submit.
     */
    private int fromType;
    private String origin;
    @ViewInject(R.id.et_phone_num)
    private EditText phoneInput;
    @ViewInject(R.id.et_erification_code)
    private EditText codeInput;
    @ViewInject(R.id.tv_get_erification_code)
    private TextView getCodeText;
    @ViewInject(R.id.tv_user_nums)
    private TextView userNumsText;
    @ViewInject(R.id.tv_car_price)
    private TextView carPriceText;
    @ViewInject(R.id.iv_car_img)
    private ImageView carImage;
    @ViewInject(R.id.bt_commit)
    private Button commitButton;
    @ViewInject(R.id.ll_erification_code)
    private LinearLayout codeLayout;

    private CodeCountDownTimer countDownTimer;
    /**
     * This is true from a successful send until the countdown finishes, and while it is true
     * further taps on the code text send nothing.
     */
    public boolean codeSending = false;

    private boolean fromMarket = false;

    @Override
    public Object getThis() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asking_price);
        // Injection must run after setContentView, since it fills the annotated view fields from
        // the current layout, and every later step uses them.
        ViewUtils.inject(getActivity());

        uiHelper = new CarListRequestBuilder(getActivity());
        // The instance is not kept here, and the presenter field is filled only when setPresenter
        // is called.
        new AskingPricePresenter(this, uiHelper);

        carId = getIntent().getStringExtra("car_id");
        gotoUrl = getIntent().getStringExtra("webview_goto_url");
        seriesId = getIntent().getStringExtra("seriesid");
        cityId = getIntent().getStringExtra("city_id");
        origin = getIntent().getStringExtra("origin");
        carType = getIntent().getStringExtra("car_type");
        fromType = getIntent().getIntExtra("from", 0);
        fromMarket = getIntent().getBooleanExtra("market_to_asking_price",false);
        // When the screen was opened from the market list, a static flag on MarketFragment is
        // raised so that code there can see the round trip happened.
        if (fromMarket){
            MarketFragment.marketToAskingPrice = true;
        }
        initPhoneInput();
    }

    public UsedCarBaseActivity getActivity() {
        return this;
    }

    /**
     * 初始化手机号码输入框
     */
    public void initPhoneInput() {
        // The phone saved after an earlier successful request comes first. Only when none is
        // stored does a logged-in user's account mobile fill the field.
        String phone = CityUtils.getSavedPhone(this);
        if (TextUtils.isEmpty(phone)){
            if (LoginUtils.isLogin()){
                phone = AppGlobals.userInfo.getMobile();
            }
        }
        if ("".equals(phone)){
            phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        phoneInput.setText(phone);
        // This puts the cursor after the prefilled number, so typing appends to it.
        phoneInput.setSelection(phone.length());

        if (!TextUtils.isEmpty(gotoUrl)) {
            // The "webview_goto_url" extra is used as the car image address. It is loaded only
            // when present, and the image view is left unchanged otherwise.
            AppGlobals.imageLoader.displayImage(carImage, gotoUrl);
        }

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty input is shown in bold and an empty field in normal weight, the same
                // rule the prefill uses above.
                if (s!=null && !"".equals(s.toString())){
                    phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else {
                    phoneInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                updateCommitState();
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field changes the button state only when the code row is shown, since a
                // hidden code row plays no part in the rule.
                if (codeLayout.getVisibility() == View.VISIBLE) {
                    updateCommitState();
                }
            }
        });
        // Car info is requested before the first state update, and the presenter's answer arrives
        // later, for example through showUserNums.
        presenter.loadCarInfo(carId);
        updateCommitState();

    }

    /**
     * 更新提交按钮状态
     */
    public void updateCommitState(){
        // Only the length is checked here: the number must have exactly 11 characters, and the
        // prefix pattern is applied later in onClick. For example, "1381234567" has 10 characters
        // and keeps the button grey and unclickable.
        String phone = phoneInput.getText().toString();
        boolean clickable;
        // Once showCodeLayout has made the code row visible, a non-empty code is also needed.
        if (codeLayout.getVisibility() == View.VISIBLE) {
            clickable = !TextUtils.isEmpty(codeInput.getText().toString()) && !TextUtils.isEmpty(phone) && phone.length()==11;
        } else {
            clickable = !TextUtils.isEmpty(phone) && phone.toString().length() == 11;
        }
        if (clickable) {
            commitButton.setBackgroundColor(Color.parseColor("#ff5a37"));
            commitButton.setClickable(true);
        } else {
            commitButton.setBackgroundColor(Color.parseColor("#DCDCDC"));
            commitButton.setClickable(false);
        }
    }

    @Override
    @OnClick({R.id.iv_cancle, R.id.tv_get_erification_code, R.id.bt_commit, R.id.v_shadow})
    public void onClick(View view){

        //代码注入点--------
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Every early return below calls onClickEventExit first, so each onClickEventEnter is
        // matched by exactly one exit.
        if (R.id.iv_cancle == view.getId()) {
            closeActivity();
        } else if (R.id.tv_get_erification_code == view.getId()) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            String phone = phoneInput.getText().toString();
            if (!isValidPhone(phone)) {
                Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // While a countdown runs, taps pass validation but send nothing. Focus moves to the
            // code field so the user can type the code as it arrives.
            if (!codeSending) {
                presenter.sendCode(phone);
                codeInput.requestFocus();
            }
        } else if (R.id.bt_commit == view.getId()) {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();
            // The checks run in order: empty phone, then phone pattern, then the code, but the
            // code only when its row is visible. The first one that fails shows its toast and
            // stops the submit.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (!isValidPhone(phone)) {
                Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (codeLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    //代码注入点------
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }else if (!isValidCode(code)) {
                    Toast.makeText(getActivity(), "请输入正确数字验证码", Toast.LENGTH_SHORT).show();
                    //代码注入点------
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }

            if (fromMarket){

            }

            // The event name depends on origin. The four half-price origins log page=3, "detail"
            // logs the vehicle-details event, and any other origin logs the report event with
            // fromType when fromType is non-zero, or page=2 when it is 0.
            if ("half_price".equals(origin)||"half_price_home_fragment_recommend_ad1".equals(origin)||"half_price_home_fragment_recommend_ad2".equals(origin)
                    ||"half_price_home_fragment_recommend_ad3".equals(origin)){
                StatisticsUtils.trackEvent("c","bottomprice_submit#carid="+carId+"/tel_num="+phone+"/page=3/type="+carType);
            }else if ("detail".equals(origin)){
                StatisticsUtils.trackEvent("c","bottomprice_submit_vehicle_details#carid="+carId+"/tel_num="+phone+"/type="+carType);
            }else {
                if (fromType != 0) {
                    StatisticsUtils.trackEvent("c","bottomprice_submit_report#carid="+carId+"/tel_num="+phone+"/from="+fromType);
                } else {
                    StatisticsUtils.trackEvent("c","bottomprice_submit#carid="+carId+"/tel_num="+phone+"/page=2/type="+carType);
                }
            }

            // Submit passes the code even when the code row is hidden, in which case it is
            // whatever text the code field holds, which may be empty.
            presenter.submit(phone, carId, seriesId, cityId,"4", code);
        } else if (R.id.v_shadow == view.getId()) {
            closeActivity();
        }
        //代码注入点------
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(AskingPriceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCodeSent() {
        startCountDown();
        Toast.makeText(getActivity(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResultDialog(String msg) {
        // The phone is saved before the dialog is built, so initPhoneInput can prefill it the next
        // time this screen opens.
        CityUtils.savePhone(this,phoneInput.getText().toString());
        //弹窗
        {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setItems(new String[]{msg}, new View.OnClickListener[0]);
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //代码注入点--------
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.getDialog().dismiss();
                    closeActivity();
                    //代码注入点------
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            dialog.setNegativeButton(null, null);
            // The dialog cannot be cancelled, so the confirm button is the only way out, and it
            // also closes the screen.
            dialog.setCancelable(false);
        }

    }

    @Override
    public void showInfoDialog(String msg) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setItems(new String[]{msg}, new View.OnClickListener[0]);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //代码注入点--------
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.getDialog().dismiss();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setNegativeButton(null, null);
        // Unlike the result dialog, confirming here only dismisses the dialog and leaves the
        // screen open so the user can try again.
        dialog.setCancelable(false);
    }

    @Override
    public void showCallDialog(String msg, final String phone) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setItems(new String[]{msg}, new View.OnClickListener[0]);
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //代码注入点--------
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // ACTION_CALL dials straight away rather than opening the dialer, and it needs the
                // call-phone permission at run time; without it the dialer is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                // The screen closes after either call intent starts, while cancel only dismisses
                // the dialog.
                closeActivity();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                //代码注入点--------
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.getDialog().dismiss();
                //代码注入点------
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.setCancelable(false);
    }

    /**
     * 显示验证码输入框
     * @param msg
     */
    @Override
    public void showCodeLayout(String msg) {
        // Showing this row also tightens the rule in updateCommitState, but the button state is
        // not recomputed here; it changes on the next text change.
        codeLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserNums(UserNumsAskingPrice askingPrice) {
        String str = "";
        // A null or empty count leaves str empty, and then the colour span below covers zero
        // characters.
        if (!TextUtils.isEmpty(askingPrice.getTimes_text())){
            str = askingPrice.getTimes_text();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String text1 = "已有";
        spannableStringBuilder.append(text1);
        spannableStringBuilder.append(str);
        String text3 = "通过此功能询到底价";
        spannableStringBuilder.append(text3);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff5a37"));
        // The span covers only the inserted count. With the two-character prefix and a count of
        // "120人", the span runs from index 2 to 6.
        spannableStringBuilder.setSpan(span, text1.length(), text1.length() + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userNumsText.setText(spannableStringBuilder);
        carPriceText.setText("当前报价" + askingPrice.getFull_price());
    }

    /**
     * 开始验证码发送倒计时
     */
    private void startCountDown(){
        // The guard stops a second success callback from restarting a countdown that is already
        // running.
        if (!codeSending){
            codeSending = true;
            if (countDownTimer == null){
                // The timer is created once and reused on later sends: it runs for 30 seconds and
                // ticks every second.
                countDownTimer = new CodeCountDownTimer(30*1000, 1*1000);
            }
            countDownTimer.start();
        }
    }

    /**
     * 验证手机号码
     * @param phone
     * @return
     */
    private boolean isValidPhone(String phone){
        boolean isValid = true;
        if (TextUtils.isEmpty(phone)){
            isValid = false;
            return isValid;
        }
        // matches requires the whole string to fit, so the number must be exactly 11 digits,
        // starting with 1 and then 3 to 9. "13812345678" passes, but "12812345678" fails on its
        // second digit.
        String regex = "[1][3456789]\\d{9}";
        isValid = phone.matches(regex);
        return isValid;
    }

    /**
     * 验证手机验证码
     * @param code
     * @return
     */
    private boolean isValidCode(String code){
        boolean isValid = true;
        // Only the length is tested, so any text of 1 to 6 characters is accepted.
        if (code==null || code.length() <= 0 || code.length() > 6){
            isValid = false;
            return isValid;
        }
        return isValid;
    }


    class CodeCountDownTimer extends CountDownTimerHelper{

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29,500 ms remaining shows as 29, and the code text
            // stays disabled while the countdown runs.
            getCodeText.setText(millisUntilFinished / 1000 + "s后重新发送");
            getCodeText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is the only thing that allows another code request.
            codeSending = false;
            getCodeText.setText("获取验证码");
            getCodeText.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            // Cancelling stops ticks from updating the code text after the screen is destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    public void closeActivity() {
        // Every exit path in this class leads here, so all of them close the screen through
        // finish(0, 0) from the base activity.
        finish(0, 0);
    }
}
