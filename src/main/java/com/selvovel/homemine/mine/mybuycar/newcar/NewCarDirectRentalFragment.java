/*
 * Screen that lists the user's orders in a list that cannot be pulled to refresh. It also shows an
 * empty page that offers a phone call and a no-network page that offers a reload. onCreateView
 * finds the views, and onActivityCreated then builds the presenter and adapter from the "info"
 * argument and sets up the status pages. After that it asks the presenter for fresh data, but only
 * for a logged-in user. The presenter reports back through the Contract.View callbacks, which
 * switch the inherited mStatusLayout between LOADING, CONTENT, EMPTY and NO_NETWORK and replace
 * the adapter's list. The phone button goes through EasyPermissions using request code 2.
 */
package com.selvovel.homemine.mine.mybuycar.newcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneNumberUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRental;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRentalInfo;
import com.selvovel.modules.easypermissions.AfterPermissionGranted;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.modules.view.EnterPermissionDeniedDialog;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.List;

public class NewCarDirectRentalFragment extends BaseFragment implements NewCarDirectRentalContract.View, EasyPermissions.PermissionCallbacks {

    public ViewGroup vgContainer;
    public PullToRefreshRecyclerView newcar_directrental_lists;
    public NewCarDirectRentalContract.Presenter presenter;
    public NewCarDirectRentalAdapter mAdapter;
    /**
     * Starts as the Serializable "info" argument, or as a new empty instance when that argument is
     * absent, so later calls to getList() never hit a null holder.
     */
    public CustomerDirectRentalInfo directRentalInfo;

    public static NewCarDirectRentalFragment newInstance() {
        return new NewCarDirectRentalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mybuycar_newcar_directrental, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // Runs after initUI has set up the list inside vgContainer, so the status layout shows
        // that container as its content view.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        initDefaultView();
        // Must come after initUI, because initUI creates the presenter that loadData uses.
        loadData();
    }

    public final void findView(View view) {
        newcar_directrental_lists = view.findViewById(R.id.newcar_mywrappedcar_lists);
        vgContainer = view.findViewById(R.id.fl_container);
    }

    public final void initDefaultView() {
        setEmptyView(R.drawable.img_no_record, "您最近还没有通过优信购买车辆", "", "电话咨询");
        setNonetView(R.drawable.img_onnet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int viewType) {
                int id = v.getId();
                // The reload listener serves both status pages, so the id of the pressed button
                // decides the action: the empty page's button dials, the no-network page's button
                // re-requests.
                if (id == R.id.empty_reload) {
                    //空数据时，请求电话的权限
                    //调用系统的拨打电话
                    requestPhoneCallPermission();
                    if (UserUtils.isLogin()) {
                        // The device info is uploaded on every press by a logged-in user, whether
                        // or not the call permission is granted.
                        FingerprintUtils.uploadDeviceInfo(UserUtils.getUserInfo().getMobile(), FingerprintUtils.src_30000);
                    }
                } else if (id == R.id.nonet_reload) {
                    if (presenter == null) return;
                    presenter.requestMyNewCarList();
                }
            }
        });
    }


    public void initUI() {
        // The presenter's constructor also calls setPresenter(this), which assigns this same
        // object a second time.
        presenter = new NewCarDirectRentalPresenter(this);
        if (getArguments() != null) {
            directRentalInfo = (CustomerDirectRentalInfo) getArguments().getSerializable("info");
        }

        if (directRentalInfo == null) {
            directRentalInfo = new CustomerDirectRentalInfo();
        }

        // An absent or empty initial list shows the empty page at once, before any request is
        // made.
        if (directRentalInfo.getList() == null || directRentalInfo.getList().size() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
        // The adapter keeps the argument's list instance, which may be null; getItemCount then
        // reports 0.
        mAdapter = new NewCarDirectRentalAdapter(directRentalInfo.getList(), mActivity);

        LinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(mActivity);
        newcar_directrental_lists.getRefreshableView().setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newcar_directrental_lists.getRefreshableView().setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the onRefreshComplete calls below only reset the
        // widget's state.
        newcar_directrental_lists.setMode(PullToRefreshBase.Mode.DISABLED);

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the adapter's layout position at tap time; an out-of-range or
                // null row reaches skip2DetailActivity as null and is ignored there.
                CustomerDirectRental rental = mAdapter.getListData(position);
                skip2DetailActivity(rental);
            }
        });
    }


    private void loadData() {
        if (UserUtils.isLogin()) {
            // When no user is logged in, no request is sent and the screen stays as initUI left
            // it.
            presenter.requestMyNewCarList();
        }
    }


    @Override
    public void requestMyCarListSuccess(CustomerDirectRentalInfo directRentalInfo) {
        // An empty server list shows the empty page but leaves the adapter holding its previous
        // rows.
        if (directRentalInfo.getList() == null || directRentalInfo.getList().size() == 0) {
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
            return;
        }
        if (mAdapter == null) return;
        mAdapter.setList(directRentalInfo.getList());
        newcar_directrental_lists.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void requestLoadingShow() {
        if (mAdapter == null) return;
        // The loading page appears only while the list has no rows, so rows already shown stay
        // visible during a reload.
        if (mAdapter.getItemCount() == 0) {
            mStatusLayout.setIsShowContentViewInLoadingValue(true);
            mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        }
    }

    @Override
    public void requestLoadingFinsh() {
        // The presenter calls this before requestMyCarListSuccess, so the page briefly becomes
        // CONTENT and may then switch to EMPTY.
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
    }

    @Override
    public void requestCarListFail() {
        // Disables pulling again, although initUI already set this mode.
        newcar_directrental_lists.setMode(PullToRefreshBase.Mode.DISABLED);
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        newcar_directrental_lists.onRefreshComplete();
    }

    @Override
    public void showToastTv(String msg) {
        XinToast.showMessage(msg);
    }

    @Override
    public void setPresenter(NewCarDirectRentalContract.Presenter presenter) {
        this.presenter = presenter;

    }

    /**
     * 视图打开
     */
    @Override
    public void ssBrowsePage() {
    }

    /**
     * 视图关闭
     */
    @Override
    public void ssBrowseQuit() {
    }

    /**
     * 去订单详情页面
     */
    public final void skip2DetailActivity(CustomerDirectRental mDirectRentalInfo) {
        if (mDirectRentalInfo == null) return;

        if (!TextUtils.isEmpty(mDirectRentalInfo.getOrder_info_url())) {
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", mDirectRentalInfo.getOrder_info_url());
            // Opens the route's web view with the order's URL passed as the "webview_goto_url"
            // extra.
            XRouterUtil xRouterUtil = XRouterUtil.factory(mActivity, XRouterConstant.getUri("webView", "/webView"), intent);
            xRouterUtil.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_right_close);
            xRouterUtil.start();
        }
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * The annotation makes EasyPermissions call this method again once request code 2 is granted,
     * so the call is placed right after the user allows it.
     */
    @AfterPermissionGranted(2)
    public void requestPhoneCallPermission() {
        String[] perms = new String[]{"android.permission.CALL_PHONE"};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            PhoneNumberUtils.callPhone(getActivity(), "01000000000");
        } else {
            // Uses request code 2 so that the annotation above and onPermissionsDenied both
            // recognise this request.
            EasyPermissions.requestPermissions(this, "", 2, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 2) {
            // An ordinary denial does nothing; only a permanent denial shows the dialog, because
            // the system will no longer prompt.
            if (EasyPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
                new EnterPermissionDeniedDialog(getContext(), null).setPermissionText("拨打电话").show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted,
        // onPermissionsDenied or the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
