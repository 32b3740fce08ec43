/*
 * Fills one review row of a RecyclerView from an AppraiseListItemBean. setData keeps the bean in a
 * field and hands off to initCustomConfigs, which builds the purchased-car line, toggles the star
 * icon, sets the user and review text and rebuilds the tag row. Each tag becomes a TextView made
 * by generateTagsView. Because holders are reused across rows, every visible field is rewritten on
 * each bind, with empty values turned into empty text.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.appraise.bean.AppraiseListItemBean;

/**
 * 底部评价Item
 *
 */
public class AppraiseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_appraise_info_star;
    public TextView tv_appraise_info_user;
    public TextView tv_appraise_info_car;
    public TextView tv_appraise_info_content;
    public FlexboxLayout fbl_appraise_info_tags;
    /**
     * Holds the bean from the last non-null setData, and initCustomConfigs reads only from it, so
     * it must be set before that method runs.
     */
    public AppraiseListItemBean appraiseListItemBean;//临时存储数据Bean

    public AppraiseRecyclerViewHolder(View itemView) {
        super(itemView);
        iv_appraise_info_star = itemView.findViewById(R.id.iv_appraise_info_star);
        tv_appraise_info_user = itemView.findViewById(R.id.tv_appraise_info_user);
        tv_appraise_info_car = itemView.findViewById(R.id.tv_appraise_info_car);
        tv_appraise_info_content = itemView.findViewById(R.id.tv_appraise_info_content);
        fbl_appraise_info_tags = itemView.findViewById(R.id.fbl_appraise_info_tags);
    }

    /**
     * 设置View数据
     *
     * @param context              上下文对象
     * @param appraiseListItemBean 评价列表item Bean
     */
    public void setData(Context context, AppraiseListItemBean appraiseListItemBean) {
        // A null bean returns early and leaves the views showing whatever was bound before.
        if (appraiseListItemBean == null) {
            return;
        }
        this.appraiseListItemBean = appraiseListItemBean;
        LayoutInflater inflater = LayoutInflater.from(context);
        initCustomConfigs(context);
    }

    /**
     * 拼接头部介绍出来
     */
    public final void initCustomConfigs(Context context) {
        StringBuilder sb = new StringBuilder();
        // The line starts with the fixed label, and name and price are appended when present, with
        // a space only if both exist: name "X" and price "Y" give label+"X Y", price alone gives
        // label+"Y", and neither gives just the label.
        sb.append("购买车辆：");
        if (!TextUtils.isEmpty(appraiseListItemBean.getCar_name())) {
            sb.append(appraiseListItemBean.getCar_name());
            if (!TextUtils.isEmpty(appraiseListItemBean.getCar_price())) {
                sb.append(" " + appraiseListItemBean.getCar_price());
            }
        } else if (!TextUtils.isEmpty(appraiseListItemBean.getCar_price())) {
            sb.append(appraiseListItemBean.getCar_price());
        }
        // The star shows only when the flag is exactly the string "1", and any other value,
        // including null, hides it.
        iv_appraise_info_star.setVisibility("1".equals(appraiseListItemBean.getIs_great_comment()) ? View.VISIBLE : View.GONE);
        tv_appraise_info_user.setText(TextUtils.isEmpty(appraiseListItemBean.getUser_base_info()) ? "" : appraiseListItemBean.getUser_base_info());
        tv_appraise_info_car.setText(sb.toString());
        tv_appraise_info_content.setText(!TextUtils.isEmpty(appraiseListItemBean.getComment()) ? appraiseListItemBean.getComment() : "");
        if (appraiseListItemBean.getTags() != null && appraiseListItemBean.getTags().size() >= 1) {
            fbl_appraise_info_tags.setVisibility(View.VISIBLE);
            // Clears tags from an earlier bind first, because a reused holder would otherwise keep
            // the old tags in front of the new ones.
            fbl_appraise_info_tags.removeAllViews();
            for (String tag : appraiseListItemBean.getTags()) {
                fbl_appraise_info_tags.addView(generateTagsView(context, tag));
            }
        } else {
            // A null or empty tag list hides the whole tag row.
            fbl_appraise_info_tags.setVisibility(View.GONE);
        }
    }

    /**
     * 创建标签View
     */
    public final TextView generateTagsView(Context context, String text) {
        TextView tag = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tag.setTextColor(Color.WHITE);
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Sizes are given in dp and turned into pixels with ScreenUtils.dip2px. Each tag gets 10dp
        // horizontal and 7dp vertical padding and 10dp gaps to its right and below, and its text
        // size is 13 in dp units.
        tag.setPadding(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 7));
        params.rightMargin = ScreenUtils.dip2px(context, 10);
        params.bottomMargin = ScreenUtils.dip2px(context, 10);
        tag.setLayoutParams(params);
        tag.setBackgroundResource(R.drawable.bg_tags_drawable);
        return tag;
    }
}
