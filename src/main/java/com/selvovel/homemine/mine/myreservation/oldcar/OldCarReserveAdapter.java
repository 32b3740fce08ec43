/*
 * Binds each used-car reservation to a row and routes taps from it. A tap on the whole row goes to
 * an AdapterView-style item listener. The call button, the comment button and the adviser picture
 * or name go to OldCarActionListener. The adapter works directly on the list given to its
 * constructor: setItems clears it and appendItems extends it, and each is followed by a full
 * refresh. Both listeners are optional and are read at tap time, so they may be set after rows are
 * bound.
 */
package com.selvovel.homemine.mine.myreservation.oldcar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.homemine.mine.myreservation.bean.OldCarResveBean;
import com.solrino.usedcar.R;

import java.util.List;

/**
 * 二手车预约列表：每行一个预约（顾问、时间、地点、状态），可打电话、评价、看顾问主页。
 * Like the reservation detail, a cancelled or expired reservation (-1, -2) shows its state in red;
 * the comment button follows is_show_comment and stays inert once commented.
 */
public class OldCarReserveAdapter extends RecyclerView.Adapter<OldCarReserveAdapter.OldCarViewHolder> {

    public interface OldCarActionListener {
        void onCallClick(int position);

        void onCommentClick(int position);

        void onAdviserClick(int position);
    }

    /**
     * Shared with the caller and changed in place by setItems and appendItems, so it must be a
     * mutable list.
     */
    private final List<OldCarResveBean> list;
    private final LayoutInflater inflater;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OldCarActionListener actionListener;

    public OldCarReserveAdapter(List<OldCarResveBean> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setActionListener(OldCarActionListener listener) {
        this.actionListener = listener;
    }

    public void setItems(List<OldCarResveBean> items) {
        list.clear();
        appendItems(items);
    }

    public void appendItems(List<OldCarResveBean> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    public OldCarResveBean getItem(int position) {
        // A tap handled after its row has left the adapter reports position -1, which arrives here
        // as null, so action listeners should check the result.
        return position >= 0 && position < getItemCount() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OldCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OldCarViewHolder(inflater.inflate(R.layout.item_old_car_reserve, parent, false));
    }

    @Override
    public void onBindViewHolder(final OldCarViewHolder holder, int position) {
        OldCarResveBean item = list.get(position);
        ImageLoader.display(holder.sellerPic, item.seller_pic);
        holder.sellerName.setText(item.seller_name);
        holder.status.setText(item.status_desc);
        // Any negative current_status, such as -1 or -2, takes the first colour; zero and positive
        // codes take the second.
        holder.status.setTextColor(Color.parseColor(item.current_status < 0 ? "#FF0008" : "#FF8C00"));
        holder.arriveTime.setText(item.arrive_time);
        holder.arriveAddress.setText(item.arrive_address);
        holder.call.setVisibility(TextUtils.isEmpty(item.seller_mobile) ? View.GONE : View.VISIBLE);
        holder.comment.setVisibility(item.is_show_comment == 1 ? View.VISIBLE : View.GONE);
        // When is_comment is 1 the label switches to the commented text; any other value,
        // including an unset 0, shows the comment prompt.
        holder.comment.setText(item.is_comment == 1 ? R.string.reserve_commented : R.string.reserve_comment);

        // One listener serves every clickable view of the row; it picks the callback by comparing
        // the clicked view with the holder's fields.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so a row shifted
                // by later inserts or removals still reports where it is now.
                int at = holder.getAdapterPosition();
                if (v == holder.itemView) {
                    if (onItemClickListener != null) {
                        // There is no AdapterView here, so the parent argument is null and the
                        // position doubles as the id.
                        onItemClickListener.onItemClick(null, v, at, at);
                    }
                } else if (actionListener != null) {
                    if (v == holder.call) {
                        actionListener.onCallClick(at);
                    } else if (v == holder.comment) {
                        actionListener.onCommentClick(at);
                    } else {
                        // Only the seller picture and the seller name reach this branch.
                        actionListener.onAdviserClick(at);
                    }
                }
            }
        };
        // Listeners are reassigned on every bind because holders are recycled between rows with
        // different comment states.
        holder.itemView.setOnClickListener(click);
        holder.call.setOnClickListener(click);
        // setOnClickListener turns clickable back on even for a null listener, so setClickable
        // must come after it to leave a commented button inert.
        holder.comment.setOnClickListener(item.is_comment == 1 ? null : click);
        holder.comment.setClickable(item.is_comment != 1);
        holder.sellerPic.setOnClickListener(click);
        holder.sellerName.setOnClickListener(click);
    }

    static class OldCarViewHolder extends RecyclerView.ViewHolder {
        final ImageView sellerPic;
        final TextView sellerName;
        final TextView status;
        final TextView arriveTime;
        final TextView arriveAddress;
        final TextView call;
        final TextView comment;

        OldCarViewHolder(View view) {
            super(view);
            sellerPic = view.findViewById(R.id.old_reserve_seller_pic);
            sellerName = view.findViewById(R.id.old_reserve_seller_name);
            status = view.findViewById(R.id.old_reserve_status);
            arriveTime = view.findViewById(R.id.old_reserve_time);
            arriveAddress = view.findViewById(R.id.old_reserve_address);
            call = view.findViewById(R.id.old_reserve_call);
            comment = view.findViewById(R.id.old_reserve_comment);
        }
    }
}
