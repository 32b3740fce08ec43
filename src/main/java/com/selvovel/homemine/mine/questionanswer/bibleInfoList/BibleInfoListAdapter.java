/*
 * Binds each article row by setting its title into the row layout given to the base adapter.
 * addList hands the whole list to the base class's set, while setList adds to the rows already
 * held and redraws. getBean gives callers a bounds-checked read of one row.
 */
package com.selvovel.homemine.mine.questionanswer.bibleInfoList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleInfoList.bean.BibleInfoListItemBean;

import java.util.ArrayList;

/**
 * Article rows (title) of the article list. The list page fills a refresh through addList, which
 * replaces the rows, and a next page through setList, which appends.
 */
public class BibleInfoListAdapter extends EAdapter<BibleInfoListItemBean> {

    public BibleInfoListAdapter(ArrayList<BibleInfoListItemBean> list, Context context) {
        super(list, context, R.layout.item_bible_info_list);
    }

    @Override
    public void setView(EViewHolder holder, BibleInfoListItemBean item, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.tvBibleInfoTitle)).setText(item.getTitle());
    }

    public void addList(ArrayList<BibleInfoListItemBean> list) {
        set(list);
    }

    public void setList(ArrayList<BibleInfoListItemBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** The article at the index, or null outside the list (a header row gives a negative index). */
    public BibleInfoListItemBean getBean(int position) {
        // Example: with 10 rows, -1 and 10 both give null, and 0 to 9 give the row.
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }
}
