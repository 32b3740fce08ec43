/*
 * Loads and shows a car parameter table in an ExcelPanel, in one of three modes chosen from the
 * intent: one model's configuration, a comparison of several models, or a series browsed by model
 * year through tabs. Each response is kept as the panel's tag. applyModelInfo flattens it into
 * header and item rows, filtered by the label on the right button. The right button opens a popup
 * that changes that label and re-applies the kept response. The filter view opens a grid of
 * category names that scrolls the panel to that category's header row, using the indexes
 * applyModelInfo recorded in classIndexMap.
 */
package com.selvovel.dbm.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.selvovel.AppConstants;
import com.selvovel.dbm.api.ApiUrls;
import com.selvovel.dbm.base.BaseActivity;
import com.selvovel.dbm.base.GsonUtils;
import com.selvovel.dbm.http.HttpRequest;
import com.selvovel.dbm.http.SimpleCacheCallback;
import com.selvovel.dbm.statistics.StatisticsManager;
import com.selvovel.dbm.utils.LogUtil;
import com.selvovel.dbm.utils.PopupUtil;
import com.selvovel.dbm.utils.ListUtils;
import com.selvovel.dbm.model.entity.response.brand.ModelInfoEntity;
import com.selvovel.dbm.model.entity.response.brand.YearModelEntity;
import com.selvovel.dbm.ui.adapter.CompareParamAdapter;
import com.selvovel.dbm.ui.adapter.ParamFilterAdapter;
import com.selvovel.dbm.ui.view.XinButton;
import com.selvovel.dbm.ui.view.excelpanel.ExcelPanel;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;

@NBSInstrumented
public class CompareDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, TraceFieldInterface {

    /**
     * View references, all bound in injectView; every method below expects them to be set.
     */
    TextView titleText;
    XinButton rightButton;
    Button backButton;
    TabLayout tabLayout;
    View lineView;
    View topLayout;
    View filterView;
    ExcelPanel excelPanel;

    /**
     * Both ids come from intent extras; modelId holds JSON array text of one or more model ids,
     * and is also sent as-is in statistics events.
     */
    private String seriesId;
    private String modelId;
    private CompareParamAdapter adapter;
    /**
     * Year entries from the last series response; onTabSelected indexes into it by tab position,
     * so tab order must match this list.
     */
    private ArrayList<YearModelEntity> yearList;

    /**
     * Stays 0 when neither extra is given or modelId is not valid JSON; it is sent to the adapter
     * and in every statistics event.
     */
    private int source;//对比来源 1：车系参配库、2：车型参配库、3：点对点对比结果

    /**
     * All three clickable views route to onClick, which tells them apart by view id.
     */
    @Override
    public void injectView(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title);
        rightButton = (XinButton) view.findViewById(R.id.btn_right);
        backButton = (Button) view.findViewById(R.id.btn_back);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        lineView = view.findViewById(R.id.view_line);
        topLayout = view.findViewById(R.id.top_layout);
        filterView = view.findViewById(R.id.vFilter);
        excelPanel = (ExcelPanel) view.findViewById(R.id.lv_carmodel);
        backButton.setOnClickListener(this);
        filterView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comparedetail;
    }

    @Override
    public void afterInjectView(View view) {
        // modelid takes precedence: seriesid is only looked at when modelid is absent.
        seriesId = getIntent().getStringExtra("seriesid");
        modelId = getIntent().getStringExtra("modelid");
        rightButton.setVisibility(View.VISIBLE);
        // The button label doubles as the current filter state; applyModelInfo and the popup
        // compare against these exact strings.
        rightButton.setText("显示全部");
        rightButton.setCompoundDrawablePadding((int) (3 * AppConstants.density));
        rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
        // Relative compound drawables need API 17, so older devices show the button without the
        // arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            rightButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_black, 0);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(this);
        adapter = new CompareParamAdapter(this);
        excelPanel.setAdapter(adapter);
        lineView.setVisibility(View.GONE);
        if (modelId != null) {
            try {
                // The id count picks the mode: e.g. "[101]" has length 1 and gives source 2 with a
                // single-column panel from the config endpoint, while "[101,102]" gives source 3
                // from the compare endpoint.
                if (NBSJSONArrayInstrumentation.init(modelId).length() == 1) {//参数配置
                    source = 2;
                    titleText.setText("参数配置");
                    tabLayout.setVisibility(View.GONE);
                    excelPanel.setSingle(true);
                    loadModelInfo(modelId, 1);
                } else {//车型对比
                    source = 3;
                    titleText.setText("车型对比");
                    tabLayout.setVisibility(View.GONE);
                    loadModelInfo(modelId, 3);
                }
            } catch (JSONException e) {
                showNoData();
                LogUtil.error("CompareDetailActivity", e);
            }
        } else if (seriesId != null) {
            source = 1;
            titleText.setText("参数配置");
            tabLayout.setVisibility(View.VISIBLE);
            loadSeriesYears(seriesId);
        }
        // Runs after the branches above so the adapter receives the final source.
        adapter.setParams(seriesId, modelId, source);
    }

    /**
     * Requests the model years of a series and builds one tab per year; nothing is shown for a
     * null response.
     */
    private void loadSeriesYears(String seriesId) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("series_id", seriesId);
        HttpRequest.post(this, ApiUrls.SERIES_YEAR_MODELS, params, new SimpleCacheCallback<YearModelEntity.YearInfoEntity>() {
            @Override
            protected void onData(int reqType, YearModelEntity.YearInfoEntity yearInfoEntity, String msg) throws Exception {
                if (yearInfoEntity != null) {
                    if (ListUtils.size(yearInfoEntity.yearInfo) > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                        yearList = yearInfoEntity.yearInfo;
                        // The adapter only supplies the tab count and year titles; no pages are
                        // ever created from it.
                        tabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return yearInfoEntity.yearInfo.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object o) {
                                return false;
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return yearInfoEntity.yearInfo.get(position).year;
                            }
                        });
                        // Parameters are loaded only from onTabSelected, so the first year is
                        // shown by way of tab selection, not by a direct call here.
                        tabLayout.getTabAt(0).select();
                    } else {
                        // A series with no years hides the tabs and shows the empty state instead
                        // of an empty table.
                        tabLayout.setVisibility(View.GONE);
                        showNoData();
                    }
                }
            }
        });
    }

    /**
     * The model argument is JSON array text; interfaceType 3 selects the compare endpoint and any
     * other value the parameter-config endpoint.
     */
    private void loadModelInfo(String model, int interfaceType) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("model", model);
        HttpRequest.post(this, interfaceType == 3 ? ApiUrls.MODEL_COMPARE : ApiUrls.MODEL_PARAM_CONFIG,
                params, new SimpleCacheCallback<ModelInfoEntity>() {
                    @Override
                    protected void onData(int reqType, ModelInfoEntity modelInfoEntity, String msg) throws Exception {
                        // Kept on the panel so filter changes and the right-button popup reuse
                        // this response without another request.
                        excelPanel.setTag(modelInfoEntity);
                        // Every fresh response, such as one from switching year tabs, starts
                        // unfiltered.
                        rightButton.setText("显示全部");
                        applyModelInfo(modelInfoEntity);
                    }
                });
    }

    /**
     * Maps each shown category name to the index of its header row in contents; insertion order
     * keeps the categories in response order for the jump grid. A repeated name keeps its first
     * position but takes the later index.
     */
    private LinkedHashMap<String, Integer> classIndexMap = new LinkedHashMap<>(20, 0.75f, false);

    /**
     * Builds two parallel lists: contents holds each category object followed by its kept items,
     * and typeList holds 0 for a header and 1, 2, … for items. E.g. category A with three items
     * and B with two, unfiltered, give contents [A,a1,a2,a3,B,b1,b2], typeList [0,1,2,3,0,1,2] and
     * classIndexMap {A:0, B:4}.
     */
    private void applyModelInfo(ModelInfoEntity modelInfoEntity) {
        String buttonText = rightButton.getText().toString();
        // A null or incomplete response leaves the current table and index map untouched.
        if (modelInfoEntity != null && modelInfoEntity.modelInfo != null && modelInfoEntity.params != null) {
            classIndexMap.clear();
            ArrayList<Integer> typeList = new ArrayList<>();//用于标记单元格类型，0：分类栏；其余：分类内序号（从1开始）
            ArrayList<Object> contents = new ArrayList<>();//内容
            for (int i = 0; i < modelInfoEntity.params.size(); i++) {
                ModelInfoEntity.ModelParamsListEntity modelParamsListEntity = modelInfoEntity.params.get(i);
                if (modelParamsListEntity != null && modelParamsListEntity.classInfo != null && modelParamsListEntity.items != null) {
                    ArrayList<Object> items = new ArrayList<>();
                    for (int m = 0; m < modelParamsListEntity.items.size(); m++) {
                        // Any label other than the three filter texts keeps no items, so every
                        // category is dropped and the empty state appears.
                        if ("显示全部".equals(buttonText)) {
                            items.add(modelParamsListEntity.items.get(m));
                        } else if ("官方配置".equals(buttonText)) {
                            // Item flags are compared as the string "1": official keeps official
                            // items only, and same drops items that are identical across models.
                            if ("1".equals(modelParamsListEntity.items.get(m).official)) {
                                items.add(modelParamsListEntity.items.get(m));
                            }
                        } else if (" 隐藏相同项".equals(buttonText)) {
                            if (!"1".equals(modelParamsListEntity.items.get(m).same)) {
                                items.add(modelParamsListEntity.items.get(m));
                            }
                        }
                    }
                    // A category whose items were all filtered out gets no header row and no entry
                    // in classIndexMap.
                    if (items.size() > 0) {
                        classIndexMap.put(modelParamsListEntity.classInfo.name, contents.size());
                        typeList.add(0);
                        contents.add(modelParamsListEntity.classInfo);
                        contents.addAll(items);
                        for (int m = 0; m < items.size(); m++) {
                            typeList.add(m + 1);
                        }
                    }
                }
            }
            // When nothing survives, the empty view's top margin is set to the title bar height,
            // plus the tab height when tabs show, so it sits below them.
            if (contents.size() == 0) {
                showNoData();
                View emptyView = findViewById(R.id.llNoData);
                if (emptyView != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
                    if (tabLayout.getVisibility() == View.VISIBLE) {
                        params.topMargin = topLayout.getHeight() + tabLayout.getHeight();
                    } else {
                        params.topMargin = topLayout.getHeight();
                    }
                }
                // INVISIBLE hides the category entry while keeping its space in the layout.
                filterView.setVisibility(View.INVISIBLE);
            } else {
                hideLoading(true);
                filterView.setVisibility(View.VISIBLE);
            }
            // Types and data are pushed even when empty, which clears the previous table rows.
            adapter.setTypes(typeList);
            adapter.setData(modelInfoEntity.modelInfo, contents);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.tvAll || id == R.id.tvFer || id == R.id.tvSame) {
            Object colorView = rightButton.getTag();
            if (colorView instanceof PopupWindow) {
                ((PopupWindow) colorView).dismiss();
            }
            final String buttonText = ((TextView) v).getText().toString();
            rightButton.setText(buttonText);
            applyModelInfo((ModelInfoEntity) excelPanel.getTag());
            StatisticsManager.getInstance().onEvent("statistic/newcar_mode_par_filter",
                    "series_id", seriesId,
                    "mode_id", modelId,
                    "text", buttonText,
                    "source", String.valueOf(source));

        } else if (id == R.id.llRoot) {
            Object popView = rightButton.getTag();
            if (popView instanceof PopupWindow) {
                ((PopupWindow) popView).dismiss();
            }
        } else if (id == R.id.btn_right) {
            // The popup opens only once a response with model data has arrived.
            ModelInfoEntity modelInfoEntity = (ModelInfoEntity) excelPanel.getTag();
            if (modelInfoEntity != null && modelInfoEntity.modelInfo != null) {
                View popView = View.inflate(getContext(), R.layout.popu_dowm_three, null);
                // The two offsets are -55 and -25 dp scaled by density, e.g. -165 and -75 px at
                // density 3.
                PopupWindow popupWindow = PopupUtil.createDropDown(rightButton,
                        popView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) (-55 * AppConstants.density),
                        (int) (-25 * AppConstants.density),
                        Color.WHITE);
                // Kept in the button's tag so option clicks and root clicks can dismiss it later.
                rightButton.setTag(popupWindow);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    rightButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropup_black, 0);
                }
                // Puts the down arrow back whenever the popup closes, however it was closed.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            rightButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_black, 0);
                        }
                    }
                });
                TextView tvAll = (TextView) popView.findViewById(R.id.tvAll);
                TextView tvFer = (TextView) popView.findViewById(R.id.tvFer);
                TextView tvSame = (TextView) popView.findViewById(R.id.tvSame);
                View llRoot = popView.findViewById(R.id.llRoot);

                tvAll.setText("显示全部");
                tvFer.setText("官方配置");
                tvSame.setText(" 隐藏相同项");
                // Highlights the option matching the current label.
                if ("显示全部".equals(rightButton.getText())) {
                    tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
                } else if ("官方配置".equals(rightButton.getText())) {
                    tvFer.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
                } else if (" 隐藏相同项".equals(rightButton.getText())) {
                    tvSame.setTextColor(ContextCompat.getColor(getContext(), R.color.c1));
                }

                // With a single model there is nothing to compare, so the hide-identical option is
                // removed.
                if (modelInfoEntity.modelInfo.size() == 1) {
                    tvSame.setVisibility(View.GONE);
                } else {
                    tvSame.setVisibility(View.VISIBLE);
                }
                tvAll.setOnClickListener(this);
                tvFer.setOnClickListener(this);
                tvSame.setOnClickListener(this);
                llRoot.setOnClickListener(this);
            }

        } else if (id == R.id.vFilter) {
            StatisticsManager.getInstance().onEvent("statistic/newcar_mode_par_click",
                    "series_id", seriesId,
                    "mode_id", modelId,
                    "operation", "classify",
                    "source", String.valueOf(source));
            View view = View.inflate(getContext(), R.layout.  popu_recycleview, null);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
            rv.setBackgroundResource(R.drawable.bg_fenliezhankai);
            // Captured when the popup opens; grid positions index into this list.
            final List<String> classList = new ArrayList<>(classIndexMap.keySet());
            // One column for a single category, otherwise two.
            rv.setLayoutManager(new GridLayoutManager(getContext(), classList.size() == 1 ? 1 : 2));
            // The top padding is a third of the screen height, e.g. 640 px on a 1920 px screen, so
            // the grid sits in the lower part.
            view.setPadding((int) (27 * AppConstants.density),
                    AppConstants.screenHeight / 3,
                    (int) (93 * AppConstants.density),
                    (int) (35 * AppConstants.density));
            ParamFilterAdapter filterAdapter = new ParamFilterAdapter(getContext(), classList);
            int verticalPadding = (int) (5 * AppConstants.density);
            int horizontalPadding = (int) (8 * AppConstants.density);
            filterAdapter.setEllipsize(TextUtils.TruncateAt.END);
            filterAdapter.setItemStyle(13,
                    ContextCompat.getColor(this, R.color.c1),
                    R.drawable.rect_edge_1000_small,
                    1,
                    new Rect(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                    new Rect(verticalPadding, verticalPadding, verticalPadding, verticalPadding));
            rv.setAdapter(filterAdapter);
            // Fills the screen so a tap on the padding around the grid reaches the root listener
            // below.
            final PopupWindow classPopup = PopupUtil.showAtGravity(view,
                    AppConstants.screenRect.width(), AppConstants.screenRect.height(),
                    Gravity.BOTTOM, 0, 0, Color.WHITE, 0);
            filterAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    String className = classList.get(position);
                    // Scrolls the panel so that category's header row is shown, using the index
                    // applyModelInfo stored.
                    excelPanel.syncScroll(classIndexMap.get(className), 0);
                    StatisticsManager.getInstance().onEvent("statistic/newcar_mode_par_classify",
                            "series_id", seriesId,
                            "mode_id", modelId,
                            "text", className,
                            "source", String.valueOf(source));
                    classPopup.dismiss();
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            // Tapping the padded area around the grid dismisses the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    classPopup.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Pairs with the enter call at the top of the method, on every branch.
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends the selected year's model list, serialized to JSON, to the parameter-config endpoint;
     * positions beyond yearList are ignored.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (yearList != null && yearList.size() > position) {
            loadModelInfo(GsonUtils.getInstance().toJson(yearList.get(position).list), 1);
            StatisticsManager.getInstance().onEvent("statistic/newcar_series_par_year",
                    "series_id", seriesId,
                    "text", yearList.get(position).year);
        }
    }

    /**
     * Reselecting a tab does not reload.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Each lifecycle override reports to the tracing agent before calling through to the
     * superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
