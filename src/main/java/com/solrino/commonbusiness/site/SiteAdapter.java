/*
 * Binds each SiteDetailsBean to a row of item_site through EAdapter's setView callback, writing
 * the site's name, address and distance text into the row.
 */
package com.solrino.commonbusiness.site;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.modules.dependence.bean.SiteDetailsBean;

import java.util.List;

/**
 * The service sites of a city: name, address and distance.
 */
public class SiteAdapter extends EAdapter<SiteDetailsBean> {

    public SiteAdapter(Context context, List<SiteDetailsBean> sites) {
        super(sites, context, R.layout.item_site);
    }

    @Override
    public void setView(EViewHolder holder, SiteDetailsBean site, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.site_item_name)).setText(site.getName());
        ((TextView) holder.getViewById(R.id.site_item_address)).setText(site.getAddress());
        TextView distance = (TextView) holder.getViewById(R.id.site_item_distance);
        distance.setText(site.getDistance());
        // Visibility is set on every bind, because a row view can be reused. For example, a row
        // hidden for a null or "" distance must show again for a site whose distance is "1.2km".
        // TextUtils.isEmpty treats null and "" alike.
        distance.setVisibility(TextUtils.isEmpty(site.getDistance()) ? View.GONE : View.VISIBLE);
    }
}
