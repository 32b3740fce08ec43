/*
 * Feeds a PinnedSectionListView from one flat list of Brand rows. One layout holds both a header
 * part and a brand part, and setView shows the part that matches itemType. View types, enabled
 * state and pinning all key off the same itemType, and getPositionForSection lets a letter index
 * jump to a header.
 */
package com.solrino.commonbusiness.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.commonbusiness.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.view.PinnedSectionListView;

import java.util.List;

/**
 * The A-Z brand list: Brand.TITLE rows are the pinned letter headers, Brand.CONTENT rows the
 * brands; the brand whose select state is "1" is tinted.
 */
public class BrandAdapter extends EAdapter<Brand> implements PinnedSectionListView.PinnedSectionListAdapter {

    public BrandAdapter(List<Brand> list, Context context) {
        super(list, context, R.layout.brand_item);
    }

    public List<Brand> getList() {
        // Returns the live backing list, not a copy; changes to it need notifyDataSetChanged
        // before they show.
        return mList;
    }

    public void setList(List<Brand> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The position of the letter header whose name is the given section, or -1.
     */
    public int getPositionForSection(String section) {
        // A linear scan that returns the first matching header. Example: for [header A, Audi,
        // header B], the section B gives 2. The section must be non-null.
        for (int i = 0; i < mList.size(); i++) {
            Brand brand = mList.get(i);
            if (brand.itemType == Brand.TITLE && section.equals(brand.getBrandename())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setView(EViewHolder holder, Brand brand, int position, View convertView, ViewGroup parent) {
        View title = holder.getViewById(R.id.ll_brand_title);
        View content = holder.getViewById(R.id.brandlist_left);
        // Both parts are set on every bind, so a row view never keeps the visibility left by an
        // earlier item.
        if (brand.itemType == Brand.TITLE) {
            title.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            ((TextView) holder.getViewById(R.id.tv_brand_letter)).setText(brand.getBrandename());
        } else {
            title.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            ((TextView) holder.getViewById(R.id.tv_brand_name)).setText(brand.getBrandname());
            ImageLoader.loadImageBrandIcon((ImageView) holder.getViewById(R.id.iv_brand_logo), brand.getBrandimg());
            // The background is set in both cases, so a reused row never keeps an earlier tint.
            content.setBackgroundColor("1".equals(brand.getSelectState()) ? Color.parseColor("#08f85d00")
                    : mContext.getResources().getColor(R.color.default_background_color));
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires values from 0 to getViewTypeCount() - 1, so Brand.TITLE and
        // Brand.CONTENT must stay within 0 and 1.
        return getItem(position).itemType == Brand.TITLE ? Brand.TITLE : Brand.CONTENT;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).itemType != Brand.TITLE;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == Brand.TITLE;
    }
}
