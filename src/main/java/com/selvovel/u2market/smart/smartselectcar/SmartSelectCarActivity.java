/*
 * Runs a three-step car picker: the user picks car types, then focus items, then a price range,
 * and the screen then lists recommended series. Config data arrives through initCarSeriesData.
 * After that, each bottom picker view reports back through the SelectCarListener callbacks, which
 * append summary rows to the shared list and open the next picker. Confirming the price asks the
 * presenter for recommendations. A focused result rebuilds the list and sets isSelectedType; from
 * then on any edited condition re-requests results at once, and rows at fixed positions 0 to 6 are
 * replaced instead of appended. A failed load records which request failed, so the reload button
 * repeats that request.
 */
package com.selvovel.u2market.smart.smartselectcar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.XinToast;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.ArrayList;
import java.util.List;

public class SmartSelectCarActivity extends BaseActivity implements SmartSelectCarView, SelectCarCallbacks.SelectCarListener {
    private CommonSimpleTopBar mTopbar;
    private RecyclerView mRecycler;
    private SmartSelectCarAdapter mAdapter;
    private WrappedLinearLayoutManager mLayoutManager;
    /**
     * Backing rows for the RecyclerView. The adapter is built with this same instance, and every
     * change below is made in place (clear, set, add) followed by notifyDataSetChanged.
     */
    private List<SelectItem> list = new ArrayList();
    private SmartSelectCarPresenter mPresenter;
    /**
     * Which request failed last, set by reloadState. The reload listener reads it to choose
     * between reloading config data and re-requesting recommendations.
     */
    private SmartSelectCarPresenter.PresenterState mErrorType;
    //title 中间的选青类型
    private TextView mTitleSelectType;
    /**
     * False during the first pass through the three pickers, and set to true by the first focused
     * recommendation result. While true, every picker shows 3/3 and the tip, an edit requests
     * results at once, and setOrAddItem replaces rows.
     */
    private boolean isSelectedType;
    private FrameLayout mSelectCarType, mSelectFoucsCon, mStatusContainer;
    private ViewGroup mContainer;
    /**
     * Price bounds in the picker's range. A min of 0 or a max of 50 means that end is open, as
     * getPriceText shows. Only onPriceConfirmed changes them.
     */
    private int mMinPrice = 0;
    private int mMaxPrice = 50;
    /**
     * Config entries and chosen names from the last car-type confirmation. getModelIdsParam
     * matches the names back to ids through these entries.
     */
    private List<ConfigModuleBean> modelsBlist = new ArrayList<>();
    private List<String> selectcarTypes = new ArrayList<>();
    private SmartSelectCarBean carListData;

    /**
     * Focus counterparts of the two lists above, read by getFocusIdsParam.
     */
    private List<ConfigFocusBean> focusList = new ArrayList<>();
    private List<String> selectcarFocus = new ArrayList<>();
    private SelectCarTypeView mCarTypeView;
    private SelectFocusContentView mFoucsView;
    private SelectCarPriceView mCarPriceview;
    /**
     * Latest recommendation result. addCarModules reads its series list.
     */
    private RecommandSeriesBean recommandSeries;
    private View mTip;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((SelectCarContract.Presenter) presenter);
    }

    //已展示推荐结果时替换对应位置的条目，否则追加
    protected void setOrAddItem(int i, SelectItem item) {
        // The position counts only in edit mode and only if that row exists. For example, after
        // initCarSeriesData the list holds one row, so addSelectedCarTypes(1) appends at index 1.
        // In edit mode with seven or more rows, addPriceItem replaces row 5 in place.
        if (isSelectedType && i < list.size()) {
            list.set(i, item);
        } else {
            list.add(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at);
        // The UI and adapter must exist and the reload listener must be set before the presenter
        // starts its first load.
        initUI();
        initStatusLayout();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new SmartSelectCarPresenter(this);
        mPresenter.loadSelectCarData();
    }

    @Override
    public void initUI() {
        mContainer = (ViewGroup) findViewById(R.id.btp);
        //选车提示隐藏
        mTip = findViewById(R.id.t1);
        // Tapping the tip closes every open picker view. The setSelect methods show the tip only
        // in edit mode.
        mTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTip.setVisibility(View.GONE);
                if (mCarTypeView != null) {
                    mCarTypeView.removeSelf();
                }
                if (mFoucsView != null) {
                    mFoucsView.removeSelf();
                }
                if (mCarPriceview != null) {
                    mCarPriceview.removeSelf();
                }
            }
        });
        //topbar
        CommonSimpleTopBar build = ((TopBarLayout) findViewById(R.id.b05)).getCommonSimpleTopBar().setTitleText("智能选车（1/3）").setLeftButtonAndListener(backButtonImgRes,
                new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogger.onEvent("c", "return_intelligence", "u2_70");
                        finish();
                    }

                });
        mTopbar = build;
        mTitleSelectType = mTopbar.getTitleTextView();
        mSelectCarType = (FrameLayout) findViewById(R.id.rn);
        // The header is sized to the 48dp bar plus the status bar height.
        mSelectCarType.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dip2px(this, 48f) + mStatusBarManager.getStatusBarHeight()));
        mSelectFoucsCon = (FrameLayout) findViewById(R.id.qi);
        //statusLayout
        mStatusContainer = (FrameLayout) findViewById(R.id.afe);
        mStatusLayout.addArbitraryViewToStatusView(mStatusContainer);
        //recyclerview
        mRecycler = (RecyclerView) findViewById(R.id.alg);
        mLayoutManager = new WrappedLinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        // The activity is passed as both context and third argument, and the list is shared with
        // the adapter.
        mAdapter = new SmartSelectCarAdapter(this, list, this);
        mRecycler.setAdapter(mAdapter);
    }

    private void initStatusLayout() {
        setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View v, int status) {
                final int id = v.getId();
                // Only the no-network reload button triggers a retry.
                if (id != R.id.empty_reload && id == R.id.nonet_reload) {
                    // mErrorType picks which request to repeat; any other state does nothing.
                    if (mErrorType == SmartSelectCarPresenter.PresenterState.SMART_SELECET_CAR_ERROR) {//选车初始化失败
                        mPresenter.loadSelectCarData();
                    } else if (mErrorType == SmartSelectCarPresenter.PresenterState.RECOMMAND_CAR_ERROR) {//推荐车列表出错
                        // Retries as a focused request with the stored prices, so a success
                        // rebuilds the result list.
                        mPresenter.loadRecommandSeries(true, false, getModelIdsParam(), getFocusIdsParam(), mMinPrice, mMaxPrice);
                    }

                }
            }
        });


    }

    /**
     * Turns the chosen type names into a comma-joined id string by looking up each name in
     * modelsBlist. It uses the first match and skips names with no match. For example, chosen
     * [SUV, MPV] with entries SUV→3 and MPV→7 gives "3,7"; an empty selection gives an empty
     * string.
     */
    private String getModelIdsParam() {
        String modelIds = "";
        for (int i = 0; i < selectcarTypes.size(); i++) {
            for (int j = 0; j < modelsBlist.size(); j++) {
                if (selectcarTypes.get(i).equals(modelsBlist.get(j).getModel_name())) {
                    // The comma test checks the built string, not the index, because unmatched
                    // names add nothing.
                    if ("".equals(modelIds)) {
                        modelIds += modelsBlist.get(j).getModel_id();
                    } else {
                        modelIds += "," + modelsBlist.get(j).getModel_id();
                    }
                    break;
                }
            }
        }
        return modelIds;
    }

    /**
     * Same lookup as getModelIdsParam, run over focus names and focusList.
     */
    private String getFocusIdsParam() {
        String focusIds = "";
        for (int i = 0; i < selectcarFocus.size(); i++) {
            for (int j = 0; j < focusList.size(); j++) {
                if (selectcarFocus.get(i).equals(focusList.get(j).getFocus_name())) {
                    if ("".equals(focusIds)) {
                        focusIds += focusList.get(j).getFocus_id();
                    } else {
                        focusIds += "," + focusList.get(j).getFocus_id();
                    }
                    break;
                }
            }
        }
        return focusIds;
    }

    //点击提示的选车分类  点击类型标签时改标题
    @Override
    public void setSelectType(SelectType selectType) {
        // Reopens the matching picker. In edit mode the title reads 3/3, and confirming
        // re-requests results instead of moving on to the next step.
        switch (selectType) {
            case CAR_TYPE_ENUM:
                setSelectCar();
                EventLogger.onEvent("c", "modify_intelligence#operation=carcat", getPid());
                break;
            case FOCUS_CONTENT_ENUM:
                setSelectFoucs();
                EventLogger.onEvent("c", "modify_intelligence#operation=follow", getPid());
                break;
            case CAR_PRICE_ENUM:
                setSelectPrice();
                EventLogger.onEvent("c", "modify_intelligence#operation=price", getPid());
                break;
        }
    }

    @Override
    public void initCarSeriesData(SmartSelectCarBean listData) {
        // Null data leaves the status page as it is.
        if (listData == null) {
            return;
        }
        carListData = listData;
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        // Adds the first question row at position 0, then opens the car-type picker for step 1.
        addCarTypeTitle();
        initAdapterData(0);
        setSelectCar();
    }

    private void setSelectPrice() {
        mTitleSelectType.setText("智能选车（3/3）");
        // The tip is shown only in edit mode.
        if (isSelectedType) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.GONE);
        }
        // The picker views receive the activity as their listener, so their choices come back
        // through onCarTypesSelected, onFocusContentSelected, onPriceConfirmed and onPriceChanged.
        mCarPriceview = new SelectCarPriceView(getActivity(), mMinPrice, mMaxPrice, isSelectedType, (SelectCarCallbacks.SelectCarListener) getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mCarPriceview.removeSelf();
        mContainer.addView(mCarPriceview, params);
    }

    /**
     * Opens step 2 or a focus edit, seeded from the config's focus list. It needs carListData, so
     * it may only run after initCarSeriesData.
     */
    private void setSelectFoucs() {
        if (isSelectedType)
            mTitleSelectType.setText("智能选车（3/3）");
        else
            mTitleSelectType.setText("智能选车（2/3）");
        if (isSelectedType) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.GONE);
        }
        mFoucsView = new SelectFocusContentView(this, carListData.getFocus(), isSelectedType, (SelectCarCallbacks.SelectCarListener) getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mFoucsView.removeSelf();
        mContainer.addView(mFoucsView, params);
    }

    /**
     * Opens step 1 or a car-type edit, seeded from the config's model list. It also needs
     * carListData.
     */
    private void setSelectCar() {
        if (isSelectedType)
            mTitleSelectType.setText("智能选车（3/3）");
        else
            mTitleSelectType.setText("智能选车（1/3）");
        if (isSelectedType) {
            mTip.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.GONE);
        }
        mCarTypeView = new SelectCarTypeView(this, carListData.getModule(), isSelectedType, (SelectCarCallbacks.SelectCarListener) getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        mCarTypeView.removeSelf();
        mContainer.addView(mCarTypeView, params);
    }

    /**
     * Refreshes every row. A positive position is scrolled to the top with zero offset; 0 leaves
     * the scroll position alone.
     */
    private void initAdapterData(int scrollposi) {
        mAdapter.notifyDataSetChanged();
        if (scrollposi > 0) {
            ((WrappedLinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(scrollposi, 0);
        }

    }

    @Override
    public void initRecommandCarseriesData(boolean isFocus, boolean isClick, RecommandSeriesBean series) {
        // A null result is ignored, and the price view gets nothing.
        if (series == null) {
            return;
        }
        recommandSeries = series;
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        // The price view receives every result, including the silent ones from onPriceChanged where
        // isFocus is false; only isFocus results rebuild the list and switch to edit mode.
        mCarPriceview.setRecommandResult(isFocus, recommandSeries);
        if (isFocus) {//推荐列表展现
            // Entering edit mode here changes how every later selection is handled.
            isSelectedType = true;
            addCarModules();
            if (isClick) {
                //点击搜索
                EventLogger.onEvent("c", "series_result_intelligence" + "#num=" + recommandSeries.getNum_founds(), getPid());
            }
        }
    }

    /**
     * Rebuilds the list from scratch: six condition rows at positions 0 to 5, the recommendation
     * header at 6, then up to five series and a footer. The list was just cleared, so setOrAddItem
     * appends even in edit mode. With 8 series returned, rows 7 to 11 hold the first five and row
     * 12 is the footer.
     */
    private void addCarModules() {
        list.clear();
        addCarTypeTitle();
        addSelectedCarTypes();
        addFocusTitle();
        addSelectedFocus();
        addBudgetTitle();
        addPriceItem();
        addRecommandHead();
        if (recommandSeries.getList().size() > 0) {
            for (int i = 0; i < recommandSeries.getList().size(); i++) {
                // Caps the shown series at five.
                if (i >= 5) {
                    break;
                }
                addSeries(recommandSeries.getList().get(i));
            }
            addFooterItem();
        } else {//后端返回空data
            XinToast.makeText(this, "条件太苛刻，请重新选择", Toast.LENGTH_SHORT).show();
        }
        // Passes the current conditions to the adapter, with ids built the same way as for the
        // request.
        mAdapter.setSelectedConditions(selectcarTypes, selectcarFocus, getModelIdsParam(), getFocusIdsParam(), mMinPrice, mMaxPrice, getPriceText(mMinPrice, mMaxPrice));
        // Scrolls so the recommendation header at row 6 sits at the top.
        initAdapterData(6);
    }

    private void addFooterItem() {
        SelectItem selectItem = new SelectItem();
        selectItem.setType(13);
        // Sets a static flag on SelectCarFooter each time a footer row is added.
        SelectCarFooter.isAdded = true;
        list.add(selectItem);
    }

    /**
     * Formats the range with 0 and 50 as open ends. (0,50) gives 价格不限, (0,20) gives 20万以内, (10,50)
     * gives 10万以上, and (10,20) gives 10-20万元.
     */
    public String getPriceText(int min, int max) {
        if (min == 0 && max == 50) {
            return "价格不限";
        } else {
            if (min == 0) {
                return max + "万以内";
            } else if (max == 50) {
                return min + "万以上";
            } else {
                return min + "-" + max + "万元";
            }
        }
    }

    private void addSeries(RecommandSeriesHomeBean bean) {
        SelectItem build = new SelectItem();
        // Row type codes as used here: 10 question, 11 answer, 12 series, 13 footer, 14
        // recommendation header.
        build.setType(12);
        build.setSeries(bean);
        list.add(build);
    }

    private void addCarTypeTitle() {
        SelectItem item = new SelectItem();
        item.setType(10);
        item.setContent("您更喜欢什么样类型的车？");
        setOrAddItem(0, item);
    }

    /**
     * Joins the chosen names with three spaces: [A, B] gives "A   B". An empty selection shows the
     * 未选择 placeholder.
     */
    private void addSelectedCarTypes() {
        String modelName = "";
        for (int i = 0; i < selectcarTypes.size(); i++) {
            if (i == selectcarTypes.size() - 1)
                modelName += selectcarTypes.get(i);
            else
                modelName += selectcarTypes.get(i) + "   ";
        }
        SelectItem item = new SelectItem();
        item.setType(11);
        if ("".equals(modelName)) {
            item.setContent("未选择");
        } else {
            item.setContent(modelName);
        }
        setOrAddItem(1, item);
    }

    private void addFocusTitle() {
        SelectItem item = new SelectItem();
        item.setType(10);
        item.setContent("选择您最关注的内容");
        setOrAddItem(2, item);
    }

    /**
     * Joins focus names with "  >  ": [A, B] gives "A  >  B".
     */
    private void addSelectedFocus() {
        String foucsName = "";
        for (int i = 0; i < selectcarFocus.size(); i++) {
            if (i == selectcarFocus.size() - 1)
                foucsName += selectcarFocus.get(i);
            else
                foucsName += selectcarFocus.get(i) + "  >  ";
        }
        SelectItem item = new SelectItem();
        item.setType(11);
        // When nothing is chosen the joined string is empty, so the content is just the
        // placeholder.
        item.setContent("".equals(foucsName) ? foucsName + "未选择" : foucsName);
        setOrAddItem(3, item);
    }

    private void addBudgetTitle() {
        SelectItem item = new SelectItem();
        item.setType(10);
        item.setContent("您的预算是多少？");
        setOrAddItem(4, item);
    }

    private void addPriceItem() {
        SelectItem item = new SelectItem();
        item.setType(11);
        item.setContent(getPriceText(mMinPrice, mMaxPrice));
        setOrAddItem(5, item);
    }

    private void addRecommandHead() {
        SelectItem item = new SelectItem();
        item.setType(14);
        // Type 14 row at position 6, with no content set.
        setOrAddItem(6, item);
    }

    @Override
    public void reloadState(SmartSelectCarPresenter.PresenterState errorType) {
        mErrorType = errorType;
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoadingState() {
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onCarTypesSelected(List<String> selectcarTypes, List<ConfigModuleBean> modelsBlist) {
        this.selectcarTypes = selectcarTypes;
        this.modelsBlist = modelsBlist;
        addSelectCarModule();
        if (isSelectedType)
            requestNetData(true, false, mMinPrice, mMaxPrice);
        else
            setSelectFoucs();

        // An empty selection is logged as a skip.
        if (this.selectcarTypes.size() > 0) {
            EventLogger.onEvent("c", "carcat_confirm_intelligence" + "#carcat=" + getCheckContent(this.selectcarTypes), getPid());
        } else {
            EventLogger.onEvent("c", "skip_intelligence", getPid());
        }
    }

    /**
     * On the first pass this appends answer row 1 and question row 2, then scrolls row 2 to the
     * top.
     */
    private void addSelectCarModule() {
        addSelectedCarTypes();
        addFocusTitle();
        initAdapterData(2);
    }

    @Override
    public void onFocusContentSelected(List<String> selectcarFocus, List<ConfigFocusBean> focusList) {
        this.selectcarFocus = selectcarFocus;
        this.focusList = focusList;
        addSelectFocusModule();
        if (isSelectedType)
            requestNetData(true, false, mMinPrice, mMaxPrice);
        else
            setSelectPrice();
        EventLogger.onEvent("c", "follow_confirm_intelligence" + "#option=" + getCheckContent(this.selectcarFocus), getPid());
    }

    private void addSelectFocusModule() {
        addSelectedFocus();
        addBudgetTitle();
        initAdapterData(0);
    }

    private void addPriceText() {
        addPriceItem();
        initAdapterData(0);
    }

    @Override
    public void onPriceConfirmed(int minP, int maxP) {
        mMinPrice = minP;
        mMaxPrice = maxP;
        addPriceText();
        requestNetData(true, true, mMinPrice, mMaxPrice);
    }

    @Override
    public void onPriceChanged(int mPriceMin, int mPriceMax) {
        requestNetData(false, false, mPriceMin, mPriceMax);
    }

    @Override
    public void onDismiss() {
        // Hides the tip when a picker closes.
        mTip.setVisibility(View.GONE);
    }

    /**
     * Builds ids from the stored selections. The price bounds come from the caller, so previews
     * can use values that are not yet saved.
     */
    private void requestNetData(boolean isfocus, boolean isclick, int minp, int maxp) {
        String modelIds = getModelIdsParam();
        String focusIds = getFocusIdsParam();
        mPresenter.loadRecommandSeries(isfocus, isclick, modelIds, focusIds, minp, maxp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the same return event as the top bar's back button.
        EventLogger.onEvent("c", "return_intelligence", "u2_70");
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void bindPresenter(SelectCarContract.Presenter presenter) {
    }

    /*选车点击分类*/
    private String getCheckContent(List<String> selectList) {
        String str = "";
        for (int i = 0; i < selectList.size(); i++) {
            if ("".equals(str)) {
                str += selectList.get(i);
            } else {
                str += "," + selectList.get(i);
            }
        }
        return str;
    }

    @Override
    public String getPid() {
        // Page id attached to most event logs here.
        return "u2_70";
    }
}
