/*
 * Feeds a grid of nine fixed hourly slots and tracks the chosen day, the chosen slot and a
 * no-limit switch; the dialog sets the day list first, then moves the day and picks a slot, and
 * each of these redraws the grid. Every cell's look and every selection check goes through
 * isTimeEnabled, which compares the chosen day's date string with today's and the slot hour with
 * the current hour.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 预约时间: the hourly viewing times of the reservation dialog for the selected day. On today a
 * time that has begun can't be picked; in "不限时间" mode none can.
 */
public class ReserveTimeAdapter extends BaseAdapter {

    private static final String[] TIMES = {"09:00", "10:00", "11:00", "12:00", "13:00", "14:00",
            "15:00", "16:00", "17:00"};

    private final Context mContext;
    // the four dates of the day buttons, as "yyyy-M-d"
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * Index into dateList; in selectedTimeIndex below, -1 means no slot is picked.
     */
    private int selectedDay = 0;
    private int selectedTimeIndex = -1;
    private boolean noLimitTime = false;

    public ReserveTimeAdapter(Context context) {
        mContext = context;
    }

    public void setDateList(ArrayList<String> dateList) {
        this.dateList = dateList;
        notifyDataSetChanged();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /** A picked time the new day doesn't offer is dropped. */
    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        if (selectedTimeIndex != -1 && !isTimeEnabled(selectedTimeIndex)) {
            selectedTimeIndex = -1;
        }
        notifyDataSetChanged();
    }

    public boolean isNoLimitTime() {
        return noLimitTime;
    }

    public void setNoLimitTime(boolean noLimitTime) {
        this.noLimitTime = noLimitTime;
        notifyDataSetChanged();
    }

    /**
     * Example: at 14:20 the current hour is 14, so 14:00 is off (14 < 14 fails) and 15:00 is on. A
     * selectedDay past the end of dateList counts as a day other than today, so all slots are on.
     */
    public boolean isTimeEnabled(int position) {
        if (noLimitTime) {
            return false;
        }
        if (selectedDay < dateList.size()) {
            // dateList entries must use this exact pattern, with no leading zero on single-digit
            // months and days, or no entry is ever recognised as today.
            String today = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new Date());
            if (today.equals(dateList.get(selectedDay))) {
                int hour = Integer.parseInt(TIMES[position].split(":")[0]);
                return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < hour;
            }
        }
        return true;
    }

    public void selectTime(int position) {
        selectedTimeIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectedTimeIndex() {
        return selectedTimeIndex;
    }

    /**
     * Precondition: a slot has been picked; with selectedTimeIndex at -1 the array access throws.
     */
    public String getSelectedTime() {
        return TIMES[selectedTimeIndex];
    }

    @Override
    public int getCount() {
        return TIMES.length;
    }

    @Override
    public Object getItem(int position) {
        return TIMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_reserve_dialog_gv, parent, false);
        view.setText(TIMES[position]);
        // The disabled check comes first, so a picked slot that has become unavailable is drawn as
        // disabled rather than highlighted.
        if (!isTimeEnabled(position)) {
            view.setTextColor(Color.parseColor("#4c585858"));
            view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
        } else if (position == selectedTimeIndex) {
            view.setTextColor(Color.parseColor("#F85D00"));
            view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_orange);
        } else {
            view.setTextColor(Color.parseColor("#585858"));
            view.setBackgroundResource(R.drawable.shape_reserve_dialog_gv_item_gray);
        }
        return view;
    }
}
