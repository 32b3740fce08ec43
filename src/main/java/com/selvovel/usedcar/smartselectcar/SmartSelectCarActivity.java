/*
 * Runs a three-step car-picking wizard over one RecyclerView: the presenter loads a configuration,
 * onCarBeanLoaded seeds the list and opens the model popup, and the popup callbacks store the
 * picks and set step. Each confirm tap then acts on step, appending summary rows to itemList and
 * opening the next popup, until loadRecommendSeries returns through onSeriesLoaded and sets step
 * to 5. The next confirm appends up to five series rows and switches to result mode, where
 * onStepAction reopens a past step and confirm queries again. A layout listener tracks
 * keyboardShown, and repositionDialogs uses it to keep the bottom popups above the navigation bar.
 */
package com.selvovel.usedcar.smartselectcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.AnalyticsUtils;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.core.device.ScreenUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for every popup; the popups receive it through
 * the cast of getActivity() to SmartSelectContract.SelectionListener, so their callbacks land in
 * the on*Selected and onRange* methods below.
 */
@NBSInstrumented
public class SmartSelectCarActivity extends BaseActivity implements View.OnClickListener, SmartSelectView, SmartSelectContract.SelectionListener {

    private int stateFlag = 0;
    private int anchorFirst = -1;
    private int anchorSecond = -1;

    private LinearLayout rootLayout;

    private TextView titleView;
    private View floatLayerOne;
    private View floatLayerTwo;

    private TextView confirmButton;
    private RecyclerView recyclerView;
    private WrappedLinearLayoutManager layoutManager;
    private FrameLayout contentContainer;

    /**
     * The list handed to SeriesAdapter in initViews; every rebuild changes this same instance in
     * place and then calls adapter.refresh(), so reassigning the field would cut the adapter off
     * from later changes.
     */
    private List<SelectItem> itemList;
    private SeriesAdapter adapter;

    private SmartSelectPresenter presenter;
    private FrameLayout noNetContainer;
    public ActivityInstrumentation instrumentation;
    /**
     * Created lazily (module in onCarBeanLoaded, focus at the step 0/1 confirm, series at step 3)
     * and replaced on each onStepAction; methods that call isShowing() on all three without a null
     * check rely on them already existing.
     */
    private ModuleSelectPopup moduleDialog = null;
    private FocusSelectPopup focusDialog = null;
    private SeriesSelectPopup seriesDialog = null;
    private SmartSelectCarBean carBean;
    /**
     * Config beans from the latest popup callbacks; getModelIds and getFocusIds look up ids in
     * them by name, and onStepAction reopens the popups with them.
     */
    private List<ConfigModuleBean> moduleList;
    private List<ConfigFocusBean> focusList;
    /**
     * The defaults 0 and 50 double as the open bounds that buildPriceText recognises, so changing
     * them here means changing those checks too.
     */
    private int minValue = 0;
    private int maxValue = 50;
    /** 0=未选车型,1=已选车型,2=关注不足两项,3=关注已选,5=推荐结果已返回 */
    private int step = 0;
    /**
     * Last value passed to onStatusChanged; the retry button reloads the configuration when it is
     * 1 and the recommendations when it is 2.
     */
    private int pageStatus;
    /**
     * Set by the layout listener in initViews; when true, getNavBarHeight returns 0 and popups sit
     * only 50dp above the bottom.
     */
    private boolean keyboardShown = false;
    /**
     * Latest recommendation result; the step 5 confirm and onStepAction case 3 read it, so both
     * need onSeriesLoaded to have run first.
     */
    private RecommandSeriesBean seriesBean;
    /**
     * Lets the first confirm tap at step 2 pass silently; later taps at that step show a toast.
     */
    private boolean firstClick = true;
    /**
     * Becomes true once the result rows are built; from then on a confirm tap queries again
     * instead of advancing a step.
     */
    private boolean resultShown = false;
    /**
     * Cleared by a result-mode confirm tap and set by onRangeConfirmed; onSeriesLoaded rebuilds
     * the list only while it is false, so a live range change from the popup updates just the
     * button.
     */
    private boolean hideConfirmed = false;
    /**
     * Start empty so the size checks and id builders work before any selection callback arrives;
     * the callbacks later replace them with the popups' own lists.
     */
    private List<String> selectedFocusNames;
    private List<String> selectedModelNames;

    /**
     * The instrumentation object is built here rather than in onCreate because onCreate calls it
     * before anything else.
     */
    public SmartSelectCarActivity() {
        instrumentation = new ActivityInstrumentation();
        this.selectedFocusNames = new ArrayList<String>();
        this.selectedModelNames = new ArrayList<String>();
    }

    @Override
    public Object getResultState() {
        return this.getActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if(this.instrumentation != null) {
            this.instrumentation.onCreateBefore(this);
        }

        // The content view must be set and initViews must run before initNoNetPage, because
        // initViews binds statusPageView to the no-network container that initNoNetPage then
        // configures.
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_smart_select_car);
        this.initViews();
        this.initNoNetPage();
        // The request helper has to be set before loadConfig, which starts the first request; its
        // result arrives in onCarBeanLoaded or onStatusChanged.
        this.presenter = new SmartSelectPresenter(this);
        HttpRequestHelper helper = new HttpRequestHelper(this.getActivity());
        this.presenter.setRequestHelper(helper);
        this.presenter.loadConfig();

        // 将 instrumentation 交给内容布局
        View view = findViewById(android.R.id.content);
        // Skipped when the content view is any other kind of layout.
        if (view instanceof ContentFrameLayout) {
            ((ContentFrameLayout) view).b = instrumentation;
        }

        if(this.instrumentation != null) {
            this.instrumentation.onCreateAfter();
        }

    }

    /**
     * Looks up and wires every view, with all clicks except the title going to onClick, and builds
     * the adapter over itemList, which is still empty at this point.
     */
    public void initViews() {
        this.rootLayout = (LinearLayout)this.findViewById(R.id.viewroot);
        this.titleView = (TextView)this.findViewById(R.id.tvTitle);
        this.titleView.setText("智能选车（1/3）");
        this.floatLayerOne = this.findViewById(R.id.xuanfuceng1);
        this.floatLayerTwo = this.findViewById(R.id.xuanfuceng2);
        this.confirmButton = (TextView)this.findViewById(R.id.confirm);
        this.floatLayerOne.setOnClickListener(this);
        this.floatLayerTwo.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.findViewById(R.id.imgBtBack).setOnClickListener(this);
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.contentContainer = (FrameLayout)this.findViewById(R.id.flContainer);
        this.noNetContainer = (FrameLayout)this.findViewById(R.id.nonetContainer);
        // Runs on every layout pass of the content container and works out keyboardShown from how
        // much of the screen the container fills.
        this.contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = SmartSelectCarActivity.this.contentContainer.getHeight();
                boolean statusOne;
                // The available height is screen height minus a 48dp bar minus the status bar. For
                // example, a 1920px screen at density 3 with a 72px status bar leaves
                // 1920-144-72=1704; a container 1704px tall gives a difference of 0, so the flag
                // becomes true, while one 1000px tall gives 704, above 20, so it becomes false.
                if(ScreenUtils.getScreenHeight(SmartSelectCarActivity.this.getActivity()) - ScreenUtils.dip2px(SmartSelectCarActivity.this.getActivity(), 48.0F) - ScreenUtils.getStatusBarHeight(SmartSelectCarActivity.this.getActivity()) - height > 20) {
                    statusOne = false;
                } else {
                    statusOne = true;
                }

                // Popups are moved only when the flag actually flips, not on every layout pass.
                if(SmartSelectCarActivity.this.keyboardShown != statusOne) {
                    SmartSelectCarActivity.this.keyboardShown = statusOne;
                    SmartSelectCarActivity.this.repositionDialogs();
                }

                SmartSelectCarActivity.this.keyboardShown = statusOne;
            }
        });
        statusPageView.bindContainer(this.noNetContainer);
        this.itemList = new ArrayList();
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        this.layoutManager = new WrappedLinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter also gets this activity as its listener, which is how hideBottomViews and
        // onStepAction are reached from list rows.
        this.adapter = new SeriesAdapter(this, this.itemList, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Fills the error page with its icon and texts and sets which request the retry button
     * repeats.
     */
    private void initNoNetPage() {
        this.showStatusPageError(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "");
        statusPageView.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View view, int index) {
                int viewId = view.getId();
                // Only the no-network retry acts; pageStatus picks the request to repeat, and any
                // other pageStatus value does nothing.
                if(viewId == com.selvovel.commonmodules.R.id.empty_reload) {
                    // 空页面的重新加载不做处理
                } else if(viewId == com.selvovel.commonmodules.R.id.nonet_reload) {
                    if(SmartSelectCarActivity.this.pageStatus == 1) {
                        SmartSelectCarActivity.this.presenter.loadConfig();
                    } else if(SmartSelectCarActivity.this.pageStatus == 2) {
                        // Repeats the recommendation request with the current picks and price
                        // range, the same arguments the step 3 confirm sends.
                        SmartSelectCarActivity.this.presenter.loadRecommendSeries(SmartSelectCarActivity.this.getModelIds(), SmartSelectCarActivity.this.getFocusIds(), SmartSelectCarActivity.this.minValue, SmartSelectCarActivity.this.maxValue);
                    }
                }

            }
        });
    }

    /**
     * Handles the float layers, the back buttons and the confirm button; for confirm, result mode
     * is checked first and returns early, and otherwise exactly one step block runs, since none of
     * them changes step.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        // A tap on either float layer, which covers the screen behind a reopened popup, closes and
        // resets every popup.
        if (viewId == R.id.xuanfuceng1 || viewId == R.id.xuanfuceng2) {
            this.dismissAllDialogs();
            this.hideBottomViews();
        } else if (viewId == R.id.imgBtInvisible || viewId == R.id.imgBtBack) {
            AnalyticsUtils.onEvent("", "return_intelligence", "", true);
            this.finish();
        } else if (viewId == R.id.confirm) {
            // Result mode: closes whichever popup is open, records its pick, and queries again;
            // onSeriesLoaded then rebuilds the list because hideConfirmed is cleared here.
            if (resultShown){

                hideConfirmed =false;
                // Ids are captured before the popups close; the selection lists were already
                // replaced by the popup callbacks, so this gives the same result as computing them
                // afterwards.
                String selectedModelIds = this.getModelIds();
                String selectedFocusIds = this.getFocusIds();
                if(this.moduleDialog.isShowing()) {
                    this.moduleDialog.dismiss();
                    this.floatLayerTwo.setVisibility(View.GONE);
                    this.floatLayerOne.setVisibility(View.GONE);
                    this.updateModelItem();
                    if (selectedModelNames.size() > 0) {
                        AnalyticsUtils.onEvent("", "" + this.joinModelNames(), getStatName(), true);
                    }else{
                        AnalyticsUtils.onEvent("", "skip_intelligence", getStatName(), true);

                    }
                }

                if(seriesDialog.isShowing()) {
                    seriesDialog.dismiss();
                    this.floatLayerTwo.setVisibility(View.GONE);
                    this.floatLayerOne.setVisibility(View.GONE);
                    AnalyticsUtils.onEvent("", "" + seriesBean.getNum_founds(), getStatName(), true);
                }

                // At least two focus items are needed; with fewer, the tap ends at the toast, and
                // neither the focus popup nor the request goes ahead.
                if( focusDialog.isShowing()){
                    if(selectedFocusNames.size()<2){
                        ToastUtils.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();

                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    focusDialog.dismiss();
                    this.updateFocusItem();
                    this.floatLayerTwo.setVisibility(View.GONE);
                    this.floatLayerOne.setVisibility(View.GONE);
                    AnalyticsUtils.onEvent("", "" + this.joinFocusNames(), getStatName(), true);
                }

                this.presenter.loadRecommendSeries(selectedModelIds, selectedFocusIds, this.minValue, this.maxValue);
                NBSActionInstrumentation.onClickEventExit();

                return;

            }

            // Model step done: the model summary goes in at index 1, a title at index 2 and a
            // type-15 row at index 3, which the step 3 confirm later overwrites. After
            // onCarBeanLoaded the list holds one title, so it grows 1→2→3→4.
            if (this.step == 1 || this.step ==0) {
                this.updateModelItem();
                this.moduleDialog.dismiss();
                SelectItem titleItem = new SelectItem();
                titleItem.setType(10);
                titleItem.setContent("");
                // Inserts on the first pass and replaces on repeat passes, so a second tap does
                // not add a second title.
                if (this.itemList.size() <=2) {
                    this.itemList.add(2, titleItem);
                } else {
                    this.itemList.set(2, titleItem);
                }
                SelectItem secondTitle = new SelectItem();
                secondTitle.setType(15);
                // The type-15 row is added only once; a repeat pass keeps whatever sits at index
                // 3.
                if (this.itemList.size()<=3) {
                    this.itemList.add(3, secondTitle);
                }
                // Marks the first title row as stage 2 before the refresh.
                this.itemList.get(0).setStage(2);
                if (this.itemList.size() > 0) {
                    this.adapter.refresh();
                }

                ((WrappedLinearLayoutManager)this.recyclerView.getLayoutManager()).scrollToItem(2, 0);
                this.confirmButton.setText("");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
                this.titleView.setText("智能选车（2/3）");
                // Opens the focus popup from carBean's full focus list, unless one is already
                // showing, so a double tap does not stack two.
                if (this.focusDialog == null || !this.focusDialog.isShowing()) {
                    this.focusDialog = new FocusSelectPopup(this.getActivity(), carBean.getFocus(), false, (SmartSelectContract.SelectionListener) this.getActivity());
                    this.focusDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
                }
                // With no model picked, the tap still advances and logs the skip event instead of
                // the names.
                if (selectedModelNames.size() > 0)
                    AnalyticsUtils.onEvent("", "" + this.joinModelNames(), getStatName(), true);
                else
                    AnalyticsUtils.onEvent("", "skip_intelligence", getStatName(), true);
            }

            // Step 2 means fewer than two focus items are chosen; the wizard does not advance.
            if (this.step == 2){
                if (firstClick){
                    firstClick = false;
                }else {
                    ToastUtils.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                }
            }

            // Focus step done: the focus summary replaces index 3, the budget title goes in at
            // index 4, the series popup opens, and the first recommendation request starts with
            // the current range.
            if (this.step == 3) {
                this.focusDialog.dismiss();
                this.updateFocusItem();
                SelectItem titleItem = new SelectItem();
                titleItem.setType(10);
                titleItem.setContent("您的预算是多少？");
                // Same insert-or-replace rule as for index 2, so a repeat pass does not add a
                // second budget title.
                if (this.itemList.size() <=4) {
                    this.itemList.add(4, titleItem);
                } else {
                    this.itemList.set(4, titleItem);
                }
                this.confirmButton.setText("为您推荐多少个车系");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
                this.titleView.setText("智能选车（3/3）");
                if( seriesDialog==null  || !seriesDialog.isShowing()) {
                    seriesDialog = new SeriesSelectPopup(this.getActivity(), this.minValue, this.maxValue, false, (SmartSelectContract.SelectionListener) this.getActivity());
                    seriesDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
                }
                if (this.itemList.size() > 0) {
                    this.adapter.refresh();
                }
                String selectedModelIds = this.getModelIds();
                String selectedFocusIds = this.getFocusIds();
                // Its answer arrives in onSeriesLoaded, which moves step to 5; the list itself
                // grows only on the next confirm tap.
                this.presenter.loadRecommendSeries(selectedModelIds, selectedFocusIds, this.minValue, this.maxValue);
                AnalyticsUtils.onEvent("", "" + this.joinFocusNames(), getStatName(), true);
            }

            // Result step: price summary at index 5, a type-14 row at 6, up to five type-12 series
            // rows from index 7, then a type-13 row; three series fill 7, 8 and 9 and put the
            // type-13 row at 10.
            if (this.step == 5) {
                if(seriesDialog.isShowing()){
                    seriesDialog.dismiss();
                }
                SelectItem item = new SelectItem();
                item.setType(11);
                item.setContent(this.buildPriceText(this.minValue, this.maxValue));
                item.setStep(this.step);
                // The price row replaces index 5 if the list already reaches that far, otherwise
                // it is inserted there.
                if(this.itemList.size() >= 6) {
                    this.itemList.set(5, item);
                } else {
                    this.itemList.add(5, item);
                }

                item = new SelectItem();
                item.setType(14);
                // Always an insert, which shifts whatever was at index 6 down one place.
                this.itemList.add(6, item);
                SelectItem seriesItem;
                int i;
                if(this.seriesBean.getList().size() > 0) {
                    i = 0;

                    // Caps the shown series at five however many the result holds; i ends at the
                    // count actually added, which places the type-13 row right after them.
                    while(i < this.seriesBean.getList().size() && i < 5) {
                        seriesItem = new SelectItem();
                        seriesItem.setType(12);
                        seriesItem.setSeriesBean((RecommandSeriesHomeBean)this.seriesBean.getList().get(i));
                        this.itemList.add(i + 7, seriesItem);
                        ++i;
                    }

                    // The type-13 row is added only when there is at least one series; with none,
                    // the adapter gets only the selection data.
                    seriesItem = new SelectItem();
                    seriesItem.setType(13);
                    this.itemList.add(i + 7, seriesItem);
                    this.adapter.setSelectedData(this.selectedModelNames, this.selectedFocusNames, this.getModelIds(), this.getFocusIds(), this.minValue, this.maxValue, this.buildPriceText(this.minValue, this.maxValue));
                    this.buildSeriesIds();
                } else {
                    this.adapter.setSelectedData(this.selectedModelNames, this.selectedFocusNames, this.getModelIds(), this.getFocusIds(), this.minValue, this.maxValue, this.buildPriceText(this.minValue, this.maxValue));
                }

                ((WrappedLinearLayoutManager)this.recyclerView.getLayoutManager()).scrollToItem(6, 0);
                // Result mode begins here: the adapter is told about it and the confirm button is
                // hidden.
                this.resultShown = true;
                adapter.setResultShown(resultShown);
                this.confirmButton.setVisibility(View.GONE);
                if(this.itemList.size() > 0) {
                    this.adapter.refresh();
                }

                AnalyticsUtils.onEvent("", "" + this.seriesBean.getNum_founds(), this.getStatName(), true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Rebuilds the result rows after a new query in result mode, keeping the first six rows and
     * replacing the price summary and series rows. It expects at least six rows in itemList, which
     * the step 5 confirm leaves there.
     */
    private void refreshListWithSeries() {
        // Removes every row from index 7 onward, that is, the old series rows and the type-13 row.
        int i = itemList.size()-1;
        for (; i>=7;i--){
            itemList.remove(i);
        }

        List<SelectItem> newList = new ArrayList<>();
        // Copies rows 0 to 5 into a fresh list, so newList holds exactly six entries.
        for (i=0; i<6;i++){
            newList.add(i,itemList.get(i));
        }
        SelectItem item = new SelectItem();
        item.setType(11);
        item.setContent(this.buildPriceText(this.minValue, this.maxValue));
        // With six entries, this takes the replace branch and puts the new price text at index 5.
        if (newList.size() <5)
        newList.add(5,item);
        else{
            newList.set(5,item);
        }
        item = new SelectItem();
        item.setType(14);
        // Six is below seven, so the type-14 row is appended at index 6.
        if (newList.size() < 7)
        newList.add(6, item);
        this.adapter.setSelectedData(this.selectedModelNames, this.selectedFocusNames, this.getModelIds(), this.getFocusIds(), this.minValue, this.maxValue, this.buildPriceText(this.minValue, this.maxValue));
        SelectItem seriesItem;
        // The list is swapped and the confirm button hidden only when the new result has series;
        // otherwise itemList keeps its first seven rows and the old price text.
        if (this.seriesBean.getList().size() > 0) {
            i = 0;

            while(i < this.seriesBean.getList().size() && i < 5) {
                seriesItem = new SelectItem();
                seriesItem.setType(12);
                seriesItem.setSeriesBean((RecommandSeriesHomeBean)this.seriesBean.getList().get(i));
                newList.add(i + 7, seriesItem);
                ++i;
            }

            seriesItem = new SelectItem();
            seriesItem.setType(13);
            // Sets the shared ResultState.hasResult flag whenever a non-empty result is shown.
            ResultState.hasResult = true;
            newList.add(i + 7, seriesItem);
            this.adapter.setSelectedData(this.selectedModelNames, this.selectedFocusNames, this.getModelIds(), this.getFocusIds(), this.minValue, this.maxValue, this.buildPriceText(this.minValue, this.maxValue));
            itemList.clear();
            itemList.addAll(newList);

            confirmButton.setVisibility(View.GONE);
        }
        // Scrolls to index 6 in both cases, so the new rows come into view.
        if(this.itemList.size() > 0) {
            this.adapter.refresh();
        }
        ((WrappedLinearLayoutManager)this.recyclerView.getLayoutManager()).scrollToItem(6, 0);

    }

    /**
     * Stores the result and moves step to 5 on every non-null answer, so the next confirm tap
     * builds or rebuilds the result rows; a null answer changes nothing.
     */
    @Override
    public void onSeriesLoaded(final RecommandSeriesBean recommandCarBean) {
        if (recommandCarBean == null){
            return;
        }
        this.seriesBean = recommandCarBean;
        statusPageView.setStatus(11);
        // Set even for a live range change from the series popup, so a confirm tap after such a
        // change still takes the step 5 path.
        this.step = 5;
        // A result with zero found series gets its own button text instead of the count.
        if(seriesBean.getNum_founds()==0){
            confirmButton.setText("");
            confirmButton.setTextColor(Color.parseColor(""));
            confirmButton.setBackgroundColor(Color.parseColor(""));
        }else {
            confirmButton.setText("" + recommandCarBean.getNum_founds() + "");
            confirmButton.setTextColor(Color.parseColor(""));
            confirmButton.setBackgroundColor(Color.parseColor(""));
        }

        // Rebuilds the list at once only for a result-mode confirm tap, which clears
        // hideConfirmed; setting it back to true makes later answers leave the list alone until
        // the next tap.
        if (!hideConfirmed && resultShown){
            Log.e("",""+" hide confirm");
            buildSeriesIds();
            confirmButton.setVisibility(View.GONE);
            refreshListWithSeries();
            hideConfirmed = true;
        }

    }

    /**
     * Entry point after the configuration loads: clears the list down to one title row and opens
     * the model popup over the bottom bar; a null bean leaves the screen as it is.
     */
    @Override
    public void onCarBeanLoaded(SmartSelectCarBean smartSelectCarBean) {
        if (smartSelectCarBean == null){
            return;
        }
        this.carBean =smartSelectCarBean;
        confirmButton.setVisibility(View.VISIBLE);
        statusPageView.setStatus(11);
        // Clearing here means a retry after an error starts again from an empty list.
        itemList.clear();
        SelectItem titleItem = new SelectItem();
        titleItem.setType(10);
        titleItem.setContent("您更喜欢什么样类型的车？");
        itemList.add(titleItem);
        if (this.itemList.size() > 0) {
            this.adapter.refresh();
        }
        // Seeded from the full module list with false, whereas onStepAction reopens it with true
        // and the previous picks.
        this.moduleDialog = new ModuleSelectPopup(this.getActivity(), smartSelectCarBean.getModule() , false, (SmartSelectContract.SelectionListener) this.getActivity(), this.rootLayout);
        this.moduleDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());

    }

    /**
     * Turns the price range into the text of the summary row. The bounds 0 and 50 count as open
     * ends: both open gives a fixed text, only 0 shows just the maximum, only 50 shows just the
     * minimum, and otherwise both are joined by a hyphen, so 10 and 30 take that last branch.
     */
    public String buildPriceText(int minValue,int maxValue){
        String priceText = "";
        if (minValue==0 && maxValue==50)
            priceText = "";
        else {
            if (minValue == 0)
                priceText = maxValue + "";
            else if (maxValue == 50)
                priceText = minValue + "";
            else priceText = minValue + "-" + maxValue + "";
        }
        return priceText;
    }

    /**
     * Only stores the range while the slider moves; no request is made until onRangeConfirmed.
     */
    @Override
    public void onRangeChanged(int minValue, int maxValue) {
        this.minValue =minValue;
        this.maxValue =maxValue;
    }

    /**
     * Stores the range and queries at once; setting hideConfirmed first keeps onSeriesLoaded from
     * rebuilding the list, so only the confirm button changes.
     */
    @Override
    public void onRangeConfirmed(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        String selectedModelIds = this.getModelIds();
        String selectedFocusIds = this.getFocusIds();
        hideConfirmed = true;
        this.presenter.loadRecommendSeries(selectedModelIds, selectedFocusIds, this.minValue, this.maxValue);

    }

    /**
     * Stores the focus names and configs for the id lookup and the summary row; step changes only
     * when switchNum is 2.
     */
    @Override
    public void onFocusSelected(int switchNum, int numSelected, List<String> selectedNames, List<ConfigFocusBean> selectedConfigs) {
        String nameJoined = "";
        this.selectedFocusNames = selectedNames;

        for(int colorText = 0; colorText < selectedNames.size(); ++colorText) {
            if(colorText != selectedNames.size() - 1) {
                nameJoined = nameJoined + (String)selectedNames.get(colorText) + "  >  ";
            } else {
                nameJoined = nameJoined + (String)selectedNames.get(colorText);
            }
        }

        this.focusList = selectedConfigs;
        // The threshold of two decides the step: one pick gives step 2, which blocks advancing,
        // and two or more give step 3.
        if(switchNum == 2){
            if (numSelected<2){
                step =2;
                this.confirmButton.setText(""+numSelected+"");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
            } else {
                step =3;
                this.confirmButton.setText(""+numSelected+"");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
            }
        }

    }

    /**
     * Closes and resets every open popup, reached from the float-layer taps; it calls isShowing()
     * on all three, so all three must exist.
     */
    public void dismissAllDialogs() {
        if(this.moduleDialog.isShowing()) {
            this.moduleDialog.dismiss();
            this.moduleDialog.reset();
        }
        if(this.focusDialog.isShowing()) {
            this.focusDialog.dismiss();
            this.focusDialog.reset();
        }
        if(this.seriesDialog.isShowing()) {
            this.seriesDialog.dismiss();
            this.seriesDialog.reset();
        }
    }

    /**
     * Has an effect only in result mode, where it hides the confirm button and both float layers.
     */
    @Override
    public void hideBottomViews() {
        if (resultShown) {
            confirmButton.setVisibility(View.GONE);
            floatLayerTwo.setVisibility(View.GONE);
            floatLayerOne.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the model names and configs; step changes only when switchNum is 1, going to 1 with
     * any pick and back to 0 with none, and both let the confirm tap advance.
     */
    @Override
    public void onModelSelected(int switchNum, int numSelected, List<String> selectedNames, List<ConfigModuleBean> selectedConfigs) {
        this.selectedModelNames = selectedNames;
        String nameJoined = "";
        for(int colorText = 0; colorText < selectedNames.size(); ++colorText) {
            if(colorText != selectedNames.size() - 1) {
                nameJoined = nameJoined + (String)selectedNames.get(colorText) + "  >  ";
            } else {
                nameJoined = nameJoined + (String)selectedNames.get(colorText);
            }
        }

        this.moduleList = selectedConfigs;
        if(switchNum == 1) {
            if(numSelected > 0) {
                this.step =1;
                this.confirmButton.setText("");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
            } else {
                this.step =0;
                this.confirmButton.setText("");
                this.confirmButton.setTextColor(Color.parseColor(""));
                this.confirmButton.setBackgroundColor(Color.parseColor(""));
            }
        }

    }

    /**
     * Status 10 keeps the content visible under the loading state.
     */
    @Override
    public void showLoading() {
        statusPageView.setIsShowContentViewInLoadingValue(true);
        statusPageView.setStatus(10);
    }

    /**
     * Remembers which request failed for the retry button and, when status is 1, hides confirm,
     * since there is no configuration to confirm.
     */
    @Override
    public void onStatusChanged(int status) {
        if(1 == status) {
            confirmButton.setVisibility(View.GONE);
        }

        pageStatus = status;
        statusPageView.setStatus(14);
    }

    /**
     * Each lifecycle override brackets the super call with the instrumentation's before and after
     * hooks.
     */
    @Override
    public void onResume() {
        if(this.instrumentation != null) {
            this.instrumentation.onResumeBefore();
        }

        super.onResume();
        if(this.instrumentation != null) {
            this.instrumentation.onResumeAfter();
        }

    }

    @Override
    public void attachListener(SmartSelectContract.ListenerHolder holder) {
    }

    /**
     * Calls isShowing() on all three popups, so it must not run before all of them are created.
     */
    @Override
    public boolean isAnyDialogShowing() {
        return this.moduleDialog.isShowing() || this.focusDialog.isShowing() || this.seriesDialog.isShowing();
    }

    /**
     * Reopens an earlier step's popup from a list row: 1 is models, 2 is focus, 3 is the price
     * range. It acts only when executeFlag is 1 and no popup is open, and it shows the float
     * layers so a tap outside closes it.
     */
    @Override
    public void onStepAction(int stepAction, int executeFlag) {
        switch(stepAction) {
            case 1:
                if(executeFlag == 1) {

                    // Any popup already open blocks a second one; the same three checks begin each
                    // case.
                    if(this.moduleDialog.isShowing()) {
                        return;
                    }

                    if(this.focusDialog.isShowing()) {
                        return;
                    }
                    if(this.seriesDialog.isShowing()) {
                        return;
                    }

                    // The button text shows whether any model is picked; the popup gets a new
                    // instance each time, so picks live only in moduleList and selectedModelNames.
                    if (selectedModelNames.size()>0) {
                        this.confirmButton.setText("想好了！确定");
                        this.confirmButton.setTextColor(Color.parseColor(""));
                        this.confirmButton.setBackgroundColor(Color.parseColor(""));
                    }else {
                        this.confirmButton.setText("");
                        this.confirmButton.setTextColor(Color.parseColor(""));
                        this.confirmButton.setBackgroundColor(Color.parseColor(""));
                    }
                    this.confirmButton.setVisibility(View.VISIBLE);
                    // Reopens with the previous picks when there are any, otherwise with carBean's
                    // full module list.
                    if (moduleList!=null &&moduleList.size()!=0)
                        this.moduleDialog = new ModuleSelectPopup(this.getActivity(), this.moduleList, true, (SmartSelectContract.SelectionListener) this.getActivity(), this.rootLayout);
                    else{
                        this.moduleDialog = new ModuleSelectPopup(this.getActivity(), this.carBean.getModule(), true, (SmartSelectContract.SelectionListener) this.getActivity(), this.rootLayout);
                    }
                    this.moduleDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
                    this.floatLayerTwo.setVisibility(View.VISIBLE);
                    this.floatLayerOne.setVisibility(View.VISIBLE);
                    AnalyticsUtils.onEvent("", "", this.getStatName(), true);
                }
                break;
            case 2:
                if(executeFlag == 1) {

                    if(this.focusDialog.isShowing()) {
                        return;
                    }

                    if(this.moduleDialog.isShowing()) {
                        return;
                    }

                    if(this.seriesDialog.isShowing()) {
                        return;
                    }

                    if(selectedFocusNames.size() >=2) {
                        this.confirmButton.setText("" + selectedFocusNames.size() + "");
                        this.confirmButton.setTextColor(Color.parseColor(""));
                        this.confirmButton.setBackgroundColor(Color.parseColor(""));
                    }else{
                        this.confirmButton.setText("" + selectedFocusNames.size() + "");
                        this.confirmButton.setTextColor(Color.parseColor(""));
                        this.confirmButton.setBackgroundColor(Color.parseColor(""));
                    }
                    this.confirmButton.setVisibility(View.VISIBLE);
                    // Reopened from focusList, the configs of the last focus pick, so it needs an
                    // earlier onFocusSelected call.
                    this.focusDialog = new FocusSelectPopup(this.getActivity(),  this.focusList, true, (SmartSelectContract.SelectionListener) this.getActivity());
                    this.focusDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
                    this.floatLayerTwo.setVisibility(View.VISIBLE);
                    this.floatLayerOne.setVisibility(View.VISIBLE);
                    AnalyticsUtils.onEvent("", "", this.getStatName(), true);
                }
                break;
            case 3:
                if(executeFlag == 1) {

                    if(this.focusDialog.isShowing()) {
                        return;
                    }

                    if(this.moduleDialog.isShowing()) {
                        return;
                    }

                    if(this.seriesDialog.isShowing()) {
                        return;
                    }
                    this.confirmButton.setVisibility(View.VISIBLE);
                    // Reads seriesBean, so it needs at least one onSeriesLoaded call before it.
                    this.confirmButton.setText("" + seriesBean.getNum_founds() + "");
                    this.confirmButton.setTextColor(Color.parseColor(""));
                    this.confirmButton.setBackgroundColor(Color.parseColor(""));
                    // Starts from the current range, so the slider opens where the user left it.
                    this.seriesDialog = new SeriesSelectPopup(this.getActivity(), this.minValue, this.maxValue, true, (SmartSelectContract.SelectionListener) this.getActivity());
                    this.seriesDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
                    this.floatLayerTwo.setVisibility(View.VISIBLE);
                    this.floatLayerOne.setVisibility(View.VISIBLE);
                    AnalyticsUtils.onEvent("", "", this.getStatName(), true);
                }
                break;
        }

    }

    @Override
    public String getStatName() {
        return "";
    }

    /**
     * Maps each picked model name to its id by the first matching name in moduleList, joined with
     * commas; names [A, B] with A→3 and B→7 give "3,7", and names without a match are skipped.
     * moduleList is read only when at least one name is picked.
     */
    private String getModelIds() {
        String modelIds = "";

        for(int i = 0; i < this.selectedModelNames.size(); ++i) {
            for(int j = 0; j < this.moduleList.size(); ++j) {
                if(((String)this.selectedModelNames.get(i)).equals(((ConfigModuleBean)this.moduleList.get(j)).getModel_name())) {
                    if(modelIds.equals("")) {
                        modelIds = modelIds + ((ConfigModuleBean)this.moduleList.get(j)).getModel_id();
                    } else {
                        modelIds = modelIds + "," + ((ConfigModuleBean)this.moduleList.get(j)).getModel_id();
                    }
                    break;
                }
            }
        }

        return modelIds;
    }

    /**
     * Same lookup as getModelIds, against focusList and the focus names.
     */
    private String getFocusIds() {
        String focusIds = "";

        for(int i = 0; i < this.selectedFocusNames.size(); ++i) {
            for(int j = 0; j < this.focusList.size(); ++j) {
                if(((String)this.selectedFocusNames.get(i)).equals(((ConfigFocusBean)this.focusList.get(j)).getFocus_name())) {
                    if(focusIds.equals("")) {
                        focusIds = focusIds + ((ConfigFocusBean)this.focusList.get(j)).getFocus_id();
                    } else {
                        focusIds = focusIds + "," + ((ConfigFocusBean)this.focusList.get(j)).getFocus_id();
                    }
                    break;
                }
            }
        }

        return focusIds;
    }

    /**
     * Joins the picked model names with commas for the analytics event, so [A, B] gives "A,B".
     */
    private String joinModelNames() {
        String modelNames = "";

        for(int i = 0; i < this.selectedModelNames.size(); ++i) {
            if(modelNames.equals("")) {
                modelNames = modelNames + (String)this.selectedModelNames.get(i);
            } else {
                modelNames = modelNames + "," + (String)this.selectedModelNames.get(i);
            }
        }

        return modelNames;
    }

    /**
     * Same comma join over the focus names, used for the focus analytics events.
     */
    private String joinFocusNames() {
        String focusNames = "";

        for(int i = 0; i < this.selectedFocusNames.size(); ++i) {
            if(focusNames.equals("")) {
                focusNames = focusNames + (String)this.selectedFocusNames.get(i);
            } else {
                focusNames = focusNames + "," + (String)this.selectedFocusNames.get(i);
            }
        }

        return focusNames;
    }

    /**
     * Builds the focus summary row, names joined by "  >  ", and writes it at index 3 with the
     * current step.
     */
    private void updateFocusItem() {
        String focusLabel = "";

        for(int item = 0; item < this.selectedFocusNames.size(); ++item) {
            if(item != this.selectedFocusNames.size() - 1) {
                focusLabel = focusLabel + (String)this.selectedFocusNames.get(item) + "  >  ";
            } else {
                focusLabel = focusLabel + (String)this.selectedFocusNames.get(item);
            }
        }

        SelectItem item1 = new SelectItem();
        item1.setType(11);
        item1.setContent(focusLabel.equals("")?focusLabel + "":focusLabel);
        item1.setStep(this.step);
        // Replaces index 3 when it exists, which overwrites the type-15 row from the model step;
        // otherwise inserts there, which needs at least three rows.
        if(this.itemList.size() >= 4) {
            this.itemList.set(3, item1);
        } else {
            this.itemList.add(3, item1);
        }

    }

    /**
     * Builds the model summary row, names joined by three spaces, with stage 2 and the current
     * step.
     */
    private void updateModelItem() {
        String modelLabel = "";

        for(int item = 0; item < this.selectedModelNames.size(); ++item) {
            if(item != this.selectedModelNames.size() - 1) {
                modelLabel = modelLabel + (String)this.selectedModelNames.get(item) + "   ";
            } else {
                modelLabel = modelLabel + (String)this.selectedModelNames.get(item);
            }
        }

        SelectItem item1 = new SelectItem();
        item1.setType(11);
        item1.setStage(2);
        if(modelLabel.equals("")) {
            item1.setContent("");
        } else {
            item1.setContent(modelLabel);
        }

        item1.setStep(this.step);
        // Index 1 is the slot after the first title; with only that title present, the row is
        // appended and lands there.
        if(this.itemList.size() >= 2) {
            this.itemList.set(1, item1);
        } else {
            this.itemList.add(item1);
        }

    }

    private void buildSeriesIds() {

        String ids = "";
        for (int i = 0; i<this.seriesBean.getList().size();i++){
            ids += ""+(i+1)+""+((RecommandSeriesHomeBean)this.seriesBean.getList().get(i)).getSeries_id()+";";
        }
      if (ids.length()>0)
          ids =ids.substring(0,ids.length()-1);
    }

    /**
     * Reads the full physical display size through reflection on getRealMetrics; if the call
     * fails, both entries stay 0.
     */
    public int[] getRealScreenSize() {
        int[] size = new int[2];
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * The navigation bar height is the real display height minus the height the window reports.
     * For example, 1920 minus 1794 gives 126px, which is added to the 50dp popup offset; it is 0
     * whenever keyboardShown is true.
     */
    public int getNavBarHeight() {
        if(keyboardShown) {
            return 0;
        } else {
            int[] screenSize = this.getRealScreenSize();
            int height = screenSize[1];
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int metricsHeight = metrics.heightPixels;
            return height - metricsHeight;
        }
    }

    /**
     * A popup window keeps its position once shown, so each open popup is dismissed and shown
     * again with an offset matching the new keyboardShown value.
     */
    private void repositionDialogs() {
        if(this.focusDialog != null && this.focusDialog.isShowing()) {
            this.focusDialog.dismiss();
            if(keyboardShown) {
                this.focusDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F));
            } else {
                this.focusDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
            }
        }

        if(this.seriesDialog != null && this.seriesDialog.isShowing()) {
            this.seriesDialog.dismiss();
            if(keyboardShown) {
                this.seriesDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F));
            } else {
                this.seriesDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
            }
        }

        if(this.moduleDialog != null && this.moduleDialog.isShowing()) {
            this.moduleDialog.dismiss();
            if(keyboardShown) {
                this.moduleDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F));
            } else {
                this.moduleDialog.showAtLocation(this.rootLayout, Gravity.BOTTOM, 0, DensityUtils.dip2px(this.getActivity(), 50.0F) + this.getNavBarHeight());
            }
        }

    }

    /**
     * Logs the same return event as the back buttons in onClick, after the activity has started
     * finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsUtils.onEvent("", "return_intelligence", "", true);
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Unlike the other lifecycle hooks, the instrumentation is told after super.onDestroy() has
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.instrumentation != null) {
            this.instrumentation.onDestroy();
        }

    }

    @Override
    public void onPause() {
        if(this.instrumentation != null) {
            this.instrumentation.onPauseBefore();
        }

        super.onPause();
        if(this.instrumentation != null) {
            this.instrumentation.onPauseAfter();
        }

    }

    @Override
    public void onStart() {
        if(this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }

        super.onStart();
        if(this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }

    }

    /**
     * Every launch through this activity reports the intent to the instrumentation before
     * delegating.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if(this.instrumentation != null) {
            this.instrumentation.startActivityForResult(intent);
        }

        super.startActivityForResult(intent, requestCode, options);
    }
}
