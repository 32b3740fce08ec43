/*
 * Base for the simple list adapters: it holds the item list and a click listener, and inflates
 * each row from getLayoutId for the row's view type. Row filling is left to bind in subclasses.
 * Every created row gets one click handler that forwards the row's current adapter position, as
 * both position and id, to an AdapterView.OnItemClickListener.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown with one row layout, whose row clicks go to an AdapterView listener with
 * the row's position in the list.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.Holder> {
    protected final Context context;
    protected List<T> data;
    protected AdapterView.OnItemClickListener onItemClickListener;

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V find(int id) {
            return (V) itemView.findViewById(id);
        }
    }

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        // The constructor keeps the caller's list itself, so addData later appends to that same
        // list; only null is replaced by a new empty list.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<T> data) {
        // Unlike the constructor, setData copies the incoming list, so later changes to the
        // caller's list do not reach the adapter.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more != null) {
            data.addAll(more);
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, which subclasses use to detect
        // rows without an item.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bind(Holder holder, int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after
                // inserts or removals; NO_POSITION during a pending layout or after removal is
                // ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // There is no AdapterView parent, so null is passed, and the position doubles
                    // as the id.
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, position);
    }
}
