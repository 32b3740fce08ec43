/*
 * Holds the one label TextView of an item_feed_back_type row, so the adapter can restyle it on
 * each bind without looking it up again.
 */
package com.selvovel.homemine.mine.setting.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;

public class FeedBackTypeViewHolder extends RecyclerView.ViewHolder{

    public TextView tv_feed_back_type;

    public FeedBackTypeViewHolder(View itemView) {
        super(itemView);
        tv_feed_back_type = itemView.findViewById(R.id.tv_feed_back_type);
    }

}
