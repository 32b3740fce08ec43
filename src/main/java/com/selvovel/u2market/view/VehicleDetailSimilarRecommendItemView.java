/*
 * Renders one similar-car recommendation card on the vehicle detail page and turns a tap on it
 * into navigation to that car's detail screen. initView inflates the layout once and caches the
 * child views, and initData must then be called for each item to fill them from a
 * SearchViewListData. initData sets the discount corner badge, image, title with an optional level
 * icon loaded through Glide, age, mileage, up to three colored tags and a price line chosen by
 * priority. A click runs clickRootLine, which sends an analytics event and then hands an Intent
 * either to the supplied listener or to XRouterUtil.
 */
package com.selvovel.u2market.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.commonmodules.view.ImageSpanByBitmap;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.TagSortBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.MarketItemTagColor;
import com.selvovel.u2market.viewholder.VehicleDetailSimilarRecommendViewHolder;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 类描述：车辆详情页 相似车推荐Item
 */
public class VehicleDetailSimilarRecommendItemView extends LinearLayout {

    /**
     * Child view references are filled by initView from the constructor, so they are non-null once
     * construction finishes, provided the layout contains every id.
     */
    public ViewGroup root_view;
    public RelativeLayout rl_marketbase_reduction;
    public TextView tv_marketbase_reduction;
    public FixedRatioImageView iv_marketbase_item_pic;
    public ImageView iv_marketbase_video_tag;
    public TextView tv_marketbase_similer_tag;
    public TextView tv_marketbase_whole_name;
    public TextView tv_marketbase_item_age;
    public TextView tv_marketbase_mileage;
    public TextView tv_marketbase_price;
    public TextView tv_marketbase_downpayment;
    public TextView tv_marketbase_price_before;
    public EllipsizeLayout ll_marketbase_tag_group;
    /**
     * Source of the car currently shown on the detail page; clickRootLine reads its status for the
     * analytics event and skips the event when this is null.
     */
    public VehicleDetailSimilarRecommendViewHolder.IVehicleDetailsAct mVehicleDetailsAct;
    /**
     * When set, this listener takes over navigation from the built-in router call in
     * EnterVehicleDetailsAct.
     */
    public VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener onRecommendItemClickListener;

    public VehicleDetailSimilarRecommendItemView(Context context) {
        // Both shorter constructors delegate down to the three-argument one, so initView runs
        // exactly once whichever constructor is used.
        this(context,null);
    }


    public VehicleDetailSimilarRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public VehicleDetailSimilarRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Passing this as the parent attaches the layout's children directly to this LinearLayout,
        // so the returned view is this view and the lookups below search its subtree.
        View view = from.inflate(R.layout.item_vehicle_detail_similar_recommend, this);
        root_view = view.findViewById(R.id.root_view);
        rl_marketbase_reduction = (RelativeLayout) view.findViewById(R.id.rl_marketbase_reduction);
        tv_marketbase_reduction = (TextView) view.findViewById(R.id.tv_marketbase_reduction);
        FrameLayout marketbase_item_pic_fl = (FrameLayout) view.findViewById(R.id.marketbase_item_pic_fl);
        iv_marketbase_item_pic = (FixedRatioImageView) view.findViewById(R.id.iv_marketbase_item_pic);
        iv_marketbase_video_tag = (ImageView) view.findViewById(R.id.iv_marketbase_video_tag);
        tv_marketbase_similer_tag = (TextView) view.findViewById(R.id.tv_marketbase_similer_tag);
        tv_marketbase_whole_name = (TextView) view.findViewById(R.id.tv_marketbase_whole_name);
        tv_marketbase_item_age = (TextView) view.findViewById(R.id.tv_marketbase_item_age);
        tv_marketbase_mileage = (TextView) view.findViewById(R.id.tv_marketbase_mileage);
        tv_marketbase_price = (TextView) view.findViewById(R.id.tv_marketbase_price);
        tv_marketbase_downpayment = (TextView) view.findViewById(R.id.tv_marketbase_downpayment);
        tv_marketbase_price_before = (TextView) view.findViewById(R.id.tv_marketbase_price_before);
        ll_marketbase_tag_group = (EllipsizeLayout) view.findViewById(R.id.ll_marketbase_tag_group);
    }


    /**
     * Intended for rebinding a reused view: every visibility and text is set on each call, so
     * nothing from a previous item leaks through except where mData is null.
     */
    public void initData(final SearchViewListData mData, VehicleDetailSimilarRecommendViewHolder.IVehicleDetailsAct mVehicleDetailsAct,
                         VehicleDetailSimilarRecommendViewHolder.OnRecommendItemClickListener onRecommendItemClickListener) {
        // A null item returns before anything is touched, leaving the previous item's contents and
        // click handler in place.
        if (mData == null) {
            return;
        }
        this.mVehicleDetailsAct = mVehicleDetailsAct;
        this.onRecommendItemClickListener = onRecommendItemClickListener;

        // The listener captures this call's mData, so rebinding replaces it and a click always
        // refers to the latest bound item.
        root_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRootLine(mData);
            }
        });


        setLeftTopTag(mData);
        final String carimg_src = mData.getCarimg_src();
        if (!TextUtils.isEmpty(carimg_src)) {
            ImageOptions<Drawable> load = XImageLoader.getInstance.with(getContext()).load(carimg_src);
            load.placeholder(R.drawable.mymarket_ershouche_morentu);
            load.into(iv_marketbase_item_pic);
        }
        // A similarCarStatus of "-1" or "-2" shows the similar_score text; any other status shows
        // a follower count instead, for example attention 12 gives "12人关注", and 0 or less hides
        // the tag.
        if ("-1".equals(mData.getSimilarCarStatus()) || "-2".equals(mData.getSimilarCarStatus())) {//已下架车辆相似车推荐原因
            if (TextUtils.isEmpty(mData.getSimilar_score())) {
                tv_marketbase_similer_tag.setVisibility(GONE);
            } else {
                tv_marketbase_similer_tag.setVisibility(VISIBLE);
                tv_marketbase_similer_tag.setText(mData.getSimilar_score());
            }
        } else {
            if (mData.getAttention() > 0) {
                tv_marketbase_similer_tag.setVisibility(VISIBLE);
                tv_marketbase_similer_tag.setText(mData.getAttention() + "人关注");
            } else {
                tv_marketbase_similer_tag.setVisibility(GONE);
            }
        }
        // The badge is hidden first so a reused view does not keep it from an earlier item; it is
        // shown again only for a VR-tagged car whose status is neither "-1" nor "-2".
        iv_marketbase_video_tag.setVisibility(GONE);
        if (!"-1".equals(mData.getStatus()) && !"-2".equals(mData.getStatus()) &&
                mData.getTags() != null && "1".equals(mData.getTags().getIsVr())) {
            iv_marketbase_video_tag.setVisibility(VISIBLE);
            iv_marketbase_video_tag.setImageResource(R.drawable.iv_marketbase_anim_list);
            iv_marketbase_video_tag.setBackgroundResource(R.drawable.iv_marketbase_anim);
            // The cast holds only if the drawable set just above is an animation list; the
            // animation starts immediately when the item is bound.
            AnimationDrawable animation = (AnimationDrawable) iv_marketbase_video_tag.getDrawable();
            animation.start();
        }

        final String title;
        // With days_text "X" the title becomes "[X] serie name"; without it, it is just "serie
        // name".
        if (!TextUtils.isEmpty(mData.getDays_text())) {
            title = "[" + mData.getDays_text() + "] " + mData.getCarserie() + " " + mData.getCarname();
        } else {
            title = (mData.getCarserie() + " " + mData.getCarname());
        }
        tv_marketbase_whole_name.setText(title);
        final String level_score_img = mData.getLevel_score_img();
        if (!TextUtils.isEmpty(level_score_img)) {
            // The car id is stored as a tag so the asynchronous icon callback can tell whether
            // this view still shows the same car when the bitmap arrives.
            tv_marketbase_whole_name.setTag(mData.getCarid());
            Glide.with(getContext()).asBitmap().load(level_score_img).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int contentSize = ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 1);
                    // The scale is the pixel value for 1 divided by 3; when that value is 3 the
                    // scale is 1 and the bitmap is used unchanged, and when it is 2 the bitmap is
                    // shrunk to two thirds.
                    float scale = contentSize * 1f / 3;
                    if (scale != 1) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale); //长和宽放大缩小的比例
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    // Three leading spaces are added, the span below replaces the first two with
                    // the icon, and the third stays as a gap before the title text.
                    final SpannableString ss = new SpannableString("   " + title);

                    // 将Bitmap 作为ImageSpan 绘制到标题前
                    ImageSpanByBitmap imgSpan = new ImageSpanByBitmap(getContext(), bitmap);
                    ss.setSpan(imgSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 仅当该View仍对应同一辆车时才更新标题
                    if (tv_marketbase_whole_name.getTag() != null && tv_marketbase_whole_name.getTag().equals(mData.getCarid())) {
                        tv_marketbase_whole_name.setText(ss);
                    }
                }
            });
        } else {
            // Clearing the tag makes any icon load still pending from an earlier bind fail the car
            // id check, so it cannot overwrite this plain title.
            tv_marketbase_whole_name.setTag(null);
            tv_marketbase_whole_name.setText(title);
        }
        if (!TextUtils.isEmpty(mData.getCarnotime())) {
            tv_marketbase_item_age.setVisibility(VISIBLE);
            // The raw registration date is turned into a display string by
            // TimeUtils.changeDateToYear; an empty value hides the field entirely.
            String carnotime = TimeUtils.changeDateToYear(mData.getCarnotime());
            tv_marketbase_item_age.setText(carnotime);
        } else {
            tv_marketbase_item_age.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(mData.getMileage())) {
            tv_marketbase_mileage.setVisibility(VISIBLE);
            // The leading " / " visually joins mileage to the age text; mileage "3.5" shows as " /
            // 3.5公里".
            tv_marketbase_mileage.setText(" / " + mData.getMileage() + "公里");
        } else {
            tv_marketbase_mileage.setVisibility(GONE);
        }
        setTagData(mData);
        // Sets the listed price first; the branches below may replace it with the coupon price or
        // the lock message.
        tv_marketbase_price.setText(mData.getPrice());
        // The price line follows a fixed priority: today's promotion with a non-zero original
        // price shows that price struck through, then the coupon price labelled "券后价", then the
        // down payment when the monthly payment is non-zero, then the lock message, and otherwise
        // just the price.
        if (mData.getTags() != null && "1".equals(mData.getTags().getIs_today_promotion_sale()) && !TextUtils.isEmpty(mData.getPrice_before()) && !"0".equals(mData.getPrice_before())) {//降价 显示原价
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(VISIBLE);
            // setFlags replaces the paint's flag set with the strike-through flag, so the flag
            // stays on for this view after rebinding, although the field is hidden in every other
            // branch.
            tv_marketbase_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_marketbase_price_before.setText(mData.getPrice_before());
        } else if (mData.getTags() != null && mData.getTags().getIs_discount_sale() != null && "1".equals(mData.getTags().getIs_discount_sale())
                && !TextUtils.isEmpty(mData.getPrice_sale_after())) {
            tv_marketbase_price.setText(mData.getPrice_sale_after());
            tv_marketbase_downpayment.setVisibility(VISIBLE);
            tv_marketbase_price_before.setVisibility(GONE);
            tv_marketbase_downpayment.setText("券后价");
        } else if (!TextUtils.isEmpty(mData.getShoufu_price()) && !TextUtils.isEmpty(mData.getMonth_pay()) && !"0".equals(mData.getMonth_pay())) {//有月供时显示首付
            tv_marketbase_downpayment.setText(mData.getShoufu_price());
            tv_marketbase_downpayment.setVisibility(VISIBLE);
            tv_marketbase_price_before.setVisibility(GONE);
        } else if (mData.getIs_lock() != null && "1".equals(mData.getIs_lock()) && !TextUtils.isEmpty(mData.getLock_msg())) {//车辆锁定时显示锁定提示
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(GONE);
            tv_marketbase_price.setText(mData.getLock_msg());
        } else {
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(GONE);
        }
    }

    /**
     * The analytics event is sent only when the host supplies a detail car; navigation happens
     * either way.
     */
    public final void clickRootLine(SearchViewListData data) {
        String carid = data.getCarid();
        if (mVehicleDetailsAct != null) {
            DetailCarViewBean carDetailView = mVehicleDetailsAct.getCarDetailView();
            if (data != null && carDetailView != null) {
                String operation = "";
                // The operation value follows the host car's status: "-1" gives "0", "1" gives
                // "1", and any other status leaves it empty.
                if ("-1".equals(carDetailView.getStatus())) {
                    operation = "0";
                } else if ("1".equals(carDetailView.getStatus())) {
                    operation = "1";
                }
                // The rank is one-based, so clickPosition 0 is sent as rank=1, followed by carid,
                // operation, compare price label and video support flags, all separated by
                // slashes.
                SSEventUtils.sendGetOnEventUxinUrl(
                        "c",
                        "recommendation#" + "rank=" + (data.getClickPosition() + 1) + "/carid=" + carid + "/operation=" + operation + "/label=" + data.getCompare_price_state() + "/video=" + data.getIs_support_video(),
                        "u2_4");
            }
        }

        skip2DetailActivity(data, data.getClickPosition());
    }


    /**
     * Status "-2" shows a centered toast and stops there; for any other status a car with is_lock
     * "1" only closes the keyboard, and every other car opens the detail screen.
     */
    public final void skip2DetailActivity(SearchViewListData mData, int position) {
        if ("-2".equals(mData.getStatus())) {
            XinToast t = XinToast.makeText(getContext(), R.string.u2market_lock_car_trip_lock, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } else {
            // The cast requires this view to have been inflated with an Activity context.
            InputUtils.closeKeyBoard((Activity) getContext());
            if (TextUtils.isEmpty(mData.getIs_lock()) || !"1".equals(mData.getIs_lock())) {
                EnterVehicleDetailsAct(mData, position);
            }
        }
    }

    /**
     * Builds the detail Intent from the item, including the whole item serialized with Gson as
     * jsParams, and starts it with request code 11 through the listener or the router.
     */
    public final void EnterVehicleDetailsAct(final SearchViewListData mData, int position) {
        boolean is_vr_car = mData.getTags() != null && "1".equals(mData.getTags().getIsVr());
        Intent intent = new Intent();
        intent.putExtra("is_vr", is_vr_car);
        intent.putExtra("car_id", mData.getCarid());
        intent.putExtra("car_image", mData.getCarimg());
        intent.putExtra("car_cityid", mData.getCityid());
        //加入jsParams
        intent.putExtra("jsParams", U2Gson.getInstance().toJson(mData));
        intent.putExtra("car_name", mData.getCarserie() + mData.getCarname());
        intent.putExtra("car_price", mData.getPrice());
        // The bundle is never filled, so adding it in the finally block puts no extra extras on
        // the Intent.
        Bundle bundle = new Bundle();
        intent.putExtra("position", position);
        intent.putExtra("is_recommend", mData.getIs_recommend());
        intent.putExtra("from_pid", "u2_4");
        try {
            // Starts an asynchronous load of the car image into U2Global.fristVehicleBitmap, so
            // the detail screen may find the bitmap there if the load finishes first; navigation
            // does not wait for it.
            XImageLoader.getInstance.with(Utils.getApp()).asBitmap().load(mData.getCarimg_src()).into(new com.selvovel.imageloader.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    U2Global.fristVehicleBitmap = resource;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Running navigation in finally means a failure while starting the image load is only
            // logged and never stops the user from reaching the detail screen.
            intent.putExtras(bundle);
            if (onRecommendItemClickListener != null) {
                onRecommendItemClickListener.onClick(intent, 11);
            } else {
                XRouterUtil xRouterUtil = XRouterUtil.factory((BaseActivity) getContext(), XRouterConstant.getUri("carDetail", "/carDetail"), intent);
                xRouterUtil.overridePendingTransition(R.anim.u2market_slide_in, R.anim.base_slide_out);
                xRouterUtil.start(11);
            }

        }
    }

    /**
     * Clears the old tag views first, so an item with no tags shows an empty group instead of the
     * previous item's tags.
     */
    private void setTagData(SearchViewListData mSearchViewListData) {
        ll_marketbase_tag_group.removeAllViews();
        if (mSearchViewListData.getTags_sort() == null || mSearchViewListData.getTags_sort().size() <= 0) {
            return;
        }
        List<TagSortBean> tags_sort = mSearchViewListData.getTags_sort();
        // At most the first three tags are shown, and only the third can be cut short with an
        // ellipsis.
        if (tags_sort.size() > 3) {
            tags_sort = tags_sort.subList(0, 3);
        }
        for (int pos = 0; pos < tags_sort.size(); pos++) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(ScreenUtils.dip2px(getContext(), 2f));
            TextView inflate = (TextView) TextView.inflate(getContext(), R.layout.u2market_tag_similar, null);
            if (pos == 2) {
                inflate.setEllipsize(android.text.TextUtils.TruncateAt.END);
            }
            String type = tags_sort.get(pos).getType();
            // A tag with an empty type is skipped entirely, so fewer than three views may be added
            // even when three tags are present.
            if (!TextUtils.isEmpty(type)) {
                String[] colorArray = getColorArrayFromConfig(type);
                // An unmatched type leaves both array slots null; parseColor then throws and the
                // catch falls back to the default colors for that type.
                if (colorArray != null && colorArray.length == 2) {
                    try {
                        gd.setColor(Color.parseColor(colorArray[0]));
                        inflate.setTextColor(Color.parseColor(colorArray[1]));
                    } catch (Exception e) {
                        setDefaultTagColor(gd, inflate, type);
                    }
                } else {//默认颜色
                    setDefaultTagColor(gd, inflate, type);
                }

                if (!TextUtils.isEmpty(tags_sort.get(pos).getName())) {
                    inflate.setText(tags_sort.get(pos).getName());
                }
                // The drawable is built fresh for each tag, so the corner radius and colors of one
                // tag never affect another.
                inflate.setBackgroundDrawable(gd);
                ll_marketbase_tag_group.addView(inflate);
            }
        }
    }


    /**
     * 默认Tag标签颜色
     */
    public final void setDefaultTagColor(GradientDrawable gd, TextView inflate, String type) {
        // Types that are not listed, such as "2" or "3", leave the background color unset and keep
        // the text color from the tag layout.
        switch (type) {
            case "1":
                gd.setColor(Color.parseColor("#e9f2ff"));
                inflate.setTextColor(Color.parseColor("#599FFD"));
                break;
            case "4":
                gd.setColor(Color.parseColor("#fdf1df"));
                inflate.setTextColor(Color.parseColor("#F19D27"));
                break;
            case "5":
                gd.setColor(Color.parseColor("#fdf1df"));
                inflate.setTextColor(Color.parseColor("#F19D27"));
                break;
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                gd.setColor(Color.parseColor("#F5F6F8"));
                inflate.setTextColor(Color.parseColor("#8A99B5"));
                break;
        }
    }

    /**
     * 从配置中获取对应Tag颜色 如果没有将使用默认颜色
     */
    public final String[] getColorArrayFromConfig(String type) {
        // Always returns an array of length two, with null slots when no configured key matches.
        String[] colorArray = new String[2];//背景色 and 字体色
        // The config is a JSON object mapping keys to background and name colors, and it is parsed
        // again with Gson on every call.
        String markItemTagColor = FingerPrintConfig.getMarketItemTagColor();
        if (!TextUtils.isEmpty(markItemTagColor)) {
            Type mapType = new TypeToken<HashMap<String, MarketItemTagColor>>() {
            }.getType();
            HashMap<String, MarketItemTagColor> stringMarketItemTagColorHashMap = U2Gson.getInstance().fromJson(markItemTagColor, mapType);
            if (stringMarketItemTagColorHashMap != null) {
                Set<String> keys = stringMarketItemTagColorHashMap.keySet();
                for (String key : keys) {
                    // Only the part after the first underscore is compared, so a key "tag_4"
                    // matches type "4"; if several keys match, the one iterated last in the
                    // HashMap wins.
                    if (key.contains("_")) {
                        String[] split = key.split("_");
                        if (split != null && split.length > 1) {
                            if (type.equals(split[1])) {
                                // Keys come from this same map, so get returns the entry for a
                                // present key; a JSON null value would still make the getters
                                // below fail.
                                MarketItemTagColor marketItemTagColor = stringMarketItemTagColorHashMap.get(key);
                                String bgColor = marketItemTagColor.getBgcolor();
                                String textColor = marketItemTagColor.getNamecolor();
                                colorArray[0] = bgColor;
                                colorArray[1] = textColor;
                            }
                        }
                    }
                }
            }
        }
        return colorArray;
    }


    /**
     * 设置左上角Icon
     */
    public void setLeftTopTag(SearchViewListData item) {
        // A coupon discount takes precedence over a same-day price drop; both need a non-empty
        // discount amount, and otherwise the badge is hidden.
        if (item.getTags() != null && item.getTags().getIs_discount_sale() != null && "1".equals(item.getTags().getIs_discount_sale()) && !TextUtils.isEmpty(item.getDiscount_money())) {
            rl_marketbase_reduction.setVisibility(VISIBLE);
            // The two-character label and a newline come before the amount, so the string is
            // always at least four characters long here, which keeps the span ranges below valid.
            String moneyDesc = "立减\n" + item.getDiscount_money();
            SpannableString moneySpannable = getDiscountMoneySpannable(getContext(), moneyDesc);
            tv_marketbase_reduction.setText(moneySpannable);
        } else if (item.getTags() != null && "1".equals(item.getTags().getIs_today_promotion_sale()) && !TextUtils.isEmpty(item.getDiscount_money())) {
            rl_marketbase_reduction.setVisibility(VISIBLE);
            String moneyDesc = "直降\n" + item.getDiscount_money();
            SpannableString moneySpannable = getDiscountMoneySpannable(getContext(), moneyDesc);
            tv_marketbase_reduction.setText(moneySpannable);
        } else {
            rl_marketbase_reduction.setVisibility(GONE);
        }
    }

    /**
     * 得到 优惠金额 SpannableString
     */
    public SpannableString getDiscountMoneySpannable(Context context, String moneyDesc) {
        // An empty input returns an empty spannable before any span range is computed from the
        // length.
        if (TextUtils.isEmpty(moneyDesc)) {
            return new SpannableString("");
        }
        SpannableString moneySpannable = new SpannableString(moneyDesc);
        int length = moneyDesc.length();
        //10sp
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.u2market_sp_10));
        //12sp
        AbsoluteSizeSpan absoluteSizeSpan_moeny = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.u2market_sp_12));
        //计算 立减 局部显示
        moneySpannable.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //计算 金额宽度 局部显示 最后一个字符单独处理
        moneySpannable.setSpan(absoluteSizeSpan, 2, length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The final character, at index length minus one, gets its own span sized from the 12sp
        // dimension; for the seven-character string "立减\n3.5万" that is index 6.
        moneySpannable.setSpan(absoluteSizeSpan_moeny, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return moneySpannable;
    }
}
