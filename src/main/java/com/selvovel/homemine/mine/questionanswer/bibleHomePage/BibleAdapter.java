/*
 * Binds question rows through EAdapter. setView writes the title, an optional answer line and an
 * info line. The data methods replace, extend, empty or index the adapter's mList, refreshing the
 * list after each change.
 */
package com.selvovel.homemine.mine.questionanswer.bibleHomePage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.questionanswer.bibleHomePage.bean.BibleHomePageQuestionItemBean;

import java.util.ArrayList;

/**
 * Question rows of the bible pages (home, question lists, search results, tag lists): the title,
 * the answer with its author, and the time and views.
 */
public class BibleAdapter extends EAdapter<BibleHomePageQuestionItemBean> {

    public BibleAdapter(ArrayList<BibleHomePageQuestionItemBean> list, Context context) {
        super(list, context, R.layout.item_bible_question);
    }

    /**
     * A missing pub_time becomes an empty string and missing views become "0", so with both null
     * the info line reads "  0浏览".
     */
    @Override
    public void setView(EViewHolder holder, BibleHomePageQuestionItemBean item, int position, View convertView, ViewGroup parent) {
        ((TextView) holder.getViewById(R.id.tv_question_title)).setText(item.getTitle());
        TextView answer = (TextView) holder.getViewById(R.id.tv_question_answer);
        // The answer line is hidden for a null or empty answer and shown again otherwise, so a
        // reused row never keeps a stale visibility.
        if (item.getAnswer_content() == null || item.getAnswer_content().length() == 0) {
            answer.setVisibility(View.GONE);
        } else {
            answer.setVisibility(View.VISIBLE);
            // A null username shows the bare answer; otherwise the name and a full-width colon
            // come first.
            answer.setText(item.getAnswer_username() == null ? item.getAnswer_content()
                    : item.getAnswer_username() + "：" + item.getAnswer_content());
        }
        ((TextView) holder.getViewById(R.id.tv_question_info)).setText(
                (item.getPub_time() == null ? "" : item.getPub_time()) + "  " + (item.getViews() == null ? "0" : item.getViews()) + "浏览");
    }

    /**
     * A null list is replaced with a new empty one, so set always receives a list.
     */
    public void setData(ArrayList<BibleHomePageQuestionItemBean> list) {
        set(list == null ? new ArrayList<BibleHomePageQuestionItemBean>() : list);
    }

    public void addData(ArrayList<BibleHomePageQuestionItemBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Refreshes even when the list is null, which costs a redraw but changes nothing.
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Same as clear: both names empty the list and refresh.
     */
    public void clearData() {
        clear();
    }

    /**
     * The question at the index, or null outside the list (a header row gives a negative index).
     */
    public BibleHomePageQuestionItemBean getQuestionItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }
}
