/*
 * Shows cars from a locally stored record list in a pull-to-refresh list and implements
 * ReserveContract.ReserveView. onCreateView inflates and binds the layout, wires the list in
 * initViews, then loads. When the local record count is zero the empty panel is shown; otherwise
 * the joined record ids go to the presenter. The "origin" argument picks the empty-state texts and
 * the record source. A swipe-dismiss removes a row from the adapter and the local store, and a tap
 * opens car detail through ModuleRouter. Lifecycle callbacks are wrapped in before/after
 * instrumentation calls whenever instrumentation is set.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.dao.impl.MOrderDAOImpl;
import com.solrino.usedcar.dao.impl.MSeenDAOImpl;
import com.solrino.usedcar.data.DataSource;
import com.solrino.usedcar.utils.StatisticUtils;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.base.StatusViewHelper;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.dbmbase.R;
import com.selvovel.modules.dependence.RecordDao;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.router.ModuleRouter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ReserveFragment extends BaseFragment implements ReserveContract.ReserveView {
    /**
     * ReserveFragment_ViewBinding fills these bound fields by id when ButterKnife.bind runs.
     */
    @BindView(R.id.vgContainer)
    ViewGroup vgContainer;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * This id comes from the usedcar R class, while the two above use dbmbase R.
     */
    @BindView(com.solrino.usedcar.R.id.sbListUserCar)
    SBListView ptrListView;

    private ReserveAdapter adapter;
    private LayoutInflater layoutInflater;
    private StatusViewHelper stateLayout;
    private ReserveContract.Presenter presenter;
    private MSeenDAOImpl seenDao;
    private MOrderDAOImpl orderDao;

    /**
     * Set by setupEmptyView: it is orderDao for "order_origin" and seenDao otherwise.
     */
    private RecordDao currentDao;
    /**
     * Read from the "origin" fragment argument, and stays null when the fragment has no arguments.
     */
    private String origin;
    private DataSource dataLoader;
    /**
     * Holds the last list passed to showCarList.
     */
    private ArrayList<SearchViewListData> searchList;
    private ReserveManager dataModel;
    /**
     * Local store that the dismiss callback deletes records from.
     */
    private ReserveManager reserveManager;

    @Override
    public Object getSelfObject() {
        return getSelf();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        // Kept for the StatusViewHelper that initViews builds.
        layoutInflater = inflater;
        View convertView = inflater.inflate(com.solrino.usedcar.R.layout.fragment_user_car_list, container, false);
        // Must run before initViews, which uses vgContainer, llEmpty and ptrListView.
        ButterKnife.bind(this, convertView);
        initViews();
        loadData(true);
        // reserves is read after the first load; the dismiss callback indexes into it by row.
        reserves = dataModel.getReserves();
        View fragmentView = convertView;
        if(instrumentation != null) {
            instrumentation.onCreateViewAfter();
            // The returned view may be the instrumentation's wrapper instead of the inflated
            // layout.
            fragmentView = instrumentation.injectContentView(convertView);
        }
        return fragmentView;
    }

    public void initViews() {
        // Wraps vgContainer, so the loading and content states swap inside it.
        stateLayout = new StatusViewHelper(vgContainer, layoutInflater);
        dataLoader = new DataSource(mActivity);
        // The constructed presenter is not kept here; the presenter field is filled only through
        // setPresenter.
        new ReservePresenter(this, dataLoader);
        if (getArguments()!=null){
            origin = getArguments().getString("origin");
        }
        // The adapter starts with no data until showCarList supplies it.
        adapter=new ReserveAdapter(null, mActivity);
        setupEmptyView(origin);
        ptrListView.setAdapter(adapter);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                ptrListView.n();
                // A pull runs the same load as onCreateView and onResume.
                loadData(true);
            }
        });
        ptrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // List positions run one ahead of adapter indices, so position 1 opens adapter
                // item 0.
                SearchViewListData data = adapter.getData(position -1);
                openCarDetail(data);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        ((com.handmark.pulltorefresh.library.extras.a_2) ptrListView.getRefreshableView())
                .setOnDismissCallback(new com.handmark.pulltorefresh.library.extras.a_2.a_3() {
                    @Override
                    public void a(int position) {
                        try {
                            StatisticUtils.onEvent(mActivity, "Recommended_delete");
                            // Position 0 has no adapter item. For example, dismissing position 3
                            // removes adapter item 2 and reserves entry 2.
                            if (position - 1 >= 0) {
                                SearchViewListData data = (SearchViewListData) adapter.getItem(position - 1);
                                // The same index is used in reserves and the adapter, so both
                                // lists must keep the same order.
                                ReserveDao reserveDao = reserves.get(position - 1);
                                // The row leaves the adapter before the local delete. An exception
                                // from any step is caught and printed, and steps that already ran
                                // are not undone.
                                adapter.remove(data);
                                //本地删除
                                reserveManager.delete(reserveDao);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setupEmptyView(String orign) {
        // seenDao is the default, so an unmatched or null origin keeps the seen source and the
        // layout's own empty texts.
        currentDao = seenDao;
        ImageView ivEmptyMsgIcon = (ImageView) llEmpty.findViewById(com.selvovel.sellcar.R.id.ivEmptyMsgIcon);
        TextView tvEmptyMsgTextTop = (TextView) llEmpty.findViewById(com.selvovel.sellcar.R.id.tvEmptyMsgTextTop);
        TextView tvEmptyMsgTextBelow = (TextView) llEmpty.findViewById(com.selvovel.sellcar.R.id.tvEmptyMsgTextBelow);
        Button btEmptyMsgButton = (Button) llEmpty.findViewById(com.selvovel.sellcar.R.id.btEmptyMsgButton);
        View emptyMsgView = llEmpty.findViewById(com.selvovel.sellcar.R.id.emptyMsgView);

        // The constant comes first so that a null origin compares false instead of throwing.
        if ("order_origin".equals(orign)) {
            currentDao = orderDao;
            tvEmptyMsgTextTop.setText("您还没有预约记录哦");
            tvEmptyMsgTextBelow.setText("在车辆详情中拨打电话就可以在这里看到");
            btEmptyMsgButton.setText("去看看车");
        } else if ("history_origin".equals(orign)) {
            currentDao = seenDao;
            tvEmptyMsgTextTop.setText("您还没有浏览历史");
            tvEmptyMsgTextBelow.setText("当您浏览过车辆后，将从这里可以看到哦！");
            btEmptyMsgButton.setText("去看看车");
        }
    }

    private void loadData(boolean isEnablePtr) {
        // With no stored records, the list is cleared and the empty panel is shown without calling
        // the presenter.
        if (dataModel.getCount()==0){
            adapter.clear();
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            // All record ids go to the presenter as one string, from which it requests the car
            // list.
            String data = dataModel.getReserveIds();
            presenter.requestCarList(data);
        }

    }


    public BaseFragment getSelf() {
        return this;
    }

    /**
     * 跳转到车辆详情..
     */
    private void openCarDetail(SearchViewListData data){
        // The statistics event is logged even when no detail module is registered.
        StatisticUtils.onEvent(mActivity, "Me_tocardetails");
        Intent intent = new Intent();
        intent.putExtra("car_id", data.getCarid());
        // Without a registered detail module, the tap opens nothing.
        if (ModuleRouter.getDetailModule() != null) {
            ModuleRouter.getDetailModule().startCarDetail(mActivity, intent);
        }

    }

    @Override
    public void onResume() {
        if(instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();

        // 刷新数据
        loadData(true);
        if(instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }


    @Override
    public void setPresenter(ReserveContract.Presenter preter) {
        this.presenter = preter;
    }

    @Override
    public void showLoading() {
        // The loading state is shown only while the list is empty, so a refresh keeps existing
        // rows visible.
        if (adapter != null && adapter.getCount() == 0) {
            stateLayout.showLoading();
        }

    }

    @Override
    public void hideLoading() {
        stateLayout.showContent();
    }

    @Override
    public void showCarList(ArrayList<SearchViewListData> data, String str) {
        searchList = data;
        // The whole adapter list is replaced, not appended to.
        adapter.setData(data);
        ptrListView.j();
        stateLayout.showContent();
    }

    @Override
    public void disableRefresh() {
        // Turns off pulling and leaves the content state showing.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        stateLayout.showContent();
        ptrListView.j();
    }

    @Override
    public void showToast(String result) {
        ToastUtils.show(result);

    }


    @OnClick(com.selvovel.sellcar.R.id.btEmptyMsgButton)
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case com.selvovel.sellcar.R.id.btEmptyMsgButton:
                // The empty-panel button returns RESULT_OK to the host activity's caller and
                // closes the host.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    List<ReserveDao> reserves;//seens，orders;
    /**
     * This class never assigns it, so each lifecycle hook checks it for null first.
     */
    public Fragmentv4Instrumentation instrumentation;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if(instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        if(instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if(instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if(instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if(instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public void onDestroy() {
        // Unlike the other hooks, super runs before instrumentation is notified.
        super.onDestroy();
        if(instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if(instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if(instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onStart() {
        if(instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if(instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if(instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }
}
