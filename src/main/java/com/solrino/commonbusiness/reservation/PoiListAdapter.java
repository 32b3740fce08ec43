/*
 * Binds each PoiItem's title and snippet into the item_poi layout and hides its distance view. It
 * also sets a click listener on the row that reports the bound position and item to the
 * OnPoiSelectListener given at construction.
 */
package com.solrino.commonbusiness.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;

/**
 * Places around the map centre; tapping one hands it to the listener.
 */
public class PoiListAdapter extends EAdapter<PoiItem> {

    public interface OnPoiSelectListener {
        void onPoiItemSelected(int position, PoiItem poiItem);
    }

    private final OnPoiSelectListener listener;

    public PoiListAdapter(Context context, ArrayList<PoiItem> pois, OnPoiSelectListener listener) {
        super(pois, context, R.layout.item_poi);
        this.listener = listener;
    }

    /**
     * Null empties the list.
     */
    public void setPois(ArrayList<PoiItem> pois) {
        set(pois == null ? new ArrayList<PoiItem>() : pois);
    }

    @Override
    public void setView(EViewHolder holder, final PoiItem poi, final int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.poi_title)).setText(poi.getTitle());
        ((TextView) holder.getViewById(R.id.poi_address)).setText(poi.getSnippet());
        // Distance is always hidden, whatever the PoiItem holds.
        holder.getViewById(R.id.poi_distance).setVisibility(View.GONE);
        convertView = holder.getConvertView();
        // A fresh listener is set on every bind, so a recycled row always reports its current
        // position and item, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPoiItemSelected(position, poi);
            }
        });
    }
}
