/*
 * Holds the caller's list by reference and changes it in place: setItems clears it and then
 * appends, while appendItems adds a batch and redraws every row. Each bind fills in the picture,
 * name, date and dealer line, and sets a click handler. That handler reports the row's current
 * position to an AdapterView-style listener.
 */
package com.selvovel.homemine.mine.myreservation.newcar;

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
import com.selvovel.homemine.mine.myreservation.bean.NewCarResveBean;
import com.solrino.usedcar.R;

import java.util.List;

/**
 * 新车预约列表：每行一个车型、预约时间和交车门店。
 */
public class NewCarReserveAdapter extends RecyclerView.Adapter<NewCarReserveAdapter.NewCarViewHolder> {

    /**
     * Not copied, so the list passed in must be mutable because setItems and appendItems change
     * it. The caller also sees those changes.
     */
    private final List<NewCarResveBean.NewCarItemBean> list;
    private final LayoutInflater inflater;
    private AdapterView.OnItemClickListener onItemClickListener;

    public NewCarReserveAdapter(List<NewCarResveBean.NewCarItemBean> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<NewCarResveBean.NewCarItemBean> items) {
        list.clear();
        appendItems(items);
    }

    public void appendItems(List<NewCarResveBean.NewCarItemBean> items) {
        if (items != null) {
            list.addAll(items);
        }
        // Runs even when items is null, so a null batch still redraws the list.
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    public NewCarResveBean.NewCarItemBean getItem(int position) {
        return position >= 0 && position < getItemCount() ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the other methods use it directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public NewCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewCarViewHolder(inflater.inflate(R.layout.item_new_car_reserve, parent, false));
    }

    @Override
    public void onBindViewHolder(final NewCarViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time rather than captured at bind, so it stays correct after
                    // inserts. It can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    int at = holder.getAdapterPosition();
                    // There is no AdapterView here, so the parent argument is null and the
                    // position also serves as the id.
                    onItemClickListener.onItemClick(null, v, at, at);
                }
            }
        });
        NewCarResveBean.NewCarItemBean item = list.get(position);
        ImageLoader.display(holder.pic, item.img);
        holder.name.setText(item.name);
        // A null or empty date shows as blank rather than as "null".
        holder.time.setText(TextUtils.isEmpty(item.oppointment_date) ? "" : item.oppointment_date);
        holder.address.setText(join(item.franchiser_name, item.franchiser_address));
    }

    /**
     * Joins with one space and drops missing parts. For example, ("A", "B") gives "A B", ("A",
     * null) gives "A", and (null, null) gives "".
     */
    private static String join(String name, String address) {
        if (TextUtils.isEmpty(name)) {
            return TextUtils.isEmpty(address) ? "" : address;
        }
        return TextUtils.isEmpty(address) ? name : name + " " + address;
    }

    /**
     * Static, so a holder keeps no reference to its adapter.
     */
    static class NewCarViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView name;
        final TextView time;
        final TextView address;

        NewCarViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.new_reserve_pic);
            name = view.findViewById(R.id.new_reserve_name);
            time = view.findViewById(R.id.new_reserve_time);
            address = view.findViewById(R.id.new_reserve_address);
        }
    }
}
