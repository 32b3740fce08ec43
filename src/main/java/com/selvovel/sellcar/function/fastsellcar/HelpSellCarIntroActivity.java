/*
 * Introduces the professional sell-for-you service: a sell button opens FastSellCarActivity, and a
 * call row dials a call-center number fetched from the server. initUI sets the title and back
 * button and starts the number request, which runs only for logged-in users and stores its result
 * in phoneNum for later taps. Tapping the call row goes through requestPhoneCallPermission: if
 * CALL_PHONE is already granted it dials at once, otherwise it asks for the permission under
 * request code 2. When the grant comes back, onRequestPermissionsResult hands it to
 * EasyPermissions, which reruns the method annotated with that same code, so the call follows
 * without a second tap; a permanent denial instead shows a dialog asking the user to enable the
 * permission.
 */
package com.selvovel.sellcar.function.fastsellcar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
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
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.c2b_convert_cash.bean.C2BPhone;

import java.util.List;
import java.util.TreeMap;

/**
 * 我要卖车(专业帮卖)的介绍页
 *
 */
public class HelpSellCarIntroActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public TopBarLayout mTop_bar;
    public Button btnSell;
    public RelativeLayout rlCall;
    public ViewGroup vgContainer;
    /**
     * phoneNum is null until the call-center request succeeds, and it stays null for logged-out
     * users.
     */
    public String phoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_sell_car_intro);
        findView();
        // Placed after findView so that vgContainer is already bound; the manager is not stored.
        new StatusViewManager(vgContainer, getLayoutInflater());
        initUI();
        setOnClickListener();
    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        btnSell = (Button) findViewById(R.id.btn_sell);
        rlCall = (RelativeLayout) findViewById(R.id.rl_call);
        vgContainer = (ViewGroup) findViewById(R.id.vg_container);
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("专业帮卖").
                setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getThis().finish();
                    }
                });
        // The number is requested as the screen opens, but the response is asynchronous, so an
        // early tap can still see a null phoneNum.
        requestCallPhone();
    }

    public final void setOnClickListener() {
        btnSell.setOnClickListener(this);
        rlCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_sell) {
            // The sell screen is started with no extras and this activity stays on the back stack.
            Intent intent = new Intent(getThis(), FastSellCarActivity.class);
            startActivity(intent);

        } else if (id == R.id.rl_call) {// 先进行权限的检查
            requestPhoneCallPermission();
        }

    }

    /**
     * Left empty because a successful grant for code 2 is handled by rerunning
     * requestPhoneCallPermission through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 权限申请被拒绝的回调方法
     *
     * @param requestCode 对应的权限的申请码
     * @param perms       已被拒绝的权限的集合
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // 判断用户是否不再提示了,如果不再提示,则默认认为用户没有授权,就需要自己去弹框提示用户开启
        if (requestCode == 2) {
            // This is true only when the user chose not to be asked again; an ordinary denial does
            // nothing here, and the next tap asks again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new EnterPermissionDeniedDialog(this, null)
                        .setPermissionText("拨打电话").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 将请求结果传递EasyPermission库处理
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must reach EasyPermissions, or neither the annotated rerun nor
        // onPermissionsDenied would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 拨打电话权限申请的方法
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {

        // After a grant this branch is taken on the rerun, so the call uses phoneNum at that
        // moment: null if logged out or still waiting, the placeholder text if the server sent no
        // data. Without the permission, the request below uses code 2, which must match the
        // annotation and the denial check.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
            PhoneNumberUtils.callPhone(getThis(), phoneNum);
        } else {
            // 申请拨打电话权限
            EasyPermissions.requestPermissions(this, "", 2, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 获取拨打的电话号码
     */
    public final void requestCallPhone() {

        // Logged-out users send no request, so phoneNum stays null.
        if (!UserUtils.isLogin()) {
            return;
        }

        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_c2b_carinfo_callcenter(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // The TypeToken subclass keeps the generic type so that data is parsed as
                // C2BPhone.
                JsonBean<C2BPhone> result = U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<C2BPhone>>() {
                }.getType());
                C2BPhone c2BPhone = result.getData();
                // A missing data object stores a fixed Chinese message text in place of a number.
                phoneNum = c2BPhone == null ? "服务器返回data为空" : c2BPhone.getTelno();
            }

            @Override
            public void onFailure(int statusCode, Exception e, String msg) {
                // Failure only shows the server message and leaves phoneNum unchanged.
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        // Inner listeners and callbacks use this to reach the activity, since this inside them
        // would mean the inner object.
        return this;
    }

}
