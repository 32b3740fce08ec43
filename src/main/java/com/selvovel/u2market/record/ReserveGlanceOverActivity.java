/*
 * Shows the locally recorded browsing history as a pull-to-refresh list with swipe-to-delete, and
 * lets the user pick cars for comparison. onCreate wires the views, listeners and list. Each
 * onResume calls loadData, which reads request parameters from the seen-cars DAO on a disk thread.
 * Back on the main thread it either shows the empty page or asks the presenter to fetch the car
 * details. The presenter answers through showLoading, showCarList, showContent or showError. The
 * Boolean tag on rightButton holds the compare-mode flag and compareList holds the selected cars;
 * the click handlers and the add/remove methods keep these, the per-item flags and the compare
 * button in step.
 */
package com.selvovel.u2market.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.usedcar.R;
import com.selvovel.u2market.chatcarhistory.ChatHistoryListAdapter;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.dao.impl.MOrderDAOImpl;
import com.selvovel.commonmodules.dao.impl.MRemovedOrderDAOImpl;
import com.selvovel.commonmodules.dao.impl.MSeenDAOImpl;
import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.UserDataSyncUtils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史列表,支持左滑删除和车辆对比
 */
@NBSInstrumented
public class ReserveGlanceOverActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ReserveGlanceOverContract.View {


    private ChatHistoryListAdapter adapter;
    private SBListView listView;
    /**
     * Last list delivered by showCarList; onItemClick indexes it with position - 1, and the
     * compare toggle and removeFromCompare walk it to reset selection flags.
     */
    private ArrayList<SearchViewListData> carList;
    /**
     * Set to the seen-cars DAO in initSource; the instanceof checks on it choose the page id and
     * whether compare-mode handling runs in showCarList and onDismiss.
     */
    private LocalVehicleListDAO dataSource;
    private TextView titleView;
    private ViewGroup container;
    /**
     * Taken from the "origin" intent extra; passed to the presenter with each request and used by
     * getPageName to pick the page name.
     */
    private String origin;
    private ImageButton backButton;
    private ReserveGlanceOverContract.Presenter presenter;
    private HttpRequestHelper dataManager;
    private TextView rightButton;
    private TextView compareButton;

    public Object getHostObject() {
        return getHostActivity();
    }

    /**
     * Lifecycle hooks are forwarded to this object around each super call, and onCreate also hands
     * it to the root content view.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();
    private final MOrderDAOImpl mOrderDAO = MOrderDAOImpl.getInstance();
    private final MRemovedOrderDAOImpl mRemovedOrderDAO = MRemovedOrderDAOImpl.getInstance();
    private final MSeenDAOImpl mSeenDAO = MSeenDAOImpl.getInstance();

    /**
     * Cars picked for comparison, capped at 8 by addToCompare; null entries are tolerated and
     * skipped by getCompareCount and the id builder in onClick.
     */
    private ArrayList<SearchViewListData> compareList=null;
    private String isOrHome = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is timed; exitMethod at the
        // end closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        if(instrumentation!=null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_car_list);
        // initViews must run before setListeners and initList, because both dereference the views
        // it looks up.
        initViews();
        setListeners();
        initList();
        /*
         * 把埋点工具交给 Activity 的 ContentView
         */
        View parent = findViewById(android.R.id.content);
        // Only a root content view of that custom frame layout type receives the instrumentation;
        // any other root is left untouched.
        if (parent instanceof ContentFrameLayout) {
            ((ContentFrameLayout) parent).instrumentation = instrumentation;
        }

        if(instrumentation!=null){
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void initViews(){
        backButton=(ImageButton)findViewById(R.id.imgBtBack);
        titleView=(TextView)findViewById(R.id.tvTitle);
        listView=(SBListView)findViewById(R.id.sbListUserCar);
        container=(ViewGroup)findViewById(R.id.vgContainer);
    }

    private void setListeners(){
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void initList(){

        rightButton = (TextView)findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        // Tag false means compare mode is off; onClick and showCarList cast this tag to Boolean,
        // so it must be set before the first load.
        rightButton.setTag(false);
        compareButton = (TextView)findViewById(R.id.tvCompare);
        compareButton.setOnClickListener(this);

        compareList = new ArrayList<>();

        // Registers the list container with the status layout, so the empty, loading and
        // no-network pages can replace or overlay it.
        mStatusLayout.addArbitraryViewToStatusView(container);
        initStatusPages();

        dataManager = new HttpRequestHelper(this.getHostActivity());
        new ReserveGlanceOverPresenter(this);

        Intent intent = this.getIntent();
        String origin = intent.getStringExtra("origin");
        this.origin = origin;

        // The adapter starts with no list; showCarList supplies the data later through setList.
        adapter = new ChatHistoryListAdapter(null, this.getHostActivity(), null);

        initSource(origin);

        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<
                SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> refreshView) {
                // Restores any half-swiped row before reloading, so a stale swipe state is not
                // carried into the refreshed list.
                listView.restore();
                loadData(true);
            }
        });
        listView.getRefreshableView()
                .setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            @Override
            public void onDismiss(int itemIdToDismiss) {
                try{
                    ClickTracker.trackClick(getHostActivity(), "Recommended_delete");
                    // The id counts the pull-to-refresh header as row 0, so it is shifted to an
                    // adapter index; for example, dismiss id 1 maps to adapter item 0, and id 0
                    // (the header) is ignored.
                    int dismiss_item_id = itemIdToDismiss - 1;
                    if(dismiss_item_id < 0) return ;
                    //点击每项左滑出现的删除按钮
                    SearchViewListData data = adapter.getItem(dismiss_item_id);
                    // The row is removed from the adapter list first for immediate feedback; it is
                    // then removed from local storage by its car id.
                    adapter.mList.remove(data); adapter.notifyDataSetChanged();
                    dataSource.remove(String.valueOf(data.getCarid()));
                    if((Object) dataSource instanceof MOrderDAOImpl){
                        mRemovedOrderDAO.add(String.valueOf(data.getCarid()));
                        // the order list's changed flag and sync service are not in the main version
                    }
                    if(dataSource instanceof MSeenDAOImpl){
                        // The compare toggle is only offered while more than one car remains, the
                        // same rule showCarList applies.
                        if(carList.size()>1){
                            rightButton.setVisibility(View.VISIBLE);
                        }else{
                            rightButton.setVisibility(View.GONE);
                        }
                    }
                    // Removing the first row triggers a full reload from storage through loadData.
                    if(1 == itemIdToDismiss){
                        loadData(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStatusPages(){
        this.setEmptyView(com.selvovel.commonmodules.R.drawable.empty_liulan, "您还没有浏览过车呢~", "", "去看看车");
        this.setNonetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
    }
    /**
     * The origin argument is not consulted: the data source is always the seen-cars DAO and the
     * title is fixed.
     */
    private void initSource(String origin){
        dataSource = mSeenDAO;
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View pageView, int status) {
                int id = pageView.getId();
                // The empty page's button returns RESULT_OK and closes the screen, while the
                // no-network page's button retries the load.
                if(id == com.selvovel.commonmodules.R.id.empty_reload){
                    getHostActivity().setResult(Activity.RESULT_OK);
                    finish();
                } else if(id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadData(true);
                }

            }
        });
        titleView.setText("浏览历史");
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if(instrumentation!=null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Reloading on every resume lets the list reflect deletions or new views made on other
        // screens.
        loadData(true);
        if(instrumentation!=null){
            instrumentation.onResumeAfter();
        }
    }

    private void loadData(boolean needRefresh) {
        // The DAO is read on the disk executor, and the result is posted to the main-thread
        // executor because the adapter, status layout and presenter call touch the UI.
        AppExecutors.getInstance().diskIO().execute(() -> { String data = dataSource.getRequestParams(); // the database is read off the main thread
        AppExecutors.getInstance().mainThread().execute(() -> {
        // A null or empty parameter string means nothing is stored, so the list is cleared and the
        // empty page shown without any request.
        if(TextUtils.isEmpty(data)){
            adapter.clear();
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }else{
            presenter.requestCarListById(origin,data);
        }
        }); });
    }

    @Override
    public void setPresenter(ReserveGlanceOverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void requestLoadingShow() { showLoading(); }
    public void showLoading() {//列表为空时显示加载页
        // The loading page appears only while the adapter is empty, so a pull-to-refresh over an
        // existing list keeps the rows visible.
        if(adapter!=null && adapter.getCount()==0){
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    public void requestLoadingFinsh() { showContent(); }
    public void showContent() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    public void requestCarListSuccess(ArrayList<SearchViewListData> list, String ids) { showCarList(list, ids); }
    /**
     * Stores the list, shows the empty page for null or empty results, reorders the list by the
     * returned id string, restores compare-mode state, and always ends the refresh animation.
     */
    public void showCarList(ArrayList<SearchViewListData> list,String originx) {
        carList = list;
        if(dataSource==null){
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            listView.onRefreshComplete();
            return;
        }
        // Fetched before the empty check because the order branch below reads stored times from it
        // by the same index.
        List vidleList = dataSource.getAll();
        if(list==null||list.size()==0){
            list = new ArrayList<>();
            adapter.setList(list);
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            listView.onRefreshComplete();
            rightButton.setVisibility(View.GONE);
            return;
        }
        if((Object) dataSource instanceof MOrderDAOImpl){
            for(int i=0;i<list.size();i++){
                //获取预约时间
                mSeenDAO.add(list.get(i).getCarid());
                if(vidleList!=null && vidleList.size() >0){
                    String time = ((LocalVehidleListBean) vidleList.get(i)).time;
                    list.get(i).setOrderTime(time);

                }
            }
        }
        // The id string from the request drives updateSerchViewListIndex before sorting, so the
        // display order follows the list's index values rather than arrival order.
        UserDataSyncUtils.updateSerchViewListIndex(originx,list);
        UserDataSyncUtils.sortSearchViewDataList(list);
        if(dataSource instanceof MSeenDAOImpl){
            // In compare mode every row shows its checkbox, and rows whose car id is already in
            // compareList are marked selected again. For example, with A and B selected and a new
            // list of A and C, only A is re-marked.
            boolean isShow = (Boolean) rightButton.getTag();
            for(SearchViewListData dt:list){
                dt.setChecked(isShow);
                if(isShow){
                    for(int i=0;i<compareList.size();i++){
                        SearchViewListData obj = compareList.get(i);
                        if(obj!=null&&obj instanceof SearchViewListData){
                            if(dt.getCarid().equals(obj.getCarid())){
                                dt.setCarSourceCompareSelect(true);

                            }
                        }
                    }
                }
            }
            adapter.setList(list);
            // The compare toggle is shown only for two or more cars, since a comparison needs at
            // least two.
            if(list!=null&&list.size()>1){
                rightButton.setVisibility(View.VISIBLE);
            }else{
                rightButton.setVisibility(View.GONE);
            }
        }
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    public void requestCarListFail() { showError(); }
    public void showError() {//禁止下拉刷新
        // Pull-to-refresh is disabled on failure; the no-network page's reload button is then the
        // way to retry through loadData.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        listView.onRefreshComplete();

    }

    public BaseActivity getHostActivity() {
        return this;
    }

    public void showToastTv(String message) { showToast(message); }
    public void showToast(String message) {
        ToastUtils a = ToastUtils.makeText(this.getHostActivity(),
                message, Toast.LENGTH_SHORT);
        a.show();
    }
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.imgBtBack){
            this.getHostActivity().finish();
        } else if (id == R.id.btEmptyMsgButton){
            this.getHostActivity().setResult(Activity.RESULT_OK);
            finish();
        } else if(id == R.id.tv_right){
            //点击进入对比状态
            boolean isShow = !(Boolean)rightButton.getTag() ;
            rightButton.setTag(isShow);

            if(isShow){
                this.listView.getRefreshableView().
                        setLeftSwiping(false);
                rightButton.setText("取消");
                rightButton.setCompoundDrawables(null,null,null,null);
                compareButton.setVisibility(View.VISIBLE);
                updateCompareButton();
                AnalyticsUtils.trackPageEvent("c","compare_history#operation=1","","",getPageId(),true,true);
            }else{
                compareList.clear();
                this.listView.getRefreshableView().
                        setLeftSwiping(true);
                rightButton.setText("");
                Drawable drawable = getResources().getDrawable(R.drawable.see_car_list_pk);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                rightButton.setCompoundDrawables(drawable,null,null,null);
                compareButton.setVisibility(View.GONE);
                AnalyticsUtils.trackPageEvent("c","compare_history#operation=2","","",getPageId(),true,true);
            }
            // Every row loses its compare selection and gets its checkbox shown or hidden to match
            // the new mode.
            for(SearchViewListData dt:carList){
                dt.setCarSourceCompareSelect(false);
                dt.setChecked(isShow);
            }
            adapter.notifyDataSetChanged();
        } else if(id == R.id.tvCompare){
            //点击提交进行跳转
            StringBuilder carid = new StringBuilder();
            // Builds a comma-separated id list for analytics and drops the trailing comma; for
            // example, ids 12 and 34 give "12,34". The selected cars themselves travel as the
            // serializable "data" extra.
            for(int i=0;i<compareList.size();i++){
                SearchViewListData dt = compareList.get(i);
                if(dt!=null){
                    carid.append(dt.getCarid()+",");
                }
            }
            carid.deleteCharAt(carid.length()-1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", compareList);
            intent.putExtras(bundle);
            XRouterUtil.factory(this, XRouterConstant.getUri("compare", "/compare"), intent).start();
            AnalyticsUtils.trackPageEvent("c","compare_submit_history#carid="+carid,
                    "","",getPageId(),true,true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }



    public BaseActivity getThis() { return this; }
    public String getPageId() {
        // Returns "u2_39" for the seen-cars source and an empty string otherwise; the same id is
        // sent with analytics events.
        if(dataSource instanceof MSeenDAOImpl){
            return "u2_39";
        }else {
            return "";
        }
    }


    @Override
    public String getPageName() {
        String currentPageId = super.getPageName();
        // Origin values other than the two recognised ones keep the base class page name.
        if("order_origin".equals(origin)){
            currentPageId = "UserCarListActivity-My-Order";
        } else if("history_origin".equals(origin)){
            currentPageId = "UserCarListActivity-My-History";
        }
        return currentPageId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The header occupies position 0, so list row n maps to carList index n - 1.
        SearchViewListData data = carList.get(position-1);
        if(data==null){
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        String str = rightButton.getText().toString();
        // Compare mode is detected from the button text, which onClick sets to "取消" when the mode
        // is entered.
        if(str.equals("取消")){
            // Only cars with status "1" can be selected for comparison; other rows ignore the tap
            // in compare mode.
            if(!"1".equals(data.getStatus())){
                NBSActionInstrumentation.onItemClickExit();
                return;
            }
            if(data.isCarSourceCompareSelect()){
                removeFromCompare(data.getCarid());
            }else{
                addToCompare(data);
            }
            NBSActionInstrumentation.onItemClickExit();
        }else{
            if ("history_origin".equals(origin)) {
                // Outside compare mode, a tap from the history origin logs the car id and its list
                // position before the detail page opens.
                AnalyticsUtils.trackEvent("c", "car_click_history#carid=" + data.getCarid() + "/rank=" + position,
                        "u2_39", false);
            }
            openCarDetail(data);
            NBSActionInstrumentation.onItemClickExit();
        }
    }

    private void openCarDetail(SearchViewListData data){
        // Cars with status "-2" or "-4" show a centred toast instead of opening the detail page.
        if("-2".equals(data.getStatus()) || "-4".equals(data.getStatus())){
            ToastUtils toastUtils = ToastUtils.makeTextFromRes(this, R.string
                    .obtainedToast, Toast.LENGTH_SHORT);
            toastUtils.setGravity(Gravity.CENTER,0,0);
            toastUtils.show();
        }else{
            ClickTracker.trackClick(this.getHostActivity(),
                    "Me_tocardetails");
            Intent intent = new Intent();
            intent.putExtra("car_id",
                    data.getCarid());
            intent.putExtra("from_pid", "u2_39");
            XRouterUtil.factory(getHostActivity(), XRouterConstant.getUri("carDetail", "/carDetail"), intent).start();
        }
    }

    public void addToCompare(SearchViewListData data){
        if(data==null){
            return;
        }
        // At most 8 cars can be selected; a ninth tap shows a toast and leaves the list unchanged,
        // and the button state is refreshed either way.
        if(compareList.size()<8){
            data.setCarSourceCompareSelect(true);
            compareList.add(data);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils toastUtils = ToastUtils.makeText(this,"最多可支持8辆车对比", Toast.LENGTH_SHORT);
            toastUtils.show();
        }
        updateCompareButton();
    }

    public void removeFromCompare(String carid){
        if(TextUtils.isEmpty(carid)){
            return;
        }
        // Only the first entry with a matching id is removed. Every row in carList with that id
        // has its selected flag cleared first, so the adapter stops showing it as picked.
        for (int i = 0; i < compareList.size(); i++) {
            SearchViewListData obj = compareList.get(i);
            if (obj != null) {
                String id = (carid);
                if (id.equals(obj.getCarid())) {
                    SearchViewListData data = compareList.get(i);
                    if (data != null) {
                        String comparedCarId = (data.getCarid());
                        if (!TextUtils.isEmpty(comparedCarId) && this.carList != null) {
                            for (SearchViewListData dt : this.carList) {
                                if (dt != null) {
                                    if (comparedCarId.equals(dt.getCarid())) {
                                        dt.setCarSourceCompareSelect(false);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    compareList.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        updateCompareButton();
    }

    //刷新对比按钮状态
    public void updateCompareButton() {
        // Two or more selected cars enable the button and show the count; zero or one leave it
        // disabled with the plain label.
        if (this.getCompareCount() >= 2){
            this.compareButton.setBackgroundResource(R.drawable.focus_cons_select_compare_bg);
            compareButton.setClickable(true);
            compareButton.setText("开始对比(" + compareList.size() + ")");
        } else if(this.getCompareCount() == 1){
            this.compareButton.setBackgroundResource(R.drawable.focus_cons_select_uncompare_bg);
            compareButton.setClickable(false);
            compareButton.setText("开始对比");
        } else if(this.getCompareCount() == 0){
            this.compareButton.setBackgroundResource(R.drawable.focus_cons_select_uncompare_bg);
            compareButton.setClickable(false);
            compareButton.setText("开始对比");
        }
    }

    private int getCompareCount(){
        // Counts only non-null entries, so nulls in compareList do not count towards enabling the
        // compare button.
        int index = 0;
        for (int i=0;i<compareList.size();i++){
            SearchViewListData data = compareList.get(i);
            if (data != null) {
                index++;
            }
        }
        return index;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instrumentation!=null){
            instrumentation.onDestroy();
        }
    }
    @Override
    public void onPause() {
        if(instrumentation!=null){
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation!=null){
            instrumentation.onPauseAfter();
        }
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected  void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        if(instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation!=null){
            instrumentation.onStartAfter();
        }
    }
    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The instrumentation is told about the outgoing intent before the activity is launched.
        if(instrumentation!=null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
