/*
 * Subclasses supply onCreateViewLayoutID and onSetView. onCreateViewHolder inflates through
 * EViewHolder and wraps it in Holder, and onBindViewHolder binds the item and sets the row's tap
 * handler. The list passed in is kept by reference and edited in place by set.
 */
package com.solrino.commonbusiness.brand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that binds each row through an EViewHolder, like EAdapter does for list
 * views; subclasses name the row layout per view type and bind one item. A row tap goes to the
 * AdapterView.OnItemClickListener with the row's position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.Holder> {

    public Context mContext;
    public List<T> mList;
    public AdapterView.OnItemClickListener mOnItemClickListener;

    public RecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        // A null list becomes an empty ArrayList, so mList starts non-null.
        mList = list == null ? new ArrayList<T>() : list;
    }

    protected abstract int onCreateViewLayoutID(int viewType);

    public abstract void onSetView(EViewHolder holder, T item, int position);

    public void set(List<T> list) {
        // Skips the clear when given the adapter's own list, which would otherwise be emptied
        // before addAll; the notify still runs, so set(mList) just refreshes.
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        EViewHolder holder = EViewHolder.getInstanceBy(mContext, onCreateViewLayoutID(viewType), 0, null, parent);
        return new Holder(holder);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        onSetView(holder.eViewHolder, getItem(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so a row moved
                // since binding reports where it is now; NO_POSITION is skipped.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // The AdapterView argument is null and the id equals the position, so
                    // listeners must use only the view and the position.
                    mOnItemClickListener.onItemClick(null, v, pos, pos);
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public EViewHolder eViewHolder;

        public Holder(EViewHolder eViewHolder) {
            super(eViewHolder.getConvertView());
            this.eViewHolder = eViewHolder;
        }
    }
}
