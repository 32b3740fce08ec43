/*
 * Shows or hides the sold overlay on the vehicle image, based on the status string passed to
 * setData.
 */
package com.selvovel.details.cardetails.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.details.R;

/**
 * 车辆详情-车辆图片（在售/已售）的viewholder
 */
public class VehicleDetailSalePolicy extends RecyclerView.ViewHolder {
  public View view_sold;

  public VehicleDetailSalePolicy(@NonNull View itemView) {
    super(itemView);
    view_sold = itemView.findViewById(R.id.view_sold);
  }

  public void setData(String status) {
    if (view_sold != null) {
      // Only the exact string "-1" hides the overlay; any other value, including null, shows it.
      if ("-1".equals(status)) {
        view_sold.setVisibility(View.GONE);
      } else {
        view_sold.setVisibility(View.VISIBLE);
      }
    }
  }
}
