/*
 * Holds its own copy of the model list, refreshed by setModels, and builds each row as a plain
 * TextView styled by the item's type; header rows stay visible but cannot be clicked.
 */
package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.ModelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of a series, grouped by year: item type 1 is a year header (grey, not selectable),
 * type 2 a model.
 */
public class ModelListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ModelBean> mModels = new ArrayList<>();

    public ModelListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies into the owned list so later edits to the caller's list have no effect; null clears
     * the list, and notifyDataSetChanged redraws either way.
     */
    public void setModels(List<ModelBean> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
     */
    public ModelBean getModelBean(int position) {
        return mModels.get(position);
    }

    @Override
    public int getCount() {
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView needs types within 0..getViewTypeCount()-1, so itemType 1 maps to 0 and any
        // other value to 1; returning itemType 2 directly would be out of range.
        return mModels.get(position).getItemType() == 1 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return mModels.get(position).getItemType() != 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelBean model = mModels.get(position);
        boolean header = model.getItemType() == 1;
        // Any TextView from recycling is reused, and every property is set again below, so no
        // header styling carries into a model row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Vertical padding is 6 dp for headers and 14 dp for models; at density 1.5, 14 dp is 21
        // px and the 15 dp side is 22.5, cut to 22 by the cast.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, header ? 6 : 14, mContext.getResources().getDisplayMetrics());
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
        row.setPadding(side, padding, side, padding);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setText(model.getModelname());
        row.setTextSize(header ? 13 : 15);
        row.setTextColor(header ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        row.setBackgroundColor(header ? Color.parseColor("#F5F5F5") : Color.WHITE);
        return row;
    }
}
