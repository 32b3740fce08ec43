/*
 * Shows one type of question list with pull-to-refresh in both directions, loading pages through a
 * presenter and drawing them through a BibleHomePageAdapter. onCreateView reads the "type"
 * argument written by newInstance, builds a BibleQuestionListPresenter, and issues the first load
 * with true. Results come back through the View callbacks onLoadingStart, onQuestionsLoaded,
 * onLoadFailed and onLoadEmpty, which set the status page, end the refresh, and replace or append
 * list items. The status page set up in onActivityCreated retries a load from its no-network
 * button, and item clicks open the question's wap URL in MyBibleWebViewActivity.
 */
package com.selvovel.usedcar.questionanswer.bibleQuestionList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.questionanswer.bibleHomePage.BibleHomePageAdapter;
import com.selvovel.usedcar.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;

import java.util.ArrayList;

@NBSInstrumented
public class BibleQuestionListFragment extends BaseFragment implements AdapterView.OnItemClickListener, BibleQuestionListContract.View {
    private PullToRefreshListView listView;
    private ViewGroup container;
    private TextView emptyView;
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();
    private HttpRequestHelper dataLoader;
    private BibleQuestionListContract.Presenter presenter;
    private BibleHomePageAdapter adapter;
    private ArrayList<BibleHomePageQuestionItemBean> questionItems;
    /**
     * Overwritten in onCreateView from the arguments and then passed to every loadQuestions call.
     */
    private String type = "1";

    @Override
    public Object getHostContext() {
        return getFragmentInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        View view = inflater.inflate(R.layout.fragment_bible_question_list, container, false);
        bindViews(view);
        // getArguments() is read without a null check, so the fragment must be built through
        // newInstance.
        type = getArguments().getString("type");
        dataLoader = new HttpRequestHelper(getActivity());
        questionItems = new ArrayList<>();
        // the presenter hands itself back through setPresenter
        new BibleQuestionListPresenter(this, dataLoader);
        // The adapter starts with a null list; onLoadingStart reads its count to decide whether to
        // show the loading status.
        adapter = new BibleHomePageAdapter(null, getActivity());
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // BOTH allows pull-down and pull-up; an empty result or onLoadEmpty sets DISABLED, and any
        // non-empty result sets BOTH again.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // true is passed on first load, pull-down and no-network retry; false only on
                // pull-up.
                presenter.loadQuestions(true, type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadQuestions(false, type);
            }
        });
        presenter.loadQuestions(true, type);
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        // When instrumentation exists, the view returned by injectContentView is what the fragment
        // shows, not necessarily the inflated one.
        return instrumentation != null ? instrumentation.injectContentView(view) : view;
    }

    private void bindViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrBibleQuestionLv);
        container = (ViewGroup) view.findViewById(R.id.vgContainer);
        emptyView = (TextView) view.findViewById(R.id.tvEmptyBibleQuestionList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        setupStatusPage();
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    public BaseFragment getFragmentInstance() {
        return this;
    }

    private void setupStatusPage() {
        // statusLayout is inherited from BaseFragment; the list view is bound as its content view
        // before the no-network page and click listener are set.
        statusLayout.bindContentView(listView);
        setNoNetView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "");
        statusLayout.setOnViewClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View v, int status) {
                int i = v.getId();
                if (i == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (i == com.selvovel.commonmodules.R.id.nonet_reload) {
                    // The no-network reload restarts with a fresh load, passing true just as
                    // pull-down does.
                    presenter.loadQuestions(true, type);
                }
            }
        });
    }

    /**
     * Stores type under the key "type" that onCreateView reads back; the activity passes "1" or
     * "2".
     */
    public static BibleQuestionListFragment newInstance(String type) {
        BibleQuestionListFragment fragment = new BibleQuestionListFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onQuestionsLoaded(boolean isPullUp,
                                  ArrayList<BibleHomePageQuestionItemBean> recommendList) {
        listView.j();
        statusLayout.setStatus(11);
        // Going by the code rather than the name, a true isPullUp on an empty page disables both
        // pulls and attaches emptyView, while false only shows a toast; both return before the
        // mode is reset.
        if (recommendList == null || recommendList.size() == 0) {
            if (isPullUp) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                ((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
            } else {
                ToastUtils.makeText(this.getActivity(), "", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A non-empty result re-enables both pull directions, undoing a DISABLED set by an earlier
        // empty result.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // true replaces the adapter contents with this page; false appends it after the rows
        // already shown.
        if (isPullUp) {
            adapter.setList(recommendList);
        } else {
            adapter.addList(recommendList);
        }

    }

    @Override
    public void onLoadFailed(String msg) {
        // The toast uses the app-wide context from ApiConfig, which does not depend on the
        // fragment still being attached, as getActivity() would.
        ToastUtils.makeText(ApiConfig.appContext, msg, Toast.LENGTH_SHORT).show();
        listView.j();
        statusLayout.setStatus(14);
    }

    @Override
    public void onLoadingStart() {
        // The loading status is shown only while the adapter has no rows, so a pull on a filled
        // list leaves the rows on screen.
        if (adapter != null && adapter.getCount() == 0) {
            statusLayout.setIsShowContentViewInLoadingValue(true);
            statusLayout.setStatus(10);
        }
    }

    @Override
    public void onLoadEmpty() {
        // Ends in the same state as an empty result with a true flag: refresh ended, emptyView
        // attached, and both pulls disabled until a non-empty result sets BOTH.
        listView.j();
        statusLayout.setStatus(11);
        ((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        NBSActionInstrumentation.onItemClickEnter(view, pos, this);
        // The click position counts the list's header views, so they are subtracted; with one
        // header, a tap at pos 3 reads adapter item 2.
        int position = pos - ((ListView) listView.getRefreshableView()).getHeaderViewsCount();
        BibleHomePageQuestionItemBean question = adapter.getQuestionItem(position);
        // A null item opens nothing; only the tracing calls run.
        if (question != null) {
            Intent it = new Intent(getActivity(), MyBibleWebViewActivity.class);
            it.putExtra("", UrlUtils2.formatUrl(question.getWap_url()));
            // Sent as a boolean, true only when getQa_status_bool() equals "1"; a null value gives
            // false because equals is called on the literal.
            it.putExtra("", "1".equals(question.getQa_status_bool()));
            it.putExtra("tag", "2");
            it.putExtra("", "");
            it.putExtra("", question.getQuestion_id());
            startActivity(it);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        // The handler only brackets the tracing enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setPresenter(BibleQuestionListContract.Presenter presenter) {
        // The only place presenter is assigned; every load call dereferences it, so the presenter
        // built in onCreateView must have called this before the first loadQuestions.
        this.presenter = presenter;
    }

    /**
     * Each lifecycle override below brackets the superclass call with the instrumentation's before
     * and after hooks, checking for null; onDestroy instead calls super first and its hook last.
     */
    @Override
    public void onAttach(Activity activity) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onResume() {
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
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
