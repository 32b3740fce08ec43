/*
 * Shows the result screen after a car-viewing reservation. onCreate inflates the layout, initViews
 * binds the widgets, and initData then does the rest. It reads the reservation and car objects
 * from the launching Intent's bundle and shows both progress steps as completed. It also shows the
 * logged-in user's mobile number and fills a vertical list with the nearby cars carried by the
 * reservation. An ActivityInstrumentation object is called around each wrapped lifecycle step and
 * is handed to the root content view when that view is a ContentFrameLayout.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.NearCarAdapter;
import com.selvovel.u2market.bean.ReservationSubmit;

@NBSInstrumented
public class OrderSeeCarResultActivity extends BaseActivity implements OrderSeeCarResultContract.View2 {
    /**
     * 预约时间
     */
    private TextView orderSeeCarTimeText;
    /**
     * 预约成功
     */
    private TextView orderSeeCarSuccessText;
    /**
     * 预约时间icon
     */
    private ImageView seeCarTimeIcon;
    /**
     * 预约成功 icon
     */
    private ImageView seeCarCommitIcon;
    /**
     * 修改约定时间
     */
    private TextView selectSeeCarTimeText;
    /**
     * 手机号
     */
    private TextView phoneText;
    /**
     * 展示附近车源列表的 view
     */
    private PullToRefreshRecyclerView recyclerView;
    /**
     * Assigned only through setPresenter.
     */
    private OrderSeeCarResultContract.Presenter presenter;
    /**
     * 附近车源列表适配器
     */
    private NearCarAdapter adapter;
    /**
     * 传入的预约成功信息对象
     */
    private ReservationSubmit reservationSubmit;
    /**
     * 传入的车源数据
     */
    private SearchViewListData carInfo;

    /**
     * Created with the activity; every lifecycle override below checks it for null before calling
     * it.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_see_car_result);
        // Widgets must be bound before initData, because initData writes to them directly.
        initViews();//加载控件
        initData();
        // Runs after setContentView, so android.R.id.content exists; the instrumentation is
        // attached only when that root is a ContentFrameLayout.
        View contentView = this.findViewById(android.R.id.content);
        if ((contentView instanceof ContentFrameLayout))
            ((ContentFrameLayout)contentView).instrumentation = instrumentation;
        if (instrumentation != null){
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * The back arrow and the change-time text both use this activity as their click listener, so
     * onClick has to tell them apart by view id.
     */
    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        seeCarTimeIcon = (ImageView) findViewById(R.id.iv_see_car_time);
        seeCarCommitIcon = (ImageView) findViewById(R.id.iv_see_car_commit);
        orderSeeCarTimeText = (TextView) findViewById(R.id.tv_order_see_car_time);
        orderSeeCarSuccessText = (TextView) findViewById(R.id.tv_order_see_car_success);
        selectSeeCarTimeText = (TextView) findViewById(R.id.tv_select_see_car_time);
        selectSeeCarTimeText.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptrListView);
    }

    /**
     * 接收数据，显示数据
     */
    public void initData() {
        Intent intent = getIntent();
        // Requires the launching Intent to carry a carInfoBundle holding a reservationSuccess
        // entry; neither is checked for null before use.
        Bundle bundle = intent.getBundleExtra("carInfoBundle");
        reservationSubmit = (ReservationSubmit) bundle.getSerializable("reservationSuccess");
        carInfo = (SearchViewListData) bundle.getSerializable("carInfo");
        // The presenter instance is not kept here; the presenter field changes only when
        // setPresenter is called.
        new OrderSeeCarResultPresenter(this);
        // Both progress steps, time and success, take their completed icons and white labels.
        seeCarTimeIcon.setImageResource(R.drawable.order_see_car_time);
        seeCarCommitIcon.setImageResource(R.drawable.order_see_car_success);
        orderSeeCarTimeText.setTextColor(Color.WHITE);
        orderSeeCarSuccessText.setTextColor(Color.WHITE);
        // When no user info is loaded, the phone text keeps whatever the layout gives it.
        if (CommonGlobal.userinfo != null) {
            phoneText.setText(CommonGlobal.userinfo.getMobile());
        }
        adapter = new NearCarAdapter(this);
        WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRefreshableView().setAdapter(adapter);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.getRefreshableView().setItemAnimator(defaultItemAnimator);
        // The list is filled last, once the layout manager, adapter and animator are in place.
        adapter.setData(reservationSubmit.getNear_car_list());
    }

    @Override
    public void onClick(View v) {
        // Each click is bracketed by the trace enter and exit calls; only the back arrow has an
        // action, closing the screen without setting a result.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(OrderSeeCarResultContract.Presenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onDestroy() {
        // The superclass runs first here, then the instrumentation, which is the reverse of the
        // order used by the other lifecycle overrides.
        super.onDestroy();
        if (instrumentation != null){
            instrumentation.onDestroy();
        }
    }
    @Override
    public void onPause() {
        // Before and after hooks surround the superclass call; onResume and onStart follow the
        // same pattern.
        if (instrumentation != null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null){
            instrumentation.onPauseAfter();
        }
    }
    @Override
    public void onResume() {
        if (instrumentation != null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null){
            instrumentation.onResumeAfter();
        }
    }
    @Override
    public void onStart() {
        if (instrumentation != null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null){
            instrumentation.onStartAfter();
        }
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The instrumentation sees only the Intent, before the superclass starts the activity;
        // requestCode and options are not passed to it.
        if (instrumentation != null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
