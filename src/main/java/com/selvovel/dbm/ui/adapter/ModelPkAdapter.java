/*
 * Lists saved models for comparison, each with a tick whose meaning depends on mode. Mode 2 shows
 * the delete mark and any other mode shows the comparison mark. setData keeps the caller's list,
 * so the page edits the beans' flags and then refreshes. Long presses are forwarded through the
 * same position-as-id pattern as clicks.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.dbm.model.ModelPkBean;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK list: a row per saved model with its tick, which marks the comparison choice in mode 1
 * and the delete choice in mode 2. Rows take long presses too.
 */
public class ModelPkAdapter extends BaseListAdapter<ModelPkBean> {
    /**
     * Starts in comparison mode; setMode stores the new mode without redrawing, so the page
     * refreshes afterwards.
     */
    private int mode = 1;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public ModelPkAdapter(Context context, List<ModelPkBean> models) {
        super(context, models);
    }

    /**
     * Shows the list itself, so the page's changes to its beans show on the next refresh.
     */
    @Override
    public void setData(List<ModelPkBean> models) {
        this.data = models == null ? new ArrayList<ModelPkBean>() : models;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_dbm_pk_model;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base holder already carries the click handler; the long-press handler is added on
        // top of it.
        final Holder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Without a listener, or with no valid position, the press returns false and is
                // not consumed; otherwise the listener's own result decides.
                return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemLongClickListener.onItemLongClick(null, v, position, position);
            }
        });
        return holder;
    }

    @Override
    protected void bind(Holder holder, int position) {
        ModelPkBean model = data.get(position);
        ((TextView) holder.find(R.id.tv_model_name)).setText(model.model_name);
        ((TextView) holder.find(R.id.tv_series_name)).setText(model.series_name);
        ImageView tick = holder.find(R.id.iv_check);
        // The same ImageView shows isDelChecked in mode 2 and isChecked in any other mode.
        tick.setSelected(mode == 2 ? model.isDelChecked : model.isChecked);
    }
}
