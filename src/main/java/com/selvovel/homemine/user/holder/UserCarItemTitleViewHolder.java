/*
 * Holds the recommendation title row of the user page list; it binds no data and handles no
 * clicks.
 */
package com.selvovel.homemine.user.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 我的页面 推荐标题
 */
public class UserCarItemTitleViewHolder extends RecyclerView.ViewHolder {
    public UserCarItemTitleViewHolder(View itemView) {
        super(itemView);
    }
}
