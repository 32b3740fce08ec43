/*
 * Shows the places found for a typed address, with the title, the address snippet and, where
 * known, the distance. distances is read by the same position as the place list. A row past its
 * end, or a null list, hides the distance view instead of showing a stale value.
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

import java.util.List;

/**
 * Places found for the typed address, with the distance from the user where it is known
 * (distances hold one value in metres per place, or are null).
 */
public class SearchResultAdapter extends EAdapter<PoiItem> {

    private final List<Float> distances;

    public SearchResultAdapter(Context context, List<PoiItem> pois, List<Float> distances) {
        super(pois, context, R.layout.item_poi);
        this.distances = distances;
    }

    @Override
    public void setView(EViewHolder holder, PoiItem poi, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.poi_title)).setText(poi.getTitle());
        ((TextView) holder.getViewById(R.id.poi_address)).setText(poi.getSnippet());
        TextView distanceText = (TextView) holder.getViewById(R.id.poi_distance);
        // A distances list shorter than the place list is allowed; only the rows it covers show a
        // distance.
        if (distances != null && distances.size() > position) {
            distanceText.setText(formatDistance(distances.get(position)));
            distanceText.setVisibility(View.VISIBLE);
        } else {
            distanceText.setVisibility(View.GONE);
        }
    }

    /**
     * Metres below one kilometre, else kilometres with one decimal: 850 gives "850m", 1530 "1.5km".
     */
    public static String formatDistance(float metres) {
        if (metres < 1000) {
            // Below 1000 the value is rounded to whole metres, so 12.4 gives "12m".
            return Math.round(metres) + "m";
        }
        // Locale.US keeps the decimal point a dot on any device locale; 1000 gives "1.0km".
        return String.format(java.util.Locale.US, "%.1fkm", metres / 1000f);
    }
}
