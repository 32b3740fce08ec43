/*
 * RecyclerView adapter that turns a list of CustomerDirectRental rows into cards showing a
 * picture, a status, a title and two optional text lines. The fragment creates it with the initial
 * list, swaps lists through setList, and listens for taps through an
 * AdapterView.OnItemClickListener. On a tap, the fragment calls getListData with the reported
 * position to get the row back.
 */
package com.selvovel.homemine.mine.mybuycar.newcar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.homemine.R;
import com.selvovel.homemine.mine.mybuycar.bean.CustomerDirectRental;

import java.util.List;

public class NewCarDirectRentalAdapter extends RecyclerView.Adapter<NewCarDirectRentalAdapter.NewCarViewHolder> {

    /**
     * May be null; getItemCount and getListData treat null as an empty list.
     */
    public List<CustomerDirectRental> mList;
    public Context mContext;
    public final LayoutInflater mFrom;
    /**
     * Reuses the AdapterView listener interface, although no AdapterView is involved; the parent
     * argument is always passed as null.
     */
    public AdapterView.OnItemClickListener mOnItemClickListener;

    public NewCarDirectRentalAdapter(List<CustomerDirectRental> list, Context context) {
        this.mList = list;
        this.mContext = context;
        this.mFrom = LayoutInflater.from(mContext);
    }

    @Override
    public NewCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new NewCarViewHolder(mFrom.inflate(R.layout.item_fragment_newcar_mywrapcar, parent, false));
    }

    @Override
    public void onBindViewHolder(final NewCarViewHolder holder, final int position) {
        // A new listener is set on every bind, before the null check below, so even a null row
        // stays clickable. getListData then returns that null and the fragment ignores it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The current layout position is passed as position and the position at bind
                    // time as id; the fragment reads only position.
                    mOnItemClickListener.onItemClick(null, holder.itemView, holder.getLayoutPosition(), position);
                }
            }
        });
        CustomerDirectRental mData = mList.get(position);
        // A null entry leaves the recycled views showing whatever they were last bound to.
        if (mData == null) {
            return;
        }

        ImageLoader.display(holder.ivItemPic, mData.getModepic());
        holder.ivstatename.setText(mData.getOrder_status_title());
        holder.tvCarMessageTag.setText(mData.getTitle());

        // TextUtils.isEmpty covers both null and "", so either hides the view with GONE and frees
        // its space.
        if (!TextUtils.isEmpty(mData.getDown_text())) {
            holder.tvFirstPrice.setText(mData.getDown_text());
            holder.tvFirstPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvFirstPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getMonth_text())) {
            holder.tvPrice.setText(mData.getMonth_text());
            holder.tvPrice.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<CustomerDirectRental> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Bounds-checked lookup. With 3 items, positions 0 to 2 return rows, while 3 or -1 return null
     * instead of throwing.
     */
    public CustomerDirectRental getListData(int position) {
        if (getItemCount() > position && position > -1) {
            return mList.get(position);
        }
        return null;
    }


    public class NewCarViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivItemPic;
        public TextView ivstatename;
        public TextView tvCarMessageTag;
        public TextView tvFirstPrice;
        public TextView tvPrice;

        public NewCarViewHolder(View itemView) {
            super(itemView);
            ivItemPic = itemView.findViewById(R.id.iv_item_pic);
            ivstatename = itemView.findViewById(R.id.tvStatic);
            tvCarMessageTag = itemView.findViewById(R.id.tvCarNameMsg);
            // The field names do not match the view ids: tvFirstPrice shows down_text in
            // R.id.tvPrice, and tvPrice shows month_text in R.id.tvCarPrice.
            tvFirstPrice = itemView.findViewById(R.id.tvPrice);
            tvPrice = itemView.findViewById(R.id.tvCarPrice);

        }
    }

}
