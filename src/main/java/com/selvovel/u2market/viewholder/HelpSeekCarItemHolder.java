/*
 * Shows a "no matching car" message with a button that opens WishListActivity. setData keeps the
 * current brand and series and sets the grey message. The click handler reads those two fields to
 * decide which car name and series id to pass on. setHelpSeekCarVisibility only toggles the
 * button.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.wishlist.WishListActivity;

/***
 * 帮你买车item
 */
public class HelpSeekCarItemHolder {
    public TextView mSearchValue;
    public TextView mHelpSeekCar;
    public Serie serie;
    public Brand brand;
    /**
     * This must be an Activity, because the click handler starts the new screen from it and casts
     * it to Activity for the transition.
     */
    public Context mContext;

    public HelpSeekCarItemHolder(final Context context, View rootView) {
        mContext = context;
        mSearchValue = rootView.findViewById(R.id.tv_search_value);
        mHelpSeekCar = rootView.findViewById(R.id.tv_help_find_car);
        mHelpSeekCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送日志事件
                SSEventUtils.sendGetOnEventUxinUrl("c", "wish#page=5/tag=2", mContext instanceof BaseActivity ? ((BaseActivity) mContext).getPid() : "");

                Intent intent = new Intent();
                intent.putExtra("tag", "2");
                // A brand name containing "品牌" or "不限" adds no car extras. Otherwise both names
                // are joined only when the series name is non-empty and has no "车系", so brand "B"
                // and series "S" give "B S" plus the series id.
                if (brand != null && brand.getBrandname() != null) {
                    if (brand.getBrandname().contains("品牌")
                            || brand.getBrandname().contains("不限")) {
                    } else {
                        if (serie != null && serie.getSeriename() != null
                                && !TextUtils.isEmpty(serie.getSeriename())
                                && !serie.getSeriename().contains("车系")) {
                            intent.putExtra("mWishCarName", brand.getBrandname() + " " + serie.getSeriename());
                            intent.putExtra("mWishCarSerieid", serie.getSerieid());
                        }
                    }
                } else if (serie != null) {
                    intent.putExtra("mWishCarName", serie.getSeriename());
                    intent.putExtra("mWishCarSerieid", serie.getSerieid());
                }
                intent.setClass(mContext, WishListActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_tops);
            }
        });
    }

    public void setData(Brand brand, Serie serie) {
        this.brand = brand;
        this.serie = serie;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("");
        ssb.append("没有找到您想要的");
        ssb.append("车辆。");
        // The grey span covers 0 to 11, the 8 plus 3 characters appended, so the whole message is
        // grey.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 0, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSearchValue.setText(ssb);
    }

    public void setHelpSeekCarVisibility(int visibility) {
        mHelpSeekCar.setVisibility(visibility);
    }

}
