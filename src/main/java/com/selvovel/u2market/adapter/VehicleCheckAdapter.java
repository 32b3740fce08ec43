/*
 * Binds each VerifyRecordBean into the two text views of the given item layout, time above
 * content, while EAdapter handles view lookup and list storage.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.VerifyRecordBean;

import java.util.ArrayList;

/**
 * The status records of a car, one row each: time and content.
 */
public class VehicleCheckAdapter extends EAdapter<VerifyRecordBean> {

    public VehicleCheckAdapter(ArrayList<VerifyRecordBean> data, Context context, int itemLayoutId) {
        super(data, context, itemLayoutId);
    }

    /**
     * Replaces the rows with the given records.
     */
    public void setData(ArrayList<VerifyRecordBean> data) {
        set(data);
    }

    /**
     * The layout passed to the constructor must contain tvRecordTime and tvRecordContent; both
     * values are written as returned, with no formatting.
     */
    @Override
    public void setView(EViewHolder holder, VerifyRecordBean item, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.tvRecordTime)).setText(item.getTime());
        ((TextView) holder.getViewById(R.id.tvRecordContent)).setText(item.getContent());
    }
}
