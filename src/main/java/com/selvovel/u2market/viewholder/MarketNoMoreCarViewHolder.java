/*
 * Holder for the "no more cars" row, which only wraps the inflated view and binds nothing.
 */
package com.selvovel.u2market.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/***
 * 无更多车辆提醒
 */
public class MarketNoMoreCarViewHolder extends RecyclerView.ViewHolder {

    public MarketNoMoreCarViewHolder(View itemView) {
        super(itemView);
    }
}
