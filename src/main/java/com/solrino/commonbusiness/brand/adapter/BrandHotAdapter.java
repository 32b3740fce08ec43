/*
 * Shows a logo and a name for each hot brand and wires each cell's tap in setView. The adapter
 * keeps no listener field and relies on its context to receive taps.
 */
package com.solrino.commonbusiness.brand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.global.ImageLoader;

import java.util.List;

/**
 * Grid of hot brands above the brand list; a tap is handed to the hosting screen, which
 * implements OnBrandHostItemClickListener.
 */
public class BrandHotAdapter extends EAdapter<Brand> {

    public interface OnBrandHostItemClickListener {
        void onBrandHostItemClick(Brand brand);
    }

    public BrandHotAdapter(List<Brand> list, Context context) {
        super(list, context, R.layout.brand_hot_item);
    }

    /**
     * Copies the entries into the adapter's own list and refreshes; null leaves the grid empty.
     */
    public void setList(List<Brand> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setView(EViewHolder holder, final Brand brand, int position, View convertView, ViewGroup parent) {
        ImageView ivLogo = (ImageView) holder.getViewById(R.id.iv_brand_hot_logo);
        TextView tvName = (TextView) holder.getViewById(R.id.tv_brand_hot_name);
        tvName.setText(brand.getBrandname());
        ImageLoader.loadImageBrandIcon(ivLogo, brand.getBrandimg());
        // A new listener is set on every bind, so a tap always reports the brand bound last to
        // that cell.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context does not implement the interface, the tap is ignored.
                if (mContext instanceof OnBrandHostItemClickListener) {
                    ((OnBrandHostItemClickListener) mContext).onBrandHostItemClick(brand);
                }
            }
        });
    }
}
