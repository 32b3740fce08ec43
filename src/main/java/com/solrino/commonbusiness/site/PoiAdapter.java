/*
 * Binds map search results (PoiItem) to rows of item_poi through the EAdapter base, which calls
 * setView once per row with the item and the row's holder.
 */
package com.solrino.commonbusiness.site;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.List;

/**
 * Places found by a search: name and address.
 */
public class PoiAdapter extends EAdapter<PoiItem> {

    public PoiAdapter(Context context, List<PoiItem> pois) {
        super(pois, context, R.layout.item_poi);
    }

    @Override
    public void setView(EViewHolder holder, PoiItem poi, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.poi_title)).setText(poi.getTitle());
        ((TextView) holder.getViewById(R.id.poi_address)).setText(poi.getSnippet());
        // The row layout has a distance field, but these search rows show no distance, so the
        // field is hidden on every bind.
        holder.getViewById(R.id.poi_distance).setVisibility(View.GONE);
    }
}
