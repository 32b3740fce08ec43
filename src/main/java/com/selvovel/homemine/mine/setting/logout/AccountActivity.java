/*
 * Account and security settings screen with two entries: setting a password and starting account
 * deletion. onCreate inflates the layout, binds the views, wires the top bar and click handlers,
 * then asks the server whether the deletion entry should appear. Both entries open their screens
 * through the router by name and path, sliding in from the right; the password entry also sends an
 * analytics event and an extra. The deletion row's visibility changes only when the response
 * parses and carries data. Otherwise the row keeps whatever visibility the layout gives it.
 */
package com.selvovel.homemine.mine.setting.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.resp.user_account.UserAccountSafeEntrance;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * 账户与安全
 */
public class AccountActivity extends BaseActivity {

    public TopBarLayout vTopBar;

    public LinearLayout llPassword;
    public LinearLayout llLogoff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        findView();
        initUI();
        // Must run after findView, because the success callback writes to llLogoff.
        requestEntrance();
    }

    public final void findView() {
        vTopBar = findViewById(R.id.v_top_bar);
        llPassword = findViewById(R.id.ll_password);
        llLogoff = findViewById(R.id.ll_logoff);
    }

    @Override
    public void initUI() {
        // The back button in the top bar finishes this screen, and the top bar's bottom line is
        // hidden.
        vTopBar.getCommonSimpleTopBar()
                .setTitleText("账户与安全")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        getThis().finish();
                    }
                })
                .setButtomLineVisible(false);
        llPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before navigation, on every tap of the password row.
                SSEventUtils.sendGetOnEventUxinUrl("c", "passwd_set", "u2_26");
                XRouterUtil setPwd = XRouterUtil.factory(getThis(), XRouterConstant.getUri("SetPassword", "/SetPassword"));
                // setpwd_type is set to 2 for the SetPassword route.
                setPwd.putExtra("setpwd_type", 2);
                setPwd.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_anim);
                setPwd.start();
            }
        });
        llLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("mineLogoffQuestion", "/mineLogoffQuestion"));
                xRouterUtil.overridePendingTransition(R.anim.push_right_in, R.anim.push_no_anim);
                xRouterUtil.start();
            }
        });

    }

    public final void requestEntrance() {
        TreeMap<String, String> params = RequestParamsUtils.getBaseRequestParams();
        com.selvovel.modules.dependence.bean.UrlBean url = Global.urlConfig.getUrl_user_account_safe_entrance();
        HttpSender.sendPost(url, params, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                JsonBean<UserAccountSafeEntrance> response;
                try {
                    Type ref = new TypeToken<JsonBean<UserAccountSafeEntrance>>() {
                    }.getType();
                    // The TypeToken keeps the generic argument, so getData returns a
                    // UserAccountSafeEntrance.
                    response = U2Gson.getInstance().fromJson(responseBody, ref);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error ends silently, with no toast, and the deletion row keeps its
                    // current visibility.
                    return;
                }
                if (response == null || response.getData() == null) {
                    return;
                }
                // Only display 1 shows the row. Any other value, for example 0, hides it with
                // GONE, so it takes no space.
                if (response.getData().getDisplay() == 1) {
                    llLogoff.setVisibility(View.VISIBLE);
                } else {
                    llLogoff.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                // On network failure the message is shown as a toast and the row's visibility is
                // left as it was.
                ToastUtils.showToast(getThis(), msg);
            }
        });
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Empty. Clicks here are handled by the per-view listeners set in initUI.
     */
    @Override
    public void onClick(View v) {

    }

}
