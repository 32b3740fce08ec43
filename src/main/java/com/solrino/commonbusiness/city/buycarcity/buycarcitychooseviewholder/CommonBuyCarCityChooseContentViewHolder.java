/*
 * Holds the views of one content row in a RecyclerView list, looked up once in the constructor so
 * binding code can set them directly.
 */
package com.solrino.commonbusiness.city.buycarcity.buycarcitychooseviewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：列表数据 ViewHolder
 *
 */

public class CommonBuyCarCityChooseContentViewHolder extends RecyclerView.ViewHolder {
    public TextView common_buycarcity_item_content_top_tv;
    public TextView common_buycarcity_item_content_city_name_tv;
    public RelativeLayout common_buycarcity_item_content_rl;
    public TextView common_buycarcity_bottom_tv;

    /**
     * Each cast fails when the holder is built if the view found at that id has another type; an
     * id absent from the inflated layout leaves its field null.
     */
    public CommonBuyCarCityChooseContentViewHolder(View itemView) {
        super(itemView);
        common_buycarcity_item_content_top_tv = (TextView) itemView.findViewById(2131296702);
        common_buycarcity_item_content_city_name_tv = (TextView) itemView.findViewById(2131296700);
        common_buycarcity_item_content_rl = (RelativeLayout) itemView.findViewById(2131296701);
        common_buycarcity_bottom_tv = (TextView) itemView.findViewById(2131296693);
    }
}
