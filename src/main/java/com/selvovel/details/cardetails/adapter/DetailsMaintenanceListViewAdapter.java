/*
 * Backs a list of maintenance report rows, built once in the constructor from the report's bottom
 * items minus two fixed titles. Each row shows a title and a value, plus a connector drawable
 * chosen by its position. A tap posts a MaintenanceEvent with the row index and sends a click
 * event carrying the car id and the one-based rank.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.event.details.MaintenanceEvent;
import com.selvovel.details.R;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.u2market.bean.CheckItemBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;

import java.util.ArrayList;
import java.util.List;

public class DetailsMaintenanceListViewAdapter extends BaseAdapter {
    public LayoutInflater mInflater;

    public String mCar_id;

    public List<CheckItemBean> mBottomList;

    /**
     * A null report leaves the list empty; otherwise the report's bottom list must be non-null.
     * Rows whose title equals either of the two literal titles are dropped, so positions here can
     * differ from positions in the report.
     */
    public DetailsMaintenanceListViewAdapter(Context context, MaintenanceReport_info mMaintenanceReport_info, String carid) {
        mBottomList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mCar_id = carid;
        mBottomList.clear();
        if (mMaintenanceReport_info != null) {
            for (int i = 0; i < mMaintenanceReport_info.getBottom_lists().size(); i++) {
                if (!"里程表".equals(mMaintenanceReport_info.getBottom_lists().get(i).getTitle())
                        && !"维保时间".equals(mMaintenanceReport_info.getBottom_lists().get(i).getTitle())) {
                    mBottomList.add(mMaintenanceReport_info.getBottom_lists().get(i));
                }
            }
        }
    }

    @Override
    public int getCount() {

        return mBottomList == null ? 0 : mBottomList.size();
    }

    @Override
    public Object getItem(int i) {
        return mBottomList == null ? null : mBottomList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row view inflates it and stores its holder as the tag, and recycled
        // views reuse that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_details_maintenance_listview, parent, false);
            holder = new ViewHolder();
            holder.findView(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no rows, the view is returned without binding anything.
        if (mBottomList == null || mBottomList.size() == 0) {
            return convertView;
        }
        CheckItemBean bottom_lists_bean = mBottomList.get(position);
        if (bottom_lists_bean != null) {
            holder.rl_maintenance_item.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    // The event carries the zero-based position, while the tracking string uses
                    // position + 1, so the first row sends maintenance_record=0 and rank=1.
                    EventBusUtils.post(new MaintenanceEvent("&maintenance_record=" + position));
                    SSEventUtils.sendGetOnEventUxinUrl("c",
                            "list_report_detail#carid=" + mCar_id + "/rank=" + (position + 1) + "/icon=" + mBottomList.get(position).getTitle(), "u2_4");
                }
            });
            holder.mMaintenanceTitle.setText(bottom_lists_bean.getTitle());
            holder.mMaintenanceRight.setText(bottom_lists_bean.getVal());

            // Only the first two rows get their own drawables, and every later row uses the end
            // pair; with five rows, positions 2, 3 and 4 all look the same.
            if (position == 0) {
                holder.iv_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_item_begin);
                holder.rl_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_item_begin_dotted);

            } else if (position == 1) {
                holder.iv_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_item_middle);
                holder.rl_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_item_bg_middle_dotted);

            } else {
                holder.iv_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_item_end);
                holder.rl_maintenance_item.setBackgroundResource(R.drawable.vd_maintenance_iten_end_dotted);
            }
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row so that getView does not look them up on each bind.
     */
    public class ViewHolder {

        public View rl_maintenance_item;
        public ImageView iv_maintenance_item;
        public TextView mMaintenanceTitle, mMaintenanceRight;

        public void findView(View v) {
            rl_maintenance_item = v.findViewById(R.id.rl_maintenance_item);
            iv_maintenance_item = (ImageView) v.findViewById(R.id.iv_maintenance_item);
            mMaintenanceTitle = (TextView) v.findViewById(R.id.maintenance_title);
            mMaintenanceRight = (TextView) v.findViewById(R.id.maintenance_right);

        }
    }

}
