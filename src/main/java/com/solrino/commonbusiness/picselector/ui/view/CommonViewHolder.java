/*
 * Caches each child view of one RecyclerView row by resource id, so repeated binds search the item
 * view only once per id.
 */
package com.solrino.commonbusiness.picselector.ui.view;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder
{
    public SparseArray<View> mView;

    public CommonViewHolder(View itemView)
    {
        super(itemView);
        mView = new SparseArray<>();
    }

    public <T extends View> T getView(int resId)
    {
        View view = mView.get(resId);
        if (view == null)
        {
            view = itemView.findViewById(resId);
            mView.put(resId, view);

        }
        // The cast is unchecked: T is whatever the caller asks for, so a wrong type fails at the
        // caller's assignment.
        return (T) view;
    }
}
