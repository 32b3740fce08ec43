/*
 * Keeps one row's views, looked up once when the row is created, and fills them from a message
 * each time the adapter binds it.
 */
package com.hyphenate.easeui.message.active;

import com.hyphenate.easeui.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.mine.message.UserMessageBean;
import com.selvovel.commonmodules.view.FixedRatioImageView;

public class HuodongHolder extends RecyclerView.ViewHolder {

    public TextView tvRecommendItemTime;
    public TextView tvRecommendItemTitle;
    public TextView tvRecommendItemDesc;
    public FixedRatioImageView ivRecommendItem;
    public ViewGroup rlRecommendBody;

    public HuodongHolder(View itemView) {
        super(itemView);
        tvRecommendItemTime = (TextView) itemView.findViewById(R.id.tv_recommend_item_time);
        rlRecommendBody = (ViewGroup) itemView.findViewById(R.id.rl_recommend_body);
        tvRecommendItemTitle = (TextView) itemView.findViewById(R.id.tv_recommend_item_title);
        tvRecommendItemDesc = (TextView) itemView.findViewById(R.id.tv_recommend_item_desc);
        ivRecommendItem = (FixedRatioImageView) itemView.findViewById(R.id.iv_recommend_item);
    }

    /**
     * Shows the message's creation time, title and text, and hands the image URL to ImageLoader
     * for the fixed-ratio image view; because rows are reused, these four views are set again on
     * each bind.
     */
    public void setData(UserMessageBean bean) {
        tvRecommendItemTime.setText(bean.getCreat_time());
        tvRecommendItemTitle.setText(bean.getTitle());
        tvRecommendItemDesc.setText(bean.getText());
        ImageLoader.display(ivRecommendItem, bean.getImg_url());
    }
}
