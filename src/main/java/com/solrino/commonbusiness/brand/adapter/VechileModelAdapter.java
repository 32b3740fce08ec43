/*
 * Shows a list of ModelBean entries as single text rows, caching the text view in a ViewHolder
 * stored in each row's tag so recycled rows skip the lookup. The row's item type picks its look:
 * type 1 is a grey, unclickable cell and type 2 is a framed cell.
 */
package com.solrino.commonbusiness.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import com.solrino.commonbusiness.R;

public class VechileModelAdapter extends BaseAdapter {
    public Context context;
    /**
     * Starts empty; setList may replace it with null, which getCount reports as zero rows.
     */
    public List<ModelBean> list = new ArrayList<>();

    public VechileModelAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and refreshes at once, so later changes to that list
     * appear on the next refresh.
     */
    public void setList(List<ModelBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ModelBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change whenever setList
        // reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelBean model = list.get(position);
        ViewHolder viewHolder;
        // A fresh row is inflated and its holder stored in the tag; a recycled row reads the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_layout_item_vechile_model, null);
            viewHolder = new ViewHolder();
            viewHolder.tvModel = (TextView) convertView.findViewById(R.id.tvModelTab);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only types 1 and 2 set a background here; the text is set for every row.
        if (model.getItemType() == 1) {
            viewHolder.tvModel.setBackgroundColor(context.getResources().getColor(R.color.common_color_f0f0f0));
            viewHolder.tvModel.setClickable(false);
        } else if (model.getItemType() == 2) {
            ImageUtils.setBackground(viewHolder.tvModel, R.drawable.common_bg_frame);
        }

        viewHolder.tvModel.setText(model.getModelname());
        return convertView;

    }

    /**
     * The constructor is private, but the enclosing adapter can still create it, and only getView
     * does.
     */
    public class ViewHolder {
        public TextView tvModel;

        private ViewHolder() {
        }
    }
}
