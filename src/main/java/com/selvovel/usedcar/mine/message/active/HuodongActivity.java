/*
 * Shows a list of user messages in a RecyclerView whose pull-to-refresh gesture is disabled, and
 * opens a tapped message in a web view. onCreate wires the views, builds an ActiveMessagePresenter
 * around a new HttpRequestHelper with this activity as its callback, then asks it to load. The
 * presenter reports back through showLoading, showMessageList, hideLoading and showError, which
 * drive StatusPage, the adapter and toasts. Tapping a row starts WebViewActivity with the
 * message's push URL and asks the presenter to mark that message read. Each lifecycle override
 * wraps its super call in NBS and ActivityInstrumentation hooks.
 */
package com.selvovel.usedcar.mine.message.active;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.network.HttpRequestHelper;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.mine.message.deal.DealMessageContract;

import java.util.List;

/**
 * 活动消息
 */
@NBSInstrumented
public class HuodongActivity extends BaseActivity implements ActiveMessageView.ActiveMessageCallback {

    private TextView titleView;
    private Button manageButton;
    private FrameLayout container;
    private PullToRefreshRecyclerView recyclerView;
    private ImageButton backButton;
    private ActiveMessageAdapter adapter;
    /**
     * Created in onCreate before the row click and refresh listeners are registered, since both
     * callbacks dereference it.
     */
    private ActiveMessagePresenter presenter;

    /**
     * Returns this activity as the host object, the same instance getBaseActivity gives.
     */
    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the instrumentation hook and super.onCreate, so all setup and the
        // first load request fall inside the trace that exitMethod closes at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (this.instrumentation != null)
            this.instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        initViews();
        // The presenter gets a fresh HttpRequestHelper bound to this activity, and this activity
        // as its view callback.
        presenter = new ActiveMessagePresenter(new HttpRequestHelper(getBaseActivity()), this);
        // The container is registered with StatusPage before any showLoading or hideLoading call
        // can change its status.
        StatusPage.setContentContainer(container);
        titleView.setText("活动消息");
        // The adapter must exist before initRecyclerView, which attaches it and sets its click
        // listener; with the order reversed those calls would hit a null adapter.
        adapter = new ActiveMessageAdapter(getBaseActivity());
        initRecyclerView();
        initStatusPage();
        bindListeners();
        // The first load is requested only once views, adapter and listeners are in place, so its
        // callbacks can update them.
        presenter.loadMessages();
        // The instrumentation object is handed over only when the content view is a
        // ContentFrameLayout; other view types are left alone.
        final View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout)contentView).b = this.instrumentation;
        }
        if (this.instrumentation != null)
            this.instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }

    private void initViews() {
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.imgBtBack);
        manageButton = findViewById(R.id.btManage);
        container = findViewById(R.id.huodong_container);
        recyclerView = findViewById(R.id.huodong_recycler);
    }

    private void initStatusPage() {
        // Sets the no-network page image, its two lines of text and the refresh button label.
        setNoNetPage(R.drawable.nonet_nonet, "网络开小差了",
                "别紧张，试试看刷新页面", "刷新");

        StatusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View rootLayout, int resId) {
                switch (rootLayout.getId()) {
                    case R.id.empty_reload:
                        break;
                    case R.id.nonet_reload:
                        break;
                }
            }
        });
    }

    public void initRecyclerView() {
        manageButton.setVisibility(View.GONE);
        // Pulling is disabled, so the refresh listener below does not fire from a pull gesture
        // while this mode is kept.
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        WrappedLinearLayoutManager manager = new WrappedLinearLayoutManager(this);
        manager.b(RecyclerView.VERTICAL);
        recyclerView.getRefreshableView().setLayoutManager(manager);
        recyclerView.getRefreshableView().setAdapter(adapter);
        adapter.setOnMessageClickListener(new ActiveMessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(int position, UserMessageBean message) {
                // The push URL is passed under webview_goto_url unchanged, with no rebuilding as
                // the trade message screen does.
                Intent intent = new Intent(HuodongActivity.this, WebViewActivity.class);
                intent.putExtra("webview_goto_url", message.getPush_url());
                HuodongActivity.this.startActivity(intent);
                // 已读
                HuodongActivity.this.presenter.markAsRead(message.getMessage_id());
            }
        });
        // Of the two callbacks, a reloads the whole list through the presenter and b does nothing.
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> refreshView) {
                HuodongActivity.this.presenter.loadMessages();
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    private void bindListeners() {
        // Only the back button uses this activity as its click listener; onClick acts on its id
        // and ignores any other.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls must stay paired, so a new branch should fall through to
        // the exit call rather than return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.imgBtBack == id) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showLoading() {
        StatusPage.setStatus(11);
    }

    @Override
    public void showMessageList(List<UserMessageBean> datas) {
        // Passes the presenter's list to the adapter as is; this screen has no paging or
        // empty-state branch like the trade message screen.
        adapter.setMessages(datas);
    }

    @Override
    public void hideLoading() {
        StatusPage.setStatus(14);
    }

    @Override
    public void showError(String result) {
        // Errors only show a toast and leave StatusPage's status unchanged.
        ToastUtils.show(result);
    }

    @Override
    public void setPresenter(DealMessageContract.DealMessagePresenter presenter) {

    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Initialised at construction, so it exists before onCreate's first hook; the null checks in
     * every lifecycle method let the field be cleared without crashing.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the hook here, unlike the before, super, after order used by
        // onPause, onResume and onStart.
        super.onDestroy();
        if (this.instrumentation != null)
            this.instrumentation.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.instrumentation != null)
            this.instrumentation.onPauseBefore();
        super.onPause();
        if (this.instrumentation != null)
            this.instrumentation.onPauseAfter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName()); //NBS性能 勿动
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName()); //NBS性能 勿动
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName()); //NBS性能 勿动
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();//NBS性能 勿动
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName()); //NBS性能 勿动
        if (this.instrumentation != null)
            this.instrumentation.onResumeBefore();
        super.onResume();
        if (this.instrumentation != null)
            this.instrumentation.onResumeAfter();
    }

    @Override
    public void onStart() {
        //用于性能统计
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if (this.instrumentation != null)
            this.instrumentation.onStartBefore();
        super.onStart();
        if (this.instrumentation != null)
            this.instrumentation.onStartAfter();
    }

    @Override
    protected void onStop() {
        // Stopping is reported before super.onStop, as onStart reports the start before its own
        // super call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (this.instrumentation != null)
            this.instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }


}
