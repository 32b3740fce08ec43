/*
 * Shows the user's saved car-listing subscriptions in a pull-to-refresh list and hands adding,
 * editing and deleting to a presenter that answers through the view methods here. onCreate builds
 * the views, creates the presenter and asks for the full list. The answers come back through
 * showLoading, showSubscriptions, showContent or showError, which switch the inherited status
 * layout between its loading, content, empty and no-network pages. Adding or editing opens the
 * advanced filter screen with request code 1000, and item rows open a detail screen with 1001;
 * onActivityResult reloads the list for either. Lifecycle callbacks are bracketed by before and
 * after calls on the instrumentation object.
 */
package com.selvovel.u2market.subscription;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.selvovel.agent.ContentFrameLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.mine.data.SubscriptionListSaver;
import com.selvovel.commonmodules.utils.RouteStats;
import com.selvovel.commonmodules.utils.StatsUtils;
import com.selvovel.commonmodules.utils.PushMessageUtils;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.router.RouterRequestBuilder;
import com.selvovel.router.RouterUtils;
import com.selvovel.modules.bean.MySubscriptionBean;
import com.selvovel.support.coreutils.system.AppHolder;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.u2market.view.SubscribeSuccessDialog;

/**
 * 我的订阅界面
 */

public class MySubscriptionActvity extends BaseActivity implements SubscriptionContract.SubscriptionView {


    private TopBarLayout topBar;
    private SBListView listView;


    private TextView emptyTitleView;
    private TextView emptyDescView;
    private Button addButton;
    private LinearLayout addLayout;
    private LinearLayout footerView;
    private SubscriptionAdapter adapter;
    private SubscriptionContract.SubscriptionPresenter presenter;
    private FrameLayout statusContainer;
    /**
     * Public and set at construction; every lifecycle override still checks it for null, and
     * onCreate hands it to the root content view when that view is a ContentFrameLayout.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public BaseActivity getThis() {
        return getActivity();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The contract passes an untyped presenter, so anything but a
        // SubscriptionContract.SubscriptionPresenter fails here with ClassCastException.
        bindPresenter((SubscriptionContract.SubscriptionPresenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hooks bracket the superclass call, so the before hook runs ahead of any base-class
        // setup.
        if (instrumentation != null) instrumentation.onCreateBefore(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        findViews();
        // Must follow findViews, since statusContainer is null until then; it places that
        // container under the inherited status layout.
        mStatusLayout.addArbitraryViewToStatusView(statusContainer);
        adapter = new SubscriptionAdapter(getActivity());
        listView.setAdapter(adapter);
        // Only pull-down refresh is enabled, and left swiping on the inner list is turned off.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setLeftSwiping(false);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeDismissListView> refreshView) {
                // Resets the list view before reloading; an empty id asks the presenter for the
                // whole list.
                listView.restore();
                presenter.requestSubscriptions("");
            }
        });
        // The presenter field is assigned only through setPresenter and bindPresenter, so it must
        // be set by the time this constructor returns, or the request below fails with
        // NullPointerException.
        new SubscriptionPresenter(this);
        // initUI must run after findViews because it adds the hidden footer to listView.
        initUI();
        initStatusViews();
        setListeners();
        presenter.requestSubscriptions("");
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ContentFrameLayout) ((ContentFrameLayout) contentView).instrumentation = instrumentation;
        if (instrumentation != null) instrumentation.onCreateAfter();
    }

    private void initStatusViews() {
        setNonetView(2131232015, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
        setEmptyView(2131231659, "您可以通过添加各类标签订阅车源", "添加订阅后，有符合条件的车会立即提醒", "添加订阅");
        // One listener serves both status pages and tells them apart by the clicked view's id; the
        // click type is not consulted. The empty page's button starts the same add flow as the add
        // bar, with a different RouteStats event name.
        mStatusLayout.setOnReloadListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onReload(View view, int click_type) {
                int status_id = view.getId();
                if (status_id == R.id.empty_reload) {
                    StatsUtils.sendEvent("c", "add_my_subscribe", getPid());
                    RouteStats.onEvent(getActivity(), "Me_add_book1");
                    Intent advance = new Intent();
                    advance.putExtra("origin", "subscript_enter_advance");
                    RouterRequestBuilder.create(getActivity(), RouterUtils.buildUri("advancedfilter", "/advancedfilter"))
                            .putExtra("origin", "subscript_enter_advance")
                            .startForResult(1000);
                } else if (status_id == R.id.nonet_reload) {
                    presenter.requestSubscriptions("");
                }
            }
        });
    }

    private void findViews() {
        topBar = (TopBarLayout) findViewById(R.id.axz);
        listView = (SBListView) findViewById(R.id.avs);
        emptyTitleView = (TextView) findViewById(R.id.b0k);
        emptyDescView = (TextView) findViewById(R.id.b0j);
        addButton = (Button) findViewById(R.id.ev);
        addLayout = (LinearLayout) findViewById(R.id.az);
        statusContainer = (FrameLayout) findViewById(R.id.bpz);
    }

    private void setListeners() {
        // The activity is the listener, and onClick handles only the add bar's id.
        addLayout.setOnClickListener(this);
    }


    private void showEmptyStatus() {
        mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
    }


    @Override
    public void initUI() {
        // When the intent carries isFromPush=true, the main screen is started before this one
        // finishes; otherwise the button only finishes, matching onBackPressed.
        topBar.getCommonSimpleTopBar().setTitleText("我的订阅").setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("isFromPush", false)) {
                    new DefaultUriRequest(AppHolder.getApp().getApplicationContext(), RouterUtils.buildUri("main", "/main")).overridePendingTransition(R.anim.o, 0).start();
                }
                getActivity().finish();
            }
        });
        addFooterView2();
    }


    public void addFooterView2() {
        // Added as a non-selectable item with no data; it stays hidden until showSubscriptions
        // receives at least one subscription.
        footerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.jl, null, false);
        listView.getRefreshableView().addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        if (instrumentation != null) instrumentation.onResumeBefore();
        super.onResume();
        if (instrumentation != null) instrumentation.onResumeAfter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.az) {
            StatsUtils.sendEvent("c", "add_my_subscribe", getPid());
            RouteStats.onEvent(getActivity(), "Me_add_book2");
            Intent advance = new Intent();
            advance.putExtra("origin", "subscript_enter_advance");
            RouterRequestBuilder.create(getActivity(), RouterUtils.buildUri("advancedfilter", "/advancedfilter"))
                    .putExtra("origin", "subscript_enter_advance")
                    .startForResult(1000);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1000 comes back from adding or editing on the advanced filter screen; 1001 comes from an
        // item's detail screen, which returns the subid to reload.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // On success the full list is reloaded at once, and the confirmation shown next
                // depends on whether notifications are enabled.
                presenter.requestSubscriptions("");
                boolean isNiti = PushMessageUtils.isNotificationEnabled();
                if (isNiti) {
                    // With notifications enabled a plain dialog is shown and dismissed 1000 ms
                    // later by a handler on the current thread; the isFinishing check keeps it off
                    // an activity that is closing.
                    final Dialog dialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.p6, null);
                    dialog.setContentView(rootView);
                    if (!isFinishing()) dialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        }
                    }, 1000);
                } else {
                    // With notifications disabled, an exposure event is logged and a dialog offers
                    // the notification settings screen, opened with from=3 on confirm; cancel does
                    // nothing.
                    StatsUtils.sendEventWithExtra("e", null, "push_expo#type=3", "", "");
                    new SubscribeSuccessDialog(this, "订阅成功", new String[]{"开启通知提醒,新车上架我们会第一时间通知您"}, new SubscribeSuccessDialog.SubscribeSuccessListener() {
                        @Override
                        public void onConfirm() {
                            RouterRequestBuilder.create(MySubscriptionActvity.this, RouterUtils.buildUri("noticemanager", "/noticemanager")).putExtra("from", "3").start();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply must carry an intent;
                // its subid replaces the empty string used for a full reload.
                String subid = data.getStringExtra("subid");
                presenter.requestSubscriptions(subid);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void bindPresenter(SubscriptionContract.SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSubscriptions(MySubscriptionBean bean) {
        // Stops the refresh spinner whichever branch follows.
        listView.onRefreshComplete();
        // Example: a list of 3 items shows the content page, the add bar and the footer; a null or
        // empty list hides both, clears the adapter and shows the empty page.
        if (bean.getList() != null && bean.getList().size() > 0) {
            Log.e("cl-db", "bean.getList().size() = " + bean.getList().size());
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);
            addLayout.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            adapter.setData(bean.getList());

        } else {
            Log.e("cl-db", "服务器返回值--没有数据");
            footerView.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            adapter.clearData();
            showEmptyStatus();
        }
        // The list is saved in both branches, including when it is null or empty.
        SubscriptionListSaver aViewPoint = new SubscriptionListSaver();
        aViewPoint.save(bean.getList());
    }

    @Override
    public void showLoading() {
        mStatusLayout.setStatus(LAYOUT_TYPE.LOADING);
        mStatusLayout.setIsShowContentViewInLoadingValue(true);
    }

    @Override
    public void showContent() {
        listView.onRefreshComplete();
        mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT);

    }

    @Override
    public void showError(String message) {
        listView.onRefreshComplete();
        // A failed request always lands on the no-network page, whose reload button repeats the
        // full request, and the message is also shown as a toast.
        mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK);
        showToast(message);
    }

    public void showToast(String message) {
        ToastUtils.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void deleteSubscription(String subid) {
        // Called from an item row's delete confirmation; the presenter handles the request.
        presenter.deleteSubscription(subid);
    }

    public void editSubscription(MySubscriptionBean.MySubscriptionItemBean bean) {
        Intent intent = new Intent();
        intent.putExtra("origin", "subscript_enter_advance");
        intent.putExtra("SUBTAGBEAN", bean);
        // Editing uses request code 1000 like adding, so a successful edit also reloads the list
        // and shows the success dialog; the bean is passed as SUBTAGBEAN.
        RouterRequestBuilder.create(getActivity(), RouterUtils.buildUri("advancedfilter", "/advancedfilter"))
                .putExtra("SUBTAGBEAN", bean)
                .startForResult(1000);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until onCreate has created the adapter.
        if (adapter != null) {
            return adapter.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, the main screen is started before finishing instead of the
        // default back handling.
        if (getIntent().getBooleanExtra("isFromPush", false)) {
            new DefaultUriRequest(AppHolder.getApp().getApplicationContext(), RouterUtils.buildUri("main", "/main")).overridePendingTransition(R.anim.o, 0).start();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getPid() {
        // The same page id is reported by the search-result rows in the item view.
        return "u2_41";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) instrumentation.onDestroy();
    }

    @Override
    public void onPause() {
        if (instrumentation != null) instrumentation.onPauseBefore();
        super.onPause();
        if (instrumentation != null) instrumentation.onPauseAfter();
    }

    @Override
    public void onStart() {
        if (instrumentation != null) instrumentation.onStartBefore();
        super.onStart();
        if (instrumentation != null) instrumentation.onStartAfter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The two-argument startActivityForResult used by the item view also reaches this
        // override, so instrumentation sees that intent before launch.
        if (instrumentation != null) instrumentation.startActivityForResult(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
}
