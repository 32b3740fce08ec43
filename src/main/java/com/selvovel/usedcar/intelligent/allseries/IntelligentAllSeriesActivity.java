/*
 * Shows the car series that match filter choices handed over in the launching Intent. onCreate
 * reads the price range, model and focus ids and the display-name lists from extras, then builds
 * the filter summary text for the adapter. It then calls loadData, which posts the ids and prices
 * to the series-list endpoint. Status codes 10, 11 and 14 go to the inherited statusPage at
 * request start, success and failure. On success, the parsed list replaces seriesList, is handed
 * to the adapter, and the adapter is attached to the RecyclerView. The lifecycle overrides wrap
 * each super call with before/after instrumentation hooks.
 */
package com.selvovel.usedcar.intelligent.allseries;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.http.HttpCallback;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.RequestParamsFactory;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.smartselectcar.RecommandSeriesBean;
import com.selvovel.usedcar.smartselectcar.RecommandSeriesHomeBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：全部车系
 */
@NBSInstrumented
public class IntelligentAllSeriesActivity extends BaseActivity {
    private TextView titleView;
    private ImageView backButton;
    private View bottomLine;
    private ViewGroup container;
    private PullToRefreshRecyclerView listView;    // 内容
    private HttpRequestHelper requestHelper;
    private IntelligentSeriesAdapter adapter;

    /**
     * Stays null until the first successful response, so onCreate hands the adapter a null list
     * before loading.
     */
    private List<RecommandSeriesHomeBean> seriesList;

	/**
	 * The four ids and prices come straight from Intent extras and are null when the caller omits
	 * them.
	 */
	private String priceMin;
	private String priceMax;
	private String modelId;
	private String focusId;

	/**
	 * Extra keys that callers must use when starting this activity; each value is read once in
	 * onCreate.
	 */
	public static String KEY_PRICE_MIN = "allseriespricemin";
	public static String KEY_PRICE_MAX = "allseriespricemax";
	public static String KEY_MODEL_ID = "modelid";
	public static String KEY_FOCUS_ID = "focusid";
	public static String KEY_PRICE_SCR = "pricescr";
	public static String KEY_MODEL_NAMES = "modelnames";
	public static String KEY_FOCUS_NAMES = "focusnames";
	/**
	 * Both name lists are dereferenced without a null check in initFilterText, so the launching
	 * Intent must include both.
	 */
	private List<String> modelNames;
	private List<String> focusNames;
	private String priceScr;

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getActivityRef() {
        return getBaseActivity();
    }

    /**
     * initListeners registers only the back button with this listener, so any other id falls
     * through unchanged.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        if (vId == R.id.imgBtBack) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override runs the instrumentation hook before and after the matching
        // super call, guarded in case the field was cleared.
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_all_series_activity);
        initViews();
        initListeners();
        bottomLine.setVisibility(View.GONE);
        titleView.setText("智能选车");

       Intent intent= getIntent();

		priceMax = intent.getStringExtra(KEY_PRICE_MAX);
		priceMin = intent.getStringExtra(KEY_PRICE_MIN);
		modelId = intent.getStringExtra(KEY_MODEL_ID);
		focusId = intent.getStringExtra(KEY_FOCUS_ID);
		priceScr= intent.getStringExtra(KEY_PRICE_SCR);

		modelNames= intent.getStringArrayListExtra(KEY_MODEL_NAMES);
		focusNames= intent.getStringArrayListExtra(KEY_FOCUS_NAMES);

        // The status page is attached to the container before initStatusPage installs its reload
        // listener and before loadData drives its status.
        statusPage.attach(container);
        requestHelper = new HttpRequestHelper(this);
        // The adapter must exist before initFilterText, which pushes the summary strings into it.
        adapter = new IntelligentSeriesAdapter(this);
        initFilterText();
        initStatusPage();
        // Pull-to-refresh is disabled, so the status-page reload button is the only way to request
        // the list again.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter.setData(seriesList);
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        listView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        loadData();

        View view = findViewById(android.R.id.content);
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageView) findViewById(R.id.imgBtBack);
        bottomLine = findViewById(R.id.bottom_line);
        container = (ViewGroup) findViewById(R.id.vgContainer);
        listView = (PullToRefreshRecyclerView) findViewById(R.id.ptrListView);
    }

    private void initStatusPage() {
        // Arguments are the no-network image, title, hint and button label shown by the status
        // page.
        setStatusPageInfo(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        statusPage.setListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View v, int status) {
                int vId = v.getId();
                // Only the no-network reload button reissues the request; the empty-state reload
                // branch does nothing.
                if (vId == com.selvovel.commonmodules.R.id.empty_reload) {

                } else if (vId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    loadData();
                }
            }
        });
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化筛选条件文案
     *
     */
    private void initFilterText() {
        StringBuffer sbModelName = new StringBuffer();
        // With no model names the summary shows "未选择"; otherwise names are joined by two spaces,
        // e.g. ["SUV","MPV"] gives "SUV  MPV".
        if (modelNames.size() > 0) {
            for (int i = 0; i < modelNames.size(); i++) {
                if (i == 0) {
                    sbModelName.append(modelNames.get(i));
                } else {
                    sbModelName.append("  ");
                    sbModelName.append(modelNames.get(i));
                }
            }
        } else {
            sbModelName.append("未选择");
        }
        StringBuffer sbFocusName = new StringBuffer();
        // Focus names are joined with " > "; an empty list leaves an empty string and the span
        // loop below runs zero times.
        for (int i = 0; i < focusNames.size(); i++) {
            if (i == 0) {
                sbFocusName.append(focusNames.get(i));
            } else {
                sbFocusName.append(" > ");
                sbFocusName.append(focusNames.get(i));
            }
        }
        String strTpye = sbFocusName.toString();
        SpannableString pieceText = new SpannableString(sbFocusName.toString());
        String symbol = ">";
        int from = 0, to = 0;
        // The loop visits each '>' in turn by searching again from one past the last hit. For "A >
        // B > C", the '>' characters sit at indexes 2 and 6, and the next search returns -1.
        from = strTpye.indexOf(symbol);
        while (from != -1) {
            // Each '>' gets a bold, 50-pixel, gray span covering just that one character.
            StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
            pieceText.setSpan(span, from, from + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            pieceText.setSpan(new AbsoluteSizeSpan(50), from, from + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            pieceText.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), from, from + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            from = strTpye.indexOf(symbol, from + 1);
        }

        // The model summary, the focus text and the price text from the Intent are stored in the
        // adapter together.
        adapter.setFilterInfo(sbModelName.toString(), pieceText.toString(),priceScr);
    }

    private void loadData() {
        RequestParams params = RequestParamsFactory.create();
        params.addBodyParameter("model_id", modelId);
        params.addBodyParameter("focus_id", focusId);
        // String concatenation turns a missing price extra into the text "null", whereas model_id
        // and focus_id are added as the raw values.
        params.addBodyParameter("price_min", ""+priceMin);
        params.addBodyParameter("price_max", ""+priceMax);

		UrlBean url = ApiConfig.ApiUrls.getSeriesListUrl();
        requestHelper.request(url, params, new HttpCallback() {
            @Override
            public void onStart() {
                // Keeps the content view visible while status 10 is shown, so an earlier list is
                // not hidden during a reload.
                statusPage.setIsShowContentViewInLoadingValue(true);
                statusPage.setStatus(10);
            }

            @Override
            public void onSuccess(int i, String s) {
                // The status is set before parsing, so it stays at 11 even when the body cannot be
                // parsed.
                statusPage.setStatus(11);

                JsonBean<RecommandSeriesBean> jsonBean = new JsonBean<RecommandSeriesBean>();
                try {
                    Gson gson = ApiConfig.gson;
                    Type jsonType = new TypeToken<JsonBean<RecommandSeriesBean>>() {
                    }.getType();
                    // A Gson-typed variable passes the instanceof test whenever it is non-null, so
                    // parsing runs through the NBS instrumentation wrapper.
                    jsonBean = (JsonBean<RecommandSeriesBean>) (!(gson instanceof Gson) ? gson.fromJson(s, jsonType)
                            : NBSGsonInstrumentation.fromJson((Gson) gson, s, jsonType));
                } catch (Exception e) {
                }
                if (jsonBean != null && jsonBean != null && jsonBean.getData() != null) {
                    RecommandSeriesBean recommandSeries = jsonBean.getData();
                    // buildSeriesParams calls size() on this list, so the response must carry a
                    // non-null list.
                    seriesList = recommandSeries.getList();
                    buildSeriesParams(seriesList);
                    adapter.setData(seriesList);
                    // The adapter is attached only here, after the first successful load, rather
                    // than in onCreate.
                    listView.getRefreshableView().setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int i, HttpException e, String s) {
                statusPage.setStatus(14);
            }
        });
    }

    /**
     * Builds a position/series string with 1-based positions and ';' between entries. For series
     * ids 12 and 34 it gives "p#1,s#12;p#2,s#34". The last entry gets no trailing ';', and an
     * empty list leaves the string untouched.
     */
    private void buildSeriesParams(List<RecommandSeriesHomeBean> recommandHotSeries) {
        if (recommandHotSeries.size() > 0) {
            String params = "";
            for (int i = 0; i < recommandHotSeries.size(); i++) {
                String seriesId = recommandHotSeries.get(i).getSeries_id();
                // p为位置，s为车系id
                if (i == recommandHotSeries.size() - 1) {
                    params = new StringBuffer().append(params).append("p#").append(i + 1).append(",s#").append(seriesId).toString();
                } else {
                    params = new StringBuffer().append(params).append("p#").append(i + 1).append(",s#").append(seriesId).append(";").toString();
                }
            }
        }
    }

    public BaseActivity getBaseActivity() {
        return this;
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
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (instrumentation != null) {
            instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
