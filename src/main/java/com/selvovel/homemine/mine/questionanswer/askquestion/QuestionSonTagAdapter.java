/*
 * Backs the category tag grid. Each cell shows the category name and is drawn with the selected or
 * unselected background and text color, depending on selectedIndex. selectedIndex starts at Java's
 * default of 0, so the first cell looks selected before any choice. setSelectedIndex redraws at
 * once, while setDefaultSelectedOther only records the index.
 */
package com.selvovel.homemine.mine.questionanswer.askquestion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.askquestion.bean.QuestionSonTagBean;

import java.util.ArrayList;

public class QuestionSonTagAdapter extends EAdapter<QuestionSonTagBean> {
    public Context mContext;
    public int selectedIndex;

    public QuestionSonTagAdapter(ArrayList<QuestionSonTagBean> list, Context context, int resId) {
        super(list, context, resId);
        this.mContext = context;
    }

    @Override
    public void setView(EViewHolder holder, QuestionSonTagBean data, int position, View view, ViewGroup parent) {
        TextView tool_tag_tv = (TextView) holder.getViewById(R.id.tool_tag_tv);
        ViewGroup ll_item_container = (ViewGroup) holder.getViewById(R.id.ll_item_container);
        tool_tag_tv.setText(data.getCategory_name());
        // Each cell's style is set again on every bind in both branches, so a recycled cell never
        // keeps an old highlight.
        if (position == selectedIndex) {
            ViewCompat.setBackground(ll_item_container, mContext.getResources().getDrawable(R.drawable.tool_tag_selected));
            tool_tag_tv.setTextColor(mContext.getResources().getColor(R.color.orange_ff7b1c));
        } else {
            ViewCompat.setBackground(ll_item_container, mContext.getResources().getDrawable(R.drawable.tool_tag_unselected));
            tool_tag_tv.setTextColor(mContext.getResources().getColor(R.color.black_3c3c3c));
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setDefaultSelectedOther(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
