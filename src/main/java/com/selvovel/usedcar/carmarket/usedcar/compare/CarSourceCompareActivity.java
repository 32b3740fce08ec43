/*
 * Shows the cars the user has browsed or favorited and lets them pick two of them to compare in a
 * web page. compareCars holds two slots, left and right, where null means empty. addCompareCar and
 * removeCompareCar change the slots, clear the selection flag on list rows whose car leaves a
 * slot, and then call refreshCompareCars to redraw the header and the commit button. Switching
 * tabs swaps dao and fromType and reloads through the presenter, which answers through
 * showCompareList, showLoadError and showLoading/hideLoading. onResume reloads the list each time
 * unless the comparison page was just launched.
 */
package com.selvovel.usedcar.carmarket.usedcar.compare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.a.AppGlobals;
import com.solrino.usedcar.bean.resp.search_view.SearchViewListData;
import com.solrino.usedcar.c.CarListRequestBuilder;
import com.solrino.usedcar.dao.LocalVehicleListDAO;
import com.solrino.usedcar.dao.impl.MCollectDAOImpl;
import com.solrino.usedcar.dao.impl.MSeenDAOImpl;
import com.solrino.usedcar.ui.a.CompareCarListAdapter;
import com.solrino.usedcar.ui.b.UsedCarBaseActivity;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.solrino.usedcar.utils.ListLoadingHolder;
import com.solrino.usedcar.utils.CompareCarCache;
import com.solrino.usedcar.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数对比页面
 */
@NBSInstrumented
public class CarSourceCompareActivity extends UsedCarBaseActivity implements CarSourceCompareContract.CarSourceCompareView {

    /**
     * Container handed to ListLoadingHolder in initViews, so the loading indicator is drawn inside
     * it.
     */
    @ViewInject(R.id.vgContainer)
    private ViewGroup vgContainer;

    /**
     * List of candidate cars, filled by showCompareList; pull-to-refresh is turned off in
     * initViews.
     */
    @ViewInject(R.id.sbListUserCar)
    private SBListView listView;

    @ViewInject(R.id.tvEmptyMsgTextTop)
    private TextView tvEmptyMsgTextTop;
    @ViewInject(R.id.emptyMsgView)
    private View emptyMsgView;
    @ViewInject(R.id.tvEmptyMsgTextBelow)
    private TextView tvEmptyMsgTextBelow;
    @ViewInject(R.id.btEmptyMsgButton)
    private Button btEmptyMsgButton;

    /**
     * Tab bar whose checked button decides the data source; getTabType reads collectionRadio to
     * map it to "1" or "2".
     */
    @ViewInject(R.id.rg_home_tab)
    private RadioGroup tabGroup;
    @ViewInject(R.id.rb_collection)
    private RadioButton collectionRadio;
    @ViewInject(R.id.rb_history)
    private RadioButton historyRadio;


    /**
     * The left slot views show compareCars index 0 and the right slot views show index 1, both
     * drawn by refreshCompareCars.
     */
    @ViewInject(R.id.iv_compare_car_left)
    private ImageView leftCarImage;
    @ViewInject(R.id.tv_compare_car_name_left)
    private TextView leftCarName;
    @ViewInject(R.id.iv_compare_car_right)
    private ImageView rightCarImage;
    @ViewInject(R.id.tv_compare_car_name_right)
    private TextView rightCarName;
    /**
     * Delete icons are visible only while their slot holds a car, so a click on them always has a
     * car to remove.
     */
    @ViewInject(R.id.iv_compare_car_delete_left)
    private ImageView leftDeleteImage;
    @ViewInject(R.id.iv_compare_car_delete_right)
    private ImageView rightDeleteImage;

    /**
     * Its bottom padding is zero while any slot is filled and a dimension resource when both are
     * empty.
     */
    @ViewInject(R.id.rl_compare_cars)
    private RelativeLayout compareCarsLayout;
    /**
     * Commit view; updateCommitButton makes it clickable only when both slots are filled.
     */
    @ViewInject(R.id.tv_commit)
    private TextView commitView;
    /**
     * Empty-state block, shown when there are no request params or no car passes the status
     * filter.
     */
    @ViewInject(R.id.llEmpty)
    private LinearLayout emptyLayout;


    /**
     * Empty until initViews adds two nulls; from then on it always has exactly two entries, and
     * set() is used instead of add/remove so the indexes stay fixed.
     */
    private List<SearchViewListData> compareCars = new ArrayList<>(2);

    private ListLoadingHolder loadingHolder;
    private CarListRequestBuilder requestBuilder;
    /**
     * Supplies the request params for the current tab; it starts as the seen-history source and is
     * swapped by the tab listener.
     */
    private LocalVehicleListDAO dao;
    private CarSourceCompareContract.CarSourceComparePresenter presenter;
    private CompareCarListAdapter adapter;
    /**
     * Sent to the presenter with each load and used as the cache key in showCompareList.
     */
    private String fromType;

    /**
     * Set after the comparison page starts, so the onResume that follows the return skips one
     * reload.
     */
    private boolean skipNextResume = false;

    //上一次选中的车辆id
    private String lastCarId = "";

    /**
     * ViewUtils.inject must run after setContentView and before initViews, because initViews uses
     * the injected view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_compare);
        ViewUtils.inject(getActivity());
        fromType = "add_compare_from_seen_history";

        initViews();
    }

    /**
     * On first launch this is the call that loads the list, since initViews itself triggers no
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            loadCompareList(true);
        }
    }

    public UsedCarBaseActivity getActivity() {
        return this;
    }

    @Override
    public Object getThis() {
        return getActivity();
    }


    /**
     * Builds the loading holder, the presenter, the list adapter and the tab listener, then fills
     * the compare slots from the intent or draws them empty.
     */
    public void initViews() {
        loadingHolder = new ListLoadingHolder(vgContainer, getLayoutInflater());
        requestBuilder = new CarListRequestBuilder(getActivity());
        // The presenter field is assigned only through setPresenter, and loadCompareList uses it,
        // so loads must not run before that assignment.
        new CarSourceComparePresenterImpl(this, requestBuilder);

        adapter = new CompareCarListAdapter(null, getActivity());
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((com.handmark.pulltorefresh.library.extras.a_2) (listView).getRefreshableView()).setLeftSwiping(false);
        // The refresh callback only calls back into the list widget; with the mode disabled it is
        // not expected to fire.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<com.handmark.pulltorefresh.library.extras.a_2>() {
            @Override
            public void onRefresh(PullToRefreshBase<com.handmark.pulltorefresh.library.extras.a_2> refreshView) {
                listView.n();
            }
        });
        ((com.handmark.pulltorefresh.library.extras.a_2) (listView).getRefreshableView()).setOnDismissCallback(new com.handmark.pulltorefresh.library.extras.a_2.a_3() {

            // The position is shifted down by one before the lookup, so position 0 is ignored; for
            // example position 3 removes adapter item 2. Only the adapter row is removed, not the
            // stored source or a compare slot, and a failed lookup is printed and swallowed.
            @Override
            public void a(int position) {
                if (position - 1 >= 0) {
                    try {
                        SearchViewListData searchViewListData = adapter.getItemData(position - 1);
                        (adapter).removeItemData(searchViewListData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });


        dao = MSeenDAOImpl.getInstance();
        // It is checked before the listener is attached below, so this does not start a load.
        historyRadio.setChecked(true);

        // Each tab clears the rows, records a tab event, points fromType and dao at the matching
        // source and reloads; the compare slots are kept across tabs.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_history:
                        adapter.clearData();
                        StatisticsUtils.trackEvent("c", "switch_compare#tab=1");
                        fromType = "add_compare_from_seen_history";
                        dao = MSeenDAOImpl.getInstance();
                        loadCompareList(true);
                        break;
                    case R.id.rb_collection:
                        adapter.clearData();
                        StatisticsUtils.trackEvent("c", "switch_compare#tab=2");
                        fromType = "add_compare_from_collect";
                        dao = MCollectDAOImpl.getInstance();
                        loadCompareList(true);
                        break;
                    default:
                        break;
                }
            }
        });

        // Creates the two empty slots that addCompareCar, refreshCompareCars and showCompareList
        // reach with get(0) and get(1).
        compareCars.add(null);
        compareCars.add(null);
        // When the caller passes a car id, that car is placed in the first free slot, which also
        // redraws the header.
        String carid = getIntent().getStringExtra("carid");
        if (!TextUtils.isEmpty(carid)) {
            //传入了carid时，自动填充到对比栏
            String carSerialname = getIntent().getStringExtra("CarSerialname");
            String carModelName = getIntent().getStringExtra("CarModename");
            String carDetailImg = getIntent().getStringExtra("CarDetailImg");
            SearchViewListData item = new SearchViewListData();
            item.setCarid(carid);
            item.setCarserie(carSerialname);
            item.setCarname(carModelName);
            item.setCarimg_src(carDetailImg);
            addCompareCar(item);
        } else {
            // With no car passed in, this still draws the empty slots and the disabled commit
            // button.
            refreshCompareCars();
        }

    }

    /**
     * 加载可对比的车辆列表
     */
    private void loadCompareList(boolean isShowLoading) {
        // An empty param string means the source holds no cars, so the empty state is shown
        // without a request; otherwise the presenter fetches and reports back through
        // showCompareList or showLoadError.
        String requestParams = dao.getRequestParams();
        emptyLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(requestParams)) {
            adapter.clearData();
            emptyLayout.setVisibility(View.VISIBLE);
            updateEmptyView();
        } else {
            presenter.loadCompareCars(fromType, requestParams);
        }
    }

    /**
     * Only the top message differs between tab "1" (history) and tab "2" (collection); the
     * secondary text, the button and the message view are hidden in both.
     */
    private void updateEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        if ("1".equals(getTabType())) {
            emptyMsgView.setVisibility(View.GONE);
            tvEmptyMsgTextBelow.setVisibility(View.GONE);
            btEmptyMsgButton.setVisibility(View.GONE);
            tvEmptyMsgTextTop.setText("您还没有浏览过车辆");
        } else if ("2".equals(getTabType())) {
            emptyMsgView.setVisibility(View.GONE);
            tvEmptyMsgTextBelow.setVisibility(View.GONE);
            btEmptyMsgButton.setVisibility(View.GONE);
            tvEmptyMsgTextTop.setText("您还没有收藏的车辆");
        }
    }

    /**
     * Fills the first free slot; when both are full it replaces the slot that does not hold
     * lastCarId, so the most recently added car stays. Example: slots A and B with lastCarId B:
     * slot 0 is A, so A is replaced by C and lastCarId becomes C; adding D next finds C in slot 0
     * and replaces B. A null item is ignored.
     */
    public void addCompareCar(SearchViewListData item) {
        if (item != null) {
            if (compareCars.get(0) == null) {
                compareCars.set(0, item);
                lastCarId = item.getCarid();
            } else if (compareCars.get(1) == null) {
                compareCars.set(1, item);
                lastCarId = item.getCarid();
            } else {
                //两个位置都已占用时，替换不是上次选中的那辆车
                SearchViewListData car = compareCars.get(0);
                SearchViewListData unselectCar = null;
                if (car != null && car.getCarid() != null && car.getCarid().equals(lastCarId)) {
                    //如果第一辆车是上次点中的，需要删除第二辆
                    unselectCar = compareCars.get(1);
                    compareCars.set(1, item);
                    lastCarId = item.getCarid();
                } else {
                    unselectCar = compareCars.get(0);
                    compareCars.set(0, item);
                    lastCarId = item.getCarid();
                }
                // The replaced car loses its selected flag in every list row that has its id, so
                // its row no longer shows as chosen.
                if (unselectCar != null && !TextUtils.isEmpty(unselectCar.getCarid())) {
                    ArrayList<SearchViewListData> listDatas = adapter.getDataList();
                    if (listDatas != null) {
                        for (SearchViewListData searchViewListData : listDatas) {
                            if (searchViewListData != null && unselectCar.getCarid().equals(searchViewListData.getCarid())) {
                                searchViewListData.setCarSourceCompareSelect(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            refreshCompareCars();
        }
    }

    /**
     * Clears the first slot that holds carid after removing the selected flag from its list rows;
     * because of the break, if both slots hold the same id only the left one is cleared per call.
     * An empty id does nothing, not even a redraw.
     */
    public void removeCompareCar(String carid) {
        if (!TextUtils.isEmpty(carid)) {
            for (int i = 0; i < compareCars.size(); i++) {
                SearchViewListData curItem = compareCars.get(i);
                if (curItem != null && carid.equals(curItem.getCarid())) {
                    curItem = compareCars.get(i);
                    if (curItem != null && !TextUtils.isEmpty(curItem.getCarid())) {
                        ArrayList<SearchViewListData> listDatas = adapter.getDataList();
                        if (listDatas != null) {
                            for (SearchViewListData searchViewListData : listDatas) {
                                if (searchViewListData != null && curItem.getCarid().equals(searchViewListData.getCarid())) {
                                    searchViewListData.setCarSourceCompareSelect(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    compareCars.set(i, null);
                    break;
                }
            }
            refreshCompareCars();
        }
    }

    /**
     * Each filled slot shows its image, the series and model name joined by a space, and its
     * delete icon; an empty slot gets the default image through an empty URL, blank text and a
     * hidden icon.
     */
    private void refreshCompareCars() {
        for (int i = 0; i < compareCars.size(); i++) {
            SearchViewListData curItem = compareCars.get(i);
            if (curItem != null) {
                if (i == 0) {
                    AppGlobals.imageLoader.display(leftCarImage, curItem.getCarimg_src(), R.drawable.compare_car_default);
                    leftCarName.setText(curItem.getCarserie() + " " + curItem.getCarname());
                    leftDeleteImage.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    AppGlobals.imageLoader.display(rightCarImage, curItem.getCarimg_src(), R.drawable.compare_car_default);
                    rightCarName.setText(curItem.getCarserie() + " " + curItem.getCarname());
                    rightDeleteImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (i == 0) {
                    AppGlobals.imageLoader.display(leftCarImage, "", R.drawable.compare_car_default);
                    leftCarName.setText("");
                    leftDeleteImage.setVisibility(View.GONE);
                } else if (i == 1) {
                    AppGlobals.imageLoader.display(rightCarImage, "", R.drawable.compare_car_default);
                    rightCarName.setText("");
                    rightDeleteImage.setVisibility(View.GONE);
                }
            }
        }
        // The names are hidden and the bottom padding restored only when both slots are empty.
        if (getSelectedCount() > 0) {
            compareCarsLayout.setPadding(compareCarsLayout.getPaddingLeft(), compareCarsLayout.getPaddingTop(),
                    compareCarsLayout.getPaddingRight(), 0);
            leftCarName.setVisibility(View.VISIBLE);
            rightCarName.setVisibility(View.VISIBLE);
        } else {
            compareCarsLayout.setPadding(compareCarsLayout.getPaddingLeft(), compareCarsLayout.getPaddingTop(),
                    compareCarsLayout.getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.rl_compare_cars_padding_bottom));
            leftCarName.setVisibility(View.GONE);
            rightCarName.setVisibility(View.GONE);
        }
        updateCommitButton();
    }

    /**
     * Back closes the page; commit opens the comparison web page; each delete icon empties its own
     * slot; the empty-state button does nothing.
     */
    @OnClick({R.id.imgBtBack, R.id.btEmptyMsgButton, R.id.tv_commit, R.id.iv_compare_car_delete_left, R.id.iv_compare_car_delete_right})
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (R.id.imgBtBack == v.getId()) {
            getActivity().finish();
        } else if (R.id.tv_commit == v.getId()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            StringBuilder urlAppend = new StringBuilder();
            // The URL is the configured base plus the city id, the car ids and the os flag, e.g.
            // base?cityid=5&carids=11,22&os=android.
            urlAppend.append(AppGlobals.config.getWebUrlConfig().getUrl()).append("?cityid=" + AppGlobals.city.getCityid() + "&carids=");
            StringBuilder carids = new StringBuilder();
            // Each filled slot adds its id followed by a comma, and deleteCharAt drops the last
            // comma; commit is clickable only with two cars, so this normally joins two ids.
            for (int i = 0; i < compareCars.size(); i++) {
                SearchViewListData curItem = compareCars.get(i);
                if (curItem != null) {
                    carids.append(curItem.getCarid() + ",");
                }
            }
            carids.deleteCharAt(carids.length() - 1);
            intent.putExtra("webview_goto_url", urlAppend.append(carids).append("&os=android").toString());
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            intent.putExtra("webview_tv_title", "参数对比");
            intent.putExtra("webview_tv_constant_title", true);
            startActivity(intent);
            // Returning from the web page would otherwise reload the list in onResume.
            skipNextResume = true;

            // The event records the same comma-joined id string that was put in the URL.
            StatisticsUtils.trackEvent("c", "compare_start#carid=" + carids.toString());

        } else if (R.id.btEmptyMsgButton == v.getId()) {
            // 空态按钮不做处理
        } else if (R.id.iv_compare_car_delete_left == v.getId()) {
            // The slot's car is removed by id, which also clears its list flags and redraws the
            // header before the list is refreshed.
            SearchViewListData searchViewListData = compareCars.get(0);
            if (searchViewListData != null) {
                removeCompareCar(searchViewListData.getCarid());
                adapter.notifyDataSetChanged();
            }
        } else if (R.id.iv_compare_car_delete_right == v.getId()) {
            SearchViewListData searchViewListData = compareCars.get(1);
            if (searchViewListData != null) {
                removeCompareCar(searchViewListData.getCarid());
                adapter.notifyDataSetChanged();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Stores the presenter that loadCompareList calls.
     */
    @Override
    public void setPresenter(CarSourceCompareContract.CarSourceComparePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The full loading view appears only while the list has no rows, so reloading a list that is
     * already shown does not cover it.
     */
    @Override
    public void showLoading() {
        if (adapter != null && adapter.getCount() == 0) {
            loadingHolder.show();
        }
    }

    @Override
    public void hideLoading() {
        loadingHolder.hide();
    }

    /**
     * Only rows whose status is "1" are kept; rows matching either slot's id are flagged as
     * selected, while flags that are already set are left as they are. The kept rows are cached
     * under fromType and also without a key before they replace the adapter data. The fromType
     * parameter hides the field of the same name.
     */
    @Override
    public void showCompareList(ArrayList<SearchViewListData> listDatas, String fromType) {
        if (dao != null) {
                /* 设置对比已选择 */
            String fristCarId = "";
            String secondCarId = "";

            SearchViewListData fristCar = compareCars.get(0);
            SearchViewListData secondCar = compareCars.get(1);

            if (fristCar != null) fristCarId = fristCar.getCarid();
            if (secondCar != null) secondCarId = secondCar.getCarid();

            ArrayList<SearchViewListData> resultList = new ArrayList<>();
            if (listDatas != null) {
                for (int i = 0; i < listDatas.size(); i++) {
                    SearchViewListData user_searchViewListData = listDatas.get(i);

                    if (user_searchViewListData != null && "1".equals(user_searchViewListData.getStatus())) {

                        if (user_searchViewListData.getCarid().equals(fristCarId)) {
                            user_searchViewListData.setCarSourceCompareSelect(true);
                        }
                        if (user_searchViewListData.getCarid().equals(secondCarId)) {
                            user_searchViewListData.setCarSourceCompareSelect(true);
                        }
                        resultList.add(user_searchViewListData);
                    }
                }
            }
            // When no row passes the filter the empty state is shown, but the empty list is still
            // cached and set on the adapter.
            if (resultList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                updateEmptyView();
            }

            CompareCarCache.save(fromType, resultList);
            CompareCarCache.save(resultList);

            adapter.setDataList(resultList);
            listView.j();
            loadingHolder.hide();
        } else {
            // With no dao there is nothing to show, so only the loading state is cleared.
            loadingHolder.hide();
            listView.j();
        }
    }

    /**
     * Pull-to-refresh is turned off again and the loading view is hidden; the current rows stay as
     * they are.
     */
    @Override
    public void showLoadError() {
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadingHolder.hide();
        listView.j();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取被选中的车的数量
     */
    private int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < compareCars.size(); i++) {
            SearchViewListData car = compareCars.get(i);
            if (car != null) count++;
        }
        return count;
    }

    /**
     * Two cars enable the orange button; one or none disable it and show how many cars are still
     * needed.
     */
    public void updateCommitButton() {

        if (getSelectedCount() == 2) {
            commitView.setBackgroundColor(Color.parseColor("#f85d00"));
            commitView.setClickable(true);
            commitView.setText("开始对比");
        } else if (getSelectedCount() == 1) {
            commitView.setBackgroundColor(Color.parseColor("#dcdcdc"));
            commitView.setClickable(false);
            commitView.setText("请选择1辆车开始对比");
        } else if (getSelectedCount() == 0) {
            commitView.setBackgroundColor(Color.parseColor("#dcdcdc"));
            commitView.setClickable(false);
            commitView.setText("请选择2辆车开始对比");
        }
    }

    /**
     * "2" means the collection tab and "1" means history, the same codes used by updateEmptyView
     * and the tab events.
     */
    public String getTabType() {
        if (collectionRadio.isChecked()) return "2";
        else return "1";
    }

}
