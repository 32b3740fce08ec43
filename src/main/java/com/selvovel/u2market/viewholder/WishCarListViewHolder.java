/*
 * Holds the wish-list entry row, which is not a RecyclerView holder: the constructor finds the
 * post button and count text and wires the click, setHelpPeople styles the count, and
 * setBrandAndSerie stores the current filter. The click reads brand and serie only when it fires,
 * so whatever setBrandAndSerie stored last decides which car name and serie id are sent to
 * WishListActivity.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.utils.FakeBoldSpan;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.wishlist.WishListActivity;

/**
 * 用意：意向车单词item展示
 */
public class WishCarListViewHolder {

    /**
     * Used for the pid, for starting the activity and for the transition, which casts it to
     * Activity, so it must be an Activity.
     */
    public Context mContext;

    /**
     * 发布意向车单 入口
     */
    public ImageView iv_post_wishlist;

    /**
     * 意向车单数量
     */
    public TextView tv_wish_car_num;

    /**
     * Stays null until setBrandAndSerie is called; with both null the click opens the list with
     * only the tag extra.
     */
    public Brand brand;
    public Serie serie;

    public WishCarListViewHolder(Context context, View itemView) {
        mContext = context;
        iv_post_wishlist = (ImageView) itemView.findViewById(R.id.iv_post_wishlist);
        tv_wish_car_num = (TextView) itemView.findViewById(R.id.tv_wish_car_num);

        iv_post_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The page pid is sent only when the context is a BaseActivity; any other context
                // sends an empty string.
                SSEventUtils.sendGetOnEventUxinUrl(
                        "c",
                        "wish#page=5/tag=1",
                        mContext instanceof BaseActivity ? ((BaseActivity) mContext).getPid() : ""
                );

                Intent intent = new Intent(mContext, WishListActivity.class);
                intent.putExtra("tag", "1");
                // The car name is prefilled in two cases: a real brand plus a real serie, or no
                // usable brand name and a non-null serie.
                if (brand != null && brand.getBrandname() != null) {
                    // Brand names containing 品牌 or 不限, or serie names containing 车系, are treated
                    // as no selection, and nothing is prefilled. For example, brand A with serie B
                    // sends "A B".
                    if (!brand.getBrandname().contains("品牌") && !brand.getBrandname().contains("不限")) {
                        if (serie != null && !TextUtils.isEmpty(serie.getSeriename())) {
                            if (!serie.getSeriename().contains("车系")) {
                                intent.putExtra("mWishCarName", brand.getBrandname() + " " + serie.getSeriename());
                                intent.putExtra("mWishCarSerieid", serie.getSerieid());
                            }
                        }
                    }
                } else if (serie != null) {
                    // This branch also runs when brand is non-null but its name is null. The serie
                    // name may be empty here, because it is not checked.
                    intent.putExtra("mWishCarName", serie.getSeriename());
                    intent.putExtra("mWishCarSerieid", serie.getSerieid());
                }
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(2130771982, 2130772015);
            }
        });
    }

    /**
     * An empty or null count leaves the text view unchanged.
     */
    public void setHelpPeople(String num) {
        if (TextUtils.isEmpty(num)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The prefix "已帮 " is three characters long, so the count always starts at index 3.
        spannableStringBuilder.append("已帮 ").append(num).append(" 人找车");
        FakeBoldSpan fakeBoldSpan = new FakeBoldSpan();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4800"));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(2131165863));
        // Bold covers the whole sentence, while colour, underline and size cover only the count.
        // For example, "12" gives spans over indices 3 to 5 of "已帮 12 人找车".
        spannableStringBuilder.setSpan(fakeBoldSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan, 3, 3 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(underlineSpan, 3, 3 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(absoluteSizeSpan, 3, 3 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_wish_car_num.setText(spannableStringBuilder);
    }

    /**
     * Stores the filter for the next click only; nothing is redrawn.
     */
    public void setBrandAndSerie(Brand brand, Serie serie) {
        this.brand = brand;
        this.serie = serie;
    }
}
