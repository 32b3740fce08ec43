/*
 * Shows a bottom-sheet dialog for booking a viewing of a car, identified by the "reservecarid"
 * extra. onCreate wires the views and calls loadData, which fills four day slots and pre-fills the
 * phone field. The day slots and the time grid share their selection through ReserveTimeAdapter,
 * which holds the chosen day index, time index and "no limit" flag. On OK, onClick validates the
 * phone and builds a ReserveDao, and submitReserve sends it. On success the phone number is saved,
 * the reservation is stored locally, and the activity finishes with RESULT_OK; on failure it stays
 * open so the user can retry.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.toastlib.ToastUtils;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.LoadingHelper;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.utils.EventUtils;
import com.selvovel.commonmodules.utils.LoginUtils;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.manager.DataManager;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.modules.dependence.base.ResponseCallback;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.ReserveTimeAdapter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TreeMap;

/**
 * 预约框
 */
@NBSInstrumented
public class ReserveDialogActivity extends Activity implements View.OnClickListener {

public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
private static String reserveType;

private LoadingHelper loadingView;
private IReserveLocalDao localReserveDao;
private ReserveDao reserveDao;

EditText phoneEditText;
TextView dayOneLabel, dateOneLabel;
LinearLayout dayOneLayout;
TextView dayTwoLabel, dateTwoLabel;
LinearLayout dayTwoLayout;
TextView dayThreeLabel, dateThreeLabel;
LinearLayout dayThreeLayout;
TextView dayFourLabel, dateFourLabel;
LinearLayout dayFourLayout;
GridView timeGridView;

LinearLayout reserveMainLayout;
TextView enableTimeLabel, reserveOkButton;
FrameLayout reserveContainer;

ImageView reserveDeleteIcon;

private ReserveTimeAdapter timeAdapter;

/**
 * Only columns 0 and 1 are filled, by bindDayViews: row i is day slot i, column 0 its weekday
 * label and column 1 its "(MM.dd)" label. Its length of 4 drives the loop in highlightDay.
 */
private TextView[][] dayViews = (TextView[][]) Array.newInstance(TextView.class, new int[]{4, 4}); // 4 * 4的二维数组
/**
 * One unpadded "year-month-day" string per day slot, in slot order, so that the adapter's selected
 * day index can be used directly as an index into it. fillDates appends to it, so it must run only
 * once.
 */
private ArrayList<String> dateList = new ArrayList<>();
/**
 * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so Sunday comes first.
 */
private String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六",};
private String carId = "", carType;

@Override
protected void onCreate(Bundle savedInstanceState) {
	if (null != instrumentation) {
		instrumentation.onCreateBefore(this);
	}

	// Window features must be requested before setContentView adds content, otherwise the
	// framework throws.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.marketbase_reservedilaog_view);

	phoneEditText = (EditText) findViewById(R.id.reserve_phone_tv);
	dayOneLabel = (TextView) findViewById(R.id.reserved_day_one_tv);
	dateOneLabel = (TextView) findViewById(R.id.reserved_date_one_tv);
	dayOneLayout = (LinearLayout) findViewById(R.id.reserved_day_one_lly);
	dayTwoLabel = (TextView) findViewById(R.id.reserved_day_two_tv);
	dateTwoLabel = (TextView) findViewById(R.id.reserved_date_two_tv);
	dayTwoLayout = (LinearLayout) findViewById(R.id.reserved_day_two_lly);
	dayThreeLabel = (TextView) findViewById(R.id.reserved_day_three_tv);
	dateThreeLabel = (TextView) findViewById(R.id.reserved_date_three_tv);
	dayThreeLayout = (LinearLayout) findViewById(R.id.reserved_day_three_lly);
	dayFourLabel = (TextView) findViewById(R.id.reserved_day_four_tv);
	dateFourLabel = (TextView) findViewById(R.id.reserved_date_four_tv);
	dayFourLayout = (LinearLayout) findViewById(R.id.reserved_day_four_lly);
	timeGridView = (GridView) findViewById(R.id.reserve_time_gv);
	reserveMainLayout = (LinearLayout) findViewById(R.id.reserveMainLLy);
	enableTimeLabel = (TextView) findViewById(R.id.enable_time_tv);
	reserveOkButton = (TextView) findViewById(R.id.reserveOkBtn);
	reserveContainer = (FrameLayout) findViewById(R.id.reserve_vg);
	reserveDeleteIcon = (ImageView) findViewById(R.id.reserve_delect_iv);

	dayOneLayout.setOnClickListener(this);
	dayTwoLayout.setOnClickListener(this);
	dayThreeLayout.setOnClickListener(this);
	dayFourLayout.setOnClickListener(this);
	enableTimeLabel.setOnClickListener(this);
	reserveOkButton.setOnClickListener(this);
	reserveDeleteIcon.setOnClickListener(this);

	// getStringExtra returns null when the extra is absent, and that value is then sent as "carid"
	// unchanged.
	carId = getIntent().getStringExtra("reservecarid");
	carType = getIntent().getStringExtra("car_type");
	loadingView = new LoadingHelper(reserveContainer, getLayoutInflater());

	// 加载界面动画
	Animation animation = AnimationUtils.loadAnimation(this, R.anim.marketbase_in_bottmetotop);
	reserveMainLayout.startAnimation(animation);

	timeAdapter = new ReserveTimeAdapter(this);
	timeGridView.setAdapter(timeAdapter);
	timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			NBSActionInstrumentation.onItemClickEnter(view, position, this);
			// Taps on disabled time cells are ignored, so the current selection stays.
			if (timeAdapter.isTimeEnabled(position)) {
				timeAdapter.selectTime(position);
			}
			NBSActionInstrumentation.onItemClickExit();
		}
	});

	if (null != DataManager.getDependence()) {
		// Only set when a dependence is registered; submitReserve's success callback writes
		// through this field.
		localReserveDao = DataManager.getDependence().getReserveLocalDao();
	}

	// Must follow the adapter's creation, since loadData hands the date list to timeAdapter.
	loadData();
	if (null != instrumentation) {
		instrumentation.injectContentView();
	}

	if (null != instrumentation) {
		instrumentation.onCreateAfter();
	}
}

/**
 * Must run before fillDates, which writes through dayViews.
 */
private void bindDayViews() {
	dayViews[0][0] = dayOneLabel;
	dayViews[0][1] = dateOneLabel;
	dayViews[1][0] = dayTwoLabel;
	dayViews[1][1] = dateTwoLabel;
	dayViews[2][0] = dayThreeLabel;
	dayViews[2][1] = dateThreeLabel;
	dayViews[3][0] = dayFourLabel;
	dayViews[3][1] = dateFourLabel;
}

private void loadData() {
	// binding days
	bindDayViews();
	fillDates();

	// Marks the first slot visually as the current day.
	highlightDay(0);

	// binding Phone
	String userPhone = SPUtils.getPhoneNumber();
	if (TextUtils.isEmpty(userPhone)) {
		if (LoginUtils.isLogin()) {
			userPhone = LoginUtils.getUserInfo().getMobile();
			phoneEditText.setText(userPhone);
		}
	} else {
		phoneEditText.setText(userPhone);
	}

	timeAdapter.setDateList(dateList);
}

private void fillDates() {
	String currentDateTime = TimeUtils.getCurrentDateTime(); // 当前时间(yyyy-MM-dd hh:mm:ss)
	// Cuts at the last space to keep only the date part of "yyyy-MM-dd hh:mm:ss".
	String currentDate = currentDateTime.substring(0, currentDateTime.lastIndexOf(" "));
	String openDateTime = currentDate + " 17:00:00"; // 当天17:00的时间点
	int date17 = 0;
	// 当前时间在17:00之后
	if (TimeUtils.toMillis(currentDateTime) > TimeUtils.toMillis(openDateTime)) {
		date17 = 1;
	}

	for (int i = 0; i < 4; i++) {
		// Each slot starts again from now and adds i + date17 days; Calendar rolls over month and
		// year ends on its own.
		Date date = new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.add(Calendar.DATE, i + date17);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		int dayNum = cal.get(Calendar.DAY_OF_MONTH);
		int monthNum = cal.get(Calendar.MONTH) + 1;
		int yearNum = cal.get(Calendar.YEAR);

		String dayName;
		if (day > 7) {
			dayName = weekNames[day - 7 - 1];
		} else {
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so 1 maps to weekNames[0].
			dayName = weekNames[day - 1];
		}

		// "今天" is used only when slot 0 really is today.
		if (i == 0 && date17 == 0) {
			dayName = "今天";
		}

		TextView tvDay = dayViews[i][0];
		TextView tvDate = dayViews[i][1];

		String dateStr = yearNum + "-" + monthNum + "-" + dayNum;
		dateList.add(dateStr);

		tvDay.setText(dayName);

		// 月，日左补0,凑成两位
		String dayNumOffset = "";
		String monthNumOffset = "";
		if (dayNum < 10) {
			dayNumOffset = "0";
		}
		if (monthNum < 10) {
			monthNumOffset = "0";
		}

		tvDate.setText("(" + monthNumOffset + monthNum + "." + dayNumOffset + dayNum + ")");
	}
}

/**
 * The slot at highlightDay gets the dark colour and all others grey; an index outside 0 to 3 turns
 * every slot grey.
 */
private void highlightDay(int highlightDay) {

	for (int i = 0; i < dayViews.length; i++) {
		TextView tvDay = dayViews[i][0];
		TextView tvDate = dayViews[i][1];

		if (highlightDay == i) {
			tvDay.setTextColor(Color.rgb(71, 79, 89));
			tvDate.setTextColor(Color.rgb(71, 79, 89));
		} else {
			tvDay.setTextColor(Color.rgb(153, 153, 153));
			tvDate.setTextColor(Color.rgb(153, 153, 153));
		}
	}
}

@Override
public void onClick(View view) {
	NBSActionInstrumentation.onClickEventEnter(view, this);
	int id = view.getId();
	// Stays -1 for the other buttons, so only the four day layouts update the selected day at the
	// end.
	int clickDay = -1;
	if (id == R.id.reserved_day_one_lly) {
		clickDay = 0;
	} else if (id == R.id.reserved_day_two_lly) {
		clickDay = 1;
	} else if (id == R.id.reserved_day_three_lly) {
		clickDay = 2;
	} else if (id == R.id.reserved_day_four_lly) {
		clickDay = 3;
	}

	if (id == R.id.reserve_delect_iv) {
		finish();
	} else if (id == R.id.enable_time_tv) {
		toggleTime();
	} else if (id == R.id.reserveOkBtn) {
		String phoneNum = phoneEditText.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtils.makeText(ReserveDialogActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			// Each early return closes the instrumentation enter/exit pair that normally closes at
			// the end of the method.
			NBSActionInstrumentation.onClickEventExit();
			return;
		} else if (!CommonUtils.isMobileNO(phoneNum)) {
			ToastUtils.makeText(ReserveDialogActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			NBSActionInstrumentation.onClickEventExit();
			return;
		}

		// 预约时间上传参数
		reserveDao = new ReserveDao();
		reserveDao.setCarId(carId);

		// 预约时间(支持不限时间预约即time=00:00,date=0000-00-00)
		String reserveTime = "";
		// The "no limit" flag, toggled by toggleTime, takes precedence over any selected cell, and
		// no cell is required.
		if (timeAdapter.isNoLimitTime()) {
			reserveTime = "00:00";
			reserveDao.setReserveTime(reserveTime);
			reserveDao.setReserveDate("0000-00-00");
		} else {
			// -1 means no time cell has been chosen yet.
			if (timeAdapter.getSelectedTimeIndex() == -1) {
				ToastUtils.makeText(ReserveDialogActivity.this, "请选择预约日期",
					Toast.LENGTH_SHORT).show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			reserveTime = timeAdapter.getSelectedTime() + ":00";
			reserveDao.setReserveTime(reserveTime);
			// Relies on the adapter's selected day staying within 0 to 3, matching the four
			// entries of dateList.
			String reserveDate = dateList.get(timeAdapter.getSelectedDay());
			reserveDao.setReserveDate(reserveDate);
		}

		reserveDao.setCreatetime(TimeUtils.getCurrentDateTime());
		reserveDao.setMobile(phoneNum);
		if ("1".equals(reserveType) || "2".equals(reserveType)) {
		} else if ("3".equals(reserveType)) {
		}

		// Everything after this runs asynchronously; the dialog stays open until the callback
		// finishes it.
		submitReserve(phoneNum, reserveDao);
	}

	if (clickDay != -1) {
		timeAdapter.setSelectedDay(clickDay);
		highlightDay(clickDay);
	}
	NBSActionInstrumentation.onClickEventExit();
}

private void submitReserve(String phoneNum, final ReserveDao reserveDao) {
	// The base parameters come back in a TreeMap, so keys are kept in sorted order. client_type
	// and appoint_type are sent as the fixed values 2 and 1.
	TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParams();
	params.put("carid", carId);
	params.put("client_type", String.valueOf(2));
	params.put("client_phone", phoneNum);
	params.put("appoint_type", String.valueOf(1));
	// Spaces in the combined value become "&nbsp;", so "0000-00-00 00:00" is sent as
	// "0000-00-00&nbsp;00:00".
	params.put("appoint_time", (reserveDao.getReserveDate() + " " + reserveDao.getReserveTime()).replaceAll(" ", "&nbsp;"));

	DataManager.getHttpSender().sendRequest(this, Global.urlConfig.url_user_reserve(), params, new ResponseCallback() {
		@Override
		public void onStart() {
			// Covers the dialog container while the request is in flight.
			loadingView.showLoading();
		}

		@Override
		public void onSuccess(int resultCode, String resultMessage, String response) {
			loadingView.hideLoading();

			// 保存手机号
			EventUtils.save(reserveDao.getMobile(), EventUtils.KEY_MOBILE);
			// Saving the number here lets loadData pre-fill it the next time the dialog opens.
			SPUtils.setPhoneNumber(reserveDao.getMobile());
			localReserveDao.addLoaclReserve(reserveDao);
			// Lets the caller that used startActivityForResult know that a reservation was made.
			ReserveDialogActivity.this.setResult(Activity.RESULT_OK);
			ReserveDialogActivity.this.finish();
		}

		@Override
		public void onFailure(int resultCode, Exception e, String exceptionMessage, String errorType) {
			loadingView.hideLoading();
			// The server or network message is shown as is, and the dialog stays open for another
			// attempt.
			ToastUtils
				.makeText(ReserveDialogActivity.this, exceptionMessage, Toast.LENGTH_SHORT).show();
		}
	});
}

/**
 * Flips the adapter's "no limit" flag and swaps the label icon so that the red icon means "no
 * limit" is on.
 */
private void toggleTime() {
	Drawable timeLabelIcon;
	if (timeAdapter.isNoLimitTime()) {
		timeAdapter.setNoLimitTime(false);
		timeLabelIcon = getResources().getDrawable(R.drawable.marketbase_reserved_circle_tip);
	} else {
		timeLabelIcon = getResources().getDrawable(
			R.drawable.marketbase_reserved_circle_red_tip);
		timeAdapter.setNoLimitTime(true);
	}
	// setCompoundDrawables draws nothing unless bounds are set, so they are sized from the
	// drawable's minimum size.
	timeLabelIcon.setBounds(0, 0, timeLabelIcon.getMinimumWidth(),
		timeLabelIcon.getMinimumHeight());
	enableTimeLabel.setCompoundDrawables(timeLabelIcon, null, null, null);
}

@Override
public void onDestroy() {
	super.onDestroy();
	if (null != instrumentation) {
		instrumentation.onDestroy();
	}
}

@Override
public void onPause() {
	// Each lifecycle override calls the instrumentation before and after the framework callback,
	// so both sides of super are recorded.
	if (null != instrumentation) {
		instrumentation.onPauseBefore();
	}
	super.onPause();
	if (null != instrumentation) {
		instrumentation.onPauseAfter();
	}
}

@Override
public void onResume() {
	if (null != instrumentation) {
		instrumentation.onResumeBefore();
	}
	super.onResume();
	if (null != instrumentation) {
		instrumentation.onResumeAfter();
	}
}

@Override
public void onStart() {
	if (null != instrumentation) {
		instrumentation.onStartBefore();
	}
	super.onStart();
	if (null != instrumentation) {
		instrumentation.onStartAfter();
	}
}

@Override
public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

	if (null != instrumentation) {
		// Reports the launched intent to the instrumentation before the framework starts it.
		instrumentation.startActivityForResult(intent);
	}
	super.startActivityForResult(intent, requestCode, options);
}

}
