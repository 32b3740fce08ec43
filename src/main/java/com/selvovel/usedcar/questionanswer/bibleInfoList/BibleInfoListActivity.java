/*
 * Shows a paged, pull-to-refresh list of info items and opens a tapped item in
 * MyBibleWebViewActivity. onCreate finds the views, attaches the status page to the container,
 * creates an HttpRequestHelper and a BibleInfoListPresenterImpl, then setupList requests the first
 * reset load; pulling down calls loadList(true) and pulling up calls loadList(false). The
 * presenter answers through showList, showEmpty, showError and onNetworkError, which update the
 * adapter, the list's pull mode and the status page. The lifecycle overrides wrap each super call
 * with monitoring hooks.
 */
package com.selvovel.usedcar.questionanswer.bibleInfoList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.ui.fragment.webview.MyBibleWebViewActivity;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.UrlUtils2;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;

import java.util.ArrayList;

@NBSInstrumented
public class BibleInfoListActivity extends BaseActivity
		implements BibleInfoListContract.BibleInfoListView, AdapterView.OnItemClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private TextView emptyView;
	private PullToRefreshListView listView;
	private ViewGroup container;

	/**
	 * Assigned only in setPresenter, yet setupList, the refresh listener and the reload listener
	 * all call it, so it must be set before setupList runs.
	 */
	private BibleInfoListContract.BibleInfoListPresenter presenter;

	/**
	 * Created in setupList; onNetworkError checks it for null because it may be called before the
	 * adapter exists.
	 */
	private BibleInfoListAdapter adapter;

	private HttpRequestHelper helper;
	@Override
	public Object getHost() {
		return getActivity();
	}
	/**
	 * Public and created with the activity; each hook call below is guarded by a null check.
	 */
	public ActivityInstrumentation instrumentation=new com.selvovel.agent.ActivityInstrumentation();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onCreateBefore(this);
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible_info_list);
		// Must come first: attach, bindListeners and setupList all read the fields this fills.
		bindViews();
		StatusPageHelper.attach(container);
		helper = new HttpRequestHelper(getActivity());
		// The instance is not kept here; the presenter field comes only through setPresenter, so
		// it has to be set before setupList is called.
		new BibleInfoListPresenterImpl(this, helper);
		bindListeners();
		setupList();
		// Runs after setupList, so the first load has already been requested when the no-network
		// page and its reload action are set up.
		showNetworkError();
		View contentView = findViewById(android.R.id.content);
        if(contentView instanceof ContentFrameLayout) {
            ((ContentFrameLayout) contentView).b = this.instrumentation;
        }
        if(instrumentation != null) {
            instrumentation.onCreateAfter();
        }
		NBSTraceEngine.exitMethod();
	}

	private void showNetworkError() {
		setNoNetworkView(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "");
		StatusPageHelper.setOnReloadListener(new StatusPageView.StatusPageListener() {
			@Override
			public void onReloadClick(View sourceView, int index) {
				int id = sourceView.getId();
				// Only the no-network reload button starts a reset load; a click from empty_reload
				// or any other view is ignored.
				if (id != com.selvovel.commonmodules.R.id.empty_reload && id == com.selvovel.commonmodules.R.id.nonet_reload) {
					presenter.loadList(true);
				}
			}
		});
	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.imgBtBack);

		titleView = (TextView) findViewById(R.id.tvTitle);
		emptyView = (TextView) findViewById(R.id.tvEmptyBibleInfoList);
		listView = (PullToRefreshListView) findViewById(R.id.ptrBibleInfoLv);
		container = (ViewGroup) findViewById(R.id.vgContainer);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	public void setupList() {
		titleView.setText("");

		adapter = new BibleInfoListAdapter(null, getActivity());
		listView.setAdapter(adapter);
		// BOTH allows pulls at the top and the bottom; showList and showEmpty may later switch
		// this to DISABLED.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void a(PullToRefreshBase<ListView> refreshView) {
				//下拉刷新
				presenter.loadList(true);
			}

			@Override
			public void b(PullToRefreshBase<ListView> refreshView) {
				//加载更多
				presenter.loadList(false);
			}
		});
		// First load with reset true, so its result replaces the adapter's data through showList.
		presenter.loadList(true);

	}
	@Override
	protected void onResume() {
		com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onResumeBefore();
        }
		super.onResume();
        if(instrumentation != null) {
            instrumentation.onResumeAfter();
        }
	}


	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		if (v.getId()==R.id.imgBtBack)
		{
			getActivity().finish();
		}

		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// The refreshable list may count header rows in the position; with one header, a tap at
		// position 3 maps to adapter index 2.
		int realPosition = position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount();
		BibleInfoListItemBean bean = adapter.getBean(realPosition);
		// A null bean leaves the tap with no effect.
		if (bean != null)	{
			Intent intent = new Intent(getActivity(), MyBibleWebViewActivity.class);
			// The article's wap_url goes through UrlUtils2.formatUrl first; the intent also
			// carries a boolean, tag "3", the article id and the title.
			intent.putExtra("", UrlUtils2.formatUrl(bean.getWap_url()));
			intent.putExtra("", false);
			intent.putExtra("tag", "3");
			intent.putExtra("", bean.getArticle_id());
			intent.putExtra("", bean.getTitle());
			startActivity(intent);
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	@Override
	public void onNetworkError() {
		// Only switches the status page when no rows are shown, so a failed load-more keeps the
		// current rows visible.
		if (adapter != null && adapter.getCount() == 0) {
			StatusPageHelper.setStatus(10);
		}
	}

	@Override
	public void showList(boolean isReset, ArrayList<BibleInfoListItemBean> dataList) {
		listView.j();
		StatusPageHelper.setStatus(11);

		// Three cases: an empty reset disables pulling and shows emptyView; an empty load-more
		// only shows a toast and leaves the rows; non-empty data replaces the rows on reset or
		// adds to them otherwise.
		if (dataList == null || dataList.size() == 0) {
			if (isReset) {
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
				((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
			} else {
				ToastUtils.makeText(getActivity(), "", 0).show();
			}
		} else {
			// Turns pulling back on, undoing a DISABLED mode set by an earlier empty result.
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			if (isReset) {
				adapter.setData(dataList);
			} else {
				adapter.appendData(dataList);
			}
		}
	}

	@Override
	public void showError(String errorMsg) {
		// Shows the presenter's message text as given, then changes the status page.
		ToastUtils.makeText(getActivity(), errorMsg, 0).show();
		listView.j();
		StatusPageHelper.setStatus(14);
	}

	@Override
	public void showEmpty() {
		// Same end state as an empty reset in showList: emptyView attached and pulling turned off
		// until later data arrives.
		listView.j();
		StatusPageHelper.setStatus(11);
		((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void setPresenter(BibleInfoListContract.BibleInfoListPresenter presenter) {
		// The only place presenter is assigned.
		this.presenter = presenter;
	}

	@Override
	public String getPageName() {
		return "";
	}

	public BaseActivity getActivity() {
		return this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(instrumentation != null) {
			instrumentation.onDestroy();
		}
	}

	@Override
	public void onPause() {
		if(instrumentation != null) {
			instrumentation.onPauseBefore();
		}
		super.onPause();
		if(instrumentation != null) {
			instrumentation.onPauseAfter();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        if(instrumentation != null) {
            instrumentation.onStartBefore();
        }
		super.onStart();
        if(instrumentation != null) {
            instrumentation.onStartAfter();
        }
	}

	@Override
	protected void onStop() {
		com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if(instrumentation != null) {
			instrumentation.startActivityForResult(intent);
		}
		// The monitoring hook receives the intent before the platform starts the activity.
		super.startActivityForResult(intent, requestCode, options);
	}

}
