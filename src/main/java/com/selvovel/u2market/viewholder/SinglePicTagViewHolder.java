/*
 * Sets the labels drawn over a vehicle list item's picture from SearchViewListData: a sold label,
 * an off-shelf label or a price-reduction badge. After setPicLabelData at most one of the three is
 * visible. The badge text comes from the static getDiscountMoneySpannable, which sizes its
 * characters with spans.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;

public class SinglePicTagViewHolder {
    public Context mContext;

    // 左边 图片上的标签
    public ViewGroup fl_single_pic_tag; // 标签容器
    public ViewGroup rl_marketbase_reduction; // 标签容器 降价
    public TextView iv_marketbase_yishou; // 已售
    public TextView iv_marketbase_xiajia; // 下架
    public TextView tv_marketbase_reduction; // 降价幅度


    public SinglePicTagViewHolder(Context context, View contentView) {
        this.mContext = context;
        initViewHolder(contentView);

    }

    public final void initViewHolder(View view) {
        fl_single_pic_tag = (ViewGroup) view.findViewById(R.id.fl_single_pic_tag);
		rl_marketbase_reduction = (ViewGroup) view.findViewById(R.id.rl_marketbase_reduction);
		iv_marketbase_yishou = (TextView) view.findViewById(R.id.iv_marketbase_yishou);
		iv_marketbase_xiajia = (TextView) view.findViewById(R.id.iv_marketbase_xiajia);
		tv_marketbase_reduction = (TextView) view.findViewById(R.id.tv_marketbase_reduction); 
      
    }

    /**
     * Status "-1" shows the sold label, "-2" or "-4" the off-shelf label, and any other value,
     * null included, neither. Only that last case can show the reduction badge: a discount sale is
     * checked before today's promotion, and both need a non-empty discount amount. Every branch
     * sets the visibility of all three views, so a reused view keeps no label from its previous
     * item.
     */
    public void setPicLabelData(SearchViewListData data) {
        if (data == null) {
            return;
        }
        if ("-1".equals(data.getStatus())) {//已售
            iv_marketbase_yishou.setVisibility(View.VISIBLE);
            iv_marketbase_xiajia.setVisibility(View.GONE);
            rl_marketbase_reduction.setVisibility(View.GONE);
            // A saling_status of "1" replaces the fixed sold text with saling_words.
            if ("1".equals(data.getSaling_status())) {
                iv_marketbase_yishou.setText(data.getSaling_words());
            } else {
                iv_marketbase_yishou.setText("已售");
            }
        } else if ("-2".equals(data.getStatus()) || "-4".equals(data.getStatus())) {//显示下架的标签
            iv_marketbase_yishou.setVisibility(View.GONE);
            iv_marketbase_xiajia.setVisibility(View.VISIBLE);
            rl_marketbase_reduction.setVisibility(View.GONE);
        } else {
            iv_marketbase_yishou.setVisibility(View.GONE);
            iv_marketbase_xiajia.setVisibility(View.GONE);
            if (data.getTags() != null && data.getTags().getIs_discount_sale() != null
                && "1".equals(data.getTags().getIs_discount_sale())&&!TextUtils.isEmpty(data.getDiscount_money())) {//降价
                rl_marketbase_reduction.setVisibility(View.VISIBLE);
                // The badge text is a two-character prefix, a newline, then the amount; amount
                // "5000" gives a 7-character string.
                String tag_content = "立减" + '\n' + data.getDiscount_money();
                SpannableString discountMoneySpannable = getDiscountMoneySpannable(mContext, tag_content);
                tv_marketbase_reduction.setText(discountMoneySpannable);
            } else if (data.getTags() != null && "1".equals(data.getTags().getIs_today_promotion_sale())&&!TextUtils.isEmpty(data.getDiscount_money())) {
                rl_marketbase_reduction.setVisibility(View.VISIBLE);
                String tag_content = "直降" + '\n' + data.getDiscount_money();
                SpannableString discountMoneySpannable = getDiscountMoneySpannable(mContext, tag_content);
                tv_marketbase_reduction.setText(discountMoneySpannable);
            } else {
                rl_marketbase_reduction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the content with size spans, and the final character gets the R.dimen.sp_13 size.
     * Empty or null content gives an empty SpannableString. The ranges need at least three
     * characters, because with fewer the end length - 1 falls before start 2 and setSpan throws.
     * The callers above always pass at least four characters.
     */
    public static SpannableString getDiscountMoneySpannable(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        SpannableString spanString = new SpannableString(content);
        int length = content.length();
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        AbsoluteSizeSpan absoluteSizeSpanLarge = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_13));
        spanString.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(absoluteSizeSpan, 2, length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(absoluteSizeSpanLarge, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

}
