/*
 * Screen that shows a paged, pull-to-refresh list of info items and opens a tapped item in the
 * in-app web view route. The activity is the view for a presenter: pulling down and the no-network
 * reload button call loadData(true), and pulling up calls loadData(false). The presenter answers
 * through showList, showEmptyList, showError and showEmptyState, which stop the pull spinner,
 * switch the status layout between loading, content and no-network, and turn pulling on or off.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;

public class BibleInfoListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, BibleInfoListContract.BibleInfoListView {

    private TopBarLayout topBar;

    private TextView emptyView;
    private PullToRefreshListView listView;
    private BibleInfoListAdapter adapter;
    private BibleInfoListContract.BibleInfoListPresenter presenter;

    private ViewGroup statusContainer;

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((BibleInfoListContract.BibleInfoListPresenter)presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_info_list);
        // Views must be bound first, because statusContainer is handed to the status layout on the
        // next line and would still be null otherwise.
        bindViews();
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        // The new presenter is not kept here; this.presenter is filled only when setPresenter is
        // called, and the loadData call in initUI depends on that having happened.
        new BibleInfoListPresenterImpl(this);
        bindListeners();
        initUI();
        setupNoNetView();
    }

    private void setupNoNetView() {
        setNonetView(2131232087,
                "网络开小差了",
                "别紧张，试试看刷新页面",
                "刷新"
                );
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View pageView, int status) {
                int id = pageView.getId();
                // Only the no-network reload button triggers a refresh; a tap on the empty-page
                // reload button falls through and does nothing.
                if (id != R.id.empty_reload && id == R.id.nonet_reload) {
                    // 刷新
                    presenter.loadData(true);
                }
            }
        });
    }

    private void bindViews() {
        /**
         * 顶部title
         */
        topBar = findViewById(R.id.top_bar);


        /**
         * 列表为空时显示
         */
        emptyView = findViewById(R.id.tvEmptyBibleInfoList);
        /**
         * 列表,支持刷新的
         */
        listView = findViewById(R.id.ptrBibleInfoLv);
        statusContainer = findViewById(R.id.vgContainer);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar().setTitleText("资讯")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        adapter = new BibleInfoListAdapter(null,getActivity());
        listView.setAdapter(adapter);
        // BOTH enables pull-down for refresh and pull-up for load more; showList and showEmptyList
        // may later switch this to DISABLED.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                presenter.loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载更多
                presenter.loadData(false);
            }
        });
        presenter.loadData(true);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows, so the header count is subtracted; with one
        // header, a tap at position 3 maps to item 2.
        int pos = position - listView.getRefreshableView().getHeaderViewsCount();
        BibleInfoListItemBean bean = adapter.getBean(pos);
        if (bean != null) {
            Intent intent = new Intent();
            // The item's wap URL goes through URLUtils.contactFromApp before the web view receives
            // it as its target, and only a non-null bean leads here.
            intent.putExtra("webview_goto_url", URLUtils.contactFromApp(bean.getWap_url()));
            intent.putExtra("webview_pump_show", false);
            intent.putExtra("tag", "3");
            intent.putExtra("webview_bible_id", bean.getArticle_id());
            intent.putExtra("webview_tv_title", bean.getTitle());
            RouteNavigator.navigate(getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"), intent).go();
        }

    }

    @Override
    public void showEmptyState() {
        // Switches to the loading page only while the adapter holds no rows, so a reload over
        // existing content keeps the list on screen.
        if (adapter != null && adapter.getCount() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void showList(boolean refresh, ArrayList<BibleInfoListItemBean> dataList) {
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        if (dataList == null || dataList.size() == 0) {
            // An empty first page disables pulling both ways and shows emptyView; an empty later
            // page only shows a toast and keeps the current rows.
            if (refresh) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                listView.getRefreshableView().setEmptyView(emptyView);
            } else {
                // 提示没有更多了
                ToastUtils.makeText(getActivity(), "没有更多~", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Restores both pull directions in case an earlier empty result set the mode to
            // DISABLED.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // On refresh the rows go through adapter.addList, and on load more through setList.
            if (refresh) {
                adapter.addList(dataList);
            } else {
                adapter.setList(dataList);
            }
        }
    }

    @Override
    public void showError(String errorInfo) {
        ToastUtils.makeText(getActivity(), errorInfo, Toast.LENGTH_SHORT).show();
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void showEmptyList() {
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        listView.getRefreshableView().setEmptyView(emptyView);
        // With pulling disabled, neither refresh nor load more can be started from the list until
        // showList sets the mode back to BOTH.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    public void bindPresenter(BibleInfoListContract.BibleInfoListPresenter presenter) {
        this.presenter = presenter;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getPid() {
        return "u2_24";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }
}
