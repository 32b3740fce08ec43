/*
 * Screen shown after the account has been kicked offline; it logs the user out as soon as it is
 * set up and again on every way out. Cancel opens the main screen with an origin extra, OK starts
 * the login flow through UserUtils.loginAndRun with a Runnable that opens the main screen, and
 * back logs out before the default back handling. Both buttons finish this screen right after
 * starting their request.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.help.RongIMHelper;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * Class descripttion 被踢下线后，弹窗
 */
public class KickedOfflineActivity extends BaseActivity {
    public Button bt_confirm_cancel;
    public Button bt_confirm_ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kicked_offline);

        findView();
        // initUI performs the logout here, before the buttons are wired up.
        initUI();
        setOnClickListener();
    }


    private void findView() {
        bt_confirm_cancel = findViewById(R.id.bt_confirm_cancel);
        bt_confirm_ok = findViewById(R.id.bt_confirm_ok);
    }

    @Override
    public void initUI() {
        logOutAndClear();
    }

    /**
     * 退出登陆
     */
    private void logOutAndClear() {
        //发送退出请求
        RongIMHelper.getInstance().sendServiceUserLogOutActive();
        // The logout request to the service goes out first, then the local status is switched to
        // logged out.
        UserUtils.changeStatusLogout(getThis());
    }


    private void setOnClickListener() {
        bt_confirm_cancel.setOnClickListener(this);
        bt_confirm_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_cancel: {
                // Each button repeats the logout from initUI before routing away.
                logOutAndClear();
                DefaultUriRequest defaultUriRequest = new DefaultUriRequest(KickedOfflineActivity.this, XRouterConstant.getUri("main", "/main"));
                defaultUriRequest.putExtra("origin", "kicked_offline");
                defaultUriRequest.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
                defaultUriRequest.start();
                this.finish();
            }
            break;
            case R.id.bt_confirm_ok: {
                logOutAndClear();
                Bundle loginBundle = new Bundle();
                loginBundle.putString("login_from_activity", "kicked_offline");
                loginBundle.putString("login_from_ss", "");
                UserUtils.loginAndRun(getThis(), loginBundle, new Runnable() {
                    @Override
                    public void run() {
                        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(KickedOfflineActivity.this.getThis(), XRouterConstant.getUri("main", "/main"));
                        // Opens main for a result with request code 10011 and marks the
                        // kicked-offline login origin.
                        defaultUriRequest.activityRequestCode(10011);

                        defaultUriRequest.putExtra("login_from_activity", "kicked_offline");
                        defaultUriRequest.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
                        defaultUriRequest.start();
                    }
                });
                // Finishes right after handing the Runnable to loginAndRun; the Runnable builds
                // its request from getThis(), this activity.
                this.finish();
            }
            break;
        }
    }

    //back back 保证退出登录
    @Override
    public void onBackPressed() {
        kickedOff();
    }

    private void kickedOff(){
        logOutAndClear();
        super.onBackPressed();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }


}
