/*
 * Shows a pull-to-refresh, paged list of questions for the tag, name and type passed as intent
 * extras, with loading handed to a presenter. onCreate finds the views, creates
 * TagListPresenterImpl, wires up the list and the status page, then asks for the first page. The
 * view side of TagListContract exposes the page number and tag through getPageIndex and
 * getQuestionTag, and receives results through showQuestions, showLoadingState, showErrorState and
 * onLoadFinished. pageIndex is the shared paging state: reaching the last row raises it before a
 * load-more, and an empty or failed page lowers it again. Tapping a row opens that question in a
 * routed web view.
 */
package com.selvovel.homemine.mine.questionanswer.taglist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleAdapter;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.router.RoutePath;
import com.selvovel.router.Router;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;

public class TagListActivity extends BaseActivity implements AdapterView.OnItemClickListener,TagListContract.TagListView {

    private TopBarLayout topBar;
    private PullToRefreshListView listView;
    private BibleAdapter adapter;
    private TextView titleText;
    /**
     * Starts at 0, is raised by one before each load-more request, and is lowered by one when that
     * page comes back empty or the load fails, so a page that gave nothing is asked for again. For
     * example, after page 0 is shown, reaching the bottom sets it to 1, and an empty reply drops
     * it back to 0.
     */
    private int pageIndex = 0;

    /**
     * All three start empty, but onCreate replaces them with the launching intent's extras, which
     * are null when the launcher did not set an extra.
     */
    private String questionTag = "";
    private String questionName = "";
    private String questionType = "";


    private CommonSimpleTopBar commonTopBar;


    /**
     * Assigned only in setPresenter; every load goes through it, so it must already be set when
     * the first loadQuestions call in onCreate runs.
     */
    private TagListContract.TagListPresenter presenter;
    private ViewGroup listContainer;
    private FrameLayout frameContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_list);
        // The views must be looked up before initUI and bindItemClick use them, and the extras
        // must be read before initUI, which puts questionName into the title.
        findViews();
        questionTag = getIntent().getStringExtra("question_tag");
        questionName = getIntent().getStringExtra("question_name");
        questionType = getIntent().getStringExtra("question_type");
        new TagListPresenterImpl(this);
        initUI();
        setupStatusPage();
        bindItemClick();


        // Requests the first page with the same arguments that a pull-down refresh and the
        // no-network reload use.
        presenter.loadQuestions(true, true);
    }

    private void setupStatusPage() {
            // Configures the no-network status view. Only its reload button reloads the first
            // page; the empty view's reload button is ignored.
            setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
            mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
                @Override
                public void onReload(View view, int btnIndex) {
                    switch (view.getId()) {
                        case R.id.empty_reload:
                            break;
                        case R.id.nonet_reload:
                            presenter.loadQuestions(true, true);
                            break;
                    }
                }
            });

    }

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    public BaseActivity getActivity() {
        return this;
    }


    @Override
    public void onClick(View view) {

    }

    private void findViews() {
        topBar = (TopBarLayout) findViewById(R.id.top_bar);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListViewQuestionAnswer);
        listContainer = (ViewGroup) findViewById(R.id.vgContainer);
        frameContainer = (FrameLayout) findViewById(R.id.flEmptyContainer);
        titleText = (TextView) findViewById(R.id.tvDirectStatusNull);

    }

    @Override
    public void initUI() {
        // The title starts as questionName; showQuestions later replaces it with the server's
        // category title when one is present.
        commonTopBar = topBar.getCommonSimpleTopBar()
                .setTitleText(questionName)
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // Registers the list container with the status layout, so the status switches made below
        // apply to the list.
        mStatusLayout.addArbitraryViewToStatusView(listContainer);
        // Starts with no data; rows arrive through setData or addData in showQuestions.
        adapter = new BibleAdapter(null, getActivity());
        listView.setAdapter(adapter);
        // Only pulling from the top is allowed until a non-empty page arrives and showQuestions
        // switches the list to BOTH.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//设置为下拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadQuestions(true, true);
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Raised before the request, so getPageIndex already returns the next page number
                // when loadQuestions runs.
                pageIndex += 1;
                presenter.loadQuestions(false, false);
            }
        });
    }




    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EventUtils.onEvent(getActivity(), "Qa_detail");
        // The row object is taken from the adapter that the AdapterView reports, so position i is
        // used as given. Its wap_url goes through URLUtils.contactFromApp, and its question_id
        // travels as webview_bible_id.
        BibleHomePageQuestionItemBean bean = (BibleHomePageQuestionItemBean) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent();
        intent.putExtra("webview_goto_url", URLUtils.contactFromApp(bean.getWap_url()));
        intent.putExtra("webview_pump_show", true);
        intent.putExtra("tag", "2");
        intent.putExtra("webview_tv_title", "车辆问答");
        intent.putExtra("webview_bible_id", bean.getQuestion_id());
        Router.build(getActivity(), RoutePath.create("MyBibleWebView", "/MyBibleWebView"), intent).navigate();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setPresenter(TagListContract.TagListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showQuestions(boolean isRefresh, boolean hasMore, BibleHomePageQuestionBean data) {
        // The title changes only when the category title is non-empty; otherwise the one set in
        // initUI stays.
        if (!TextUtils.isEmpty(data.getCategory_title()) && !"".equals(data.getCategory_title())) {
            commonTopBar.setTitleText(data.getCategory_title());
        }
        ArrayList<BibleHomePageQuestionItemBean> dataListOfThisPage;
        dataListOfThisPage = data.getList();
        // The view reacts to an empty or missing page in two ways. On a refresh, pulling is
        // switched off entirely. On a load-more, a "no more" toast is shown and the page number
        // steps back so the same page is requested next time. This branch does
        // not call onRefreshComplete.
        if (dataListOfThisPage == null || dataListOfThisPage.size() == 0) {
            if (isRefresh) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                pageIndex -= 1;
                ToastUtils.makeText(getActivity(), "没有更多~", Toast.LENGTH_SHORT).show();

            }
        } else {
            // A non-empty page re-enables pulling in both directions, undoing the DISABLED mode
            // set by an earlier empty refresh.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (isRefresh) {
                // A refresh replaces the rows, while a load-more appends them after the existing
                // ones.
                adapter.setData(dataListOfThisPage);

            } else {
                adapter.addData(dataListOfThisPage);
            }
            listView.onRefreshComplete();
        }
    }

    @Override
    public void showErrorState(boolean isPullDown) {
        // Only a pull-down failure resets the status to content; a load-more failure leaves the
        // status unchanged.
        if (isPullDown) {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public void showLoadingState() {
        // The loading status is shown with the current content left visible underneath.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onLoadFinished(boolean hasListData, String errMsg) {
        if (hasListData) {
            // 判断是否是第一次加载
            if (adapter.isEmpty()) {
                // Data was reported but the adapter still holds no rows. In that case the list is
                // cleared and the no-network status appears, and its reload button repeats the
                // first-page load.
                adapter.clearData();
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }

        } else {
            // When no list data came back, the view shows a failure toast and the error status,
            // and the page number steps back so the failed page is asked again. The pull
            // indicator is stopped in both cases.
            ToastUtils.makeText(getActivity(), "上拉加载失败", Toast.LENGTH_SHORT).show();
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            pageIndex -= 1;
        }
        listView.onRefreshComplete();
    }

    @Override
    public int getPageIndex() {
        // Exposed through the TagListView contract; see pageIndex for how the value moves.
        return pageIndex;
    }

    @Override
    public String getQuestionTag() {
        return questionTag;
    }
}
