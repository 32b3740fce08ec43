/*
 * Shows question search results for the keyword passed in the "question_keyword" intent extra, in
 * a pull-to-refresh list. onCreate binds the views, builds the presenter, reads the keyword, sets
 * up the top bar, status pages, adapter and pulls, and then loads the first page. The presenter
 * reports back through showItems, showContent, showLoading and showError, and the keyword is
 * available to it through getKeyword. Tapping a row opens the question's page in the web view
 * route.
 */
package com.selvovel.homemine.mine.questionanswer.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.R;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.EventTracker;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleAdapter;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, SearchContract.SearchResultView {

    private TopBarLayout topBar;

    private ViewGroup statusContainer;

    private PullToRefreshListView listView;
    private BibleAdapter adapter;
    private SearchContract.SearchResultPresenter presenter;
    /**
     * Replaced in onCreate by the intent extra; getStringExtra returns null when the extra is
     * absent.
     */
    private String keyword = "";
    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((SearchContract.SearchResultPresenter)presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        bindViews();
        // The new object is not kept; the presenter field is set only through setPresenter and
        // attachPresenter.
        new SearchResultPresenterImpl(this);
        // Read before the first loadData below, so the first search sees the keyword.
        keyword = getIntent().getStringExtra("question_keyword");
        initUI();
        bindItemClick();
        // The first page is loaded only here and on pulls or reloads; onResume does not reload.
        presenter.loadData(true);
    }

    private void bindViews() {
        topBar = (TopBarLayout) findViewById(R.id.top_bar);
        statusContainer = (ViewGroup) findViewById(R.id.vgContainer);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListViewSearchResult);
    }

    @Override
    public void initUI() {
        topBar.getCommonSimpleTopBar().setTitleText("搜索结果")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        setupStatusPages();
        // The adapter starts with no data until the first showItems fills it.
        adapter  = new BibleAdapter(null,getActivity());
        listView.setAdapter(adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               presenter.loadData(true);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
               presenter.loadData(false);
            }
        });
    }

    private void setupStatusPages(){
        setEmptyView(2131231713,"抱歉，没有找到相关问题","您可以尝试搜索其他更简短的词","");
        setNonetView(2131232087,"网络开小差了","别紧张，试试看刷新页面","刷新");
        // Every reload button, from either the empty or the no-network page, reloads the first
        // page.
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                presenter.loadData(true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 埋点
        EventTracker.onEvent(getActivity(),"Qa_detail");
        // The row is looked up through parent.getAdapter() rather than the adapter field, so the
        // position is read against the list's own adapter, including any header rows.
        BibleHomePageQuestionItemBean bean  = (BibleHomePageQuestionItemBean)(parent.getAdapter().getItem(position));
        // 页面跳转
        Intent intent = new Intent();
        // The detail URL comes from the row's wap url passed through URLUtils.contactFromApp.
        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(bean.getWap_url()));
        // The flag is true only when the row's qa status string equals "1"; a null status gives
        // false.
        intent.putExtra("webview_pump_show", "1".equals(bean.getQa_status_bool()));
        intent.putExtra("tag","2");
        intent.putExtra("webview_tv_title","车辆问答");
        intent.putExtra("webview_bible_id",bean.getQuestion_id());
        RouteNavigator.create(getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"),intent).navigate();
    }

    private void bindItemClick(){
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void attachPresenter(SearchContract.SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showItems(boolean isRefresh, ArrayList<BibleHomePageQuestionItemBean> items) {
        // An empty first page shows the empty page and clears the rows; an empty next page only
        // shows a toast and keeps the rows already loaded.
        if(items == null || items.size() == 0){
            if(isRefresh){
                mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY); // empty
                adapter.clearData();
            }else{
                XinToast.makeText(getActivity(),"没有更多~",Toast.LENGTH_SHORT).show();
            }
        }else{
            // Rows replace the list on a refresh or are appended on a next-page load, and content
            // is shown.
            if(isRefresh) {
                adapter.setData(items);
            }else{
                adapter.addData(items);
            }
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT); // content
        }
        // Ends the pull indicator for every result, empty or not.
        listView.onRefreshComplete();

    }

    @Override
    public void showContent() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT); // content
    }
    @Override
    public void showLoading() {
        // The flag is set before every LOADING status.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING); // loading
    }

    @Override
    public void showError(String message) {
        // 失败
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK); // network error
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    /**
     * getThis returns this same instance through getActivity.
     */
    public BaseActivity getActivity() {
        return this;
    }
}
