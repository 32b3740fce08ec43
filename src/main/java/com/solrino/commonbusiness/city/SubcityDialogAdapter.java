/*
 * Backs the sub-city dialog's list: each row shows one CityView's cityname from srcList, reuses
 * row views through a ViewHolder, and the first and last rows get their own backgrounds.
 */
package com.solrino.commonbusiness.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.List;

public class SubcityDialogAdapter extends BaseAdapter {

    public List<CityView> srcList;
    public Context context;

    public SubcityDialogAdapter(List<CityView> list, Context context) {
        this.srcList = list;
        this.context = context;
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return srcList == null ? 0 : srcList.size();
    }

    @Override
    public CityView getItem(int position) {
        return srcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view; the holder stored as the view's
        // tag saves the findViewById lookup on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subcity_list, parent, false);
            holder = new ViewHolder();
            holder.tvItemSubcity = convertView.findViewById(R.id.tv_item_subcity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (srcList != null) {
            String name = srcList.get(position).getCityname();
            holder.tvItemSubcity.setText(name);
        }
        // Rows between the first and last get no background call here and keep whatever the view
        // already has; in a one-item list the single row gets the top background.
        if (position==0) {
            ImageUtils.setBackground(convertView, R.drawable.item_subcitylist_bg_top);
        } else if (position==srcList.size()-1) {
            ImageUtils.setBackground(convertView, R.drawable.item_subcitylist_bg_bottom);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvItemSubcity;

    }
}
