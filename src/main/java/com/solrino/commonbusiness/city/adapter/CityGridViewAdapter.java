/*
 * Binds one city name per grid cell and marks the selected city with a check mark; CityAdapter
 * creates one of these for each content row. The setters for origin, sell/buy mode, selected ID
 * and show flag are called before the grid is drawn, and only setSelectedCityID triggers a redraw.
 * Under the c2b_seller_car origin in sell mode, cities that cannot be sold are greyed out.
 */
package com.solrino.commonbusiness.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import com.solrino.commonbusiness.R;

public class CityGridViewAdapter extends EAdapter<CityView> {
    public Context mContext;
    /**
     * False hides the check mark in every cell.
     */
    public boolean isShow = true;
    public String selectedCityID;
    public String original = null;
    public String sellOrCard = null;//卖车还是买车

    public CityGridViewAdapter(ArrayList<CityView> list, Context context, int layoutId) {
        super(list, context, layoutId);
        mContext = context;
    }

    @Override
    public void setView(EViewHolder holder, CityView cityView, int poisition, View convertView, ViewGroup parent) {
        TextView txt_cityname = (TextView) holder.getViewById(R.id.txt_cityname);
        RelativeLayout rela_content = (RelativeLayout) holder.getViewById(R.id.rela_content);
        txt_cityname.setText(cityView.getCityname());
        // In c2b_seller_car sell mode, a city with is_sell_car "0" gets grey text (204, 204, 204)
        // and its content layout hidden.
        if ("c2b_seller_car".equals(original)) {
            if ("sell".equals(sellOrCard)) {
                if ("0".equals(cityView.getIs_sell_car())) {
                    txt_cityname.setTextColor(Color.rgb(204, 204, 204));
                    rela_content.setVisibility(View.GONE);
                }
            }
        }
        // Compared against cityid; when cityid is null, the check mark's visibility is left
        // untouched.
        if (cityView.getCityid() != null) {
            if (isShow) {
                if (cityView.getCityid().equals(selectedCityID))
                    holder.getViewById(R.id.img_selected).setVisibility(View.VISIBLE);
                else
                    holder.getViewById(R.id.img_selected).setVisibility(View.GONE);
            } else
                holder.getViewById(R.id.img_selected).setVisibility(View.GONE);
        }

        /***  热门城市去掉对勾 ***/
        if ("1".equals(cityView.getIs_hot_city())) {
            // Hot cities never show a check mark, overriding the result above, and they get the
            // selector background.
            holder.getViewById(R.id.img_selected).setVisibility(View.GONE);
            ViewCompat.setBackground(rela_content, mContext.getResources().getDrawable(R.drawable.selector_city_bg));
        }
    }

    /**
     * Redraws the grid so the check mark moves right away.
     */
    public void setSelectedCityID(String cityID) {
        selectedCityID = cityID;
        notifyDataSetChanged();
    }

    public void setSelectedShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setOriginal(String org) {
        this.original = org;
    }

    public void setSellOrCard(String sellOrCard) {
        this.sellOrCard = sellOrCard;
    }
}
