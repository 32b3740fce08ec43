/*
 * Fills one row per free adviser with photo, name, description, rating, cars sold and a tick. The
 * tick is read from the caller's selection map on every bind, so the caller changes the map and
 * refreshes the adapter to move it. Taps are not handled here; they are passed as row positions to
 * OnSalerActionListener.
 */
package com.solrino.commonbusiness.reservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.commonbusiness.reservation.bean.SalerBean;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.global.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The advisers free in the chosen slot. A row is ticked when the selection map holds true for its
 * sales id; tapping the row selects it, tapping the photo or "详情" opens the adviser's page.
 */
public class SalerAdapter extends EAdapter<SalerBean.ListBean> {

    public interface OnSalerActionListener {
        void onSalerDetailClick(int position);

        void onSalerSelected(int position);
    }

    private final HashMap<String, Boolean> selectionMap;
    private final OnSalerActionListener listener;

    public SalerAdapter(Context context, ArrayList<SalerBean.ListBean> salers, HashMap<String, Boolean> selectionMap,
                        OnSalerActionListener listener) {
        // The constructor copies the list, so later changes to the caller's list show only after
        // setData.
        super(new ArrayList<>(salers), context, R.layout.item_saler);
        this.selectionMap = selectionMap;
        this.listener = listener;
    }

    public void setData(ArrayList<SalerBean.ListBean> salers) {
        set(salers);
    }

    @Override
    public void setView(EViewHolder holder, SalerBean.ListBean saler, final int position, View convertView, ViewGroup parent) {
        ImageView photo = (ImageView) holder.getViewById(R.id.saler_photo);
        // With an empty photo url the drawable is cleared, because a recycled row would otherwise
        // keep the previous adviser's photo.
        if (!TextUtils.isEmpty(saler.getSales_headimg())) {
            ImageLoader.display(photo, saler.getSales_headimg());
        } else {
            photo.setImageDrawable(null);
        }
        ((TextView) holder.getViewById(R.id.saler_name)).setText(saler.getSales_name());
        ((TextView) holder.getViewById(R.id.saler_desc)).setText(saler.getSales_desc());
        TextView score = (TextView) holder.getViewById(R.id.saler_score);
        // An empty count and a count of "0" both show the no-rating text. Example: scores "4.8"
        // and peoples "12" give "4.8分 12人评价".
        if (TextUtils.isEmpty(saler.getEvaluate_peoples()) || "0".equals(saler.getEvaluate_peoples())) {
            score.setText("暂无评价");
        } else {
            score.setText(saler.getEvaluate_scores() + "分 " + saler.getEvaluate_peoples() + "人评价");
        }
        ((TextView) holder.getViewById(R.id.saler_car_count)).setText(
                TextUtils.isEmpty(saler.getSell_carnums()) ? "" : "共售出" + saler.getSell_carnums() + "辆");
        // A sales id missing from the map counts as not selected, so the map needs entries only
        // for ticked advisers.
        Boolean selected = selectionMap.get(saler.getSales_id());
        holder.getViewById(R.id.saler_check).setSelected(selected != null && selected);

        // The listeners are set again on each bind, so a recycled row always reports its current
        // position. The photo and the detail view share a single listener.
        View.OnClickListener detail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSalerDetailClick(position);
            }
        };
        photo.setOnClickListener(detail);
        holder.getViewById(R.id.saler_detail).setOnClickListener(detail);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSalerSelected(position);
            }
        });
    }
}
