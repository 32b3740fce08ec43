/*
 * Binds each saved row into the question row layout: the title, plus the publish time in the info
 * field. The answer field is hidden because these rows carry no answer. setData replaces the rows,
 * addData appends and clearData empties, each followed by a redraw.
 */
package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean.MyBibleItemBean;

import java.util.ArrayList;

/**
 * Rows of one of the user's bible lists: the title and its time.
 */
public class MyBibleAdapter extends EAdapter<MyBibleItemBean> {
    public String type;

    public MyBibleAdapter(Context context, ArrayList<MyBibleItemBean> items, String type) {
        super(items, context, R.layout.item_bible_question);
        this.type = type;
    }

    @Override
    public void setView(EViewHolder holder, MyBibleItemBean item, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.tv_question_title)).setText(item.getTitle());
        // Set on every bind, not once, since row views are reused.
        holder.getViewById(R.id.tv_question_answer).setVisibility(View.GONE);
        ((TextView) holder.getViewById(R.id.tv_question_info)).setText(item.getPub_time());
    }

    /** Replaces the rows; the list given may be the adapter's own. */
    public void setData(ArrayList<MyBibleItemBean> items) {
        // Passing the adapter's own list only redraws, so a caller can change that list in place
        // and then call setData.
        if (items != mList) {
            set(items);
        } else {
            notifyDataSetChanged();
        }
    }

    public void addData(ArrayList<MyBibleItemBean> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Clears in place and redraws, leaving an empty list rather than null, so addData can
        // follow at once.
        mList.clear();
        notifyDataSetChanged();
    }
}
