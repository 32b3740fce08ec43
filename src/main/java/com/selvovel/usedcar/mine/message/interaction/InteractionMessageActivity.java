/*
 * Shows the signed-in user's interaction messages in a pull-to-refresh list, acting as the view
 * side of a presenter contract. onCreate binds the views, builds an HttpRequestHelper and hands
 * it, with this activity, to a new InteractionMessagePresenter. The presenter field is filled only
 * through setPresenter, and setupViews may call loadMessages at once, so setPresenter must run
 * before setupViews. Load results arrive through onMessagesLoaded, onLoadFinished and onLoadError,
 * which switch between the list and an empty layout whose text depends on login state. Tapping a
 * row marks it read and opens a page chosen by the message type, while a dismiss gesture removes a
 * message locally and asks the presenter to delete it.
 */
package com.selvovel.usedcar.mine.message.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.adapter.UserMessageAdapter;
import com.solrino.usedcar.ui.view.BaseView;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig2;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.net.HttpRequestHelper;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.utils.ListUtils;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.usedcar.common.login.UserLoginActivity;

import java.util.ArrayList;

/**
 * 互动消息列表
 */
@NBSInstrumented
public class InteractionMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaseView, InteractionMessageContract.MessageView {
    /**
     * Returns the activity itself, typed as Object, for the view contract.
     */
    @Override
    public Object getContext() {
        return getActivity();
    }

    /**
     * Lifecycle hook object; every override below checks it for null before calling it.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    //返回

    private ImageButton backButton;
    private TextView titleText;

    private SBListView listView;
    private ViewGroup containerView;
    private LinearLayout emptyLayout;
    TextView emptyTopText;

    View emptyView;
    TextView emptyBelowText;
    Button emptyButton;


    /**
     * Set only by setPresenter and used for loading, deleting and marking messages read.
     */
    private InteractionMessageContract.MessagePresenter presenter;

    private HttpRequestHelper model;
    private UserMessageAdapter adapter;
    private LoadingHelper loadingHelper;

    /**
     * Holds only the most recent batch given to onMessagesLoaded, not the accumulated list.
     */
    private ArrayList<UserMessageBean> messages;

    //requestCode
    private final int loginRequestCode = 25;

    /**
     * bindViews must run before setupViews and bindListeners, because both read the bound view
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_message);
        bindViews();

        model = new HttpRequestHelper(getActivity());
        // The new presenter is not kept here; the presenter field must be set through setPresenter
        // by the time setupViews runs.
        new InteractionMessagePresenter(model, this);

        setupViews();
        bindListeners();


        // The instrumentation object is attached to the root content view only when that view is a
        // ContentFrameLayout; otherwise this step is skipped.
        View v = findViewById(android.R.id.content);
        if (v instanceof ContentFrameLayout) {
            ((ContentFrameLayout) v).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        //返回
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleText = (TextView) findViewById(R.id.tvTitle);

        listView = (SBListView) findViewById(R.id.sbListUserCar);
        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        emptyTopText = (TextView) findViewById(R.id.tvEmptyMsgTextTop);

        emptyView = findViewById(R.id.emptyMsgView);
        emptyBelowText = (TextView) findViewById(R.id.tvEmptyMsgTextBelow);
        emptyButton = (Button) findViewById(R.id.btEmptyMsgButton);

    }


    /**
     * 初始化控件，UI，控件的数据等等
     */
    public void setupViews() {
        titleText.setText("互动消息");

        // The loading indicator is shown inside containerView.
        loadingHelper = new LoadingHelper(containerView, getLayoutInflater());
        // The adapter starts with no data; onMessagesLoaded fills it later.
        adapter = new UserMessageAdapter(null, getActivity());
        listView.setAdapter(adapter);
        // Only pull-down from the top is enabled, and each pull reloads from the start with
        // refresh set to true.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                listView.n();
                presenter.loadMessages(true);

            }
        });

        ((com.handmark.pulltorefresh.library.extras.a_2) listView.getRefreshableView()).setOnDismissCallback(new com.handmark.pulltorefresh.library.extras.a_2.a_3() {

            // Receives the dismissed row's list position; the header row shifts it by one, so
            // position 3 maps to message index 2, and position 0 returns early.
            @Override
            public void a(int position) {
                try {
                    ClickTracker.onEvent(getActivity(), "Recommended_delete");

                    // 列表位置含头部，减一得到数据下标
                    int position1 = position - 1;
                    if (position1 < 0)
                    {
                        return;
                    }
                    // The row is removed from the adapter before the server delete is requested,
                    // so it disappears at once; any exception is caught and printed so a failed
                    // lookup does not end the activity.
                    UserMessageBean msg = adapter.getMessage(position1);
                    adapter.removeMessage(msg);
                    presenter.deleteMessage(msg.getMessage_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Logged-out users get the empty layout with a login prompt and no request is made.
        if (LoginUtils.isLoggedIn()) {
            presenter.loadMessages(true);
        } else {
            showEmptyView();
        }
    }

    /**
     * Fills the empty layout: when logged in, only the top text is shown; when logged out, the
     * secondary text and the login button are shown too.
     */
    private void updateEmptyState() {
        if (LoginUtils.isLoggedIn()) {
            emptyTopText.setText("您还没有收到互动\n相关消息哦");
            emptyBelowText.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyTopText.setText("您还没有登录");
            emptyView.setVisibility(View.VISIBLE);
            emptyBelowText.setVisibility(View.VISIBLE);
            emptyBelowText.setText("登录后才可以查看相关消息");
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText("马上登录");
        }
    }

    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * Still refreshes the empty-state text so the hidden layout is correct if it is shown later.
     */
    private void showListView() {
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        updateEmptyState();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);

        // The list has a header row, so list position 1 is adapter message 0; the adapter holds
        // every loaded page.
        UserMessageBean message = adapter.getMessage(position - 1);
        // The server is told only when the status is empty or "0"; the local status then becomes
        // "1", so tapping the row again sends nothing.
        if (TextUtils.isEmpty(message.getStatus()) || "0".equals(message.getStatus())) {
            presenter.markAsRead(message.getMessage_id());
        }
        message.setStatus("1");
        adapter.notifyDataSetChanged();
        openMessage(message);
        NBSActionInstrumentation.onItemClickExit();
    }


    private void openMessage(UserMessageBean message) {
        if (message == null)
            return;
        String carId = message.getCarid();
        String bibleId = message.getQuestionid();
        String gotourl = message.getPush_url();
        String type = message.getType();
        // Type "94" opens the question page, type "102" does nothing, and any other type opens
        // push_url in the general web view when it is non-empty.
        switch (type) {
            case "94"://问答
                if (!TextUtils.isEmpty(bibleId)) {
                    if (LoginUtils.isLoggedIn()) //是否登录，登录后才能查询我的问答
                    {
                        Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
                        if (message != null) {
                            String url1 = "";
                            // The push URL takes priority; without it the question-detail URL is
                            // built from the question id.
                            if (!TextUtils.isEmpty(message.getPush_url())) {
                                url1 = message.getPush_url();
                            } else {
                                url1 = ApiConfig2.getInstance(this).getQuestionDetailUrl(message.getQuestionid());
                            }
                            intent.putExtra("webview_goto_url", UrlUtils2.formatBibleUrl(url1));
                        }
                        intent.putExtra("webview_tv_title", "车辆问答");
                        intent.putExtra("webview_pump_show", true);
                        intent.putExtra("tag", "1");
                        // bibleId must be a decimal integer string, since Integer.valueOf parses
                        // it here.
                        intent.putExtra("webview_bible_id", Integer.valueOf(bibleId));
                        startActivity(intent);
                    } else {
                        ToastUtils.makeText(getActivity(), "您还没有登录哦，登录后才能查看我的问答详情", 0).show();
                    }

                }
                break;
            case "102":
                break;
            default:
                //消息跳转
                if (gotourl != null && !TextUtils.isEmpty(gotourl)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webview_goto_url",UrlUtils2.formatUrl(gotourl));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    startActivity(intent);
                }

                break;
        }
    }


    /**
     * 绑定控件点击事件
     */
    private void bindListeners() {
        // The activity handles clicks for both buttons, and onClick tells them apart by view id.
        backButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        int id = view.getId();
        if (R.id.imgBtBack == id) {
            getActivity().finish();
        } else if (R.id.btEmptyMsgButton == id) {
            // Records an analytics event for the login tap before the login screen starts.
            AnalyticsUtils.trackEvent("c", "login_interact_message", "u2_32", true);
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            intent.putExtra("login_title", "登录");
            intent.putExtra("login_from_activity", "message");
            // loginRequestCode lets onActivityResult recognise the return from this login screen.
            startActivityForResult(intent, loginRequestCode);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen refreshes: the empty text is switched to
        // the logged-in wording and the first page is reloaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == loginRequestCode) {
                updateEmptyState();
                presenter.loadMessages(true);
            }
        }
    }

    /**
     * Called by the presenter to register itself; loading, deleting and marking messages read all
     * depend on it.
     */
    @Override
    public void setPresenter(InteractionMessageContract.MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loadingHelper.showLoading();
    }

    @Override
    public void onMessagesLoaded(boolean refresh, ArrayList<UserMessageBean> messages) {
        this.messages = messages;

        // On refresh, a null or empty result gives the adapter a new empty list and shows the
        // empty layout; otherwise the list replaces the adapter data. On a later page, an empty
        // result only shows a "no more data" toast and a non-empty one is appended.
        // ListUtils.process runs over the whole adapter list after each change.
        if (refresh) {
            if (messages == null || messages.size() == 0) {
                ArrayList<UserMessageBean> messages1 = new ArrayList<>();
                adapter.setData(messages1);
                showEmptyView();
            } else {
                showListView();

                adapter.setData(messages);
                ListUtils.process(adapter.getData());

            }

        } else {
            if (messages == null || messages.size() == 0) {
                ToastUtils.makeText(getActivity(), "没有更多数据了~", 0).show();
            } else {
                adapter.addData(messages);
                ListUtils.process(adapter.getData());
            }
        }
    }

    @Override
    public void onLoadError(String s) {
        // The presenter's error text is shown as a toast.
        ToastUtils.makeText(getActivity(), s, 0).show();
        // After a load error pull-to-refresh stays available so the user can retry.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Ends loading the same way as onLoadFinished, so the indicator and the pull-to-refresh
        // state are cleared after an error too.
        loadingHelper.hideLoading();
        listView.j();
    }

    @Override
    public int getItemCount() {
        // Gives the presenter the count of messages currently held by the adapter.
        return adapter.getMessageCount();
    }

    @Override
    public void onDataError(String s) {
        // Shows a fixed error text; the string passed in is not displayed.
        ToastUtils.makeText(getActivity(), "数据返回异常", 0).show();
    }

    @Override
    public void onLoadFinished() {
        // Hides the loading indicator and ends the list's refresh state once a load completes.
        loadingHelper.hideLoading();
        listView.j();
    }

    /**
     * No action is taken when the presenter reports updated data.
     */
    @Override
    public void onDataUpdated() {

    }

    /**
     * Returns this activity as a BaseActivity; it serves as the context for intents, toasts and
     * helpers throughout.
     */
    public BaseActivity getActivity() {
        return InteractionMessageActivity.this;
    }

    @Override
    public void onDestroy() {
        // The hook's destroy call runs after the superclass has finished.
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Pause hooks run on both sides of super.onPause so each phase can be measured.
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        // Reports the post-create event to the tracing library before the superclass runs.
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }


    @Override
    protected void onPostResume() {
        // Reports the post-resume event before the superclass runs.
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }


    @Override
    protected void onRestart() {
        // Restart tracing wraps super.onRestart with begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Resume tracing starts before the hook and super.onResume run.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }


    @Override
    public void onStart() {
        // The application state monitor is told this activity started before the start hooks run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }


    @Override
    protected void onStop() {
        // The application state monitor is told this activity stopped before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * The login launch uses the two-argument startActivityForResult, which Activity routes to this
     * overload, so the hook sees that intent before it starts.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);

    }
}
