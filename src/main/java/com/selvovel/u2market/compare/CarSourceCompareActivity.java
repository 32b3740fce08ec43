/*
 * Lets the user pick up to two cars from their browsing history or favourites list and open a web
 * page comparing them. initViews binds the views, loads the history provider and fills the two
 * comparison slots, from the launching intent if it names a car. A tab switch changes the source
 * tag and the request-params provider, then reloads. loadCompareData sends the provider's params
 * to the presenter, and onCarListLoaded receives the result: it filters the list, marks the
 * selected cars and hands it to the adapter. The selectedCars slots and lastSelectedCarId are
 * shared by the add, remove, redraw and commit paths. Starting a comparison sets flags that the
 * next onResume reads.
 */
package com.selvovel.u2market.compare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.selvovel.agent.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.config.AppConfig2;
import com.selvovel.commonmodules.config.CityHelper;
import com.selvovel.commonmodules.utils.CompareStorage;
import com.selvovel.modules.manager.LocalDataManager;
import com.selvovel.modules.dependence.BaseLocalListDAO;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.details.compare.UserCarListAdapter;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.u2market.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of CompareContract: the presenter pushes loading state, toasts and loaded
 * lists back through the overridden callbacks below.
 */
@NBSInstrumented
public class CarSourceCompareActivity extends BaseActivity implements CompareContract.CompareView {

    /**
     * Filled only through setPresenter. The CompareController instance created in initViews is not
     * kept here. loadCompareData dereferences this field, so it must be set before the first load
     * in onResume.
     */
    private CompareContract.ComparePresenter presenter;
    private LoadingDialog stateView;
    private ViewGroup container;
    private SBListView listView;
    private UserCarListAdapter adapter;
    /**
     * Points at either the history or the collect provider, depending on the checked tab. It is
     * left unassigned when LocalDataManager.getInstance() returns null, and onCarListLoaded then
     * only stops the loading UI.
     */
    private BaseLocalListDAO requestParamsProvider;
    private ImageButton backButton;
    private TextView titleText;
    private TextView emptyTextTop;
    private View emptyMsgView;
    private TextView emptyTextBelow;
    private Button emptyButton;
    private RelativeLayout rootLayout;
    private RadioGroup tabGroup;
    private RadioButton collectionTab;
    private RadioButton historyTab;
    private ImageView leftCarImage;
    private TextView leftCarName;
    private ImageView rightCarImage;
    private TextView rightCarName;
    private ImageView deleteLeftButton;
    private ImageView deleteRightButton;
    private RelativeLayout comparePanel;
    private TextView commitButton;
    private LinearLayout emptyLayout;
    /**
     * Tag sent with each list request and matched to the checked tab: history uses
     * add_compare_from_seen_history and favourites uses add_compare_from_collect.
     */
    private String source;
    private View tabLine;
    /**
     * Always holds exactly two slots after initViews: index 0 is the left car, index 1 the right
     * car, and null means the slot is empty. The capacity argument creates no elements, so the two
     * nulls added in initViews are what make get(0) and set(1) valid.
     */
    private List selectedCars = new ArrayList<SearchViewListData>(2);
    /**
     * Set when the commit button opens the comparison page. The next onResume clears it and skips
     * one reload, so the list and its marks survive returning from that page.
     */
    private boolean compareStarted = false;
    /**
     * Id of the car most recently placed in a slot. When both slots are full, addCompareCar
     * replaces the other slot.
     */
    private String lastSelectedCarId = "";

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    /**
     * Set only when the web view was actually started, so the page-view event is sent again when
     * the user comes back.
     */
    private boolean pendingTrack=false;

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_compare);
        // Matches the history tab, which initViews checks by default.
        this.source = "add_compare_from_seen_history";
        initViews();
        TrackHelper.track("w","compare_page",getPageId(),false);

        View contentView = findViewById(android.R.id.content);
        if ((contentView instanceof ContentFrameLayout)) {
            // hand the instrumentation to the content view
            ((ContentFrameLayout)contentView).instrumentation = this.instrumentation;
        }

        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if(pendingTrack){
            pendingTrack=false;
            TrackHelper.track("w","compare_page",getPageId(),false);
        }
        // Every resume except the one right after a comparison reloads the list, including the
        // first resume after onCreate.
        if (this.compareStarted) {
            this.compareStarted = false;
        } else {
            loadCompareData(true);
        }
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void initViews() {
        this.container = ((ViewGroup)findViewById(R.id.vgContainer));
        this.listView = ((SBListView)findViewById(R.id.sbListUserCar));
        this.titleText = ((TextView)findViewById(R.id.tvTitle));
        this.emptyTextTop = ((TextView)findViewById(R.id.tvEmptyMsgTextTop));
        this.emptyMsgView = findViewById(R.id.emptyMsgView);
        this.emptyTextBelow = ((TextView)findViewById(R.id.tvEmptyMsgTextBelow));
        this.emptyButton = ((Button)findViewById(R.id.btEmptyMsgButton));
        this.rootLayout = ((RelativeLayout)findViewById(R.id.rl_container));
        this.tabGroup = ((RadioGroup)findViewById(R.id.rg_home_tab));
        this.tabGroup = ((RadioGroup)findViewById(R.id.rg_home_tab));
        this.collectionTab = ((RadioButton)findViewById(R.id.rb_collection));
        this.historyTab = ((RadioButton)findViewById(R.id.rb_history));
        this.leftCarImage = ((ImageView)findViewById(R.id.iv_compare_car_left));
        this.leftCarName = ((TextView)findViewById(R.id.tv_compare_car_name_left));
        this.rightCarImage = ((ImageView)findViewById(R.id.iv_compare_car_right));
        this.rightCarName = ((TextView)findViewById(R.id.tv_compare_car_name_right));
        this.deleteLeftButton = ((ImageView)findViewById(R.id.iv_compare_car_delete_left));
        this.deleteRightButton = ((ImageView)findViewById(R.id.iv_compare_car_delete_right));
        this.deleteRightButton = ((ImageView)findViewById(R.id.iv_compare_car_delete_right));
        this.comparePanel = ((RelativeLayout)findViewById(R.id.rl_compare_cars));
        this.commitButton = ((TextView)findViewById(R.id.tv_commit));
        this.emptyLayout = ((LinearLayout)findViewById(R.id.llEmpty));
        this.backButton = ((ImageButton)findViewById(R.id.imgBtBack));
        this.tabLine = findViewById(R.id.v_tab_line);

        // Each of these clicks lands in onClick below, which dispatches on the view id.
        this.backButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        this.emptyButton.setOnClickListener(this);
        this.deleteLeftButton.setOnClickListener(this);
        this.deleteRightButton.setOnClickListener(this);

        this.stateView = new LoadingDialog(this.container, getLayoutInflater());
        // The controller receives this view, and the presenter field is filled only when
        // setPresenter is called.
        new CompareController(this);
        this.adapter = new UserCarListAdapter(null, getActivity());
        this.adapter.setSingleCurentClassName(CarSourceCompareActivity.class.getSimpleName());
        this.adapter.setCarSourceComParePID(getPageId());
        this.listView.setAdapter(this.adapter);
        // Pull-to-refresh and left swiping are both switched off, so rows change only through tab
        // switches, reloads and the dismiss callback.
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.listView.getRefreshableView().setLeftSwiping(false);
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> pullToRefreshBase) {
                CarSourceCompareActivity.this.listView.restore();
            }
        });
        this.listView.getRefreshableView().setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
            // The dismissed position is offset by one against the adapter: position 0 removes
            // nothing, and position 3 removes adapter item 2.
            public void onDismiss(int position) {
                if (position - 1 >= 0) {
                    try {
                        SearchViewListData car = CarSourceCompareActivity.this.adapter.getItem(position - 1);
                        CarSourceCompareActivity.this.adapter.remove(car);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        if(LocalDataManager.getInstance()!=null)
            this.requestParamsProvider = LocalDataManager.getInstance().getHistoryProvider();
        // Checked before the listener below is attached, so this initial check starts no load; the
        // first load comes from onResume.
        this.historyTab.setChecked(true);
        this.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches clear the current rows first, so no rows from the other tab show
                // while the request is pending. Each branch then retargets source and the provider
                // and reloads.
                if (checkedId == R.id.rb_history) {
                    CarSourceCompareActivity.this.adapter.clear();
                    TrackHelper.track("c","switch_compare#tab=1",getPageId(),true);
                    CarSourceCompareActivity.this.source = "add_compare_from_seen_history";
                    if(LocalDataManager.getInstance()!=null)
                        CarSourceCompareActivity.this.requestParamsProvider = LocalDataManager.getInstance().getHistoryProvider();
                    CarSourceCompareActivity.this.loadCompareData(true);
                } else if (checkedId == R.id.rb_collection) {
                    CarSourceCompareActivity.this.adapter.clear();
                    TrackHelper.track("c","switch_compare#tab=2",getPageId(),true);
                    CarSourceCompareActivity.this.source = "add_compare_from_collect";
                    if(LocalDataManager.getInstance()!=null)
                        CarSourceCompareActivity.this.requestParamsProvider = LocalDataManager.getInstance().getCollectProvider();
                    CarSourceCompareActivity.this.loadCompareData(true);
                }
            }
        });
        // Two empty slots are created before the preselection below, which reads and writes both
        // indices.
        selectedCars.add(null);
        selectedCars.add(null);
        // preselect the car passed in by the caller
        String str_carid=getIntent().getStringExtra("carid");
        // A car named in the intent extras goes through addCompareCar, which fills the left slot
        // and redraws the panel. Without that extra, refreshCarViews draws the empty panel
        // directly.
        if(!TextUtils.isEmpty(str_carid)){
            String str_carid_series = getIntent().getStringExtra("CarSerialname");
            String str_carid_name = getIntent().getStringExtra("CarModename");
            String str_carid_img_src = getIntent().getStringExtra("CarDetailImg");
            SearchViewListData searchViewListData_carid=new SearchViewListData();
            searchViewListData_carid.setCarid(str_carid);
            searchViewListData_carid.setCarserie(str_carid_series);
            searchViewListData_carid.setCarname(str_carid_name);
            searchViewListData_carid.setCarimg_src(str_carid_img_src);
            addCompareCar(searchViewListData_carid);
        }else{
            refreshCarViews();
        }
        // Only the favourites tab and its divider are hidden; the history tab stays checked and
        // usable.
        if (AppConfig2.hideCollectTab) {
            this.tabLine.setVisibility(View.GONE);
            this.collectionTab.setVisibility(View.GONE);
        }
    }


    /**
     * Empty params mean there are no local records for this tab, so the empty state is shown
     * without any request. Otherwise the result comes back through onCarListLoaded. The empty
     * layout is hidden first so a previous empty state does not linger over new data.
     */
    private void loadCompareData(boolean page_first) {
        String requestParams = this.requestParamsProvider.getRequestParams();
        this.emptyLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(requestParams)) {
            adapter.clear();
            emptyLayout.setVisibility(View.VISIBLE);
            showEmptyView();
        } else {
            this.presenter.requestCarList(this.source, requestParams);
        }
    }

    /**
     * Hides the message view, the lower text and the button, leaving only the top text, whose
     * wording depends on getTabType.
     */
    private void showEmptyView() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        if ("1".equals(getTabType())) {
            this.emptyMsgView.setVisibility(View.GONE);
            this.emptyTextBelow.setVisibility(View.GONE);
            this.emptyButton.setVisibility(View.GONE);
            this.emptyTextTop.setText("您还没有浏览过车辆");
        } else if ("2".equals(getTabType())) {
            this.emptyMsgView.setVisibility(View.GONE);
            this.emptyTextBelow.setVisibility(View.GONE);
            this.emptyButton.setVisibility(View.GONE);
            this.emptyTextTop.setText("您还没有收藏的车辆");
        }
    }

    /**
     * Fills the first empty slot. When both slots are full, it replaces the slot that does not
     * hold lastSelectedCarId. Example: left A, right B, last B; adding C finds slot 0 is not the
     * last car, so A becomes C and last becomes C. Adding D then finds slot 0 holds C, so B
     * becomes D. A null car changes nothing and skips the redraw.
     */
    public void addCompareCar(SearchViewListData car) {
        if (car != null) {
            if (this.selectedCars.get(0) == null) {
                this.selectedCars.set(0, car);
                this.lastSelectedCarId = car.getCarid();
            } else if (this.selectedCars.get(1) == null) {
                this.selectedCars.set(1, car);
                this.lastSelectedCarId = car.getCarid();
            } else {
                SearchViewListData deleteCarInfo;
                SearchViewListData depositionCarInfo= (SearchViewListData)selectedCars.get(0);
                if (depositionCarInfo!=null&&depositionCarInfo.getCarid()!=null&&depositionCarInfo.getCarid().equals(lastSelectedCarId)) {
                    deleteCarInfo = (SearchViewListData)this.selectedCars.get(1);
                    this.selectedCars.set(1, car);
                    this.lastSelectedCarId = car.getCarid();
                } else {
                    deleteCarInfo = (SearchViewListData)this.selectedCars.get(0);
                    this.selectedCars.set(0, car);
                    this.lastSelectedCarId = car.getCarid();
                }
                // clear the selection mark of the replaced car in the list
                if (deleteCarInfo != null && !TextUtils.isEmpty(deleteCarInfo.getCarid())) {
                    ArrayList<SearchViewListData> carList = this.adapter.getList();
                    if (carList != null)
                        for(SearchViewListData d:carList) {
                            if(d!=null && deleteCarInfo.getCarid().equals(d.getCarid())){
                                d.setCarSourceCompareSelect(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                }
            }
            refreshCarViews();
        }
    }

    /**
     * Clears only the first slot whose car id matches, and does not shift the other car, so a
     * right-side car stays on the right. An empty id leaves the slots alone and skips the redraw.
     */
    public void removeCompareCar(String carId) {
        if (!TextUtils.isEmpty(carId)) {
            for (int index = 0; index < this.selectedCars.size(); index++) {
                SearchViewListData car = (SearchViewListData)this.selectedCars.get(index);
                if (car != null && carId.equals(car.getCarid())) {
                    // clear the selection mark of the removed car in the list
                    SearchViewListData carData = (SearchViewListData)this.selectedCars.get(index);
                    if (carData != null && !TextUtils.isEmpty(carData.getCarid())) {
                        ArrayList<SearchViewListData> carList = this.adapter.getList();
                        if (carList != null)
                            for(SearchViewListData d:carList) {
                                if(d!=null && carData.getCarid().equals(d.getCarid())){
                                    d.setCarSourceCompareSelect(false);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                    }
                    this.selectedCars.set(index, null);
                    break;
                }
            }
            refreshCarViews();
        }
    }

    /**
     * Each slot redraws its own side. An empty slot loads an empty URL with the default drawable,
     * clears the name and hides its delete button. With at least one car, the names show and the
     * bottom padding is zero; with none, the names hide and the padding comes from the dimension
     * resource.
     */
    private void refreshCarViews() {
        int index = 0;
        while (index < this.selectedCars.size()) {
            SearchViewListData car = (SearchViewListData)this.selectedCars.get(index);
            if (car != null) {
                if (index == 0) {
                    ImageLoader.loadImageDefaultDrawable(this.leftCarImage, car.getCarimg_src(), R.drawable.compare_car_default);
                    this.leftCarName.setText(car.getCarserie() + " " + car.getCarname());
                    this.deleteLeftButton.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    ImageLoader.loadImageDefaultDrawable(this.rightCarImage, car.getCarimg_src(), R.drawable.compare_car_default);
                    this.rightCarName.setText(car.getCarserie() + " " + car.getCarname());
                    this.deleteRightButton.setVisibility(View.VISIBLE);
                }
            } else if (index == 0) {
                ImageLoader.loadImageDefaultDrawable(this.leftCarImage, "", R.drawable.compare_car_default);
                this.leftCarName.setText("");
                this.deleteLeftButton.setVisibility(View.GONE);
            } else if (index == 1) {
                ImageLoader.loadImageDefaultDrawable(this.rightCarImage, "", R.drawable.compare_car_default);
                this.rightCarName.setText("");
                this.deleteRightButton.setVisibility(View.GONE);
            }
            index++;
        }
        if (getSelectedCount() > 0) {
            this.comparePanel.setPadding(this.comparePanel.getPaddingLeft(), this.comparePanel.getPaddingTop(), this.comparePanel.getPaddingRight(), 0);
            this.leftCarName.setVisibility(View.VISIBLE);
            this.rightCarName.setVisibility(View.VISIBLE);
        } else {
            this.comparePanel.setPadding(this.comparePanel.getPaddingLeft(), this.comparePanel.getPaddingTop(), this.comparePanel.getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.rl_compare_cars_padding_bottom));
            this.leftCarName.setVisibility(View.GONE);
            this.rightCarName.setVisibility(View.GONE);
        }
        updateCommitButton();
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        Intent intent;
        if (R.id.imgBtBack == view.getId()) {
            getActivity().finish();
        } else if (R.id.tv_commit == view.getId()) {
            intent = new Intent();
            // Builds the comparison URL from the configured base, the current city id and the
            // comma-joined ids of the filled slots. Example: cars 11 and 22 give
            // carids=11,22&os=android, after deleteCharAt drops the trailing comma.
            StringBuilder urlBuilder = new StringBuilder().append(Global.urlConfig.url_car_source_compare_detail().getUrl())
                    .append("?cityid=" + CityHelper.getCurrentCity(this).getCityid() + "&carids=");
            StringBuilder carIds = new StringBuilder();
            for (int i = 0; i < selectedCars.size(); i++) {
                SearchViewListData determineCar = (SearchViewListData) selectedCars.get(i);
                if(determineCar!=null)
                    carIds.append(determineCar.getCarid() + ",");
            }
            carIds.deleteCharAt(carIds.length()-1);
            String url = urlBuilder.append(carIds).append("&os=android").toString();
            intent.putExtra("webview_goto_url", url);
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            intent.putExtra("webview_tv_title", "参数对比");
            intent.putExtra("webview_tv_constant_title", true);
            // pendingTrack is set only when the web view is started, while compareStarted below is
            // set in either case, so the next resume skips the reload either way.
            if(LocalDataManager.getInstance()!=null){
                pendingTrack=true;
                LocalDataManager.getInstance().startWebView(this,intent);
            }

            this.compareStarted = true;
            TrackHelper.track("c","compare_start#carid=" + carIds.toString(),getPageId(),true);
        } else if (R.id.btEmptyMsgButton != view.getId()) {
            if (R.id.iv_compare_car_delete_left == view.getId()) {
                SearchViewListData determineCar1 = (SearchViewListData) selectedCars.get(0);
                if (determineCar1 != null) {
                    removeCompareCar(determineCar1.getCarid());
                    this.adapter.notifyDataSetChanged();
                }
            } else if (R.id.iv_compare_car_delete_right == view.getId()) {
                SearchViewListData determineCar2 = (SearchViewListData) selectedCars.get(1);
                if (determineCar2 != null) {
                    removeCompareCar(determineCar2.getCarid());
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(CompareContract.ComparePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // The loading view appears only over an empty list, so reloading a tab that already shows
        // rows does not cover them.
        if ((this.adapter != null) && (this.adapter.getCount() == 0)) {
            this.stateView.show();
        }
    }

    @Override
    public void hideLoading() {
        this.stateView.dismiss();
    }

    @Override
    public void onCarListLoaded(ArrayList<SearchViewListData> dataList, String sourceType) {
        // With no provider there is nothing to filter, so only the loading and refresh indicators
        // are stopped.
        if (this.requestParamsProvider == null) {
            this.stateView.dismiss();
            this.listView.onRefreshComplete();
        } else {
            String determineCarid1 = "";
            String determineCarid2 = "";
            SearchViewListData determineCar1 = (SearchViewListData)this.selectedCars.get(0);
            SearchViewListData determineCar2 = (SearchViewListData)this.selectedCars.get(1);
            if (determineCar1 != null) {
                determineCarid1 = determineCar1.getCarid();
            }
            if (determineCar2 != null) {
                determineCarid2 = determineCar2.getCarid();
            }
            ArrayList<SearchViewListData> chooseList = new ArrayList();
            // Keeps only cars whose status is "1", and marks each kept car that matches either
            // slot id so its row shows as selected. An empty slot contributes an empty id.
            if (dataList != null) {
                for(int i=0;i<dataList.size();i++) {
                    SearchViewListData car=dataList.get(i);
                    if(car!=null && "1".equals(car.getStatus())){
                        if (car.getCarid().equals(determineCarid1)) {
                            car.setCarSourceCompareSelect(true);
                        }
                        if (car.getCarid().equals(determineCarid2)) {
                            car.setCarSourceCompareSelect(true);
                        }
                        chooseList.add(car);
                    }
                }
            }
            // An empty result still goes through caching and setList below, so the adapter ends up
            // empty rather than keeping old rows.
            if (chooseList.size() == 0) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                showEmptyView();
            }
            // The filtered list is cached under the source type it came from and synced, before it
            // is handed to the adapter.
            CompareStorage.cacheList(sourceType, chooseList);
            CompareStorage.syncList(chooseList);
            this.adapter.setList(chooseList);
            this.listView.onRefreshComplete();
            this.stateView.dismiss();
        }
    }

    @Override
    public void finishRefresh() {
        this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        this.stateView.dismiss();
        this.listView.onRefreshComplete();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text , Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts non-null slots, so the result is 0, 1 or 2.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        for(int i=0;i<selectedCars.size();i++) {
            SearchViewListData car = (SearchViewListData)selectedCars.get(i);
            if(car!=null)selectedCount++;
        }
        return selectedCount;
    }

    /**
     * Only two selected cars make the button clickable and orange-backed. One or zero selected
     * cars leave it grey and unclickable, with text asking the user to pick the missing cars.
     */
    public void updateCommitButton() {
        if (getSelectedCount() == 2) {
            this.commitButton.setBackgroundColor(Color.parseColor("#f85d00"));
            this.commitButton.setClickable(true);
            this.commitButton.setText("开始对比");
        } else if (getSelectedCount() == 1) {
            this.commitButton.setBackgroundColor(Color.parseColor("#dcdcdc"));
            this.commitButton.setClickable(false);
            this.commitButton.setText("选择1辆车开始对比");
        } else if (getSelectedCount() == 0) {
            this.commitButton.setBackgroundColor(Color.parseColor("#dcdcdc"));
            this.commitButton.setClickable(false);
            this.commitButton.setText("选择两辆车开始对比");
        }
    }

    /**
     * Returns "1" whenever favourites is not checked, including when that tab is hidden by config.
     */
    public String getTabType() {
        return this.collectionTab.isChecked() ? "2" : "1";
    }

    @Override
    public String getPageId() {
        return "u2_13";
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
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    /**
     * The instrumentation sees the intent before the platform starts the activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (null != instrumentation)
            instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }



}
