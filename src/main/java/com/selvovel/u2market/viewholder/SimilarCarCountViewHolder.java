/*
 * Shows the similar-vehicle count line in a RecyclerView row, looking up its TextView once at
 * construction.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.u2market.R;

public class SimilarCarCountViewHolder extends RecyclerView.ViewHolder {

    public TextView similarcarcount;

    public SimilarCarCountViewHolder(Context mContext, @NonNull View itemView) {
        super(itemView);
        similarcarcount = (TextView) itemView.findViewById(R.id.similarcarcount);
    }

    public void setData(String str){
        // Null or empty input leaves the previous text unchanged, so a recycled row can still show
        // an older count.
        if(!TextUtils.isEmpty(str)){
            similarcarcount.setText("发现" + str +"个相似车辆");
        }
    }

}
