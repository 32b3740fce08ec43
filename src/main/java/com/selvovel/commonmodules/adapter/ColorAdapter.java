/*
 * Adapts a SparseArray of ColorBean by using each list position as a key. getView reads the bean's
 * fields directly, so every position from 0 to getCount()-1 needs a bean under that key. Rows are
 * recycled through convertView, and only the single text view is rebound for each position.
 */
package com.selvovel.commonmodules.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.u2market.bean.ColorBean;

/**
 * Grid of colour swatches: each cell shows the colour's picture with its name written on it in the
 * bean's text colour. Position i shows the colour kept under key i.
 */
public class ColorAdapter extends BaseAdapter {

    public SparseArray<ColorBean> colors;
    public Context context;

    public ColorAdapter(SparseArray<ColorBean> colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public ColorBean getColorBean(int position) {
        // Position is used as the key, not as an index into the array; with keys 0, 1 and 2 the
        // two are the same.
        return colors.get(position);
    }

    @Override
    public int getCount() {
        // A null array counts as empty.
        return colors == null ? 0 : colors.size();
    }

    @Override
    public Object getItem(int position) {
        return getColorBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the adapter view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_color_filter, parent, false);
        }
        ColorBean color = getColorBean(position);
        TextView name = convertView.findViewById(R.id.tv_color_name);
        name.setText(color.text);
        name.setTextColor(color.textColorResId);
        name.setBackgroundResource(color.bgResId);
        return convertView;
    }
}
