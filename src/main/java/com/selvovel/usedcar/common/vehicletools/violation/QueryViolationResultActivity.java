/*
 * Shows one violation query result passed in the starting intent under the "return" extra.
 * setupViews runs result and count through NumberUtils.parseInt and picks one of three screens: a
 * failure hint, a clean-record hint, or the data panel with totals and a ViolationResultAdapter
 * over the violation list. In each branch one of llHint and llData is shown and the other hidden.
 * The rest is view lookup, a back button and instrumentation calls around the lifecycle.
 */
package com.selvovel.usedcar.common.vehicletools.violation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.violation.QueryViolationBean;
import com.solrino.usedcar.ui.adapter.ViolationResultAdapter;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.NumberUtils;
import com.selvovel.commonmodules.view.MyListView;

import java.util.ArrayList;

/**
 * 违章查询结果
 * 
 */
@NBSInstrumented
public class QueryViolationResultActivity extends BaseActivity {
    /**
     * Every lifecycle override forwards to it, each time guarded against null.
     */
    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

    /** 标题 **/
    private TextView tvTitle;
    /** 返回 **/
    private ImageButton imgBtBack;
    /** 异常提醒 **/
    private ImageView ivHint;
    /** 违章item列表 **/
    private MyListView lvItem;
    /** 未查到 **/
    private LinearLayout llHint;
    /** 正常展示列表 **/
    private LinearLayout llData;
    /** 内容 带有html标签的 **/
    private TextView tvHintContent;
    /** 异常提醒标题 **/
    private TextView tvHintTitle;
    /** 查询城市 **/
    private TextView tvQueryCity;
    /** 共罚款 **/
    private TextView tvQueryCountMoney;
    /** 共扣分 **/
    private TextView tvQueryCountScore;
    /** 您有(n)条未处理的违章记录 **/
    private TextView tvQueryCountItem;
    /** 车牌号码 **/
    private TextView tvCarNumver;
    /** 标题描述 **/
    private TextView tvTitleDesc;
    /** 查询结果  **/
    private QueryViolationBean result; 
    
	/**
	 * Gives the host object as this activity.
	 */
	@Override
public Object getHostObject() { return getActivityContext();}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		if(instrumentation != null){
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queryviolationresult);
		// setupViews fills views that initViews must find first.
		initViews();
		setupViews();
		bindListeners();
		final View contentView = findViewById(android.R.id.content);
		// The instrumentation is attached only when the content root is a ContentFrameLayout.
		if(contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = instrumentation;
		}
		if(instrumentation != null){
			instrumentation.onCreateAfter();
		}
		NBSTraceEngine.exitMethod();
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
		ivHint = (ImageView) findViewById(R.id.ivHint);
		lvItem = (MyListView) findViewById(R.id.lvItem);
		llHint = (LinearLayout) findViewById(R.id.llHint);
		llData = (LinearLayout) findViewById(R.id.llData);
		tvHintContent = (TextView) findViewById(R.id.tvHintContent);
		tvHintTitle = (TextView) findViewById(R.id.tvHintTitle);
		tvQueryCity = (TextView) findViewById(R.id.tvQueryCity);
		tvQueryCountMoney = (TextView) findViewById(R.id.tvQueryCountMoney);
		tvQueryCountScore = (TextView) findViewById(R.id.tvQueryCountScore);
		tvQueryCountItem = (TextView) findViewById(R.id.tvQueryCountItem);
		tvCarNumver = (TextView) findViewById(R.id.tvCarNumver);
		tvTitleDesc = (TextView) findViewById(R.id.tvTitleDesc);
	}

	public void setupViews() {
		tvTitle.setText("违章查询");
		// Precondition: the caller must put the bean under "return"; its getters are used right
		// away below.
		result = (QueryViolationBean) getIntent().getSerializableExtra("return");
		// A result of 0 or below is treated as failure whatever the count. Example: result "0"
		// with count "3" still shows the failure image.
		if (NumberUtils.parseInt(result.getResult()) <= 0) {
			llHint.setVisibility(View.VISIBLE);
			llData.setVisibility(View.GONE);
			tvHintTitle.setText("查询失败");
			// The failure case shows only the title, so the detail line is hidden.
			tvHintContent.setVisibility(View.GONE);
			ivHint.setBackgroundResource(R.drawable.chaweizhang_mg_shibai);

		} else {
			// Success with no records, for example result "1" and count "0", gives the
			// clean-record message.
			if (NumberUtils.parseInt(result.getCount()) == 0) {
				llHint.setVisibility(View.VISIBLE);
				llData.setVisibility(View.GONE);
				tvHintContent.setVisibility(View.VISIBLE);
				tvHintTitle.setText(Html.fromHtml("<font color='#ff5a37'>恭喜您</font>"));
				// Car number and city name are put as-is into the HTML string inside the colored
				// font tags.
				tvHintContent.setText(Html
						.fromHtml("车牌<font color='#ff5a37'>"+result.getCar_no()+"</font>在<font color='#ff5a37'>"
								+ result.getCity_name()
								+ "</font>行驶记录良好，无违法记录，要继续保持哦！"));
				ivHint.setBackgroundResource(R.drawable.chaweizhang_mg_chenggong);

			} else {
				// Records exist, for example count "3", so the hint panel is swapped for the data
				// panel.
				llHint.setVisibility(View.GONE);
				llData.setVisibility(View.VISIBLE);
				tvCarNumver.setText(result.getCar_no());
				// The raw count string is used, giving "您有3条未处理的违章记录" for "3".
				tvQueryCountItem
						.setText("您有" + result.getCount() + "条未处理的违章记录");
				// Score and fine are shown in the highlight color with their units inside the same
				// font tag.
				tvQueryCountScore.setText(Html.fromHtml("共扣  <font color='#ff5a37'>"
						+ result.getScore() + "分</font>"));
				tvQueryCountMoney.setText(Html.fromHtml("共罚款  <font color='#ff5a37'>"
						+ result.getFine() + "元</font>"));
				tvQueryCity.setText("查询城市：" + result.getCity_name());
				// The violation list is cast to a raw ArrayList for the adapter.
				lvItem.setAdapter(new ViolationResultAdapter(getActivityContext(),
						(ArrayList) result.getList(),R.layout.item_query_violation_result));
			}
		}

	}

	private void bindListeners() {
		// Routes the back button to onClick below.
		imgBtBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int i = v.getId();
		if (i == R.id.imgBtBack) {
			// Closes without setting a result.
			finish();

		}
		NBSActionInstrumentation.onClickEventExit();
	}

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
	 * Before and after hooks bracket the platform pause.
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
	/**
	 * The resume is reported to the tracing hooks before the instrumentation's before and after
	 * calls.
	 */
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
