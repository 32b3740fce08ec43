/*
 * Loads the logged-in user's IOU details from the server, fills a read-only form with them, and in
 * confirm mode lets the user confirm the order or call a support number. onCreate fixes the call
 * order: bind views, wrap rl_container in a StatusViewManager, set the title and mode from the
 * confirm_iou extra, attach click handlers, then start the IOU request. Both network calls drive
 * the same statusViewManager, which shows loading in onStart and is cleared on every success or
 * failure. A confirmed order ends the screen with RESULT_OK. The call button goes through the
 * CALL_PHONE runtime permission flow first.
 */
package com.selvovel.homemine.mine.half;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.U2DeviceInfoUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.half.user_halfpricecar.IOUBean;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HalfPurcaseConfirmOrderActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public ViewGroup rlContainer;
    public TopBarLayout mTop_bar;
    public TextView tvOwnMoneyTotal;
    public TextView tvOwningNameValue;
    public TextView tvCertNumValue;
    public TextView tvGiveBackDateValue;
    public TextView tvGiveBackMethod;
    public TextView tvBankCarNum;
    public TextView tvPhoneValue;
    public Button btnGiveBackMoney;
    public ViewGroup llOwningPayBtn;
    public ViewGroup llCall;
    public StatusViewManager statusViewManager;
    /**
     * Read once in initUI from the confirm_iou extra; when false the pay-button row is made
     * INVISIBLE, so it still takes up its layout space.
     */
    public boolean isFromConfirmIOU;

    /**
     * Numbered lines of IOU text; the second stays at its layout default when the server sends no
     * text2.
     */
    public TextView tvOwning1;
    public TextView tvOwning2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_purcase_confirm_order);
        // Must run before the StatusViewManager is built, because that manager needs the bound
        // rlContainer.
        findView();
        statusViewManager = new StatusViewManager(rlContainer, getLayoutInflater());
        initUI();
        setOnClickListener();
        // Runs last, so the response callbacks find every view bound and the status manager in
        // place.
        requestIOU();
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        rlContainer = (ViewGroup) findViewById(R.id.rl_container);
        tvOwnMoneyTotal = (TextView) findViewById(R.id.tv_own_money_total);
        tvOwningNameValue = (TextView) findViewById(R.id.tv_own_name_value);
        tvOwning1 = (TextView) findViewById(R.id.tv_own_name1);
        tvOwning2 = (TextView) findViewById(R.id.tv_own_name2);
        tvCertNumValue = (TextView) findViewById(R.id.tv_certification_num_vaule);
        tvGiveBackDateValue = (TextView) findViewById(R.id.tv_give_back_date_value);
        tvGiveBackMethod = (TextView) findViewById(R.id.tv_give_back_method);
        tvBankCarNum = (TextView) findViewById(R.id.tv_bank_car_num);
        tvPhoneValue = (TextView) findViewById(R.id.tv_phone_value);
        btnGiveBackMoney = (Button) findViewById(R.id.btn_give_back_money);
        llOwningPayBtn = (ViewGroup) findViewById(R.id.ll_owning_pay_btns);
        llCall = (ViewGroup) findViewById(R.id.ll_call);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        CommonSimpleTopBar commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar();
        commonSimpleTopBar.setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        });
        // Defaults to false, so an intent without the extra opens the detail mode and hides the
        // confirm button.
        isFromConfirmIOU = getIntent().getBooleanExtra("confirm_iou", false);
        if(isFromConfirmIOU) {
            commonSimpleTopBar.setTitleText("预览借据");
        } else {
            commonSimpleTopBar.setTitleText("借据详情");
            llOwningPayBtn.setVisibility(View.INVISIBLE);
        }
    }

    public final void requestIOU() {
        // Without a login the method returns before any request, so no loading state is shown and
        // the form keeps its layout defaults.
        if (!UserUtils.isLogin()) return;
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_user_iou_info(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                statusViewManager.onLoading_light();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                statusViewManager.onSuccess();
                // The anonymous TypeToken subclass keeps the JsonBean<IOUBean> generic argument at
                // runtime, so Gson can build the inner IOUBean.
                Type type = new TypeToken<JsonBean<IOUBean>>() {
                }.getType();
                JsonBean<IOUBean> jsonBean = U2Gson.getInstance().fromJson(response, type);
                IOUBean data = jsonBean.getData();
                // The loading state is already cleared above, so a response with no data field
                // leaves an empty form rather than a spinner.
                if (data == null) return;

                // ownmoneytotal
                tvOwnMoneyTotal.setText(data.getOwned_wb());
                // own name
                tvOwningNameValue.setText(data.getUsername());
                // 归还日期
                tvGiveBackDateValue.setText(data.getEnded_day());
                // Amount, name, due date and pay method are set without checks; the fields below
                // keep their layout text when the server value is empty.
                tvGiveBackMethod.setText(data.getPay_method());
                // cert num
                String ic_no = data.getIc_no();
                if (!TextUtils.isEmpty(ic_no)) {
                    tvCertNumValue.setText(ic_no);
                }

                tvOwning1.setText("1."+data.getText1());
                String text2 = data.getText2();
                if (!TextUtils.isEmpty(text2)) {
                    tvOwning2.setText("2."+text2);
                }

                // Only the first card number in the list is shown; a null or empty list leaves the
                // layout default.
                ArrayList<String> bank_no = data.getBank_no();
                if (bank_no != null && bank_no.size() > 0) {
                    tvBankCarNum.setText(bank_no.get(0));
                }

                String mobile = data.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    tvPhoneValue.setText(mobile);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // Failure also ends the loading state, with no message, leaving the form as laid
                // out.
                statusViewManager.onSuccess();
            }
        });
    }

    /**
     * Passing this compiles only because BaseActivity supplies View.OnClickListener; onClick below
     * routes both views by id.
     */
    public final void setOnClickListener() {
        btnGiveBackMoney.setOnClickListener(this);
        llCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_give_back_money) {
            requestSignContract();
        } else if (id == R.id.ll_call) {
            requestPhoneCallPermission();
        }
    }

    public final void requestSignContract() {
        if (!UserUtils.isLogin()) return;
        TreeMap<String, String> params = RequestParamsUtils.getFinanceBaseRequestParams();
        // The confirm request is the base finance parameters plus the device IMEI under the
        // imei_idfa key.
        params.put("imei_idfa", U2DeviceInfoUtils.getImei(getThis()));
        HttpSender.sendPost(Global.urlConfig.url_user_sign_contract_confirm(), params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                // Uses the full onLoading state, not the light one used while fetching the IOU.
                statusViewManager.onLoading();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The response body and status code are ignored; any success sets RESULT_OK and
                // closes the screen.
                setResult(Activity.RESULT_OK);
                getThis().finish();
            }

            @Override
            public void onFailure(int statusCode, Exception error, String content) {
                // On failure the loading state is cleared, so the user stays on the form and can
                // tap confirm again.
                XinToast.makeText(getThis(), "确认订单请求没有成功", Toast.LENGTH_SHORT).show();
                statusViewManager.onSuccess();
            }
        });
    }

    /**
     * Request code 2 links this annotation, the requestPermissions call below and the denied
     * check, so EasyPermissions re-runs this method once the permission is granted.
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // If the permission is missing, the call only starts on the re-run after the grant.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Ask for the call permission
            EasyPermissions.requestPermissions(this, "", 2, perms);
        } else {
            // The number comes from shared preferences under commonTel; when it is empty the tap
            // does nothing.
            String commonTelSharedString = ShareUtil.getCommonTelSharedString("commonTel");
            if (!TextUtils.isEmpty(commonTelSharedString)) {
                PhoneNumberUtils.callPhone(getThis(), commonTelSharedString);
            }
        }
    }

    /**
     * Left empty because the annotated method handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    /**
     * Only a permanent denial for code 2 opens the dialog that points to settings; a plain denial
     * does nothing, so the next tap asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Pass permissions and ask user to turn on the permissions in Settings
        if (2 == requestCode && EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new EnterPermissionDeniedDialog(this, null).setPermissionText("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions fire the granted and denied callbacks and the
        // annotated re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
