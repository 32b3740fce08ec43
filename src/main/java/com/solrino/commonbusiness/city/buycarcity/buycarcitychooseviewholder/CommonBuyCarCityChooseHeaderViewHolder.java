/*
 * Holds the views of a RecyclerView list's header row: a title, an info text, two MyGridView
 * grids, two selection texts and an empty-state text. Each is found once by resource id when the
 * holder is created, so binding code never searches the view tree again.
 */
package com.solrino.commonbusiness.city.buycarcity.buycarcitychooseviewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.view.MyGridView;

/**
 * 类描述：列表数据 ViewHolder
 *
 */

public class CommonBuyCarCityChooseHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView common_buycarcity_item_header_gps_city_title_tv;
    public TextView common_buycarcity_gpsinfo_tv;
    public MyGridView common_buycarcity_item_header_hot_city_grid_gv;
    public TextView common_buycarcity_select_city_area_tv;
    public TextView common_buycarcity_select_city_tv;
    public MyGridView common_buycarcity_item_header_area_city_grid_gv;
    public TextView common_buycarcity_item_header_area_city_empty_tv;


    /**
     * findViewById returns null for an id missing from the inflated layout, so any field may be
     * null if this holder is built on another layout. A mismatched view type fails at the cast,
     * during construction.
     */
    public CommonBuyCarCityChooseHeaderViewHolder(View itemView) {
        super(itemView);
        common_buycarcity_item_header_gps_city_title_tv = (TextView) itemView.findViewById(2131296706);
        common_buycarcity_gpsinfo_tv = (TextView) itemView.findViewById(2131296699);
        common_buycarcity_item_header_hot_city_grid_gv = (MyGridView) itemView.findViewById(2131296708);
        RelativeLayout common_buycarcity_item_header_area_city_rl = (RelativeLayout) itemView.findViewById(2131296692);
        common_buycarcity_select_city_area_tv = (TextView) itemView.findViewById(2131296713);
        common_buycarcity_item_header_area_city_grid_gv = (MyGridView) itemView.findViewById(2131296704);
        common_buycarcity_select_city_tv = (TextView) itemView.findViewById(2131296714);
        common_buycarcity_item_header_area_city_empty_tv = (TextView) itemView.findViewById(2131296703);
    }
}
