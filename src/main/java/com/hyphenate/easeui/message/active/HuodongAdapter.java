/*
 * Binds a list of user messages to rows of the activity message layout, one HuodongHolder per row,
 * and forwards a tapped row's position and message to a listener set by the screen.
 */
package com.hyphenate.easeui.message.active;

import com.hyphenate.easeui.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.List;

public class HuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<UserMessageBean> mList;
    public Context mContext;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;

    public HuodongAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference rather than a copy, and redraws every row.
     */
    public void setData(List<UserMessageBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuodongHolder(inflater.inflate(R.layout.view_huodong_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HuodongHolder huodongHolder = (HuodongHolder) holder;
        // The bean is captured at bind time so the click handler reports the message shown in this
        // row.
        final UserMessageBean bean = mList.get(position);
        huodongHolder.setData(bean);
        huodongHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a list that was never set, or set to null, as empty, so the list can render
        // before data arrives.
        return mList == null ? 0 : mList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position, UserMessageBean bean);
    }
}
