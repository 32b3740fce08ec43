/*
 * Shows the review-success screen for one order and offers two ways out. The top bar's right text
 * closes the screen, and the button routes to the review details page with the same order id.
 * onCreate reads order_id from the intent and calls findView first, because initUI and
 * initDefaultView use the views it looks up.
 */
package com.selvovel.homemine.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.R;
import com.selvovel.xinrouter.XRouterConstant;

public class NewOrderAppriseSuccessActivity extends BaseActivity {

    public TopBarLayout mTop_bar;
    public TextView tv_new_order_apprise_success_btn;
    public String order_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_apprise_success);
        if (getIntent() != null) {
            // order_id stays null if the intent has no such extra, and it is later passed on as it
            // is.
            order_id = getIntent().getStringExtra("order_id");
        }
        findView();
        initUI();
        initDefaultView();
    }

    public final void findView(){
        // 顶部栏自定义部分
        mTop_bar = findViewById(R.id.top_bar);
        tv_new_order_apprise_success_btn = findViewById(R.id.tv_new_order_apprise_success_btn);
    }

    /**
     * The title reads review success, the left button is hidden, and the right text reads done at
     * size 14; tapping that text finishes the activity.
     */
    public final void initDefaultView() {
        // 初始化顶部栏文字及按钮显示内容
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("评价成功")
                .setLeftButtonUnVisible()
                .setRightTextAttri("完成", 14, getResources().getColor(R.color.color_b983ff))
                .setRightTextListener(new CommonSimpleTopBar.RightTextClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * The activity itself is the listener, so button clicks arrive in onClick below.
     */
    @Override
    public void initUI() {
        //按钮点击事件
        tv_new_order_apprise_success_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_new_order_apprise_success_btn) {
            //跳转评价详情页
            DefaultUriRequest uriRequest = new DefaultUriRequest(this,
                    XRouterConstant.getUri("mineOrderAppriseDetailNew", "/mineOrderAppriseDetailNew"));
            // The details page is started with request code -1, order_id as an extra and a fade-in
            // animation. This screen is not finished after the route starts.
            uriRequest.activityRequestCode(-1);
            uriRequest.putExtra("order_id", order_id);
            uriRequest.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_stay);
            uriRequest.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
