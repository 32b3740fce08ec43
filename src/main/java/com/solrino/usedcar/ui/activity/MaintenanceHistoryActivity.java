/*
 * Shows the user's maintenance-record query history in a pull-to-refresh list and sends a tapped
 * entry to a report, payment, success or failure screen according to its status codes. onCreate
 * finds the views, builds the adapter and the request helper, sets up the status page and
 * registers the listeners. Each resume, pull-down and no-network retry calls loadHistory, which
 * parses the JSON reply into a JsonBean around MaintenanceHistoryBean and then either fills the
 * adapter or shows the empty view, adding a prompt header when there is text for it. Most
 * lifecycle overrides call the ActivityInstrumentation field around their super calls and report
 * to the NBS tracing hooks.
 */
package com.solrino.usedcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceHistoryBean;
import com.solrino.usedcar.bean.resp.maintenance.MaintenanceHistoryItemBean;
import com.solrino.usedcar.ui.adapter.MaintenanceHistoryAdapter;
import com.solrino.usedcar.ui.fragment.webview.WebViewMaintenanceReportActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.ApiConfig2;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Handles taps on list rows itself. Back-button clicks arrive through onClick, which it takes from
 * BaseActivity.
 */
@NBSInstrumented
public class MaintenanceHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private ImageButton backButton;
    private TextView titleView;
    private PullToRefreshListView listView;
    private MaintenanceHistoryAdapter adapter;
    private LinearLayout emptyView;
    private ViewGroup contentContainer;

    private HttpRequestHelper requestHelper;

    /**
     * Created with the activity, but the field is public and not final, so every lifecycle hook
     * checks it for null before using it.
     */
    public ActivityInstrumentation instrumentation=new ActivityInstrumentation();
    @Override
    public Object getHostActivity() {
        // Reports this activity as the host through getActivityContext, which returns this.
        return  this.getActivityContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before any other work and is closed by exitMethod at the end of onCreate,
        // so the whole setup falls inside one trace.
        NBSTraceEngine.startTracing(this.getClass().getName());     //记录录制日志的注入代码
        if(instrumentation!=null){
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_history);

        // Order matters: initViews must fill the view fields that setupList uses, and setupList
        // creates requestHelper. No load happens here; the first one comes from onResume, which
        // runs after onCreate, so the helper already exists by then.
        initViews();
        setupList();
        initStatusPage();
        bindListeners();
        // hand the instrumentation over to the content frame
        Object contentView=findViewById(android.R.id.content);
        // The content root receives the instrumentation object only when it is a
        // ContentFrameLayout; any other root type is left alone.
        if(contentView instanceof ContentFrameLayout){
            ((ContentFrameLayout)contentView).b=instrumentation;
        }
        if(instrumentation!=null){
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }


    private void initStatusPage() {
        // Sets the image, title, message and button label of the page shown when loading fails.
        setNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet,"网络开小差了","别紧张，试试看刷新页面","刷新") ;
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View view, int i) {
                // Only the no-network reload button triggers a request; a tap on the empty-page
                // reload button does nothing.
                if (com.selvovel.commonmodules.R.id.empty_reload == view.getId()) {
                } else if (com.selvovel.commonmodules.R.id.nonet_reload == view.getId()) {
                    loadHistory();
                }
            }
        });
    }

    private void initViews() {
        backButton = (ImageButton)findViewById(R.id.imgBtBack);
        titleView = (TextView)findViewById(R.id.tvTitle);
        listView = (PullToRefreshListView)findViewById(R.id.ptrListViewMaintenanceHistory);
        emptyView = (LinearLayout)findViewById(R.id.llEmpty);
        contentContainer = (ViewGroup) findViewById(R.id.vgContainer);
    }

    public void setupList() {
        titleView.setText("查询记录");
        // Ties the status page to the list container, so the status codes set in loadHistory
        // switch between this content and the loading or error pages.
        statusPage.attachContent(contentContainer);

        // loadHistory uses this helper for every request, so setupList must run before the first
        // resume.
        requestHelper = new HttpRequestHelper(getActivityContext());

        // Starts with no data; rows appear only after the first response that contains items.
        adapter = new MaintenanceHistoryAdapter(null,getActivityContext(),R.layout.item_maintenance_history);
        listView.setAdapter(adapter);
        // With pull-down as the only mode, the library never calls onPullUpToRefresh, so the empty
        // callback has no effect.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

    }

    /**
     * Sends no paging parameters: each call fetches the whole history again and replaces the
     * adapter's data.
     */
    private void loadHistory() {
        RequestParams requestParams = RequestParamsFactory.createParams();
        requestHelper.request(ApiConfig.getInstance(getActivityContext()).getMaintenanceHistoryUrl(), requestParams, new HttpCallback(){
            @Override
            public void onStart() {
                super.onStart();
                // Status 10 is set at start, 11 once a response arrives and 14 on failure. With
                // this flag set, the list stays visible while loading.
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int i, String s) {
                // onSuccess and onResult repeat the same parsing and display steps, so a change to
                // one should be made to the other as well.
                statusPage.setStatus(11);
                // The refresh spinner stops before parsing, so an exception while parsing cannot
                // leave the pull indicator running.
                listView.onRefreshComplete();
                Gson gson = ApiConfig2.gson;
                // The TypeToken keeps the generic argument, so the data field is built as a
                // MaintenanceHistoryBean and not as a plain map.
                Type type = new TypeToken<JsonBean<MaintenanceHistoryBean>>(){}.getType();
                // ApiConfig2.gson is declared as Gson, so for any non-null instance the check is
                // true and parsing goes through NBSGsonInstrumentation.fromJson.
                JsonBean<MaintenanceHistoryBean> responseBean= (JsonBean<MaintenanceHistoryBean>) (!(gson instanceof Gson) ? gson.fromJson(s, type)
                        : NBSGsonInstrumentation.fromJson(gson, s, type));
                MaintenanceHistoryBean historyBean = responseBean.getData();
                // A reply with no data object and a reply with a null or empty item list both show
                // the empty view.
                if(null == historyBean) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<MaintenanceHistoryItemBean> itemBeans = historyBean.getLists();
                    if(null == itemBeans || 0 == itemBeans.size()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        // Hands the new item list to the adapter, replacing whatever an earlier
                        // load put there.
                        adapter.setData(itemBeans);

                        if(!TextUtils.isEmpty(historyBean.getPrompt_text())){
                            ListView actuallyListView = listView.getRefreshableView();
                            // The prompt header is added only while the inner ListView has fewer
                            // than two headers. If it starts with one, the first load with prompt
                            // text adds the header, the count becomes 2, and later loads add none.
                            // The header's text is set only when the header is created.
                            if (actuallyListView != null && actuallyListView.getHeaderViewsCount() < 2) {
                                // Inflated with no parent, because addHeaderView attaches it to
                                // the list.
                                View headerView= LayoutInflater.from(MaintenanceHistoryActivity.this).inflate(R.layout.view_maintenance_history_header,null);
                                TextView tvPrompt= (TextView) headerView.findViewById(R.id.tv_prompt_text);
                                tvPrompt.setText(historyBean.getPrompt_text());
                                actuallyListView.addHeaderView(headerView);
                            }
                        }
                    }
                }

            }

            @Override
            public void onResult(String s) {
                super.onResult(s);
                // Stops the spinner and sets status 11 before parsing, like onSuccess.
                listView.onRefreshComplete();
                statusPage.setStatus(11);
                Gson gson = ApiConfig2.gson;
                Type type = new TypeToken<JsonBean<MaintenanceHistoryBean>>(){}.getType();
                JsonBean<MaintenanceHistoryBean> responseBean= (JsonBean<MaintenanceHistoryBean>) (!(gson instanceof Gson) ? gson.fromJson(s, type)
                        : NBSGsonInstrumentation.fromJson(gson, s, type));
                MaintenanceHistoryBean historyBean = responseBean.getData();
                if(null == historyBean) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<MaintenanceHistoryItemBean> itemBeans = historyBean.getLists();
                    if(null == itemBeans || 0 == itemBeans.size()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        adapter.setData(itemBeans);

                        if(!TextUtils.isEmpty(historyBean.getPrompt_text())){

                            // Uses the same two-header limit as onSuccess, so whichever callback
                            // runs first adds the header and the other does not add a second one.
                            ListView actuallyListView = listView.getRefreshableView();
                            if (actuallyListView != null && actuallyListView.getHeaderViewsCount() < 2) {
                                View headerView= LayoutInflater.from(MaintenanceHistoryActivity.this).inflate(R.layout.view_maintenance_history_header,null);
                                TextView tvPrompt= (TextView) headerView.findViewById(R.id.tv_prompt_text);
                                tvPrompt.setText(historyBean.getPrompt_text());
                                actuallyListView.addHeaderView(headerView);
                            }


                        }
                    }
                }

            }

            @Override
            public void onFailure(int i, HttpException e, String s) {
                // Shows the message string passed to the callback. Status 14 then shows the
                // no-network page, whose reload button calls loadHistory again.
                ToastUtils.show(s);
                listView.onRefreshComplete();
                statusPage.setStatus(14);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 类添加的注入代码
        NBSActionInstrumentation.onItemClickEnter(view,position,this);
        // The position counts list headers. Reading the item through the parent's adapter lets a
        // tap on a header row give null, and the check below turns that into an early return.
        MaintenanceHistoryItemBean itemBean=(MaintenanceHistoryItemBean)parent.getAdapter().getItem(position);
        if(itemBean==null){
            // Exit must still be recorded on the early return so that every onItemClickEnter is
            // paired with an exit.
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        // Routing: status 2 opens the report page if there is an H5 URL, otherwise the success
        // screen. Status 1 opens payment unless order_status is 2, in which case it opens the
        // report if there is a URL. Statuses 3 to 5 open the failure screen unless order_status is
        // 4 or 5. Any other status opens nothing. For example, status 1 with order_status 0 goes
        // to PayOrderActivity.
        final int status=itemBean.getStatus();
        final int order_status = itemBean.getOrder_status();
        if(2==status){
            if(!TextUtils.isEmpty(itemBean.getH5_detail_url())){
                Intent intent=new Intent(getActivityContext(), WebViewMaintenanceReportActivity.class);
                intent.putExtra("h5_detail_url",itemBean.getH5_detail_url());
                intent.putExtra("is_show_ask_price",itemBean.getIs_show_ask_price());
                intent.putExtra("asking_price_icon",itemBean.getCar_pic());
                intent.putExtra("mobile",itemBean.getMobile());
                intent.putExtra("mobile_type",itemBean.getMobile_type());
                // Passes the row's status on, so the report screen receives 2 from this branch and
                // 1 from the paid-order branch below.
                intent.putExtra("check_status",status);
                intent.putExtra("carid",itemBean.getCarid());
                intent.putExtra("seriesid",itemBean.getSeriesid());
                intent.putExtra("origin","mainteancehistory");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivityContext(), MaintenanceSuccessActivity.class);
                intent.putExtra("maintenance_id", itemBean.getMaintenid());
                // Same as calling startActivity directly, since getActivityContext returns this
                // activity.
                getActivityContext().startActivity(intent);
            }
        }else if(1==status){
            // Every order_status other than 2, including unknown values, goes to payment.
            if(2!=order_status){
                Intent intent = new Intent(getActivityContext(), PayOrderActivity.class);
                intent.putExtra("origin","mainteancehistory");
                intent.putExtra("maintenid",itemBean.getMaintenid());
                intent.putExtra("brandid",itemBean.getBrandid());
                intent.putExtra("seriesid",itemBean.getSeriesid());
                intent.putExtra("payPrice",itemBean.getPay_price());
                intent.putExtra("filePath",itemBean.getPic());
                intent.putExtra("brandname",itemBean.getBrandname());
                intent.putExtra("carid",itemBean.getCarid());
                intent.putExtra("text",itemBean.getText());
                // Joins the brand, series and model names with single spaces; by Java string
                // concatenation, a null part appears as the text "null".
                intent.putExtra("carname",itemBean.getBrandname() + " " + itemBean.getSeriename() + " " + itemBean.getModename());
                intent.putExtra("is_show_ask_price",itemBean.getIs_show_ask_price());
                intent.putExtra("asking_price_icon",itemBean.getCar_pic());
                intent.putExtra("mobile",itemBean.getMobile());
                intent.putExtra("mobile_type",itemBean.getMobile_type());
                startActivity(intent);
            }else{
                if(2==order_status && !TextUtils.isEmpty(itemBean.getH5_detail_url())){
                    Intent intent=new Intent(getActivityContext(), WebViewMaintenanceReportActivity.class);
                    intent.putExtra("h5_detail_url",itemBean.getH5_detail_url());
                    intent.putExtra("is_show_ask_price",itemBean.getIs_show_ask_price());
                    intent.putExtra("asking_price_icon",itemBean.getCar_pic());
                    intent.putExtra("mobile",itemBean.getMobile());
                    intent.putExtra("mobile_type",itemBean.getMobile_type());
                    intent.putExtra("check_status",status);
                    intent.putExtra("carid",itemBean.getCarid());
                    intent.putExtra("seriesid",itemBean.getSeriesid());
                    intent.putExtra("origin","mainteancehistory");
                    startActivity(intent);
                }
            }

        }else if(status==3 || status==4 || status==5){

            if(order_status == 4 || order_status == 5){
                // nothing is opened for these order states
            } else if(order_status==6){
                // Order status 6 and the final else branch start the same failure screen with the
                // same three extras.
                Intent intent = new Intent(getActivityContext(), MaintenanceFailureActivity.class);
                intent.putExtra("maintenance_id", itemBean.getMaintenid());
                intent.putExtra("maintenance_psn", itemBean.getOrderid());
                intent.putExtra("maintenance_is_free", itemBean.getIs_free());
                getActivityContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivityContext(), MaintenanceFailureActivity.class);
                intent.putExtra("maintenance_id", itemBean.getMaintenid());
                intent.putExtra("maintenance_psn", itemBean.getOrderid());
                intent.putExtra("maintenance_is_free", itemBean.getIs_free());
                getActivityContext().startActivity(intent);
            }
        }
        //用于统计 代码
        NBSActionInstrumentation.onItemClickExit();
    }

    private void bindListeners() {
        // Passing this works because BaseActivity accepts click events and routes them to the
        // onClick override below.
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //给view添加单击事件统计代码
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button is handled; clicks on any other view just record enter and exit.
        if(v.getId()==R.id.imgBtBack){
            getActivityContext().finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(instrumentation!=null){
            instrumentation.onResumeBefore();
        }
        super.onResume();
        // Reloads on every resume, so coming back from the payment, report or result screens shows
        // any status changes the server now reports.
        loadHistory();
        if(instrumentation!=null){
            instrumentation.onResumeAfter();
        }
    }

    /**
     * Returns this activity typed as BaseActivity; Intents and the request helper use it as their
     * context.
     */
    public BaseActivity getActivityContext () {
        return this;

    }

    @Override
    public void onDestroy() {
        // Unlike the other hooks, super runs first here and the instrumentation is told
        // afterwards.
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
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The application state monitor is told about the start before any other work, including
        // the instrumentation's before-hook.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(instrumentation!=null){
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation!=null){
            instrumentation.onStartAfter();
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int _requestCode,
                                       Bundle options) {
        // Activity.startActivity passes through this method, so every screen opened from
        // onItemClick is reported to the instrumentation before it starts.
        if(instrumentation!=null){
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, _requestCode, options);
    }


}
