/*
 * Shows one pull-to-refresh list of the user's items, picked by the "type" argument, and hands all
 * loading to a presenter that calls back into the show methods. Pulling down or resuming asks for
 * a fresh first page, pulling up asks for more, and showItems replaces or appends rows or switches
 * to the empty page. After onCreateView binds the views and reads the type, onActivityCreated
 * attaches the status view and sets up the per-type empty page and its buttons. Lifecycle
 * overrides wrap the framework calls with monitoring hooks.
 */
package com.selvovel.usedcar.questionanswer.myquestionlist.myquestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.questionanswer.askquestion.AskQuestionActivity;
import com.selvovel.usedcar.questionanswer.bibleInfoList.BibleInfoListActivity;
import com.selvovel.usedcar.questionanswer.bibleQuestionList.BibleQuestionListActivity;
import com.selvovel.usedcar.questionanswer.myquestionlist.mybible.MyBibleAdapter;
import com.selvovel.usedcar.questionanswer.myquestionlist.mybible.MyBibleContract;
import com.selvovel.usedcar.questionanswer.myquestionlist.mybible.MyBiblePresenterImpl;
import com.selvovel.usedcar.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;

import java.util.ArrayList;

/**
 * 我的宝典列表页 Fragment
 */
@NBSInstrumented
public class MyBibleFragment extends BaseFragment implements MyBibleContract.MyBibleView {

    private PullToRefreshListView listView;
    private MyBibleContract.MyBiblePresenter presenter;
    private MyBibleAdapter adapter;
    /**
     * Empty list given to the adapter at creation; showEmpty passes this same list back to it.
     */
    private ArrayList<MyBibleItemBean> items;
    private ViewGroup containerView;
    private HttpRequestHelper statusPage;
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();
    /**
     * Replaced by the fragment argument in onCreateView before any load uses it.
     */
    private String type = "1";

    @Override
    public Object getSelfObject() {
        return getSelf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.instrumentation != null) {
            this.instrumentation.onCreateViewBefore();
        }
        View view = inflater.inflate(R.layout.fragment_myquestions, container, false);
        bindViews(view);
        // 列表类型：1.我的提问 2.我的关注 3.我的收藏
        type = getArguments().getString("type");
        statusPage = new HttpRequestHelper(getActivity());
        items = new ArrayList<>();
        // The presenter field is set only through setPresenter; this class keeps no reference to
        // the object built here.
        new MyBiblePresenterImpl(this, statusPage);
        adapter = new MyBibleAdapter(getActivity(), items,type);
        listView.setAdapter(adapter);
        // BOTH enables both pull directions; an empty first page later switches to DISABLED, and
        // the next non-empty result turns both back on.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // true asks for a fresh first page, false for the next page appended below.
                presenter.loadData(true, type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadData(false, type);
            }
        });
        if (this.instrumentation != null) {
            this.instrumentation.onCreateViewAfter();
        }
        return this.instrumentation != null ? this.instrumentation.injectContentView(view)
                : view;
    }

    private void bindViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.ptrListViewQuestion);
        containerView = (ViewGroup) view.findViewById(R.id.vgContainer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (this.instrumentation != null) {
            this.instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so containerView and type are already set; the status view is
        // attached to the container before its empty and no-network pages are configured.
        statusView.attach(containerView);
        configureStatusPage();
        if (this.instrumentation != null) {
            this.instrumentation.onActivityCreatedAfter();
        }
    }

    /**
     * 配置空白页，不同的type 有不同的提示
     */
    private void configureStatusPage() {
        // type must be non-null, since a switch on a null String throws NullPointerException. Any
        // value other than "1", "2" or "3" sets no empty page or listener, though the no-network
        // page below is still set.
        switch (type) {
            case "1":
                setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_ask, "发表提问，专家为您解答",
                        "您可以在宝典页面里点击提问给我们留言", "");
                statusView.setStatusPageListener(new StatusPageView.StatusPageListener() {
                    @Override
                    public void onStatusAction(View v, int etype) {
                        int viewId = v.getId();

                        // On the empty page the button opens the question-asking screen; on the
                        // no-network page it retries the first page, and does nothing while no
                        // presenter has been set yet.
                        if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {
                            startActivity(new Intent(getActivity(), AskQuestionActivity.class));
                        } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadData(true, type);
                        }

                    }
                });
                break;
            case "2":
                setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_question,
                        "您还没有关注的问答", "去宝典-问答频道转转吧", "");
                statusView.setStatusPageListener(new StatusPageView.StatusPageListener() {
                    @Override
                    public void onStatusAction(View v, int etype) {
                        int viewId = v.getId();
                        if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {
                            // Case 2 sends the empty-page button to the question list instead; the
                            // retry path matches case 1.
                            startActivity(new Intent(getActivity(), BibleQuestionListActivity.class));
                        } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadData(true, type);
                        }
                    }
                });
                break;
            case "3":
                setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_infomation,
                        "一条资讯也没有收藏呢", "去宝典-资讯频道看看吧", "");
                statusView.setStatusPageListener(new StatusPageView.StatusPageListener() {
                    @Override
                    public void onStatusAction(View v, int etype) {
                        int viewId = v.getId();

                        if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {
                            // Case 3 opens the info list screen from the empty page.
                            startActivity(new Intent(getActivity(), BibleInfoListActivity.class));
                        } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }

                            presenter.loadData(true, type);
                        }
                    }
                });

                break;

        }
        // Set for every type, outside the switch.
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "");
    }

    @Override
    public void onResume() {
        if (this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }
        // Loading on every resume refreshes the list when the user comes back from a screen it
        // opened, such as after asking a question; the load starts before super.onResume.
        presenter.loadData(true, type);
        super.onResume();
        if (this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }
    }

    @Override
    public void reload() {
        // Retries the first page for this type before the base class runs its own reload step.
        presenter.loadData(true, type);
        super.reload();
    }

    @Override
    public void setPresenter(MyBibleContract.MyBiblePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // The loading state shows only while the list has at most one row, as on the first load;
        // with 5 rows a refresh keeps the rows visible and shows no loading page.
        if (adapter == null || adapter.getCount() <= 1) {
            statusView.setIsShowContentViewInLoadingValue(true);
            statusView.setStatus(10);
        }
    }

    @Override
    public void showItems(boolean isRefresh, ArrayList<MyBibleItemBean> items) {
        // The items parameter hides the field of the same name, so this branch reads the
        // presenter's list.
        if (items != null && items.size() != 0) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            statusView.setStatus(11);
            if (isRefresh) {
                // A refresh replaces all rows; a load-more appends the new page after the current
                // rows.
                adapter.setData(items);
            } else {
                adapter.addData(items);
            }
            listView.j();
        } else {
            // An empty refresh clears the rows, shows the empty page and disables pulling, so no
            // load-more can follow; an empty load-more leaves the rows and only shows a toast.
            if (isRefresh) {
                adapter.clearData();
                showEmpty();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                statusView.setStatus(12);
            } else {
                ToastUtils.makeText(getActivity(), "", 0).show();
            }
            listView.j();
        }
    }

    @Override
    public void showContent() {
        statusView.setStatus(11);
        listView.j();
    }

    @Override
    public void showError(String errorMsg) {
        // Returns without any change when the host activity is gone or finishing; otherwise the
        // error text is toasted before the status view switches.
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        ToastUtils.makeText(hostActivity, errorMsg, 0).show();
        listView.j();
        statusView.setStatus(14);
    }

    @Override
    public void showEmpty() {
        statusView.setStatus(12);
        // Passes the field list, not any list from the presenter, back to the adapter.
        adapter.setData(items);
    }

    @Override
    public void onClick(View view) {
        // Only the click monitor is notified; no view action is taken here.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public BaseFragment getSelf() {
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        if (this.instrumentation != null) {
            this.instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (this.instrumentation != null) {
            this.instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this.instrumentation != null) {
            this.instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }
        super.onPause();
        if (this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onStart() {
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.instrumentation != null) {
            this.instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (this.instrumentation != null) {
            this.instrumentation.onViewCreatedAfter();
        }
    }
}
