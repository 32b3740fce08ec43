/*
 * Holds the end-of-list row of the user page's recommendation list; it binds no data and handles
 * no clicks.
 */
package com.selvovel.homemine.user.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 我的页面 到底 了
 */
public class UserCarItemBottomViewHolder extends RecyclerView.ViewHolder {
    public UserCarItemBottomViewHolder(View itemView) {
        super(itemView);
    }
}
