/*
 * RecyclerView adapter base that keeps a context and the caller's item list by reference, without
 * copying it.
 */
package com.selvovel.commonmodules.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<Model> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    public List<Model> mList;

    public BaseRecyclerAdapter(Context context, List<Model> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }
}
