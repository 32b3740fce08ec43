/*
 * Shows a dialog with year, month and day wheels and hands the confirmed choice to an
 * OnChooseDateListener as a formatted string. initWheel builds the three string lists from today's
 * date and an optional start string and sets the current indexes. onCreate then binds the wheels
 * through initialUI and refreshData, so initWheel and setType should run before the dialog is
 * first shown. Scrolling a wheel updates the matching index in onChanged, which rebuilds the month
 * and/or day lists and rebinds all three wheels. The last year in the list is capped at the
 * current month and day, and with mIsTextVisiable a "请选择" entry is appended that blocks
 * confirmation.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.listener.OnChooseDateListener;
import com.selvovel.commonmodules.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DateWheelDialog extends BaseDialog implements View.OnClickListener, OnWheelChangedListener {

    public Context mContext;
    public WheelView mYearWheel;
    public WheelView mMonthWheel;
    public WheelView mDateWheel;

    /**
     * Wheel contents. The current indexes point into these arrays, and each wheel's adapter is
     * rebuilt from them on every refreshData.
     */
    public String[] mYearLists;
    public String[] mMonthLists;
    public String[] mDayLists;

    //最大年月日
    public int mMaxYear;
    /**
     * Both come from today's date in initWheel. mMaxMonth is 1-based and is one larger when
     * mIsTextVisiable, which leaves room for the placeholder month.
     */
    public int mMaxMonth;
    public int mMaxDay;
    //最小年
    public int mMinYear;
    //当前选择到的年月日角标
    public int mCurrentYearIndex;
    /**
     * 月会变化 注意定义
     */
    public int mCurrentMonthIndex;
    public int mCurrentDayIndex;
    public Button btn_cancel;
    public Button btn_ok;
    public OnChooseDateListener mOnChooseDateListener;
    /**
     * Number of real years in the year list, ending at mMaxYear. Index yearLongth - 1 is the
     * latest year, and with the placeholder shown, index yearLongth is "请选择".
     */
    public int yearLongth = 35;
    /**
     * Read by initialUI, so a value passed to initWheel only takes effect if initWheel runs before
     * onCreate.
     */
    public int visibleRow = 7;//中间选择框 显示
    /**
     * Read in initialUI to hide the day wheel, in getCalendarByInintData to ignore a day part, and
     * in onClick to choose the output pattern.
     */
    public Type type = Type.YEAR_MONTH_DATE;

    /**
     * 类型
     */
    public enum Type {
        YEAR_MONTH_DATE, YEAR_MONTH;
    }

    /**
     * 改变选择类型
     *
     * @param type
     */
    public void setType(Type type) {
        // Only initialUI hides the day wheel, so this must be called before the dialog is created
        // for the wheel to disappear; parsing and onClick read the value at each call.
        this.type = type;
    }

    /**
     * 是否显示"请选择"选项
     */
    public boolean mIsTextVisiable = false;

    public DateWheelDialog(Context context) {
        super(context, 2131755822);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493054);
        initialUI();
    }

    public final void initialUI() {
        mYearWheel = (WheelView) findViewById(R.id.wweelv_year);
        mMonthWheel = (WheelView) findViewById(R.id.wheelv_month);
        mDateWheel = (WheelView) findViewById(R.id.wheelv_date);
        // The dialog listens to all three wheels itself, and onChanged tells them apart by
        // identity.
        mYearWheel.addChangingListener(this);
        mMonthWheel.addChangingListener(this);
        mDateWheel.addChangingListener(this);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        mYearWheel.setVisibleItems(visibleRow);
        mMonthWheel.setVisibleItems(visibleRow);
        mDateWheel.setVisibleItems(visibleRow);
        if (type == Type.YEAR_MONTH) {
            mDateWheel.setVisibility(View.GONE);
        }
        // Binds the lists and indexes that initWheel prepared.
        refreshData(mCurrentYearIndex, mCurrentMonthIndex, mCurrentDayIndex);
    }

    /**
     * 初始化数量
     *
     * @param date
     * @param maxyear
     * @param listener
     */
    public void initWheel(String date, int maxyear, OnChooseDateListener listener, boolean mIsTextVisiable) {
        // Uses the current yearLongth (35 unless changed) and visibleRow (7) as defaults.
        initWheel(date, maxyear, yearLongth, visibleRow, listener, mIsTextVisiable);

    }

    /**
     * 初始化数量
     *
     * @param date
     * @param maxyear
     * @param visiableFive
     * @param listener
     */
    public void initWheel(String date, int maxyear, int yearlong, int visiableFive, OnChooseDateListener listener, boolean mIsTextVisiable) {
        mOnChooseDateListener = listener;
        yearLongth = yearlong;
        visibleRow = visiableFive;
        this.mIsTextVisiable = mIsTextVisiable;

        // Only the year, month and day of now are read, as the upper bound of what can be picked.
        Calendar c = Calendar.getInstance();
        if (maxyear > 0) {
            mMaxYear = maxyear;
        } else {
            mMaxYear = c.get(Calendar.YEAR);
        }
        mMaxDay = c.get(Calendar.DAY_OF_MONTH);
        mMaxMonth = c.get(Calendar.MONTH) + 1;
        // Example: in June, Calendar.MONTH gives 5, so mMaxMonth is 6, or 7 with the placeholder;
        // updateMonthList then builds 1 to 6 plus "请选择".
        if (mIsTextVisiable) {
            mMaxMonth = mMaxMonth + 1;
        }
        if (mIsTextVisiable) {
            mYearLists = new String[yearlong + 1];
            // With yearlong 35 and max year Y, the list runs from Y - 34 to Y at indexes 0 to 34.
            mMinYear = mMaxYear - yearlong + 1;
            for (int i = 0; i < yearlong + 1; i++) {
                if (i == yearlong) {
                    mYearLists[i] = "请选择";
                } else {
                    mYearLists[i] = String.valueOf(mMinYear + i);
                }
            }
            mMonthLists = new String[13];
            for (int i = 0; i < 13; i++) {
                if (i == 12) {
                    mMonthLists[i] = "请选择";
                } else {
                    mMonthLists[i] = String.valueOf(i + 1);
                }
            }
            // The day list built here is replaced by buildDayList at the end of this method, once
            // the indexes below are set.
            if (mCurrentMonthIndex >= (mMaxMonth - 1) && mCurrentYearIndex >= (yearLongth - 1)) {
                //跟当前时间相等 选择日期只能选到本月
                int tempD = TimeUtils.getDaysByYearMonth(mCurrentYearIndex, mCurrentMonthIndex);
                int intD = Math.min(mMaxDay, tempD);
                mDayLists = new String[intD];
                if (mCurrentDayIndex >= (mMaxDay - 1)) {
                    mCurrentDayIndex = mMaxDay - 1;
                }
            } else {
                int temp = TimeUtils.getDaysByYearMonth(mCurrentYearIndex, mCurrentMonthIndex);
                mDayLists = new String[temp];
            }
            for (int i = 0; i < mDayLists.length; i++) {
                mDayLists[i] = String.valueOf(i + 1);
            }

        }
        else {
            mYearLists = new String[yearlong];
            mMinYear = mMaxYear - yearlong + 1;
            for (int i = 0; i < yearlong; i++) {
                mYearLists[i] = String.valueOf(mMinYear + i);
            }
            mMonthLists = new String[12];
            for (int i = 0; i < 12; i++) {
                mMonthLists[i] = String.valueOf(i + 1);
            }
            if (mCurrentMonthIndex >= (mMaxMonth - 1) && mCurrentYearIndex >= (yearLongth - 1)) {
                //跟当前时间相等 选择日期只能选到本月
                int tempD = TimeUtils.getDaysByYearMonth(mCurrentYearIndex, mCurrentMonthIndex);
                int intD = Math.min(mMaxDay, tempD);
                mDayLists = new String[intD];
                if (mCurrentDayIndex >= (mMaxDay - 1)) {
                    mCurrentDayIndex = mMaxDay - 1;
                }
            } else {
                int temp = TimeUtils.getDaysByYearMonth(mCurrentYearIndex, mCurrentMonthIndex);
                mDayLists = new String[temp];
            }
            for (int i = 0; i < mDayLists.length; i++) {
                mDayLists[i] = String.valueOf(i + 1);
            }

        }
        // A start string sets the indexes from its parts; a month part above 12 selects index 12,
        // the placeholder position.
        if (!TextUtils.isEmpty(date)) {
            Calendar clendar = getCalendarByInintData(date);
            mCurrentYearIndex = clendar.get(Calendar.YEAR) - mMinYear;
            if (isRealMonth(date)) {
                mCurrentMonthIndex = clendar.get(Calendar.MONTH);
            } else {
                mCurrentMonthIndex = 12;
            }
            mCurrentDayIndex = clendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            //系统时间
            if (mIsTextVisiable) {
                // With no start string and the placeholder shown, year and month both start on
                // their "请选择" entries (index yearLongth and 12), and the day on today's day.
                mCurrentDayIndex = mMaxDay - 1;
                mCurrentMonthIndex = 12;
                mCurrentYearIndex = yearLongth;

            } else {
                // Otherwise the wheels start on today's day and month in the last listed year.
                mCurrentDayIndex = mMaxDay - 1;
                mCurrentMonthIndex = mMaxMonth - 1;
                mCurrentYearIndex = yearLongth - 1;
            }
        }
        buildDayList();
    }


    /**
     * 刷新数据
     */
    public final void refreshData(int yearIndex, int monthIndex, int dayIndex) {
        // Fresh adapters are created on each call, so any change to the three arrays shows on the
        // next call; the indexes must lie inside their arrays.
        mYearWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mYearLists, yearIndex));
        mMonthWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mMonthLists, monthIndex));
        mDateWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mDayLists, dayIndex));
        mYearWheel.setCurrentItem(yearIndex);
        mMonthWheel.setCurrentItem(monthIndex);
        mDateWheel.setCurrentItem(dayIndex);
    }

    /**
     * 监听滚动
     *
     * @param wheel
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only a year change rebuilds the month list. Month and day changes rebuild just the day
        // list, and every path ends in refreshData through updateDateList.
        if (wheel == mYearWheel) {
            mCurrentYearIndex = mYearWheel.getCurrentItem();
            String aa = "" + mCurrentYearIndex;
            updateMonthList();
        } else if (wheel == mMonthWheel) {
            mCurrentMonthIndex = mMonthWheel.getCurrentItem();
            updateDateList();
        } else if (wheel == mDateWheel) {
            mCurrentDayIndex = mDateWheel.getCurrentItem();
            updateDateList();
        }

    }

    /**
     * 更新月数据
     */
    public void updateMonthList() {
        // The last real year, and the placeholder index after it, show only months up to mMaxMonth
        // and jump to the last entry. Example: June gives 1 to 6 selected at 6, or with
        // mIsTextVisiable 7 entries, 1 to 6 plus "请选择", with "请选择" selected.
        if (mCurrentYearIndex >= yearLongth - 1) {
            if (!mIsTextVisiable) {
                mMonthLists = new String[mMaxMonth];
                for (int i = 0; i < mMaxMonth; i++) {
                    mMonthLists[i] = String.valueOf(i + 1);
                }
                mCurrentMonthIndex = mMaxMonth - 1;
            } else {
                mMonthLists = new String[mMaxMonth];
                for (int i = 0; i < mMaxMonth; i++) {
                    if (i == mMaxMonth - 1) {
                        mMonthLists[i] = "请选择";
                    } else {
                        mMonthLists[i] = String.valueOf(i + 1);
                    }

                }
                mCurrentMonthIndex = mMaxMonth - 1;
            }


        } else {
            // Earlier years get all twelve months, plus the placeholder at index 12 when
            // mIsTextVisiable, and the month index is kept as it was.
            if (!mIsTextVisiable) {
                mMonthLists = new String[12];
                for (int i = 0; i < 12; i++) {
                    mMonthLists[i] = String.valueOf(i + 1);
                }
            } else {
                mMonthLists = new String[13];
                for (int i = 0; i < 13; i++) {
                    if (i == 12) {
                        mMonthLists[i] = "请选择";
                    } else {
                        mMonthLists[i] = String.valueOf(i + 1);
                    }
                }
            }

        }
        updateDateList();
    }


    /**
     * 更新日期数据
     */
    public void updateDateList() {
        buildDayList();
        refreshData(mCurrentYearIndex, mCurrentMonthIndex, mCurrentDayIndex);
    }

    private void buildDayList() {
        /**
         * 跟当前时间相等的时候才是 DayIndex 不能超过
         */
        if (mCurrentMonthIndex >= (mIsTextVisiable ? mMaxMonth - 2 : mMaxMonth - 1) && mCurrentYearIndex >= (yearLongth - 1)) {
            int tempD = TimeUtils.getDaysByYearMonth(mMinYear + mCurrentYearIndex, mCurrentMonthIndex);
            // Example: on the 10th of a 30-day month the list holds 1 to 10.
            int dd = Math.min(mMaxDay, tempD);
            mDayLists = new String[dd];
            if (mCurrentDayIndex >= mMaxDay - 1) {
                mCurrentDayIndex = mMaxDay - 1;
            }
        } else {
            int iii = TimeUtils.getDaysByYearMonth(mMinYear + mCurrentYearIndex, mCurrentMonthIndex);
            mDayLists = new String[iii];
        }
        // Keeps the day index inside the month, e.g. index 30 (the 31st) becomes 29 after moving
        // to a 30-day month.
        mCurrentDayIndex = Math.min(mCurrentDayIndex, TimeUtils.getDaysByYearMonth(mMinYear + mCurrentYearIndex, mCurrentMonthIndex) - 1);
        for (int i = 0; i < mDayLists.length; i++) {
            mDayLists[i] = String.valueOf(i + 1);
        }
    }

    /**
     * Parses a dash-separated year-month-day string into a Calendar started from now. A missing
     * month gives January, and a missing day, or any day when type is YEAR_MONTH, gives day 1.
     * Each part must be numeric, since Integer.valueOf throws on anything else.
     */
    public final Calendar getCalendarByInintData(String date) {

        Calendar calendar = Calendar.getInstance();
        String[] times = date.split("-");

        calendar.set(Integer.valueOf(times[0]),
                times.length > 1 ? Integer.valueOf(times[1]) - 1 : 0,
                type != Type.YEAR_MONTH && times.length > 2 ? Integer.valueOf(times[2]) : 1);

        return calendar;

    }

    /**
     * True only when the string has a month part below 13; "13" gives 13 - 1 = 12, so it is
     * treated as the placeholder month.
     */
    public final boolean isRealMonth(String date) {
        String[] times = date.split("-");
        if (times == null || times.length <= 1 || Integer.valueOf(times[1]) - 1 >= 12) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (null != mOnChooseDateListener) {
                Calendar c = Calendar.getInstance();
                /**
                 * 再次筛选，
                 *
                 */
                int day = mCurrentDayIndex;
                if (mCurrentDayIndex >= mDayLists.length) {
                    day = mDayLists.length - 1;
                }
                // A year index outside the list, e.g. from a date before mMinYear or later than
                // mMaxYear, closes nothing and reports nothing.
                if (mCurrentYearIndex < 0 || mYearLists.length <= mCurrentYearIndex) {
                    return;
                }
                //如果存在请选择 那么不能点击确认
                if ("请选择".equals(mYearLists[mCurrentYearIndex]) || "请选择".equals(mMonthLists[mCurrentMonthIndex])) {
                    // On a placeholder selection a toast is shown and the dialog stays open.
                    XinToast.showMessage("请选择日期");
                    return;
                }
                // Calendar months are 0-based like the month index, so the index is passed
                // unchanged.
                int month = mCurrentMonthIndex;
                c.set(Integer.valueOf(mYearLists[mCurrentYearIndex]), month, Integer.valueOf(mDayLists[day]));

                // YEAR_MONTH reports only year and month, and the day set above is dropped by the
                // pattern.
                SimpleDateFormat sdf = type == Type.YEAR_MONTH ? new SimpleDateFormat("yyyy-MM") : new SimpleDateFormat("yyyy-MM-dd");
                String checkTime = sdf.format(c.getTime());
                mOnChooseDateListener.onChooseDate(checkTime);
            }
            // Without a listener, OK just closes the dialog.
            dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }
}
