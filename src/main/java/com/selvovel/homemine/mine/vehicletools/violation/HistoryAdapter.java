/*
 * Binds each saved violation query to a row through EAdapter's setView, showing the plate with its
 * province prefix and the city name.
 */
package com.selvovel.homemine.mine.vehicletools.violation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.db.QueryViolationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the violation query history: the plate and the city it was queried in.
 */
public class HistoryAdapter extends EAdapter<QueryViolationBean> {

    public HistoryAdapter(List<QueryViolationBean> list, Context context, int itemLayoutID) {
        super(list, context, itemLayoutID);
    }

    /**
     * Shows the given list itself (not a copy), so the screen's own list and the rows stay one.
     */
    public void setData(List<QueryViolationBean> list) {
        // A null list becomes a new empty list, so the rows clear instead of mList becoming null.
        mList = list == null ? new ArrayList<QueryViolationBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void setView(EViewHolder holder, QueryViolationBean item, int position, View convertView, ViewGroup parent) {
        // A missing province becomes an empty string, so the plate reads, for example, 12345
        // rather than null12345.
        String province = item.getCar_province() == null ? "" : item.getCar_province();
        ((TextView) holder.getViewById(R.id.violation_history_car)).setText(province + item.getCar_no());
        ((TextView) holder.getViewById(R.id.violation_history_city)).setText(item.getCity_name());
    }
}
