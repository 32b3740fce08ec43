/*
 * Shows the user's trade messages in a pull-to-refresh list, or an empty panel when there are none
 * or the user is logged out. onCreate finds the views and creates the presenter, which hands
 * itself back through setPresenter. initUI then either asks the presenter for the first page or
 * shows the login panel. The presenter drives the screen through the contract callbacks: the start
 * callback shows loading, the finish or failure callback ends it, and the success callback
 * replaces or appends rows. Tapping a row marks it read and then opens a page chosen by the
 * message type. Swiping a row away deletes it from the adapter, the server and the local cache.
 */
package com.hyphenate.easeui.message.deal;

import com.hyphenate.easeui.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.hyphenate.easeui.adapter.UserMessageAdapter;
import com.hyphenate.easeui.help.MeMessageDialogHelper;
import com.hyphenate.easeui.listener.OnReceiveNotificationListener;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.mine.message.MyMsgBeanDaoHelper;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;

/**
 * 交易消息列表
 */
public class DealMessageActivity extends BaseActivity implements  OnReceiveNotificationListener, DealMessageContract.view, AdapterView.OnItemClickListener {

    /**
     * Local message cache, kept in step with the list: rows are marked read here on tap and
     * deleted here on swipe.
     */
    public MyMsgBeanDaoHelper msgCacheDao;
    public UserMessageAdapter mAdapter;
    public final int REQUEST_MESSAGE = 25;
    /**
     * Holds only the most recent page passed to requestDealMessageSuccess, which may be null or
     * empty; the accumulated rows live in mAdapter.
     */
    public ArrayList<UserMessageBean> list;
    /**
     * Assigned by setPresenter from the DealMessagePresenter constructor, so it is null until that
     * constructor has run in onCreate.
     */
    public DealMessageContract.Presenter presenter;
    public TopBarLayout mTop_bar;
    public SBListView ptrListView;
    public StatusViewManager statusManager;
    public ViewGroup vgContainer,llEmptyLogin;
    public TextView tvEmptyMsgTextBelow;
    public TextView tvEmptyMsgTextTop;
    public Button btEmptyMsgButton,btEmptyMsgButtonSell,btEmptyMsgButtonBuy;
    public View emptyMsgView;
    public LinearLayout llEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealmsglist);
        // Must run before initUI and setOnClickListener, which both use the views found here.
        findView();
        msgCacheDao = new MyMsgBeanDaoHelper();
        // The instance is not stored here because the constructor registers itself through
        // setPresenter. This must come before initUI, which calls presenter.requestDealMessage.
        new DealMessagePresenter(this);
        initUI();
        setOnClickListener();

    }

    private void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.topBarLayout);
        ptrListView = (SBListView) findViewById(R.id.lv_message_list);
        vgContainer = (ViewGroup) findViewById(R.id.activity_page_top);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvEmptyMsgTextTop = (TextView) findViewById(R.id.tv_empty_msg_text_top);
        emptyMsgView = findViewById(R.id.emptyMsgView);
        tvEmptyMsgTextBelow = (TextView) findViewById(R.id.tv_empty_msg_text_below);
        btEmptyMsgButton = (Button) findViewById(R.id.bt_empty_msg_button);
        llEmptyLogin = (ViewGroup) findViewById(R.id.ll_empty_login);
        btEmptyMsgButtonSell = (Button) findViewById(R.id.bt_empty_msg_button_sell);
        btEmptyMsgButtonBuy = (Button) findViewById(R.id.bt_empty_msg_button_buy);
    }


    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("交易消息").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                getThis().finish();
            }
        });
        // Drives the loading and success states over vgContainer, as the presenter callbacks
        // report them.
        statusManager = new StatusViewManager(vgContainer, getLayoutInflater());
        // The adapter starts without data; rows arrive later through setList or addList in
        // requestDealMessageSuccess.
        mAdapter = new UserMessageAdapter(null, getThis());
        ptrListView.setAdapter(mAdapter);
        // Only pull-down is enabled, and it always reloads from offset 0. Nothing on this screen
        // requests a further page with needClear false.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> refreshView) {
                ptrListView.restore();
                presenter.requestDealMessage(true);

            }
        });
        ptrListView.getRefreshableView().setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            @Override
            public void onDismiss(int position) {
                // Dismiss positions are one ahead of adapter indices, so position 3 removes
                // adapter item 2, and position 0 is ignored.
                int pos = position - 1;
                if (pos < 0) {
                    return;
                }
                // The row leaves the adapter first so it disappears at once, then the server and
                // cache deletes follow. Any exception, such as a bad index, is printed instead of
                // crashing the screen.
                try {
                    UserMessageBean message = mAdapter.getItem(pos);
                    mAdapter.remove(message);
                    presenter.deleteMsg(message.getMessage_id());
                    msgCacheDao.deleteData(message.getMessage_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A logged-out user gets the login panel without any network request.
        if (UserUtils.isLogin()) {
            presenter.requestDealMessage(true);
        } else {
            showEmptyView();
        }
    }

    /**
     * Chooses the empty panel's content by login state. Logged in shows the no-messages text and
     * llEmptyLogin, and hides the login text, divider view and login button. Logged out reverses
     * this and sets the login prompt texts.
     */
    private void refreshEmptyView() {
        if (UserUtils.isLogin()) {
            tvEmptyMsgTextTop.setText("您还没有收到交易\n相关消息哦");
            tvEmptyMsgTextBelow.setVisibility(View.GONE);
            btEmptyMsgButton.setVisibility(View.GONE);
            emptyMsgView.setVisibility(View.GONE);
            llEmptyLogin.setVisibility(View.VISIBLE);
        } else {
            llEmptyLogin.setVisibility(View.GONE);
            tvEmptyMsgTextTop.setText("您还没有登录");
            emptyMsgView.setVisibility(View.VISIBLE);
            tvEmptyMsgTextBelow.setVisibility(View.VISIBLE);
            tvEmptyMsgTextBelow.setText("登录后才可以查看相关消息");
            btEmptyMsgButton.setVisibility(View.VISIBLE);
            btEmptyMsgButton.setText("马上登录");
        }

    }

    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        ptrListView.setVisibility(View.GONE);
        // Both showEmptyView and hideEmptyView refresh the panel, so its content matches the
        // current login state even while it is hidden.
        refreshEmptyView();
    }

    private void hideEmptyView() {
        llEmpty.setVisibility(View.GONE);
        ptrListView.setVisibility(View.VISIBLE);
        refreshEmptyView();
    }

    /**
     * The three empty-panel buttons share onClick, which dispatches by view id; row taps go to
     * onItemClick.
     */
    private void setOnClickListener() {
        btEmptyMsgButton.setOnClickListener(this);
        btEmptyMsgButtonBuy.setOnClickListener(this);
        btEmptyMsgButtonSell.setOnClickListener(this);
        ptrListView.setOnItemClickListener(this);
    }

    /**
     * As in onDismiss, the clicked position includes the header row, so index 1 maps to adapter
     * item 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // This reads from the adapter, which holds every row currently shown.
        UserMessageBean cxMessage = mAdapter.getItem(position - 1);
        // Status "1" marks the row read in memory. The steps that follow tell the server, redraw
        // the list, update the cache, and navigate last.
        cxMessage.setStatus("1");
        presenter.updateStatus(cxMessage.getMessage_id());
        mAdapter.notifyDataSetChanged();
        msgCacheDao.setReadStatuById(cxMessage.getMessage_id());
        toActivityByPushType(cxMessage);
    }

    /**
     * Routes a tapped message by its type string. Types "3" and "97" need a car id. Type "7" needs
     * both a car id and a push URL. Types "101" and "103" need a logged-in user, otherwise a toast
     * is shown. Types "4" to "6" show the message text in a dialog. Any other type opens the push
     * URL in the generic web view. A message missing its required field leads to no action.
     */
    private void toActivityByPushType(UserMessageBean userMessageBean) {
        if (null != userMessageBean) {
            Intent intent = null;
            String carid = userMessageBean.getCarid();
            String push_url = userMessageBean.getPush_url();
            switch (userMessageBean.getType()) {
                case "3": // 评估
                    if (!TextUtils.isEmpty(carid)) {
                        intent = new Intent();
                        intent.putExtra("car_id", carid);
                        // Each route is started through XRouterUtil with the same slide-in and
                        // slide-out animation pair.
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("evalutionSeller", "/evalutionSeller"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    }
                    break;
                case "7"://过户进度
                    if (!TextUtils.isEmpty(carid) && !TextUtils.isEmpty(push_url)) {
                        intent = new Intent();
                        intent.putExtra("webview_tv_title", "过户进度");
                        // The push URL is passed through URLUtils.contactFromApp before it reaches
                        // the web view.
                        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "daibanguohu");
                        intent.putExtra("car_id", carid);
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("webView", "/webView"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    }
                    break;
                case "4":
                case "5":
                case "6": // 弹窗显示消息内容
                    MeMessageDialogHelper dialogHelper = new MeMessageDialogHelper(getThis(), userMessageBean.getText());
                    dialogHelper.showDialog();
                    break;
                case "97":// 兑现结果
                    if (!TextUtils.isEmpty(carid)) {
                        intent = new Intent();
                        intent.putExtra("cash_carid", carid);
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("convertCashResult", "/convertCashResult"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    }
                    break;
                case "101": // 信用报告消息
                    if (UserUtils.isLogin()) {
                        intent = new Intent();
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        // For this type the target URL comes from the global URL config, not from
                        // the message.
                        intent.putExtra("webview_goto_url", Global.urlConfig.url_user_credit_report_wb().getUrl());
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    } else {
                        XinToast.makeText(getThis(), "您还没有登录哦，登录后才能查看本消息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "103": // 欠款通知
                    if (UserUtils.isLogin()) {
                        intent = new Intent();
                        intent.putExtra("webview_goto_url", Global.urlConfig.url_wap_newdebt().getUrl());
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        intent.putExtra("url_post", "url_post");
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("webViewUserCredit", "/webViewUserCredit"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    } else {
                        XinToast.makeText(getThis(), "您还没有登录哦，登录后才能查看本消息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    if (push_url != null && !TextUtils.isEmpty(push_url)) {
                        intent = new Intent();
                        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(push_url));
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        XRouterUtil util = XRouterUtil.factory(this, XRouterConstant.getUri("webView", "/webView"), intent);
                        util.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                        util.start();
                    }
                    break;

            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        //登录
        if (id == R.id.bt_empty_msg_button) {
            // Logs the login tap with this page's id before starting login.
            SSEventUtils.sendGetOnEventUxinUrl("c", "login_trade_message", getPid());

            Bundle bundle = new Bundle();
            bundle.putString("login_from_activity", "message");
            bundle.putString("login_from_ss",getPid());
            // The runnable hides the empty panel and reloads the first page, replacing whatever
            // the adapter held.
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    hideEmptyView();
                    presenter.requestDealMessage(true);
                }
            });
        } else if (id == R.id.bt_empty_msg_button_buy) {
            // The strings "home" and "sell" become the action of the local broadcast sent by
            // goToMarketFragment.
            goToMarketFragment("home",v);
        } else if (id == R.id.bt_empty_msg_button_sell) {
            goToMarketFragment("sell",v);
        }
    }

    /**
     * Sends a local broadcast whose action is the given string. It then posts, on the clicked
     * view, a 50 ms delayed start of the "main" route, built with the application context.
     */
    private void goToMarketFragment(String home, View v) {
        Intent intentToMarket = new Intent(home);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentToMarket);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri( "main", "/main"));
                request.overridePendingTransition(R.anim.asl_slide_in_right, R.anim.asl_slide_out_left);
                request.start();
            }
        }, 50);
    }

    @Override
    public void setPresenter(DealMessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestDealMessageStart() {
        statusManager.onLoading_light();
    }

    @Override
    public void requestDealMessageSuccess(boolean needClear, ArrayList<UserMessageBean> list) {
        // Stored before any checks, so it may end up null.
        this.list = list;
        // Refreshing with no rows clears the adapter, shows the empty panel and returns without
        // saving. Refreshing with rows replaces the list. Appending with no rows only shows a "no
        // more data" toast.
        if (needClear) {
            if (list == null || list.size() == 0) {
                mAdapter.setList(new ArrayList<UserMessageBean>());
                showEmptyView();
                return;
            } else {
                hideEmptyView();
            }

            mAdapter.setList(list);
            // Saves the adapter's whole list, not just the page that was received.
            PushUtils.saveUxinMsgList(mAdapter.getList());
        } else {
            if (list == null || list.size() == 0) {
                XinToast.makeText(getThis(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
            } else {
                mAdapter.addList(list);
                PushUtils.saveUxinMsgList(mAdapter.getList());
            }
        }
    }

    @Override
    public void requestDealMessageFinsh() {
        // The presenter calls this on every HTTP success before parsing, so loading ends even when
        // parsing fails.
        statusManager.onSuccess();
        ptrListView.onRefreshComplete();
    }

    @Override
    public void requestDealMessageFailure(String message) {
        XinToast.makeText(getThis(), message, Toast.LENGTH_SHORT).show();
        // After a failure, pull-to-refresh stays available so the user can reload.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusManager.onSuccess();
        ptrListView.onRefreshComplete();
    }

    @Override
    public void updateMessage() {

    }

    @Override
    public int getMessgeListCount() {
        if (mAdapter != null) {
            return mAdapter.getListCount();
        }
        return 0;
    }

    @Override
    public void showToast(String validmsg) {
        XinToast.makeText(getThis(), validmsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getPid() {
        // The page id sent with the event log and with the login bundle in onClick.
        return "u2_33";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
