/*
 * Lists the user's subscriptions in a pull-to-refresh list, driven by presenter callbacks.
 * onCreate builds the adapter, list and status pages, creates SubscriptionLoader, then asks the
 * presenter for the list with an empty id. Pull-to-refresh, the no-network retry and a successful
 * add or edit repeat that request. showSubscriptions switches between the filled list and the
 * empty page and saves the returned list to SubscriptionStore. Adding and editing both go through
 * CityManager with request code 1000. On success the screen shows a one-second confirmation when
 * push is on, and otherwise offers a link to NoticeManagerActivity.
 */
package com.selvovel.usedcar.mine.subscription;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.ContentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.mine.cache.SubscriptionStore;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.modules.manager.CityManager;
import com.selvovel.modules.dependence.bean.MySubscriptionBean;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.view.NoticeDialog;
import com.selvovel.usedcar.mine.setting.notice.NoticeManagerActivity;
import com.selvovel.xinrouter.RouterHelper;

/**
 * 我的订阅界面
 */
@NBSInstrumented
public class MySubscriptionActvity extends BaseActivity implements SubscriptionContract.SubscriptionView {

    /**
     * Built in onCreate; getSubscriptionCount returns 0 until then.
     */
    private SubscriptionAdapter adapter;
    /**
     * Set only by setPresenter. Every reload goes through it, so it must be set before the first
     * loadSubscriptions call in onCreate.
     */
    private SubscriptionContract.SubscriptionPresenter presenter;

    private ImageButton backButton;
    private TextView titleView;
    private Button manageButton;
    private SBListView listView;

    private TextView emptyTopText;
    private TextView emptyBelowText;
    private Button emptyButton;
    private LinearLayout addLayout;
    /**
     * Inflated in addFooterView2 and visible only while the list has entries.
     */
    private LinearLayout footerLayout;

    private HttpRequestHelper dataHelper;
    private FrameLayout containerLayout;

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getActivityContext() {
        return getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription_list);
        findViews();

        // StatusPage is attached to containerLayout, which findViews must already have found,
        // before any status is set.
        StatusPage.init(containerLayout);
        adapter = new SubscriptionAdapter(getActivity());
        listView.setAdapter(adapter);
        // Refresh can be pulled only from the top edge, and left swiping of rows is switched off.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setLeftSwiping(false);
        // Pull-to-refresh reloads the whole list with an empty id. presenter is read when the
        // gesture happens, after onCreate has finished.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                listView.n();
                presenter.loadSubscriptions("");
            }
        });

        dataHelper = new HttpRequestHelper(getActivity());
        // The loader is not kept; presenter is filled only if its constructor calls setPresenter,
        // and the loadSubscriptions call below depends on that.
        new SubscriptionLoader(this,dataHelper);
        // initHeader adds the footer, so it must run before any showSubscriptions result touches
        // footerLayout.
        initHeader();
        setupStatusPages();
        bindClickListeners();
        presenter.loadSubscriptions("");
        View contentView = this.findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout)contentView).b = this.instrumentation;
        }
        if(instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * Fills the no-network and empty pages with an icon, two lines of text and a button label,
     * then routes their buttons. On the empty page the button starts the add flow under request
     * code 1000 with the same extras as the add row. On the no-network page it retries the load.
     * Clicks on other ids do nothing.
     */
    private void setupStatusPages() {
        configureNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        configureEmptyPage(com.selvovel.commonmodules.R.drawable.empty_my_subscription, "您可以通过添加各类标签订阅车源", "添加订阅后，有符合条件的车会立即提醒", "添加订阅");
        StatusPage.setListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View view, int status) {
                int vId = view.getId();
                if (vId == com.selvovel.commonmodules.R.id.empty_reload) {
                    AnalyticsUtils.trackEvent("c",  "add_my_subscribe",  getPageId(), true);
                    ClickTracker.trackClick(getActivity(), "Me_add_book1");
                    Intent intent1 = new Intent();
                    intent1.putExtra("origin", "subscript_enter_advance");
                    // The add flow starts only when CityManager.getInstance returns an instance;
                    // otherwise the tap just records the two analytics events.
                    if(CityManager.getInstance()!=null){
                        CityManager.getInstance().startForResult(getActivity(),intent1, 1000);
                    }
                } else if (vId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    presenter.loadSubscriptions("");
                }
            }
        });
    }

    /**
     * Uses ids from activity_my_subscription_list, so it must run after setContentView.
     */
    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        manageButton = (Button) findViewById(R.id.btManage);
        listView = (SBListView) findViewById(R.id.subscrptListView);

        emptyTopText = (TextView) findViewById(R.id.tvEmptyMsgTextTop);
        emptyBelowText = (TextView) findViewById(R.id.tvEmptyMsgTextBelow);
        emptyButton = (Button) findViewById(R.id.btEmptyMsgButton);
        addLayout = (LinearLayout) findViewById(R.id.add_mysub_lly);
        containerLayout = (FrameLayout) findViewById(R.id.vgContainer);
    }

    /**
     * 按钮单击的绑定
     */
    private void bindClickListeners() {
        // This activity handles the clicks in onClick; the manage button is bound as well, but
        // initHeader hides it.
        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);
    }

    /**
     * Code 12 is set only here, for the case where showSubscriptions gets no entries.
     */
    private void showEmptyState() {
        StatusPage.setStatus(12);
    }

    /**
     * header变量初始化
     */
    public void initHeader() {
        // Sets the title, hides the manage button and attaches the hidden footer.
        titleView.setText("我的订阅");
        manageButton.setVisibility(View.GONE);
        addFooterView2();
    }


    public void addFooterView2() {
        // Inflated without a parent, added as a non-selectable footer with no data, and hidden
        // until showSubscriptions finds entries.
        footerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.footer_subscript_maxnum, null,false);
        listView.getRefreshableView().addFooterView(footerLayout, null, false);
        footerLayout.setVisibility(View.GONE);
    }

    public BaseActivity getActivity(){
        return this;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if(instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    /**
     * 按钮的单击响应
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        int vId = v.getId();
        if (R.id.imgBtBack == vId) {
            if (getIntent().getBooleanExtra("isFromPush", false)) { // 如果是从push进来的,退回到首页
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getInstance().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                        .a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
                        .h();
            }
            // Finishes in both cases, after launching the main route when the screen was opened
            // from a push.
            getActivity().finish();
        } else if (R.id.add_mysub_lly == vId) {
            AnalyticsUtils.trackEvent("c",  "add_my_subscribe",  getPageId(), true);
            ClickTracker.trackClick(getActivity(), "Me_add_book2");
            Intent intent1 = new Intent();
            intent1.putExtra("origin", "subscript_enter_advance");
            if(CityManager.getInstance()!=null){
                CityManager.getInstance().startForResult(getActivity(),intent1, 1000);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1000 covers both adding and editing, so either success reloads the list with an
        // empty id and shows the same follow-up.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                presenter.loadSubscriptions("");
                // With push on, a plain dialog is shown, and a Handler on the calling thread's
                // looper dismisses it after 1000 ms. With push off, an exposure event is logged
                // and a NoticeDialog is built whose confirm opens NoticeManagerActivity.
                if (PushUtils.isPushEnabled(this)) {
                    final Dialog dialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.subscribe_success_dialog, null);
                    dialog.setContentView(view);
                    dialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isShowing skips the dismiss if the dialog was already closed within
                            // that second.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }, 1000);

                } else {
                    // 推送
                    AnalyticsUtils.trackEventWithExtras("e", null, "push_expo#type=3", "", "", false);
                    new NoticeDialog(this, "订阅成功", new String[]{"开启通知提醒,新车上架我们会第一时间通知您"}, new NoticeDialog.NoticeDialogListener() {
                        @Override
                        public void onConfirm() {
                            Intent it = new Intent(MySubscriptionActvity.this, NoticeManagerActivity.class);
                            // NoticeManagerActivity keeps this value as fromSource and uses it to
                            // label the event when push is enabled.
                            it.putExtra("from", "3");
                            startActivity(it);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                String subid = data.getStringExtra("subid");
                presenter.loadSubscriptions(subid);
            }
        }
        // The superclass receives every result after this handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(SubscriptionContract.SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null or empty list hides the footer and add row, clears the adapter and sets code 12. Any
     * other list sets code 11, shows both views and hands the list to the adapter. Either way the
     * list, possibly null, is saved to SubscriptionStore; resultBean itself must not be null.
     */
    @Override
    public void showSubscriptions(MySubscriptionBean resultBean) {
        listView.j();
        if (resultBean.getList() != null && resultBean.getList().size() > 0) {
            StatusPage.setStatus(11);
            addLayout.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.VISIBLE);
            adapter.setData(resultBean.getList());
        } else {
            footerLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);

            adapter.clear();
            showEmptyState();
        }
        new SubscriptionStore().save(resultBean.getList());
    }

    /**
     * Sets code 10 and tells StatusPage to keep the content view visible while loading.
     */
    @Override
    public void showLoading() {
        StatusPage.setStatus(10);
        StatusPage.setIsShowContentViewInLoadingValue(true);
    }

    @Override
    public void showContent() {
        listView.j();
        StatusPage.setStatus(11);
    }

    /**
     * Sets code 14 and shows the message as a short toast.
     */
    @Override
    public void showError(String message) {
        listView.j();
        StatusPage.setStatus(14);
        showToast(message);
    }

    public void showToast(String text) {
        ToastUtils.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletion goes through the presenter; nothing here changes the adapter directly.
     */
    public void removeSubscription(String subscribeId) {
        presenter.deleteSubscription(subscribeId);
    }

    /**
     * Reuses request code 1000 and puts the item under "SUBTAGBEAN", so a successful edit is
     * handled exactly like an add: a reload plus the push follow-up. Nothing starts when
     * CityManager.getInstance is null.
     */
    public void openEditSubscription(MySubscriptionBean.MySubscriptionItemBean data) {
        Intent intent = new Intent();
        intent.putExtra("origin", "subscript_enter_advance");
        intent.putExtra("SUBTAGBEAN", data);
        if(CityManager.getInstance()!=null){
            CityManager.getInstance().startForResult(this,intent, 1000);
        }
    }

    /**
     * Reports the adapter's count, or 0 before onCreate has built the adapter.
     */
    @Override
    public int getSubscriptionCount() {
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    /**
     * System back matches the back button when "isFromPush" is true; otherwise the default back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("isFromPush", false)) { // 如果是从push进来的,退回到首页
            new com.sankuai.waimai.router.b.b_2(AppContextHolder.getInstance().getApplicationContext(), RouterHelper.buildUri("main", "/main"))
                    .a(com.selvovel.commonmodules.R.anim.base_slide_right_in, 0)
                    .h();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Page id passed with the analytics events sent from this screen.
     */
    @Override
    public String getPageId() {
        return "u2_41";
    }

    /**
     * Destroy calls the instrumentation only after super; pause, resume and start call their hooks
     * both before and after super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if(instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation != null) {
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

    /**
     * Restart is bracketed by begin and end calls around super.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * Stop reports to the state monitor before super and has no ActivityInstrumentation hook.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * The intent is reported to the instrumentation before the launch is passed to the superclass.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode,
            Bundle options) {
        if(instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
