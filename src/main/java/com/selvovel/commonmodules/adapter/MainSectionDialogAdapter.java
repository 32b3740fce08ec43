/*
 * Backs the filter list in a dialog. Each row shows an item's text, and a tap first notifies the
 * SectionItemClickListener and then marks that row as the single selected one. The selection is
 * kept in sectionSelectArray, keyed by position. The selected row's TextView is disabled, and a
 * disabled view does not fire its click listener, so that row cannot be picked again until
 * clearSectionSelectArray runs or another row is chosen. It holds the caller's list itself rather
 * than a copy.
 */
package com.selvovel.commonmodules.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.MainSelectBean;

import java.util.ArrayList;

/**
 *  弹窗筛选页
 */
public class MainSectionDialogAdapter extends BaseAdapter {
    public ArrayList<MainSelectBean.ListBean> list;
    public SparseArray<Boolean> sectionSelectArray;//标记section下子项被点选状态
    public Context context;
    public SectionItemClickListener sectionItemClickListener;
    public int type;

    public MainSectionDialogAdapter(ArrayList<MainSelectBean.ListBean> list,
                                    Context context, SectionItemClickListener sectionItemClickListener) {
        this.context = context;
        // Keeps the caller's list reference, so edits to that list appear after the next
        // notifyDataSetChanged.
        this.list = list;
        this.sectionItemClickListener = sectionItemClickListener;
        sectionSelectArray = new SparseArray<>();
        this.type = type;
    }

    @Override
    public int getCount() {
        if(list == null){
            return 0;
        }
        return this.list.size();
    }


    @Override
    public MainSelectBean.ListBean getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position is the id, so selection and ids both follow list order and not item
        // identity.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_main_section_dialog_item, null);
            holder.tvItem = (TextView)convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItem.setText(list.get(position).getText());

        // A missing key returns null, which counts as not selected. Only the one stored position
        // is disabled.
        if ((sectionSelectArray.get(position) != null && sectionSelectArray.get(position))
                ) {
            holder.tvItem.setEnabled(false);
        } else {
            holder.tvItem.setEnabled(true);
        }
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过回调传递被点击的位置，并标记为选中
                sectionItemClickListener.sectionItemClick(position);
                // The marking happens after the callback, so inside sectionItemClick the previous
                // selection is still recorded. The listener is called without a null check, so the
                // caller must supply one.
                setSectionSelectArray(position);
            }
        });

        return convertView;
    }

    public void clearSectionSelectArray(){
        // Enables every row again and redraws them.
        sectionSelectArray.clear();
        notifyDataSetChanged();
    }

    public void setSectionSelectArray(int position) {
        // Clearing first means at most one position is ever marked selected. For example, picking
        // 2 and then 5 leaves only 5 disabled.
        sectionSelectArray.clear();
        sectionSelectArray.put(position, true);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView tvItem;
    }


    public interface SectionItemClickListener {
        public void sectionItemClick(int position);
    }
}
