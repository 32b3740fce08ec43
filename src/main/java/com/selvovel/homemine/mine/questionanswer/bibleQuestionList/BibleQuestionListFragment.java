/*
 * Shows one pull-to-refresh list of questions, whose type comes from the "type" argument set by
 * newInstance. onCreateView makes a presenter and starts a first refresh. The presenter answers
 * through onListLoaded, onLoadEmpty, onLoadFailed and showLoadingIfEmpty, which switch the status
 * layout and the list's pull mode. Pulling down reloads from the start and pulling up loads the
 * next batch, both with the same type. The status page is set up in onActivityCreated so that the
 * no-network reload button can retry the first load.
 */
package com.selvovel.homemine.mine.questionanswer.bibleQuestionList;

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
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.URLUtils;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleAdapter;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;

public class BibleQuestionListFragment extends BaseFragment implements AdapterView.OnItemClickListener,BibleQuestionListContract.QuestionListView {
    private ViewGroup statusContainer;

    /**
     * This text becomes the list's empty view when a refresh returns nothing.
     */
    private TextView emptyText;

    private PullToRefreshListView listView;
    private BibleQuestionListContract.Presenter presenter;
    private ArrayList<BibleHomePageQuestionItemBean> questionItems;
    private BibleAdapter adapter;
    /**
     * The default here is replaced by the fragment argument in onCreateView.
     */
    private  String type = "1";


    @Override
    public BaseFragment getThis() {
        return getFragmentInstance();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The argument is cast to the contract presenter, so any other type throws
        // ClassCastException.
        attachPresenter((BibleQuestionListContract.Presenter)presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bible_question_list, container, false);

        bindViews(root);
        // Arguments are expected to come from newInstance; a fragment built without them has null
        // arguments, and this line throws.
        type = getArguments().getString("type");
        questionItems = new ArrayList<>();

        // the presenter registers itself through setPresenter
        new BibleQuestionListPresenter(this);
        // The adapter starts with no data; rows come later through setData or addData in
        // onListLoaded.
        adapter = new BibleAdapter(null,getActivity());

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // BOTH enables pulling from the top and from the bottom; onListLoaded and onLoadEmpty may
        // later switch this.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // true asks for the first page again, and onListLoaded then replaces the rows;
                // false asks for more, and the rows are appended.
                presenter.loadQuestions(true,type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadQuestions(false,type);
            }
        });

        // The presenter field must already be set by the time this runs, otherwise this call fails
        // with a null reference.
        presenter.loadQuestions(true,type);
        return root;

    }

    private void bindViews(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.ptrBibleQuestionLv);
        statusContainer = (ViewGroup) root.findViewById(R.id.vgContainer);
        emptyText = (TextView) root.findViewById(R.id.tvEmptyBibleQuestionList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStatusPage();

    }

    private void initStatusPage() {
        mStatusLayout.addArbitraryViewToStatusView(listView);
        // Sets the no-network page's title, hint and refresh-button label.
        setNonetView(2131232087,
                "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {

                    @Override
                    public void onReload(View v, int state) {
                        switch (v.getId()) {
                            // The empty page's reload button is ignored.
                            case R.id.empty_reload:
                                break;
                            case R.id.nonet_reload:
                                // The no-network reload repeats the first-page load with this
                                // fragment's type.
                                presenter.loadQuestions(true,type);

                                break;
                        }
                    }
                });
    }

    public static BibleQuestionListFragment newInstance(String type){
        BibleQuestionListFragment fragment = new BibleQuestionListFragment();
        Bundle bundle = new Bundle();
        // This key is read back in onCreateView.
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onListLoaded(boolean isRefresh, ArrayList<BibleHomePageQuestionItemBean> questionItems) {
        // The pull spinner is stopped and the content status restored for every result, empty or
        // not.
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        // If a refresh returns nothing, pulling is disabled and the empty text is shown. If a
        // load-more returns nothing, a "no more" toast appears and the rows stay.
        if (questionItems == null || questionItems.size() == 0) {
            if (isRefresh) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                listView.getRefreshableView().setEmptyView(emptyText);

            } else {
                ToastUtils.makeText(this.getActivity(), "没有更多~", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Pulling is re-enabled because an earlier empty refresh may have set the mode to
            // DISABLED.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (isRefresh) {
                adapter.setData(questionItems);
            } else {
                adapter.addData(questionItems);
            }
        }

    }

    @Override
    public void onLoadFailed(String code_msg) {
       // The presenter's message is shown with the application context, and the no-network page is
       // shown whatever the message says.
       ToastUtils.makeText(AppContextHolder.getContext().getApplicationContext(), code_msg, Toast.LENGTH_SHORT).show();
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void showLoadingIfEmpty() {
        // The loading page appears only while no rows are shown, so a pull on a filled list keeps
        // its rows visible.
        if (adapter != null && adapter.getCount() == 0) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void onLoadEmpty() {
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        listView.getRefreshableView().setEmptyView(emptyText);
        // Both pull directions are turned off, so this list cannot be pulled again until a later
        // onListLoaded with items sets BOTH.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The position counts the list's header views, so with one header a tap at position 1 maps
        // to item 0.
        i -= listView.getRefreshableView().getHeaderViewsCount();
        BibleHomePageQuestionItemBean item = adapter.getQuestionItem(i);
        // No screen opens when the adapter returns no item for the adjusted position.
        if (item != null) {
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", URLUtils.contactFromApp(item.getWap_url()));
            // The flag is true only when the item's status string is exactly "1"; a null status
            // gives false.
            intent.putExtra("webview_pump_show", "1".equals(item.getQa_status_bool()));
            intent.putExtra("tag", "2");
            intent.putExtra("webview_tv_title", "车辆问答");
            intent.putExtra("webview_bible_id", item.getQuestion_id());
            RouteNavigator.create(this.getActivity(), RouteBuilder.build("MyBibleWebView", "/MyBibleWebView"), intent).navigate();
        }
    }

    /**
     * Stores the presenter that every load call in this fragment goes through.
     */
    public void attachPresenter(BibleQuestionListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public BaseFragment getFragmentInstance() {
        return this;
    }
}
