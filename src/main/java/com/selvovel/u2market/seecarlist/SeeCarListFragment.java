/*
 * Shows one tab of a saved-car list (the tab picked by the index passed to newInstance) inside a
 * parent FocusConsultingFragment, loads its pages through a SeeCarListContract presenter, and lets
 * the user delete cars, compare two cars, or pick up to eight cars for a newer multi-car
 * comparison. The presenter reports back through requestCarListSuccess, requestCarListFail and
 * requestDeleteListCarsSuccess. Each of these rebuilds the adapter's typed row list (car rows are
 * type 0; other types are helper rows such as spacers and tips) and then re-applies any selections
 * that are still active. The mode is stored in the tag of tv_cancle: -1 means normal, 1 means
 * compare and 2 means edit. Tab fragments keep each other in sync by sending and receiving
 * follow/consult broadcasts.
 */
package com.selvovel.u2market.seecarlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SwipeItemLayout;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.listener.LoginListener;
import com.selvovel.commonmodules.listener.ShopCartNotification;
import com.selvovel.commonmodules.recordconsultation.RecordConsultationUtil;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.SeeCarListAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.viewholder.RadarSingleViewHolder;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SeeCarListFragment extends BaseFragment implements SeeCarListContract.View {

    /**
     * Confirm dialog for batch delete; it is kept in a field because its own button listeners
     * dismiss it, and they only run after builder.create() has assigned it.
     */
    public MyDialog dialog;
    public PullToRefreshRecyclerView ptrListView;
    public LinearLayout ll_bottom_button_edit;
    public TextView tv_commit;
    public RelativeLayout ll_bottom_button;
    /**
     * Cars picked in edit mode, mapping carid to the del_carid value that the presenter's delete
     * request receives.
     */
    public HashMap<String, Object> selectListDatas = new HashMap<>();
    /**
     * Snapshot of selectListDatas taken before a reload, so that resetEditSelectItem can re-select
     * the cars that are still listed once the new rows arrive.
     */
    public HashMap<String, Object> selectListDatasTemp;
    /**
     * Next page to request; reset to 1 before every full reload and increased by
     * requestCarListSuccess after each page is applied.
     */
    public int curPage = 1;
    public WrappedLinearLayoutManager layoutManager;
    /**
     * When true, requestCarListSuccess also drops the edit selection after the rows are rebuilt.
     */
    public boolean isPullDownRefresh = false;
    public ImageView iv_check;

    /**
     * Exactly two slots, filled with null in initUI, holding the cars picked for the two-car
     * comparison; a null slot is an empty pick.
     */
    public List compareCarSourceList = new ArrayList<SearchViewListData>(2);
    public LinearLayout llCompare;
    public TextView tvCompare;

    public LinearLayout llCompareNew;
    public TextView tvCompareNew;

    /**
     * Carid of the most recently picked compare car; addCompareCar uses it to decide which slot to
     * overwrite when both slots are full.
     */
    public String addCompareLastCarid = "";

    public Activity mactivity;
    public boolean mIsHaveLoginButton;

    public LinearLayout ll_see_car_list_login;
    public TextView tv_login;

    public ImageView iv_edit;
    public ImageView iv_compare;
    public TextView tv_cancle;
    public RecyclerView.OnItemTouchListener onItemTouchListener;
    public String mCarString;

    /**
     * Origin label passed to the chat screen; toChatActivity falls back to "SeeCarListFragment"
     * when it is empty.
     */
    public String mOrigin = "";

    public FrameLayout vgContainer; //记录容器，用于频繁的对状态View做替换的效果

    /**
     * Cars picked for the multi-car comparison, keyed by their adapter position rather than by
     * carid.
     */
    public SparseArray<SearchViewListData> focusConsulSelectArray = new SparseArray<>();
    /**
     * Compare toggle views for the same positions as focusConsulSelectArray; both arrays are
     * always updated together.
     */
    public SparseArray<TextView> focusConsulSelectViewArray = new SparseArray<>();
    /**
     * Adapter positions in the order they were picked; the tvCompareNew click reads the picked
     * cars in this order.
     */
    public ArrayList<Integer> listCarid = new ArrayList<>();

    /**
     * The index is stored in the arguments because onActivityCreated reads it back with
     * getArguments(), which would be null if the fragment were created without this factory.
     */
    public static SeeCarListFragment newInstance(int index) {
        SeeCarListFragment seeCarListFragment = new SeeCarListFragment();
        Bundle args = new Bundle();
        args.putInt("current_index", index);
        seeCarListFragment.setArguments(args);
        return seeCarListFragment;
    }

    /**
     * Tab this fragment shows (0, 1 or 2); every list request sends currentIndex + 1 as the list
     * type, so tab 0 requests type 1.
     */
    public int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.u2_see_car_list_fragment_layout, container, false);
        findView(view);
        // Registered on the host activity so that this tab, its sibling tabs and other screens can
        // exchange add/delete notifications; onDestroyView unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_follow_action");
        filter.addAction("delete_follow_action");
        filter.addAction("add_consulting_action");
        // 注册广播
        mActivity.registerReceiver(mBroadcastReceiver, filter);
        // Baseline for isLoginState, so a later updateLoginState reloads only if the login state
        // changed after the view was created.
        loginState = UserUtils.isLogin();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // currentIndex must be set before initUI, because initUI sends the first page request with
        // currentIndex + 1.
        currentIndex = getArguments().getInt("current_index");
        initUI();
        //异样状态添加的显示区域
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        // The empty and no-network pages are configured after the container is attached to the
        // status layout.
        initDefaultViews();
        eventCollectPage();
    }

    /**
     * Chooses the empty-page wording by tab, and wires the two reload buttons: the empty page
     * opens the main screen, and the no-network page requests page 1 again.
     */
    public final void initDefaultViews() {
        if (currentIndex == 0) {
            setEmptyView(R.drawable.see_car_empty_image, "您还没有咨询过车辆，喜欢也是空的哦", "快去挑选心仪车辆吧", "开始选车");
        } else if (1 == currentIndex) {
            setEmptyView(R.drawable.see_car_empty_image, "您还没有车辆加入喜欢", "快去挑选心仪车辆吧", "开始选车");
        } else if (2 == currentIndex) {
            setEmptyView(R.drawable.see_car_empty_image, "您还没有咨询过车辆呢", "快去挑选心仪车辆吧", "开始选车");
        }
        setNonetView(R.drawable.network_broken_bg, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        // One listener serves both status pages, so the clicked view id tells which page's button
        // was pressed.
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                int id = v.getId();
                if (id == R.id.empty_reload) {
                    // 去挑选心仪车源
                    DefaultUriRequest request = new DefaultUriRequest(mactivity, XRouterConstant.getUri("main", "/main"));
                    request.putExtra("push_to_main", true);
                    request.overridePendingTransition(R.anim.open_down_to_up, R.anim.close_down_to_up);
                    request.start();
                } else if (id == R.id.nonet_reload) {
                    // Only page 1 is requested here; curPage and isPullDownRefresh keep their
                    // current values.
                    presenter.requestCarListByPageNew(1, currentIndex + 1);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Host activity captured at attach time; initUI and eventCollectPage check whether it is a
        // SeeCarListActivity.
        mactivity = activity;
    }

    @Override
    public void onShow() {
        // Each time the tab is shown it re-checks the login state and reports a page event with
        // from=3.
        super.onShow();
        updateLoginState();
        eventPage(3);
    }

    /**
     * Filled in by setPresenter while the SeeCarListPresenter constructor runs in initUI, so it is
     * null until initUI has run.
     */
    public SeeCarListContract.Presenter presenter;
    public SeeCarListAdapter mAdapter;

    /**
     * Car currently opened in chat; deletes and broadcasts clear it when that car is removed.
     */
    public SearchViewListData curSelectOrderCarData;
    /**
     * Rows appended by showGuessLike; when this is null or empty, nothing is appended.
     */
    public List<SearchViewListData> mGuessLikeDataList;

    /**
     * Lays out the bottom bars, creates the presenter and adapter, connects adapter callbacks back
     * to this fragment, configures the pull-to-refresh list and starts the first page load.
     */
    public void initUI() {

        // When the host is not SeeCarListActivity, all three bottom bars are raised by the same
        // margin; with a null activity their margins are left unchanged.
        if (mactivity == null || !(mactivity instanceof SeeCarListActivity)) {
            RelativeLayout.LayoutParams bottomButtonParams = (RelativeLayout.LayoutParams) ll_bottom_button.getLayoutParams();
            if (mactivity != null) {
                // Converts 49dp to pixels, so on a 3.0 density screen the margin becomes 147 px.
                bottomButtonParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, mactivity.getResources().getDisplayMetrics());
            }
            ll_bottom_button.setLayoutParams(bottomButtonParams);

            RelativeLayout.LayoutParams compareParams = (RelativeLayout.LayoutParams) llCompare.getLayoutParams();
            if (mactivity != null) {
                compareParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, mactivity.getResources().getDisplayMetrics());
            }
            llCompare.setLayoutParams(compareParams);

            RelativeLayout.LayoutParams compareNewParams = (RelativeLayout.LayoutParams) llCompareNew.getLayoutParams();
            if (mactivity != null) {
                compareNewParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, mactivity.getResources().getDisplayMetrics());
            }
            llCompareNew.setLayoutParams(compareNewParams);
        }

        // presenter 在构造时通过 setPresenter 回填
        new SeeCarListPresenter(this);
        // The adapter owns the typed row list; most methods here get that list, change it, and
        // hand it back through setmPackingList.
        mAdapter = new SeeCarListAdapter(mActivity);
        mAdapter.setOnToLoginListener(new SeeCarListAdapter.OnToLoginListener() {
            @Override
            public void onToLogin() {
                Bundle bundle = new Bundle();
                bundle.putString("login_from_activity", "SeeCarListFragment");
                bundle.putString("login_from_ss", getPid());
                // After the login flow finishes, the list is cleared and page 1 is reloaded; if
                // the user is still logged out, a type-5 row is added first.
                UserUtils.loginAndRun(mactivity, bundle, new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setmPackingList(null);
                        if (!UserUtils.isLogin()) {
                            SeeCarListDataSet needLoginSet = new SeeCarListDataSet();
                            needLoginSet.setDataType(5);
                            ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
                            mPackingList.add(needLoginSet);
                            mAdapter.setmPackingList(mPackingList);
                        }
                        curPage = 1;
                        isPullDownRefresh = true;
                        presenter.requestCarListByPageNew(1, currentIndex + 1);
                        canPullUpLoad = true;
                    }
                });
                SSEventUtils.sendGetOnEventUxinUrl("c", "login_collect", getPid());
            }
        });

        mAdapter.setOnToCarListListener(new SeeCarListAdapter.OnToCarListListener() {
            @Override
            public void onToCarList() {
                // From the standalone SeeCarListActivity it routes to the main screen with
                // to_market; when embedded, it sends a local "home" broadcast.
                if (mactivity instanceof SeeCarListActivity) {
                    DefaultUriRequest request = new DefaultUriRequest(mactivity, XRouterConstant.getUri("main", "/main"));
                    request.putExtra("to_market", true);
                    request.overridePendingTransition(R.anim.open_down_to_up, R.anim.close_down_to_up);
                    request.start();
                } else {
                    LocalBroadcastManager.getInstance(mactivity).sendBroadcast(new Intent("home"));
                }
            }
        });
        // Online consult reports an event, opens the chat for the car and adds a consultation
        // record for it.
        mAdapter.setOnSeeCarListOperation(new RadarSingleViewHolder.OnSeeCarListOperation() {
            @Override
            public void onOnlineService(SearchViewListData data) {
                SSEventUtils.sendGetOnEventUxinUrl("c", "im_collect#carid=" + data.getCarid() + "/type=" + data.getIs_zg_car(), "u2_38", true);
                toOnLineService(data, "SeeCarListFragment_online");
                RecordConsultationUtil.requestAddRecord(data.getCarid(), RecordConsultationUtil.ZAIXIANZIXUN);
            }
        });
        // Lets the adapter's rows know which tab they belong to, as a string such as "0".
        mAdapter.setISeeCarListIndexAct(new SeeCarListAdapter.ISeeCarListIndexAct() {
            @Override
            public String getIndex() {
                return "" + currentIndex;
            }
        });
        mAdapter.setIRadarViewClickListener(new RadarSingleViewHolder.IRadarViewClickListener() {

        });
        // Bridges row clicks back into this fragment; each callback checks the mode stored in
        // tv_cancle's tag.
        mAdapter.setiSeeCarListAdapterState(new SeeCarListAdapter.ISeeCarListAdapterState() {
            @Override
            public boolean isSeeCarCompare() {
                return isCompare();
            }

            @Override
            public boolean isSeeCarEdit() {
                return isEdit();
            }

            @Override
            public void deleteSelectAdapterCar(String carId) {
                deleteSelectCar(carId);
            }

            @Override
            public void addSelectAdapterCar(SearchViewListData data) {
                addSelectCar(data);
            }

            @Override
            public void slideDeleteSelectAdapterCar(SearchViewListData data) {
                slideDeleteSelectCar(data);
            }

            @Override
            public void onCompareItemClick(int position, SearchViewListData data, boolean select, TextView textView) {
                onItemCompareClick(position, data, select, textView);
            }
        });

        //RadarView 布局管理器
        layoutManager = new WrappedLinearLayoutManager(mActivity);
        // The layout manager is kept in a field because the loading callbacks turn its vertical
        // scrolling off and back on.
        ptrListView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ptrListView.getRefreshableView().setAdapter(mAdapter);
        // Only pull-down refresh is enabled, so the empty onPullUpToRefresh handler is never
        // reached in this mode.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrListView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // Swipe-to-delete touch listener; it is attached by requestCarListSuccess once rows exist,
        // and slideDelete attaches or detaches it.
        onItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(mActivity);

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down resets paging to page 1, shows the login bar if the user is logged
                // out, and drops every multi-car pick, because those picks are keyed by positions
                // that the reload replaces.
                if (!UserUtils.isLogin()) {
                    mIsHaveLoginButton = true;
                    ll_see_car_list_login.setVisibility(View.VISIBLE);
                } else {
                    mIsHaveLoginButton = false;
                    ll_see_car_list_login.setVisibility(View.GONE);
                }
                curPage = 1;
                isPullDownRefresh = true;
                presenter.requestCarListByPageNew(1, currentIndex + 1);
                canPullUpLoad = true;
                //清空专车对比选中状态
                refreshFocusConsulSelectArray(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        ptrListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mAdapter.setmPackingList(null);
        // First load for this tab, starting from an empty adapter list.
        presenter.requestCarListByPageNew(1, currentIndex + 1);

        // onClick unboxes this tag as a boolean, so it must be set before the first click; a null
        // tag would throw.
        ll_bottom_button_edit.setTag(false);

        if (!UserUtils.isLogin()) {
            ll_see_car_list_login.setVisibility(View.VISIBLE);
        } else {
            ll_see_car_list_login.setVisibility(View.GONE);
        }

        // ArrayList(2) only reserves capacity, so these two adds create the slots that later
        // set(0) and set(1) calls need.
        compareCarSourceList.add(null);
        compareCarSourceList.add(null);

    }

    /**
     * Stores the origin and the chosen car before opening chat, so toChatActivity and later
     * deletes can see them.
     */
    public final void toOnLineService(SearchViewListData data, String origin) {
        mOrigin = origin;
        curSelectOrderCarData = data;
        toChatActivity(curSelectOrderCarData);

    }

    /**
     * 判断登录状态是否已经改变
     *
     * @return true 状态已经改变，false未改变
     */

    public boolean loginState;

    /**
     * Returns true once per change: if the stored state was logged out and the user has since
     * logged in, the first call returns true and the next returns false.
     */
    public final boolean isLoginState() {
        boolean isState = loginState != UserUtils.isLogin();
        loginState = UserUtils.isLogin();
        return isState;
    }

    /**
     * Item点击事件
     */
    public void onItemCompareClick(int position, SearchViewListData data, boolean select, TextView textView) {

        // Unselecting resets the toggle look and removes the position from all three selection
        // stores; selecting adds it, up to the limit.
        if (!select) {
            //先取消选中状态
            textView.setSelected(false);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set first.
            Drawable drawable = getParentFragment().getActivity().getResources().getDrawable(R.drawable.icon_compare);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            data.setCarSourceCompareSelect(false);
            //选择列表清除位置
            focusConsulSelectArray.remove(position);
            focusConsulSelectViewArray.remove(position);
            // Removes by index through indexOf, because listCarid.remove(position) with an int
            // would remove the entry at that index instead of the matching value.
            if (listCarid != null && listCarid.contains(position)) {
                listCarid.remove(listCarid.indexOf(position));
            }
        } else {
            // The size is checked before the put, so up to eight cars can be picked; the ninth
            // pick shows the configured limit toast.
            if (focusConsulSelectArray.size() < 8) {
                textView.setSelected(true);
                Drawable drawable = getParentFragment().getActivity().getResources().getDrawable(R.drawable.icon_compare_select);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                data.setCarSourceCompareSelect(true);
                focusConsulSelectArray.put(position, data);
                focusConsulSelectViewArray.put(position, textView);
                if (listCarid != null && !listCarid.contains(position)) {
                    listCarid.add(position);
                }
            } else {
                String compareListLimitContent = Global.getConfigText("compare_list_limit_toast");
                showToastTv(compareListLimitContent);
            }
        }
        // Always refreshes the parent's edit button and the compare bar, even when the pick was
        // refused.
        updateFocusConsulSelectDisplay(true);
    }

    /**
     * 更新关注咨询页面控件显示
     */
    public void updateFocusConsulSelectDisplay(boolean refresh) {
        // Only the tab the parent is showing may change the parent's edit button: it is visible
        // when nothing is picked and hidden while a multi-car pick exists.
        if (currentIndex == ((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex()) {
            if (focusConsulSelectArray.size() == 0) {
                ((FocusConsultingFragment) getParentFragment()).setEditViewVisibility(true);
            } else {
                ((FocusConsultingFragment) getParentFragment()).setEditViewVisibility(false);
            }
        }
        // The compare bar and spacer row are updated for every tab, whether or not it is the one
        // shown.
        commitCompareClickableNew(refresh);
    }

    /**
     * 清除关注咨询页面控件选中状态
     */
    public void clearFocusConsulSelectArray(boolean focus) {

        // First unmarks every listed car that matches a picked car, so the rows rebind as
        // unselected, then discards all picks.
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        for (int i = 0; i < mPackingList.size(); i++) {
            SeeCarListDataSet set = mPackingList.get(i);
            if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                SearchViewListData data = set.getSearchViewListData();
                for (int j = 0; j < focusConsulSelectArray.size(); j++) {
                    if (data.getCarid().equals(focusConsulSelectArray.valueAt(j).getCarid())) {
                        data.setCarSourceCompareSelect(false);
                        focusConsulSelectArray.get(focusConsulSelectArray.keyAt(j)).setCarSourceCompareSelect(false);

                    }
                }
            }
        }
        mAdapter.setmPackingList(mPackingList);

        // New instances are assigned instead of clearing, so nothing keeps entries from the
        // discarded selections.
        focusConsulSelectArray = new SparseArray<>();
        focusConsulSelectViewArray = new SparseArray<>();
        listCarid = new ArrayList<>();
        updateFocusConsulSelectDisplay(focus);
    }

    /**
     * Drops all multi-car picks without touching row flags; it is used when the rows are about to
     * be replaced by a reload.
     */
    public void refreshFocusConsulSelectArray(boolean focus) {
        focusConsulSelectArray = new SparseArray<>();
        focusConsulSelectViewArray = new SparseArray<>();
        listCarid = new ArrayList<>();
        commitCompareClickableNew(focus);
    }

    /**
     * 编辑状态为Item点击事件
     */
    public void onEditItemClick() {
        // Enters edit mode: the bottom delete bar is shown, swipe-delete is turned off, the edit
        // and compare icons are hidden, and tv_cancle's tag is set to 2.
        editState(true);
        slideDelete(false);
        tv_cancle.setVisibility(View.VISIBLE);
        SSEventUtils.sendGetOnEventUxinUrl("c", "edit_see_list", getPid());
        iv_compare.setVisibility(View.GONE);
        iv_edit.setVisibility(View.GONE);
        tv_cancle.setTag(2);

        setSpaceView();
    }


    /**
     * 取消编辑状态或者对比状态
     */
    public void onCancleItemClick() {
        // Swipe-delete is only turned back on when leaving edit mode, because compare mode never
        // turned it off.
        if (isEdit()) {
            slideDelete(true);
        }
        resetState();
        tv_cancle.setVisibility(View.GONE);
        tv_cancle.setTag(-1);

        setSpaceView();
    }

    /**
     * 判断登录状态并刷新页面
     */
    public final void updateLoginState() {
        // Runs only once the adapter exists, and only when isLoginState reports a change; it then
        // clears the rows and reloads page 1 for the current login.
        if (mAdapter != null && isLoginState()) {
            mAdapter.setmPackingList(null);
            if (!UserUtils.isLogin()) {
                ll_see_car_list_login.setVisibility(View.VISIBLE);
            } else {
                ll_see_car_list_login.setVisibility(View.GONE);
            }
            curPage = 1;
            isPullDownRefresh = true;
            presenter.requestCarListByPageNew(1, currentIndex + 1);
        }
    }

    /**
     * 更新页面数据
     */

    public void updateList() {
        // Leaves edit mode first, so selections that refer to the old rows are not carried into
        // the reload.
        if (isEdit()) {
            onCancleItemClick();
        }
        if (!UserUtils.isLogin()) {
            ll_see_car_list_login.setVisibility(View.VISIBLE);
        } else {
            ll_see_car_list_login.setVisibility(View.GONE);
        }
        curPage = 1;
        // Unlike a pull-down, this reload does not clear selectListDatas when the rows arrive.
        isPullDownRefresh = false;
        presenter.requestCarListByPageNew(1, currentIndex + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        //即使Hidden不变，但是可能登录状态变了，还是需要更新页面
        updateLoginState();
    }


    public final void eventCollectPage() {
        // Maps the standalone activity's origin to a page-event code (vehicle 2, my-info 1, market
        // icon 4), reported only by the tab the parent is showing; unknown or empty origins report
        // nothing.
        if (mactivity != null && mactivity instanceof SeeCarListActivity) {
            SeeCarListActivity seeCarListActivity = (SeeCarListActivity) mactivity;
            String origin = seeCarListActivity.origin;
            if (!TextUtils.isEmpty(origin)) {
                if ("seecarlistorigin_vehicle".equals(origin)) {
                    if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex)
                        eventPage(2);

                } else if ("seecarlistorigin_myinfo".equals(origin)) {
                    if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex)
                        eventPage(1);

                } else if ("seecarlistorigin_market_icon".equals(origin)) {
                    if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex)
                        eventPage(4);
                }
            }

        } else if (!getParentFragment().isHidden() && ((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex) {
            // When embedded, code 3 is reported only while the parent fragment is visible and
            // showing this tab.
            eventPage(3);
        }
    }


    /**
     * Looks up the views and routes their clicks to onClick; the tags set here define the starting
     * state that the tag checks elsewhere depend on.
     */
    public final void findView(View view) {
        ptrListView = (PullToRefreshRecyclerView) view.findViewById(R.id.view_ptr);
        ll_bottom_button = (RelativeLayout) view.findViewById(R.id.ll_bottom_button);
        ll_bottom_button_edit = (LinearLayout) view.findViewById(R.id.ll_bottom_button_edit);
        ll_bottom_button_edit.setOnClickListener(this);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        iv_check = (ImageView) view.findViewById(R.id.iv_check);
        vgContainer = view.findViewById(R.id.vg_container);
        llCompare = view.findViewById(R.id.llCompare);
        tvCompare = view.findViewById(R.id.tvCompare);

        llCompareNew = view.findViewById(R.id.llCompareNew);
        tvCompareNew = view.findViewById(R.id.tvCompareNew);
        ll_see_car_list_login = (LinearLayout) view.findViewById(R.id.ll_see_car_list_login);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        tvCompare.setOnClickListener(this);

        tvCompareNew.setOnClickListener(this);

        iv_edit = view.findViewById(R.id.ivEdit);
        iv_edit.setOnClickListener(this);
        // iv_edit and iv_compare start with false tags, and tv_cancle starts at -1, which means
        // neither edit nor compare mode.
        iv_edit.setTag(false);

        iv_compare = view.findViewById(R.id.ivCompare);
        iv_compare.setOnClickListener(this);
        iv_compare.setTag(false);

        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        tv_cancle.setTag(-1);
    }

    @Override
    public String getPid() {
        // Page id sent with every event this fragment reports.
        return "u2_38";
    }

    /**
     * 收藏管理页埋点
     *
     * @param from 埋点参数
     */
    public final void eventPage(int from) {

        // Reports a page event whose content is "#from=" plus the code, for example "#from=3".
        String content = "#from=" + from;
        SSEventUtils.sendGetOnEventUxinUrl("w", "collect_page" + content, getPid());
    }


    @Override
    public void ssBrowsePage() {

    }

    @Override
    public void ssBrowseQuit() {

    }

    /**
     * Shared setup for entering or leaving edit mode: clears every row flag and edit selection,
     * then either shows the delete bar with pull disabled or hides it with pull enabled again.
     */
    public void editState(boolean isEditState) {
        //清空状态
        clearListSelectState();

        tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
        curSelectOrderCarData = null;
        selectListDatas.clear();
        //判断状态
        if (isEditState) {
            // Pull-to-refresh is disabled in edit mode, so a reload cannot replace the rows while
            // the user is picking them.
            ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
            ll_bottom_button_edit.setVisibility(View.VISIBLE);
            ll_bottom_button_edit.setTag(false);
            tv_commit.setVisibility(View.VISIBLE);
            ll_bottom_button.setVisibility(View.VISIBLE);
            //对比逻辑
            compareState(false);
            // Entering edit mode leaves compare mode and hides its bar, so only one bottom bar is
            // visible at a time.
            llCompare.setVisibility(View.GONE);
        } else {
            ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ll_bottom_button_edit.setTag(true);
            iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            ll_bottom_button_edit.setVisibility(View.GONE);
            tv_commit.setVisibility(View.GONE);
            ll_bottom_button.setVisibility(View.GONE);
        }
        // The row list is handed back to the adapter at the end, so rows rebind with the cleared
        // flags.
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        for (int i = 0; i < mPackingList.size(); i++) {
            SeeCarListDataSet set = mPackingList.get(i);
            if (set != null && set.getDataType() == 0) {
                SearchViewListData data = set.getSearchViewListData();
                if (data != null) {
                    if (!"1".equals(data.getIs_valid())) {
                        //非失效车源
                        SeeCarListAdapter.MyRadarSingleViewHolder holder = getChildViewHolder(i);
                        if (holder != null) {
                            if (isEditState) {
                                holder.changeCheck(0);
                            } else {
                                holder.changeCheck(4);
                            }
                        }
                    }
                }
            }
        }
        mAdapter.setmPackingList(mPackingList);

    }

    /**
     * Shared setup for entering or leaving compare mode: both compare slots are emptied and the
     * bar is reset to its "pick two cars" text.
     */
    public void compareState(boolean isCompareState) {
        //清空状态
        clearListSelectState();

        tvCompare.setText("选择两辆车开始对比");
        tvCompare.setBackgroundColor(Color.parseColor("#cccccc"));
        curSelectOrderCarData = null;
        selectListDatas.clear();

        // Slots are set to null rather than removed, so the list always keeps exactly two entries.
        compareCarSourceList.set(0, null);
        compareCarSourceList.set(1, null);
        // Entering compare mode hides the edit bars and forgets the last pick, so the next two
        // picks fill the empty slots in order.
        if (isCompareState) {
            ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
            llCompare.setVisibility(View.VISIBLE);
            ll_bottom_button_edit.setVisibility(View.GONE);
            addCompareLastCarid = "";
            ll_bottom_button.setVisibility(View.GONE);

        } else {
            llCompare.setVisibility(View.GONE);
        }
        //判断状态
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        for (int i = 0; i < mPackingList.size(); i++) {
            SeeCarListDataSet set = mPackingList.get(i);
            if (set != null && set.getDataType() == 0) {
                SearchViewListData data = set.getSearchViewListData();
                if (data != null) {
                    if (!"1".equals(data.getIs_valid())) {
                        //非失效车源
                        SeeCarListAdapter.MyRadarSingleViewHolder holder = getChildViewHolder(i);
                        if (holder != null) {
                            if (isCompareState) {
                                holder.changeCheck(0);
                            } else {
                                holder.changeCheck(4);
                            }
                        }
                    }
                }
            }
        }
        mAdapter.setmPackingList(mPackingList);
    }

    public final SeeCarListAdapter.MyRadarSingleViewHolder getChildViewHolder(int position) {
        WrappedLinearLayoutManager layoutManager =
                (WrappedLinearLayoutManager) ptrListView.getRefreshableView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int childIndex = position - firstVisibleItemPosition;
        if (childIndex >= 0) {
            RecyclerView recyclerView = ptrListView.getRefreshableView();
            childIndex++;
            recyclerView.getChildAt(childIndex);
        }
        return null;
    }

    /**
     * A visible delete bar means edit mode, so the pick goes into the delete selection; otherwise
     * it is treated as a compare pick.
     */
    public void addSelectCar(SearchViewListData data) {
        if (data == null) {
            return;
        }
        tv_commit.setBackgroundResource(R.drawable.button_shape);
        //编辑选中逻辑
        if (ll_bottom_button_edit.getVisibility() == View.VISIBLE) {
            // Keyed by carid, so picking the same car twice keeps a single entry.
            selectListDatas.put(data.getCarid(), data.getDel_carid());
            // The select-all check follows the count: with 3 cars listed, the third pick sets the
            // tag to true and shows the checked icon.
            if (selectListDatas.size() == seeCarListCount()) {
                ll_bottom_button_edit.setTag(true);
                iv_check.setImageResource(R.drawable.icon_see_car_list_check);
            } else {
                ll_bottom_button_edit.setTag(false);
                iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            }
        } else {
            addCompareCar(data);
        }

    }

    /**
     * Reverses addSelectCar: in edit mode it removes the car from the delete selection, otherwise
     * it empties the car's compare slot.
     */
    public void deleteSelectCar(String carid) {

        if (TextUtils.isEmpty(carid)) {
            return;
        }
        //编辑删除逻辑
        if (ll_bottom_button_edit.getVisibility() == View.VISIBLE) {
            if (selectListDatas.containsKey(carid)) {
                selectListDatas.remove(carid);
            }
            // Any unpick clears select-all, and removing the last pick also returns the commit
            // button to its inactive background.
            if (selectListDatas.size() < seeCarListCount()) {
                ll_bottom_button_edit.setTag(false);
                iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            }
            if (selectListDatas.size() < 1) {
                tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
            }
        } else {
            deleteCompareCar(carid);
        }
    }

    /**
     * Swipe delete sends a single-car request, with the car given as "carid/del_carid".
     */
    public void slideDeleteSelectCar(SearchViewListData data) {
        if (data != null) {
            presenter.requestDeleteListCarsNew(false, null, data.getCarid() + "/" + data.getDel_carid(), false);
            SSEventUtils.sendGetOnEventUxinUrl("c", "delete_see_list" + "#operation=1", getPid());
        }
    }

    /**
     * After a reload in edit mode, re-selects the cars that were picked before and are still
     * listed; cars that are no longer listed are dropped.
     */
    public final void resetEditSelectItem() {
        // With no snapshot there is nothing to restore, so it only resets select-all.
        if (selectListDatasTemp == null || selectListDatasTemp.isEmpty()) {
            ll_bottom_button_edit.setTag(false);
            iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            return;
        }
        selectListDatas.clear();
        if (mAdapter == null || mAdapter.getSeeCarListDataSets() == null || mAdapter.getSeeCarListDataSets().size() <= 0) {
            ll_bottom_button_edit.setTag(false);
            iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
        } else {
            ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
            for (SeeCarListDataSet set : mPackingList) {
                if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                    SearchViewListData data = set.getSearchViewListData();
                    // addSelectCar rebuilds selectListDatas and re-evaluates select-all for each
                    // car that is restored.
                    if (selectListDatasTemp.containsKey(data.getCarid())) {
                        data.setCarSourceCompareSelect(true);
                        addSelectCar(data);
                    }
                }
            }

            mAdapter.setmPackingList(mPackingList);

        }

        // The snapshot is emptied so a later reload does not restore it a second time.
        selectListDatasTemp.clear();
    }

    @Override
    public void onClick(View v) {

        // The select-all bar toggles its boolean tag and then marks or unmarks every car row to
        // match; the delete selection is rebuilt from scratch.
        if (v.getId() == R.id.ll_bottom_button_edit) {
            if ((boolean) ll_bottom_button_edit.getTag()) {
                ll_bottom_button_edit.setTag(false);
                iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            } else {
                ll_bottom_button_edit.setTag(true);
                iv_check.setImageResource(R.drawable.icon_see_car_list_check);
                SSEventUtils.sendGetOnEventUxinUrl("c", "select_all_see_list", getPid());
            }

            //选中逻辑
            selectListDatas.clear();
            // The tag is read again after the toggle, so select holds the new state.
            boolean select = (boolean) ll_bottom_button_edit.getTag();
            ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
            for (SeeCarListDataSet set : mPackingList) {
                if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                    SearchViewListData data = set.getSearchViewListData();
                    data.setCarSourceCompareSelect(select);
                    if (select) {
                        selectListDatas.put(data.getCarid(), data.getDel_carid());
                    }
                }
            }
            if (selectListDatas.size() > 0) {
                tv_commit.setBackgroundResource(R.drawable.button_shape);
            } else {
                tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
            }
            mAdapter.setmPackingList(mPackingList);
        } else if (v.getId() == R.id.tv_commit) {
            // Delete only acts in edit mode and with at least one car picked; otherwise the click
            // does nothing.
            if (ll_bottom_button_edit.getVisibility() != View.VISIBLE || selectListDatas == null || selectListDatas.size() <= 0) {
                return;
            }
            MyDialog.Builder builder = new MyDialog.Builder(mActivity);
            builder.setMessage("请确认删除所选车源");
            builder.setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确认", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The last argument passes on whether select-all was on when the user
                    // confirmed.
                    if ((boolean) ll_bottom_button_edit.getTag()) {
                        //全选删除
                        presenter.requestDeleteListCarsNew(true, selectListDatas, null, true);
                    } else {
                        presenter.requestDeleteListCarsNew(true, selectListDatas, null, false);
                    }
                    dialog.dismiss();
                    SSEventUtils.sendGetOnEventUxinUrl("c", "delete_see_list" + "#operation=2", getPid());
                }
            });
            // The field is assigned before show(), so the button listeners can dismiss this dialog
            // when they run.
            dialog = builder.create();
            dialog.show();

        } else if (v.getId() == R.id.tvCompare) {

            // The URL is only built when both compare slots are filled.
            if (compareCarSourceList != null && compareCarSourceList.size() >= 2) {
                if (getPkCarNum() >= 2) {
                    // For city 5 and slots holding cars 101 and 202 the result ends
                    // "?cityid=5&carids=101,202&os=android", after the trailing comma is removed.
                    StringBuilder url = new StringBuilder();
                    url.append(Global.urlConfig.url_car_source_compare_detail().getUrl())
                            .append("?cityid=" + CityInfoProvider.getCityView(mActivity).getCityid() + "&carids=");
                    StringBuilder carids = new StringBuilder();
                    for (int i = 0; i < compareCarSourceList.size(); i++) {
                        SearchViewListData searchViewListData = (SearchViewListData) compareCarSourceList.get(i);
                        if (searchViewListData != null) {
                            carids.append(searchViewListData.getCarid() + ",");
                        }
                    }
                    // Safe to drop the last character because two filled slots guarantee the
                    // string is not empty.
                    carids.deleteCharAt(carids.length() - 1);
                    url.append(carids).append("&os=android");
                    DefaultUriRequest request = new DefaultUriRequest(mActivity, XRouterConstant.getUri("webView", "/webView"));
                    request.activityRequestCode(-1);
                    request.putExtra("webview_goto_url", url.toString());
                    request.putExtra("SHOW_SHARE_BUTTON", 1);
                    request.putExtra("webview_tv_title", "参数对比");
                    request.putExtra("webview_tv_constant_title", true);
                    request.putExtra("prev_class_name", SeeCarListFragment.class.getSimpleName());
                    request.overridePendingTransition(R.anim.open_down_to_up, R.anim.close_down_to_up);
                    request.start();

                    int pageTab = currentIndex + 1;
                    SSEventUtils.sendGetOnEventUxinUrl("c", "compare_submit_collect#carid=" + carids + "/tab=" + pageTab, null, null, "u2_38", true);
                }
            }

        } else if (v.getId() == R.id.tvCompareNew) {

            // Collects the picked cars in pick order; a position that is no longer in
            // focusConsulSelectArray is skipped.
            ArrayList<SearchViewListData> searchViewListDataList = new ArrayList<>();
            for (int i = 0; i < listCarid.size(); i++) {
                SearchViewListData searchViewListData = focusConsulSelectArray.get(listCarid.get(i));
                if (searchViewListData != null) {
                    searchViewListDataList.add(searchViewListData);
                }
            }

            StringBuilder carids = new StringBuilder();
            for (int i = 0; i < searchViewListDataList.size(); i++) {
                SearchViewListData searchViewListData = searchViewListDataList.get(i);
                if (searchViewListData != null) {
                    carids.append(searchViewListData.getCarid() + ",");
                }
            }
            // With no picks, carids stays empty and the event is reported with an empty carid.
            if (carids.length() > 0) {
                carids.deleteCharAt(carids.length() - 1);
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The picked cars go to the compare screen as one serializable "data" list.
            bundle.putSerializable("data", searchViewListDataList);
            intent.putExtras(bundle);

            DefaultUriRequest request = new DefaultUriRequest(getParentFragment().getActivity(), XRouterConstant.getUri("compare", "/compare"));
            request.activityRequestCode(-1);
            request.putExtras(intent.getExtras());
            request.putExtra("prev_class_name", SeeCarListFragment.class.getSimpleName());
            request.overridePendingTransition(R.anim.open_down_to_up, R.anim.close_down_to_up);
            request.start();

            int pageTab = currentIndex + 1;
            SSEventUtils.sendGetOnEventUxinUrl("c", "compare_submit_collect#carid=" + carids + "/tab=" + pageTab, null, null, "u2_38", true);

        } else if (v.getId() == R.id.ivEdit) {

            // Same steps as onEditItemClick, except that no spacer row is added.
            editState(true);
            slideDelete(false);
            tv_cancle.setVisibility(View.VISIBLE);
            SSEventUtils.sendGetOnEventUxinUrl("c", "edit_see_list", getPid());
            iv_compare.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tv_cancle.setTag(2);
        } else if (v.getId() == R.id.ivCompare) {

            // Enters compare mode; tag 1 is what isCompare checks.
            compareState(true);
            tv_cancle.setVisibility(View.VISIBLE);
            tv_cancle.setTag(1);
            iv_compare.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);

            SSEventUtils.sendGetOnEventUxinUrl("c", "compare_collect" + "#operation=1/tab=" + (currentIndex + 1), null
                    , null, "u2_38", true);
        } else if (v.getId() == R.id.tv_cancle) {
            // Leaving edit mode turns swipe-delete back on and reports an event; resetState then
            // clears whichever mode was active.
            if (isEdit()) {
                slideDelete(true);
                SSEventUtils.sendGetOnEventUxinUrl("c", "compare_collect" + "#operation=2/tab=" + (currentIndex + 1), null
                        , null, "u2_38", true);
            }
            resetState();
            tv_cancle.setVisibility(View.GONE);
            tv_cancle.setTag(-1);
        } else if (v.getId() == R.id.tv_login) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from_activity", "SeeCarListFragment");
            bundle.putString("login_from_ss", getPid());
            // After login, reloads page 1 and shows or hides the login bar according to the
            // resulting login state.
            UserUtils.loginAndRun(mactivity, null, new Runnable() {
                @Override
                public void run() {
                    mAdapter.setmPackingList(null);
                    if (!UserUtils.isLogin()) {
                        mIsHaveLoginButton = true;
                        ll_see_car_list_login.setVisibility(View.VISIBLE);
                    } else {
                        mIsHaveLoginButton = false;
                        ll_see_car_list_login.setVisibility(View.GONE);
                    }
                    curPage = 1;
                    isPullDownRefresh = true;
                    presenter.requestCarListByPageNew(1, currentIndex + 1);
                    canPullUpLoad = true;
                }
            });
            SSEventUtils.sendGetOnEventUxinUrl("c", "login_collect", getPid());
        }
    }

    /**
     * True only when tv_cancle's tag is 1; a missing tag counts as not compare.
     */
    public boolean isCompare() {
        Object tag = tv_cancle.getTag();
        return tag != null && (int) tag == 1;

    }

    /**
     * True only when tv_cancle's tag is 2.
     */
    public boolean isEdit() {
        Object tag = tv_cancle.getTag();
        return tag != null && (int) tag == 2;
    }

    /**
     * Writes the mode tag directly; resetState passes -1 to leave both modes.
     */
    public void setState(int STATUS) {
        tv_cancle.setTag(STATUS);
    }

    /**
     * Clears the selected flag on every car row and rebinds the list.
     */
    public final void clearListSelectState() {
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        for (SeeCarListDataSet set : mPackingList) {
            if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                SearchViewListData data = set.getSearchViewListData();
                data.setCarSourceCompareSelect(false);
            }
        }
        mAdapter.setmPackingList(mPackingList);
    }

    /**
     * 显示Loading
     */
    @Override
    public void requestLoadingShow() {
        // Vertical scrolling stays locked while the loading page covers the list, until
        // requestLoadingFinsh unlocks it.
        layoutManager.setCanVerticalScroll(false);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
    }

    /**
     * 隐藏Loading
     */
    @Override
    public void requestLoadingFinsh() {
        // Unlocks scrolling only when the list view exists, after ending any running pull-refresh
        // animation.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        if (ptrListView != null) {
            ptrListView.onRefreshComplete();
            layoutManager.setCanVerticalScroll(true);
        }
    }

    /**
     * add or remove the space item
     */
    public void setSpaceView() {
        // Adds a type-8 spacer row while compare mode is on, or while edit mode is on for the tab
        // being shown; otherwise every spacer is removed.
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        if (isCompare() || (isEdit() && (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex))) {
            SeeCarListDataSet set = new SeeCarListDataSet();
            set.setDataType(8);
            mPackingList.add(set);
        } else {
            // Iterates a copy because removing from the list being looped over would throw
            // ConcurrentModificationException.
            for (SeeCarListDataSet set : new ArrayList<>(mPackingList)) {
                if (set.getDataType() == 8) {
                    mPackingList.remove(set);
                }
            }
        }
        mAdapter.setmPackingList(mPackingList);
    }

    @Override
    public void requestCarListSuccess(ArrayList<SearchViewListData> dataSets, ArrayList<String> carInfoExtras, int pageSize) {
        // A null result leaves the current rows untouched.
        if (dataSets == null) {
            return;
        }
        // Takes a shallow copy of the edit selection before the rows are rebuilt;
        // resetEditSelectItem uses it later.
        if (selectListDatas != null && !selectListDatas.isEmpty()) {
            selectListDatasTemp = (HashMap<String, Object>) selectListDatas.clone();
        }
        // Passing null clears the adapter's rows, so every reload rebuilds the list from empty.
        mAdapter.setmPackingList(null);
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        if (dataSets.size() > 0) {
            // When the page has cars, a type-7 entry goes first, and the swipe listener is removed
            // before being added again so it is never registered twice.
            SeeCarListDataSet listBottomTipSet = new SeeCarListDataSet();
            listBottomTipSet.setDataType(7);
            mPackingList.add(listBottomTipSet);
            if (onItemTouchListener != null) {
                ptrListView.getRefreshableView().removeOnItemTouchListener(onItemTouchListener);
                ptrListView.getRefreshableView().addOnItemTouchListener(onItemTouchListener);
            }
        }

        // Stops the pull-refresh animation before the new rows are added.
        ptrListView.onRefreshComplete();
        // Both branches append the page as type-0 rows; a pull-down refresh also drops the edit
        // selection and, when no car is open in chat, resets the commit button.
        if (isPullDownRefresh) {
            for (SearchViewListData data : dataSets) {
                SeeCarListDataSet set = new SeeCarListDataSet();
                set.setDataType(0);
                set.setSearchViewListData(data);
                mPackingList.add(set);
            }

            selectListDatas.clear();
            if (curSelectOrderCarData == null) {
                tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
            }
        } else {
            for (SearchViewListData data : dataSets) {
                SeeCarListDataSet set = new SeeCarListDataSet();
                set.setDataType(0);
                set.setSearchViewListData(data);
                mPackingList.add(set);
            }
        }

        // Increased after every successful load, so after a page-1 load curPage is 2.
        curPage += 1;
        mAdapter.setmPackingList(mPackingList);
        // With cars present, a type-6 entry is added at the end and the empty page is hidden; with
        // none, the empty page is shown and edit or compare mode is cancelled.
        if (seeCarListCount() != 0) {
            SeeCarListDataSet loginTipSet = new SeeCarListDataSet();
            loginTipSet.setDataType(6);
            mPackingList.add(loginTipSet);
            hideSeeCarListEmpty();
        } else {
            for (SeeCarListDataSet set : mPackingList) {
                if (set.getDataType() == 6) {
                    mPackingList.remove(set);
                }
            }
            showSeeCarListEmpty();
            onCancleItemClick();
        }
        // Lets the parent update its own controls, but only when this tab is the one on screen.
        if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex) {
            ((FocusConsultingFragment) getParentFragment()).setViewVisibility();
        }
        mAdapter.updataBottomDisplay();

        // Compare picks survive a reload only when a row marked is_valid "1" has the same carid;
        // for example, with slots A and B and only A found that way, slot 1 is cleared and one
        // pick remains.
        if (isCompare()) {
            boolean firstStillListed = false;
            boolean secondStillListed = false;
            for (int i = 0; i < mPackingList.size(); i++) {
                SeeCarListDataSet set = mPackingList.get(i);
                if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                    SearchViewListData data = set.getSearchViewListData();
                    if (data != null && "1".equals(data.getIs_valid())) {
                        //失效车源
                        if (compareCarSourceList.get(0) != null && data.getCarid().equals(((SearchViewListData) compareCarSourceList.get(0)).getCarid())) {
                            data.setCarSourceCompareSelect(true);
                            firstStillListed = true;
                        } else if (compareCarSourceList.get(1) != null && data.getCarid().equals(((SearchViewListData) compareCarSourceList.get(1)).getCarid())) {
                            data.setCarSourceCompareSelect(true);
                            secondStillListed = true;
                        }
                    }
                }
            }
            if (compareCarSourceList.get(0) != null && !firstStillListed) {
                compareCarSourceList.set(0, null);
            }
            if (compareCarSourceList.get(1) != null && !secondStillListed) {
                compareCarSourceList.set(1, null);
            }
        }

        //滑动刷新，关注咨询逻辑
        if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex && focusConsulSelectArray.size() > 0) {
            // Re-marks listed cars that match a multi-car pick, so picks survive a refresh of the
            // tab being shown.
            for (int i = 0; i < mPackingList.size(); i++) {
                SeeCarListDataSet set = mPackingList.get(i);
                if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                    SearchViewListData data = set.getSearchViewListData();
                    for (int j = 0; j < focusConsulSelectArray.size(); j++) {
                        if (data.getCarid().equals(focusConsulSelectArray.valueAt(j).getCarid())) {
                            data.setCarSourceCompareSelect(true);
                            focusConsulSelectArray.get(focusConsulSelectArray.keyAt(j)).setCarSourceCompareSelect(true);
                        }
                    }
                }
            }
        }

        // Ends a pull-up load, if one was running.
        hideLoadingLayout();
        // A short page marks the end of the list: with a page size of 20 and 7 cars returned, the
        // guess-like rows are appended.
        if (dataSets.size() < pageSize) {
            showGuessLike();
        }
        mAdapter.setmPackingList(mPackingList);
        updateFocusConsulSelectDisplay(false);
        // In edit mode the previous picks are restored; otherwise the snapshot is discarded so it
        // cannot be applied later.
        if (isEdit()) {
            resetEditSelectItem();
        } else {
            if (selectListDatasTemp != null && !selectListDatasTemp.isEmpty()) {
                selectListDatasTemp.clear();
            }
        }
    }

    /**
     * Appends a type-1 header followed by one type-2 row per guess-like car, each holding its
     * index in the guess-like list.
     */
    public final void showGuessLike() {
        if (mGuessLikeDataList == null || mGuessLikeDataList.size() <= 0) {
            return;
        }

        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        SeeCarListDataSet guessLikeSet = new SeeCarListDataSet();
        guessLikeSet.setDataType(1);
        mPackingList.add(guessLikeSet);
        String tj = "";
        for (int i = 0; i < mGuessLikeDataList.size(); i++) {
            SearchViewListData data = mGuessLikeDataList.get(i);
            SeeCarListDataSet childSet = new SeeCarListDataSet();
            childSet.setDataType(2);
            childSet.setSearchViewListData(data);
            childSet.setSearchViewPosition(i);
            mPackingList.add(childSet);
            StringBuffer posBuilder = new StringBuffer();
            int index = i + 1;
            posBuilder.append(tj).append("position_id#").append(index).append(",car_id#").append(data.getCarid()).append(",type#")
                    .append(data.getIs_zg_car()).append(",icon#").append(data.getIs_yicheng_pay()).append(";");
            tj = posBuilder.toString();
        }
        mAdapter.setmPackingList(mPackingList);
        String car_guess = "";
        if (tj.length() > 0) {
            car_guess = tj.substring(0, tj.length() - 1);
        }
    }

    /**
     * 显示空列表页面
     */
    public final void showSeeCarListEmpty() {
        // Does nothing when a type-3 row is already in place, at index 1 when logged out or index
        // 0 when logged in; otherwise it hides edit and compare and shows the empty page.
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();

        if (!UserUtils.isLogin()) {
            if (mPackingList.size() > 1) {
                if (3 == mPackingList.get(1).getDataType()) {
                    return;
                }
            }
        } else {
            if (mPackingList.size() > 0) {
                if (3 == mPackingList.get(0).getDataType()) {
                    return;
                }
            }
        }

        hidEditButton(View.GONE);
        if (!UserUtils.isLogin()) {
            ll_see_car_list_login.setVisibility(View.VISIBLE);
        } else {
            ll_see_car_list_login.setVisibility(View.GONE);
        }
        //设置数据为空的异常页
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
    }

    /***
     * 隐藏Edit 按钮
     */

    public void hidEditButton(int visibility) {

        // Edit and compare are always hidden or shown together by this call.
        iv_edit.setVisibility(visibility);
        iv_compare.setVisibility(visibility);

    }

    /**
     * 对比按钮显示
     */

    public void compareVisible(int visibility) {
        iv_compare.setVisibility(visibility);
    }

    public void editVisible(int visibility) {
        iv_edit.setVisibility(visibility);
    }

    public void cancleVisible(int visibility) {
        tv_cancle.setVisibility(visibility);
    }

    /**
     * 隐藏空数据列表页面
     */
    public final void hideSeeCarListEmpty() {
        // The mode icons are updated only outside edit and compare; compare stays hidden with a
        // single car because it needs two.
        if (!isEdit() && !isCompare()) {
            editVisible(View.VISIBLE);
            if (1 == seeCarListCount()) {
                compareVisible(View.GONE);
            } else {
                compareVisible(View.VISIBLE);
            }
        }
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        // Removes every type-3 row through the iterator, which allows removal while looping.
        for (Iterator<SeeCarListDataSet> iterator = mPackingList.iterator(); iterator.hasNext(); ) {
            SeeCarListDataSet set = iterator.next();
            if (set != null && 3 == set.getDataType()) {
                iterator.remove();
            }
        }
        mAdapter.setmPackingList(mPackingList);
    }

    @Override
    public void requestCarListFail() {
        // Clears the rows and shows the no-network page, whose reload button asks for page 1
        // again.
        mAdapter.setmPackingList(null);
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        hideLoadingLayout();
    }

    public final void hideLoadingLayout() {
        if (isPullUpLoad) {
            isPullUpLoad = false;
        }
    }

    /**
     * Set when a delete leaves the list empty and triggers a reload; hideLoadingLayout clears it
     * after the load finishes.
     */
    public boolean isPullUpLoad;
    public boolean canPullUpLoad;

    @Override
    public void setPresenter(SeeCarListContract.Presenter presenter) {
        // Called while the SeeCarListPresenter constructor runs in initUI.
        this.presenter = presenter;
    }

    @Override
    public void requestDeleteListCarsSuccess(boolean isBatch, HashMap selectDatas, String singleCar) {

        // A single delete on tab 0 or 1 also reloads the shopping cart stores and, if the host
        // supports it, updates the cart count.
        if (!TextUtils.isEmpty(singleCar) && currentIndex != 2) {
            ShoppingCartManager.getInstance().loadShoppingCartStores();
            if (getActivity() instanceof ShopCartNotification && currentIndex != 2) {
                ((ShopCartNotification) getActivity()).updateShopNumber();
            }
        }

        List<String> deleteCars = new ArrayList<>();
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        // A single delete removes only the first matching car row, forgets the chat car if it was
        // that car, and removes it from the edit selection.
        if (!isBatch) {
            deleteCars.add(singleCar);
            int pos = -1;
            for (int i = 0; i < mPackingList.size(); i++) {
                SeeCarListDataSet set = mPackingList.get(i);
                if (singleCar != null && set != null && set.getDataType() == 0 && set.getSearchViewListData() != null) {
                    SearchViewListData data = set.getSearchViewListData();
                    if (singleCar.equals(data.getCarid())) {
                        pos = i;
                        break;
                    }
                }
            }
            if (pos != -1) {
                mPackingList.remove(pos);
            }

            if (singleCar != null && curSelectOrderCarData != null && singleCar.equals(curSelectOrderCarData.getCarid())) {
                curSelectOrderCarData = null;
            }

            if (selectListDatas != null) {
                Iterator<Map.Entry<String, Object>> iterator = selectListDatas.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    if (entry != null && singleCar != null && singleCar.equals(entry.getKey())) {
                        iterator.remove();
                    }
                }
            }
            mAdapter.setmPackingList(mPackingList);
        } else {
            if (selectDatas != null) {
                Iterator<Map.Entry<String, Object>> iterator = selectDatas.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                        deleteCars.add(entry.getKey());
                    }
                }
            }

            // For a batch delete, whether a row goes depends on the tab the parent is showing: on
            // tab 0 every deleted car goes; on tabs 1 and 2 the matching tab drops the car, while
            // tab 0 asks the parent whether to keep it.
            for (Iterator<SeeCarListDataSet> iterator = mPackingList.iterator(); iterator.hasNext(); ) {
                SeeCarListDataSet set = iterator.next();
                if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null
                        && selectDatas != null
                        && selectDatas.containsKey(set.getSearchViewListData().getCarid())) {

                    if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == 0) {
                        iterator.remove();
                    } else if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == 1) {
                        if (currentIndex == 1) {
                            iterator.remove();
                        }
                        if (currentIndex == 0) {
                            if (((FocusConsultingFragment) getParentFragment()).getIsConsulting(singleCar)) {
                                set.getSearchViewListData().setRecord_type(1);
                            } else {
                                iterator.remove();
                            }
                        }

                    } else if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == 2) {
                        if (currentIndex == 2) {
                            iterator.remove();
                        }
                        if (currentIndex == 0) {
                            if (!((FocusConsultingFragment) getParentFragment()).getIsFoucs(singleCar)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            selectDatas.clear();
            mAdapter.setmPackingList(mPackingList);
        }

        // If no cars are left, paging restarts at page 1 with a reload, and edit, compare and the
        // cancel button are all reset.
        if (seeCarListCount() != 0) {
            hideSeeCarListEmpty();
        } else {
            mAdapter.setmPackingList(null);
            if (!UserUtils.isLogin()) {
                ll_see_car_list_login.setVisibility(View.VISIBLE);
            } else {
                ll_see_car_list_login.setVisibility(View.GONE);
            }
            isPullUpLoad = true;
            isPullDownRefresh = false;
            curPage = 1;
            presenter.requestCarListByPageNew(curPage, currentIndex + 1);
            ll_bottom_button_edit.setTag(false);
            iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
            //重置操作状态
            editState(false);
            compareState(false);
            cancleVisible(View.GONE);
        }
        //广播
        Intent intent = new Intent("delete_follow_action");
        // Every registered tab fragment, including this one, gets this broadcast; current_tab
        // tells the receivers which tab the delete came from.
        intent.putStringArrayListExtra("carids", (ArrayList<String>) deleteCars);
        intent.putExtra("current_tab", currentIndex);
        mActivity.sendBroadcast(intent);

        // Runs after the deletes so the commit button reflects the smaller selection.
        setCommitButtonClickable();
    }

    /**
     * Commit 是否可以点击颜色值
     */
    public final void setCommitButtonClickable() {
        // Only moves the button to its inactive look: outside edit mode when no car is open in
        // chat, and in edit mode when nothing is picked.
        if (ll_bottom_button_edit.getVisibility() != View.VISIBLE) {
            if (curSelectOrderCarData == null) {
                tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
            }
        } else if (selectListDatas == null || selectListDatas.size() < 1) {
            tv_commit.setBackgroundResource(R.drawable.button_shape_normal);
        }
    }

    /**
     * Counts only type-0 rows, so helper, guess-like and spacer rows never change the count.
     */
    public int seeCarListCount() {
        int count = 0;
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        if (mPackingList != null) {
            for (SeeCarListDataSet set : mPackingList) {
                if (set != null && set.getDataType() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registerReceiver in onCreateView, so the receiver lives only as long as the
        // view.
        mActivity.unregisterReceiver(mBroadcastReceiver);
    }

    public void showToastTv(String message) {
        // Short toast shown in the fragment's activity.
        XinToast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Keeps this tab in step with changes made elsewhere: a follow reloads page 1, a consult
     * reloads only non-consult tabs while the parent shows tab 1, and a delete removes rows and
     * selections in place.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no intent is ignored.
            if (intent == null) return;
            // After a follow the list is rebuilt from page 1, and select-all is reset because the
            // old selection no longer matches the rows.
            if ("add_follow_action".equals(intent.getAction())) {
                mAdapter.setmPackingList(null);
                if (!UserUtils.isLogin()) {
                    ll_see_car_list_login.setVisibility(View.VISIBLE);
                } else {
                    mIsHaveLoginButton = false;
                    ll_see_car_list_login.setVisibility(View.GONE);
                }
                curPage = 1;
                isPullDownRefresh = true;
                presenter.requestCarListByPageNew(1, currentIndex + 1);
                canPullUpLoad = true;
                //清空状态
                ll_bottom_button_edit.setTag(false);
                iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
            } else if ("add_consulting_action".equals(intent.getAction())) {
                // Reloads only while the parent shows tab 1, and only in the other tabs.
                if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == 1 && currentIndex != 1) {
                    mAdapter.setmPackingList(null);
                    if (!UserUtils.isLogin()) {
                        mIsHaveLoginButton = true;
                        ll_see_car_list_login.setVisibility(View.VISIBLE);
                    } else {
                        mIsHaveLoginButton = false;
                        ll_see_car_list_login.setVisibility(View.GONE);
                    }
                    curPage = 1;
                    isPullDownRefresh = true;
                    presenter.requestCarListByPageNew(1, currentIndex + 1);
                    canPullUpLoad = true;
                    //清空状态
                    ll_bottom_button_edit.setTag(false);
                    iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
                }
            } else if ("delete_follow_action".equals(intent.getAction())) {

                // type is the sender's tab, or -1 when the extra is missing, in which case no row
                // matches any removal rule.
                ArrayList<String> deleteCars = intent.getStringArrayListExtra("carids");
                int type = intent.getIntExtra("current_tab", -1);
                List<Integer> locationList = new ArrayList<>();
                if (deleteCars != null && deleteCars.size() > 0) {
                    ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
                    for (String singleCar : deleteCars) {
                        if (TextUtils.isEmpty(singleCar)) {
                            continue;
                        }
                        // Each deleted carid is cleared from the chat car, the last compare pick,
                        // the edit selection and, in compare mode, its compare slot.
                        if (curSelectOrderCarData != null && singleCar.equals(curSelectOrderCarData.getCarid())) {
                            curSelectOrderCarData = null;
                        }
                        if (!TextUtils.isEmpty(addCompareLastCarid) && singleCar.equals(addCompareLastCarid)) {
                            addCompareLastCarid = "";
                        }
                        if (selectListDatas != null) {
                            Iterator<Map.Entry<String, Object>> iterator = selectListDatas.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                if (entry != null && singleCar.equals(entry.getKey())) {
                                    iterator.remove();
                                }
                            }
                        }
                        if (isCompare()) {
                            for (int i = 0; i < compareCarSourceList.size(); i++) {
                                SearchViewListData data = (SearchViewListData) compareCarSourceList.get(i);
                                if (data != null && singleCar.equals(data.getCarid())) {
                                    compareCarSourceList.set(i, null);
                                    break;
                                }
                            }
                        }

                        //找出重复 关注咨询固定位置
                        for (int i = 0; i < focusConsulSelectArray.size(); i++) {
                            // Collects the positions of multi-car picks that hold the deleted car;
                            // they are removed after the row loop.
                            SearchViewListData data = focusConsulSelectArray.valueAt(i);
                            if (singleCar.equals(data.getCarid())) {
                                locationList.add(focusConsulSelectArray.keyAt(i));
                            }
                        }

                        // Applies the same tab rules as the delete callback: the sender's tab
                        // drops the car, and tab 0 keeps it only if the parent still counts it as
                        // consulted (after a tab 1 delete, with record_type set to 1) or followed
                        // (after a tab 2 delete).
                        for (Iterator<SeeCarListDataSet> iterator = mPackingList.iterator(); iterator.hasNext(); ) {
                            SeeCarListDataSet set = iterator.next();
                            if (set != null && set.getDataType() == 0 && set.getSearchViewListData() != null
                                    && singleCar.equals(set.getSearchViewListData().getCarid())) {
                                if (type == 0) {
                                    iterator.remove();
                                } else if (type == 1) {
                                    if (currentIndex == 0) {
                                        if (((FocusConsultingFragment) getParentFragment()).getIsConsulting(singleCar)) {
                                            set.getSearchViewListData().setRecord_type(1);
                                        } else {
                                            iterator.remove();
                                        }
                                    }
                                    if (currentIndex == 1) {
                                        iterator.remove();
                                    }
                                } else if (type == 2) {
                                    if (currentIndex == 0) {
                                        if (!((FocusConsultingFragment) getParentFragment()).getIsFoucs(singleCar)) {
                                            iterator.remove();
                                        }
                                    }
                                    if (currentIndex == 2) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }

                    // The commit button is refreshed once, after all the deletes.
                    setCommitButtonClickable();
                    if (!isEdit() && ((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex && type == currentIndex) {
                        //当前页
                        ((FocusConsultingFragment) getParentFragment()).setViewVisibility();
                    }

                    // Pick positions are removed only outside edit mode and only for the tab on
                    // screen; afterwards the parent's edit button and the compare bar are updated.
                    if (!isEdit() && ((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex) {
                        if (type == currentIndex || type == 0) {
                            if (locationList.size() > 0) {
                                for (Integer location : locationList) {
                                    removeFocusConsulSelect(location);
                                }
                            }

                        } else if (type == 1) {
                            if (currentIndex == 0) {
                                if (locationList.size() > 0) {
                                    for (Integer location : locationList) {
                                        if (!((FocusConsultingFragment) getParentFragment()).getIsConsulting(location + "")) {
                                            removeFocusConsulSelect(location);
                                        }
                                    }
                                }
                            }

                        } else if (type == 2) {
                            if (currentIndex == 0) {
                                if (locationList.size() > 0) {
                                    for (Integer location : locationList) {
                                        if (!((FocusConsultingFragment) getParentFragment()).getIsFoucs(location + "")) {
                                            removeFocusConsulSelect(location);
                                        }
                                    }
                                }
                            }
                        }
                        updateFocusConsulSelectDisplay(true);
                    }
                    //刷新
                    mAdapter.updataBottomDisplay();
                    mAdapter.setmPackingList(mPackingList);
                    // With more than one car left, compare mode stays and its button is refreshed;
                    // with one, compare mode is closed or the compare icon is hidden; with none,
                    // the empty page is shown and every mode is reset.
                    if (seeCarListCount() > 1) {
                        if (isCompare()) {
                            commitCompareClickable();
                        }
                    } else if (seeCarListCount() == 1) {
                        if (isCompare()) {
                            //如果只有一个车了，那么直接关闭对比
                            cancleVisible(View.GONE);
                            resetState();
                        } else {
                            compareVisible(View.GONE);
                        }

                    } else {
                        showSeeCarListEmpty();
                        resetState();
                        if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex) {
                            ((FocusConsultingFragment) getParentFragment()).setViewVisibility();
                        }

                    }

                }
            }

        }
    };

    /**
     * Removes one pick position from all three selection stores; listCarid is removed by index for
     * the same reason as in onItemCompareClick.
     */
    public final void removeFocusConsulSelect(int location) {
        focusConsulSelectArray.remove(location);
        focusConsulSelectViewArray.remove(location);
        if (listCarid != null && listCarid.contains(location)) {
            listCarid.remove(listCarid.indexOf(location));
        }
    }

    public void setCarDetailsData(String mCarString) {
        this.mCarString = mCarString;
        if (this.mCarString != null && !TextUtils.isEmpty(this.mCarString)) {
            com.google.gson.Gson gson = U2Gson.getInstance();
            CarDetailView carinfo = gson.fromJson(this.mCarString, CarDetailView.class);
        }
    }

    /**
     * Returns the adapter's row list; callers share it, so changing it changes what the adapter
     * holds.
     */
    public ArrayList<SeeCarListDataSet> getSeeCarListDataSet() {
        return mAdapter.getSeeCarListDataSets();
    }

    /**
     * 设置可提交对比状态
     */
    public void commitCompareClickable() {
        // Updates the two-car compare button from the number of filled slots; with two slots only
        // counts 0 to 2 occur.
        if (getPkCarNum() == 2) {
            tvCompare.setBackgroundColor(Color.parseColor("#f85d00"));
            tvCompare.setText("开始对比");
        } else if (getPkCarNum() == 1) {
            tvCompare.setBackgroundColor(Color.parseColor("#dcdcdc"));
            tvCompare.setText("选择1辆车开始对比");
        } else if (getPkCarNum() == 0) {
            tvCompare.setBackgroundColor(Color.parseColor("#dcdcdc"));
            tvCompare.setText("选择两辆车开始对比");
        }
    }


    /**
     * The newer compare bar is visible with at least one pick and enabled with two or more,
     * showing the count, for example "开始对比(3)" for three picks.
     */
    public void commitCompareClickableNew(boolean focus) {

        int compareNum = focusConsulSelectArray.size();

        if (compareNum > 0) {
            llCompareNew.setVisibility(View.VISIBLE);
        } else {
            llCompareNew.setVisibility(View.GONE);
        }

        // At zero picks the bar is hidden, so its text and enabled state are left as they were.
        if (compareNum >= 2) {
            tvCompareNew.setBackgroundResource(R.drawable.compare_orange_button_shape);
            tvCompareNew.setText("开始对比(" + compareNum + ")");
            tvCompareNew.setEnabled(true);
        } else if (compareNum == 1) {
            tvCompareNew.setBackgroundResource(R.drawable.compare_button_shape);
            tvCompareNew.setText("开始对比");
            tvCompareNew.setEnabled(false);
        }

        setSelectSpaceView(focus);
    }

    /**
     * add or remove the space item
     */
    public void setSelectSpaceView(boolean focus) {
        // Keeps at most one type-8 spacer while the tab on screen has multi-car picks, and removes
        // every spacer otherwise.
        ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
        if (((FocusConsultingFragment) getParentFragment()).getCurrentTabIndex() == currentIndex && focusConsulSelectArray.size() > 0) {
            for (SeeCarListDataSet set : mPackingList) {
                // Returns early when a spacer already exists, so repeated calls do not add
                // another.
                if (set.getDataType() == 8) {
                    return;
                }
            }
            SeeCarListDataSet set = new SeeCarListDataSet();
            set.setDataType(8);
            mPackingList.add(set);
        } else {
            for (SeeCarListDataSet set : new ArrayList<>(mPackingList)) {
                if (set.getDataType() == 8) {
                    mPackingList.remove(set);
                }
            }
        }
        mAdapter.setmPackingList(mPackingList);
    }

    /**
     * Fills the empty slots in order; once both are full, the slot that does not hold the latest
     * pick is replaced, which keeps the two newest picks.
     */
    public void addCompareCar(SearchViewListData data) {
        if (data == null) {
            return;
        }
        if (compareCarSourceList.get(0) == null) {
            compareCarSourceList.set(0, data);
            addCompareLastCarid = data.getCarid();
        } else if (compareCarSourceList.get(1) == null) {
            compareCarSourceList.set(1, data);
            addCompareLastCarid = data.getCarid();
        } else {
            // Example: picks A and B give [A,B] with B last; picking C replaces A to give [C,B]
            // and unmarks A's row; picking D then replaces B to give [C,D].
            SearchViewListData lastCarSource = null;
            SearchViewListData firstCarSource = (SearchViewListData) compareCarSourceList.get(0);
            if (firstCarSource != null && firstCarSource.getCarid() != null && firstCarSource.getCarid().equals(addCompareLastCarid)) {
                lastCarSource = (SearchViewListData) compareCarSourceList.get(1);
                compareCarSourceList.set(1, data);
                addCompareLastCarid = data.getCarid();
            } else {
                lastCarSource = (SearchViewListData) compareCarSourceList.get(0);
                compareCarSourceList.set(0, data);
                addCompareLastCarid = data.getCarid();
            }
            // The replaced car's rows are unmarked, so only the two cars in the slots still show
            // as selected.
            if (lastCarSource != null && !TextUtils.isEmpty(lastCarSource.getCarid())) {
                ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
                if (mPackingList != null) {
                    for (SeeCarListDataSet set : mPackingList) {
                        if (set != null && set.getSearchViewListData() != null && lastCarSource.getCarid().equals(set.getSearchViewListData().getCarid())) {
                            set.getSearchViewListData().setCarSourceCompareSelect(false);
                        }
                    }
                    mAdapter.setmPackingList(mPackingList);
                }
            }
        }
        commitCompareClickable();
    }

    /**
     * Empties the first slot holding this carid, unmarks its rows and refreshes the compare
     * button; an unknown carid only refreshes the button.
     */
    public void deleteCompareCar(String singleCar) {
        if (TextUtils.isEmpty(singleCar)) {
            return;
        }

        for (int i = 0; i < compareCarSourceList.size(); i++) {
            SearchViewListData data = (SearchViewListData) compareCarSourceList.get(i);
            if (data != null && singleCar.equals(data.getCarid())) {

                SearchViewListData lastCarSource = (SearchViewListData) compareCarSourceList.get(i);
                if (lastCarSource != null && !TextUtils.isEmpty(lastCarSource.getCarid())) {
                    ArrayList<SeeCarListDataSet> mPackingList = mAdapter.getSeeCarListDataSets();
                    if (mPackingList != null) {
                        for (SeeCarListDataSet set : mPackingList) {
                            if (set != null && set.getSearchViewListData() != null && lastCarSource.getCarid().equals(set.getSearchViewListData().getCarid())) {
                                set.getSearchViewListData().setCarSourceCompareSelect(false);
                            }
                        }
                        mAdapter.setmPackingList(mPackingList);
                    }
                }
                // Set to null rather than removed, so the list keeps its two slots.
                compareCarSourceList.set(i, null);
                break;
            }
        }
        commitCompareClickable();
    }

    /**
     * Counts filled compare slots, which gives 0, 1 or 2.
     */
    public final int getPkCarNum() {
        int i = 0;
        for (int j = 0; j < compareCarSourceList.size(); j++) {
            SearchViewListData data = (SearchViewListData) compareCarSourceList.get(j);
            if (data != null) {
                i++;
            }
        }
        return i;
    }

    /**
     * Leaves both modes, restores pull-to-refresh, and sets the icons by car count: none hides all
     * three buttons, one shows edit only, and two or more show edit and compare.
     */
    public void resetState() {
        editState(false);
        compareState(false);
        ll_bottom_button_edit.setVisibility(View.GONE);
        ll_bottom_button_edit.setTag(false);
        ll_bottom_button.setVisibility(View.GONE);
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        tv_commit.setVisibility(View.GONE);
        llCompare.setVisibility(View.GONE);
        setState(-1);
        iv_check.setImageResource(R.drawable.icon_see_car_list_un_check);
        if (seeCarListCount() <= 0) {
            editVisible(View.GONE);
            compareVisible(View.GONE);
            cancleVisible(View.GONE);
        } else if (seeCarListCount() == 1) {
            editVisible(View.VISIBLE);
            compareVisible(View.GONE);
        } else {
            editVisible(View.VISIBLE);
            compareVisible(View.VISIBLE);
        }
    }

    /**
     * Adds or removes the swipe-delete touch listener on the list; edit mode calls it with false.
     */
    public void slideDelete(boolean enable) {
        if (enable) {
            ptrListView.getRefreshableView().addOnItemTouchListener(onItemTouchListener);
        } else {
            ptrListView.getRefreshableView().removeOnItemTouchListener(onItemTouchListener);
        }
    }

    /**
     * Builds the chat payload for the car (greeting text with a detail link, car fields, price and
     * origin) and starts chat through the "ease_notify" service when one is registered.
     */
    public final void toChatActivity(SearchViewListData searchViewListData) {
        final String carName = searchViewListData.getCarserie() + " " + searchViewListData.getCarname();
        String carimgUrl = searchViewListData.getCarimg();
        // Rewrites "_18.jpg" in the image URL to "_19.jpg" before it goes into the payload.
        if (carimgUrl != null && carimgUrl.contains("_18.jpg")) {
            carimgUrl = carimgUrl.replace("_18.jpg", "_19.jpg");
        }

        // The detail link uses the encoded city id from hashidCityId in place of the raw one.
        String cityhashid = hashidCityId(searchViewListData.getCityid());

        // The link has the form <imItemUrl>/<encoded city>/che<carid>.html.
        final String carDetailUrl = Global.urlConfig.imItemUrl() + "/" + cityhashid + "/che" + searchViewListData.getCarid() + ".html";//车详页地址
        String textMessage = "您好，我在示例车市看到您发的【" + carName + "】，行驶【" + searchViewListData.getMileage() + "】，售价【" + searchViewListData.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" + carDetailUrl;
        final ArrayMap extraMap = new ArrayMap<>();

        extraMap.put("textmessage", textMessage);
        extraMap.put("userid", searchViewListData.getIm_username());

        extraMap.put("to_skill", "" + searchViewListData.getIm_is_ext());
        extraMap.put("skill_name", "" + searchViewListData.getIm_is_ext_queuename());
        extraMap.put("carid", searchViewListData.getCarid());
        extraMap.put("is_zg_car", searchViewListData.getIs_zg_car());
        extraMap.put("purchase", searchViewListData.getIs_zg_car());
        extraMap.put("carname", carName);
        extraMap.put("yeaermilege", TimeUtils.changeDateToYear(searchViewListData.getCarnotime()) + " | " + searchViewListData.getMileage() + "公里");
        // The price field gets the down-payment price appended when one is present.
        if (TextUtils.isEmpty(searchViewListData.getShoufu_price())) {
            extraMap.put("pricer", searchViewListData.getPrice());
        } else {
            extraMap.put("pricer", searchViewListData.getPrice() + " " + searchViewListData.getShoufu_price());
        }
        extraMap.put("isshowcarpic", "1");
        extraMap.put("carpic", carimgUrl);
        // An empty origin falls back to "SeeCarListFragment", so a chat opened without
        // toOnLineService still sends an origin.
        if (TextUtils.isEmpty(mOrigin)) {
            mOrigin = "SeeCarListFragment";
        }
        extraMap.put("origin", mOrigin);
        // Without a registered service no chat opens; once the chat login succeeds, an event is
        // reported that includes the user's mobile number when logged in.
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            Router.getService(IEaseNotify.class, "ease_notify").startHXFromVehicleDetail(mActivity, extraMap, new LoginListener() {
                @Override
                public void onLoginIMSuccess() {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "im_info_collect#carid=" + searchViewListData.getCarid() + "/type=" + searchViewListData.getIs_zg_car() + "/tel_num=" + (UserUtils.isLogin() ? UserUtils.getUserInfo().getMobile() : ""), "u2_38", true);
                }
            });
        }

    }

    /**
     * Returns "" for a null or empty city id; otherwise the id is parsed as a long and encoded
     * with Hashids.
     */
    public final String hashidCityId(String city_id) {
        String id = "";
        if (!TextUtils.isEmpty(city_id)) {
            Hashids hashIds = new Hashids();
            // Long.parseLong throws NumberFormatException if the city id is not a plain number.
            id = hashIds.encode(Long.parseLong(city_id));
        }
        return id;
    }
}
