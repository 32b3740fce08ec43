/*
 * Fills the text half of a vehicle list item from a SearchViewListData: title, age, mileage, price
 * area and up to three service tags. setTextData writes the title at once and may start a Glide
 * bitmap load whose callback later rewrites the title with a badge image in front; cancelTarget
 * clears that pending load through the stored simpleTarget field. setTagData rebuilds the tag row,
 * taking colours from getColorArrayFromConfig and falling back to setDefaultTagColor when those
 * cannot be parsed. The price area ends up showing one of a crossed-out old price, an after-coupon
 * price, a lock message or a down payment.
 */
package com.selvovel.u2market.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FakeBoldSpan;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.commonmodules.view.ImageSpanByBitmap;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.TagSortBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.MarketItemTagColor;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SingleItemTextViewHolder {
    public Context mContext;

    // 左边
    public TextView tv_marketbase_whole_name; // 完整名称
    public TextView tv_marketbase_item_age; // 车龄
    public TextView tv_marketbase_mileage; // 里程
    public TextView tv_marketbase_price; // 价格
    public TextView tv_marketbase_downpayment; // 首付
    public TextView tv_marketbase_price_before; // 降价前的价格
    public EllipsizeLayout ll_marketbase_tag_group;// 服务标签组
    /**
     * Holds the most recent badge load so cancelTarget can clear it; each setTextData call with a
     * badge URL replaces it with a new target.
     */
    public SimpleTarget<Bitmap> simpleTarget;


    public SingleItemTextViewHolder(Context context, View contentView) {
        this.mContext = context;
        initViewHolder(contentView);
    }

    public final void initViewHolder(View view) {
        tv_marketbase_whole_name = (TextView) view.findViewById(R.id.tv_marketbase_whole_name);
        tv_marketbase_price = (TextView) view.findViewById(R.id.tv_marketbase_price);
		tv_marketbase_item_age = (TextView) view.findViewById(R.id.tv_marketbase_item_age); 
		tv_marketbase_mileage = (TextView) view.findViewById(R.id.tv_marketbase_mileage); 
		tv_marketbase_downpayment = (TextView) view.findViewById(R.id.tv_marketbase_downpayment); 
		tv_marketbase_price_before = (TextView) view.findViewById(R.id.tv_marketbase_price_before);
		ll_marketbase_tag_group = (EllipsizeLayout) view.findViewById(R.id.ll_marketbase_tag_group); 
       
    }

    /**
     * Clearing the target stops a pending badge load from later rewriting the title of a view that
     * now shows another item. Nothing happens when no load was started or when ApkUtils.isDestroy
     * reports the context gone, because Glide.with rejects a destroyed activity.
     */
    public void cancelTarget() {
        if (simpleTarget != null) {
            if (!ApkUtils.isDestroy(mContext)) {
                Glide.with(mContext).clear(simpleTarget);
            }
        }
    }

    /**
     * Null data leaves every view as it was.
     */
    public void setTextData(SearchViewListData data,int position) {
        if (data == null) {
            return;
        }
        String titleString;
        // Example: days text "new", series "X", name "Y" gives "[new] X Y"; with empty days text
        // the title is "X Y".
        if (!TextUtils.isEmpty(data.getDays_text())) {
            titleString = "[" + data.getDays_text() + "] " + data.getCarserie() + " " + data.getCarname();
        } else {
            titleString = data.getCarserie() + " " + data.getCarname();
        }
        tv_marketbase_whole_name.setText(titleString);
        String level_score_img = data.getLevel_score_img();

        // A load starts only for a non-empty badge URL and a live context; the plain title set
        // above stays until the bitmap arrives.
        if (!TextUtils.isEmpty(level_score_img) && !ApkUtils.isDestroy(mContext)) {
            simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    // Scale is the pixel count ScreenUtils.dip2px returns for 1 dp, divided by 3.
                    // So the bitmap is kept as is when 1 dp maps to 3 px; at 2 px the scale is 2/3
                    // and a 90 px wide image becomes 60 px.
                    float scale = ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 1) * 1.0f / 3;
                    if (scale != 1f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                    }
                    // The image span covers the first two of the three leading spaces, and the
                    // third keeps a gap before the text. titleString is captured, so the callback
                    // shows the title of the bind that started the load.
                    SpannableString spanString = new SpannableString("   " + titleString);
                    ImageSpanByBitmap span = new ImageSpanByBitmap(mContext, bitmap);
                    spanString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_marketbase_whole_name.setText(spanString);
                }
            };
            Glide.with(mContext).asBitmap().load(level_score_img).into(simpleTarget);
        }
        else {
            tv_marketbase_whole_name.setText(titleString);
        }
        tv_marketbase_item_age.setText(TimeUtils.changeDateToYear(data.getCarnotime()));
        tv_marketbase_mileage.setText(" / " + data.getMileage() + "公里");
        setTagData(data);

        // The base price is written first; the branches below may replace it, and the bold span at
        // the end applies to whatever text is left.
        tv_marketbase_price.setText(data.getPrice());
        // First match wins: today's promotion with an old price that is non-empty and not "0",
        // then a discount sale with an after-coupon price, then the cases without a usable down
        // payment, and last the down payment.
        if (data.getTags() != null && "1".equals(data.getTags().getIs_today_promotion_sale()) && !TextUtils.isEmpty(data.getPrice_before()) && !"0".equals(data.getPrice_before())) {//降价
            tv_marketbase_downpayment.setVisibility(View.GONE);
            tv_marketbase_price_before.setVisibility(View.VISIBLE);
            TextPaint paint = tv_marketbase_price_before.getPaint();
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);//抗锯齿
            tv_marketbase_price_before.setText(data.getPrice_before());

        } else if (data.getTags() != null && data.getTags().getIs_discount_sale() != null
            && "1".equals(data.getTags().getIs_discount_sale()) && !TextUtils.isEmpty(data.getPrice_sale_after())) {//券后价
            tv_marketbase_price.setText(data.getPrice_sale_after());
            tv_marketbase_downpayment.setVisibility(View.VISIBLE);
            tv_marketbase_price_before.setVisibility(View.GONE);
            tv_marketbase_downpayment.setText("券后价");

        } else if (TextUtils.isEmpty(data.getShoufu_price()) || TextUtils.isEmpty(data.getMonth_pay()) || "0".equals(data.getMonth_pay())) {
            // Reached when the down payment is empty, or the monthly payment is empty or "0". A
            // locked item with a lock message shows that message in place of the price; otherwise
            // only the base price stays visible.
            if (data.getIs_lock() != null && "1".equals(data.getIs_lock()) && !TextUtils.isEmpty(data.getLock_msg())) {//锁价
                tv_marketbase_downpayment.setVisibility(View.GONE);
                tv_marketbase_price_before.setVisibility(View.GONE);
                tv_marketbase_price.setText(data.getLock_msg());
            } else {
                tv_marketbase_downpayment.setVisibility(View.GONE);
                tv_marketbase_price_before.setVisibility(View.GONE);
            }
        } else {
            //显示首付
            tv_marketbase_downpayment.setText(data.getShoufu_price());
            tv_marketbase_downpayment.setVisibility(View.VISIBLE);
            tv_marketbase_price_before.setVisibility(View.GONE);
        }
        FakeBoldSpan span = new FakeBoldSpan();
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        // Rebuilding from plain text drops any earlier spans, so the bold span covers the whole
        // final price string.
        textSpan.append(tv_marketbase_price.getText().toString());
        textSpan.setSpan(span, 0, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_marketbase_price.setText(textSpan);

    }


    /**
     * 设置tag数据
     */
    public final void setTagData(SearchViewListData data) {
        // Removes the previous bind's tags before adding new ones; data must not be null here.
        ll_marketbase_tag_group.removeAllViews();
        if (data.getTags_sort() != null && data.getTags_sort().size() > 0) {
            List<TagSortBean> tagSortList = data.getTags_sort();
            // subList is a view of the first three entries; the list held by data is not changed.
            if (tagSortList.size() > 3) {//标签数量
                tagSortList = tagSortList.subList(0, 3);
            }
            for (int i = 0; i < tagSortList.size(); i++) {
                GradientDrawable children_gradientDrawable = new GradientDrawable();
                //设置圆角
                children_gradientDrawable.setCornerRadius(ScreenUtils.dip2px(mContext, 2));

                @SuppressLint("InflateParams") TextView inflate = (TextView) View.inflate(mContext,
                    R.layout.item_marketbase_tag_view, null);
                // Only the third tag, the last one that can appear, is cut with an ellipsis when
                // space runs short.
                if (i == 2) {
                    inflate.setEllipsize(TextUtils.TruncateAt.END);
                }
                String type = tagSortList.get(i).getType();

                // The cap of three is applied before this check, so a tag with an empty type
                // leaves its slot empty even when later tags exist.
                if (!TextUtils.isEmpty(type)) {
                    String[] colorArray = getColorArrayFromConfig(type);
                    // The returned array always has two slots. An unmatched type leaves both null,
                    // so parseColor throws and the catch applies the default colours. A malformed
                    // colour takes the same path, and since setDefaultTagColor sets both colours,
                    // a half-applied pair is fully replaced.
                    if (colorArray != null && colorArray.length == 2) {
                        //1.两种标签颜色都来自配置 前两个字符串是颜色
                        try {
                            children_gradientDrawable.setColor(Color.parseColor(colorArray[0]));
                            inflate.setTextColor(Color.parseColor(colorArray[1]));
                        } catch (Exception e) {
                            //异常时容错设置默认颜色
                            setDefaultTagColor(children_gradientDrawable, inflate, type);
                        }
                    } else {
                        //2.使用默认颜色
                        setDefaultTagColor(children_gradientDrawable, inflate, type);
                    }
                    // An empty name keeps whatever text the inflated tag layout already carries.
                    if (!TextUtils.isEmpty(tagSortList.get(i).getName())) {
                        inflate.setText(tagSortList.get(i).getName());
                    }
                    inflate.setBackgroundDrawable(children_gradientDrawable);
                    ll_marketbase_tag_group.addView(inflate);
                }
            }
        }
    }

    /**
     * Picks fixed colours by tag type: "1" has its own pair, "6" through "13" share another, and
     * "4", "5" and all other types such as "2" or "3" share a third pair. type must not be null,
     * because a switch on a null String throws.
     */
    public final void setDefaultTagColor(GradientDrawable children_gradientDrawable, TextView inflate, String type) {
        switch (type) {
            case "1":
            {
                children_gradientDrawable.setColor(Color.parseColor("#e9f2ff"));
                inflate.setTextColor(Color.parseColor("#599FFD"));
                break;
            }
            case "4":
            case "5": {
                children_gradientDrawable.setColor(Color.parseColor("#fdf1df"));
                inflate.setTextColor(Color.parseColor("#F19D27"));
                break;
            }
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
            {
                children_gradientDrawable.setColor(Color.parseColor("#F5F6F8"));
                inflate.setTextColor(Color.parseColor("#8A99B5"));
                break;
            }
            default: {
                children_gradientDrawable.setColor(Color.parseColor("#FDF1DF"));
                inflate.setTextColor(Color.parseColor("#F19D27"));
                break;
            }
        }
    }

    /**
     * Parses the tag-colour JSON from FingerPrintConfig on every call into a map of
     * MarketItemTagColor keyed by names containing "_". A key matches when its second
     * "_"-separated part equals type: "tag_4" splits to ["tag", "4"] and matches type "4". When
     * several keys match, the one HashMap iteration visits last wins, and that order is
     * unspecified. Without config or a match, the returned array is non-null but holds two nulls.
     */
    @NonNull
    public final String[] getColorArrayFromConfig(String type) {
        String[] strings = new String[2];
        String configColor = FingerPrintConfig.getMarketItemTagColor();
        if (!TextUtils.isEmpty(configColor)) {
            //将json转为map
            HashMap<String, MarketItemTagColor> colorHashMap = U2Gson.getInstance().fromJson(configColor, new TypeToken<HashMap<String, MarketItemTagColor>>() {
            }.getType());
            if (colorHashMap != null) {
                Set<String> keys = colorHashMap.keySet();
                for (String key : keys) {
                    if (key.contains("_")) {
                        String[] split = key.split("_");
                        if (split != null && split.length > 1) {
                            if (type.equals(split[1])) {
                                MarketItemTagColor marketItemTagColor = colorHashMap.get(key);
                                String bgColor = marketItemTagColor.getBgcolor();
                                String textColor = marketItemTagColor.getNamecolor();
                                strings[0] = bgColor;
                                strings[1] = textColor;
                            }
                        }
                    }
                }
            }

        }
        return strings;
    }

}
