/*
 * Binds a list of video section beans to rows of one item layout, one row per bean, in list order.
 * Each row's text is the section name, and its selected state comes from the bean's own isSelected
 * flag. To mark a section, the caller changes the beans and refreshes the adapter.
 */
package com.selvovel.details.gallery.usedcargallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.details.R;
import com.selvovel.details.bean.DetailVideoItemBean;

import java.util.List;

/**
 * The row of sections under one part of the check video: each section's name, the selected one
 * drawn highlighted.
 */
public class VideoDetailChildAdapter extends BaseAdapter {

    public Context mContext;
    public List<DetailVideoItemBean> mList;

    public VideoDetailChildAdapter(Context context, List<DetailVideoItemBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are never reached without a list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DetailVideoItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused view keeps its old text and selection until the two setters
        // below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_detail_child, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_video_child_name);
        DetailVideoItemBean item = getItem(position);
        tvName.setText(item.name);
        tvName.setSelected(item.isSelected);
        return convertView;
    }
}
