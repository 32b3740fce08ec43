/*
 * Base row for one search section: a header with icon, title and right-hand text, above a nested
 * grid of entries. The constructor looks up the four views once. setData stores the context, bean
 * and listeners, then calls the subclass's bindData for the header and initRecyclerView for the
 * grid. The grid's adapter comes from the subclass's createAdapter.
 */
package com.selvovel.u2market.search.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.search.SearchItemAdapter;
import com.selvovel.u2market.search.bean.SearchBean;
import com.selvovel.u2market.search.listener.OnSearchItemClickListener;
import com.selvovel.u2market.search.listener.OnSearchRightClickListener;
import com.selvovel.u2market.view.DividerItemDecoration;

public abstract class BaseSearchViewHolder extends RecyclerView.ViewHolder {

    /**
     * These four fields are set only in setData; subclasses read them in bindData and
     * createAdapter, which setData calls after assigning them.
     */
    public Context            mContext;
    public SearchBean         mSearchBean;
    public ImageView          mIvIcon;
    public TextView           mTvTitle;
    public TextView           mTvRight;
    public RecyclerView       mRecyclerView;
    public OnSearchRightClickListener mRightListener;
    public OnSearchItemClickListener  mItemListener;

    public BaseSearchViewHolder(@NonNull View itemView) {
        super(itemView);
        mIvIcon = itemView.findViewById(R.id.item_iv_search_title_icon);
        mTvTitle = itemView.findViewById(R.id.item_tv_sreach_title_name);
        mTvRight = itemView.findViewById(R.id.item_tv_search_right);
        mRecyclerView = itemView.findViewById(R.id.item_recyclerview);
    }

    public void setData(Context context, SearchBean searchBean, OnSearchRightClickListener rightListener, OnSearchItemClickListener itemClickListener) {
        // A null bean returns before anything is stored or bound, so the holder keeps showing its
        // previous section.
        if (searchBean == null) return;

        mContext = context;
        mSearchBean = searchBean;
        mRightListener = rightListener;
        mItemListener = itemClickListener;

        // The header is bound first, then the grid; both depend on the fields assigned just above.
        bindData();
        initRecyclerView();
    }

    public abstract void bindData();

    public abstract SearchItemAdapter createAdapter();

    /**
     * Runs on every bind. addItemDecoration adds to the view's existing decorations instead of
     * replacing them, so the divider is added only when the view has none yet.
     */
    public final void initRecyclerView() {
        // Every bind sets up a new four-column layout manager and a new adapter, replacing the
        // ones from the previous bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 2, 1, Color.parseColor("#e8e8e8"));
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        SearchItemAdapter adapter = createAdapter();

        mRecyclerView.setAdapter(adapter);
    }
}
