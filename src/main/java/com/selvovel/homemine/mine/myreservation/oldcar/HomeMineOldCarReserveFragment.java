/*
 * Shows the logged-in user's used-car reservations as a list that is reloaded from page 1 every
 * time the fragment resumes. A presenter delivers pages into onDataLoaded or onLoadFailed, and
 * these drive the shared status layout between loading, content, empty and no-network pages.
 * Tapping a row opens its reservation detail, and each row offers three actions: calling the
 * seller behind a CALL_PHONE permission check, opening the adviser page, and rating. Rating runs
 * through a ReservationDetailPresenter used only for star options. requestComment stores the row
 * position in selectedPosition before loading them, and the star dialog reads that same position
 * again to mark the row as rated.
 */
package com.selvovel.homemine.mine.myreservation.oldcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.commonbusiness.reservation.ReservationDetailContract;
import com.solrino.commonbusiness.reservation.ReservationDetailLauncher;
import com.solrino.commonbusiness.reservation.ReservationDetailPresenter;
import com.solrino.commonbusiness.reservation.bean.CancelReasonBean;
import com.solrino.commonbusiness.reservation.bean.DateTimesBean;
import com.solrino.commonbusiness.reservation.bean.TaskDetailBean;
import com.solrino.commonbusiness.reservation.bean.TaskStarBean;
import com.solrino.commonbusiness.reservation.dialog.StarDialog;
import com.solrino.usedcar.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.LoginChecker;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallHelper;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.homemine.mine.myreservation.bean.OldCarResveBean;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.router.RouteBuilder;
import com.selvovel.router.RouteNavigator;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.support.statuspage.view.StatusPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约 - old车预约列表 Fragment
 * Fragment - > OldCarReserveContract.OldCarReserveView
 */
public class HomeMineOldCarReserveFragment extends BaseFragment implements OldCarReserveContract.OldCarReserveView, EasyPermissions.PermissionCallbacks {

    private PullToRefreshRecyclerView refreshView;
    private ViewGroup container;
    private OldCarReserveAdapter adapter;
    private OldCarReserveContract.OldCarReservePresenter presenter;
    /**
     * Backing list handed to the adapter when it is created. It starts empty, so the adapter has
     * no rows until the first load.
     */
    private List<OldCarResveBean> reserveList;
    /**
     * Detail presenter reused only to fetch star options and open the rating dialog. Its view
     * reacts only to showStarDialog and showCommentError.
     */
    private ReservationDetailPresenter commentHelper;

    private String sellerPhone = null;       // 拨打电话号码缓存
    private int pageNum = 1;                  // 分页
    /**
     * Row whose rating is in progress. It is -1 until requestComment first runs, and it is read
     * both when the dialog opens and when the dialog is confirmed.
     */
    private int selectedPosition = -1;        // 记录点击的item

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.k6, container, false);
        refreshView = rootView.findViewById(R.id.alj);
        this.container = rootView.findViewById(R.id.bse);
        // The instance is not kept here. The presenter field is filled only by bindPresenter,
        // through setPresenter, and onResume needs it to be set before calling loadPage.
        new OldCarReservePresenterImpl(this);
        initCommentHelper();
        setupRecyclerView();
        return rootView;
    }

    private void initCommentHelper() {
        commentHelper = new ReservationDetailPresenter(new ReservationDetailContract.View2() {

            @Override
            public void setPresenter(Object presenter) {
                attachPresenter((ReservationDetailContract.Presenter) presenter);
            }

            public void attachPresenter(ReservationDetailContract.Presenter presenter) {
            }

            @Override
            public void showTaskDetail(TaskDetailBean taskDetailBean) {

            }

            @Override
            public void showStarDialog(ArrayList<TaskStarBean> tasks) {
                // Looks up the row recorded by requestComment. If the adapter is missing or
                // getItem returns null, no dialog is shown.
                OldCarResveBean item = null;
                if (adapter != null) {
                    item = adapter.getItem(selectedPosition);
                }
                if (item != null) {
                    StarDialog starDialog = new StarDialog(getContext());
                    // The dialog gets the star options together with that row's reservation id and
                    // adviser id.
                    starDialog.setData(tasks, item.reservation_id, item.masterid);
                    starDialog.setOnConfirmListener(new StarDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // On confirm, the same row is flagged as rated and its comment button
                            // is hidden, following the bean's flag meanings. Only that row is then
                            // redrawn, not the whole list.
                            adapter.getItem(selectedPosition).is_comment = 1;
                            adapter.getItem(selectedPosition).is_show_comment = 0;
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    });
                    starDialog.show();
                }
            }

            @Override
            public void showCancelReasonDialog(CancelReasonBean cancelReasonBean) {

            }

            @Override
            public void showReservationError(String message) {

            }

            @Override
            public void showNetworkError(String message) {

            }

            @Override
            public void showCancelError(String message) {

            }

            @Override
            public void showDateTimesDialog(DateTimesBean dateTimesBean) {

            }

            @Override
            public void showLoadingResult(boolean status) {

            }

            @Override
            public void showCommentError(String message) {
                // Every comment error shows the same generic network toast, whatever message it
                // carries.
                ToastUtils.show("网络开小差了");
            }
        });
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only attaches the container to the status layout. Loading is left to onResume, so it
        // repeats on each return to this screen.
        mStatusLayout.addArbitraryViewToStatusView(container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get no request, and the status page is left unchanged.
        if(!LoginChecker.isLoggedIn()){
            return;
        }
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        // onResume always requests page 1, which replaces the rows, so each return shows the list
        // afresh.
        presenter.loadPage(1);//拉取旧车预约列表数据
    }

    public void setupRecyclerView() {
        if (reserveList == null) {
            reserveList = new ArrayList<>();
        }
        adapter = new OldCarReserveAdapter(reserveList, getContext());
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(getContext());
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshView.getRefreshableView().setAdapter(adapter);
        // Only pull-down is enabled, so refreshes go through page 1. pageNum is reset to 1 there
        // and is not advanced anywhere in this class.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNum = 1;//重置页码
                presenter.loadPage(pageNum);//重新拉取数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadPage(pageNum);
            }
        });
        // 设置item监听
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //吊起 预约详情页。
                openReservationDetail(adapter.getItem(position));
            }
        });
        //设置item内按钮监听
        adapter.setActionListener(new OldCarReserveAdapter.OldCarActionListener() {
            @Override
            public void onCallClick(int position) {
                callSeller(position);
            }

            @Override
            public void onCommentClick(int position) {
                requestComment(position);
            }

            @Override
            public void onAdviserClick(int position) {
                openAdviserPage(position);
            }
        });
    }

    /**
     * 打开 顾问主页。
     * @param position 位置。
     */
    private void openAdviserPage(int position) {
        OldCarResveBean item = null;
        if (adapter != null) {
            item = adapter.getItem(position);
        }
        // Navigates only when the row exists and has a non-empty adviser id, which is passed on as
        // masterid.
        if (item != null && !TextUtils.isEmpty(item.masterid)) {
            RouteNavigator.from(getContext(), RouteBuilder.build("adviserHomePage", "/adviserHomePage"))
                    .withString("masterid", item.masterid).navigate();
        }
    }

    private void requestComment(int position) {
        // The position has to be stored before loadStarOptions, because showStarDialog looks the
        // row up through selectedPosition rather than receiving it as an argument.
        this.selectedPosition = position;
        commentHelper.loadStarOptions();
    }

    private void callSeller(int position) {
        OldCarResveBean item = null;
        if (adapter != null) {
            item = adapter.getItem(position);
        }
        sellerPhone = item.seller_mobile;
        if (item != null && !TextUtils.isEmpty(item.seller_mobile)) {
            // If CALL_PHONE is already granted, the seller is dialed at once. Otherwise the
            // permission is requested with code 100, and the call is not placed from this method.
            String[] params = {"android.permission.CALL_PHONE"};
            if (EasyPermissions.hasPermissions(getContext(), params)) {
                PhoneCallHelper.call(getContext(), item.seller_mobile);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.no_write_call_permission), 100, params);
            }
        }
    }

    /**
     * 吊起旧车预约详情页
     *
     * @param item 数据
     */
    private void openReservationDetail(OldCarResveBean item) {
        // A row without a reservation id has nothing to open, so the tap is ignored.
        if (item == null || TextUtils.isEmpty(item.reservation_id)) {
            return;
        }
        ReservationDetailLauncher.launch(getContext(), item.reservation_id);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The explanation dialog appears only when CALL_PHONE was denied permanently. An ordinary
        // denial is silent, so the next call tap asks again.
        if (perms.contains("android.permission.CALL_PHONE")) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new MessageDialog(getContext(), null).setMessage(getString(R.string.no_write_call_permission)).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which passes it on to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void bindPresenter(OldCarReserveContract.OldCarReservePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        //如果是第一页，并且adapter没有数据、未加载内容时，显示加载动画
        if (pageNum == 1 && adapter!=null  && adapter.getItemCount() == 0) {
            // Because pageNum stays 1 in this class, the full-page loader depends only on the
            // adapter being empty, as it is on the first resume.
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void showContent() {
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onDataLoaded(int page, List<OldCarResveBean> data) {
        // A null result is treated as an empty list. A null page 1 therefore shows the empty page,
        // and a null later page adds nothing.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Empty first page: show the empty page and disable pulling. Rows already in the adapter
        // are left untouched because this returns before setItems.
        if (page == 1 && (data == null || data.size() == 0)) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            showEmptyState();
            return;
        }
        // Restores pull-down, since an earlier empty result or failure set it to DISABLED.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Page 1 (a resume or a pull-down) replaces the rows; later pages append.
        if (page == 1) {
            adapter.setItems(data);
        } else {
            adapter.appendItems(data);
        }
        // Finishes the pull indicator only after the rows have been handed to the adapter.
        refreshView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void onLoadFailed() {
        // Pulling is disabled on any failure and stays off here even when online. It comes back
        // with the next successful load, such as the one onResume starts.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.onRefreshComplete();
        if (!NetworkUtils.isConnected(getContext())) {
            showNetworkError();

        } else {
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as an Object and is cast to the used-car contract type before
        // being stored.
        bindPresenter((OldCarReserveContract.OldCarReservePresenter) presenter);
    }

    @Override
    public void showToast(String msg) {
        // Stops any running pull indicator first, so a message from the presenter does not leave
        // it spinning.
        refreshView.onRefreshComplete();
        ToastUtils.show(msg);
    }

    /**
     * 显示无网络错误页面
     */
    private void showNetworkError() {
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        setNonetView(R.drawable.aya, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View reloadView, int position) {
                int id = reloadView.getId();
                if (id == R.id.empty_reload) {
                    return;
                }
                if (id == R.id.nonet_reload) {
                    // The retry checks connectivity through the application context. While the
                    // device is still offline or the user is logged out, the tap does nothing and
                    // the no-network page stays.
                    boolean isConn = NetworkUtils.isConnected(AppContextHolder.getInstance().getApplicationContext());
                    if (!isConn || !LoginChecker.isLoggedIn()) {
                        return;
                    }
                    mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
                    if (presenter != null) {
                        presenter.loadPage(1);
                    }
                }
            }
        });
    }

    /**
     * 显示空页面
     */
    private void showEmptyState() {
        setEmptyView(R.drawable.xx, "您还没有预约纪录", "", "");
        mStatusLayout.setOnReloadListener(new StatusPageLayout.OnReloadListener() {
            @Override
            public void onReload(View reloadView, int position) {
                reloadView.getId();
            }
        });
    }

    @Override
    public BaseFragment getThis() {
        return asBaseFragment();
    }

    public BaseFragment asBaseFragment() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }
}
