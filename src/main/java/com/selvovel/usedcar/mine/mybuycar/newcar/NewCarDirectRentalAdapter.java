/*
 * Shows a list of direct-rental entries in a RecyclerView. onCreateViewHolder inflates one row
 * layout into a NewCarViewHolder, whose views are bound through ButterKnife. onBindViewHolder
 * fills the picture, status, title, down-payment and monthly texts, and hides either price view
 * when its text is empty. A row click is forwarded to the AdapterView.OnItemClickListener set
 * through setOnItemClickListener, with a null parent. updateData swaps in a new list and redraws
 * every row.
 */
package com.selvovel.usedcar.mine.mybuycar.newcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selvovel.u2market.image.CarImageLoader;
import com.solrino.usedcar.R;
import com.solrino.usedcar.bean.resp.user_purchasecarlist.CustomerDirectRental;

import java.util.List;

public class NewCarDirectRentalAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference and may be null, in which case getItemCount reports zero rows.
     */
    List<CustomerDirectRental> rentals;
    Context context;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewCarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public NewCarDirectRentalAdapter(List<CustomerDirectRental> rentals, Context context) {
        this.rentals = rentals;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * viewType is not used, so every row gets the same layout. Inflating with attachToRoot false
     * lets RecyclerView attach the row itself while still applying the parent's layout params.
     */
    public NewCarViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
        return new NewCarViewHolder(inflater.inflate(R.layout.item_newcar_directrental_layout, parent, false));
    }

    public void bindItem(final NewCarViewHolder holder, final int position) {
        // A new listener is set on each bind and replaces the one left from the row's previous
        // position. It passes the holder's current adapter position, and the position captured at
        // this bind as the id argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, holder.itemView
                            , holder.getAdapterPosition(), position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // When the entry is null, the row's views keep whatever the previous bind put in them.
        CustomerDirectRental rental = rentals.get(position);
        if (rental != null) {
            CarImageLoader.loadImage(holder.ivItemPic, rental.getModepic());
            holder.ivstatename.setText(rental.getOrder_status_title());
            holder.tvCarMessageTag.setText(rental.getTitle());
            // Both branches set visibility. A recycled row whose earlier item showed a
            // down-payment text therefore hides it for an item without one. The monthly text below
            // works the same way.
            if (!TextUtils.isEmpty(rental.getDown_text())) {
                holder.tvFirstPrice.setText(rental.getDown_text());
                holder.tvFirstPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvFirstPrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(rental.getMonth_text())) {
                holder.tvPrice.setText(rental.getMonth_text());
                holder.tvPrice.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return rentals == null ? 0 : rentals.size();
    }

    /**
     * Replaces the list reference and redraws all rows. Passing null shows an empty list.
     */
    public void updateData(List<CustomerDirectRental> cars) {
        this.rentals = cars;
        notifyDataSetChanged();
    }

    public class NewCarViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.selvovel.dbmbase.R.id.ivItemPic)
        ImageView ivItemPic;
        @BindView(R.id.ivstatename)
        TextView ivstatename;
        @BindView(R.id.tvCarMessageTag)
        TextView tvCarMessageTag;
        @BindView(R.id.tvFirstPrice)
        TextView tvFirstPrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        public NewCarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Returns null for positions outside the list. For example, with three items, both 3 and -1
     * give null, while 0 to 2 return the entry.
     */
    public CustomerDirectRental getItem(int pos) {
        return getItemCount() > pos && pos > -1 ? rentals.get(pos) : null;
    }

}
