/*
 * Hosts the conversation list screen. onCreate sets the layout, sets up the top bar and, on first
 * creation, adds a ConversationListFragment to its container. Back navigation from the system key
 * or the top bar's left button goes through onBackPressed, which decides where the user lands.
 */
package com.hyphenate.easeui.hx;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.easeui.R;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;

/**
 * 消息列表
 */

public class ConversationListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.em_activity_conversation_list);
        initUI();
        if (arg0 == null) {
            loadConversationList();
        }
    }


    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        TopBarLayout topBar = (TopBarLayout) findViewById(R.id.top_bar_layout);
        // The left button calls onBackPressed, so it gets the same push-launch handling as the
        // system back key.
        topBar.getCommonSimpleTopBar().setTitleText("我的会话")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
    }

    /**
     * Adds the fragment on first creation only; when the activity is recreated with saved state
     * the restored fragment is kept.
     */
    private void loadConversationList(){
        //会话列表fragment
        ConversationListFragment fargment = new ConversationListFragment();
        //获取fragmentmanager
        FragmentManager fManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction fTransaction = fManager.beginTransaction();
        //添加会话列表
        fTransaction.add(R.id.ui_conversation_list_container, fargment);
        //提交事务
        fTransaction.commit();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // When the intent extra isFromRongIMPush is true, back opens the main route with a fade
        // transition. Without the extra it defaults to false, and RESULT_OK is set for the caller.
        if (getIntent().getBooleanExtra("isFromRongIMPush", false)) {
            DefaultUriRequest helper = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
            helper.overridePendingTransition(R.anim.tran_fade_in, R.anim.tran_fade_out);
            helper.start();
        } else {
            setResult(RESULT_OK);
        }

        // Runs in both branches, after the route is started or the result is set, so the default
        // back handling still applies.
        super.onBackPressed();
    }

}
