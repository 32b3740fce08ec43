/*
 * Shows each string of a list as the text of one row. The EAdapter base keeps the data and calls
 * setView for each row.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;

public class UxinWarrantReportItemAdapter extends EAdapter<String> {

    public UxinWarrantReportItemAdapter(ArrayList<String> datas, Context context, int id_item_layout) {
        super(datas, context, id_item_layout);
    }

    /**
     * Replaces the base's data through set, then refreshes the rows.
     */
    public void addData(ArrayList<String> datas) {

        set(datas);
        notifyDataSetChanged();
    }

    @Override
    public void setView(EViewHolder holder, String data, int position, View item, ViewGroup parentView) {
        // The text view is looked up by a fixed numeric id through the row's holder.
        TextView tv_flag_text = (TextView) holder.getViewById(2131299587);

        tv_flag_text.setText(data);
    }
}
