/*
 * Shows the user's trade messages in a pull-to-refresh list with swipe-to-dismiss and opens each
 * message according to its type code. onCreate creates the cache DAO and an HttpRequestHelper,
 * constructs a DealMessageLoader with this view, then runs initListView, which already needs
 * presenter to have arrived through setPresenter. The presenter reports back through showLoading,
 * onMessagesLoaded, hideLoading, showError and showToast; onMessagesLoaded chooses between the
 * empty layout and the list and either replaces or adds rows. Logged-out users see an empty layout
 * with a login button whose successful result reloads the list, and buy and sell buttons that
 * broadcast an action and route to the main page.
 */
package com.selvovel.usedcar.mine.message.deal;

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
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.dialog.MessageTextDialog;
import com.solrino.usedcar.ui.adapter.UserMessageAdapter;
import com.solrino.usedcar.ui.activity.ConvertCashResultActivity;
import com.solrino.usedcar.ui.view.BaseView;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewUserCreditActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.network.HttpRequestHelper;
import com.selvovel.commonmodules.mine.message.MyMsgCacheDao;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.ListUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.usedcar.common.login.UserLoginActivity;
import com.selvovel.usedcar.common.vehicletools.evaluate.EvalutionSellerActivity;
import com.selvovel.xinrouter.RouterHelper;

import java.util.ArrayList;

/**
 * 交易消息
 */
@NBSInstrumented
public class DealMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaseView, DealMessageContract.DealMessageView {

    //返回按钮
    private ImageButton backButton;
    //标题
    private TextView titleView;
    //用户车源
    private SBListView listView;
    //交易消息列表适配器
    private UserMessageAdapter adapter;
    //状态页
    private LoadingHelper statusPage;
    //用户车源外层布局
    private ViewGroup container;
    //获取数据
    private HttpRequestHelper dealPresenter;
    //缓存消息
    private MyMsgCacheDao msgCacheDao;
    //消息列表
    private ArrayList<UserMessageBean> messages;

    /**
     * Assigned only in setPresenter; every load, delete and mark-read call goes through it, so it
     * must be set before initListView runs.
     */
    private DealMessageContract.DealMessagePresenter presenter;

    //空布局
    private LinearLayout emptyLayout;

    //空布局顶部文字
    private TextView emptyTextTop;

    /**
     * Visible only in the logged-out empty state; updateEmptyState hides it when the user is
     * logged in.
     */
    private View emptyMsgView;

    //已登录时的空布局
    private ViewGroup loginEmptyLayout;

    //空布局登录按钮
    private Button emptyButton;

    //立即登录跳转态标识
    private final int requestCode = 25;
    //空布局下、卖车
    private Button sellButton;
    //空布局下、买车
    private Button buyButton;
    //登录提示
    private TextView emptyTextBelow;

    @Override
    public Object getHostObject() {
        return getBaseActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same tracing and instrumentation bracket as the other lifecycle methods, so all setup
        // between them runs inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        if (this.instrumentation != null)
            this.instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_message);
        initViews();
        // Must exist before any row can be dismissed or clicked, since both handlers write to this
        // cache.
        msgCacheDao = new MyMsgCacheDao();
        dealPresenter = new HttpRequestHelper(getBaseActivity());
        // The loader is not kept in a field; because presenter is assigned only through
        // setPresenter and initListView calls it for logged-in users, setPresenter must have been
        // called before the next line runs.
        new DealMessageLoader(dealPresenter, this);
        initListView();
        bindListeners();
        final View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout)contentView).b = this.instrumentation;
        }
        if (this.instrumentation != null)
            this.instrumentation.onCreateAfter();
        NBSTraceEngine.exitMethod();
    }


    /**
     * 初始化view
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        listView = (SBListView) findViewById(R.id.sbListUserCar);
        container = findViewById(R.id.vgContainer);
        emptyLayout = findViewById(R.id.llEmpty);
        emptyTextTop = findViewById(R.id.tvEmptyMsgTextTop);
        emptyMsgView = findViewById(R.id.emptyMsgView);
        emptyTextBelow = findViewById(R.id.tvEmptyMsgTextBelow);
        emptyButton = findViewById(R.id.btEmptyMsgButton);
        loginEmptyLayout = findViewById(R.id.llEmptyLogin);
        sellButton = findViewById(R.id.btEmptyMsgButtonSell);
        buyButton = findViewById(R.id.btEmptyMsgButtonBuy);
    }


    /**
     * 初始化listView
     */
    public void initListView() {
        titleView.setText("交易消息");
        //状态页
        statusPage = new LoadingHelper(container, getLayoutInflater());
        // The adapter starts with a null list; rows arrive only through onMessagesLoaded.
        adapter = new UserMessageAdapter(null, getBaseActivity());
        listView.setAdapter(adapter);
        // Only pulling from the start is allowed, and each pull asks for loadMessages(true), the
        // refresh path of onMessagesLoaded.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                listView.n();
                presenter.loadMessages(true);
            }
        });
        listView.getRefreshableView().setOnDismissCallback(new com.handmark.pulltorefresh.library.extras.a_2.a_3() {
            @Override
            public void a(int position) {
                // Any exception during a dismiss is caught and printed, so a failed lookup or
                // delete does not crash the screen.
                try {
                    ClickTracker.track(getBaseActivity(), "Recommended_delete");
                    // The dismissed position is one ahead of the adapter index: dismissing
                    // position 3 removes adapter message 2, and position 0 becomes -1 and is
                    // ignored.
                    position = position - 1;
                    if (position < 0) {
                        return;
                    }
                    UserMessageBean userMessageBean = adapter.getMessage(position);
                    // The row is removed locally first, then the server delete is requested and
                    // the cached copy dropped, all by the same message id; the local removal does
                    // not wait for the request.
                    adapter.removeMessage(userMessageBean);
                    presenter.deleteMessage(userMessageBean.getMessage_id());
                    msgCacheDao.deleteData(userMessageBean.getMessage_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This check runs once per creation; a later login is picked up only through
        // onActivityResult.
        if (LoginUtils.isLogin()) {
            //登录已登录，获取列表数据
            presenter.loadMessages(true);
        } else {
            //未登录，显示空布局
            showEmptyView();
        }
    }

    /**
     * 更新空布局信息
     */
    private void updateEmptyState() {
        // Both empty states share emptyTextTop; logged in hides the login text, login button and
        // emptyMsgView and shows the buy and sell layout, logged out does the reverse.
        // showListView calls it too, so the hidden empty layout stays in step with the login
        // state.
        if (LoginUtils.isLogin()) {
            emptyTextTop.setText("您还没有收到交易\n相关消息哦");
            emptyTextBelow.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            emptyMsgView.setVisibility(View.GONE);
            loginEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            loginEmptyLayout.setVisibility(View.GONE);
            emptyTextTop.setText("您还没有登录");
            emptyMsgView.setVisibility(View.VISIBLE);
            emptyTextBelow.setVisibility(View.VISIBLE);
            emptyTextBelow.setText("登录后才可以查看相关消息");
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setText("马上登录");

        }
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        updateEmptyState();
    }

    /**
     * 显示列表
     */
    private void showListView() {
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        updateEmptyState();
    }


    /**
     * 绑定监听
     */
    private void bindListeners() {
        // All four buttons share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        sellButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * ListView的item点击事件
     *
     * @param parent   父级容器
     * @param view     itemView
     * @param position item的position
     * @param id       item的id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // The same one-off rule applies here as in the dismiss callback: position 1 is adapter
        // message 0; the adapter holds every row shown.
        UserMessageBean userCarBean = adapter.getMessage(position - 1);
        // The message is marked read locally with status "1", then on the server, then in the
        // cache, and the list is redrawn before the message opens.
        userCarBean.setStatus("1");
        presenter.markAsRead(userCarBean.getMessage_id());
        adapter.notifyDataSetChanged();
        LogUtils.v("cl-onItemClick-title=" + userCarBean.getTitle() + "; id=" + userCarBean.getMessage_id());
        msgCacheDao.setReadStatuById(userCarBean.getMessage_id());
        // openMessage runs last, so the read state is already recorded when another screen takes
        // over.
        openMessage(userCarBean);
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * 打开消息
     */
    private void openMessage(UserMessageBean userCarBean) {
        if (userCarBean == null) {
            return;
        }
        String tradeCarId = userCarBean.getCarid();
        String url = userCarBean.getPush_url();

        // The type code picks the target, each case with its own checks. For example a type "7"
        // message with both a car id and a push URL opens the transfer progress web page with the
        // URL passed through UrlUtils2.buildUrl; if either is empty nothing opens. Types not
        // listed fall to default, which opens the push URL when it is not empty.
        switch (userCarBean.getType()) {
            case "3"://跳转到估价页

                if (!TextUtils.isEmpty(tradeCarId)) {
                    Intent evaluationToSellIntent = new Intent(getApplicationContext(), EvalutionSellerActivity.class);
                    evaluationToSellIntent.putExtra("car_id", tradeCarId);
                    startActivity(evaluationToSellIntent);
                }
                break;

            case "7": //待办过户
                if (!TextUtils.isEmpty(tradeCarId) && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                    intent.putExtra("webview_tv_title", "过户进度");
                    intent.putExtra("webview_goto_url", UrlUtils2.buildUrl(url));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    intent.putExtra("url_post", "daibanguohu");
                    intent.putExtra("car_id", tradeCarId);
                    startActivity(intent);
                }
                break;
            // Types 4, 5 and 6 only show the message text in a dialog and never navigate.
            case "4":
            case "5":
            case "6":
                new MessageTextDialog(getBaseActivity(), userCarBean.getText()).display();
                break;
            case "97":
                //变现

                if (!TextUtils.isEmpty(tradeCarId)) {
                    Intent convertIntent = new Intent(getApplicationContext(), ConvertCashResultActivity.class);
                    convertIntent.putExtra("cash_carid", tradeCarId);
                    startActivity(convertIntent);
                }
                break;
            case "101":
                //信用认证
                if (LoginUtils.isLogin()) {
                    Intent reportIntent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
                    reportIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                    reportIntent.putExtra("url_post", "url_post");
                    // The target URL comes from ApiConfig, not from the message; 101 and 103
                    // differ only in creditUrl versus needUrl.
                    reportIntent.putExtra("webview_goto_url", ApiConfig.ApiUrls.creditUrl().getUrl());
                    startActivity(reportIntent);
                } else {
                    ToastUtils.makeText(getBaseActivity(), "您还没有登录哦，登录后才能查看本消息", 0).show();
                }
                break;
            case "103":
                if (LoginUtils.isLogin()) {
                    Intent reportIntent = new Intent(getBaseActivity(), WebViewUserCreditActivity.class);
                    reportIntent.putExtra("webview_goto_url", ApiConfig.ApiUrls.needUrl().getUrl());
                    reportIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                    reportIntent.putExtra("url_post", "url_post");
                    startActivity(reportIntent);
                } else {
                    ToastUtils.makeText(getBaseActivity(), "您还没有登录哦，登录后才能查看本消息", 0).show();
                }

                break;
            //如果都不是，往下继续走
            default:
                if (url != null && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                    intent.putExtra("webview_goto_url", UrlUtils2.buildUrl(url));
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final Intent intent = new Intent();
        final int id = v.getId();
        // Clicks on any other id fall through to the exit call, keeping the NBS enter and exit
        // pair balanced.
        if (id == R.id.imgBtBack) {
            //返回
            getBaseActivity().finish();
        } else if (id == R.id.btEmptyMsgButton) {
            //埋点（去登录）
            AnalyticsUtils.sendEvent("c", "login_trade_message", "u2_33", true);
            // The login screen is started for a result with requestCode, so onActivityResult can
            // reload the list once login succeeds.
            intent.setClass(getBaseActivity(), UserLoginActivity.class);
            intent.putExtra("login_title", "登录");
            intent.putExtra("login_from_activity", "message");
            startActivityForResult(intent, requestCode);
        } else if (id == R.id.btEmptyMsgButtonBuy) {
            //空页面、买车
            sendBroadcastAndNavigate("buy", v);

        } else if (id == R.id.btEmptyMsgButtonSell) {
            //空页面、卖车
            sendBroadcastAndNavigate("sell", v);

        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 发送广播，且进入首页卖车或买车
     */
    private void sendBroadcastAndNavigate(String item, View postDelayView) {
        // The broadcast action is the bare string "buy" or "sell", so a receiver must register for
        // that exact action.
        Intent broadcastIntent = new Intent(item);
        sendBroadcast(broadcastIntent);
        //延时动画跳转
        postDelayView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 50 ms after the tap, posted on the tapped view, and builds the router
                // request for "main" and "/main" with the application context and the
                // slide-right-in animation.
                new com.sankuai.waimai.router.b.b_2(AppContextHolder.getContext().getApplicationContext(), RouterHelper.buildUri("main", "/main")).a(R.anim.base_slide_right_in, 0).h();
            }
        }, 50);
    }

    /**
     * 回调
     * 已登录状态，刷新页面
     *
     * @param intent      回调intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must match; after a successful login the list is shown and reloaded, and
        // showListView also resets the empty texts to the logged-in state.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            showListView();
            presenter.loadMessages(true);
        }
    }

    @Override
    public void setPresenter(DealMessageContract.DealMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        statusPage.show();
    }

    @Override
    public void onMessagesLoaded(boolean isRefresh, ArrayList<UserMessageBean> data) {
        // messages is replaced on every load, even with a null or empty page.
        messages = data;
        // A refresh with no rows clears the adapter with a new empty list and shows the empty
        // layout; a refresh with rows replaces them. A later load with no rows only toasts and
        // keeps the current rows, otherwise the new rows go to addMessages. For example a refresh
        // of 10 then a refresh of 0 leaves no rows and the empty layout, while a refresh of 10
        // then a later load of 5 passes those 5 on top of the 10.
        if (isRefresh) {
            if (data == null || data.size() == 0) {
                //如果刷新并且data为空，显示emptyView.显示空页面
                ArrayList<UserMessageBean> datas = new ArrayList<>();
                adapter.setMessages(datas);
                showEmptyView();
            } else {
                //刷新状态
                showListView();
                adapter.setMessages(data);
                // ListUtils.update receives the adapter's full list after every load that has
                // rows, not only the new page.
                ListUtils.update(adapter.getMessages());
            }
        } else if (data == null || data.size() == 0) {
            //如果不为刷新状态，并且data为空，则show Toast
            ToastUtils.makeText(getBaseActivity(), "没有更多数据了~", 0).show();
        } else {
            adapter.addMessages(data);
            ListUtils.update(adapter.getMessages());
        }
    }

    @Override
    public void hideLoading() {
        // Hides the overlay and then calls listView.j(), the same two steps that showError ends
        // with.
        statusPage.hide();
        listView.j();
    }

    @Override
    public void showError(String result) {
        ToastUtils.makeText(getBaseActivity(), result, 0).show();
        // After any error, pull-to-refresh stays available so the user can reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusPage.hide();
        listView.j();
    }

    @Override
    public int getListCount() {
        // Reports 0 before the adapter exists, otherwise the adapter's data count; initListView
        // creates the adapter during onCreate.
        return null == adapter ? 0 : adapter.getDataCount();
    }

    @Override
    public void showToast(String result) {
        ToastUtils.makeText(getBaseActivity(), result, 0).show();

    }

    @Override
    public void onComplete() {

    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * Initialised at construction, so onCreate's first hook can use it; the null checks in each
     * lifecycle method let the field be cleared without crashing.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the hook, unlike the before, super, after order of onPause,
        // onResume and onStart.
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
        // Each launch through this overload is reported to the instrumentation before super starts
        // it.
        if (this.instrumentation != null)
            this.instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }



}
