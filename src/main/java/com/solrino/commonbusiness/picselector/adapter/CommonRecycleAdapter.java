/*
 * Adapts a list to RecyclerView by returning each item's layout id as its view type. RecyclerView
 * passes that id back to onCreateViewHolder, which inflates that layout, so items sharing a layout
 * share recycled holders. Binding goes straight to convert with the item and its position.
 */
package com.solrino.commonbusiness.picselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.commonbusiness.picselector.interfaces.MultiTypeSupport;
import com.solrino.commonbusiness.picselector.ui.view.CommonViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list whose item view type is the layout id that the MultiTypeSupport
 * picks for each item; subclasses bind an item in convert.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    public LayoutInflater mInflater;
    public List<T> mDatas;
    public MultiTypeSupport<T> mTypeSupport;

    public CommonRecycleAdapter(Context context, List<T> datas, MultiTypeSupport<T> typeSupport) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.mTypeSupport = typeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mTypeSupport.getLayoutId(mDatas.get(position));
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // passed only so its layout params are applied.
        View itemView = mInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and getItemViewType and onBindViewHolder are only called
        // for positions below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(CommonViewHolder holder, T data, int position);
}
