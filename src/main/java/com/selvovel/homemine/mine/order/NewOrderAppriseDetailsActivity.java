/*
 * Shows the existing rating of one order in a list with refreshing disabled. onCreate reads
 * "order_id" from the intent, finds the views and builds the adapter, creates the presenter, sets
 * up the top bar and the no-network view, and then requests the details.
 * requestAppriseDetailsSuccess parses the JSON reply into one type 2 header row and one type 3 row
 * per rated service, and gives them to NewOrderAppriseDetailsAdapter. The no-network reload button
 * repeats the same request.
 */
package com.selvovel.homemine.mine.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.commontopbar.CommonSimpleTopBar;
import com.selvovel.commontopbar.TopBarLayout;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsOtherBean;
import com.selvovel.homemine.mine.order.viewholder.NewOrderAppriseDataSet;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.homemine.R;

import java.util.ArrayList;
import java.util.List;

public class NewOrderAppriseDetailsActivity extends BaseActivity implements NewOrderAppriseDetailsContract.View {


    public ViewGroup vgContainer;
    public TopBarLayout mTop_bar;
    public NewOrderAppriseDetailsContract.Presenter presenter;
    public PullToRefreshRecyclerView pr_new_order_apprise;
    public NewOrderAppriseDetailsAdapter newOrderAppriseDetailsAdapter;
    /**
     * Rows built from the server reply. This list is passed to the adapter, which copies it.
     */
    public List<NewOrderAppriseDataSet> mDataList = new ArrayList<>();
    public NewOrderAppriseDetailsBean newOrderAppriseDetailsBean;
    public List<NewOrderAppriseDetailsOtherBean> mDetailsOtherStarBean = new ArrayList<>();
    /**
     * Order whose rating is requested. It stays null when the intent has no "order_id" extra, and
     * is sent to the presenter as it is.
     */
    public String order_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_apprise_details_activity);
        // Inside onCreate getIntent() returns the launching intent, so the extra is read once
        // here.
        if(getIntent() != null){
            order_id = getIntent().getStringExtra("order_id");
        }
        // Order matters here: findView creates the adapter that the success callback fills. The
        // presenter field is assigned only through setPresenter, so the request at the end depends
        // on initUI having run first.
        findView();
        initUI();
        initDefaultView();
        presenter.requestAppriseDetails(order_id);
    }

    public final void findView() {
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);
        mTop_bar = (TopBarLayout) findViewById(R.id.top_bar);
        pr_new_order_apprise = (PullToRefreshRecyclerView) findViewById(R.id.pr_new_order_apprise);
        newOrderAppriseDetailsAdapter = new NewOrderAppriseDetailsAdapter(this);
        LinearLayoutManager linearLayoutManager = new WrappedLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pr_new_order_apprise.getRefreshableView().setLayoutManager(linearLayoutManager);
        pr_new_order_apprise.getRefreshableView().setAdapter(newOrderAppriseDetailsAdapter);
        // Pull-to-refresh is switched off, so the widget only hosts the RecyclerView.
        pr_new_order_apprise.setMode(PullToRefreshBase.Mode.DISABLED);
        // Registers the content container with the status layout that setStatus switches later.
        mStatusLayout.addArbitraryViewToStatusView(vgContainer);
        // Sets the empty-state image and text that LAYOUT_TYPE.EMPTY shows when the reply has no
        // data.
        setEmptyView(R.drawable.status_icon_empty_nodata,"还没有相关信息","","");
    }


    public final void initDefaultView() {
        mTop_bar.getCommonSimpleTopBar()
                .setTitleText("评价详情")
                .setLeftButtonAndListener(backButtonImgRes, new CommonSimpleTopBar.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
        setNonetView(R.drawable.status_icon_empty_nonetwork,"网络开小差了","别紧张，试试看刷新页面","刷新");

        mStatusLayout.setOnReloadListener(new Extra.OnReloadListener() {
            @Override
            public void onReload(View v, int type) {

                // Only the no-network reload button retries with the same order_id. A tap on the
                // empty view does nothing.
                switch (v.getId()) {
                    case R.id.status_empty_dafult:
                        break;
                    case R.id.nonet_reload:
                        presenter.requestAppriseDetails(order_id);
                        break;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // When this activity is the root of its task and canToMainActivity allows it, back opens
        // the "main" route with a bottom animation and then finishes, instead of leaving the task
        // empty.
        if (isTaskRoot() && canToMainActivity()){
            DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("main","/main"));

            request.overridePendingTransition(R.anim.from_bottom_in_03, R.anim.push_bottom_zero);
            request.start();
            finish();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
        new NewOrderAppriseDetailsPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(NewOrderAppriseDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestLoadingShow() {

    }

    @Override
    public void requestLoadingFinsh() {

    }

    @Override
    public void requestAppriseDetailsSuccess(String apprise_details) {
        // The TypeToken keeps the generic JsonBean<NewOrderAppriseDetailsBean> type, so Gson
        // builds the typed data bean.
        JsonBean<NewOrderAppriseDetailsBean> newOrderAppriseDetailsJsonBean
                = U2Gson.getInstance().fromJson(apprise_details, new TypeToken<JsonBean<NewOrderAppriseDetailsBean>>() {
        }.getType());
        newOrderAppriseDetailsBean = newOrderAppriseDetailsJsonBean.getData();
        if(newOrderAppriseDetailsBean != null){
            NewOrderAppriseDataSet userItem = new NewOrderAppriseDataSet();
            // Type 2 selects the header holder in NewOrderAppriseDetailsAdapter.
            userItem.setType(2);
            userItem.setNewOrderAppriseDetailsBean(newOrderAppriseDetailsBean);
            mDataList.add(userItem);
        }
        // A missing data bean gives a null service list, which leads to the EMPTY status. An empty
        // but non-null service list shows only the header. For example, data with two services
        // gives rows of types [2, 3, 3].
        mDetailsOtherStarBean = newOrderAppriseDetailsBean != null ? newOrderAppriseDetailsBean.getServices() : null;
        // 别人评论星级
        if (mDetailsOtherStarBean != null) {
            // 如果大于0：
            if (mDetailsOtherStarBean.size() > 0) {
                for (int i = 0; i < mDetailsOtherStarBean.size(); i++) {
                    NewOrderAppriseDataSet userItem = new NewOrderAppriseDataSet();
                    // Type 3 selects the service holder, with one row for each element of the
                    // service list.
                    userItem.setType(3);
                    userItem.setNewOrderAppriseDetailsOtherBean(mDetailsOtherStarBean.get(i));
                    mDataList.add(userItem);
                }
            }
        }else{
            mStatusLayout.setStatus(LAYOUT_TYPE.EMPTY);
        }
        // The adapter copies the rows and redraws the whole list.
        newOrderAppriseDetailsAdapter.setData(mDataList);
    }

    @Override
    public void requestAppriseDetailsFail() {

    }

    @Override
    public void showToastTv(String msg) {
        XinToast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

}
