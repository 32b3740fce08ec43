/*
 * Wraps a NewCarDirectHireItemListViewHolder built on the same item view, so RecyclerView handles
 * the outer holder while callers reach the inner one through the getter.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyNewCarDirectHireItemListViewHolder extends RecyclerView.ViewHolder {

    public MyNewCarDirectHireItemListViewHolder(View itemView, Context context, boolean isU2Search) {
        super(itemView);
        mNewCarDirectHireItemListViewHolder = new NewCarDirectHireItemListViewHolder(context, itemView, isU2Search);
    }

    /**
     * The "= null" initializer runs before the constructor body, so the constructor's assignment
     * is the one that stays.
     */
    public NewCarDirectHireItemListViewHolder mNewCarDirectHireItemListViewHolder = null;

    public NewCarDirectHireItemListViewHolder getNewCarDirectHireItemListViewHolder() {
        return mNewCarDirectHireItemListViewHolder;
    }
}
