/*
 * Loads the first page of new-car reservations itself and, when the response allows it, shows the
 * records through a NewCarReserveFragment placed in vgContainer. onCreate binds the views, sets
 * the title and the status page, creates the presenter and requests page 1 only when the user is
 * logged in. onDataLoaded is the path forward: when is_show is "1", it stores the total count
 * through PushUtils and adds a fragment seeded with the same data. showNoData sets status 14. The
 * no-network reload button retries page 1 under the same login check.
 */
package com.selvovel.usedcar.mine.record.reserve;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.newcar_reserve.NewCarResveBean;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.PushUtils;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.mine.record.newcar.NewCarReserveContract;
import com.selvovel.usedcar.mine.record.newcar.NewCarReserveFragment;
import com.selvovel.usedcar.mine.record.newcar.NewCarReservePresenter;

@NBSInstrumented
public class ReserveActivity extends BaseActivity implements NewCarReserveContract.View2 {

    ImageButton backButton;
    TextView titleView;
    FrameLayout container;

    /**
     * getPageName compares this value with "order_origin" and "history_origin".
     */
    private String origin;//上一页面来源.
    private NewCarReserveFragment reserveFragment;
    private NewCarReserveContract.PageLoader pageLoader;

    @Override
    public Object getHost() {
        return getThisActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts here and is closed by exitMethod at the end of onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reser_record_list);
        // The views must be bound before setListeners and initTitle, which use them.
        bindViews();
        setListeners();

        origin = getIntent().getStringExtra("origin");
        initTitle();
        initStatusPage();

        new NewCarReservePresenter(this, new HttpRequestHelper(getThisActivity()));//并在合适的位置赋值成员变量pageloader
        // A logged-out user gets no request, so the status page keeps its initial state.
        if (LoginUtils.isLogin()) {
            statusPage.setStatus(10);
            // This call relies on pageLoader having been set while the presenter on the line above
            // was being constructed.
            pageLoader.loadPage(1);
        }
        NBSTraceEngine.exitMethod();
    }

    private void initStatusPage() {
        setNoNetViewContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了",
                "别紧张，试试看刷新页面", "刷新");
        statusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
            @Override
            public void onViewClick(View view, int status) {
                int viewId = view.getId();
                if (viewId == com.selvovel.commonmodules.R.id.empty_reload) {
                } else if (viewId == com.selvovel.commonmodules.R.id.nonet_reload && LoginUtils.isLogin()) {
                    statusPage.setStatus(10);
                    if (pageLoader != null) {
                        pageLoader.loadPage(1);
                    }
                }
            }
        });
    }

    public void initTitle() {
        titleView.setText("新车");
        // The status page covers vgContainer, the same view the fragment is later added to.
        statusPage.setContentContainer(container);
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        container = (FrameLayout) findViewById(R.id.vgContainer);
    }

    private void setListeners() {
        // The activity itself handles clicks, and onClick finishes it when the back button is
        // tapped.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtBack:
                getThisActivity().finish();
                break;
        }
    }

    @Override
    public String getPageName() {
        String baseName = super.getPageName();
        // For example, origin "order_origin" gives "UserCarListActivity-My-Order", while any other
        // value keeps the base name.
        if ("order_origin".equals(origin)) {
            baseName = "UserCarListActivity-My-Order";
        } else if ("history_origin".equals(origin)) {
            baseName = "UserCarListActivity-My-History";
        }
        return baseName;
    }

    @Override
    public void setPageLoader(NewCarReserveContract.PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onDataLoaded(int page, NewCarResveBean data) {
        statusPage.setStatus(11);
        // If is_show is not "1", the status is set to 11 but no fragment is added.
        if (TextUtils.equals("1", data.is_show)) {
            if (LoginUtils.isLogin()) {
                // Integer.valueOf throws NumberFormatException when total is null or not a whole
                // number.
                PushUtils.setNewCarReserveCount(Integer.valueOf(data.total).intValue());
            }
            // Each successful load builds a new fragment, and the fragment seeds its list from
            // this data through its arguments.
            reserveFragment = NewCarReserveFragment.newInstance(data);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A freshly created fragment is not yet added, so this check passes every time this
            // block runs.
            if (!reserveFragment.isAdded()) {
                transaction.add(R.id.vgContainer, reserveFragment);
            }
            transaction.c(reserveFragment).c();
        }
    }

    @Override
    public void showNoData() {
        // The null check keeps this callback from failing if it arrives before statusPage exists.
        if (statusPage != null) {
            statusPage.setStatus(14);
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.makeText(getThisActivity(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returned by getHost, and also used as the context for the request helper and toasts.
     */
    public BaseActivity getThisActivity() {
        return this;
    }
}
