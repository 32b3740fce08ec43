/*
 * Shows a countdown as text in one TextView inflated from count_timer_view. setTime cancels any
 * running timer and starts a MyCount that ticks once per second. Each tick splits the remaining
 * seconds into two-digit day, hour, minute and second fields, stores them in the public digit
 * fields, and writes the text. When the countdown ends, onFinish calls the stopListener set
 * through getStopListener, if there is one.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;

/**
 * 数字倒计时控件
 */
public class CountTimerView extends LinearLayout {
    /**
     * 倒数计时
     */
    public MyCount mc;
    /**
     * 秒
     */
    public long time;
    /**
     * 数字倒计时时间集合
     */
    public int hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit, days_decade, days_unit;
    /**
     * 倒计时文本
     */
    public TextView tvTimer;

    /**
     * 设置倒计时结束监听
     *
     * @param listener stopListener
     */
    public void getStopListener(stopListener listener) {
        // Only one listener is kept. A later call replaces the earlier one, and passing null turns
        // the end callback off.
        this.listener = listener;
    }


    /**
     * 倒计时结束回调
     */
    public interface stopListener {
        void isStop();
    }


    public stopListener listener;

    public CountTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout. The returned view is this view, so tvTimer is found among those children.
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.count_timer_view, this);
        tvTimer = view.findViewById(R.id.tv_count_num);


    }

    /**
     * 设置倒计时时间(毫秒)
     */
    public void setTime(long _second) {
        // The argument is in milliseconds and is truncated to whole seconds, so 90500 ms counts
        // down from 90000 ms; any earlier timer is cancelled before a new one is started.
        setStop();
        this.time = _second / 1000;
        // Rebuilds the duration in milliseconds from the truncated seconds and ticks every 1000
        // ms, which keeps each tick aligned to a whole second.
        mc = new MyCount(time * 1000, 1000);
        mc.start();
    }

    /**
     * 停止
     */
    public void setStop() {
        // Does nothing when no timer exists. Setting mc to null lets setTime and repeated calls
        // see that nothing is running.
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    /**
     * 每秒更新倒计时显示
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //时间转换
            StringBuffer txt;
            // Example: 3723000 ms gives ss 3723, hour 1, min (3723 - 3600) / 60 = 2 and sec 3. The
            // text is then "剩余01时02分03秒".
            long ss = millisUntilFinished / 1000;
            int hour = (int) (ss / 3600);
            int min = (int) ((ss - hour * 60 * 60) / 60);
            int sec = (int) ((ss - hour * 60 * 60 - min * 60));
            //倒计时各位数字
            hour_decade = hour / 10;
            hour_unit = hour % 10;
            min_decade = min / 10;
            min_unit = min % 10;
            sec_decade = sec / 10;
            sec_unit = sec % 10;
            //当时间大于一天的时候
            if (ss > 24 * 60 * 60) {
                // Only reached when more than 86400 seconds remain. Example: ss 90000 gives hour
                // 25, so days_unit is 1 and hour becomes 1, and the text reads "剩余01天01时00分" with
                // seconds left out. At exactly 86400 the else branch shows "24时00分00秒".
                days_decade = (hour / 24) / 10;
                days_unit = (hour / 24) % 10;

                // The hour digits are recomputed from the hours left over after whole days,
                // replacing the values set above.
                hour = hour % 24;
                hour_decade = hour / 10;
                hour_unit = hour % 10;
                txt = new StringBuffer("剩余" + days_decade + "" + days_unit + "天" + hour_decade + hour_unit + "时" + min_decade + min_unit + "分");
            } else {
                txt = new StringBuffer("剩余" + hour_decade + hour_unit + "时" + min_decade + min_unit + "分" + sec_decade + sec_unit + "秒");

            }


            tvTimer.setText(txt.toString());

        }

        @Override
        public void onFinish() {
            // Calls listener.isStop() only when a listener has been set.
            mc.cancel();
            /*倒计时结束时回调*/
            if (listener != null) {
                // Runs once, when the timer reaches zero without being cancelled.
                listener.isStop();
            }
        }
    }


}
