/*
 * Shows one given string in the tv_vehicle_count view, which is looked up once in the constructor.
 */
package com.selvovel.u2market.viewholder;

import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class TitleViewHolder {
    public TextView tvVehicleCount;

    public TitleViewHolder(View rootView) {
        tvVehicleCount = (TextView) rootView.findViewById(R.id.tv_vehicle_count);
    }

    public void setData(String data) {
        tvVehicleCount.setText(data);
    }
}
