/*
 * Shows one kind of car-message list, chosen by the intent's "type" extra (1 to 5), each kind with
 * its own title, data list, page id and analytics events. onCreate wires the views and status
 * layout, then either shows the login prompt or asks JiangjiaPresenter for data. The presenter
 * answers through requestStart, onRequestSuccess, requestFinish and requestFail. parseResult
 * flattens server blocks into header rows (itemType 1), each followed by its car rows, for
 * JiangjiaAdapter. Type 4 also keeps a local cache: MyTask reads it into listdb on a background
 * thread, and new server rows are merged in front and written back through MyMsgBeanDaoHelper.
 */
package com.hyphenate.easeui.message.jiangjia;

import com.hyphenate.easeui.R;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.mine.message.jiangjia.CarObjBean;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

public class JiangjiaActivity extends BaseActivity implements JiangjiaContract.View{
    public static final String TAG = "JiangjiaActivit2";
    public TopBarLayout mTop_bar;
    public FrameLayout contaienr;
    public FrameLayout flDefault;
    public TextView mTv_title;
    public JiangjiaAdapter mAdapter;
    public PullToRefreshRecyclerView ptrListView;
    public JiangjiaPresenter presenter;
    /**
     * Set from the "type" extra in initUI, default 1. Any value outside 1–5 leaves the title
     * unset, makes getPid return an empty string and sends no click, resume or quit events.
     */
    public int type;
    public Button btn_more;
    /**
     * "origin" extra; it is only compared with "wait_evaluate_push" when the type 5 click event is
     * built.
     */
    public String mOrigin; 
    /**
     * Set on each onResume; onPause subtracts it to report how long the page was shown, in
     * seconds.
     */
    public long lastInTime;
    public MyMsgBeanDaoHelper msgCacheDao;
    /**
     * Type 4 only. Starts as the rows readDb loads from the cache, then becomes the list that
     * merge grows and hands to the adapter. Stays null until readDb or merge assigns it.
     */
    public List<CarObjBean> listdb;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xin_main_activity_jiangjia);
        findView();
        // Must exist before initUI, because for type 4 initUI starts MyTask, whose readDb calls
        // this helper on a background thread.
        msgCacheDao = new MyMsgBeanDaoHelper();
        initUI();
        setOnClickListener();
        initDefaultView();
        presenter = new JiangjiaPresenter(this, this);
        // initUI has to run first because it reads type from the intent. Types 1, 2, 3 and 5 show
        // the EMPTY status, which is set up as the login prompt, when nobody is logged in; type 4
        // and unknown types request right away.
        if ((type == 3 || type == 1 || type == 2 || type == 5) && !UserUtils.isLogin()) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        } else {
            presenter.request(type);
        }
    }

    private void initDefaultView() {
        setNonetView(R.drawable.my_car_icon_no_wifi_normal,
                "网络开小差了", "别紧张，试试看刷新页面",
                "刷新");
        // The EMPTY status serves as the login prompt here, so its button (empty_reload) starts a
        // login instead of reloading.
        setEmptyView(R.drawable.message_icon_default_white_button_normal, "您还没有登录哦",
                "登录后才可以查看相关消息", "马上登录");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                switch (view.getId()){
                    case R.id.nonet_reload:
                        presenter.request(type);
                        break;
                    case R.id.empty_reload:
                        Bundle extras = new Bundle();
                        extras.putString("login_from_activity", "JiangjiaActivity");
                        extras.putString("login_from_ss", getPid());
                        // The runnable passed here requests the list and switches the status
                        // layout to the content view in place of the prompt.
                        UserUtils.loginAndRun(getThis(), extras, new Runnable() {
                            @Override
                            public void run() {
                                presenter.request(type);
                                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                            }
                        });
                        break;
                }
            }
        });
    }



    private void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        contaienr = findViewById(R.id.container);
        flDefault = findViewById(R.id.fl_default);
        ptrListView = (PullToRefreshRecyclerView) findViewById(R.id.ptrs_recyclerview);
        btn_more = (Button) findViewById(R.id.btn_more);
    }

    @Override
    public void initUI() {
        mTv_title = mTop_bar.getCommonSimpleTopBar().setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                // When the page was opened from a push, the main screen is started before this
                // activity finishes; onBackPressed does the same.
                if (getIntent().getBooleanExtra("isFromPush", false)) {
                    DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
                    request.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
                    request.start();
                }
                finish();
            }
        }).getTitleTextView();
        mStatusLayout.addArbitraryViewToStatusView(flDefault);
        // type must be read before the adapter is built and before the switch below, which depend
        // on it.
        type = getIntent().getIntExtra("type", 1);
        mOrigin = getIntent().getStringExtra("origin");
        mAdapter = new JiangjiaAdapter(this,type);
        switch (type) {
            case 1:
                mTv_title.setText("降价通知");
                btn_more.setVisibility(View.GONE);
                //pid:u2_81
                break;
            case 2:
                mTv_title.setText("已售通知");
                btn_more.setVisibility(View.VISIBLE);
                btn_more.setText("更多车源");

                //pid:u2_82
                break;
            case 3:
                mTv_title.setText("上新通知");
                btn_more.setVisibility(View.VISIBLE);
                btn_more.setText("更多上新车源");

                //pid:u2_83
                break;
            case 4:
                mTv_title.setText("超值车辆推荐");
                btn_more.setVisibility(View.VISIBLE);
                btn_more.setText("更多超值车源");

                //pid:u2_84
                // 获取本地数据库里以缓存的消息
                MyTask myTask = new MyTask(JiangjiaActivity.this);
                myTask.executeOnExecutor(AppExecutors.getInstance().networkIO());
                break;
            case 5:
                mTv_title.setText("待评价");
                btn_more.setVisibility(View.GONE);
                //pid:u2_146
                break;
        }
        mAdapter.setmClickListener(new JiangjiaAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, CarObjBean bean,CarObjBean titleObj, int type) {
                if (type != 5) {
                    toVehicleDetailsActivity(bean, position);
                }else{
                    if (titleObj == null) return;
                    
                    Intent intent = new Intent();
                    intent.putExtra("origin","jiang_jia");
                    intent.putExtra("car_pic", bean.carimg);
                    intent.putExtra("carname", bean.carname);
                    intent.putExtra("deal_price", bean.deal_price);
                    intent.putExtra("down_payment",  bean.down_payment);
                    intent.putExtra("carid",  bean.carid);
                    intent.putExtra("order_code", bean.order_code);
                    intent.putExtra("order_id", bean.order_id);
                    intent.putExtra("plantform_id", bean.plantform_id);
                    intent.putExtra("plantform",bean.plantform);
                    intent.putExtra("monthly_supply", bean.monthly_supply);
                    intent.putExtra("is_financial", bean.is_financial);
                    intent.putExtra("deposit", bean.deposit);
                    intent.putExtra("evaluation_status","2");
                    XRouterUtil xRouterUtil = XRouterUtil.factory(getThis(), XRouterConstant.getUri("mineOrderAppriseNew", "/mineOrderAppriseNew"), intent);
                    xRouterUtil.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
                    xRouterUtil.start();

                    // 点击埋点
                    String c_action_from;
                    // Click event source is "2" only when the page was opened with origin
                    // "wait_evaluate_push", otherwise "1".
                    if (!"wait_evaluate_push".equals(mOrigin)) {
                        c_action_from = "1";
                    } else {
                        c_action_from = "2";
                    }
                    SSEventUtils.sendGetOnEventUxinUrl("c", "feedback_order#button=1" + "/carid=" + bean.carid + "/type=" + bean.zg_status+ "/from=" + c_action_from, getPid());
                }
                // titleObj is the block header. A click marks it read once; later clicks skip this
                // because status is already "1".
                if (titleObj != null && !TextUtils.equals("1", titleObj.status)) {
                    // Type 4 headers are marked read only locally: the presenter is not called,
                    // but the status change is still written to the cache below.
                    if (JiangjiaActivity.this.type != 4)
                        presenter.setStatus(titleObj);
                    titleObj.status = "1";
                    mAdapter.notifyDataSetChanged();
                    msgCacheDao.updateChaozhiReadStatus(titleObj);
                }
            }
        });
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is empty.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 下拉刷新请求
                presenter.request(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {}
        });
        // 设置布局管理器
        LinearLayoutManager manager = new WrappedLinearLayoutManager(this);
        ptrListView.getRefreshableView().setLayoutManager(manager);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ptrListView.getRefreshableView().setAdapter(mAdapter);
        //设置增加或删除条目的动画
        ptrListView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Opens car details for rows of types 1–4, then sends a click event whose name depends on
     * type. Type 5 never reaches this method.
     */
    private void toVehicleDetailsActivity( CarObjBean bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("car_id", bean.carid); //carid
        intent.putExtra("position", position);
        intent.putExtra("from_pid", getPid());
        Bundle bundle = new Bundle();
        intent.putExtra("is_recommend", "");
        intent.putExtras(bundle); //车详情入口
        XRouterUtil xRouterUtil;
        xRouterUtil = XRouterUtil.factory(this, XRouterConstant.getUri("carDetail", "/carDetail"), intent);
        xRouterUtil.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
        xRouterUtil.start();

        String operation;
        // 跳转埋点
        String from = getRank(position) + "/carid=" + bean.carid + "/type=" + bean.zg_status + "/icon=" + bean.is_yicheng_pay +
                "/label=" + bean.compare_price_state + "/video=" + bean.is_support_video;
        switch (type) {
            case 1:
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_reduce_notice#rank="+from, getPid());
                break;
            case 2:
                // For sold notices, operation is "1" when car_status is "-1", otherwise "2" when
                // source_tag is "1", otherwise empty.
                if ("-1".equals(bean.car_status)) {
                    operation = "1";
                } else if ("1".equals(bean.source_tag)) {
                    operation = "2";
                } else {
                    operation = "";
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_sold_notice#rank="+from + "/operation="+ operation, getPid());
                break;
            case 3:
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_new_notice#rank="+from, getPid());
                break;
            case 4:
                SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_overflow_notice#rank="+from, getPid());
                break;
        }
    }

    private void setOnClickListener() {
        btn_more.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                // btn_more is only visible for types 2, 3 and 4. All three open the main screen
                // with push_to_main set and differ only in the event name.
                if (type == 3) {
                    DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
                    request.putExtra("push_to_main", true);
                    request.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
                    request.start();
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_more_new_notice", getPid());
                } else if (type == 2) {
                    DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
                    request.putExtra("push_to_main", true);
                    request.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
                    request.start();
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_more_sold_notice", getPid());
                } else if (type == 4) {
                    DefaultUriRequest request = new DefaultUriRequest(this, XRouterConstant.getUri("main", "/main"));
                    request.putExtra("push_to_main", true);
                    request.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
                    request.start();
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_more_overflow_notice", getPid());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taken on every resume, so the quit time reported in onPause covers only the latest
        // visible stretch.
        lastInTime = System.currentTimeMillis();
        if(type == 4) {
            SSEventUtils.sendGetOnEventUxinUrl("w", "overflow_notice_page", getPid());
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // 退出埋点 q --退出消息页
        switch(type) {
            case 1:
                // The cast applies before the division. Elapsed milliseconds become an int, then
                // integer division by 1000 drops the remainder, e.g. 65432 ms reports time=65.
                // Type 5 sends no quit event.
                SSEventUtils.sendGetOnEventUxinUrl("q", "reduce_notice_quit#time=" + (int) (System.currentTimeMillis() - lastInTime) / 1000, getPid());
                break;
            case 2:
                SSEventUtils.sendGetOnEventUxinUrl("q", "sold_notice_quit#time=" + (int) (System.currentTimeMillis() - lastInTime) / 1000, getPid());
                break;
            case 3:
                SSEventUtils.sendGetOnEventUxinUrl("q", "new_notice_quit#time=" + (int) (System.currentTimeMillis() - lastInTime) / 1000, getPid());
                break;
            case 4:
                SSEventUtils.sendGetOnEventUxinUrl("q", "overflow_notice_quit#time=" + (int) (System.currentTimeMillis() - lastInTime) / 1000, getPid());
                break;
        }
    }

    @Override
    public void onRequestSuccess(MessageDetailBean bean) {
            ptrListView.onRefreshComplete();
            // Each type takes its own list from the bean and tags its header rows with
            // message_type "4" to "8" in order.
            switch (type) {
                case 1:
                    mAdapter.setData(parseResult(bean.diff_list,"4"));
                    break;
                case 2:
                    mAdapter.setData(parseResult(bean.sold_list,"5"));
                    break;
                case 3:
                    mAdapter.setData(parseResult(bean.addnew_list,"6"));
                    break;
                case 4:
                    // For type 4, new rows go in front of the cached rows and only they are written
                    // to the cache.
                    List<CarObjBean> newDatas = parseResult(bean.super_value_list, "7");
                    // merge removes rows already held in listdb from newDatas in place, so
                    // saveMergedDatas writes only rows that were not shown before.
                    List<CarObjBean> mergedDatas = merge(newDatas);
                    mAdapter.setData(mergedDatas);
                    saveMergedDatas(newDatas);
                    break;
                case 5:
                    mAdapter.setData(parseResult(bean.evaluate_list,"8"));
                    break;
            }
    }

    /**
     * Writes rows to the cache from last to first; a null list writes nothing.
     */
    private void saveMergedDatas(List<CarObjBean> datas) {
        if (datas == null) 
            return;
        for (int i = datas.size()-1; i >= 0; i--) {
            msgCacheDao.saveChao(datas.get(i));
        }

    }

    private int millis2DayId(String millis) {
        return (int) (Long.valueOf(millis) / 24 / 60 / 60);
    }

    /**
     * 新数据插入头部；列表里已有的行（同一消息、车源和日期）从新数据中去掉，不再重复插入
     */
    private List<CarObjBean> merge(List<CarObjBean> list) {
        if (listdb == null) 
            listdb = new ArrayList<>();
        // The incoming list is walked backwards so that a removal does not shift indices still to
        // be visited. parseResult never sets carid on header rows, so those rows match on
        // message_id and date. E.g. cached [A, B] and new [C, A] leave new as [C] and listdb as
        // [C, A, B].
        for (CarObjBean held : listdb)
            for (int i = list.size() - 1; i >= 0; i--)
                if (TextUtils.equals(held.message_id, list.get(i).message_id) && TextUtils.equals(held.carid, list.get(i).carid) && TextUtils.equals(held.date, list.get(i).date))
                    list.remove(i);
        // Returns listdb itself rather than a new list, so each later merge builds on the rows
        // already shown.
        listdb.addAll(0, list);
        return listdb;
    }
    
    private List<CarObjBean> readDb() {
        // Runs on MyTask's background thread and replaces listdb with the rows the cache returns.
        listdb = msgCacheDao.getChaoAlong30Days();
        if (listdb == null) 
            return null;
        
        return listdb;
    }

    /**
     * Holds the activity through a WeakReference so the pending read does not keep a finished
     * activity reachable. If the activity is gone, nothing is read and nothing is shown.
     */
    public static class MyTask extends AsyncTask<Void, Void, List<CarObjBean>> {

        public WeakReference<JiangjiaActivity> mJiangjiaActivity;

        public MyTask(JiangjiaActivity jiangjiaActivity) {
            mJiangjiaActivity = new WeakReference<>(jiangjiaActivity);
        }

        @Override
        public List<CarObjBean> doInBackground(Void... voids) {
            JiangjiaActivity jiangjiaActivity = mJiangjiaActivity.get();
            if (jiangjiaActivity != null)
                return jiangjiaActivity.readDb();
            return null;
        }


        @Override
        public void onPostExecute(List<CarObjBean> carObjBeans) {
            JiangjiaActivity jiangjia = mJiangjiaActivity.get();
            if (jiangjia == null) {
                return;
            }
            // Runs on the main thread and shows the cached rows, or whatever readDb returned,
            // before any server data arrives.
            jiangjia.mAdapter.setData(carObjBeans);
        }
    }

    /**
     * Each block with cars yields a header row (itemType 1) carrying the block's title, date,
     * desc, message_id and the given message_type, followed by its cars. The parameter type is
     * that message_type string, while this.type is the page type.
     */
    private List<CarObjBean> parseResult(List<MessageDetailBean.MsgBlockBean> list,String type) {
        List<CarObjBean> detailBeanList = new ArrayList<>();
        
        for (MessageDetailBean.MsgBlockBean item : list) {
            if (listSize(item.car_list) <= 0) {
            } else {
                CarObjBean carObjBean = new CarObjBean();
                carObjBean.itemType = 1;
                carObjBean.title = item.title;
                carObjBean.date = item.date;
                carObjBean.desc = item.desc;
                carObjBean.message_type = type;
                // Type 4 headers always start unread ("0") and ignore the server status; their
                // read state is then kept through msgCacheDao.
                if (this.type == 4) {
                    carObjBean.status = "0";
                } else {
                    carObjBean.status = item.status;
                }
                carObjBean.message_id = item.message_id;
                detailBeanList.add(carObjBean);
                for (CarObjBean bean : item.car_list) {
                    // Each car gets its block's date so that merge can tell the same car in
                    // different blocks apart.
                    bean.date = item.date;
                }
                detailBeanList.addAll(item.car_list);
            }

            // Recommended cars are appended even when the block's own car_list is empty. Only the
            // first one gets recom_title, which the adapter can show as a heading for the group.
            if (item.recommended_list != null && listSize(item.recommended_list.car_list) > 0) {
                CarObjBean carObjBean = item.recommended_list.car_list.get(0);
                carObjBean.recom_title = item.recommended_list.desc;
                detailBeanList.addAll(item.recommended_list.car_list);
            }
        }
            
        
        return detailBeanList;
    }

    @Override
    public void requestStart() {
        // For type 4, the loading view is skipped once cached rows exist, so they stay visible
        // during the request.
        if (type != 4 || StringUtils.listSize(listdb) <= 0) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void requestFinish() {
        ptrListView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void requestFail(String msg) {
        ptrListView.onRefreshComplete();
        // Same rule as requestStart: a type 4 page that already has cached rows keeps them instead
        // of showing the no-network view.
        if (type != 4 || StringUtils.listSize(listdb) <= 0)
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void setPresenter(JiangjiaContract.Presenter presenter) {
    }

    @Override
    public void showToast(String text) {
    }
    
    // 排除label外的index 作为rank
    private int getRank(int position) {
        // Subtracts the header rows before position to get a car-only rank. labelIndex starts at
        // -1, so with a header first the rank is 1-based. E.g. rows [H, c, c, H, c] at position 4:
        // headers at 0 and 3 make labelIndex 1, giving rank 3.
        List<CarObjBean> carObjList = mAdapter.getCarObjList();
        int labelIndex = -1;
        for (int i = 0; i < position; i++) {
            CarObjBean carObj = carObjList.get(i);
            if (carObj.itemType == 1)
                labelIndex += 1;
        }
        return position - labelIndex;
    }
    
    private int listSize(List<?> list) {
        // Treats a null list as empty so parseResult can test blocks without separate null checks.
        if (list == null) 
            return 0;
        
        return list.size();
    }


    @Override
    public void onBackPressed() {
        // Mirrors the top bar's back button: a page opened from a push starts the main screen
        // before closing.
        if (getIntent().getBooleanExtra("isFromPush", false)) {
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main", "/main"));
            request.overridePendingTransition(R.anim.activity_in_none, R.anim.activity_out_right_to_left);
            request.start();
        }
        super.onBackPressed();
        
    }

    @Override
    public String getPid() {
        // Page id used in every event sent from this page; an unknown type gives an empty string.
        switch (type){
            case 1 : return "u2_81";
            case 2 : return "u2_82";
            case 3 : return "u2_83";
            case 4 : return "u2_84";
            case 5 : return "u2_146";
            default: break;
        }
        return "";
    }

    @Override
    public String getPidByClassName() {
        return getPid();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
