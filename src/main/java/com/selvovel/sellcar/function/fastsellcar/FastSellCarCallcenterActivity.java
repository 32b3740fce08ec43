/*
 * Shows a phone-booking screen for selling a car: it displays the car name passed in through the
 * launching intent, fetches a call-center number from the server for logged-in users, and dials
 * that number when the call button is tapped. onCreate fixes the order: inflate the layout, bind
 * views, build the status view over the container, read the car name, then run initUI, which fills
 * the top bar and text and starts the request. The number lives in phoneNum, which the
 * asynchronous HTTP callback writes and the click handler reads, so a tap before the response
 * arrives dials with whatever phoneNum holds then. Permission results are forwarded to
 * EasyPermissions, which calls back into this activity.
 */
package com.selvovel.sellcar.function.fastsellcar;

import android.os.Bundle;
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
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.c2b_convert_cash.bean.C2BPhone;

import java.util.List;
import java.util.TreeMap;

/**
 * 我要卖车 - 电话预约页
 * 
 */
public class FastSellCarCallcenterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    public TopBarLayout mTop_bar;
    public Button btnCall;
    public TextView tvCarName;
    public ViewGroup llContainer;
    /**
     * phoneNum is null until the call-center request succeeds, and it stays null when the user is
     * not logged in, because no request is sent then.
     */
    public String carName, phoneNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_sell_car_callcenter);
        findView();
        // Runs after findView so that llContainer is already bound when it is handed over; the
        // instance is not kept in a field.
        new StatusViewManager(llContainer, getLayoutInflater());
        // Read before initUI, which copies it into tvCarName; with no "carName" extra this is null
        // and the TextView shows no text.
        carName = getIntent().getStringExtra("carName");
        initUI();
        setOnClickListener();

    }

    public final void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        btnCall = (Button) findViewById(R.id.btn_call);
        tvCarName = (TextView) findViewById(R.id.tv_car_name);
        llContainer = (ViewGroup) findViewById(R.id.ll_container);
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("我要卖车").
                setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getThis().finish();
                    }
                });
        tvCarName.setText(carName);
        requestCallPhone();
    }

    /**
     * 获取拨打的电话号码
     */
    public final void requestCallPhone() {

        // Logged-out users get no request, so phoneNum keeps its null value.
        if (!UserUtils.isLogin()) {
            return;
        }

        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        HttpSender.sendPost(Global.urlConfig.url_c2b_carinfo_callcenter(), params, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // The TypeToken subclass keeps the generic JsonBean<C2BPhone> type at runtime, so
                // the data field is parsed as C2BPhone rather than a raw map.
                JsonBean<C2BPhone> result = U2Gson.getInstance().fromJson(json, new TypeToken<JsonBean<C2BPhone>>() {
                }.getType());
                C2BPhone c2BPhone = result.getData();
                // When the response carries no data object, phoneNum receives a fixed Chinese
                // message text instead of a number, and later taps pass that text to the dialer.
                phoneNum = c2BPhone == null ? "服务器返回data为空" : c2BPhone.getTelno();
            }

            @Override
            public void onFailure(int statusCode, Exception e, String msg) {
                // On failure only the server message is shown; phoneNum keeps its earlier value.
                XinToast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setOnClickListener() {
        // The activity itself is the listener, so taps arrive in the onClick override below.
        btnCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_call) {
            // phoneNum is passed as it stands: null before a response or when logged out, the
            // placeholder text if the server sent no data.
            PhoneNumberUtils.callPhone(getThis(), phoneNum);
        }
    }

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
        // Only denials under request code 2 are handled; other codes fall through silently.
        if (requestCode == 2) {
            // 判断用户是否不再提示了,由于不再提示后就不会出现系统弹框了,就需要自己去弹框提示用户开启
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new EnterPermissionDeniedDialog(this, null)
                        .setPermissionText("拨打电话").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass sees the result first, then EasyPermissions routes it to
        // onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 在分发的过程中,如果权限请求成功了则会回调你添加@AfterPermissionGranted注解方法
        // 在分发的过程中,如果权限请求失败了则会回调 onPermissionsDenied 方法
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public BaseActivity getThis() {
        // Anonymous listeners and callbacks call this because inside them the keyword this would
        // refer to the inner object, not to the activity.
        return this;
    }

}
