/*
 * Shows a paged list of questions for one tag, read from the launching intent, and opens a tapped
 * question in a web view screen. onCreate wires the views, creates the presenter (which hands
 * itself back through setPresenter) and requests the first page; the presenter then calls back
 * into showLoadingState, showQuestionList, showErrorState and onLoadFinished. The pageIndex field
 * is shared state: the scroll listener advances it before a load-more, the callbacks step it back
 * when that load yields nothing or ends in the non-refresh branch, and the presenter reads it
 * through getPageIndex along with getQuestionTag. The lifecycle overrides wrap their superclass
 * calls with hooks on the instrumentation object, the tracing agent, or both.
 */
package com.selvovel.usedcar.questionanswer.taglist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.ClickTracker;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageQuestionBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.usedcar.questionanswer.bibleHomePage.BibleHomePageAdapter;
import com.solrino.toastlib.ToastUtils;

import java.util.ArrayList;

/**
 *
 * 问答列表
 */
@NBSInstrumented
public class TagListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TagListContract.TagListView {

    /**
     * Page counter the presenter reads. It starts at 0, is raised by one before each load-more
     * request, and is lowered by one when that request comes back empty or reaches the non-refresh
     * branch of onLoadFinished. For example, 2 goes to 3 and back to 2, so the next scroll asks
     * for page 3 again.
     */
    private int pageIndex = 0;
    /**
     * Filled from the intent in onCreate; getStringExtra returns null when the extra is absent, so
     * the empty default does not survive a missing extra. The presenter fetches it through
     * getQuestionTag.
     */
    private String questionTag = "";
    private String questionName = "";
    private String questionType = "";
    private PullToRefreshListView listView;
    private BibleHomePageAdapter adapter;
    private TextView titleView;
    private ImageButton backButton;
    private ViewGroup contentContainer;
    private FrameLayout emptyContainer;
    private TextView emptyStatusText;
    private HttpRequestHelper helper;
    private TagListContract.TagListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before anything else and exitMethod closes it at the end of onCreate, so
        // the whole setup is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question_answer_list);

        findViews();

        // The extras must be read before setupListView, which writes questionName into the title
        // bar.
        questionTag = getIntent().getStringExtra("question_tag");
        questionName = getIntent().getStringExtra("question_name");
        questionType = getIntent().getStringExtra("question_type");

        helper = new HttpRequestHelper(getActivity());
        // the presenter registers itself through setPresenter
        new TagListPresenterImpl(this, helper);
        setupListView();
        setupStatusPage();
        setListeners();
        // Relies on setPresenter having run inside the presenter constructor; otherwise presenter
        // would still be null here. Both flags true request a first-page refresh load.
        presenter.loadQuestions(true, true);

        View contentView = findViewById(android.R.id.content);
        // Only a ContentFrameLayout root receives the instrumentation object; any other root type
        // is skipped.
        if (contentView instanceof ContentFrameLayout){
            ContentFrameLayout contentFrameLayout = (ContentFrameLayout)contentView;
            contentFrameLayout.b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
        NBSTraceEngine.exitMethod();
    }

    private void setupStatusPage() {
        // Configures the no-network page shown by the status view; its button is handled by the
        // listener registered below.
        initNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet,"网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusView.setOnActionClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View view, int action) {
                switch (view.getId()) {
                    case com.selvovel.commonmodules.R.id.empty_reload:
                        break;
                    // Only the no-network reload button triggers a new refresh load; a tap on the
                    // empty-page button is ignored.
                    case com.selvovel.commonmodules.R.id.nonet_reload:
                        presenter.loadQuestions(true, true);
                        break;
                }
            }
        });
    }

    private void findViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListViewQuestionAnswer);
        contentContainer = (ViewGroup) findViewById(R.id.vgContainer);
        emptyContainer = (FrameLayout) findViewById(R.id.flEmptyContainer);
        emptyStatusText = (TextView) findViewById(R.id.tvDirectStatusNull);
    }

    public void setupListView() {
        titleView.setText(questionName);
        // Binds the list container to the status view so it can switch between that content and
        // its status pages.
        statusView.bindContentView(contentContainer);
        // Starts with no data; rows arrive later through setData or addData in showQuestionList.
        adapter = new BibleHomePageAdapter(null, getActivity());
        listView.setAdapter(adapter);
        // Pull-down only at first. showQuestionList switches to BOTH once a non-empty page
        // arrives, or to DISABLED when a refresh returns nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                presenter.loadQuestions(true, true);
            }
        });

        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Advances first so the presenter sees the next page number through getPageIndex;
                // showQuestionList or onLoadFinished undo this on an empty or failed result.
                pageIndex++;
                presenter.loadQuestions(false, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        ClickTracker.onEvent(getActivity(), "Qa_detail");

        // Uses the adapter reached through parent rather than the field, and casts the item to the
        // question bean. Its wap_url is formatted by UrlUtils2 and its question_id passed as an
        // extra for the web view screen.
        BibleHomePageQuestionItemBean bibleHomePageQuestionItemBean = (BibleHomePageQuestionItemBean) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
        intent.putExtra("webview_goto_url", UrlUtils2.formatUrl(bibleHomePageQuestionItemBean.getWap_url()));
        intent.putExtra("webview_pump_show", true);
        intent.putExtra("tag", "2");
        intent.putExtra("webview_tv_title", "车辆问答");
        intent.putExtra("webview_bible_id", bibleHomePageQuestionItemBean.getQuestion_id());
        startActivity(intent);
        NBSActionInstrumentation.onItemClickExit();
    }

    private void setListeners() {
        // The activity itself is the click listener, so taps on the back button arrive in onClick
        // below.
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back button id is handled; any other view routed here does nothing.
        switch (v.getId()) {
            case R.id.imgBtBack:
                getActivity().finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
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
    public void setPresenter(TagListContract.TagListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showQuestionList(boolean refresh, boolean noMore, BibleHomePageQuestionBean bibleHomePageQuestionBean) {

        // Replaces the intent-supplied title only when the response carries a non-empty category
        // title. Expects a non-null bean, since its getters are called directly.
        if (!TextUtils.isEmpty(bibleHomePageQuestionBean.getCategory_title()) && !"".equals(bibleHomePageQuestionBean.getCategory_title())) {
            titleView.setText(bibleHomePageQuestionBean.getCategory_title());
        }
        ArrayList<BibleHomePageQuestionItemBean> list = bibleHomePageQuestionBean.getList();
        if (list != null && list.size() != 0) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // A refresh replaces the rows, while a load-more appends them.
            if (refresh) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
            listView.j();
        } else {
            // An empty refresh turns off pulling entirely; an empty load-more rolls pageIndex back
            // and shows a toast instead.
            if (refresh) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                pageIndex--;
                ToastUtils.makeText(getActivity(), "\u6ca1\u6709\u66f4\u591a~", 0).show();
            }
        }
    }

    @Override
    public void showErrorState(boolean refresh) {
        // Load-more errors leave the status view unchanged; only a refresh error switches it to
        // status 11.
        if (refresh) {
            statusView.setStatus(11);
        }
    }

    @Override
    public void showLoadingState() {
        // Keeps the list visible while the loading status is shown.
        statusView.setIsShowContentViewInLoadingValue(true);
        statusView.setStatus(10);
    }

    @Override
    public void onLoadFinished(boolean refresh, String message) {
        // After a refresh, the status view switches to status 14 only when the adapter holds no
        // rows. A non-refresh call always rolls pageIndex back, shows a toast and sets status 11.
        if (refresh) {
            if (adapter.isEmpty()) {
                adapter.clearData();
                statusView.setStatus(14);
            }
        } else {
            pageIndex--;
            ToastUtils.makeText(getActivity(), "上拉加载失败", 0).show();
            statusView.setStatus(11);
        }
        // Runs on both branches, matching the same call after new rows in showQuestionList.
        listView.j();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public String getQuestionTag() {
        return questionTag;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the other instrumentation hooks, this one runs after the superclass call.
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();

        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the state monitor before the instrumentation hooks and the
        // superclass call run.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Reports the intent to the instrumentation before the activity actually launches.
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Initialized at construction, so it is already set when onCreate and the other lifecycle
     * methods check it, even though it is declared last.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHostActivity() {
        return getActivity();
    }
}
