/*
 * Binds the maintenance-history block of the vehicle detail list. The constructor finds the views,
 * gives the whole-history row the caller's click listener, and swaps in a configured title when
 * one exists. setData then does one of two things. With maintenance data it shows the report grid
 * through a DetailsMaintenanceListViewAdapter. Without it, the row is hidden and a no-data image
 * is shown.
 */
package com.selvovel.details.cardetails.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.details.R;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.adapter.DetailsMaintenanceListViewAdapter;

public class VehicleHistoryViewHolder extends RecyclerView.ViewHolder {

    public MyGridView gv_MaintenanceReport;
    public TextView tvProviderInfo; //第三方保养数据提供商描述文字

    public TextView tv_detail_history_title;
    public RelativeLayout ll_all_history_detail;
    public ImageView iv_vehicle_history_no_data;
    public DetailsMaintenanceListViewAdapter mDetailsMaintenanceListViewAdapter;

    public VehicleHistoryViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        gv_MaintenanceReport = (MyGridView) itemView.findViewById(R.id.gv_MaintenanceReport);
        tvProviderInfo = (TextView) itemView.findViewById(R.id.tv_provider_info);
        tv_detail_history_title = (TextView) itemView.findViewById(R.id.tv_detail_history_title);
        ll_all_history_detail = (RelativeLayout) itemView.findViewById(R.id.ll_all_history_detail);
        // Taps on the whole-history row go to the listener the caller passes in.
        ll_all_history_detail.setOnClickListener(listener);
        iv_vehicle_history_no_data = (ImageView) itemView.findViewById(R.id.iv_vehicle_history_no_data);
        // A configured title replaces the layout's text only when it is non-empty.
        String repairRecordTitle = Global.getConfigText("detail_repairRecord_title");
        if (!TextUtils.isEmpty(repairRecordTitle)) {
            tv_detail_history_title.setText(repairRecordTitle);
        }
    }

    public void setData(Context context, DetailsPageDataSet mDetailsPageDataSet) {
        // Both the data set and its maintenance part must be present; otherwise the row is hidden,
        // the placeholder shown, and binding stops here.
        if (mDetailsPageDataSet != null && mDetailsPageDataSet.getMaintenance() != null) {
            ll_all_history_detail.setVisibility(View.VISIBLE);
            iv_vehicle_history_no_data.setVisibility(View.GONE);
        } else {
            ll_all_history_detail.setVisibility(View.GONE);
            iv_vehicle_history_no_data.setVisibility(View.VISIBLE);
            return;
        }

        // The adapter is built only once, on the first binding that has data. Once a holder has an
        // adapter, later calls change neither the grid nor the provider text.
        if (mDetailsMaintenanceListViewAdapter == null) {
            String carid = mDetailsPageDataSet.getDetailCarViewBean().getCarid();
            mDetailsMaintenanceListViewAdapter = new DetailsMaintenanceListViewAdapter(context, mDetailsPageDataSet.getMaintenance(), carid);
            gv_MaintenanceReport.setAdapter(mDetailsMaintenanceListViewAdapter);
            // The provider text is set only when both the report source and the report date are
            // non-empty, and what it shows is the report text.
            if (!TextUtils.isEmpty(mDetailsPageDataSet.getMaintenance().getReport_from()) && !TextUtils.isEmpty(mDetailsPageDataSet.getMaintenance().getGet_report_date())) {
                tvProviderInfo.setText(mDetailsPageDataSet.getMaintenance().getReport_text());
            }
        }
    }
}
