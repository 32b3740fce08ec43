/*
 * Draws one date's time slots as a grid of text cells. The colour chosen by each slot's flags
 * marks it as unavailable, selected or normal, and the text size depends on showLocation. The
 * adapter keeps its own copy of the slot list. getData returns that copy, not the caller's list.
 */
package com.solrino.commonbusiness.reservation.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.commonbusiness.reservation.bean.TimeBean;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Time slots of one date: the selected slot in orange, unavailable slots greyed out.
 */
public class TimeGridAdapter extends EAdapter<TimeBean> {

    /**
     * Defaults to 101 so an adapter never given a value uses the larger text.
     */
    private int showLocation = 101;

    public TimeGridAdapter(Context context, List<TimeBean> times) {
        // A copy, as set() refills the list in place and the date keeps its own list.
        super(times == null ? null : new ArrayList<>(times), context, R.layout.item_time_slot);
    }

    /**
     * 101 (two columns) or 102 (three columns, smaller text).
     */
    public void setShowLocation(int showLocation) {
        // Nothing is redrawn here; the new size applies as rows are next bound.
        this.showLocation = showLocation;
    }

    /**
     * Null empties the grid.
     */
    public void setData(List<TimeBean> times) {
        set(times == null ? new ArrayList<TimeBean>() : new ArrayList<>(times));
    }

    public List<TimeBean> getData() {
        // This is the adapter's internal list; changes made to it show only after the adapter is
        // refreshed.
        return mList;
    }

    @Override
    public void setView(EViewHolder holder, TimeBean time, int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) holder.getViewById(R.id.time_slot_text);
        text.setText(time.getTime_text());
        // setTextSize with a bare float is in sp; any value other than 102 gets 15.
        text.setTextSize(showLocation == 102 ? 13 : 15);
        // Availability is checked first, so a slot flagged both unavailable and selected is drawn
        // greyed out.
        if (time.getIs_available() == 0) {
            text.setTextColor(Color.parseColor("#BFBFBF"));
            text.setBackgroundColor(Color.parseColor("#F5F5F5"));
        } else if (time.getIs_selected() == 1) {
            text.setTextColor(Color.parseColor("#FF8C00"));
            text.setBackgroundColor(Color.parseColor("#FEF4E5"));
        } else {
            text.setTextColor(Color.parseColor("#404040"));
            text.setBackgroundColor(Color.WHITE);
        }
    }
}
