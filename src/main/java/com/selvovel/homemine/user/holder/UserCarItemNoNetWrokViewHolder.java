/*
 * Holds the network-error row of the user page list. The constructor looks up its text view, and
 * setData makes a tap on it call the listener's onNoNetWorkClick so the page can retry.
 */
package com.selvovel.homemine.user.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.homemine.R;
import com.selvovel.homemine.user.UserAdapter;

/**
 * 我的页面 网络异常
 */
public class UserCarItemNoNetWrokViewHolder extends RecyclerView.ViewHolder {

    public TextView mine_car_item_nonet_view;

    public UserCarItemNoNetWrokViewHolder(View itemView) {
        super(itemView);
        mine_car_item_nonet_view = itemView.findViewById(R.id.mine_car_item_nonet_view);
    }

    /**
     * Each call installs a fresh click handler that captures this listener. If the listener is
     * null, the tap is swallowed without any action.
     */
    public void setData(UserAdapter.OnStatusItemClickListener listener) {

        mine_car_item_nonet_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onNoNetWorkClick();
                }
            }
        });
    }


}
