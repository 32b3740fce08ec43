/*
 * Shows the car series that the smart car picker recommends for choices made on earlier screens.
 * onCreate reads the model, focus and price choices from the launching Intent and writes a header
 * summary from the name lists. It then calls loadData, which posts those choices to the
 * intelligent search URL. On success the parsed series list goes to AllSeriesAdapter and the
 * adapter is attached to the list; on failure the status layout switches to the no-network page,
 * whose reload button calls loadData again.
 */
package com.selvovel.u2market.smart.intelligent.allseries;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.JsonParser;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.smart.smartselectcar.RecommandSeriesBean;
import com.selvovel.u2market.smart.smartselectcar.RecommandSeriesHomeBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

/**
 * 智能选车页面：车系
 *
 */
public class IntelligentAllSeriesActivity extends BaseActivity {
    /**
     * Intent extra keys. A launching screen must put its values under these exact constants,
     * because onCreate reads each one back by the same key. The two name lists are read as string
     * ArrayLists and the other five as plain strings.
     */
    public static String modelNamesExtra = "modelnames";
    public static String focusNamesExtra = "focusnames";
    public static String modelIdExtra = "modelid";
    public static String focusIdExtra = "focusid";
    public static String allSeriesPriceMinExtra = "allseriespricemin";
    public static String allSeriesPriceMaxExtra = "allseriespricemax";
    public static String priceScreenExtra = "pricescr";
    private AllSeriesAdapter adapter;
    private TopBarLayout topBar;
    private PullToRefreshRecyclerView recyclerView;
    private ViewGroup statusContainer;
    private String priceMin;
    private String priceMax;
    private String modelId;
    private String focusId;
    /**
     * Display names of the chosen models and focus factors. showSelectedText calls size() on both,
     * so the Intent must carry both lists, even when they are empty.
     */
    private List<String> modelNames , focusNames;
    /**
     * Set only by a successful loadData; until then it holds the field's initial value.
     */
    private List<RecommandSeriesHomeBean> seriesList;
    private String priceScreen;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l4);
        initViews();
        topBar.getCommonSimpleTopBar().setTitleText("智能选车").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                IntelligentAllSeriesActivity.this.finish();
            }
        }).setButtomLineVisible(false);
        Intent intent = getIntent();
        priceMin = intent.getStringExtra(allSeriesPriceMinExtra);
        priceMax = intent.getStringExtra(allSeriesPriceMaxExtra);
        modelId = intent.getStringExtra(modelIdExtra);
        focusId = intent.getStringExtra(focusIdExtra);
        priceScreen = intent.getStringExtra(priceScreenExtra);
        modelNames = intent.getStringArrayListExtra(modelNamesExtra);
        focusNames = intent.getStringArrayListExtra(focusNamesExtra);

        // Registers this page's container with the shared status layout, so the loading, content
        // and no-network states set in loadData and its callbacks apply to it.
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        // The adapter must exist before showSelectedText runs, because that method writes the
        // header text into it.
        adapter = new AllSeriesAdapter(this);
        showSelectedText();

        initNoNetView();
        recyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter.setData(seriesList);

        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached to the RecyclerView only in onSuccess, after a reply has been
        // parsed, so the list has no adapter before the first successful load.
        loadData();
    }

    private void initViews() {
        topBar = (TopBarLayout) findViewById(R.id.b05);
        statusContainer = (ViewGroup) findViewById(R.id.bse);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ahv);
    }
    /**
     * Sets the no-network page text and routes its reload button back to loadData. Pull to refresh
     * is disabled, so this button is the page's only retry path.
     */
    private void initNoNetView() {
        setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View view, int status) {
                int viewId = view.getId();
                // Only the no-network reload button triggers a reload. The empty_reload check is implied by the
                // equality test.
                if (viewId != R.id.empty_reload && viewId == R.id.nonet_reload) {
                    loadData();
                }
            }
        });
    }

    @Override
    public void initUI() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds the header text. Model names are joined by two spaces, or 未选择 is shown when the list
     * is empty. Focus names are joined by " > " and get no placeholder. For example, models [A, B]
     * and focus [X, Y, Z] give "A  B" and "X > Y > Z".
     */
    private void showSelectedText() {
        //车型
        StringBuffer modelBuf = new StringBuffer();
        if (modelNames.size() > 0){
            for (int i=0 ; i<modelNames.size() ; i++){
                if (i == 0){
                    modelBuf.append(modelNames.get(i));
                }else {
                    modelBuf.append("  ").append(modelNames.get(i));
                }
            }
        }else {
            modelBuf.append("未选择");
        }
        //关注因素
        StringBuffer focusBuf = new StringBuffer();
        for (int i=0 ; i<focusNames.size() ; i++){
            if (i == 0){
                focusBuf.append(focusNames.get(i));
            }else {
                focusBuf.append(" > ").append(focusNames.get(i));
            }
        }
        String str = focusBuf.toString();
        SpannableString spannableString = new SpannableString(str);
        int index = str.indexOf(">");//一开始会先调用indexOf方法
        int lastIndex = 0;
        // Walks every ">" in the joined text and marks that one character bold, 50px and grey. For
        // "X > Y > Z" the spans land at indices 2 and 6.
        while (index != -1) {
            final StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, index, index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置粗体
            spannableString.setSpan(new AbsoluteSizeSpan(50), index, index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastIndex = index + 1;
            index = str.indexOf(">", lastIndex);
        }
        adapter.setHeaderInfo(modelBuf.toString() , spannableString.toString() , priceScreen);
    }

    private void loadData(){
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
        params.put("model_id" , modelId);
        params.put("focus_id" , focusId);
        // Concatenating with an empty string turns a missing price extra into the text "null"
        // rather than a null map value. model_id and focus_id above go in as they are.
        params.put("price_min" , priceMin + "");
        params.put("price_max" , priceMax + "");
        HttpSender.sendPost(Global.urlConfig.getUrl_car_search_intelligent(), params, new HttpCallback() {
            @Override
            public void onStart() {
                // The loading state is shown over the content view. It is then replaced by CONTENT
                // on success or NO_NETWORK on failure.
                mStatusLayout.setIsShowContentViewInLoadingValue(true);
                mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The content state is set before parsing, so an unparseable or empty reply leaves
                // the content page showing with whatever the list already held.
                mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
                JsonBean<RecommandSeriesBean> data = new JsonBean<>();
                // A parse exception is swallowed and leaves data as the empty bean created above.
                // Gson returns null for empty content, and the null check below handles that case.
                try {
                    Type type = new TypeToken<JsonBean<RecommandSeriesBean>>() {}.getType();
                    data = (JsonBean<RecommandSeriesBean>) JsonParser.getGson().fromJson(content, type);
                } catch (Exception e) {
                }
                if (data == null) {
                    return;
                }
                RecommandSeriesBean single_data = data.getData();
                if (single_data == null) {
                    return;
                }
                // Replaces the list reference rather than appending to it, so each reload shows
                // only the newest reply.
                seriesList = single_data.getList();
                buildTrackParams(seriesList);
                adapter.setData(seriesList);
                recyclerView.getRefreshableView().setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Exception error, String msg) {
                mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
            }
        });
    }

    /**
     * Joins the series into "p#<position>,s#<series id>" entries separated by ";", numbering
     * positions from 1. Two series with ids 7 and 9 give "p#1,s#7;p#2,s#9". An empty list skips
     * the loop entirely.
     */
    private void buildTrackParams(List<RecommandSeriesHomeBean> seriesList) {
        if (seriesList.size() > 0) {
            String param_c = "";
            for (int i = 0; i < seriesList.size(); i++) {
                RecommandSeriesHomeBean seriesBean = seriesList.get(i);
                String seriesId = seriesBean.getSeries_id();
                if (i == seriesList.size() - 1) {
                    param_c = new StringBuffer().append(param_c).append("p#").append(i + 1).append(",s#").append(seriesId).toString();
                } else {
                    param_c = new StringBuffer().append(param_c).append("p#").append(i + 1).append(",s#").append(seriesId).append(";").toString();
                }
            }
        }
    }

    @Override
    public BaseActivity getThis() {
        return getSelf();
    }

    public BaseActivity getSelf() {
        return this;
    }
}
