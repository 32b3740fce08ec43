/*
 * Screen where a user submits a phone number, plus a verification code when the server asks for
 * one, to request a car's lowest price. onCreate binds the views, creates the presenter, reads the
 * car and origin extras, and calls initUI. initUI prefills the phone, requests the count of users
 * who asked, and keeps the submit button's state in step with the inputs. Clicks send SMS-code or
 * price requests through the presenter. Its callbacks show dialogs or toasts, start a 30-second
 * resend countdown, reveal the code row, and send a tracking event whose name and page id depend
 * on the origin extra. A failure that offers a call asks for CALL_PHONE permission before dialing.
 */
package com.selvovel.u2market.askprice;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.annotation.NonNull;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.coreutils.system.PermissionUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.UserNumsAskingPrice;
import com.selvovel.u2market.market.MarketFragment;

import java.util.List;

/**
 * Description: 询底价页面
 */
public class AskingPriceActivity extends BaseActivity implements AskingPriceContract.View, EasyPermissions.PermissionCallbacks {
    public ImageView iv_car_img;
    public TextView tv_car_price;
    public EditText et_phone_num, et_erification_code;
    public TextView tv_get_erification_code, tv_user_nums;
    public Button bt_commit;

    public LinearLayout ll_erification_code;

    /**
     * True while the resend countdown runs; it blocks new SMS requests and is cleared in
     * MyCountDownTimer.onFinish.
     */
    public boolean isCountting = false;
    public AskingPriceContract.Presenter presenter;
    // 车id
    public String carId;
    //车图片
    public String carIcon;
    //车系id
    public String serieid;
    //城市id
    public String cityid;
    /**
     * Origin extra; it selects the tracking event name in onClick and sendTrackData and the page
     * id returned by getPid.
     */
    public String original;
    public String car_type;
    /**
     * Used only by sendTrackData: a nonzero value sends a report event when original matches none
     * of the known origins.
     */
    public int from;
    //原创来自market询底价页面的的标志
    public boolean is_market_to_asking_price = false;
    /**
     * Phone number captured at the last submit click; sendTrackData reports it after the request
     * returns.
     */
    public String mobile = "";
    /**
     * 通话电话号码
     */
    public String mCustomPhoneNum = "";

    /**
     * Must run after setContentView, because it looks the views up in that layout; the back,
     * close, get-code and submit views all send their clicks to onClick.
     */
    public final void findView() {
        et_phone_num = (EditText) getThis().findViewById(R.id.et_phone_num);
        et_erification_code = (EditText) getThis().findViewById(R.id.et_erification_code);
        tv_get_erification_code = (TextView) getThis().findViewById(R.id.tv_get_erification_code);
        tv_user_nums = (TextView) getThis().findViewById(R.id.tv_user_nums);
        tv_car_price = (TextView) getThis().findViewById(R.id.tv_car_price);
        iv_car_img = (ImageView) getThis().findViewById(R.id.iv_car_img);
        bt_commit = (Button) getThis().findViewById(R.id.bt_commit);
        ll_erification_code = (LinearLayout) getThis().findViewById(R.id.ll_erification_code);

        View iv_back = getThis().findViewById(R.id.iv_asking_price_back);
        View icon_close = getThis().findViewById(R.id.icon_close);

        iv_back.setOnClickListener(getThis());
        tv_get_erification_code.setOnClickListener(getThis());
        bt_commit.setOnClickListener(getThis());
        icon_close.setOnClickListener(getThis());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asking_price);

        findView();
        // The presenter field is set only through setPresenter, so this construction has to call
        // it before initUI uses presenter.
        new AskingPricePresenter(this, this);

        carId = getIntent().getStringExtra("car_id");
        carIcon = getIntent().getStringExtra("asking_price_icon");
        serieid = getIntent().getStringExtra("seriesid");
        cityid = getIntent().getStringExtra("city_id");
        original = getIntent().getStringExtra("origin");

        car_type = getIntent().getStringExtra("car_type");

        from = getIntent().getIntExtra("from",0);

        //原创来自market询底价页面的的标志
        is_market_to_asking_price = getIntent().getBooleanExtra("market_to_asking_price",false);
        // Only ever sets the shared MarketFragment flag to true; this class never resets it.
        if(is_market_to_asking_price){
            MarketFragment.IS_MARKET_TO_ASKING_PRICE = true;
        }
        initUI();
    }

    public void initUI() {
        // Prefills the saved number, falling back to the logged-in user's mobile when none is
        // saved.
        String phoneNum = SPUtils.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNum) && UserUtils.isLogin()) {
            phoneNum = CommonGlobal.userinfo.getMobile();
        }
        // Bold type marks a non-empty number; the text watcher below reapplies the same rule on
        // every edit.
        if ("".equals(phoneNum)) {
            et_phone_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            et_phone_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        et_phone_num.setText(phoneNum);
        et_phone_num.setSelection(phoneNum.length());

        if(!TextUtils.isEmpty(carIcon)){
            ImageLoader.display(iv_car_img, carIcon);
        }

        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !"".equals(s.toString())) {
                    et_phone_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    et_phone_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                askingPriceClickable();
            }
        });

        et_erification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the code only matter once the code row is shown;
                // requestAskingPriceFailErificationCode makes it visible.
                if (ll_erification_code.getVisibility() == View.VISIBLE) {
                    askingPriceClickable();
                }
            }
        });

        // Fetches the count and current price that requestUserNumsAskingPreceSuccess displays.
        presenter.requestUserNumsAskingPrice(carId);

        // Runs once so the button starts in the right state before any edit.
        askingPriceClickable();
    }

    //询底价按钮是否可点击的判断
    public void askingPriceClickable() {
        String phoneNum = et_phone_num.getText().toString();
        // The button is enabled only for an 11-character phone, plus a non-empty code when the
        // code row is visible; e.g. a 10-character number leaves it disabled whatever the code
        // holds.
        boolean isClickable = (ll_erification_code.getVisibility()==View.VISIBLE) ?
                (!TextUtils.isEmpty(et_erification_code.getText().toString()) && !TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) :
                (!TextUtils.isEmpty(phoneNum) && phoneNum.toString().length() == 11);
        if (isClickable) {
            bt_commit.setBackgroundColor(Color.parseColor("#ff5a37"));
            bt_commit.setClickable(true);
        } else {
            bt_commit.setBackgroundColor(Color.parseColor("#DCDCDC"));
            bt_commit.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_asking_price_back == v.getId()) {
            exit();
        } else if (R.id.tv_get_erification_code == v.getId()) {
            // The network and the phone format are checked before a code is requested; while the
            // countdown runs, taps do nothing.
            if (!NetworkUtils.isNetworkAvailable(getThis())) {
                XinToast.makeText(getThis(), "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }

            String phoneNum = et_phone_num.getText().toString();
            if (!CommonUtils.isMobileNO(phoneNum)) {
                XinToast.makeText(getThis(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // Focus moves to the code field right away, before the presenter reports whether
            // sending succeeded.
            if (!isCountting) {
                presenter.getSmsCode(phoneNum);
                et_erification_code.requestFocus();
            }
        } else if (R.id.bt_commit == v.getId()) {
            mobile = et_phone_num.getText().toString();
            String smsCode = et_erification_code.getText().toString();
            // Submit checks run in order: empty phone, malformed phone, then, only when the code
            // row is visible, an empty code or one outside 1 to 6 characters.
            if (TextUtils.isEmpty(mobile)) {
                XinToast.makeText(getThis(), "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (!CommonUtils.isMobileNO(mobile)) {
                // A malformed phone is still tracked with valid=0, using the same event strings as
                // sendTrackData for the market, home_search, detail and price_analysis origins.
                XinToast.makeText(getThis(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                // 发送埋点
                if ("market".equals(original) || "home_search".equals(original)) {
                    //埋点-市场 进 询底价页 点击提交按钮
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "bottomprice_submit#carid=" + carId + "/tel_num=" + mobile + "/page=5/type=" + car_type + "/valid=0",
                            getPid());
                } else if ("detail".equals(original)) {
                    String elem = "button=1";
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + mobile + "/type=" + car_type + "/valid=0/" + elem,
                            getPid(),true);
                }else if("price_analysis".equals(original)){
                    String elem = "button=2";
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + mobile + "/type=" + car_type + "/valid=0/" + elem,
                            getPid(),true);
                }
                return;
            }

            if (ll_erification_code.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(smsCode)) {
                    XinToast.makeText(getThis(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!isSmsCode(smsCode)) {
                    XinToast.makeText(getThis(), "请输入正确数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // If the code row is hidden, smsCode is sent as whatever the field holds, possibly
            // empty.
            presenter.requestAskingPrice(mobile, carId, serieid, cityid, "", "4", smsCode);
        } else if (R.id.icon_close == v.getId()) {
            //点击叉号隐藏当前页面
            exit();
        }
    }

    /**
     * 提交成功后：
     * valid字段标注是不是有效
     *
     * @param valid 是否有效   1标注有效
     */
    public void sendTrackData(String valid) {
        // The event name and page id follow original; for any other origin a nonzero from sends a
        // report event under its own page id, and otherwise nothing is sent.
        if ("market".equals(original) || "home_search".equals(original)) {
            String page = "page=5";
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "bottomprice_submit#carid=" + carId + "/tel_num=" + mobile + "/" + page + "/type=" + car_type + "/valid=" + valid,
                    getPid());

        } else if ("detail".equals(original)) {
            String elem = "button=1";
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + mobile + "/type=" + car_type + "/valid=" + valid + "/" + elem,
                    getPid(), true);

        } else if ("price_analysis".equals(original)) {
            String elem = "button=2";
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + mobile + "/type=" + car_type + "/valid=" + valid + "/" + elem,
                    getPid(), true);

        } else if (from!=0) {
            SSEventUtils.sendGetOnEventUxinUrl("c",
                    "bottomprice_submit_report#carid=" + carId + "/tel_num=" + mobile + "/from="+ from, "u2_47", true);
        }
    }


    @Override
    public void setPresenter(AskingPriceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestSmsCodeSuccess() {
        setTimeTask();
        XinToast.makeText(getThis(), "验证码已发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestSmsCodeFail(String responseStatus) {
        XinToast.makeText(getThis(), responseStatus, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestAskingPriceSuccess(String message) {
        // The number is saved only on success, so initUI prefills it on the next visit.
        SPUtils.setPhoneNumber(et_phone_num.getText().toString());

        final AlertDialogHelper helper = new AlertDialogHelper(getThis());
        helper.setBody(new String[]{message});
        // Confirming dismisses the dialog and then finishes the screen.
        helper.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getDialog().dismiss();
                exit();
            }
        });
        helper.setCancel(null, null);
        helper.setCancelable(false);

        // 发送token采集，询底价页提交
        FingerprintUtils.uploadDeviceInfo(et_phone_num.getText().toString(), FingerprintUtils.src_20000);

        sendTrackData("1");
    }


    @Override
    public void requestAskingPriceFailRetry(String message) {
        final AlertDialogHelper helper = new AlertDialogHelper(this);
        helper.setBody(new String[]{message});
        helper.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getDialog().dismiss();
            }
        });
        helper.setCancel(null, null);
        helper.setCancelable(false);

        sendTrackData("0");
    }

    @Override
    public void requestAskingPriceFailCall(String message, final String phoneNumber) {
        final AlertDialogHelper helper = new AlertDialogHelper(this);
        helper.setBody(new String[]{message});
        helper.setConfirm("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is read before dialing: if it was already granted, the call starts
                // and the screen finishes; otherwise callPhoneDirect asks for permission and the
                // screen stays open.
                boolean granted = PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE});
                callPhoneDirect(phoneNumber);
                if (granted) {
                    exit();
                }
            }
        });
        helper.setCancel("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getDialog().dismiss();
            }
        });
        helper.setCancelable(false);

        sendTrackData("0");
    }

    @Override
    public void requestAskingPriceFailErificationCode(String message) {
        // The server asked for a code; once the row is visible, askingPriceClickable and the
        // submit checks also require one.
        ll_erification_code.setVisibility(View.VISIBLE);

        XinToast.makeText(this, message, Toast.LENGTH_SHORT).show();

        sendTrackData("0");
    }

    @Override
    public void requestUserNumsAskingPreceSuccess(UserNumsAskingPrice bean) {
        // A missing times text becomes empty so the span range below stays valid.
        String text = (TextUtils.isEmpty(bean.getTimes_text())) ? "" : bean.getTimes_text();

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("已有");
        spanBuilder.append(text);
        spanBuilder.append("通过此功能询到底价");
        // Colors only the inserted count, which starts after the two-character prefix; e.g. a
        // 4-character text gets the span from 2 to 6.
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a37")), 2, text.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_user_nums.setText(spanBuilder);

        tv_car_price.setText("当前报价" + bean.getFull_price());
    }


    @Override
    public void onFailer() {
        sendTrackData("0");
    }

    //开始倒计时
    public final void setTimeTask() {
        // Calls made while counting are ignored; the timer is created once and reused for later
        // countdowns.
        if (isCountting) {
            return;
        }
        isCountting = true;
        if (countDownTimer == null) {
            // 30 seconds in one-second ticks.
            countDownTimer = new MyCountDownTimer(30000, 1000);
        }
        countDownTimer.start();
    }

    public MyCountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 验证码验证
     */
    public final boolean isSmsCode(String text) {
        // Accepts any text of 1 to 6 characters; this method does not check for digits.
        if (text == null) {
            return false;
        }
        return text.length() > 0 && text.length() <= 6;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exit is called again after the default back handling.
        exit();
    }

    public void exit() {
        finish(0, 0);
    }

    @Override
    public String getPid() {
        // Tracking page id keyed by origin; any other origin gets an empty id.
        if ("market".equals(original) || "home_search".equals(original)) {
            return "u2_91";
        } else if ("detail".equals(original)) {
            return "u2_4";
        } else if ("price_analysis".equals(original)) {
            return "u2_12";
        }
        return "";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * 倒计时内部类
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时过程中
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, e.g. 29999 ms shows as 29, and keeps the button
            // disabled while counting.
            tv_get_erification_code.setText(millisUntilFinished / 1000 + "s后重新发送");
            tv_get_erification_code.setEnabled(false);
        }

        /**
         * 倒计时完成时被调用
         */
        @Override
        public void onFinish() {
            // Clearing the flag lets onClick and setTimeTask start a new code request and
            // countdown.
            isCountting = false;
            tv_get_erification_code.setText("获取验证码");
            tv_get_erification_code.setEnabled(true);
        }
    }

    /**
     * 激活拨号
     */
    public final void callPhoneDirect(String number) {
        // Kept so requestPermission can dial it after permission is granted later.
        mCustomPhoneNum = number;
        if (!PermissionUtils.isGranted(new String[]{Manifest.permission.CALL_PHONE})) {
            requestPermission();
        } else {
            PhoneCallCommonUtils.callPhone(this, number);
        }
    }

    /**
     * 申请拨打电话权限
     */
    @AfterPermissionGranted(2)
    public void requestPermission() {
        // Annotated with request code 2 so EasyPermissions calls it again once CALL_PHONE is
        // granted; the same code is used in requestPermissions and checked in onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            //拨打电话
            PhoneCallCommonUtils.callPhone(this, mCustomPhoneNum);
        } else {
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denied-permission dialog is shown only for request code 2 when the denial is
        // permanent.
        if (requestCode == 2 && EasyPermissions.somePermissionPermanentlyDenied(getThis(), perms)) {
            new EnterPermissionDeniedDialog(this, null).setPermissionText("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches to the granted and denied
        // callbacks and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
