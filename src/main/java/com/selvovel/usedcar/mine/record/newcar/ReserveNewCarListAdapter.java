/*
 * Lists new-car reservations. Each row shows a picture, the car name, the appointment date and the
 * dealer name with its address. createItemViewHolder inflates the rows and NewCarViewHolder binds
 * their views through ButterKnife; bindItem fills them. A row click goes to an
 * AdapterView.OnItemClickListener with a null parent. setData replaces the list and addItems
 * appends to it, and both redraw every row. Creating a holder and binding an item each write a log
 * line.
 */
package com.selvovel.usedcar.mine.record.newcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.solrino.usedcar.bean.resp.newcar_reserve.NewCarResveBean;

import java.util.List;

public class ReserveNewCarListAdapter extends RecyclerView.Adapter {

    /**
     * The list may be null, in which case getItemCount returns zero. addItems appends to this same
     * list object, so it also changes the list the caller handed in.
     */
    List<NewCarResveBean.NewCarItemBean> reserveList;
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


    public ReserveNewCarListAdapter(List<NewCarResveBean.NewCarItemBean> carTagData, Context context) {
        this.reserveList = carTagData;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public NewCarViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
        // viewType does not choose a layout, so every row shares one.
        Log.e("reserve_debug", "onCreateViewHolder====parent = [" + parent + "], viewType = [" + viewType + "]");
        return new NewCarViewHolder(inflater.inflate(R.layout.item_newcar_resve_layout, parent, false));
    }

    public void bindItem(final NewCarViewHolder holder, final int position) {

        // The listener is set again on every bind. It passes the holder's current adapter
        // position, and the position captured at this bind as the id argument. The two differ if
        // items move without a rebind.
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

        NewCarResveBean.NewCarItemBean newCarResveBean = reserveList.get(position);
        if (newCarResveBean != null) {

            Log.e("reserve_debug", "newCarResveBean=" + newCarResveBean.toString());
            CarImageLoader.loadImage(holder.ivItemPic, newCarResveBean.img);
            holder.tv_newcar_name.setText(newCarResveBean.name);
            // When the date is empty the time is cleared, so a recycled row shows no stale time.
            if (!TextUtils.isEmpty(newCarResveBean.oppointment_date)){
                holder.tv_resverve_time.setText(newCarResveBean.oppointment_date);

            } else {
                holder.tv_resverve_time.setText("");
            }
            // String concatenation turns a null field into the text "null". For example, name "A"
            // with a null address shows "A null".
            holder.tv_resve_address.setText(newCarResveBean.franchiser_name+" "+newCarResveBean.franchiser_address);

        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        return reserveList == null ? 0 : reserveList.size();
    }

    /**
     * Requires a non-null list that supports addAll. notifyDataSetChanged redraws all rows, not
     * only the appended range.
     */
    public void addItems(List<NewCarResveBean.NewCarItemBean> cars) {
        reserveList.addAll(cars);
        notifyDataSetChanged();
    }

    public void setData(List<NewCarResveBean.NewCarItemBean> cars) {
        this.reserveList = cars;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null. For example, with two items, both 2 and -1 return null.
     */
    public NewCarResveBean.NewCarItemBean getItem(int pos) {
        return getItemCount() > pos && pos > -1 ? reserveList.get(pos) : null;
    }

    public class NewCarViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.selvovel.dbmbase.R.id.ivItemPic)
        ImageView ivItemPic;

        @BindView(R.id.tv_resverve_time)
        TextView tv_resverve_time;
        @BindView(R.id.tv_resve_address)
        TextView tv_resve_address;

        @BindView(R.id.tv_newcar_name)
        TextView tv_newcar_name;

        public NewCarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
