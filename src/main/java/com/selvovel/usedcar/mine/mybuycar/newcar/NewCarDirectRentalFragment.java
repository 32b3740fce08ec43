/*
 * Shows the user's direct-rental orders in a RecyclerView and opens an order's info page in
 * WebViewActivity when a row is tapped. Initial rows come from a serialized "info" argument. Once
 * the user is logged in, the presenter loads fresh data and calls showRentals, showLoading,
 * showLoadError or showToast. The status pages offer a service call on the empty page, which needs
 * CALL_PHONE, and a reload on the no-network page. onCreateView binds the views, then
 * onActivityCreated runs initList to create the presenter and adapter before any load.
 */
package com.selvovel.usedcar.mine.mybuycar.newcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.user_purchasecarlist.CustomerDirectRental;
import com.solrino.usedcar.bean.resp.user_purchasecarlist.CustomerDirectRentalInfo;
import com.solrino.usedcar.ui.fragment.webview.WebViewActivity;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.List;

/**
 * 新车直租
 */

@NBSInstrumented
public class NewCarDirectRentalFragment extends BaseFragment implements PermissionUtils.PermissionCallbacks,NewCarRentalContract.View2 {

    /**
     * Bound in bindViews during onCreateView; initList and the show callbacks depend on it being
     * set.
     */
    PullToRefreshRecyclerView rentalList;
    ViewGroup statusContainer;
    LinearLayout llEmpty;

    private LayoutInflater inflater;
    private RentalListAdapter adapter;
    private NewCarRentalContract.Presenter presenter;
    /**
     * Comes from the arguments or is a fresh empty instance. showRentals passes new lists straight
     * to the adapter and never replaces this field.
     */
    private CustomerDirectRentalInfo rentalInfo;
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public Object getContentFragment() {
        return asBaseFragment();
    }

    /**
     * Sets no arguments, so getArguments() is null and initList starts from an empty
     * CustomerDirectRentalInfo.
     */
    public static NewCarDirectRentalFragment newInstance(){
        return new NewCarDirectRentalFragment();
    }

    @Override
    protected void onInitData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_directrental, container, false);
        bindViews(view);
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        return instrumentation != null ? instrumentation.injectContentView(view) : view;
    }

    @Override
    protected void onReleaseData() {

    }

    /**
     * Data is loaded only for logged-in users. Otherwise the adapter keeps what initList gave it,
     * with the status set to 12 when that list is empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        // initList must come first because the presenter field is filled only as a side effect of
        // the constructor there.
        initList();
        statusLayout.setContentContainer(statusContainer);
        setupStatusPages();
        if(LoginUtils.isLoggedIn()){
            presenter.loadRentals();
        }
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    private void bindViews(View view){
        rentalList = (PullToRefreshRecyclerView) view.findViewById(R.id.newcar_directrental);
        statusContainer = (ViewGroup) view.findViewById(R.id.vgContainer);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setupStatusPages() {
        setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_car, "您最近还没有通过示例平台购买车辆", "", "电话客服");
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet,"网络开小差了","别紧张，试试看刷新页面","刷新");
        statusLayout.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View v, int status) {
                int id = v.getId();
                // Dials and then reports the call event for logged-in users. The event is sent
                // even when callService only requested permission.
                if (id == com.selvovel.commonmodules.R.id.empty_reload) {
                    callService();
                    if (LoginUtils.isLoggedIn()) {
                        EventUtils.report(LoginUtils.getUserInfo().getMobile(),EventUtils.callPhoneEvent);
                    }
                } else if (id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    if (presenter == null) {
                        return;
                    }
                    presenter.loadRentals();
                }
            }
        });
    }

    /**
     * The presenter constructor passes itself back through setPresenter, so the presenter field is
     * set once this line returns.
     */
    public void initList(){
        // the presenter registers itself through setPresenter
        new RentalPresenter(this,new HttpRequestHelper(hostActivity));
        if(getArguments()!=null){
            // A missing "info" key leaves rentalInfo null, and the check below replaces it.
            rentalInfo = (CustomerDirectRentalInfo) getArguments().getSerializable("info");
        }
        if(rentalInfo==null){
            rentalInfo = new CustomerDirectRentalInfo();
        }
        // A null or empty list sets status 12 immediately; in onActivityCreated this happens
        // before setContentContainer is called.
        if(rentalInfo.getList()==null||rentalInfo.getList().size()==0){
            statusLayout.setStatus(12);
        }
        // The adapter may receive a null list here when the info object carried none.
        adapter = new RentalListAdapter(rentalInfo.getList(),hostActivity);
        WrappedLinearLayoutManager layoutMgr = new WrappedLinearLayoutManager(hostActivity);
        // The layout manager is attached first and its orientation is set after it is in place.
        rentalList.getRefreshableView().setLayoutManager(layoutMgr);
        layoutMgr.setLayoutOrientation(LinearLayoutManager.VERTICAL);
        rentalList.getRefreshableView().setAdapter(adapter);
        // Pull-to-refresh is disabled, so reloads come only from the no-network page.
        rentalList.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // getItemAt can yield null, and openOrderInfo then returns without doing anything.
                openOrderInfo(adapter.getItemAt(position));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * A null or empty list sets status 12 and returns, leaving the adapter's earlier rows
     * untouched; a null adapter also returns early. With three items, for example, the rows are
     * replaced, j() runs and the status becomes 11.
     */
    @Override
    public void showRentals(CustomerDirectRentalInfo customerDirectRentalInfo) {
        if(customerDirectRentalInfo.getList()==null||customerDirectRentalInfo.getList().size()==0){
            statusLayout.setStatus(12);
            return;
        }
        if(adapter==null){
            return;
        }
        adapter.setData(customerDirectRentalInfo.getList());
        rentalList.j();
        statusLayout.setStatus(11);
    }

    /**
     * Shows the loading status only while the adapter holds no data, so a reload over visible rows
     * keeps them.
     */
    @Override
    public void showLoading() {
        if(adapter!=null&&adapter.getDataCount()==0){
            statusLayout.setIsShowContentViewInLoadingValue(true);
            statusLayout.setStatus(10);
        }
    }

    @Override
    public void showContent() {
        statusLayout.setStatus(11);
    }

    /**
     * Turns pull mode off, sets status 14 and calls j(), the same call showRentals makes after new
     * data.
     */
    @Override
    public void showLoadError() {
        rentalList.setMode(PullToRefreshBase.Mode.DISABLED);
        statusLayout.setStatus(14);
        rentalList.j();

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(NewCarRentalContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 打开订单详情
     */
    private void openOrderInfo(CustomerDirectRental customerDirectRental){
        // Nothing opens for a null item, or when the URL is null or empty, since TextUtils.isEmpty
        // is true for both.
        if(customerDirectRental==null){
            return;
        }
        if(!TextUtils.isEmpty(customerDirectRental.getOrder_info_url())){
            Intent intent = new Intent(hostActivity, WebViewActivity.class);
            // The order's URL is passed under the "webview_goto_url" extra.
            intent.putExtra("webview_goto_url", customerDirectRental.getOrder_info_url());
            startActivity(intent);
        }
    }

    /**
     * The number is fixed inside this method, and request code 2 matches both the annotation and
     * onPermissionsDenied.
     */
    @PermissionRequest(2)
    public void callService() {

        if (PermissionUtils.hasPermissions(getContext(), "android.permission.CALL_PHONE")) {
            PhoneUtils.call(getActivity(),"01012345678");
        }else
            PermissionUtils.requestPermissions(this, "", 2, "android.permission.CALL_PHONE");
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The dialog appears only for request code 2 with a permanently denied permission; an
        // ordinary denial is silent.
        if(requestCode == 2&&PermissionUtils.somePermissionPermanentlyDenied(getActivity(), perms)){
            new MessageDialog(getContext(), null).setMessage("拨打电话").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards to PermissionUtils with this fragment as the callbacks target for
        // onPermissionsGranted and onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    public BaseFragment asBaseFragment() {
        return this;
    }

    /**
     * Each lifecycle override here brackets its super call with the instrumentation's before and
     * after hooks.
     */
    @Override
    public void onAttach(Activity activity) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    /**
     * The destroy hook runs only after super.onDestroy, unlike the before/after pairs elsewhere.
     */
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

    /**
     * Runs the before hook, then super.onViewCreated, then the after hook, matching the other
     * lifecycle overrides.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }
    
}
