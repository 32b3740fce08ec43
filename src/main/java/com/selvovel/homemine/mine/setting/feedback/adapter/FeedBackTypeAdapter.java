/*
 * Shows feedback labels as tappable text chips. Each chip is styled by its label's isChecked flag,
 * and a tap is passed to an optional listener with the item position. The adapter never changes
 * isChecked itself. Whoever handles the click must update the flags and notify the adapter, or the
 * highlight stays where it was.
 */
package com.selvovel.homemine.mine.setting.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.setting.feedback.bean.FeedBackLabelBean;

import java.util.List;

public class FeedBackTypeAdapter extends RecyclerView.Adapter {

    public LayoutInflater mInflater;
    /**
     * Kept by reference, not copied. Caller edits to the list appear after a notify call, and a
     * null list makes getItemCount throw.
     */
    public List<FeedBackLabelBean> labelList;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public FeedBackTypeAdapter(Context context, List<FeedBackLabelBean> labelList) {
        this.labelList = labelList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = mInflater.inflate(R.layout.item_feed_back_type, viewGroup, false);
        return new FeedBackTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates FeedBackTypeViewHolder, so this guard only matters
        // if other view types are added.
        if (!(holder instanceof FeedBackTypeViewHolder)) {
            return;
        }
        FeedBackTypeViewHolder type = (FeedBackTypeViewHolder) holder;
        type.tv_feed_back_type.setText(labelList.get(position).getName());
        // Both branches set the text colour and the background. This way a recycled row never
        // keeps the previous item's selected style.
        if (labelList.get(position).isChecked) {
            type.tv_feed_back_type.setTextColor(context.getResources().getColor(R.color.white));
            type.tv_feed_back_type.setBackgroundResource(R.drawable.bg_feed_back_selected);
        } else {
            type.tv_feed_back_type.setTextColor(context.getResources().getColor(R.color.FF888888));
            type.tv_feed_back_type.setBackgroundResource(R.drawable.bg_feed_back_unselected);
        }
        // The listener is replaced on every bind, so a recycled row reports the position of the
        // item it currently shows.
        type.tv_feed_back_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnItemClickListener is called are ignored.
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
