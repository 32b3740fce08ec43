/*
 * Shows the list of cars the user has published for sale in a pull-to-refresh RecyclerView. In
 * onCreate, ViewUtils first injects the views. initView then builds the LoadingDialog, the
 * ReserveLoader model, the SellCarPresenter and the adapter, and only after that does the first
 * loadCars(true) run. The presenter answers through the SellCarContract.CarListView methods:
 * setLoading toggles the dialog, showCars replaces or appends rows or switches to the empty
 * layout, and showError ends the refresh and shows a toast. Lifecycle overrides wrap their super
 * calls with ActivityInstrumentation before/after hooks.
 */
package com.selvovel.usedcar.mine.sellcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.usedcar.data.ReserveLoader;
import com.solrino.usedcar.utils.StatisticsUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.common.utils.ToastHelper;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.usedcar.mine.sellcar.bean.C2BPublicCarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我卖的车页面
 */
@NBSInstrumented
public class C2BPublicCarListActivity extends BaseActivity
	implements SellCarContract.CarListView {

	@ViewInject(R.id.tvTitle)
	TextView titleText;
	@ViewInject(com.selvovel.dbmbase.R.id.vgContainer)
	ViewGroup container;
	@ViewInject(R.id.ptrListViewPublish)
	PullToRefreshRecyclerView listView;

	@ViewInject(com.selvovel.dbmbase.R.id.llEmpty)
	private LinearLayout emptyLayout;
	@ViewInject(com.selvovel.sellcar.R.id.tvEmptyMsgTextTop)
	private TextView emptyTextTop;
	@ViewInject(com.selvovel.sellcar.R.id.emptyMsgView)
	private View emptyView;
	@ViewInject(com.selvovel.sellcar.R.id.tvEmptyMsgTextBelow)
	private TextView emptyTextBelow;
	@ViewInject(com.selvovel.sellcar.R.id.btEmptyMsgButton)
	private Button emptyButton;

	/**
	 * The adapter first shares the `cars` list created in initView. setCars later swaps in
	 * whatever list the presenter passes.
	 */
	private C2BPublicCarListAdapter adapter;
	private ArrayList<C2BPublicCarListBean> cars;
	private SellCarPresenter presenter;
	private LoadingDialog loadingHelper;
	private ReserveLoader model;
	/**
	 * Created with the activity. Every lifecycle override still null-checks it before calling a
	 * hook.
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    @Override
    public Object getHost() {
        return getBaseActivity();
    }

    @OnClick({R.id.imgBtBack})
	@Override
	public void onClick(View v) {
		// The enter and exit trace calls bracket the whole switch, so the exit call has to stay
		// last.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.imgBtBack:
				onBackPressed();
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a child screen started with request code 0x27 returns RESULT_OK, this list closes
		// as well. Any other result or code leaves it open.
		if (resultCode == Activity.RESULT_OK && requestCode == 0x27) {
			this.finish();
		}
	}

	public BaseActivity getBaseActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
                // The before-hook runs ahead of super.onCreate, and the after-hook runs at the
                // very end of this method.
                if (instrumentation != null) {instrumentation.onCreateBefore(this);}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_publish_car_list_c2b);
        // Injection must come before initView, which reads titleText, container and listView.
        // initView must come before loadCars because it is what creates the presenter.
        ViewUtils.inject(getBaseActivity());
        initView();
		presenter.loadCars(true);

                View content = findViewById(android.R.id.content);
                // The instrumentation is assigned into the content frame only when the content
                // view is a ContentFrameLayout. Any other view type is skipped.
                if (content instanceof ContentFrameLayout) {((ContentFrameLayout) content).b = instrumentation;}
                if (instrumentation != null) {instrumentation.onCreateAfter();}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void initView() {
		StatisticsUtils.track("w", "sellcar_record_page#from=2", getPageId(), false);
		titleText.setText("我卖的车");
        // The loading overlay is attached to the injected container, which is why this runs after
        // injection.
        loadingHelper = new LoadingDialog(container, getLayoutInflater());

        model = new ReserveLoader(getBaseActivity());
        presenter = new SellCarPresenter(this, model);

		cars = new ArrayList<C2BPublicCarListBean>();
		adapter = new C2BPublicCarListAdapter(getBaseActivity(), cars);
		WrappedLinearLayoutManager llm = new WrappedLinearLayoutManager(this);
		llm.setOrientation(OrientationHelper.VERTICAL);
		listView.getRefreshableView().setLayoutManager(llm);
		listView.getRefreshableView().setAdapter(adapter);
        // Only pull-down is enabled. Each pull reloads the whole list with rebuild=true, so rows
        // are replaced rather than appended.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadCars(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

	@Override
	public void handleEvent(SellCarContract.SellCarEvent sellCarEvent) {

	}

	@Override
	public void setLoading(boolean active) {
		if (active) {
			// The null checks let the presenter call this before initView has created the dialog
			// without failing.
			if (loadingHelper != null) {
				loadingHelper.showLoading();
			}
		} else {
			if (loadingHelper != null) {
				loadingHelper.hideLoading();
			}
		}
	}

	@Override
	public int getItemCount() {
		// Reports 0 until initView has created the adapter.
		return adapter != null ? adapter.getItemCount() : 0;
	}

	@Override
	public void showCars(List<C2BPublicCarListBean> cars, boolean rebuild) {
        // The refresh spinner is stopped first, so it ends in both the empty and the non-empty
        // branch.
        listView.onRefreshComplete();
        // A null or empty result disables pulling, shows the empty layout and returns. The
        // adapter's current rows are left as they were.
        if (cars == null || cars.size() == 0) {
        	listView.setMode(PullToRefreshBase.Mode.DISABLED);
            showEmptyView(true);
            return;
        }
		// Restores pull-down, since an earlier empty result may have set the mode to DISABLED.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        showEmptyView(false);

        // With rebuild true, the adapter takes this list as its own. With rebuild false, these
        // cars are appended after the existing rows.
        if (rebuild) {
			adapter.setCars(cars);
        } else {
			adapter.addCars(cars);
		}
	}

	@Override
	public void showError(String message) {
		// Ends the refresh so the spinner does not stay visible after a failed load.
		listView.onRefreshComplete();
        ToastHelper.show(getBaseActivity(), message);
	}

	private void showEmptyView(boolean show) {
        if (show) {
            // The empty state shows only the top text line. The image, the lower text and the
            // button are hidden.
            emptyTextTop.setText("您还没有发布的车辆");
            emptyView.setVisibility(View.GONE);
            emptyTextBelow.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

	/**
	 * Called from the adapter's appointment button with that car's sale city id, and passed
	 * straight to the presenter.
	 */
	public void requestData(String sale_cityid) {
		presenter.requestData(sale_cityid);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        if (instrumentation != null) {instrumentation.onDestroy();}

    }

    @Override
	public void onPause() {
          if (instrumentation != null) {instrumentation.onPauseBefore();}
          super.onPause();
          if (instrumentation != null) {instrumentation.onPauseAfter();}
      }
  
    @Override
	public void onResume() {
          if (instrumentation != null) {instrumentation.onResumeBefore();}
          super.onResume();
          if (instrumentation != null) {instrumentation.onResumeAfter();}
      }
  
    @Override
	public void onStart() {
          if (instrumentation != null) {instrumentation.onStartBefore();}
          super.onStart();
          if (instrumentation != null) {instrumentation.onStartAfter();}
      }
  
    @Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
          // The instrumentation sees the intent before super starts the activity.
          if(instrumentation != null) {instrumentation.startActivityForResult(intent);}
          super.startActivityForResult(intent, requestCode, bundle);
      }
  

}
