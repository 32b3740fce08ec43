/*
 * Shows interaction messages in a pull-to-refresh list backed by UserMessageAdapter, and delegates
 * network work to an InteractionContract.Presenter. onCreate finds the views and then constructs
 * InteractionPresenter, which calls back setPresenter; only after that does initUI wire the
 * listeners and start the first load. A pull-down or a completed login reloads from offset zero.
 * Swiping a row away removes it locally and asks the presenter to delete it on the server. Tapping
 * a row marks it read and opens a web page chosen by the message type. An empty panel replaces the
 * list when the user is logged out or no messages came back.
 */
package com.hyphenate.easeui.message.interaction;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.UserMessageAdapter;
import com.hyphenate.easeui.listener.OnReceiveNotificationListener;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.ArrayList;

/**
 * 互动消息页面
 */

public class InteractionMessageActivity extends BaseActivity implements OnReceiveNotificationListener, InteractionContract.View,AdapterView.OnItemClickListener {

    public TopBarLayout mTop_bar;
    public SBListView ptrListView;
    public ViewGroup vgContainer;
    public StatusViewManager statusManager;
    /**
     * Holds only the batch passed to the latest success callback; the adapter holds every row
     * shown.
     */
    public ArrayList<UserMessageBean> list;
    public LinearLayout llEmpty;
    public TextView tvEmptyMsgTextTop;
    public View emptyMsgView;
    public TextView tvEmptyMsgTextBelow;
    public Button btEmptyMsgButton;
    public InteractionContract.Presenter presenter;
    public UserMessageAdapter mAdapter;
    public final int REQUEST_MESSAGE = 25;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_message);
        this.findView();
        // The constructor stores itself here through setPresenter. It must run before initUI,
        // whose load call and listeners all use the presenter field.
        new InteractionPresenter(this);
        this.initUI();
        this.setOnClickListener();
    }
    private void findView(){
        mTop_bar = findViewById(R.id.top_bar);
        ptrListView = findViewById(R.id.ptrListView);
        vgContainer = findViewById(R.id.vg_container);
        llEmpty = findViewById(R.id.ll_empty);
        tvEmptyMsgTextTop = findViewById(R.id.tv_empty_msg_text_top);
        emptyMsgView = findViewById(R.id.empty_msg_view);
        tvEmptyMsgTextBelow = findViewById(R.id.tv_empty_msg_text_below);
        btEmptyMsgButton = findViewById(R.id.bt_empty_msg_button);
    }
    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("互动消息").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        });
        // Wraps vgContainer so loading and finished states can be shown over the list area.
        statusManager = new StatusViewManager(vgContainer, getLayoutInflater());
        // The adapter starts without data; requestInteractionlMessageSuccess fills it.
        mAdapter = new UserMessageAdapter(null, getThis());
        ptrListView.setAdapter(mAdapter);
        // Only the pull-down gesture is enabled, and it triggers a full reload with isClear true.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> refreshView) {
                ptrListView.restore();
                presenter.requestInteractionMessage(true);
            }
        });

        ptrListView.getRefreshableView().setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            @Override
            public void onDismiss(int position) {
                // Dismiss positions count the list's header row, so position 1 maps to adapter
                // item 0; position 0 is the header and is ignored.
                final int pos = position - 1;
                if(pos < 0) return;
                try {
                    UserMessageBean userMessageBean = mAdapter.getItem(pos);
                    // The row is removed from the adapter before the delete request is sent. The
                    // request's result is never reported back, so the row stays gone even if the
                    // server call fails.
                    mAdapter.remove(userMessageBean);
                    presenter.deleteMsg(userMessageBean.getMessage_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The first load happens only for a logged-in user; otherwise the panel prompting for
        // login is shown instead of the list.
        if(UserUtils.isLogin()){
            presenter.requestInteractionMessage(true);
        }else{
            showEmptyView();
        }
    }

    /**
     * Chooses the empty-panel content by login state. A logged-in user sees only the top text. A
     * logged-out user also sees the hint view, the second text and the login button.
     */
    private void refreshEmptyView() {
        if (UserUtils.isLogin()) {
            tvEmptyMsgTextTop.setText("您还没有收到互动\n相关消息哦");
            tvEmptyMsgTextBelow.setVisibility(View.GONE);
            btEmptyMsgButton.setVisibility(View.GONE);
            emptyMsgView.setVisibility(View.GONE);
        } else {
            tvEmptyMsgTextTop.setText("您还没有登录");
            emptyMsgView.setVisibility(View.VISIBLE);
            tvEmptyMsgTextBelow.setVisibility(View.VISIBLE);
            tvEmptyMsgTextBelow.setText("登录后才可以查看相关消息");
            btEmptyMsgButton.setVisibility(View.VISIBLE);
            btEmptyMsgButton.setText("马上登录");
        }
    }

    /**
     * Swaps the list out for the empty panel and then refreshes its texts for the current login
     * state.
     */
    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        ptrListView.setVisibility(View.GONE);
        refreshEmptyView();

    }

    /**
     * Reverse of showEmptyView; it still refreshes the texts so they match the login state when
     * the panel is next shown.
     */
    private void hideEmptyView() {
        llEmpty.setVisibility(View.GONE);
        ptrListView.setVisibility(View.VISIBLE);
        refreshEmptyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is offset by one header row, as in onDismiss. This reads the adapter list,
        // which holds every row currently shown.
        final UserMessageBean info = mAdapter.getItem(position -1);
        // A missing or "0" status counts as unread, so the server is told only about unread
        // messages.
        if (TextUtils.isEmpty(info.getStatus()) || "0".equals(info.getStatus())) {//当消息status=null;消息status="0"时修改消息为已读状态
            presenter.updateStatus(info.getMessage_id());
        }
        // The status is set to "1" locally in every case, so the row redraws as read without
        // waiting for the server.
        info.setStatus("1");
        mAdapter.notifyDataSetChanged();
        toActivityByPushType(info);
    }
    /**
     * 根据消息类型跳转页面
     *
     * @param bean
     */
    private void toActivityByPushType(final UserMessageBean bean) {
        if (bean != null) {
            String type = bean.getType();
            final String carid = bean.getCarid();
            final String questionid = bean.getQuestionid();
            final String pushUrl = bean.getPush_url();
            Intent intent;
            XRouterUtil rt;
            // Message type "94" opens question details, "102" does nothing, and every other type
            // opens its push URL, if one is present, in the general web view.
            switch (type) {

                //跳转: 问答详情html页面
                case "94":
                    if (!TextUtils.isEmpty(questionid)) {
                        if (UserUtils.isLogin()) {
                            intent = new Intent();
                            if (bean != null) {
                                // Prefers the message's push_url; when that is empty, it builds
                                // the question-details share URL from questionid. The chosen URL
                                // is then passed through URLUtils.contactPhoneAndToken.
                                String webview_goto_url = !TextUtils.isEmpty(bean.getPush_url()) ? bean.getPush_url() : URLConfig.instance(this).getUrl_question_details_shareurl(bean.getQuestionid());
                                intent.putExtra("webview_goto_url", URLUtils.contactPhoneAndToken(webview_goto_url));
                            }
                            intent.putExtra("webview_tv_title", "车辆问答");
                            intent.putExtra("webview_pump_show", true);
                            intent.putExtra("tag", "1");
                            // questionid must be integer text here, because Integer.valueOf throws
                            // on anything else.
                            intent.putExtra("webview_bible_id", Integer.valueOf(questionid));
                            rt = XRouterUtil.factory(this, XRouterConstant.getUri("MyBibleWebView", "/MyBibleWebView"), intent);
                            //滑动返回
                            rt.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                            rt.start();
                        } else {
                            XinToast.makeText(getThis(), "您还没有登录哦，登录后才能查看我的问答详情", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case "102":
                    break;
                default:
                    //跳转:其他消息类型,本地h5
                    if (pushUrl != null && !TextUtils.isEmpty(pushUrl)) {
                        intent = new Intent();
                        // Other types pass the URL through URLUtils.contactFromApp and enable the
                        // share button in the web view.
                        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(pushUrl));
                        intent.putExtra("SHOW_SHARE_BUTTON", 1);
                        rt = XRouterUtil.factory(this, XRouterConstant.getUri("webView", "/webView"), intent);
                        //滑动返回
                        rt.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                        rt.start();
                    }
                    break;
            }
        }
    }
    private void setOnClickListener() {
        // The activity itself handles both the login button's clicks and the list's item clicks.
        btEmptyMsgButton.setOnClickListener(this);
        ptrListView.setOnItemClickListener(this);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.bt_empty_msg_button == id) {
            // Records the login tap against this page's id before starting login.
            SSEventUtils.sendGetOnEventUxinUrl("c", "login_interact_message", getPid());
            Bundle bundle = new Bundle();
            bundle.putString("login_from_activity", "message");
            bundle.putString("login_from_ss", getPid());
            // The Runnable refreshes the empty-panel texts for the new login state and reloads the
            // list from offset zero.
            UserUtils.loginAndRun(getThis(), bundle, new Runnable() {
                @Override
                public void run() {
                    refreshEmptyView();
                    presenter.requestInteractionMessage(true);
                }
            });
        }
    }
    @Override
    public String getPid() {
        // Page id sent with the analytics event and the login bundle.
        return "u2_32";
    }

    @Override
    public void updateMessage() {

    }
    @Override
    public BaseActivity getThis() {
        return this;
    }
    @Override
    public void setPresenter(InteractionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestInteractionMessageStart() {
        statusManager.onLoading_light();
    }

    @Override
    public void requestInteractionlMessageSuccess(boolean isClear , ArrayList<UserMessageBean> list) {
        // Runs after requestInteractionFinsh has already stopped the loading state.
        this.list = list;
        if (isClear) {
            // For a reload, a null or empty result clears the adapter and shows the empty panel.
            // Otherwise the list replaces the adapter contents and is saved through PushUtils.
            if (list == null || list.size() == 0) {
                mAdapter.setList(new ArrayList<>());
                showEmptyView();
            } else {
                hideEmptyView();
                mAdapter.setList(list);
                // Saves the adapter's whole list, which on a reload equals the new batch.
                PushUtils.saveUxinMsgList(mAdapter.getList());
            }
        } else {
            // For an append, an empty result only shows a "no more data" toast. Otherwise the
            // batch is added and the combined adapter list is saved.
            if (list == null || list.size() == 0) {
                XinToast.makeText(getThis(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
            } else {
                mAdapter.addList(list);
                PushUtils.saveUxinMsgList(mAdapter.getList());
            }
        }
    }

    @Override
    public void requestInteractionMessageFailure(String e) {
        XinToast.makeText(getThis(),e,Toast.LENGTH_SHORT).show();
        // After a failure, pull-to-refresh stays available so the user can retry.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Ends the loading state and the pull gesture, just as requestInteractionFinsh does on
        // success.
        statusManager.onSuccess();
        ptrListView.onRefreshComplete();
    }

    @Override
    public int getMessgeListCount() {
        return mAdapter.getListCount();
    }

    @Override
    public void showToast(String msg) {
        // Displays a fixed text; this matches the only text the presenter passes in.
        XinToast.makeText(getThis(), "数据返回异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestInteractionFinsh() {
        // The presenter calls this as soon as any HTTP success arrives, before parsing, so the
        // indicators stop even when the body cannot be read.
        statusManager.onSuccess();
        ptrListView.onRefreshComplete();
    }
}
