/*
 * Shows the advanced filter page: it takes the list page's sort state and filter bubbles from the
 * intent, asks the presenter for the filter conditions and a matching car count, and returns the
 * chosen bubbles when search is tapped. Bubbles live in three lists. bubbleParamsForBubble holds
 * what came in. bubbleParamsForBubbleUnAdvancedFilter holds the bubbles not covered by the
 * advanced filter. bubbleParamsForRequest holds what is sent and returned. Selection callbacks
 * from the holder container edit bubbleParamsForRequest and trigger a new count search, and the
 * reset button's visibility comes from comparing the sizes of the last two lists.
 */
package com.selvovel.u2market.advancefilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.SearchCount;
import com.selvovel.commonmodules.global.BubbleHelper;
import com.selvovel.commonmodules.utils.FilterUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.modules.dependence.bean.BubbleBean;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.advancefilter.adapter.AdvancedFilterAdapter;
import com.selvovel.u2market.advancefilter.bean.AdvancedFilterData;
import com.selvovel.u2market.advancefilter.viewholder.AdvanceFilterParamHolderContainer;
import com.selvovel.u2market.advancefilter.viewholder.OnFilterParamChangedListener;
import com.selvovel.u2market.utils.SerializableHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the presenter's view and as the listener for selection changes coming from the filter
 * item holders.
 */
public class AdvancedFilterActivity extends BaseActivity implements AdvancedFilterContract.View, OnFilterParamChangedListener {

    /**
     * Holds the filter item views; it is given this activity as its change listener, and reset
     * clears it through resetParam.
     */
    public AdvanceFilterParamHolderContainer<BubbleBean> mContainer;

    public List<BubbleBean> bubbleParamsForRequest; //筛选项气泡展示.这个list,当前选中与未选中的条件都包含.用于请求参数

    public TextView mTv_title;
    public TopBarLayout mTop_bar;
    public LinearLayout advanced_bottom_item_lly;
    public ViewGroup vgContainer;
    public RecyclerView rv_advanced_filter;
    public TextView tv_search;
    public TextView tv_reset;
    public AdvancedFilterPresenter mPresenter;
    public AdvancedFilterAdapter mAdapter;
    //排序参数,直接从列表页传过来就好
    public HashMap<String, String> sortState;

    /**
     * Replaced by the intent's list in initViews; reset later replaces it with a copy of
     * the bubbles outside the filter page.
     */
    public ArrayList<BubbleBean> bubbleParamsForBubble = new ArrayList<>();
    //未被高级筛选选中的气泡，用作重置按钮状态判断
    public ArrayList<BubbleBean> bubbleParamsForBubbleUnAdvancedFilter;
    //排量参数
    public HashMap<String, String> displacementParam = new HashMap<>();

    /**
     * initViews must run before initData, because the presenter's first requests read
     * bubbleParamsForRequest and sortState through getRequestParams.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_filter_a);
        initViews();
        initData();
    }


    /**
     * Starts two requests right away: one for the filter conditions (the list content) and one for
     * the matching car count (the bottom search button).
     */
    public final void initData() {
        mPresenter = new AdvancedFilterPresenter(this, this);
        mPresenter.requestData();
        mPresenter.doSearch();
    }

    public final void initViews() {
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        CommonSimpleTopBar commonSimpleTopBar = mTop_bar.getCommonSimpleTopBar();
        commonSimpleTopBar
                .setTitleText("配置/颜色")
                .setLeftButtonAndListener(R.mipmap.return_icon, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the presenter's view reference before finishing, so later
                        // requestData callbacks skip the view.
                        mPresenter.onDestroy();
                        finish();
                    }
                });
        mTv_title = commonSimpleTopBar.getTitleTextView();
        commonSimpleTopBar.setButtomLineVisible(false);

        // Side margins of 39dp leave room for the top bar buttons, and up to two centred lines let
        // a long title wrap instead of being cut with an ellipsis.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(ScreenUtils.dip2px(this, 39), 0, ScreenUtils.dip2px(this, 39), 0);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTv_title.setLayoutParams(param);
        mTv_title.setSingleLine(false);
        mTv_title.setMaxLines(2);
        mTv_title.setTextSize(17);
        mTv_title.setEllipsize(null);

        vgContainer = (ViewGroup) getThis().findViewById(R.id.vgContainer);

        advanced_bottom_item_lly = (LinearLayout) findViewById(R.id.advanced_bottom_item_lly);
        advanced_bottom_item_lly.setVisibility(View.GONE);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_search.setOnClickListener(getThis());
        tv_reset.setOnClickListener(getThis());

        Intent mIntent = getIntent();
        // Assumes the caller always sends "sortParam" as a SerializableHashMap; its map is later
        // merged into every request by FilterUtils.addSort.
        sortState = ((SerializableHashMap) mIntent.getExtras().get("sortParam")).getMap();

        bubbleParamsForBubble = mIntent.getParcelableArrayListExtra("key_bubble_list");
        for (int i = 0; i < bubbleParamsForBubble.size(); i++) {
            // Bubbles without a creation time get the current time, so the ascending sort on
            // search puts them after the ones that already had a time.
            if (bubbleParamsForBubble.get(i).getCreateTime() == 0) {
                bubbleParamsForBubble.get(i).setCreateTime(new Date().getTime());
            }
        }
        // Must run before the copies below, since it reads bubbleParamsForBubble.
        getDisplacement();
        // Both lists start as separate copies of the incoming bubbles; onRequestSuccess then
        // removes covered bubbles from the first, while selections edit only the second.
        bubbleParamsForBubbleUnAdvancedFilter = new ArrayList<>(bubbleParamsForBubble);
        //进入到高级筛选页面，判断气泡集合中谁在高级筛选里面，如果有，则删除
        bubbleParamsForRequest = new ArrayList<>(bubbleParamsForBubble);
        //当前已选中以及未选中的条件。用作最终请求参数

        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        setNonetView(R.mipmap.img_wifi, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View view, int id) {
                int viewId = view.getId();
                // Only the reload button of the no-network view triggers a new conditions request.
                if (viewId != R.id.tv_nonet_base_jump_altogether && viewId == R.id.nonet_reload) {
                    mPresenter.requestData();
                }
            }
        });


        rv_advanced_filter = (RecyclerView) findViewById(R.id.rv_advanced_filter);

        mContainer = new AdvanceFilterParamHolderContainer<>(this);
        mAdapter = new AdvancedFilterAdapter(mContainer);


        rv_advanced_filter.setLayoutManager(new LinearLayoutManager(this));
        rv_advanced_filter.setHasFixedSize(true);
        rv_advanced_filter.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {//最终筛选
            Intent in = new Intent();
            // Sorts in place, so bubbleParamsForRequest keeps this order after the result is set.
            bubbleBeanListSort(bubbleParamsForRequest);//气泡按生成时间排序
            in.putParcelableArrayListExtra("key_bubble_list", new ArrayList<>(bubbleParamsForRequest));
            setResult(Activity.RESULT_OK, in);
            finish();
        }else if (v.getId() == R.id.tv_reset) {
            // Both fields get their own copies, so later selections change only
            // bubbleParamsForRequest.
            bubbleParamsForBubble = new ArrayList<>(bubbleParamsForBubbleUnAdvancedFilter);
            bubbleParamsForRequest = new ArrayList<>(bubbleParamsForBubble);
            //排量重置
            displacementParam.put("displacementmin", FilterUtils.getVal(Filters.valArr_PaiLiang, 0));
            displacementParam.put("displacementmax", FilterUtils.getVal(Filters.valArr_PaiLiang, Filters.valArr_PaiLiang.length - 1));
            mContainer.resetParam();
            // Fetches the conditions again with the reset request list; onRequestSuccess then
            // rebuilds the adapter and the reset button state.
            mPresenter.requestData();
        }
    }

    @Override
    public void onStartLoading() {
        // Keeps the current content visible under the loading state, so a reload does not blank
        // the list.
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    @Override
    public void onLoadError() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
    }

    @Override
    public void onRequestSuccess(List<AdvancedFilterData> list) {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        mAdapter.setData(list);
        // Drops the displacement bubble from the unadvanced list on every successful load, because
        // displacement is edited on this page.
        BubbleHelper.deleteBubbleByKey(bubbleParamsForBubbleUnAdvancedFilter, "displacementmin");
        for (int i = 0; i < list.size(); i++) {//获取到list集合
            AdvancedFilterData mdata = list.get(i);//高级筛选中排列条件
            // Runs before the group's items are read, so a displacement group is checked against
            // its single replaced item.
            initDisplacementIfNeed(mdata);
            List<AdvancedFilterData.AdvancedFilterItem> items = mdata.getList();//每一个条件的细分列表
            for (int j = 0; j < items.size(); j++) {
                AdvancedFilterData.AdvancedFilterItem item = items.get(j);//每一个条件细分列表中的item
                if (item.getSelected() == 1) {//被选中
                    // Walks backwards, so removing an entry does not skip the next one; every
                    // bubble whose title matches a selected item's text is removed, duplicates
                    // included.
                    for (int y = bubbleParamsForBubbleUnAdvancedFilter.size() - 1; y >= 0; y--) {//在高级筛选中已被选中的气泡过滤
                        if (bubbleParamsForBubbleUnAdvancedFilter.get(y).getTitle().equals(item.getText())) {
                            bubbleParamsForBubbleUnAdvancedFilter.remove(y);
                        }
                    }
                }
            }
        }
        setResetStatus();
    }

    /**
     * For the "排量" group, replaces the server's items with one item carrying the current
     * displacement range; an empty range leaves the server list as it is.
     */
    public final void initDisplacementIfNeed(AdvancedFilterData mdata) {
        if ((mdata.getName().equals("排量")) && displacementParam.size() > 0) {
            List<AdvancedFilterData.AdvancedFilterItem> items = new ArrayList<>();
            AdvancedFilterData.AdvancedFilterItem item = new AdvancedFilterData.AdvancedFilterItem();
            item.setParam(displacementParam);
            items.add(item);
            mdata.setList(items);
        }
    }

    @Override
    public void onSearchSuccess(SearchCount data) {
        // A null or empty total ends here, before the bottom bar is changed.
        if (data.total == null || TextUtils.isEmpty(data.total)) {
            XinToast.makeText(this, "返回数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // A total of "0" only adds a toast; the bottom bar is still updated from cartext below.
        if ("0".equals(data.total)) {
            XinToast.makeText(this, "未找到符合条件的车辆，换个条件试试吧~", Toast.LENGTH_SHORT).show();
        }
        String cartext = data.getCartext();
        if (TextUtils.isEmpty(cartext)) {
            advanced_bottom_item_lly.setVisibility(View.GONE);
        } else {
            advanced_bottom_item_lly.setVisibility(View.VISIBLE);
            tv_search.setText(cartext);
            setResetStatus();
        }
    }

    /**
     * If several bubbles have the "displacementmin" key, the last one wins. Its param map is used
     * directly, not copied.
     */
    public final void getDisplacement() {
        for (int i = 0; i < bubbleParamsForBubble.size(); i++) {
            if (bubbleParamsForBubble.get(i).getParam().containsKey("displacementmin")) {
                displacementParam = bubbleParamsForBubble.get(i).getParam();
            }
        }
    }

    /**
     * The request list has extra entries only when the user selected items on this page beyond the
     * unadvanced bubbles. For example, 3 request bubbles against 2 unadvanced ones shows reset,
     * while 2 against 2 hides it.
     */
    public final void setResetStatus() {
        if (bubbleParamsForRequest.size() > bubbleParamsForBubbleUnAdvancedFilter.size()) {
            tv_reset.setVisibility(View.VISIBLE);
        } else {
            tv_reset.setVisibility(View.GONE);
        }
    }

    /**
     * The keys are added in order: base params, then onlycount=1 so the search returns a count,
     * then the sort state, and last the bubble params. With putAll, bubble keys replace any
     * earlier key of the same name.
     */
    public final TreeMap<String, String> initRequestParams() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("onlycount", "1");
        FilterUtils.addSort(sortState, params);
        params.putAll(BubbleHelper.getParams(bubbleParamsForRequest));
        return params;
    }

    @Override
    public TreeMap<String, String> getRequestParams() {
        return initRequestParams();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the page-quit event with this page's id each time the activity stops, not only on
        // finish.
        SSEventUtils.sendGetOnEventUxinUrl("q", "more_filter_page_quit", getPid());
    }

    @Override
    public void onFilterParamChanged() {
        mPresenter.doSearch();
    }

    /**
     * A selected bubble is added as is, even if one with the same title is already present.
     * Deselection removes every entry whose title matches, and the i-- keeps the loop on the index
     * after each removal.
     */
    @Override
    public void onFilterParamSelectedChanged(BubbleBean bubble, boolean isSelected) {
        if (bubble != null) {
            String delinfo = bubble.toString() + " SELECTED: " + isSelected;
            if (isSelected) {
                bubbleParamsForRequest.add(bubble);
            } else {
                for (int i = 0; i < bubbleParamsForRequest.size(); i++) {
                    String title = bubbleParamsForRequest.get(i).getTitle();//气泡title
                    if (title.equals(bubble.getTitle())) {//找到了
                        bubbleParamsForRequest.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * 气泡list排序，按气泡产生时间升序排列
     */
    public static void bubbleBeanListSort(List<BubbleBean> bubbleBeanList) {
        // Collections.sort is stable, so bubbles with equal times keep their relative order.
        // Example: times 5 and 3 give compare(5, 3) = 1, which puts the bubble with time 3 first.
        Collections.sort(bubbleBeanList, new Comparator<BubbleBean>() {
            @Override
            public int compare(BubbleBean lhs, BubbleBean rhs) {
                try {
                    Long lhsDel = lhs.getCreateTime();
                    Long rhsDel = rhs.getCreateTime();
                    if (lhsDel > rhsDel) {
                        return 1;
                    } else if (lhsDel < rhsDel) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
    }

    @Override
    public String getPid() {
        return "u2_19";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(AdvancedFilterContract.Presenter presenter) {
        mPresenter = (AdvancedFilterPresenter) presenter;
    }
}
