/*
 * Shows a screen listing activity-type user messages in a vertical list, and a tap opens that
 * message's link in a web view. On creation it wires up the views, builds the presenter and
 * adapter, then asks the presenter to load messages. The presenter reports back through the View
 * callbacks, which either feed the adapter or switch the status layout between content and the
 * no-network page. Tapping an item also asks the presenter to mark that message by its id.
 */
package com.hyphenate.easeui.message.active;

import com.hyphenate.easeui.R;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.hyphenate.easeui.message.deal.DealMessageContract;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

public class HuodongActivity extends BaseActivity implements HuodongContract.View {


    public TopBarLayout mTop_bar;
    public FrameLayout container;
    public PullToRefreshRecyclerView recyclerView;

    public HuodongPresenter presenter;
    public HuodongAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);

        // Must run first: the container handed to the status layout and the list configured in
        // initUI both come from these lookups.
        findView();
        presenter = new HuodongPresenter(this);
        mStatusLayout.addArbitraryViewToStatusView(container);
        // The adapter has to exist before initUI, which attaches it to the list, and before any
        // result arrives, since onRequestSuccess writes into it.
        adapter = new HuodongAdapter(getThis());
        initUI();
        initDefaultViews();
        // Loading starts only after the list and status views are ready, so an early callback
        // finds them set up.
        presenter.requestHuodongMessage();
    }

    private void findView() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        container = (FrameLayout) findViewById(R.id.container);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView);
    }

    private void initDefaultViews() {
        // Configures the page shown when onRequestFail switches the status layout to NO_NETWORK.
        setNonetView(R.drawable.no_network, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                v.getId();
            }
        });
    }

    @Override
    public void initUI() {
        mTop_bar.getCommonSimpleTopBar().setTitleText("活动消息").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        LinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().setAdapter(adapter);
        adapter.setItemClickListener(new HuodongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserMessageBean bean) {
                // Opens the web view route with the message's push URL, then reports the message
                // by id so its status can be updated on the server; updateStatus ignores an empty
                // id.
                XRouterUtil xRouterUtil = XRouterUtil.factory(HuodongActivity.this, XRouterConstant.getUri("webView", "/webView"));
                xRouterUtil.putExtra("webview_goto_url", bean.getPush_url());
                xRouterUtil.start();
                presenter.updateStatus(bean.getMessage_id());
            }
        });
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.requestHuodongMessage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    @Override
    public void setPresenter(DealMessageContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showToast(String error) {
        XinToast.showMessage(error);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onRequestFinished() {
        // Called on every successful HTTP response before parsing, so the content view is shown
        // even when the body later proves malformed.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onRequestSuccess(List<UserMessageBean> list) {
        // Replaces the adapter's list with the parsed one; a null list renders as empty.
        adapter.setData(list);
    }

    @Override
    public void onRequestFail() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

}
