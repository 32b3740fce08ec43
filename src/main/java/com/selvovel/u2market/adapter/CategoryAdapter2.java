/*
 * Renders a flat list of CategoryBean rows in one item layout, showing either the title text or
 * the icon-and-name block depending on each row's itemType. It reports that itemType to the list,
 * so title rows and content rows are recycled separately and title rows can be pinned. Title rows
 * are also disabled, so only content rows respond to clicks.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.view.PinnedSectionListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.List;

/**
 * The category list: title rows (CategoryBean.TITLE) are the pinned section headers, content rows
 * show the category's icon and name.
 */
public class CategoryAdapter2 extends EAdapter<CategoryBean> implements PinnedSectionListView.PinnedSectionListAdapter {

    public CategoryAdapter2(List<CategoryBean> list, Context context, int itemLayoutId) {
        super(list, context, itemLayoutId);
    }

    @Override
    public void setView(EViewHolder holder, CategoryBean item, int position, View convertView, ViewGroup parent) {
        // Both parts live in one layout, so every bind sets both visibilities explicitly instead
        // of relying on the inflated defaults.
        TextView title = (TextView) holder.getViewById(R.id.tv_category_title);
        View content = holder.getViewById(R.id.ll_category_content);
        if (item.itemType == CategoryBean.TITLE) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
            content.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) holder.getViewById(R.id.iv_category_icon);
            // An iconID of 0 stands for no drawable resource, so the icon is hidden instead of
            // passing 0 to setImageResource.
            if (item.iconID != 0) {
                icon.setImageResource(item.iconID);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            ((TextView) holder.getViewById(R.id.tv_category_name)).setText(item.name);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView requires every value returned here to lie in 0..getViewTypeCount()-1, so
        // itemType must be 0 or 1.
        return getItem(position).itemType;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).itemType != CategoryBean.TITLE;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == CategoryBean.TITLE;
    }
}
