/*
 * Binds a comment bean into the inherited row views, then gives the comment text to the expandable
 * text view with the bean's saved fold state and the caller's listener.
 */
package com.selvovel.u2market.appraise.viewholder;

import android.view.View;

import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.bean.AppraiseListItemBean;
import com.selvovel.u2market.view.ExpandableTextView;
import com.selvovel.u2market.viewholder.AppraiseRecyclerViewHolder;

/**
 * A row of the comment list: the buyer, car and tags as the comment card shows them, with the
 * comment text folded until tapped.
 */
public class AppraiseItemViewHolder extends AppraiseRecyclerViewHolder {

    public AppraiseItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(AppraiseListItemBean bean, int position, ExpandableTextView.OnExpandStateChangeListener listener) {
        // Runs first because the next line reads the text back from tv_appraise_info_content,
        // which must be an ExpandableTextView or the cast throws.
        setData(itemView.getContext(), bean);
        ((ExpandableTextView) tv_appraise_info_content).setText(tv_appraise_info_content.getText(), bean.isExpanded(), listener);
    }
}
