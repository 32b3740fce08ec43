/*
 * Shows the details of a car-viewing schedule, reached from two places chosen by the origin extra.
 * Coming from the schedule list, it reads a car object, creates a ScheduleDetailsLoader, starts
 * the presenter and asks it for details. Those details arrive through showScheduleItems or lead to
 * showRetry. Coming from a just-confirmed reservation, it switches the header to the success state
 * and builds the rows locally in buildReservationItems. Both paths set clueId and carIds, a
 * comma-separated carId_like string; the like listener rewrites it with updateLikeStatus, posts it
 * and sets hasChanged so leaving returns result 1.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.ReservationSubmit;
import com.selvovel.u2market.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@NBSInstrumented
public class SeeCarScheduleDetailsActivity extends BaseActivity implements ScheduleDetailsContract.View {


    private PullToRefreshRecyclerView detailsRecyclerView;
    private SeeCarScheduleDetailsAdapter adapter;
    /**
     * Shows loading over the list while details load, is dismissed when items arrive, and holds
     * the retry listener set by showRetry.
     */
    private LoadingDialog bottomBarHelper;
    /**
     * 当前车源信息
     */
    private SearchViewListData carInfo;
    /**
     * 线索id
     */
    private String clueId;
    private LinearLayout rootView;
    private RelativeLayout normalScreenLayout;
    private FrameLayout containerLayout;
    /**
     * 状态栏的图标
     */
    private ImageView seeCarTimeIcon;
    private ImageView seeCarCommitIcon;

    //预约成功部分

    /**
     * 预约时间
     */
    private TextView orderSeeCarTimeText;
    /**
     * 预约成功
     */
    private TextView orderSeeCarSuccessText;
    /**
     * 预约状态栏
     */
    private View stateLayout;
    /**
     * 行程标题布局，预约成功标题布局
     */
    private RelativeLayout titleLayout, seeCarTitleLayout;

    /**
     * 状态分割线1、2
     */
    private View stateLine1, stateLine2;
    /**
     * 传入的预约成功信息对象
     */
    private ReservationSubmit reservationSubmit;
    /**
     * 传入的预约车源数据
     */
    private SearchViewListData reservedCarInfo;
    /**
     * A plain Intent extra, read only in the reservation branch, that feeds the time row built by
     * buildReservationItems.
     */
    private String reservationTime;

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
        setContentView(R.layout.activity_schedule_details);
        initViews();//加载控件
        // initRecyclerView creates the adapter both branches below use, and initBottomBar needs
        // the list and container bound by initViews.
        initRecyclerView();
        initBottomBar();
        // Decides which branch runs and, later, the page id; the launching Intent must carry it,
        // and any other value runs neither branch and leaves the list empty.
        origin = getIntent().getStringExtra("origin");
        if (origin.equals("SeeCarScheduleFragment")){
            //行程进入
            carInfo = (SearchViewListData) getIntent().getSerializableExtra("carinfo");
            isEnded = getIntent().getStringExtra("is_ended");
            // loadData starts the presenter, so presenter is already set when loadDetails is
            // called a few lines below.
            loadData();//加载数据
            bottomBarHelper.showLoading();
            // The car's carids string seeds both the adapter's like state and carIds, which
            // updateLikeStatus later rewrites.
            adapter.setLikeCarIds(carInfo.getCarids());//用于车辆喜欢或者取消喜欢
            clueId = carInfo.getClueid();//设置线索id
            carIds = carInfo.getCarids();//赋值，用于记录喜欢的车源id
            adapter.setClueId(carInfo.getClueid());
            presenter.loadDetails(this, carInfo.getCarids());
            // Only the exact value "1" marks the schedule as ended; the header then takes the
            // color_585858 background and the ended text, and the OK icon is hidden.
            if (!TextUtils.isEmpty(isEnded) && isEnded.equals("1")){
                titleLayout.setBackgroundDrawable(getResources().getDrawable(R.color.color_585858));
                scheduleStatusText.setText("预约看车已结束");
                scheduleOkIcon.setVisibility(View.GONE);
            }
        }else if (origin.equals("OrderSeeCarActivity")){
            //确认预约进入
            TrackHelper.track("w", "appoint_success_page", getPageId(), false);
            seeCarTimeIcon.setImageResource(R.drawable.order_see_car_time);
            seeCarCommitIcon.setImageResource(R.drawable.order_see_car_success);
            seeCarCommitIcon.setBackgroundColor(Color.TRANSPARENT);
            orderSeeCarTimeText.setTextColor(Color.WHITE);
            orderSeeCarSuccessText.setTextColor(Color.WHITE);
            stateLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            seeCarTitleLayout.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) seeCarCommitIcon.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_34dp);
            ((RelativeLayout.LayoutParams) stateLine1.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            ((RelativeLayout.LayoutParams) stateLine2.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            ((RelativeLayout.LayoutParams) stateLine2.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("carInfoBundle");
            reservationSubmit = (ReservationSubmit) bundle.getSerializable("reservationSuccess");
            reservedCarInfo = (SearchViewListData) bundle.getSerializable("carInfo");
            reservationTime = intent.getStringExtra("reservationTime");
            // Called only after reservationSubmit, reservedCarInfo and reservationTime are read,
            // since buildReservationItems uses all three.
            adapter.setData(buildReservationItems());
        }
        // Logged for both origins, after the reservation branch's own event.
        TrackHelper.track("w", "schedule_detail_page", getPageId(), false);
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
     * Builds rows in display order: type 4 for the consultant, type 3 for the reserved car and
     * type 1 for the time. If nearby cars exist, a type 5 title follows, then one type 6 row per
     * car. For nearby cars 11 and 12 the builder holds "11_0,12_0,", and cutting the last comma
     * leaves carIds as "11_0,12_0", all not liked. With a null reservationSubmit it returns an
     * empty list and leaves clueId and carIds as they were.
     */
    private List<ScheduleDetailsItem> buildReservationItems() {
        List<ScheduleDetailsItem> items = new ArrayList<>();
        if(reservationSubmit!=null){
            //顾问信息
            ScheduleDetailsItem consultantItem = new ScheduleDetailsItem();
            consultantItem.setType(4);
            consultantItem.setClueId(reservationSubmit.getClueid());
            consultantItem.setHelperTag(reservationSubmit.getHelpers_tag());
            consultantItem.setHelperTel(reservationSubmit.getHelpers_tel());
            consultantItem.setHelperName(reservationSubmit.getHelpers_name());
            consultantItem.setHelperTitle(reservationSubmit.getHelpers_title());
            consultantItem.setHelperAvatar(reservationSubmit.getHelpers_userpic());
            consultantItem.setCarId(reservationSubmit.getCarId());
            items.add(consultantItem);
            //车源信息
            ScheduleDetailsItem storeItem = new ScheduleDetailsItem();
            storeItem.setType(3);
            storeItem.setCarInfo(reservedCarInfo);
            items.add(storeItem);
            //预约时间
            ScheduleDetailsItem timeItem = new ScheduleDetailsItem();
            timeItem.setType(1);
            timeItem.setReservationTime(reservationTime);
            items.add(timeItem);
            //附近车源列表
            if (reservationSubmit != null && reservationSubmit.getNear_car_list() != null && reservationSubmit.getNear_car_list().size() > 0) {
                ScheduleDetailsItem title = new ScheduleDetailsItem();
                title.setType(5);
                title.setTitle(reservationSubmit.getNear_car_list_title());
                items.add(title);
                StringBuilder builder = new StringBuilder();
                for (SearchViewListData car : reservationSubmit.getNear_car_list()) {
                    ScheduleDetailsItem item = new ScheduleDetailsItem();
                    item.setType(6);
                    item.setCarInfo(car);
                    items.add(item);
                    builder.append(car.getCarid() + "_" + 0);//_0 表示未喜欢
                    builder.append(",");
                }
                // Holds whenever at least one car was appended, since each car adds at least
                // "_0,".
                if (builder.toString().length() > 1) {
                    adapter.setLikeCarIds(builder.toString().substring(0, builder.length() - 1));//设置喜欢参数
                    carIds = builder.toString().substring(0, builder.length() - 1); //赋值
                }
            }
            clueId = reservationSubmit.getClueid();//设置线索id
            adapter.setClueId(reservationSubmit.getClueid());
        }
        return items;
    }

    private TextView scheduleStatusText;
    private ImageView scheduleOkIcon,backIcon,backSecondIcon;
    private String isEnded;
    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        normalScreenLayout = (RelativeLayout) findViewById(R.id.rl_normal_screen);
        containerLayout = (FrameLayout) findViewById(R.id.vgContainer);
        detailsRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.details_recyclerview);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        seeCarTimeIcon = (ImageView) findViewById(R.id.iv_see_car_time);
        seeCarCommitIcon = (ImageView) findViewById(R.id.iv_see_car_commit);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        scheduleOkIcon = (ImageView) findViewById(R.id.iv_scheduleok);
        scheduleStatusText = (TextView) findViewById(R.id.tv_schedulestr);
        backIcon.setOnClickListener(this);

        //预约成功
        orderSeeCarTimeText = (TextView) findViewById(R.id.tv_order_see_car_time);
        orderSeeCarSuccessText = (TextView) findViewById(R.id.tv_order_see_car_success);
        stateLayout = findViewById(R.id.include_order_see_car_state);
        seeCarTitleLayout = (RelativeLayout) findViewById(R.id.rl_see_car_title);
        stateLine1 = findViewById(R.id.v_order_see_car_state_line1);
        stateLine2 = findViewById(R.id.v_order_see_car_state_line2);
        backSecondIcon = (ImageView) findViewById(R.id.iv_back_second);
        backSecondIcon.setOnClickListener(this);
    }

    /**
     * The loader is built with origin and carInfo and not stored; presenter.start() needs
     * presenter to have been set through setPresenter before this line.
     */
    private void loadData() {
        //加载数据
        new ScheduleDetailsLoader(this, origin,carInfo);
        presenter.start();
    }

    private void initRecyclerView() {
        // Pull-to-refresh is turned off, so the widget acts only as a plain list.
        detailsRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        WrappedLinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//列表方向
        detailsRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        DefaultItemAnimator demoItemAnimator = new DefaultItemAnimator();
        // Disables the change animation for rows updated in place, while add, remove and move
        // animations stay on.
        demoItemAnimator.setSupportsChangeAnimations(false);
        detailsRecyclerView.getRefreshableView().setItemAnimator(demoItemAnimator);
        adapter = new SeeCarScheduleDetailsAdapter(this);
        adapter.setOnLikeClickListener(new SeeCarScheduleDetailsAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(String like, SearchViewListData car) {
                /**
                 * 更新喜欢状态：clueid 为线索id，
                 * carids 格式 carId_like,carId_like，like 为1表示喜欢，0表示不喜欢。
                 */
                TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
                params.put("clueid", clueId);
                // Set before the request is sent, so leaving the screen reports result 1 whether
                // or not the post succeeds.
                hasChanged = true;
                carIds = updateLikeStatus(carIds, car.getCarid(), like);
                if (!TextUtils.isEmpty(like) && like.equals("1")) {
                    // Only likes are tracked; rank is the 1-based position, so click position 2
                    // gives rank=3.
                    TrackHelper.track("c", "like_schedule_detail#rank=" + (car.getClickPosition() + 1) + "/carid=" + car.getCarid(), getPageId(), true);
                }
                params.put("carids", carIds);
                HttpSender.sendPost(Global.urlConfig.getUrl_car_reservation_likes_car(),
                        params, new BaseU2HttpCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(int statusCode, String result, String response) {
                                Log.d("tag", "result" + result);
                            }

                            @Override
                            public void onFailure(int statusCode, Exception e, String result, String response) {
                                Log.d("tag", "result" + result);
                            }

                        });
            }
        });
        //设置页面id
        adapter.setPageId(getPageId());
        detailsRecyclerView.getRefreshableView().setAdapter(adapter);

    }

    /**
     * 喜欢收藏字符串拼接，把 carId 对应条目的状态改为 status
     */
    private String updateLikeStatus(String like_cars, String carId, String status) {
        String relust = "";
        if (TextUtils.isEmpty(like_cars)) {
            return carId + "_" + status;
        } else {
            StringBuilder temp = new StringBuilder();
            boolean found = false;
            String[] carArray = like_cars.split(",");
            for (int index = 0, length = carArray.length; index < length; index++) {
                String[] temps = carArray[index].split("_");
                if (temps.length == 0 || temps.length <= 1) {
                    //忽略此次循环。
                    continue;
                }
                if (temps[0].equals(carId)) {
                    //车源id等于传来那个，就赋值为目标状态。
                    temp.append(carId + "_" + status);
                    found = true;
                } else {
                    temp.append(carArray[index]);
                }
                temp.append(",");
            }
            if (!found) {
                temp.append(carId + "_" + status + ",");
            }
            // temp always ends with a comma here, because an unmatched id is appended with one, so
            // removing the last character leaves a comma-separated list.
            relust = temp.toString().substring(0, temp.length() - 1);//去掉末尾的逗号
            return relust;
        }
    }

    private void initBottomBar() {
        // The helper's first argument is the bottom bar height plus the top button margin, both in
        // pixels.
        int topMarginHeight = getResources().getDimensionPixelSize(R.dimen.top_button_margin_bottom);
        int bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.store_details_activity_bottom_bar_height);
        bottomBarHelper = new LoadingDialog(bottomBarHeight + topMarginHeight,
                detailsRecyclerView.getRefreshableView(),
                containerLayout, getLayoutInflater());
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both back arrows behave alike: result 1 only after a like change, otherwise no result is
        // set before finishing.
        if (view.getId() == R.id.iv_back) {
            if (hasChanged) {
                setResult(1);
            }
            finish();
        }else if (view.getId() == R.id.iv_back_second){
            if (hasChanged) {
                setResult(1);
            }
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showScheduleItems(ArrayList<ScheduleDetailsItem> items) {
        // Hides the loading state before replacing the adapter data with the presenter's items.
        bottomBarHelper.dismissLoading();
        adapter.setData(items);
    }

    @Override
    public void showRetry() {
        // Only registers the listener; tapping retry repeats loadDetails with the carids of
        // carInfo, which only the schedule-list branch sets.
        bottomBarHelper.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.loadDetails(SeeCarScheduleDetailsActivity.this, carInfo.getCarids());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    private ScheduleDetailsContract.Presenter presenter;
    /**
     * 原始跳转来源
     */
    private String origin="";
    /**
     * 是否有过变动，
     */
    private boolean hasChanged = false;

    @Override
    public void setPresenter(ScheduleDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }
    /**
     * 记录喜欢或者不喜欢车源的信息，保存格式 1_1,2_1,3_1等
     */
    public String carIds;

    @Override
    public String getPageId() {
        // Only the reservation branch gets "u2_77"; every other origin, including the empty
        // default, gets "u2_76".
        if (origin.equals("OrderSeeCarActivity")){
            //确认预约进入的u2car
            return "u2_77";
        }
        return "u2_76";
    }

    private long resumeTimeMillis;
    @Override
    public void onResume() {
        if (instrumentation != null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Marks the start of the visit that onPause measures.
        resumeTimeMillis = System.currentTimeMillis();
        if (instrumentation != null){
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        // Reports whole seconds since the last onResume under an origin-specific event name;
        // 125400 ms gives time=125 through integer division.
        if (origin.equals("OrderSeeCarActivity")) {
            if (reservedCarInfo != null){
                reservedCarInfo.getCarid();
            }
            TrackHelper.track("q", "appoint_success_quit#time=" + (System.currentTimeMillis() - resumeTimeMillis) / 1000, getPageId(), false);
        }else {
            TrackHelper.track("q", "schedule_detail_quit#time=" + String.valueOf(((System.currentTimeMillis() - resumeTimeMillis) / 1000)), getPageId(), false);
        }
        if (instrumentation != null){
            instrumentation.onPauseAfter();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null){
            instrumentation.onDestroy();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and finishes the screen just like the back
        // arrows; other keys go to the superclass.
        boolean relust = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChanged) {
                setResult(1);
            }
            finish();
        } else {
            relust = super.onKeyDown(keyCode, event);
        }
        return relust;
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
        if (instrumentation != null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
