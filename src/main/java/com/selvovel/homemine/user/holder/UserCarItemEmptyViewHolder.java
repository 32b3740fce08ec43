/*
 * Holds the empty-state row of the user page list. The constructor looks up its text view, and
 * setData makes a tap on that view call the listener's onEmptyClick.
 */
package com.selvovel.homemine.user.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.user.UserAdapter;

/**
 * 我的页面 暂时没有更多数据
 */
public class UserCarItemEmptyViewHolder extends RecyclerView.ViewHolder {
    public TextView mine_car_item_empty_view;

    public UserCarItemEmptyViewHolder(View itemView) {
        super(itemView);
        mine_car_item_empty_view = itemView.findViewById(R.id.mine_car_item_empty_view);

    }

    /**
     * Called on each bind, so each call replaces the earlier click handler with one that captures
     * the new listener. A null listener leaves a handler that does nothing.
     */
    public void setData(UserAdapter.OnStatusItemClickListener listener) {

        mine_car_item_empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onEmptyClick();
                }
            }
        });

    }
}
