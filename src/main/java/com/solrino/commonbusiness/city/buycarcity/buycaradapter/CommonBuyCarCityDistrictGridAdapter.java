/*
 * Fills each cell of a district grid from a CityView entry. The list, context and layout go to
 * EAdapter, and for each cell setView looks up one TextView and shows the entry's district name.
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

public class CommonBuyCarCityDistrictGridAdapter extends EAdapter<CityView> {

    public CommonBuyCarCityDistrictGridAdapter(List<CityView> list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    public void setView(EViewHolder eViewHolder, CityView areaCityItem, int position, View convertView, ViewGroup parent) {

        // The text view is found by a fixed numeric id, the same one used by the hot-city grid
        // adapter.
        TextView mAreaCityNameTv = (TextView) eViewHolder.getViewById(2131296707);

        // Text is set only for a non-null entry with a non-empty district name; otherwise the view
        // keeps whatever text it already had.
        if (areaCityItem != null && !TextUtils.isEmpty(areaCityItem.getDistrictname())) {
            mAreaCityNameTv.setText(areaCityItem.getDistrictname());
        }
    }

}
