/*
 * Fills each price-cut car row from the list held by BaseListAdapter and wires its two buttons.
 * Click listeners are set once per holder in onCreateViewHolder rather than in bind, so recycled
 * rows never pile up listeners. They read the listener field and the holder's adapter position
 * only at click time, so a listener set after rows exist still works and each click names the
 * row's current index. bind copies one car's fields into the row's views and strikes through the
 * old price.
 */
package com.selvovel.dbm.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.dbm.model.entity.response.ReducePriceEntity;
import com.selvovel.dbm.ui.view.XinImageView;
import com.selvovel.dbmbase.R;

import java.util.List;

/**
 * The price-cut list: a row per car with its price, old price, cut and dealer, and buttons to ask
 * for a price or call the dealer.
 */
public class ReducePriceAdapter extends BaseListAdapter<ReducePriceEntity.ReducePriceCar> {

    /**
     * Row button callback; each position is the holder's adapter position when the button was
     * tapped, so the receiver looks the car up in the current data.
     */
    public interface OnActionListener {
        void onAskPrice(int position);

        void onCall(int position);
    }

    private OnActionListener onActionListener;

    public ReducePriceAdapter(Context context, List<ReducePriceEntity.ReducePriceCar> cars) {
        super(context, cars);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_dbm_reduce_price;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class creates the holder; only the click wiring is added here, once per holder.
        final Holder holder = super.onCreateViewHolder(parent, viewType);
        holder.find(R.id.tv_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    // The position is read when the tap happens, not when the holder was made, so
                    // a row that has moved still reports where it is now.
                    onActionListener.onAskPrice(holder.getAdapterPosition());
                }
            }
        });
        holder.find(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.onCall(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    protected void bind(Holder holder, int position) {
        // data is the base class's list, and position must lie within it.
        ReducePriceEntity.ReducePriceCar car = data.get(position);
        ((XinImageView) holder.find(R.id.iv_car_pic)).setImage(car.car_pic);
        ((TextView) holder.find(R.id.tv_car_title)).setText(car.title);
        ((TextView) holder.find(R.id.tv_car_price)).setText(car.price);
        TextView origin = holder.find(R.id.tv_origin_price);
        origin.setText(car.origin_price);
        // The strike flag is OR-ed onto the view's existing paint flags, so other flags stay set.
        // Setting it on every bind is harmless because OR with a bit already set changes nothing.
        origin.setPaintFlags(origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) holder.find(R.id.tv_price_change)).setText(car.price_change);
        ((TextView) holder.find(R.id.tv_dealer_name)).setText(car.dealer_name);
    }
}
