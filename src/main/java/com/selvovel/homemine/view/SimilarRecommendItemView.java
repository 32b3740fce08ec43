/*
 * Renders one recommended-car card as a LinearLayout whose children come from a fixed layout.
 * initData fills the cover image, a similarity or follower badge, an animated VR badge, and a
 * title with an optional icon loaded asynchronously. It also fills age, mileage, up to three
 * coloured tags, and a price block picked from discount, coupon, down-payment or lock cases. A tap
 * sends a click event, then either passes a detail Intent to a supplied listener or routes to the
 * car detail page. Tag colours come from a JSON config keyed by type, with hard-coded defaults.
 * initData can run again on a reused view, so most fields set visibility in both branches.
 */
package com.selvovel.homemine.view;

import android.annotation.SuppressLint;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.SimilarItemTagColor;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventParameterUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.commonmodules.view.ImageSpanByBitmap;
import com.selvovel.homemine.R;
import com.selvovel.homemine.user.UserAdapter;
import com.selvovel.imageloader.CornerType;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.TagSortBean;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xinrouter.XRouterConstant;
import com.selvovel.xinrouter.XRouterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimilarRecommendItemView extends LinearLayout {

    /**
     * 推荐的item 详情点击
     */
    public UserAdapter.OnRecommendItemClickListener onRecommendItemClickListener;
    public ViewGroup root_view;
    public TextView tv_marketbase_reduction;

    public FixedRatioImageView iv_marketbase_item_pic;
    public ImageView iv_marketbase_video_tag;
    /**
     * 相似度或关注人数标签
     */
    public TextView tv_marketbase_similer_tag;
    public TextView tv_marketbase_whole_name;
    public TextView tv_marketbase_item_age;
    public TextView tv_marketbase_mileage;
    public EllipsizeLayout ll_marketbase_tag_group;
    public TextView tv_marketbase_price;
    public TextView tv_marketbase_downpayment;
    public TextView tv_marketbase_price_before;

    public SimilarRecommendItemView(Context context) {
        this(context, null);
    }

    public SimilarRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Both shorter constructors lead here, so the layout is inflated exactly once per instance,
     * whether the view is built in code or from XML.
     */
    public SimilarRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Inflates with this view as parent, so the layout's content becomes children of this
     * LinearLayout. initData and the click path use the references looked up here.
     */
    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_similar_recommend_item, this);
        root_view = contentView.findViewById(R.id.root_view);
        tv_marketbase_reduction = contentView.findViewById(R.id.tv_marketbase_reduction);
        iv_marketbase_item_pic = contentView.findViewById(R.id.iv_marketbase_item_pic);
        iv_marketbase_video_tag = contentView.findViewById(R.id.iv_marketbase_video_tag);
        tv_marketbase_similer_tag = contentView.findViewById(R.id.tv_marketbase_similer_tag);
        tv_marketbase_whole_name = contentView.findViewById(R.id.tv_marketbase_whole_name);
        tv_marketbase_item_age = contentView.findViewById(R.id.tv_marketbase_item_age);
        tv_marketbase_mileage = contentView.findViewById(R.id.tv_marketbase_mileage);
        tv_marketbase_price = contentView.findViewById(R.id.tv_marketbase_price);
        tv_marketbase_downpayment = contentView.findViewById(R.id.tv_marketbase_downpayment);
        tv_marketbase_price_before = contentView.findViewById(R.id.tv_marketbase_price_before);
        ll_marketbase_tag_group = contentView.findViewById(R.id.ll_marketbase_tag_group);

    }

    /**
     * @param mData 初始化数据
     */
    public void initData(final SearchViewListData mData, UserAdapter.OnRecommendItemClickListener onRecommendItemClickListener) {
        // A null item returns before anything is reset, so the card keeps whatever the previous
        // bind drew, including its click listener.
        if (mData == null) {
            return;
        }
        // Stored so that the detail step can hand its Intent to this listener instead of routing
        // on its own.
        this.onRecommendItemClickListener = onRecommendItemClickListener;

        // The anonymous listener captures this bind's item. Rebinding replaces the listener, so a
        // tap reports the most recently bound car.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRootLine(mData);
            }
        });

        //设置左上角标签
        setLeftTopTag(mData);

        String coverUrl = mData.getCarimg_src();
        // With no cover URL no load starts, so a reused view keeps the previous image.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageOptions<Drawable> options = XImageLoader.getInstance.with(getContext()).load(coverUrl);
            options.placeholder(2131232031);
            // Rounds only the top corners, by 8dp converted to pixels for the current screen.
            options.roundedCorners(ScreenUtils.dip2px(getContext(), 8), 0, CornerType.TOP);
            options.into(iv_marketbase_item_pic);
        }

        //-1、-2 显示相似度，其他显示关注人数
        if ("-1".equals(mData.getSimilarCarStatus()) || "-2".equals(mData.getSimilarCarStatus())) {
            if (TextUtils.isEmpty(mData.getSimilar_score())) {
                tv_marketbase_similer_tag.setVisibility(View.GONE);

            } else {
                tv_marketbase_similer_tag.setVisibility(View.VISIBLE);
                tv_marketbase_similer_tag.setText(mData.getSimilar_score());
            }

        } else {
            // For other statuses the badge shows followers, e.g. 12 becomes "12人关注". A count of
            // zero or less hides the badge.
            if (mData.getAttention() > 0) {
                tv_marketbase_similer_tag.setVisibility(View.VISIBLE);
                tv_marketbase_similer_tag.setText(mData.getAttention() + "人关注");
            } else {
                tv_marketbase_similer_tag.setVisibility(View.GONE);
            }
        }

        //列表页显示vr标签
        iv_marketbase_video_tag.setVisibility(View.GONE);
        if (!"-1".equals(mData.getStatus())
                && !"-2".equals(mData.getStatus())
                && mData.getTags() != null && "1".equals(mData.getTags().getIsVr())) {
            iv_marketbase_video_tag.setVisibility(View.VISIBLE);
            iv_marketbase_video_tag.setImageResource(R.drawable.vr_anim_list);
            iv_marketbase_video_tag.setBackgroundResource(R.drawable.video_2_lb);
            // The cast expects vr_anim_list to load as an AnimationDrawable. start() is called
            // because a frame animation does not run by itself.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_marketbase_video_tag.getDrawable();
            animationDrawable.start();
        }

        String titleString = "";

        //上新标识
        if (!TextUtils.isEmpty(mData.getDays_text())) {
            // Example: days_text "新", carserie "A", carname "B" gives "[新] A B". Parts are joined
            // by plain concatenation.
            titleString = "[" + mData.getDays_text() + "] " + mData.getCarserie() + " " + mData.getCarname();
        } else {
            titleString = mData.getCarserie() + " " + mData.getCarname();
        }
        // The plain title is set first, so it shows while any icon is still loading.
        tv_marketbase_whole_name.setText(titleString);
        //标题前面添加图片
        String iconUrl = mData.getLevel_score_img();

        if (!TextUtils.isEmpty(iconUrl)) {
            // Marks which car the async icon load below belongs to. The callback writes only if
            // this tag still holds that car id.
            tv_marketbase_whole_name.setTag(mData.getCarid());
            final String finalTitleString = titleString;
            RequestBuilder<Bitmap> resourceType = Glide.with(getContext()).asBitmap();
            resourceType.load(iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The scale is one dp in pixels divided by 3. On a screen where 1dp is 3px the
                    // scale is 1 and the bitmap is used unchanged. Where 1dp is 2px the icon is
                    // scaled to about 0.67 of its size.
                    int defSize = ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 1);
                    float scale = (defSize) * 1.0f / (3);
                    Bitmap bitmap = resource;
                    if (scale != 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                                resource.getHeight(), matrix, false);
                    }
                    // Starts the title with three spaces. The image span replaces characters 0 to
                    // 2, and the third space leaves a gap before the title.
                    SpannableString spannableString = new SpannableString("   " + finalTitleString);
                    spannableString.setSpan(new ImageSpanByBitmap(getContext(), bitmap), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 因为列表有复用，所以添加tag来避免图片串了的情况,这里用carId，防止同一url的图片显示错误
                    if (tv_marketbase_whole_name.getTag() != null && tv_marketbase_whole_name.getTag().equals(mData.getCarid())) {
                        tv_marketbase_whole_name.setText(spannableString);
                    }


                }
            });
        } else {
            // Sets the plain title again for cars without an icon. The tag is cleared so a late
            // icon load for an earlier car no longer matches it.
            tv_marketbase_whole_name.setTag(null);
            tv_marketbase_whole_name.setText(titleString);
        }
        // TimeUtils turns the registration date into a year string. An empty date hides the view.
        if (!TextUtils.isEmpty(mData.getCarnotime())) {
            tv_marketbase_item_age.setVisibility(View.VISIBLE);
            tv_marketbase_item_age.setText(TimeUtils.changeDateToYear(mData.getCarnotime()));
        } else {
            tv_marketbase_item_age.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getMileage())) {
            tv_marketbase_mileage.setVisibility(View.VISIBLE);
            // The leading " / " joins mileage to the age text, e.g. "30000" shows as " / 30000公里".
            tv_marketbase_mileage.setText(" / " + mData.getMileage() + "公里");
        } else {
            tv_marketbase_mileage.setVisibility(View.GONE);
        }

        // Rebuilds the tag row from scratch on every bind.
        setTagData(mData);

        // Sets the base price first. The coupon and lock branches below overwrite it.
        tv_marketbase_price.setText(mData.getPrice());

        // Branches are checked in order and the first match wins. A today's drop with a non-zero
        // old price shows it struck through. A discount sale shows the after-coupon price with its
        // label. A down payment with a non-zero monthly pay shows the down payment. A locked item
        // with a message replaces the price. Otherwise both secondary views are hidden.
        if (mData.getTags() != null && "1".equals(mData.getTags().getIs_today_promotion_sale())
                && !TextUtils.isEmpty(mData.getPrice_before()) && !"0".equals(mData.getPrice_before())) {
            //今日直降
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(VISIBLE);
            // setFlags sets the paint's flags to strike-through alone instead of adding it to the
            // existing flags.
            tv_marketbase_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_marketbase_price_before.setText(mData.getPrice_before());

        } else if (mData.getTags() != null && mData.getTags().getIs_discount_sale() != null && "1".equals(mData.getTags().getIs_discount_sale())
                && !TextUtils.isEmpty(mData.getPrice_sale_after())) {
            //新车闪降
            tv_marketbase_price.setText(mData.getPrice_sale_after());
            tv_marketbase_downpayment.setVisibility(VISIBLE);
            tv_marketbase_price_before.setVisibility(GONE);
            tv_marketbase_downpayment.setText("券后价");

        } else if (!TextUtils.isEmpty(mData.getShoufu_price()) && !TextUtils.isEmpty(mData.getMonth_pay()) && !"0".equals(mData.getMonth_pay())) {
            tv_marketbase_downpayment.setText(mData.getShoufu_price());
            tv_marketbase_downpayment.setVisibility(VISIBLE);
            tv_marketbase_price_before.setVisibility(GONE);
        } else if (mData.getIs_lock() != null && "1".equals(mData.getIs_lock()) && !TextUtils.isEmpty(mData.getLock_msg())) {
            //加锁，价格显示锁说明
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(GONE);
            tv_marketbase_price.setText(mData.getLock_msg());

        } else {
            tv_marketbase_downpayment.setVisibility(GONE);
            tv_marketbase_price_before.setVisibility(GONE);
        }
    }

    /**
     * 点击整条目，上报
     */
    public final void clickRootLine(SearchViewListData mListData) {
        String carid = mListData.getCarid();
        if (mListData != null && !"-1".equals(mListData.getStatus())) {
            if ("1".equals(mListData.getStatus())) {
            }
        }

        ArrayMap<String, String> compareParam = new ArrayMap<>();
        // Rank is 1-based: clickPosition 0 is reported as "1". Each empty field below is sent as
        // "0".
        compareParam.put("rank", String.valueOf(mListData.getClickPosition() + 1));
        compareParam.put("carid", (!TextUtils.isEmpty(mListData.getCarid())) ? mListData.getCarid() : "0");
        compareParam.put("icon", (!TextUtils.isEmpty(mListData.getIs_yicheng_pay())) ? mListData.getIs_yicheng_pay() : "0");
        compareParam.put("type", (!TextUtils.isEmpty(mListData.getIs_zg_car())) ? mListData.getIs_zg_car() : "0");
        compareParam.put("label", (!TextUtils.isEmpty(mListData.getCompare_price_state())) ? mListData.getCompare_price_state() : "0");
        compareParam.put("video", (!TextUtils.isEmpty(mListData.getIs_support_video())) ? mListData.getIs_support_video() : "0");

        // The event goes out under the name "car_click_guesslike_my" with the page id "u2_7",
        // built from the map above.
        SSEventUtils.sendGetOnEventUxinUrl("c", SSEventParameterUtils.initialization()
                .builderEventParameter("car_click_guesslike_my", compareParam), "u2_7", true);

        skip2DetailActivity(mListData, mListData.getClickPosition());
    }

    /**
     * Order matters here. Status "-2" only shows a centred toast and returns. The keyboard is
     * closed before the lock check, so a locked item closes the keyboard but opens nothing.
     */
    public final void skip2DetailActivity(SearchViewListData mListData, int position) {
        if ("-2".equals(mListData.getStatus())) {
            XinToast xinToast = XinToast.makeText(getContext(), R.string.sorry_cars, Toast.LENGTH_SHORT);
            xinToast.setGravity(Gravity.CENTER, 0, 0);
            xinToast.show();
            return;
        }
        // The cast needs the view's context to be the hosting Activity itself.
        InputUtils.closeKeyBoard((Activity) getContext());
        if (!TextUtils.isEmpty(mListData.getIs_lock()) && "1".equals(mListData.getIs_lock())) {
            return;
        }
        EnterVehicleDetailsAct(mListData, position);
    }


    /**
     * 进入车辆详情页
     */
    public final void EnterVehicleDetailsAct(SearchViewListData mListData, int position) {
        // VR support defaults to false when tags are missing. Only a "1" flag turns it on.
        boolean is_support_vr = false;
        if (mListData.getTags() != null) {
            is_support_vr = "1".equals(mListData.getTags().getIsVr());
        }
        Intent current_Intent = new Intent();
        current_Intent.putExtra("is_vr", is_support_vr);
        current_Intent.putExtra("car_id", mListData.getCarid());
        current_Intent.putExtra("car_image", mListData.getCarimg());
        current_Intent.putExtra("car_cityid", mListData.getCityid());
        // Sends the whole item serialized by U2Gson as JSON under "jsParams", next to the separate
        // fields.
        current_Intent.putExtra("jsParams", U2Gson.getInstance().toJson(mListData));
        // Series and name are joined with no space here, unlike the title on the card.
        current_Intent.putExtra("car_name", mListData.getCarserie() + mListData.getCarname());
        current_Intent.putExtra("car_price", mListData.getPrice());
        Bundle options = new Bundle();
        current_Intent.putExtra("position", position);
        //是否是推荐车源
        current_Intent.putExtra("is_recommend", mListData.getIs_recommend());
        current_Intent.putExtra("from_pid", "u2_4");

        // Starts an asynchronous load of the cover into U2Global.fristVehicleBitmap. Navigation
        // below does not wait for it, so the bitmap may arrive after the detail page opens.
        try {
            XImageLoader.getInstance.with(Utils.getApp()).asBitmap().load(mListData.getCarimg_src()).into(new com.selvovel.imageloader.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    U2Global.fristVehicleBitmap = resource;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Navigation runs in finally, so it still happens if starting the image load throws.
            current_Intent.putExtras(options);
            if (onRecommendItemClickListener != null) {
                // With a listener, the Intent goes to it together with the value 11. Without one,
                // the view routes to "/carDetail" itself, which needs the context to be a
                // BaseActivity.
                onRecommendItemClickListener.onClick(current_Intent, 11);
            } else {
                //路由跳转
                XRouterUtil xRouterUtil = XRouterUtil.factory(((BaseActivity) getContext()), XRouterConstant.getUri("carDetail", "/carDetail"), current_Intent);
                xRouterUtil.overridePendingTransition(R.anim.anim_back_enter, R.anim.anim_back_exit);
                xRouterUtil.start();
            }
        }
    }

    private void setTagData(SearchViewListData mListData) {
        // Cleared first so repeated binds never add up tags. A null or empty list leaves the row
        // empty.
        ll_marketbase_tag_group.removeAllViews();
        if (mListData.getTags_sort() == null || mListData.getTags_sort().size() <= 0) {
            return;
        }
        List<TagSortBean> tagSorts = mListData.getTags_sort();
        //最多显示3个
        if (tagSorts.size() > 3) {
            // Keeps only the first three entries, e.g. 5 tags use indices 0 to 2. subList is a
            // view over the item's own list.
            tagSorts = tagSorts.subList(0, 3);
        }

        for (int i = 0; i < tagSorts.size(); i++) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(ScreenUtils.dip2px(getContext(), 2));
            // Inflated with no parent, so the XML root's layout attributes are not applied when
            // the tag is added to the group.
            @SuppressLint("InflateParams") TextView tvTag = (TextView) LinearLayout.inflate(getContext(), R.layout.item_similar_tag, null);
            // Only the third tag is allowed to ellipsize at its end, so it is the one that gets
            // cut when the text does not fit.
            if (i == 2) {
                tvTag.setEllipsize(TextUtils.TruncateAt.END);
            }

            String tagType = tagSorts.get(i).getType();
            // A tag with no type is skipped entirely, even if it has a name.
            if (!TextUtils.isEmpty(tagType)) {
                String[] colorArray = getColorArrayFromConfig(tagType);
                if (colorArray == null || colorArray.length != 2) {
                    setDefaultTagColor(gd, tvTag, tagType);
                } else {
                    // Config colours come as [background, text]. A slot still null because no key
                    // matched, or a string that cannot be parsed, throws here and the catch
                    // applies the defaults.
                    try {
                        gd.setColor(Color.parseColor(colorArray[0]));
                        tvTag.setTextColor(Color.parseColor(colorArray[1]));
                    } catch (Exception e) {
                        //为以防颜色值有问题，所以这里catch一下
                        setDefaultTagColor(gd, tvTag, tagType);
                    }

                }
                // An empty name keeps the text from the inflated layout.
                if (!TextUtils.isEmpty(tagSorts.get(i).getName())) {
                    tvTag.setText(tagSorts.get(i).getName());

                }
                tvTag.setBackgroundDrawable(gd);

                ll_marketbase_tag_group.addView(tvTag);
            }

        }
    }

    /**
     * Types with no case, such as "2" or "3", change nothing: the drawable gets no fill and the
     * text keeps its layout colour. The 8-digit values for "14" are ARGB, so its background is the
     * text colour at a low alpha.
     */
    public final void setDefaultTagColor(GradientDrawable gd, TextView tvTag, String tagType) {
        switch (tagType) {
            case "1":
                gd.setColor(Color.parseColor("#e9f2ff"));
                tvTag.setTextColor(Color.parseColor("#599FFD"));
                break;
            case "4":
                gd.setColor(Color.parseColor("#fdf1df"));
                tvTag.setTextColor(Color.parseColor("#F19D27"));
                break;
            case "5":
                gd.setColor(Color.parseColor("#fdf1df"));
                tvTag.setTextColor(Color.parseColor("#F19D27"));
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
                tvTag.setTextColor(Color.parseColor("#8A99B5"));
                break;
            case "14":
                gd.setColor(Color.parseColor("#19ff4800"));
                tvTag.setTextColor(Color.parseColor("#ffff4800"));
                break;
            default:
                break;
        }
    }

    /**
     * Parses the config JSON on every call, which happens once per typed tag. A key is split on
     * "_" and its second part is compared with the type, e.g. key "tag_5" matches type "5". Keys
     * with no "_" are ignored. If several keys match, the one iterated last wins, and HashMap
     * iteration order is unspecified.
     */
    public final String[] getColorArrayFromConfig(String tagType) {
        String[] colorArray = new String[2];
        String marketItemTagColor = FingerPrintConfig.getMarketItemTagColor();
        if (!TextUtils.isEmpty(marketItemTagColor)) {
            Map<String, SimilarItemTagColor> tagColorMap = U2Gson.getInstance().fromJson(marketItemTagColor, new TypeToken<HashMap<String, SimilarItemTagColor>>() {
            }.getType());
            if (tagColorMap != null) {
                Set<String> tagColorKey = tagColorMap.keySet();
                for (String key : tagColorKey) {
                    if (key.contains("_")) {
                        String[] keyParts = key.split("_");
                        if (keyParts != null && keyParts.length > 1) {
                            if (tagType.equals(keyParts[1])) {
                                SimilarItemTagColor value = tagColorMap.get(key);
                                String bgcolor = value.getBgcolor();
                                String namecolor = value.getNamecolor();
                                colorArray[0] = bgcolor;
                                colorArray[1] = namecolor;

                            }
                        }
                    }
                }
            }

        }
        // Always returns a two-slot array; both slots stay null when no key matches.
        return colorArray;

    }


    /**
     * 设置左上角折扣标签，优先展示新车闪降，其次当日直降
     */

    public void setLeftTopTag(SearchViewListData mListData) {
        // Each variant also needs a non-empty discount_money. The text is the label, a newline,
        // then the amount, e.g. "直降\n500".
        if (mListData.getTags() != null && mListData.getTags().getIs_discount_sale() != null
                && "1".equals(mListData.getTags().getIs_discount_sale())
                && !TextUtils.isEmpty(mListData.getDiscount_money())) {
            // 新车闪降标签
            tv_marketbase_reduction.setVisibility(View.VISIBLE);
            String discount = "立减\n" + mListData.getDiscount_money();
            SpannableString ss = getDiscountMoneySpannable(getContext(), discount); //价格通用字符转化成spannable
            tv_marketbase_reduction.setText(ss);

        } else if (mListData.getTags() != null && "1".equals(mListData.getTags().getIs_today_promotion_sale())
                && !TextUtils.isEmpty(mListData.getDiscount_money())) {

            tv_marketbase_reduction.setVisibility(View.VISIBLE);
            String discount = "直降\n" + mListData.getDiscount_money();
            SpannableString ss = getDiscountMoneySpannable(getContext(), discount); //价格通用字符转化成spannable
            tv_marketbase_reduction.setText(ss);

        } else {
            tv_marketbase_reduction.setVisibility(View.GONE);
        }

    }

    /**
     * 获取折扣车源（新车逻逻辑）立减\n2000
     *
     * @param context       上下文
     * @param discountMoney 折扣字符
     * @return 流转后的SpannableString
     */
    public SpannableString getDiscountMoneySpannable(Context context, String discountMoney) {

        // Both callers in this class add a two-character label and a newline before the amount, so
        // the length here is at least 3. A shorter string would put the 0–2 span out of range.
        if (TextUtils.isEmpty(discountMoney)) {
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(discountMoney);
        int length = discountMoney.length();
        //设置大小从dimen 取
        final AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_12));
        final AbsoluteSizeSpan middleSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_19));
        // The same small span object is passed to setSpan twice. The middle span covers only the
        // last character: for "立减\n2000" (length 7) that is index 6, the final digit.
        spannableString.setSpan(smallSizeSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE); //“立减”用small
        spannableString.setSpan(smallSizeSpan, 2, length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(middleSizeSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;

    }

}
