/*
 * Lists the violation queries saved in the local database and lets the user pick one again, swipe
 * one away or clear them all. setupViews sets the SlideCutListView to left swipes, attaches the
 * adapter and calls loadHistory, which replaces datas with every QueryViolationBean row from
 * ApiConfig.dbUtils. datas is the single list behind the adapter: removeItem, the clear dialog and
 * item clicks all read or change it by position and then push it back with setData. Tapping a row
 * returns that bean to the caller under the "url" key.
 */
package com.selvovel.usedcar.common.vehicletools.violation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.violation.QueryViolationBean;
import com.solrino.usedcar.ui.adapter.ViolationHistoryAdapter;
import com.solrino.usedcar.ui.view.SlideCutListView;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.utils.ModuleSelectPopup;

import java.util.ArrayList;

/**
 * 查询记录（历史）
 * 
 */
@NBSInstrumented
public class QueryViolationHistoryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SlideCutListView.RemoveListener {

	/** 返回 **/
	private ImageButton imgBtBack;
	/** 清空历史记录 **/
	private Button btManage;

	/** 标题 **/
	private TextView tvTitle;
	/** 查询历史列表 **/
	private SlideCutListView lvQueryHistory;
	/**
	 * Created in setupViews with no data; loadHistory supplies the list.
	 */
	private ViolationHistoryAdapter mAdapter;
	/**
	 * Starts empty, so clicks that come before a successful load see an empty list.
	 */
	private ArrayList<QueryViolationBean> datas = new ArrayList<QueryViolationBean>();
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

@Override
public Object getHostObject() { return getActivityContext();}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		if(instrumentation != null){
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryviolationhistory);
		initViews();
		// setupViews needs the views from initViews, and it also triggers the database load.
		setupViews();
		bindListeners();
		final View contentView = findViewById(android.R.id.content);
		// Same hand-off as the other screens: only a ContentFrameLayout root gets the
		// instrumentation in its b field.
		if(contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = instrumentation;
		}
		if(instrumentation != null){
			instrumentation.onCreateAfter();
		}
		NBSTraceEngine.exitMethod();
	}

	private void initViews() {
		lvQueryHistory = (SlideCutListView) findViewById(R.id.lvQueryHistory);
		btManage = (Button) findViewById(R.id.btManage);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
	}

	/**
	 * Reads all saved queries. On DbException the earlier datas is kept, which at startup is the
	 * empty list, and it is still given to the adapter.
	 */
	private void loadHistory() {
		try {
			datas = (ArrayList<QueryViolationBean>) ApiConfig.dbUtils
					.findAll(QueryViolationBean.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		mAdapter.setData(datas);
	}

	private void bindListeners() {
		// Both buttons share this activity's onClick.
		imgBtBack.setOnClickListener(this);
		btManage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int i = v.getId();
		if (i == R.id.btManage) {
			// Nothing to clear: shows a toast, and closes the click hook before the early return
			// so enter and exit stay paired.
			if (datas == null || datas.size() == 0) {
				ToastUtils.show("亲，您没有查违章历史记录哦~");
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			showClearConfirm();

		} else if (i == R.id.imgBtBack) {
			getActivityContext().finish();

		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/** 弹出清空对话框 **/
	private void showClearConfirm() {
		final ModuleSelectPopup moduleSelectPopup = new ModuleSelectPopup(getActivityContext());
		moduleSelectPopup
				.setItems(new String[] { getString(R.string.clear_violation_history_tip)},
						new View.OnClickListener[] {})
				.setNegativeButton(getString(R.string.cancel),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSActionInstrumentation.onClickEventEnter(v, this);
								// Cancel only closes the popup.
								moduleSelectPopup.getDialog().dismiss();
								NBSActionInstrumentation.onClickEventExit();
							}
						})
				.setPositiveButton(getString(R.string.confirm),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								NBSActionInstrumentation.onClickEventEnter(v, this);
								moduleSelectPopup.getDialog().dismiss();
								try {
									// Deletes from the database exactly the rows held in datas.
									// The in-memory list is then cleared whatever the database
									// outcome, and the adapter is refreshed.
									ApiConfig.dbUtils.deleteAll(datas);
								} catch (DbException e) {
									e.printStackTrace();
								}
								datas.clear();
								mAdapter.setData(datas);
								NBSActionInstrumentation.onClickEventExit();
							}
						});
	}

	@Override
	public void removeItem(SlideCutListView.SlideItem slideItem, int position) {
		QueryViolationBean bean = datas.get(position);
		datas.remove(bean);
		mAdapter.setData(datas);
		try {
			ApiConfig.dbUtils.delete(bean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// The tapped bean is sent back whole, for the caller to reuse.
		QueryViolationBean bean = datas.get(position);
		Intent intent = new Intent();
		intent.putExtra("url", bean);
		setResult(RESULT_OK, intent);
		onBackPressed();
		NBSActionInstrumentation.onItemClickExit();
	}

	public void setupViews() {
		btManage.setText("清空");
		tvTitle.setText("违章查询历史");
		lvQueryHistory.setOnItemClickListener(this);
		// Only left swipes trigger removal via the RemoveListener set next.
		lvQueryHistory.setType(SlideCutListView.SlideType.ONLY_LEFT);
		lvQueryHistory.setRemoveListener(this);
		// Built with null data; loadHistory, called last, fills it.
		mAdapter = new ViolationHistoryAdapter(null, getActivityContext(), R.layout.item_queryviolation_history);
		lvQueryHistory.setAdapter(mAdapter);
		loadHistory();
	}

	/**
	 * Returns this activity, used wherever a BaseActivity is required.
	 */
	public BaseActivity getActivityContext() {
		return this;
	}
/**
 * super runs first; the instrumentation is told afterwards.
 */
@Override
	public void onDestroy() {
		super.onDestroy();
		if(instrumentation != null){
			instrumentation.onDestroy();
		}
	}
	/**
	 * The instrumentation brackets the platform pause call.
	 */
	@Override
	public void onPause() {
		if(instrumentation != null){
			instrumentation.onPauseBefore();
		}
		super.onPause();
		if(instrumentation != null){
			instrumentation.onPauseAfter();
		}
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}
	@Override
	protected void onPostResume() {
		NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}
	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();

	}
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		if(instrumentation != null){
			instrumentation.onResumeBefore();
		}
		super.onResume();
		if(instrumentation != null){
			instrumentation.onResumeAfter();
		}
	}
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		if(instrumentation != null){
			instrumentation.onStartBefore();
		}
		super.onStart();
		if(instrumentation != null){
			instrumentation.onStartAfter();
		}
	}
	/**
	 * Stop is only reported to the application state monitor.
	 */
	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
	/**
	 * The intent is reported to the instrumentation before the launch.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		if(instrumentation != null){
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}
}
