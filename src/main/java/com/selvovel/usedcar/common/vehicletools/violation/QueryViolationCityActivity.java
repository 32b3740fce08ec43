/*
 * Lets the user pick a province and then one of its cities for a violation query, and hands the
 * chosen city back to the caller as the activity result. onCreate finds the views, then setupViews
 * wires both lists to onItemClick, shows a loading dialog and calls loadProvinces. Its success
 * callback fills cities, builds provinces from it and shows the first province's cities. A
 * province click moves the selection and records provincePosition; a later city click reads cities
 * at that position and finishes with RESULT_OK. Within one load, provinces is built index-aligned
 * with cities, so province row n stands for cities.get(n).
 */
package com.selvovel.usedcar.common.vehicletools.violation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.solrino.toastlib.ToastUtils;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.violation.ProvinceBean;
import com.solrino.usedcar.bean.resp.violation.QueryViolationBean;
import com.solrino.usedcar.bean.resp.violation.QueryViolationCity;
import com.solrino.usedcar.ui.adapter.ProvinceAdapter;
import com.solrino.usedcar.ui.view.LoadingDialog;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.network.HttpRequestHelper;
import com.selvovel.commonmodules.network.RequestCallback;
import com.selvovel.commonmodules.utils.RequestParamsFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省份城市选择
 * 
 */
@NBSInstrumented
public class QueryViolationCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	/** 返回 **/
	private ImageButton imgBtBack;
	/** 标题 **/
	private TextView tvTitle;
	/** 城市集合 **/
	private ArrayList<QueryViolationCity> cities;
	/** 省份集合 **/
	private final ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
	/** 省份列表 **/
	private ListView lvProvince;
	/** 城市列表 **/
	private ListView lvCity;
	/** 点击的省份position **/
	private int provincePosition;
	/** 联网过程dialog **/
	private LoadingDialog viewDialog;
	/**
	 * Created in setupViews before loadProvinces runs, so the request always has a helper.
	 */
	private HttpRequestHelper mHttpRequestHelper;
	
	/**
	 * City names for the province now shown, rebuilt on each showCities call and backing
	 * mArrayAdapter.
	 */
	private String[] strings;
	private ProvinceAdapter mProvinceAdapter;
	private ArrayAdapter<String> mArrayAdapter;
	
	/**
	 * Every lifecycle override below forwards to this object, and each call is guarded against
	 * null.
	 */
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
		setContentView(R.layout.activity_viodlationcity);
		// Order matters: setupViews uses the views found by initViews, and bindListeners needs
		// imgBtBack set.
		initViews();
		setupViews();
		bindListeners();
		final View contentView = findViewById(android.R.id.content);
		// The instrumentation is attached to the content frame's b field only when the root is a
		// ContentFrameLayout; any other root is left alone.
		if(contentView instanceof ContentFrameLayout) {
			((ContentFrameLayout) contentView).b = instrumentation;
		}
		if(instrumentation != null){
			instrumentation.onCreateAfter();
		}
		NBSTraceEngine.exitMethod();
	}

	private void initViews() {
		imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		lvProvince = (ListView) findViewById(R.id.lvProvince);
		lvCity = (ListView) findViewById(R.id.lvCity);
	}

	/**
	 * 加载省份列表
	 */
	private void loadProvinces() {
		// Default parameters only; no province or city filter is sent.
		RequestParams mRequestParams = RequestParamsFactory.getDefaultParams();
		mHttpRequestHelper.sendRequest(ApiConfig.urls.getViolationCityUrl(),
				mRequestParams, new RequestCallback() {

			@Override
			public void onSuccess(int statusCode, String responseInfo) {
				try {
						// The dialog is closed before parsing, so it is gone even if the JSON
						// below throws.
						viewDialog.dismiss();
					
						JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
						Gson gson = ApiConfig.gson;
						String data = object.optString("data");
						// The TypeToken keeps the generic element type, so Gson builds
						// QueryViolationCity objects instead of plain maps.
						Type type = new TypeToken<ArrayList<QueryViolationCity>>() {
								}.b();
						// Parses the "data" array into cities: one entry per province, each
						// carrying its own city list.
						cities = (ArrayList<QueryViolationCity>) (!(gson instanceof Gson) ? gson.fromJson(data, type)
								: NBSGsonInstrumentation.fromJson((Gson) gson, data, type));
					
					// Drops entries with no province name; i-- re-checks the slot the next element
					// shifts into. Example: names ["A", "", "B"]: at i=1 the empty entry is
					// removed, i goes back to 0, the loop moves to 1, which now holds "B".
					for (int i = 0; i < cities.size(); i++) {
						if (TextUtils.isEmpty(cities.get(i).getProvince_name())) {
							cities.remove(i);
							i--;
						}
					}
					// One unselected ProvinceBean per remaining entry, in the same order, which
					// keeps row positions valid as indexes into cities.
					for (int i = 0; i < cities.size(); i++) {
						ProvinceBean provinceBean = new ProvinceBean();
						provinceBean.setName(cities.get(i).getProvince_name());
						provinceBean.setCode(cities.get(i).getProvince_code());
						provinceBean.setSelect(false);
						provinces.add(provinceBean);
					}
					// Marks the first row selected to match showCities(0). With an empty list,
					// showCities(0) fails inside its own try and the city list stays empty.
					if (!provinces.isEmpty()) {
						provinces.get(0).setSelect(true);
					}
					mProvinceAdapter.setData(provinces);
					showCities(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, HttpException error, String msg) {
				// On failure the loading dialog opened in setupViews is dismissed and a toast is
				// shown.
				if (viewDialog != null) {
					viewDialog.dismiss();
				}
				ToastUtils.show(msg);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSActionInstrumentation.onItemClickEnter(view, position, this);
		// One listener serves both lists; parent tells them apart.
		if (parent == lvProvince) {
			// Exactly one province ends up selected, and setData redraws the highlight.
			for (int i = 0; i < provinces.size(); i++) {
				if (i == position) {
					provinces.get(i).setSelect(true);
				} else {
					provinces.get(i).setSelect(false);
				}
			}
			mProvinceAdapter.setData(provinces);
			showCities(position);
			// Kept for the city click. Until a province is tapped it stays 0, matching the first
			// province shown after loading.
			provincePosition = position;
		} else if (parent == lvCity) {
			// Recolors the tapped row before the screen closes.
			TextView tvCity =(TextView) view.findViewById(R.id.tvCity);
			tvCity.setTextColor(getResources().getColor(R.color.violation_province));
			Intent intent = new Intent();
			// position indexes the chosen province's getCitys list, the same order showCities used
			// to build strings.
			intent.putExtra("url", cities.get(provincePosition).getCitys()
					.get(position));
			setResult(RESULT_OK, intent);
			// Closes the screen, so the result set just above reaches the caller.
			onBackPressed();
		}
		NBSActionInstrumentation.onItemClickExit();
	}

	/**
	 * Rebuilds the city list for the province at position. Any exception, such as a bad index, is
	 * only printed, and the list keeps its old adapter.
	 */
	private void showCities(int position) {
		try {
			 strings = new String[cities.get(position).getCitys().size()];
			for (int i = 0; i < cities.get(position).getCitys().size(); i++) {
				QueryViolationBean cityBean = cities.get(position).getCitys()
						.get(i);
				strings[i] = cityBean.getCity_name();
			}
			
			// A fresh adapter is made on each call instead of changing the old one's data.
			mArrayAdapter = new ArrayAdapter<String>(getActivityContext(), R.layout.item_city_textview, strings);
			lvCity.setAdapter(mArrayAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order: listeners first, then the dialog, then the province adapter with no data, and finally
	 * the request, so the callback finds the adapter ready.
	 */
	public void setupViews() {
		tvTitle.setText("选择城市");
		mHttpRequestHelper = new HttpRequestHelper(this.getActivityContext());
		lvProvince.setOnItemClickListener(this);
		lvCity.setOnItemClickListener(this);
		try {
			// If the dialog can't be built, this is only logged and viewDialog may stay null.
			viewDialog = new LoadingDialog(this);
			viewDialog.setCanceledOnTouchOutside(false);
			viewDialog.show();
		} catch (Exception e) {
			LogUtils.i("联网过程中dialog未创建成功");
		}
		mProvinceAdapter = new ProvinceAdapter(null, getActivityContext(), R.layout.item_province_textview);
		lvProvince.setAdapter(mProvinceAdapter);
		loadProvinces();
	}

	private void bindListeners() {
		// The back button goes to this activity's own onClick.
		imgBtBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int i = v.getId();
		if (i == R.id.imgBtBack) {
			// Finishes without setting a result, so the caller gets RESULT_CANCELED.
			getActivityContext().finish();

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
	 * The instrumentation gets callbacks both before and after the platform pause.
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
	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
	/**
	 * The intent is reported to the instrumentation before the launch goes through.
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
