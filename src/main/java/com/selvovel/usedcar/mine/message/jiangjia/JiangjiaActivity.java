/*
 * Shows one car message list picked by the intent's type (price drop, sold, new, value picks or
 * awaiting review) and reports its clicks, page views and stay time to analytics. onCreate binds
 * the views, reads the type and sets up the title and adapter in setupContent, then asks
 * JiangjiaPresenter to load; types 1, 2, 3 and 5 first need a logged-in user. The presenter
 * answers through the PageView callbacks: onLoadStart, onDataLoaded, onEmptyData and onLoadError
 * switch the status page and fill the adapter. For type 4 the list is first filled from
 * MyMsgCacheDao. New server rows are then put in front of that same list and written back to the
 * cache.
 */
package com.selvovel.usedcar.mine.message.jiangjia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.mine.order.OrderAppriseActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.mine.message.MyMsgCacheDao;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ListUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.common.login.UserLoginActivity;
import com.selvovel.xinrouter.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lifecycle override below calls the instrumentation hooks around the superclass call, so
 * keep the before and after calls on either side of super when editing.
 */
@NBSInstrumented
public class JiangjiaActivity extends BaseActivity implements JiangjiaContract.PageView {

    private PullToRefreshRecyclerView recyclerView;
    private FrameLayout container;
    private FrameLayout defaultFrame;
    private Button manageButton;
    private Button moreButton;
    private ImageButton backButton;


    /**
     * Created in onCreate after setupContent. Every listener that calls it fires only after that.
     */
    private JiangjiaPresenter presenter;

    /**
     * Built in setupContent with the page type. Its data mixes head rows (itemType 1) with car
     * rows, so click positions index into that mixed list.
     */
    private JiangjiaAdapter adapter;

    /**
     * 页面类型 1=降价 2=已售 3=上新 4=超值 5=待评价*/
    private int type;
    private TextView titleView;
    /**
     * Set on each onResume and read in onPause to compute the stay time.
     */
    private long enterTime;
    /**
     * Only the value "wait_evaluate_push" changes the review click report, making its from field 2
     * instead of 1.
     */
    private String origin;
    private MyMsgCacheDao cacheDao;

    @Override
    public Object getPageContext() {
        return getHostActivity();
    }
    /**
     * Used only for type 4. It holds the cached rows, and prependCars returns this same instance
     * to the adapter, so each later load grows it at the front.
     */
    private List<CarObjBean> chaoList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiangjia);
        bindViews();
        cacheDao = new MyMsgCacheDao();
        setupContent();
        setListeners();
        setupStatusPages();
        // Created after setupContent because the branch below reads type, which setupContent sets.
        presenter = new JiangjiaPresenter(this, this);
        // Types 1, 2, 3 and 5 show status 12 instead of loading when no user is logged in. Type 4
        // and any other value load at once.
        if(type==3||type==1||type==2||type==5) {
            if (!LoginUtils.isLoggedIn()) {
                statusPage.setStatus(12);
            } else {
                presenter.loadData(type);
            }
        }else {
            presenter.loadData(type);
        }
        View decor =  findViewById(Window.ID_ANDROID_CONTENT);
        if(decor instanceof ContentFrameLayout){
            ((ContentFrameLayout)decor).b = instrumentation;
        }
        if (instrumentation != null) instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    private void setupStatusPages() {
        // The no-network button reloads and the empty-page button opens login; the listener below
        // tells them apart by view id.
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_msg, "您还没有登录哦", "登录后才可以查看相关消息", "马上登录");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View view, int status) {
                int i = view.getId();
                // Login is started with request code 1, and its result is handled in
                // onActivityResult.
                if (i == R.id.empty_reload) { //Jump to Login Page
                    Intent intent = new Intent(
                            JiangjiaActivity.this.getHostActivity(),
                            UserLoginActivity.class
                    );
                    intent.putExtra("login_title","登录");
                    intent.putExtra("login_from_activity", "JiangjiaActivity");
                    JiangjiaActivity.this.startActivityForResult(intent, 1);
                } else if (i == R.id.nonet_reload) {
                    presenter.loadData(type);
                }
            }
        });
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        manageButton = (Button) findViewById(R.id.btManage);
        container = (FrameLayout) findViewById(R.id.jiangjia_container);
        defaultFrame = (FrameLayout) findViewById(R.id.fldefault);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_jiangjia);
        moreButton = (Button) findViewById(R.id.btn_msg_more);
    }

    public void setupContent() {
        // Attached before onCreate makes any setStatus call.
        statusPage.attachTo(defaultFrame);
        Intent intent = getIntent();
        // Type defaults to 1 when the extra is missing. For values outside 1 to 5 the switch
        // leaves the title and the more button unchanged.
        type= intent.getIntExtra("type",1);
        origin = intent.getStringExtra("origin");
        adapter = new JiangjiaAdapter(this,type);
        switch (type){
            case 1:
                titleView.setText("降价通知");
                moreButton.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText("已售通知");
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText("更多车源");
                break;
            case 3:
                titleView.setText("上新通知");
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText("更多上新车源");
                break;
            case 4:
                titleView.setText("超值车辆推荐");
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText("更多超值车源");
                // Type 4 shows the cached rows right away, before the network load returns.
                List<CarObjBean> mChaoList = loadChaoList();
                adapter.setData(mChaoList);
                break;
            case 5:
                titleView.setText("待评价");
                moreButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        manageButton.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new JiangjiaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, CarObjBean item, CarObjBean head, int actionType) {
                // Action 5 opens the review screen only when a head row is passed. Every other
                // action opens car details.
                if (actionType == 5) {// 5: 评价操作
                    if (head != null) {
                        // 跳转到评价的页面
                        Intent appriseIntent = new Intent(JiangjiaActivity.this, OrderAppriseActivity.class);
                        appriseIntent.putExtra("origin", "jiang_jia");
                        appriseIntent.putExtra("car_pic", item.carimg);
                        appriseIntent.putExtra("carname", item.carname);
                        appriseIntent.putExtra("deal_price", item.deal_price);
                        // A financed car ("1") passes its down payment and monthly payment. Any
                        // other value passes the deposit instead.
                        if ("1".equals(item.is_financial)) {
                            appriseIntent.putExtra("down_payment", item.down_payment);
                            appriseIntent.putExtra("monthly_supply", item.monthly_supply);// 设置月供
                        } else {
                            appriseIntent.putExtra("deposit", item.deposit);// 设置定金
                        }
                        appriseIntent.putExtra("is_financial", item.is_financial);
                        appriseIntent.putExtra("carid", item.carid);
                        appriseIntent.putExtra("order_code", item.order_code);
                        appriseIntent.putExtra("plantform_id", item.plantform_id);
                        appriseIntent.putExtra("plantform", item.plantform);

                        appriseIntent.putExtra("evaluation_status", "2"); // 设置评价的状态
                        JiangjiaActivity.this.startActivity(appriseIntent);
                        // from is "2" when the page was opened with origin "wait_evaluate_push",
                        // otherwise "1".
                        String from = "wait_evaluate_push".equals(origin) ? "2":"1";
                        AnalyticsUtils.report("c","feedback_order#button=1/carid="+item.carid+
                                "/type="+item.zg_status+"/from="+from,getPageId(),true);
                    }
                } else {
                    openCarDetail(item,position);
                }
                // Marks the message read once. If the head's status is not "1", the server is told
                // (except for type 4), the local status becomes "1" so later clicks skip this
                // block, and the cached record is updated for every type.
                if (head != null) {
                    if (!TextUtils.equals("1", head.status)) {
                        if (type != 4) {//超值
                            presenter.updateReadStatus(head);
                        }
                        head.status = "1";
                        adapter.f();
                        cacheDao.updateChaozhiReadStatus(head);
                    }
                }

            }

        });
        // Only pull-down is enabled, and the pull-up handler does nothing.
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
              // Reloads the current type. The rows arrive through onDataLoaded.
              presenter.loadData(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.b(1);
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
    }

    private void openCarDetail(CarObjBean item, int position) {
        Intent carDetailIntent = new Intent(getHostActivity(), VehicleDetailsActivity.class);
        carDetailIntent.putExtra("car_id", item.carid);
        carDetailIntent.putExtra("position",position);
        carDetailIntent.putExtra("from_pid", getPageId());
        Bundle bundle = new Bundle();
        // Sends an empty is_recommend value and an empty extras bundle.
        carDetailIntent.putExtra("is_recommend", "");
        carDetailIntent.putExtras(bundle);
        this.startActivity(carDetailIntent);

        // Builds the shared report segment with a rank that skips head rows. Example: in [head,
        // car, car, head, car], position 4 gives rank 3, followed by carid, type, icon, label and
        // video.
        String basic = positionWithoutHeaders(position)+"/carid="+item.carid+
                "/type="+item.zg_status+
                "/icon="+item.is_yicheng_pay+
                "/label="+item.compare_price_state+
                "/video="+item.is_support_video;
        // Type 5 and any other value send no click report.
        switch (type) {
            case 1:
                AnalyticsUtils.report("c", "car_click_reduce_notice#" +
                        "rank="+ basic,getPageId(),false);
                break;
            case 2:// 已售
                // operation is 1 when car_status is "-1", else 2 when source_tag is "1", else
                // empty.
                AnalyticsUtils.report("c", "car_click_sold_notice#" + "rank="+basic+"/operation="+
                        ("-1".equals(item.car_status)?"1":("1".equals(item.source_tag)?"2":"")),getPageId(),false);
                break;
            case 3:// 上新
                AnalyticsUtils.report("c", "car_click_new_notice#"+
                        "rank="+ basic,getPageId(),false);
                break;
            case 4:// 超值
                AnalyticsUtils.report("c", "car_click_overflow_notice#" +
                        "rank="+basic ,getPageId(),false);
                break;
            default:
                break;
        }
    }

    private void setListeners() {
        /**
         * 点击监听属性~~
         */
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.imgBtBack) {
            // When the page was opened with isFromPush, it also starts the main route with a
            // slide-in animation before finishing.
            if (getIntent().getBooleanExtra("isFromPush", false)) {
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
            }
            finish();
        } else if (i == R.id.btn_msg_more) {
            // The more button is shown only for types 2, 3 and 4. Each sends its own broadcast
            // action before going to the main route.
            if (type == 3) {
                broadcastAndGoHome("isshangxin",v);
                AnalyticsUtils.report("c", "car_more_new_notice",getPageId(),true);
            } else if (type == 2) {
                broadcastAndGoHome("gomarket",v);
                AnalyticsUtils.report("c", "car_more_sold_notice",getPageId(),true);
            } else if (type == 4) {
                broadcastAndGoHome("ischaozhi",v);
                AnalyticsUtils.report("c", "car_more_overflow_notice",getPageId(),true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void broadcastAndGoHome(final String action, View v) {
        Intent broadCast = new Intent(action);
        // Sent as an ordered broadcast with no receiver permission. The navigation is posted on
        // the view's queue, so it runs at least 50 ms later, after onClick returns.
        sendOrderedBroadcast(broadCast, null);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
            }
        }, 50);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) instrumentation.onResumeBefore();
        super.onResume();
        // Reset on every resume, so the quit report covers only the latest visible span. Type 5
        // sends no page view.
        enterTime = System.currentTimeMillis();
        switch (type) {
            case 1:
                AnalyticsUtils.report("w","reduce_notice_page",getPageId(),false);
                break;
            case 2:
                AnalyticsUtils.report("w","sold_notice_page",getPageId(),false);
                break;
            case 3:
                AnalyticsUtils.report("w","new_notice_page",getPageId(),false);
                break;
            case 4:
                AnalyticsUtils.report("w","overflow_notice_page",getPageId(),false);
                break;
        }

        if (instrumentation != null) instrumentation.onResumeAfter();

    }

    @Override
    protected void onPause() {
        if (instrumentation != null) instrumentation.onPauseBefore();
        super.onPause();
        switch (type) {
            case 1:
                // The cast applies before the division, so 12,500 ms gives 12 seconds.
                AnalyticsUtils.report("q","reduce_notice_quit#time="+((int) (System.currentTimeMillis()-enterTime)/1000),getPageId(),false);
                break;
            case 2:// 已售
                AnalyticsUtils.report("q", "sold_notice_quit#time="+ ((int) (System.currentTimeMillis()-enterTime)/1000),getPageId(),false);
                break;
            case 3:// 上新
                AnalyticsUtils.report("q", "new_notice_quit#time=" + ((int) (System.currentTimeMillis()-enterTime)/1000),getPageId(),false);
                break;
            case 4:// 超值
                AnalyticsUtils.report("q", "overflow_notice_quit#time="+ ((int) (System.currentTimeMillis()-enterTime)/1000),getPageId(),false);
                break;
            default:
                break;
        }
        if (instrumentation != null) instrumentation.onPauseAfter();


    }

    @Override
    public void onDataLoaded(MessageDetailBean item) {
        // Each type reads its own response list and tags its head rows with message_type codes "4"
        // to "8".
        recyclerView.j();
        switch (type) {
            case 1:
                adapter.setData(buildCarItems(item.diff_list,"4"));
                break;
            case 2:
                adapter.setData(buildCarItems(item.sold_list,"5"));
                break;
            case 3:
                adapter.setData(buildCarItems(item.addnew_list,"6"));
                break;
            case 4:
                // New value-page cars go in front of the cached list, and only they are written
                // to the cache. Rows the list already holds are not added again.
                List<CarObjBean> newCars = buildCarItems(item.super_value_list,"7");
                // prependCars removes already-held rows from newCars in place, so saveChaoList
                // below saves only rows that were not already in the list.
                List<CarObjBean> orderedSumList = prependCars(newCars);
                adapter.setData(orderedSumList);
                saveChaoList(newCars);
                break;
            case 5:
                adapter.setData(buildCarItems(item.evaluate_list,"8"));
                break;
            default:
                break;
        }
    }

    private void saveChaoList(List<CarObjBean> cars) {
        if(cars==null) return;
        // Saves from the last row to the first.
        int siChao = cars.size()-1;
        for(int i=siChao;i>=0;i--){
            CarObjBean chaoBean = cars.get(i);
            cacheDao.saveChao(chaoBean);
        }
    }


    /**
     * This mutates chaoList and returns it, so the adapter and the cache share one list instance.
     * Rows chaoList already holds (same message, car and date) are first taken out of mbeans.
     */
    private List<CarObjBean> prependCars(List<CarObjBean> mbeans) {
        // chaoList is still null when the page type is not 4 or the cache returned null.
        if(chaoList==null){
            chaoList = new ArrayList<>();
        }
        // The inner loop counts down so each removal leaves the indices not yet checked in place.
        // Head rows carry the message_id and date too, so they are matched the same way.
        for(CarObjBean held : chaoList)
            for(int i=mbeans.size()-1;i>=0;i--)
                if(TextUtils.equals(held.message_id,mbeans.get(i).message_id)&&TextUtils.equals(held.carid,mbeans.get(i).carid)&&TextUtils.equals(held.date,mbeans.get(i).date))
                    mbeans.remove(i);
        // New rows go in at index 0 and keep their server order.
        chaoList.addAll(0,mbeans);
        return chaoList;
    }

    private List<CarObjBean> loadChaoList() {
        // Replaces chaoList with the cached list. A null result leaves chaoList null, and
        // setupContent passes that null to the adapter.
        chaoList = cacheDao.getChaoAlong30Days();
        if(chaoList==null)return null;
        return chaoList;
    }

    /**
     * 把消息块转换为列表数据，每个有车源的消息块前加一个头部项
     * @param msgblocks 消息块列表
     * @param message_type 消息类型
     * @return 列表数据
     */
    private List<CarObjBean> buildCarItems(List<MessageDetailBean.MsgBlockBean> msgblocks, String message_type) {
        List<CarObjBean> itemList = new ArrayList<>();
        // msgblocks must not be null. Each block adds a head and its cars when it has cars, then
        // its recommended cars with no head. Example: 2 cars and 1 recommended car give head, car,
        // car, recommended.
        for (MessageDetailBean.MsgBlockBean msgblock : msgblocks) {
            if (sizeOf(msgblock.car_list) > 0) {
                CarObjBean headItem = new CarObjBean();//just for head
                headItem.itemType = 1;
                headItem.title = msgblock.title;
                headItem.date = msgblock.date;
                headItem.desc = msgblock.desc;
                headItem.message_type = message_type;
                // Type 4 heads always start unread ("0") and ignore the server status. Their read
                // state is kept through the cache instead.
                if (type == 4) {
                    headItem.status = "0";
                } else {
                    headItem.status = msgblock.status;
                }
                headItem.message_id = msgblock.message_id;
                itemList.add(headItem);
                // 车源条目使用所在消息块的日期
                for (CarObjBean car : msgblock.car_list) {
                    // Overwriting each car's date lets prependCars match repeat rows by message,
                    // car and date.
                    car.date = msgblock.date;
                }
                itemList.addAll(msgblock.car_list);
            }
            if (msgblock.recommended_list != null && sizeOf(msgblock.recommended_list.car_list) > 0) {
                //将推荐车中的第一辆车的 recom_title 设置为推荐列表的 desc
                msgblock.recommended_list.car_list.get(0).recom_title = msgblock.recommended_list.desc;
                itemList.addAll(msgblock.recommended_list.car_list);
            }
        }


        return itemList;
    }


    @Override
    public void onLoadStart() {
        // When type 4 already has cached rows, the list stays visible and no loading page is
        // shown.
        if(type==4&&ListUtils.size(chaoList)>0)return;//超值页已有缓存数据时不显示加载页
        statusPage.setIsShowContentViewInLoadingValue(true);
        statusPage.setStatus(10);
    }

    @Override
    public void onEmptyData() {
        recyclerView.j();
        // Status 11 is shown for an empty result on every type.
        statusPage.setStatus(11);
    }

    @Override
    public void onLoadError(String message) {
        recyclerView.j();
        // recyclerView.j() runs before this guard, so it is still called when type 4 keeps its
        // cached rows.
        if(type==4&&ListUtils.size(chaoList)>0)return;//超值页已有缓存数据时不显示错误页
        statusPage.setStatus(14);
    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result triggers this.
        if (resultCode == RESULT_OK) {
            // After a successful login the status page is set to status 11, and then the list is
            // reloaded so the loading state replaces it.
            statusPage.setStatus(11);
            presenter.loadData(type);
        }
    }

    @Override
    public void setListCallback(JiangjiaContract.ListCallback callback) {

    }

    public BaseActivity getHostActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) instrumentation.onDestroy();
    }


    // 去掉头部项后的车源排名
    private int positionWithoutHeaders(int position) {
        // Counts the head rows before the position, starting at -1, which gives a 1-based rank
        // among non-head rows. Example: in [head, car, …], position 1 sees one head, so out is 0
        // and the result is 1.
        int out = -1;
        List<CarObjBean> mlist = adapter.getData();
        for (int i = 0; i < position; i++) {
            if (mlist.get(i).itemType == 1) {
                out++;
            }
        }
        return position - out;
    }

    private int sizeOf(List<? extends Object> list) {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBackPressed() {
        // Same as the back button: a page opened from a push also starts the main route before
        // closing.
        if (getIntent().getBooleanExtra("isFromPush", false)) {
            new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0).h();
        }
        super.onBackPressed();
    }

    /**
     *  根据页面类型返回统计页面id
     * @return
     */
    @Override
    public String getPageId() {
        // Maps types 1 to 5 to page ids and returns "" for any other type. getStatPageId and every
        // analytics report here use this value.
        if (type == 4) {
            return "u2_84";
        } else if (type == 2) {
            return "u2_82";
        } else if (type == 3) {
            return "u2_83";
        } else if( type==5){
            return "u2_146";
        }else if(type==1){
            return "u2_81";
        }
        return "";
    }

    @Override
    public String getStatPageId() {
        return getPageId();
    }



    /**
     * Set at declaration, so it exists before onCreate runs. The lifecycle methods still
     * null-check it before each call.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                getClass().getName());
        if (instrumentation != null) instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation != null) instrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Every launch through this overload, including the login request, is passed to
        // instrumentation before it starts.
        if (instrumentation != null) instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
