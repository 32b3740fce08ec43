/*
 * Fills each cell of the hot-city grid from a CityView entry. The list, context and layout go to
 * EAdapter, and for each cell setView looks up one TextView and shows the entry's city name.
 */
package com.solrino.commonbusiness.city.buycarcity.buycaradapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.List;

/**
 * 热门城市 GridView Adapter
 */

public class CommonBuyCarCityGridAdapter extends EAdapter<CityView> {

    public CommonBuyCarCityGridAdapter(List<CityView> list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    public void setView(EViewHolder eViewHolder, CityView hotCityItem, int position, View convertView, ViewGroup parent) {
        // The text view is found by a fixed numeric id, the same one used by the district grid
        // adapter.
        TextView mHotCityNameTv = (TextView) eViewHolder.getViewById(2131296707);

        // Text is set only for a non-null entry with a non-empty city name; otherwise the cell
        // keeps its current text.
        if (hotCityItem != null && !TextUtils.isEmpty(hotCityItem.getCityname())) {
            mHotCityNameTv.setText(hotCityItem.getCityname());
        }
    }
}
