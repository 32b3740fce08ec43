/*
 * Shows a car's estimated value retention for the coming years as a line chart, built from the
 * CompareDetailInfoBean passed in the launching intent under "detail_info". onCreate looks up the
 * views, binds the back button and then calls showValueChart once. That method reads the bean,
 * fills the title, name and description texts, builds per-point rate, price and year lists that
 * line up by index, and adds a new ValueChartView to the container. The car-id helpers read that
 * bean, so they need showValueChart to have stored it first.
 */
package com.selvovel.usedcar.preservation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.R;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.view.ValueChartView;
import com.selvovel.usedcar.compare.bean.CompareDetailInfoBean;

import java.util.ArrayList;

@NBSInstrumented
public class ValuePreservationActivity extends BaseActivity {
	private TextView titleText;
	private TextView carNameText;
	private TextView carInfoText;
	private ImageButton backButton;
	private LinearLayout chartContainer;
	
	//从上一个界面传过来的数据
	private CompareDetailInfoBean detailInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (instrumentation != null) {
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_value_preservation);
		this.initViews();
		this.bindListeners();
		this.showValueChart();
		View contentView = findViewById(android.R.id.content);
		if (contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = instrumentation;
		}
		if (instrumentation != null) {
			instrumentation.onCreateAfter();
		}
	}

	@Override
	protected String appendCarIdParam(String sectionName) {
		// For example, section "detail" with car id 42 gives "detail#carid=42".
		return sectionName + "#carid=" + detailInfo.getCarid();
	}

	@Override
	protected String appendCarIdPath(String prefix) {
		// Path form of the same id: prefix "/page" with id 42 gives "/page/carid=42".
		return prefix + "/carid=" + detailInfo.getCarid();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		titleText = (TextView) this.findViewById(R.id.tvTitle);
		carNameText = (TextView) this.findViewById(R.id.tv_car_name);
		carInfoText = (TextView) this.findViewById(R.id.tv_car_info);
		backButton = (ImageButton) findViewById(R.id.imgBtBack);
		chartContainer = (LinearLayout) this.findViewById(R.id.ll_preservation_line);
		
	}

	/**
	 * bindlistener
	 */
	private void bindListeners() {
		// The activity handles this click in onClick, which finishes the screen.
		backButton.setOnClickListener(this);
	}

	/**
	 * 显示折线图
	 */
	public void showValueChart() {
		if(getIntent() != null){
			detailInfo = (CompareDetailInfoBean) getIntent().getSerializableExtra("detail_info");
		}
		
		// Without the bean a toast is shown and no texts or chart are set.
		if(detailInfo == null){
			ToastUtils.makeText(this, "", 0).show();
			return;
		}
		
		//设置title
		titleText.setText("未来五年保值价格预估");
		
		titleText.setTextColor(Color.parseColor(""));
		
		//设置车名字
		String name = (detailInfo.getCarserie()==null ? "" : detailInfo.getCarserie())+" "+(detailInfo.getCarname() == null ? "" : detailInfo.getCarname());
		// A null series or name becomes empty, so series "A4" with a null name gives "A4 " with a
		// trailing space.
		carNameText.setText(name);
		
		//设置描述
		String desc = ""+(detailInfo.getPrice() == null ? "-/-" : detailInfo.getPrice())+""+(detailInfo.getCar_age() == null ? "-/-" : detailInfo.getCar_age());
		// A missing price or age shows "-/-" in its place, so price "20" with a null age gives
		// "20-/-" once joined.
		carInfoText.setText(desc);
		
		//建立ValueChartView的对象
		ValueChartView vc = new ValueChartView(this);
		//构造数据
		ArrayList<String> ratelist = new ArrayList<String>();
		// The rate, price and year lists each get one entry per baozhi item in the same order, so
		// index i in each list describes the same point.
		ArrayList<String> pricelist = new ArrayList<String>();
		ArrayList<String> yearlist = new ArrayList<String>();
		ArrayList<String> valuelist = new ArrayList<String>();
		if(detailInfo.getBaozhi() != null && detailInfo.getBaozhi().size() >0){
			for(CompareDetailInfoBean.baozhiBean bean : detailInfo.getBaozhi()){
				// Null or blank values get placeholders, "0%" for rate and "-/-" for price and
				// year, so no point is dropped and the three lists stay the same length.
				ratelist.add((bean.getRate() == null || bean.getRate().equals("") ? "0%" : bean.getRate()));
				pricelist.add((bean.getPrice() == null || bean.getPrice().equals("") ? "-/-" : bean.getPrice()));
				yearlist.add((bean.getYear() == null || bean.getYear().equals("") ? "-/-" : bean.getYear()));
			}
		}
		// Fixed five entries that are the same for every car and are not taken from the bean.
		valuelist.add("20");valuelist.add("40");valuelist.add("60");valuelist.add("80");valuelist.add("100");
		//设置数据
		vc.setData(ratelist, pricelist, yearlist, valuelist);
		// Each call adds another chart view, and onCreate calls this method only once.
		chartContainer.addView(vc);
	}
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.imgBtBack) {
			// The back button just finishes the activity, with no extra routing.
			finish();
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	public BaseActivity getBaseActivity() {
		return this;
	}

	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

	@Override
	public Object getHostObject() {
		return getBaseActivity();
	}

	@Override
	public void onDestroy() {
		// The destroy hook runs after super, while the other lifecycle hooks wrap their super
		// call.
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
	public void startActivityForResult(Intent intent, int i, Bundle bundle) {
		if (instrumentation != null) {
			// The intent is reported to the instrumentation before the framework starts the
			// activity.
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, i, bundle);
	}
	
}
