/*
 * Loads the user's purchased cars through a presenter, shows them in a list and swaps in loading,
 * empty or no-network status pages. It also shows a tappable service phone line that dials once
 * CALL_PHONE is granted. onCreateView binds the views, then onActivityCreated builds the HTTP
 * helper, presenter and adapter and asks the presenter to load. The presenter answers through
 * showLoading, showPurchaseCars, setEmpty, showContent and showLoadError. The serviceNumber field
 * is shared state: both dial entry points write it before callService reads it, and each lifecycle
 * override wraps its super call with instrumentation hooks.
 */
package com.selvovel.usedcar.mine.mybuycar.UserPurchaseCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.user_purchasecarlist.CustomerPurchaseCarInfo;
import com.solrino.usedcar.ui.adapter.PurchaseCarAdapter;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.base.BaseFragment;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PhoneUtils;
import com.selvovel.modules.dialog.MessageDialog;
import com.selvovel.modules.easypermissions.PermissionRequest;
import com.selvovel.modules.easypermissions.PermissionUtils;
import com.selvovel.support.statuspage.view.StatusPageView;

import java.util.List;

/**
 * 购车界面
 */

@NBSInstrumented
public class UserPurchaseCarFragment extends BaseFragment implements PermissionUtils.PermissionCallbacks,UserPurchaseCarContract.View2  {

    /**
     * Assigned in bindViews during onCreateView and null before that, so initList and
     * setupServiceTel must only run after the view exists.
     */
    PullToRefreshListView purchaseList;
    ViewGroup statusContainer;
    ViewGroup serviceTelLayout;
    TextView serviceTelView;

    /**
     * Set only through setPresenter, which the presenter constructor in initList calls. It stays
     * null until initList has run, hence the null guard on the no-network retry.
     */
    private UserPurchaseCarContract.Presenter presenter;
    private PurchaseCarAdapter adapter;
    private LayoutInflater inflater;
    private HttpRequestHelper httpHelper;
    /**
     * Public and non-final, so every lifecycle hook checks it for null before use.
     */
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    public Object getContentFragment() {
        return asBaseFragment();
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but carries no keys.
     */
    public static UserPurchaseCarFragment newInstance(){
        Bundle args = new Bundle();
        UserPurchaseCarFragment fragment = new UserPurchaseCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitData() {
    }

    /**
     * The layout is inflated and bound between the two hooks. When instrumentation is present, the
     * view returned is whatever injectContentView gives back, not the raw inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_userpurchasecar, container, false);
        bindViews(view);
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        return instrumentation != null ? instrumentation.injectContentView(view) : view;
    }

    private void bindViews(View view){
        purchaseList = (PullToRefreshListView) view.findViewById(R.id.lvMyCarList);
        serviceTelLayout = (ViewGroup) view.findViewById(R.id.rlServiceTel);
        serviceTelView = (TextView) view.findViewById(R.id.tvServiceTel);
        statusContainer = (ViewGroup) view.findViewById(R.id.vgContainer);
    }

    /**
     * Must run after onCreateView because it uses purchaseList and serviceTelView. It must also
     * run before presenter.loadPurchaseCars, since the presenter field is filled only as a side
     * effect of the constructor here.
     */
    public void initList(){
        httpHelper = new HttpRequestHelper(getActivity());
        // the presenter registers itself through setPresenter
        new UserPurchaseCarPresenter(this,httpHelper);
        setupServiceTel();
        // Pull-to-refresh is switched off, so the no-network page's button is the only reload path
        // in this class.
        purchaseList.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter starts without data and receives it later in showPurchaseCars; it also gets
        // this fragment as its third argument.
        adapter = new PurchaseCarAdapter(null,getActivity(),this);
        purchaseList.setAdapter(adapter);
    }
    @Override
    protected void onReleaseData() {
    }

    /**
     * The order matters: initList creates the presenter, the content container and status pages
     * are set up next, and only then does the load at the end use the presenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        initList();
        statusLayout.setContentContainer(statusContainer);
        setupStatusPages();
        presenter.loadPurchaseCars();
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    private void setupStatusPages() {
        setEmptyPage(com.selvovel.commonmodules.R.drawable.empty_order, "您还没有相关订单",
                "您还没有在示例平台买过车，快去车市看看吧", "去车市");
        setNoNetPage(com.selvovel.commonmodules.R.drawable.nonet_nonet,"网络开小差了","别紧张，试试看刷新页面","刷新");
        // The empty-page button sends a "buy" broadcast and then finishes the host activity. The
        // no-network button asks the presenter to load again.
        statusLayout.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onStatusClick(View v, int status) {
                int id = v.getId();
                if (id == com.selvovel.commonmodules.R.id.empty_reload) {
                    hostActivity.sendBroadcast(new Intent("buy"));
                    hostActivity.finish();
                } else if (id == com.selvovel.commonmodules.R.id.nonet_reload) {
                    // The presenter can still be null if the button fires before initList has run.
                    if (presenter == null) {
                        return;
                    }
                    presenter.loadPurchaseCars();
                }
            }
        });
    }

    /**
     * Only tv_go is matched, and it does nothing; the instrumentation enter/exit calls bracket
     * every click.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.tv_go:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * true selects status 12 and false selects 11, the same code showContent sets.
     */
    @Override
    public void setEmpty(boolean isEmpty) {
        if (isEmpty) {
            statusLayout.setStatus(12);
        } else {
            statusLayout.setStatus(11);
        }
    }

    /**
     * Switches to the loading status only when the adapter exists and holds zero items. A reload
     * over rows already on screen therefore leaves them visible, and the flag keeps the content
     * view shown during loading.
     */
    @Override
    public void showLoading() {
        if(adapter!=null&&adapter.getCount()==0){
            statusLayout.setIsShowContentViewInLoadingValue(true);
            statusLayout.setStatus(10);
        }
    }

    @Override
    public void showContent() {
        statusLayout.setStatus(11);
    }

    @Override
    public void showPurchaseCars(CustomerPurchaseCarInfo customerPurchaseCarInfo) {
        adapter.setData(customerPurchaseCarInfo);
    }

    /**
     * Does nothing when statusLayout is null.
     */
    @Override
    public void showLoadError() {
        if(statusLayout!=null){
            statusLayout.setStatus(14);
        }
    }

    /**
     * Called from the presenter's constructor inside initList, not by this class directly.
     */
    @Override
    public void setPresenter(UserPurchaseCarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置服务电话样式
     */
    private void setupServiceTel() {
        // The span set below starts at index 15, the first character after the colon. For this
        // 23-character text it covers indices 15 to 22, the eight digits.
        SpannableString spannableString = new SpannableString("如有任何问题,请拨打咨询电话:12345678");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the linked part in a color resource and underlined, on top of the default
                // link styling from super.
                ds.setColor(getResources().getColor(R.color.color_838383));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                //拨打电话
                serviceNumber = "12345678";
                callService();
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // INCLUSIVE_EXCLUSIVE with an end equal to length() makes the span run to the end of the
        // text.
        spannableString.setSpan(clickableSpan, 15, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a colored background from flashing behind the number when
        // it is tapped.
        serviceTelView.setHighlightColor(Color.TRANSPARENT);
        serviceTelView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        serviceTelView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Dials a different number than the span does. The call event is reported only for logged-in
     * users, because getUserInfo is read, and it is reported even when only a permission request
     * was made.
     */
    public void callDefaultService(){
        serviceNumber = "01012345678";
        callService();
        if (LoginUtils.isLoggedIn()) {
            EventUtils.report(LoginUtils.getUserInfo().getMobile(),EventUtils.callPhoneEvent);
        }
    }

    /**
     * The annotation, the requestPermissions call and onPermissionsDenied all use request code 2.
     */
    @PermissionRequest(2)
    public void callService() {

        // With CALL_PHONE held, the call starts at once. Otherwise permission is requested with an
        // empty rationale and no call is placed in this invocation.
        if (PermissionUtils.hasPermissions(getContext(), "android.permission.CALL_PHONE")) {
            PhoneUtils.call(getActivity(),serviceNumber);
        }else
            PermissionUtils.requestPermissions(this, "", 2, "android.permission.CALL_PHONE");
    }

    /**
     * 电话号码
     */
    public String serviceNumber = "";


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * The dialog appears only for request code 2 when at least one permission is permanently
     * denied; an ordinary denial shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if(requestCode == 2&&PermissionUtils.somePermissionPermanentlyDenied(getActivity(), perms)){
            new MessageDialog(getContext(), null).setMessage("拨打电话").show();
        }
    }

    /**
     * Hands the result to PermissionUtils with this fragment as the PermissionCallbacks target, so
     * it can reach onPermissionsGranted and onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    public BaseFragment asBaseFragment() {
        return this;
    }

    /**
     * Like the other lifecycle overrides, this runs the before hook, then super, then the after
     * hook.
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
     * Unlike the other lifecycle overrides, the hook runs only after super.onDestroy.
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
