/*
 * Holds a static bottom notice row for a RecyclerView; it binds no data and ignores its context
 * argument.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimilarCarBottomNoticeViewHolder extends RecyclerView.ViewHolder {

    public SimilarCarBottomNoticeViewHolder(Context mContext, @NonNull View itemView) {
        super(itemView);
    }
}
