/*
 * Holds the title row above the recent-record list; it has no views to bind, and initView does
 * nothing.
 */
package com.selvovel.carevaluate.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VehicleEvaluateCarRecentRecordTitleHolder extends RecyclerView.ViewHolder {

    public VehicleEvaluateCarRecentRecordTitleHolder(Context context, View view) {
        super(view);
        initView(view);
    }

    public final void initView(View view){

    }
}
