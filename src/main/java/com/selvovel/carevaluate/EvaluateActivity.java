/*
 * Collects the details of a car to be valued (brand, series and model, mileage, sale city, plate
 * city, plate date and, for some levels, a phone number) and sends them for valuation through a
 * presenter. initViews finds the views, creates the presenter, which registers itself via
 * setPresenter, and starts it. Brand and city pickers are opened with request codes, and
 * onActivityResult copies their results into the form fields. submit validates the form, blocks
 * repeat submits with canSubmit and passes the request parameters to the presenter. The presenter
 * answers through showEvaluateResult or resetSubmitState, and either one lets the user submit
 * again.
 */
package com.selvovel.carevaluate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.selvovel.agent.ContentFrameLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.carevaluate.bean.EvaluateCarSituationBean;
import com.selvovel.carevaluate.contract.EvaluatePresenter;
import com.selvovel.carevaluate.contract.EvaluateView;
import com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity;
import com.selvovel.carevaluate.evaluate.history.EvaluateHistoryActivity;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.LoadingDialog;
import com.selvovel.commonmodules.constant.ExtraKeys;
import com.selvovel.commonmodules.listener.DateSelectListener;
import com.selvovel.commonmodules.utils.CarStatusUtils;
import com.selvovel.commonmodules.utils.DecimalInputFilter;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.TrackUtils;
import com.selvovel.commonmodules.view.YearMonthPicker;
import com.selvovel.modules.provider.ModuleProvider;
import com.selvovel.carevaluate.bean.CarEvaluateBean;
import com.selvovel.modules.dependence.bean.EvaluateHistoryBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@NBSInstrumented
public class EvaluateActivity extends BaseActivity implements View.OnKeyListener,EvaluateView {
	private TextView tvSellCity;
	private TextView tvPlateCity;

	/**
	 * Called before and after each lifecycle step. onCreate also passes it to the content view
	 * when that view is a ContentFrameLayout.
	 */
	public ActivityInstrumentation instrumentation = new ActivityInstrumentation();

	@Override
	public Object getActivityContext() {
		return getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The before and after hooks surround the super call and the view setup, so both fall
		// inside the measured span.
		if(this.instrumentation != null) {
			this.instrumentation.onCreateBefore(this);
		}

		isPageCreated = true;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_evaluate_carevaluate);
		this.initViews();
		// Looks up the view with this fixed id and shares this activity's instrumentation with it
		// only when it is a ContentFrameLayout.
		View content = this.findViewById(16908290);
		if(content instanceof ContentFrameLayout) {
			((ContentFrameLayout)content).instrumentation = this.instrumentation;
		}
		if(this.instrumentation != null) {
			this.instrumentation.onCreateAfter();
		}


	}

	public void onResume() {
		if(this.instrumentation != null) {
			this.instrumentation.onResumeBefore();
		}

		super.onResume();
		// Records a page view on every resume, including each return from a picker, the login
		// screen or the result screen.
		trackPageView();
		if(this.instrumentation != null) {
			this.instrumentation.onResumeAfter();
		}
	}

	/**
	 * Blocks duplicate valuation requests. submit clears it before sending. It is set back to true
	 * on a shown result, when the no-result dialog is dismissed, or in resetSubmitState.
	 */
	private boolean canSubmit = true;
	private boolean isPageCreated;

	public BaseActivity getActivity() {
		return this;
	}

	@Override
	public BaseActivity getThis() {
		return this;
	}

	private int pageType = 2;
	private ImageView ivPlateCity;

	/**
	 * Set once the history screen has been opened. trackInquiry then reports source "4", which
	 * takes precedence over origin.
	 */
	private Boolean fromHistory = false;

	/**
	 * Attached to five views, so any of them turns the post button orange once isAllFilled holds
	 * and grey otherwise. afterTextChanged always reads the mileage field, whichever view changed.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (isAllFilled()) {
				Log.e("janedoe ", " complete ");
				findViewById(R.id.btn_post).setBackgroundResource(R.drawable.btn_f85d00_selector);
			} else {
				Log.e("janedoe ", " complete ");
				findViewById(R.id.btn_post).setBackgroundColor(Color.parseColor("#cccccc"));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = etVehicleCondition.getText().toString();
			double mileage = CarStatusUtils.parseMileage(text);
			// Mileage above 60 is replaced by "60" (the message gives the unit as ten thousand
			// kilometres). That setText runs the watcher again, and 60 is not above 60, so the
			// second pass takes the else branch and the replacement does not loop.
			if (mileage > 60) {
				Toast.makeText(getActivity(), "里程数不能超过60万公里", Toast.LENGTH_SHORT).show();
				InputMethodManager inputMethodManager = (InputMethodManager) etVehicleCondition.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if (inputMethodManager.isActive()) {
					inputMethodManager.hideSoftInputFromWindow(etVehicleCondition.getApplicationWindowToken(), 0);
				}
				etVehicleCondition.setText("60");
			} else {
				if (!isValidMileage(text)) {
					// No warning while the dot is the last character, so "12." can still be typed.
					// "1.234" fails the pattern and has text after its dot, so the user is warned
					// and the keyboard is hidden.
					if (text.lastIndexOf(".") < text.length() - 1) {
						Toast.makeText(getActivity(), "小数点后不能超过两位", Toast.LENGTH_SHORT).show();
						InputMethodManager inputMethodManager = (InputMethodManager) etVehicleCondition.getContext().getSystemService(INPUT_METHOD_SERVICE);
						if (inputMethodManager.isActive()) {
							inputMethodManager.hideSoftInputFromWindow(etVehicleCondition.getApplicationWindowToken(), 0);
						}
					}
				}
				int dotIndex = text.indexOf(".");
				if (dotIndex != -1) {
					// Cuts the text to two decimals, e.g. "1.234" becomes "1.23". setText moves
					// the cursor, so setSelection puts it back at the end. The nested setText runs
					// this watcher again with text that now passes.
					if (text.length() > dotIndex + 3) {
						text = text.substring(0, dotIndex + 3);
						etVehicleCondition.setText(text);
						etVehicleCondition.setSelection(text.length());
					}
				}
				EventUtils.onEvent(getActivity(), "evaluate_mileage");
			}
		}
	};
	/**
	 * Returns false for empty text. Otherwise the result comes from the regex: "12" and "12.34"
	 * match, "12.345" does not.
	 */
	private boolean isValidMileage(String mileage) {
		if (TextUtils.isEmpty(mileage))
			return false;
		String match = "^(0|[1-9][0-9]*)+(.[0-9]{1,2})?$";
		return mileage.matches(match);
	}
	private TextView tvCarName;
	private EditText etVehicleCondition;
	private TextView tvPlateTime;
	private EditText etMobile;
	private ImageButton btnBack;
	private Button btnManage;
	private TextView tvTitle;
	private ViewGroup container;
	private LoadingDialog loadingDialog;
	/**
	 * The "origin" extra from the launching intent. trackPageView and trackInquiry turn it into
	 * tracking codes.
	 */
	private String origin;

	/**
	 * sdfYearMonth parses the picker's "yyyy-MM" result. sdfChineseYearMonth formats the display
	 * form stored in plateTimeText and the evaluation time of the history entry.
	 */
	private SimpleDateFormat sdfYearMonth;
	private SimpleDateFormat sdfChineseYearMonth;
	private String plateTimeText;

	/**
	 * Order matters. Views are found before any listeners are attached, and the presenter is
	 * created (registering itself through setPresenter) before presenter.start().
	 */
	@SuppressLint("SimpleDateFormat")
	public void initViews() {
		tvSellCity = (TextView) findViewById(R.id.tv_sell_city);
		tvPlateCity = (TextView) findViewById(R.id.tv_plate_city);
		tvCarName = (TextView) findViewById(R.id.tv_car_name);
		etVehicleCondition = (EditText) findViewById(R.id.et_vehicle_condition);
		tvPlateTime = (TextView) findViewById(R.id.tv_plateTime);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		btnBack = (ImageButton) findViewById(R.id.imgBtBack);
		btnManage = (Button) findViewById(R.id.btManage);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		container = (ViewGroup) findViewById(R.id.container);
		ivPlateCity = (ImageView) findViewById(R.id.iv_plate_city);
		llPlateCity = (LinearLayout) findViewById(R.id.ll_platecity);
		llMobile = (LinearLayout) findViewById(R.id.ll_mobile);

		findViewById(R.id.ll_select_brand).setOnClickListener(this);
		findViewById(R.id.ll_vehicle_condition).setOnClickListener(this);
		findViewById(R.id.ll_mobile).setOnClickListener(this);
		findViewById(R.id.ll_sellcity).setOnClickListener(this);
		findViewById(R.id.ll_platecity).setOnClickListener(this);
		findViewById(R.id.ll_plateTime).setOnClickListener(this);
		findViewById(R.id.btn_post).setOnClickListener(this);
		findViewById(R.id.btManage).setOnClickListener(this);
		findViewById(R.id.imgBtBack).setOnClickListener(this);

		// When the provider knows a city, it becomes the default for both the sale city and the
		// plate city, so both ids start out equal.
		if (ModuleProvider.getInstance() != null && !TextUtils.isEmpty(ModuleProvider.getInstance().getCityName())) {
			cityName = ModuleProvider.getInstance().getCityName();
			registeCityName = cityName;
			cityId = ModuleProvider.getInstance().getCityId();
			registeCityId = cityId;
			tvSellCity.setText(cityName);
			tvPlateCity.setText(registeCityName);
			Log.e("janedoe ", cityId + " " + cityName);
		}

		tvTitle.setText("车辆估价");
		btnManage.setText("估价历史");

		sdfYearMonth = new SimpleDateFormat("yyyy-MM");
		sdfChineseYearMonth = new SimpleDateFormat("yyyy年MM月");

		// the presenter registers itself through setPresenter
		new EvaluatePresenterImpl(this);
		// The watchers are attached after the default cities are written, so that prefill does not
		// run them.
		tvSellCity.addTextChangedListener(inputWatcher);
		tvPlateCity.addTextChangedListener(inputWatcher);
		tvCarName.addTextChangedListener(inputWatcher);
		tvPlateTime.addTextChangedListener(inputWatcher);
		etVehicleCondition.addTextChangedListener(inputWatcher);

		etVehicleCondition.setOnEditorActionListener(new SubmitActionListener());
		etVehicleCondition.setFilters(new InputFilter[]{new DecimalInputFilter()});
		etVehicleCondition.setOnKeyListener(this);
		etMobile.setOnKeyListener(this);
		// Built over the container view and handed out through getLoadingDialog.
		loadingDialog = new LoadingDialog(container, getLayoutInflater());
		EventUtils.onEvent(getActivity(), "evaluate");
		presenter.start();
		if (ModuleProvider.getInstance().hasPhone()) {
			etMobile.setText(ModuleProvider.getInstance().getPhone());
		}
		// origin is read before trackPageView below, so the first page view carries its type code.
		origin = getIntent().getStringExtra("origin");
		trackPageView();
	}

	@Override
	public void onPause() {
		if(this.instrumentation != null) {
			this.instrumentation.onPauseBefore();
		}

		super.onPause();
		// The keyboard is hidden on pause, stop and destroy, so it does not stay open after the
		// screen leaves.
		ModuleProvider.getInstance().hideKeyboard(getActivity());
		if(this.instrumentation != null) {
			this.instrumentation.onPauseAfter();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		ModuleProvider.getInstance().hideKeyboard(getActivity());
	}

	/**
	 * Acts only on IME_NULL. It hides the keyboard and consumes the action. Any other action is
	 * not handled and goes on to default processing.
	 */
	private class SubmitActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_NULL) {
				InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				Toast.makeText(getApplicationContext(), "aaa", Toast.LENGTH_SHORT).show();

				handled = true;
			}
			return handled;
		}
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.ll_select_brand) {
			Intent intent = new Intent();

			intent.putExtra("origin", "seller_car_collection");
			if (ModuleProvider.getInstance() != null) {
				ModuleProvider.getInstance().startBrandSelect(getActivity(), intent, 1);
			}
			EventUtils.onEvent(getActivity(), "evaluate_brand");
		} else if (v.getId() == R.id.ll_sellcity) {
			Intent intent = new Intent();
			intent.putExtra("origin", "c2b_to_evaluate");
			// Passes the current sale city id so the picker can show the existing choice. The
			// plate city branch does the same with registeCityId.
			intent.putExtra("selected_id", cityId);
			// 出售城市选择
			if (ModuleProvider.getInstance() != null) {
				ModuleProvider.getInstance().startCitySelect(getActivity(), intent, 2);
			}
			EventUtils.onEvent(getActivity(), "evaluate_city");
		} else if (v.getId() == R.id.ll_platecity) {
			Intent intent = new Intent();
			intent.putExtra("origin", "c2b_to_evaluate");
			intent.putExtra("selected_id", registeCityId);
			// 车牌城市选择
			if (ModuleProvider.getInstance() != null) {
				ModuleProvider.getInstance().startCitySelect(getActivity(), intent, 22);
			}
		} else if (v.getId() == R.id.ll_vehicle_condition) {
			// The keyboard is shown 200 ms after the click, not at once. The null check guards the
			// delayed run.
			etVehicleCondition.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (etVehicleCondition != null) {
						ModuleProvider.getInstance().showKeyboard(getActivity(), etVehicleCondition);
					}
				}
			}, 200);
		} else if (v.getId() == R.id.ll_mobile) {
			ModuleProvider.getInstance().showKeyboard(getActivity(), etMobile);
		} else if (v.getId() == R.id.ll_plateTime) {
			showPlateTimePicker();
			EventUtils.onEvent(getActivity(), "evaluate_years");
		} else if (v.getId() == R.id.btn_post) {
			submit(false);
		} else if (v.getId() == R.id.btManage) {
			TrackUtils.track("c", "evaluate_history", getPageId(), true);

			// A logged-in user opens history directly. Otherwise login starts with code 100, and
			// onActivityResult opens history on RESULT_OK.
			if (LoginUtils.isLogin()) {
				Intent intent = new Intent(getActivity(), EvaluateHistoryActivity.class);
				getActivity().startActivity(intent);
				fromHistory = true;
			} else {
				Intent intent = new Intent();
				intent.putExtra("login_from_ss", getPageId());
				ModuleProvider.getLoginHelper().startLogin(getActivity(), intent, 100);
			}
		} else if (v.getId() == R.id.imgBtBack) {
			finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

    /**
	 * 送出查询
	 */
	private void submit(boolean isAsk) {
		if(!isAllFilled()){
			return;
		}
		if (!checkInput()) {
			return;
		}

		if (!canSubmit) {
			return;
		}
		canSubmit = false;
		fillRequestParams();
		if (isAsk) {
			trackInquiry("3");
		} else {
			trackInquiry("2");
		}
		EventUtils.onEvent(getActivity(), "evaluate_request");
	}

	/**
	 * Source codes: 4 after opening history, otherwise 1 to 5 by origin, and empty for an unknown
	 * origin. Valid codes are 0 for a failed check, 1 for a login redirect, 2 for a button submit
	 * and 3 for a submit after login. The phone is appended only when the provider has one.
	 */
	private void trackInquiry(String valid) {
		String from = "";
		if (fromHistory) {
			from = "4";
		} else if ("home_to_evaluate".equals(origin)) {
			from = "1";
		} else if ("mine_to_evaluate".equals(origin)) {
			from = "2";
		} else if ("bible_ask_question_to_evaluate".equals(origin)) {
			from = "3";
		} else if ("c2b_to_evaluate".equals(origin)) {
			from = "5";
		}
		TrackUtils.track("c", "evaluate_inquiry#from=" + from + "/valid=" + valid + "/tel_num=" + (ModuleProvider.getInstance().hasPhone() ? ModuleProvider.getInstance().getPhone() : ""), getPageId(), false);
	}

	/**
	 * Maps origin to page type B, C, D or E. Two origins share E. A missing or unknown origin
	 * gives an empty type.
	 */
	private void trackPageView() {
		String type = "";
		if ("c2b_to_evaluate".equals(origin)) {
			type = "B";
		} else if ("home_to_evaluate".equals(origin)) {
			type = "C";
		} else if ("mine_to_evaluate".equals(origin)) {
			type = "D";
		} else if ("bible_ask_question_to_evaluate".equals(origin) || "evaluate_history_to_evaluate".equals(origin)) {
			type = "E";
		}
		TrackUtils.track("w", "carinfo_evaluate#type=" + type, getPageId(),false);
	}

	private EvaluatePresenter presenter;
	private YearMonthPicker picker;
	private LinearLayout llPlateCity;
	private LinearLayout llMobile;

	private boolean isPhoneRequired() {
		return phoneRequired;
	}

	/**
	 * The plate date as "yyyy-MM", set by the date picker or derived from the model name in
	 * onActivityResult. It is sent as regist_date.
	 */
	private String registDate;

	/**
	 * 车辆上牌时间选择
	 */
	private void showPlateTimePicker() {
		String currentText = tvPlateTime.getText().toString();
		// When the field still shows the hint text, the picker opens with no preset date.
		if (getString(R.string.evaluate_hint_time).equals(currentText)) {
			currentText = "";
		}
		picker = new YearMonthPicker(getActivity());
		picker.setMode(YearMonthPicker.Mode.YEAR_MONTH);
		picker.setDate(currentText, new DateSelectListener() {
			@Override
			public void onDateSelected(String date) {
				registDate = date;
				tvPlateTime.setText(registDate);
				Date parse = null;
				// If parsing fails, registDate and the label are still updated, but plateTimeText
				// keeps its previous value.
				try {
					parse = sdfYearMonth.parse(registDate);
					plateTimeText = sdfChineseYearMonth.format(parse);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}, false);
		picker.show();
	}

	/**
	 * Checks in a fixed order and stops at the first failure, which shows a toast, tracks valid
	 * "0" and returns false. It also stores mileage and mobile in fields that fillRequestParams
	 * reads. Either the form is checked against the sale city, plate city and date fields, or,
	 * when no phone is required and the provider has none, it starts a fast login (code 8) tracked
	 * as "1".
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(brandName)) {
			ModuleProvider.getInstance().showToast("请选择品牌车系");
			trackInquiry("0");
			return false;
		}
		mileage = etVehicleCondition.getText().toString();
		if (TextUtils.isEmpty(mileage)) {
			ModuleProvider.getInstance().showToast("请输入行驶里程");
			trackInquiry("0");
			return false;
		}
		double dMileage = CarStatusUtils.parseMileage(mileage);
		if (dMileage == 0) {
			ModuleProvider.getInstance().showToast("行驶里程不能为0公里");
			trackInquiry("0");
			return false;
		}
		if (TextUtils.isEmpty(cityId)) {
			ModuleProvider.getInstance().showToast("请选择出售城市");
			trackInquiry("0");
			return false;
		}
		if (TextUtils.isEmpty(registeCityId)) {
			ModuleProvider.getInstance().showToast("请选择上牌城市");
			trackInquiry("0");
			return false;
		}
		if (TextUtils.isEmpty(registDate)) {
			ModuleProvider.getInstance().showToast("请选择上牌时间");
			trackInquiry("0");
			return false;
		}
		mobile = etMobile.getText().toString();
		if (isPhoneRequired()) {
			if (TextUtils.isEmpty(mobile)) {
				ModuleProvider.getInstance().showToast("请输入手机号");
				trackInquiry("0");
				return false;
			}
			// A required phone must be at least 11 characters. Only the length is checked here.
			if (mobile.length() < 11) {
				ModuleProvider.getInstance().showToast("请输入正确手机号");
				trackInquiry("0");
				return false;
			}
		} else {
			// When no phone is required but the provider has none, login starts with code 8.
			// onActivityResult then fills in the phone and calls submit(true).
			if (!ModuleProvider.getInstance().hasPhone()) {
				Intent intent = new Intent();
				intent.putExtra("login_from_activity", "fastlogin");
				intent.putExtra("login_from_ss", getPageId());
				ModuleProvider.getLoginHelper().startLogin(getActivity(), intent, 8);
				trackInquiry("1");
				return false;
			}
		}
		return true;
	}

	private String brandId, serieId, modelId, mileage, mobile, cityId, registeCityId, registeCityName;
	private String isC2b;

	/**
	 * Only the listed body fields are sent. isC2b and the city names stay local and go only into
	 * the history entry.
	 */
	private void fillRequestParams() {
		RequestParams params = ModuleProvider.getInstance().createParams();
		params.addBodyParameter("cityid", cityId);
		params.addBodyParameter("brandid", brandId);
		params.addBodyParameter("serieid", serieId);
		params.addBodyParameter("modelid", modelId);
		params.addBodyParameter("regist_date", this.registDate);
		params.addBodyParameter("mileage", mileage);
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("registe_cityid", registeCityId);
		presenter.requestEvaluate(params);
	}

	/**
	 * canSubmit comes back only from the dismiss listener, so the form stays locked while the
	 * dialog is open. Dismissing it by the button or otherwise unlocks it.
	 */
	private void showNoResultDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.umeng_socialize_popup_dialog);
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_evaluate, null);
		dialog.setContentView(root);
		dialog.show();
		Button btnDirect = (Button) root.findViewById(R.id.btn_half_direct);
		btnDirect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				EvaluateActivity.this.canSubmit = true;
			}
		});
	}

	/**
	 * Merges the current form state with the result. The id is the current time in milliseconds,
	 * and the evaluation time uses the Chinese year-month pattern. The price is set only when the
	 * result has user_input.
	 */
	protected EvaluateHistoryBean buildHistoryBean(CarEvaluateBean carEvaluateBean) {
		EvaluateHistoryBean bean = new EvaluateHistoryBean();
		bean.setBrandname(brandName);
		bean.setSeriename(serieName);
		bean.setModelname(modelName);
		bean.setCityname(cityName);
		bean.setId(String.valueOf(System.currentTimeMillis()));
		bean.setEvluatetime(sdfChineseYearMonth.format(System.currentTimeMillis()));
		bean.setPlatetime(plateTimeText);


		if (carEvaluateBean.getUser_input() != null) {
			bean.setPrice(carEvaluateBean.getUser_input().getRetail_price());
		}
		bean.setMileage(mileage);
		bean.setSerieimg(carEvaluateBean.getSerieimg());
		bean.setCarEvaluateBean(carEvaluateBean);

		bean.setCityid(cityId);
		bean.setBrandid(brandId);
		bean.setSerieid(serieId);
		bean.setModelid(modelId);
		bean.setRegist_date(registDate);
		bean.setIs_c2b(isC2b);
		bean.setRegiste_cityid(registeCityId);
		bean.setRegiste_cityname(registeCityName);
		return bean;
	}

	/**
	 * Clears the text fields and the names, city ids and date. brandId, serieId, modelId, isC2b
	 * and plateTimeText are kept, but the cleared brandName makes checkInput ask for a brand
	 * again.
	 */
	protected void resetForm() {
		tvSellCity.setText("");
		tvPlateCity.setText("");
		tvCarName.setText("");
		tvPlateTime.setText("");
		etMobile.setText("");
		etVehicleCondition.setText("");
		brandName = null;
		cityName = null;
		registeCityName = null;
		registeCityId = null;
		cityId = null;
		registDate = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 8 is handled whatever the result code. The automatic submit runs only when a phone
		// is now known and the phone field is empty.
		if (requestCode == 8) {
			if (ModuleProvider.getInstance().hasPhone() && etMobile.getText().length() == 0) {
				etMobile.setText(ModuleProvider.getInstance().getPhone());
				submit(true);
			}
		} else if (resultCode == RESULT_OK && requestCode == 100) {
			Intent intent = new Intent(getActivity(), EvaluateHistoryActivity.class);
			getActivity().startActivity(intent);
			fromHistory = true;
		} else {
			// The picker branches below need the data intent. Without it the result is ignored.
			if (data != null) {
				if (requestCode == 1) { // 车型
					brandId = data.getStringExtra("brand_id");
					brandName = data.getStringExtra("brand_name");
					serieId = data.getStringExtra("serie_id");
					serieName = data.getStringExtra("serie_name");
					modelId = data.getStringExtra("model_id");
					modelName = data.getStringExtra("model_name");
					tvCarName.setText(brandName + " " + serieName + " " + modelName);
					// A model name starting with four digits Y is read as a model year. A Y not
					// after the current year gives registDate "Y-06" and the label "Y年06月". A
					// later Y uses the current year and month, with the month not zero-padded,
					// e.g. month 3 gives "-3".
					if (!TextUtils.isEmpty(modelName) && modelName.length() >= 4 && TextUtils.isDigitsOnly(modelName.substring(0, 4))) {
						String substring = modelName.substring(0, 4);
						Calendar instance = Calendar.getInstance();
						int year = instance.get(Calendar.YEAR);
						if (Integer.valueOf(substring) > year) {
							int month = instance.get(Calendar.MONTH);
							registDate = year + "-" + (month + 1);
							plateTimeText = year + "年" + (month + 1) + "月";
						} else {
							registDate = substring;
							registDate += "-06";
							plateTimeText = substring;
							plateTimeText += "年06月";
						}
						// Writing the date label runs the input watcher, which can enable the post
						// button.
						tvPlateTime.setText(registDate);
					}
				} else if (requestCode == 2) { // 城市
					// Each value is replaced only when the result carries it, so a partial result
					// keeps earlier values. A "全国" city name is stored but not shown.
					if (!TextUtils.isEmpty(data.getStringExtra("city_id"))) {
						cityId = data.getStringExtra("city_id");
					}
					if (!TextUtils.isEmpty(data.getStringExtra("city_name"))) {
						cityName = data.getStringExtra("city_name");
					}
					if (!TextUtils.isEmpty(data.getStringExtra("is_c2b"))) {
						isC2b = data.getStringExtra("is_c2b");
					}
					if (!TextUtils.isEmpty(cityName) && !"全国".equals(cityName)) {
						tvSellCity.setText(cityName);
						if ("全国".equals(cityName)) {
							isC2b = "0";
						}
					}
				} else if (requestCode == 22) { // 车牌城市
					// Same rules as the sale city, but it fills registeCityId and registeCityName.
					if (!TextUtils.isEmpty(data.getStringExtra("city_id"))) {
						registeCityId = data.getStringExtra("city_id");
					}
					if (!TextUtils.isEmpty(data.getStringExtra("city_name"))) {
						registeCityName = data.getStringExtra("city_name");
					}
					if (!TextUtils.isEmpty(registeCityName) && !"全国".equals(registeCityName)) {
						tvPlateCity.setText(registeCityName);
					}
				} else if (requestCode == 32) { // 车辆情况
					EvaluateCarSituationBean carSituation = (EvaluateCarSituationBean) data.getSerializableExtra(ExtraKeys.CAR_SITUATION);
					int carSituationType = carSituation.getType();
					if (carSituationType > 0 && carSituationType < 5) {
						String desc = carSituation.getTitle();
					}
				}
			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.e("johndoe", "onKey====v = [" + v + "], keyCode = [" + keyCode + "], event = [" + event + "]");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			v.clearFocus();
		}
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (v.getId() == R.id.et_vehicle_condition) {
				double value = CarStatusUtils.parseMileage(etVehicleCondition.getText().toString());
				if (value == 0) {
					Toast.makeText(getActivity(), "请输入大于0的数", Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		}
		return false;
	}

	private String cityName;
	private String brandName;
	private String serieName;
	private String modelName;

	@Override
	public void setPresenter(EvaluatePresenter p) {
		this.presenter = p;
	}

	@Override
	public void showEvaluateResult(final CarEvaluateBean evaluateBean) {
		if (evaluateBean != null && evaluateBean.getUser_input() == null && evaluateBean.getEvaluate_url() == null && evaluateBean.getHangqing() == null && evaluateBean.getPrice() == null && evaluateBean.getRecent_cj_record() == null) {
			Log.e("janedoe ", " successRequestQuery evaluate is null");
			showNoResultDialog();
			EventUtils.onEvent(getActivity(), "evaluate_noresult");
		} else {
			// isC2b falls back to the provider value when no sale city result set it.
			if (isC2b == null) {
				isC2b = ModuleProvider.getInstance().getIsC2b();
			}
			EvaluateHistoryBean bean = buildHistoryBean(evaluateBean);
			canSubmit = true;
			Intent intent = new Intent(getActivity(), VehicleEvaluateActivity.class);
			intent.putExtra("evaluate", bean);
			getActivity().startActivity(intent);
			// 跳转后重置
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					resetForm();
				}
			}, 1000);
			EventUtils.onEvent(getActivity(), "evaluate_result");
		}
	}

	@Override
	public void resetSubmitState() {
		canSubmit = true;
	}

	private boolean phoneRequired = false;

	/**
	 * Level "A" in either case makes the phone required and shows its row. Any other level clears
	 * the flag but does not hide a row already shown.
	 */
	@Override
	public void onLevelReceived(String level) {
		phoneRequired = "A".equals(level) || "a".equals(level);
		if (isPhoneRequired()) {
			llMobile.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public LoadingDialog getLoadingDialog() {
		return loadingDialog;
	}

	@Override
	public void onDestroy() {
		ModuleProvider.getInstance().hideKeyboard(getActivity());
		super.onDestroy();
		if(this.instrumentation != null) {
			this.instrumentation.onDestroy();
		}
	}

	/**
	 * Checks the text shown in five views, not the backing id fields. The phone is not included.
	 */
	private boolean isAllFilled() {
		return !TextUtils.isEmpty(tvSellCity.getText().toString())
				&& !TextUtils.isEmpty(tvPlateCity.getText().toString())
				&& !TextUtils.isEmpty(tvCarName.getText().toString())
				&& !TextUtils.isEmpty(etVehicleCondition.getText().toString())
				&& !TextUtils.isEmpty(tvPlateTime.getText().toString());
	}

	@Override
	public String getPageId() {
		return "u2_15";
	}

	@Override
	public void onStart() {
		if(this.instrumentation != null) {
			this.instrumentation.onStartBefore();
		}

		super.onStart();
		if(this.instrumentation != null) {
			this.instrumentation.onStartAfter();
		}

	}


	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		if(this.instrumentation != null) {
			this.instrumentation.startActivityForResult(intent);
		}

		super.startActivityForResult(intent, requestCode, options);
	}
}
