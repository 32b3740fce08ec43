/*
 * A paginated pull-to-refresh list whose variant is picked by the "type" argument ("1", "2" or
 * "3"), with a different empty page and empty-page button action for each variant. onCreateView
 * binds the views, builds the adapter and wires the pulls, and onActivityCreated sets up the
 * status pages. Each pull and each onResume asks the presenter to load, passing the type. The
 * presenter answers through showLoading, showItems, finishRefresh, showError and showEmpty, which
 * move mStatusLayout between LOADING, CONTENT, EMPTY and NO_NETWORK and end the pending pull.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.config.ImageUrlResolver;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.MyBibleAdapter;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.MyBibleViewPresenter;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.MyBibleContract.MyBiblePresenter;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.MyBibleContract.MyBibleView;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.ToastUtils;

import java.util.ArrayList;

public class MyBibleFragment extends BaseFragment implements MyBibleView{

    /**
     * Handed to mStatusLayout in onActivityCreated so the loading, empty and no-network pages are
     * shown over this container.
     */
    private ViewGroup statusContainer;

    private PullToRefreshListView listView;
    private MyBibleAdapter adapter;
    private MyBiblePresenter presenter;

    /**
     * Created empty in onCreateView and given to the adapter; showEmpty passes it back to
     * adapter.setData.
     */
    private ArrayList<MyBibleItemBean> items;

    /**
     * Replaced in onCreateView by the "type" argument; it picks the empty-page variant and is
     * passed to the adapter and to every loadData call.
     */
    private String type ="1";

    @Override
    public BaseFragment getThis() {
        return getFragment();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The object must be a MyBiblePresenter, or the cast throws ClassCastException.
        attachPresenter((MyBiblePresenter)presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_myquestions, container, false);
        bindViews(rootView);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        type  = getArguments().getString("type");
        items = new ArrayList<>();
        // The new object is not kept; the presenter field is set only through setPresenter and
        // attachPresenter.
        new MyBibleViewPresenter(this);
        adapter = new MyBibleAdapter(getActivity(),items,type);
        listView.setAdapter(adapter);

        // BOTH allows pull-down and pull-up; showItems switches to DISABLED after an empty refresh
        // and back to BOTH when rows arrive.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // true reloads from the first page, so showItems replaces the rows.
                presenter.loadData(true,type);

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // false asks for the next page, which showItems appends.
                presenter.loadData(false,type);
            }
        });
        return rootView;
    }

    private void bindViews(View root){

        listView = (PullToRefreshListView)root.findViewById(R.id.ptrListViewQuestion);
        statusContainer = (ViewGroup) root.findViewById(R.id.vgContainer);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the container before showEmptyState configures the pages shown over it.
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        showEmptyState();
    }

    private void showEmptyState(){
        // A type other than "1", "2" or "3" gets no empty page and no reload listener; only the
        // no-network page below is set.
        switch (type){
            case "1":
                setEmptyView(2131231712, "发表提问，专家为您解答",
                        "您可以在宝典页面里点击提问给我们留言", "");
                // The empty-page button opens AskQuestionActivity; the no-network button reloads
                // the first page, and does nothing while no presenter is attached.
                mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
                    @Override
                    public void onReload(View v, int status) {
                        int vid = v.getId();
                        if (vid == R.id.empty_reload) {
                            startActivity(new Intent(getActivity(), AskQuestionActivity.class));
                        } else if (vid == R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadData(true,type);
                        }
                    }
                });
                break;
            case "2":
                setEmptyView(2131231728, "您还没有关注的问答",
                        "去问答频道转转吧", "去问答频道");
                mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {

                    @Override
                    public void onReload(View v, int status) {
                        int vid = v.getId();
                        if (vid == R.id.empty_reload) {//点击按钮
                            Intent intent = new Intent();
                            intent.putExtra( "origin","uxinHeaderLine");
                            // The web page URL is the headline config URL plus "?tab=1&from=app";
                            // type "3" uses tab=2 instead.
                            intent.putExtra("webview_goto_url", ImageUrlResolver.getInstance(mActivity).getHeadlineConfig().getUrl() + "?tab=1&from=app");
                            RouteNavigator.create(mActivity, RouteBuilder.build("webView", "/webView"),intent).navigate();
                        } else if (vid == R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadData(true,type);
                        }
                    }
                });
                break;
            case "3":
                setEmptyView(2131231720, "一条资讯也没有收藏呢",
                        "去资讯频道看看吧", "去资讯频道");
                mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {

                    @Override
                    public void onReload(View v, int status) {
                        int vid = v.getId();
                        if (vid == R.id.empty_reload) {
                            Intent intent = new Intent();
                            intent.putExtra( "origin","uxinHeaderLine");
                            intent.putExtra("webview_goto_url", ImageUrlResolver.getInstance(mActivity).getHeadlineConfig().getUrl() + "?tab=2&from=app");
                            RouteNavigator.create(mActivity, RouteBuilder.build("webView", "/webView"),intent).navigate();
                        } else if (vid == R.id.nonet_reload) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.loadData(true,type);
                        }
                    }
                });
                break;
        }
        // The no-network page is set the same way for every type.
        setNonetView(2131232087, "网络开小差了",
                "别紧张，试试看刷新页面", "刷新");
    }

    @Override
    public void onResume() {
        // Every resume reloads the first page, so the presenter must be attached before the
        // fragment resumes.
        presenter.loadData(true,type);
        super.onResume();
    }

    /**
     * Lets outside callers reload the first page, the same as a pull-down.
     */
    public void refresh() {
        presenter.loadData(true,type);
    }

    public void attachPresenter(MyBiblePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 加载中
     */
    @Override
    public void showLoading() {
        // The overlay appears only while the adapter is missing or has at most one row, so a list
        // that already shows content stays visible; with 5 rows only the pull indicator shows.
        if (adapter == null || adapter.getCount() <= 1) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING); // loading
        }
    }

    /***
     * 加载列表数据
     */
    @Override
    public void showItems(boolean isRefresh, ArrayList<MyBibleItemBean> items) {
        // Non-empty result: pulls are re-enabled (undoing DISABLED), content is shown, and the
        // rows replace the list on a refresh or are appended on a next-page load.
        if (items != null && items.size() != 0) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT); // content
            if (isRefresh) {
                adapter.setData(items);
            } else {
                adapter.addData(items);
            }

            listView.onRefreshComplete();
        } else {
            // An empty first page clears the list and shows the empty page with pulls disabled; an
            // empty next page only shows a toast and keeps the rows already loaded.
            if (isRefresh) {
                adapter.clearData();
                showEmpty();
                // Disabling the mode stops further pulls; the pull under way is completed below.
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY); // empty
            } else {
                ToastUtils.makeText(getActivity(),"没有更多",Toast.LENGTH_SHORT).show();
            }
            // Ends the pull indicator in the empty branch too, so neither branch leaves it
            // spinning.
            listView.onRefreshComplete();
        }
    }

    /**
     * 加载完成
     */
    @Override
    public void finishRefresh() {
        // Switches to content whatever the adapter holds and ends any pending pull.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT); // content
        listView.onRefreshComplete();
    }

    /**
     * 加载出错
     * @param message
     */
    @Override
    public void showError(String message) {
        // Returns early when the host activity is gone or finishing, since the toast below needs
        // it.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtils.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        listView.onRefreshComplete();
        // The no-network page's button reloads the first page through the listener set in
        // showEmptyState.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK); // network error
    }

    /**
     * 空页面
     */
    @Override
    public void showEmpty() {
        // Resets the adapter to the list created in onCreateView.
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY); // empty
        adapter.setData(items);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * getThis returns this same instance through getFragment.
     */
    public BaseFragment getFragment(){return this;}
}
