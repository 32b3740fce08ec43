/*
 * Shows a countdown as six single-digit text views (hours, minutes, seconds, tens and units each).
 * start schedules a java.util.Timer that fires once a second on its own thread and only posts an
 * empty message, so tick runs through the handler on the handler's looper thread and may touch the
 * views. tick decrements the displayed digits with borrowing, reading the current value back from
 * each view's text rather than from the int fields. setTime loads the digits; stop cancels the
 * timer so start can create a fresh one.
 */
package com.solrino.usedcar.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢购倒计时
 */
@SuppressLint("HandlerLeak")
public class SnapUpCountDownTimerView extends LinearLayout{
	private Context context;
	
	private Timer timer;
	private TextView hourTensView;// 时-十位
	private TextView hourUnitsView;// 时-单位
	private TextView minTensView;// 分-十位
	private TextView minUnitsView;// 分-单位
	private TextView secTensView;// 秒-十位
	private TextView secUnitsView;// 秒-单位
	private int hourTens;// 时-十位
	private int hourUnits;// 时-单位
	private int minTens;// 分-十位
	private int minUnits;// 分-单位
	private int secTens;// 秒-十位
	private int secUnits;// 秒-单位

	/**
	 * Created with no looper argument during construction, so it is bound to the looper of the
	 * thread that builds the view.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			tick();
		}
	};
	
	public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_countdowntimer, this);
		
		hourTensView = (TextView) view.findViewById(R.id.tv_hour_decade);
		hourUnitsView = (TextView) view.findViewById(R.id.tv_hour_unit);
		minTensView = (TextView) view.findViewById(R.id.tv_min_decade);
		minUnitsView = (TextView) view.findViewById(R.id.tv_min_unit);
		secTensView = (TextView) view.findViewById(R.id.tv_sec_decade);
		secUnitsView = (TextView) view.findViewById(R.id.tv_sec_unit);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnapUpCountDownTimerView);
		// Falls back to 12 when the layout gives no viewSize attribute; the same size is applied
		// to all six digits and both colons.
		int viewsize = a.getInteger(R.styleable.SnapUpCountDownTimerView_viewSize, 12);
		
		hourTensView.setTextSize(viewsize);
		hourUnitsView.setTextSize(viewsize);
		minTensView.setTextSize(viewsize);
		minUnitsView.setTextSize(viewsize);
		secTensView.setTextSize(viewsize);
		secUnitsView.setTextSize(viewsize);
		
		TextView minute = (TextView) view.findViewById(R.id.colon_minute);
		TextView hour = (TextView) view.findViewById(R.id.colon_hour);
		
		minute.setTextSize(viewsize);
		hour.setTextSize(viewsize);
	}

	public void start() {
		// A second start while running is a no-op, so only one timer ever drives tick.
		if(timer == null) {
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			// Zero delay means the first decrement happens right away, not one second after start.
			timer.schedule(task, 0, 1 * 1000);
		}
	}

	public void stop() {
		if(timer != null) {
			timer.cancel();
			// Nulled because a cancelled Timer cannot be rescheduled; start then builds a new one.
			timer = null;
		}
	}

	/**
	 * 设置时间
	 * 
	 * @param hour
	 * @param min
	 * @param sec
	 */
	public void setTime(int hour, int min, int sec) {

		// Each field, hours included, must be 0..59, since the hour tens digit also wraps to 5 in
		// tick.
		if(hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0){
			throw new RuntimeException("时间格式错误,请检查你的代码");
		}
		
		// For example 47 gives tens 4 and units 7.
		hourTens = hour / 10;// 除以10得到十位
		hourUnits = hour - hourTens * 10;// 再由时减去整数就得到了时-单位位数

		minTens = min / 10;// 除以10得到十位
		minUnits = min - minTens * 10;// 再由分减去整数就得到了分-单位位数

		secTens = sec / 10;// 除以10得到十位
		secUnits = sec - secTens * 10;// 再由秒减去整数就得到了秒-单位位数

		hourTensView.setText("" + hourTens);
		hourUnitsView.setText("" + hourUnits);
		minTensView.setText("" + minTens);
		minUnitsView.setText("" + minUnits);
		secTensView.setText("" + secTens);
		secUnitsView.setText("" + secUnits);
	}

	private void tick() {
		// Each digit passes a borrow to the next only when it wraps. From 01:00:00, seconds go 0→9
		// and 0→5, minutes go 0→9 and 0→5, and the hour units go 1→0 with no borrow, giving
		// 00:59:59.
		if(decrementUnits(secUnitsView)) {// 秒-个位
			if(decrementTens(secTensView)) {// 秒-十位
				if(decrementUnits(minUnitsView)) {// 分-个位
					if(decrementTens(minTensView)) {// 分-十位
						if(decrementUnits(hourUnitsView)) {// 时-个位
							if(decrementTens(hourTensView)) {// 时-十位
								// Reached only when every digit wrapped, meaning the display
								// already read 00:00:00; the wrapped digits are reset to zero.
								stop();
								setTime(0, 0, 0);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Parses the view's text, so it must hold a number; going below 0 wraps to 5 and returns true
	 * as a borrow.
	 */
	private boolean decrementTens(TextView textView) {
		String value = textView.getText().toString();
		int indexOf = Integer.valueOf(value) - 1;
		if(indexOf < 0) {
			textView.setText(5 + "");
			return true;
		}
		textView.setText(indexOf + "");
		return false;
	}

	/**
	 * Same as decrementTens, but a units digit wraps to 9.
	 */
	private boolean decrementUnits(TextView textView) {
		String value = textView.getText().toString();
		int indexOf = Integer.valueOf(value) - 1;
		if(indexOf < 0) {
			textView.setText(9 + "");
			return true;
		}
		textView.setText(indexOf + "");
		return false;
	}

}
