/*
 * Renders one recommended car as a card and opens that car's detail screen when it is tapped. The
 * constructors inflate the card layout and look up its child views. bindData fills them from a
 * SearchViewListData, hands the corner badge, tag row and tag colors to helper methods, and
 * installs the click listener, so taps do nothing until bindData has run with non-null data. A tap
 * runs handleItemClick, which logs an event using the stored infoProvider, then tryOpenDetail,
 * which stops for status -2 and for locked cars, then startDetailActivity. That last step builds
 * the Intent, caches the car image in a static field, and passes the Intent with request code 11
 * to the stored clickCallback or the host activity. Each bind sets the visibility of every view it
 * may show or hide, so a reused card does not keep the previous car's badges or price labels.
 */
package com.selvovel.details.cardetails.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.waimai.router.Router;
import com.solrino.toast.ToastUtils2;
import com.solrino.event.main.service.IMainService;
import com.solrino.usedcar.R;
import com.selvovel.image.ImageLoadListener;
import com.selvovel.image.ImageLoader;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.json.JsonParser;
import com.selvovel.commonmodules.utils.ConfigUtils;
import com.selvovel.commonmodules.utils.DateUtils;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.commonmodules.utils.EventLogger;
import com.selvovel.commonmodules.utils.KeyboardUtils;
import com.selvovel.commonmodules.utils.Tracker;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.commonmodules.view.ResourceSpan;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.details.cardetails.contract.DetailContract;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.TagSortBean;
import com.selvovel.support.coreutils.system.AppContextHolder;
import com.selvovel.u2market.global.ConfigFlags;
import com.selvovel.u2market.global.ViewHolderFlags;
import com.selvovel.u2market.bean.MarketItemTagColor;
import com.selvovel.u2market.statistics.PageTracker;
import com.selvovel.u2market.view.EllipsizeLayout;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Description 车详情相似推荐-车源推荐 itemview
 */
public class VehicleDetailSimilarRecommendItemView extends LinearLayout {

    /**
     * Set by bindData and read on click to get the status of the car on the current detail page;
     * when it is null, the recommendation event is not logged.
     */
    private DetailContract.InfoProvider infoProvider;
    /**
     * When non-null, it receives the detail Intent and request code 11 instead of the host
     * activity starting it; it is set on every bind, including to null.
     */
    private DetailContract.ClickCallback clickCallback;

    FixedRatioImageView carImage;             //车源图片
    ImageView vrIcon;                   //VR/视频标签
    TextView attentionText;             //关注人数或相似度
    TextView titleText;                 //车源标题
    TextView regTimeText;               //上牌时间
    TextView mileageText;               //公里数
    TextView priceText;                 //价格
    TextView downPaymentText;           //首付信息或券后价
    RelativeLayout leftTopTagLayout;    //角标
    TextView leftTopTagText;
    EllipsizeLayout tagLayout;      //标签
    FrameLayout container;          //车源div容器
    ViewGroup clickArea;            //点击区域
    TextView originalPriceText;     //原价

    public VehicleDetailSimilarRecommendItemView(Context context) {
        this(context, null);
    }

    public VehicleDetailSimilarRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass through here, so the child views are inflated and their
     * fields are usable right after construction.
     */
    public VehicleDetailSimilarRecommendItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById lookups below rely on.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gj, this);   //车源item布局
        clickArea = (ViewGroup)view.findViewById(R.id.at1);
        leftTopTagLayout = (RelativeLayout)view.findViewById(R.id.aqt);
        leftTopTagText = (TextView)view.findViewById(R.id.ber);
        container = (FrameLayout)view.findViewById(R.id.r6);
        carImage = (FixedRatioImageView)view.findViewById(R.id.a2s);
        vrIcon = (ImageView)view.findViewById(R.id.a2v);
        attentionText = (TextView)view.findViewById(R.id.bes);
        titleText = (TextView)view.findViewById(R.id.beu);
        regTimeText = (TextView)view.findViewById(R.id.bei);
        mileageText = (TextView)view.findViewById(R.id.bej);
        priceText = (TextView)view.findViewById(R.id.bep);
        downPaymentText = (TextView)view.findViewById(R.id.beg);
        originalPriceText = (TextView)view.findViewById(R.id.beq);
        tagLayout = (EllipsizeLayout)view.findViewById(R.id.aa9);
    }


    /**
     * 设置车源数据
     *
     * @param data 车源数据
     * @param infoProvider 当前车详情数据提供者
     * @param clickCallback 点击回调
     */
    public void bindData(final SearchViewListData data, DetailContract.InfoProvider infoProvider, DetailContract.ClickCallback clickCallback) {
        // Null data returns before anything is touched, leaving the previous bind's views,
        // listener, provider and callback in place.
        if (data == null) return;

        this.infoProvider = infoProvider;
        this.clickCallback = clickCallback;

        // 设置点击事件
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(data);
            }
        });

        setLeftTopTag(data);

        String carimg_src = data.getCarimg_src();
        // With an empty URL no load starts and carImage keeps whatever it showed before.
        if (!TextUtils.isEmpty(carimg_src)) {
            ImageLoader.INSTANCE.with(getContext()).load(carimg_src)
                    .placeholder(R.drawable.detail_recommend_car_default_icon).into(carImage);
        }

        // 设置关注次数
        if ("-1".equals(data.getSimilarCarStatus()) || "-2".equals(data.getSimilarCarStatus())) {
            if (TextUtils.isEmpty(data.getSimilar_score())) {
                attentionText.setVisibility(GONE);
            } else {
                attentionText.setVisibility(VISIBLE);
                attentionText.setText(data.getSimilar_score());
            }
        } else {
            if (data.getAttention() > 0) {
                attentionText.setVisibility(VISIBLE);
                attentionText.setText(data.getAttention() + "人关注");
            } else {
                attentionText.setVisibility(GONE);
            }
        }

        // 设置VR / 视频标签
        vrIcon.setVisibility(GONE);
        if ("-1".equals(data.getStatus()) || "-2".equals(data.getStatus())) {
            // 状态为-1或-2时不显示
        } else if (data.getTags() != null && "1".equals(data.getTags().getIsVr())) {
            vrIcon.setVisibility(VISIBLE);
            vrIcon.setImageResource(R.drawable.vr_start_load);
            vrIcon.setBackgroundResource(R.drawable.icon_start_vr);
            ((AnimationDrawable)vrIcon.getDrawable()).start();
        } else if (!TextUtils.isEmpty(data.getIs_support_video()) && "1".equals(data.getIs_support_video())) {
            vrIcon.setVisibility(VISIBLE);
            vrIcon.setImageResource(R.drawable.vr_tag_video);
            // Resource 0 clears the background that a VR bind may have left on this reused view.
            vrIcon.setBackgroundResource(0);
        }

        // 设置标题
        String title;
        // Example: days_text "3天", series "A", name "B" gives "[3天] A B"; without days_text it is
        // "A B".
        if (!TextUtils.isEmpty(data.getDays_text())) {
            title = "[" + data.getDays_text() + "] " + data.getCarserie() + " " + data.getCarname();
        } else {
            title = data.getCarserie() + " " + data.getCarname();
        }

        // 比价标记
        if ("1".equals(data.getCompare_price_state())) {
            // The two leading spaces are the characters 0 to 2 that ResourceSpan draws the icon
            // over, so the padding and the span range must change together.
            SpannableString spannableString = new SpannableString("  " + title);
            spannableString.setSpan(new ResourceSpan(
                    getContext(), R.drawable.icon_compare_price), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(spannableString);
        } else {
            titleText.setText(title);
        }

        // 上牌时间
        if (!TextUtils.isEmpty(data.getCarnotime())) {
            regTimeText.setVisibility(View.VISIBLE);
            String regTime = DateUtils.formatDate(data.getCarnotime());
            regTimeText.setText(regTime);
        } else {
            regTimeText.setVisibility(GONE);
        }

        // 里程
        if (!TextUtils.isEmpty(data.getMileage())) {
            mileageText.setVisibility(View.VISIBLE);
            // Shown right after the registration time, e.g. mileage "5.2" gives " / 5.2公里".
            mileageText.setText(" / " + data.getMileage() + "公里");
        } else {
            mileageText.setVisibility(GONE);
        }

        // 标签
        setTagData(data);

        // 价格
        priceText.setText(data.getPrice());

        // 价格标签区域
        if (data.getTags() != null && "1".equals(data.getTags().getIs_today_promotion_sale()) &&
                !TextUtils.isEmpty(data.getPrice_before()) && !"0".equals(data.getPrice_before())) {
            downPaymentText.setVisibility(GONE);
            originalPriceText.setVisibility(VISIBLE);
            // setFlags replaces the whole flag set, so this paint then carries only the
            // strike-through flag, and it keeps it on later binds.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceText.setText(data.getPrice_before());
        } else if (data.getTags() != null && data.getTags().getIs_discount_sale() != null &&
                "1".equals(data.getTags().getIs_discount_sale()) && !TextUtils.isEmpty(data.getPrice_sale_after())) {
            // The coupon price replaces the list price, and downPaymentText switches to the fixed
            // "券后价" label.
            priceText.setText(data.getPrice_sale_after());
            downPaymentText.setVisibility(VISIBLE);
            originalPriceText.setVisibility(GONE);
            downPaymentText.setText("券后价");
        } else if (!TextUtils.isEmpty(data.getShoufu_price()) && !TextUtils.isEmpty(data.getMonth_pay()) &&
                !"0".equals(data.getMonth_pay())) {
            // The down-payment text is shown as given, but only when month_pay is non-empty and
            // not "0".
            downPaymentText.setText(data.getShoufu_price());
            downPaymentText.setVisibility(VISIBLE);
            originalPriceText.setVisibility(GONE);
        } else if (data.getIs_lock() != null && "1".equals(data.getIs_lock()) && !TextUtils.isEmpty(data.getLock_msg())) {
            downPaymentText.setVisibility(GONE);
            originalPriceText.setVisibility(GONE);
            priceText.setText(data.getLock_msg());
        } else {
            downPaymentText.setVisibility(GONE);
            originalPriceText.setVisibility(GONE);
        }
    }

    /**
     * 处理卡片点击事件
     */
    private void handleItemClick(SearchViewListData data) {
        // 埋点
        String carId = data.getCarid();
        // Stays empty when there is no car view or its status is neither -1 nor 1.
        String operation = "";
        if (infoProvider != null) {
            DetailCarViewBean mCarView = infoProvider.getCarViewBean();
            if (data != null) {
                if (mCarView != null) {
                    if ("-1".equals(mCarView.getStatus())) {
                        operation = "0";
                    } else if ("1".equals(mCarView.getStatus())) {
                        operation = "1";
                    }
                }
                // Rank is 1-based, e.g. clickPosition 0 is logged as rank=1; this event is logged
                // only when infoProvider is set.
                EventLogger.log("c", "recommendation#rank=" + (data.getClickPosition() + 1) + "/carid=" + carId + "/operation=" + operation + "/label=" + data.getCompare_price_state() + "/video=" + data.getIs_support_video(), "u2_4");
            }
        }
        // Set on every click, with or without infoProvider, before navigation starts.
        Tracker.getInstance().getGlobalVariable().element("detail_similar");
        // 跳转到详情页
        tryOpenDetail(data, data.getClickPosition());
    }

    /**
     * 尝试打开车源详情页
     * @param carItemBean 车源信息
     * @param index 在列表中的位置
     */
    private void tryOpenDetail(SearchViewListData carItemBean, int index) {
        // Status -2 only shows a centered toast: the keyboard is not hidden and nothing opens.
        if ("-2".equals(carItemBean.getStatus())) {
            ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.h7, 0);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // 收起软键盘
            KeyboardUtils.hideSoftInput((Activity)getContext());

            // 锁库存车不跳转车详情
            if (!TextUtils.isEmpty(carItemBean.getIs_lock()) && "1".equals(carItemBean.getIs_lock())) {
                return;
            }

            // 打开车详情
            startDetailActivity(carItemBean, index);
            // Recorded after startDetailActivity has handed the Intent to the callback or the
            // activity.
            PageTracker.onEvent(getContext(), "CarDetail_enter");
        }
    }


    /**
     * 开启车详情activity
     * @param carItemBean 车源信息
     * @param index 在列表中的位置
     */
    private void startDetailActivity(SearchViewListData carItemBean, int index) {
        Intent intent = new Intent(getContext(), VehicleDetailsActivity.class);
        intent.putExtra("car_id", carItemBean.getCarid());
        intent.putExtra("car_image", carItemBean.getCarimg());
        intent.putExtra("car_cityid", carItemBean.getCityid());
        // The whole item is serialized with JsonParser and sent as one extra.
        intent.putExtra("jsParams", JsonParser.getInstance().toJson(carItemBean));
        // Series and name are joined with no space, unlike the title, e.g. "A" and "B" give "AB".
        intent.putExtra("car_name", carItemBean.getCarserie() + carItemBean.getCarname());
        intent.putExtra("car_price", carItemBean.getPrice());
        Bundle bun = new Bundle();
        intent.putExtra("position", index); //当前车源位置
        intent.putExtra("is_recommend", carItemBean.getIs_recommend()); //是否是推荐的车
        intent.putExtra("from_pid", "u2_4");
        try {
            // The listener stores the loaded bitmap in the shared static ConfigFlags.carBitmap
            // when onResourceReady runs, replacing any earlier one; the app context keeps the load
            // independent of this view's activity.
            ImageLoader.INSTANCE.with(AppContextHolder.getAppContext()).asBitmap().load(carItemBean.getCarimg_src()).into(new ImageLoadListener<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    saveBitmap(resource);
                }

                public void saveBitmap(Bitmap bitmap) {
                    ConfigFlags.carBitmap = bitmap;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            intent.putExtras(bun);
            setSingleViewHolderFlag(getContext());
            // Request code 11 is used either way; without a callback, the context must be a
            // BaseActivity for the cast.
            if (clickCallback != null) {
                clickCallback.onClick(intent, 11);
            } else {
                ((BaseActivity)getContext()).startActivityForResult(intent, 11);
            }
        }
    }



    /**
     * 如果当前在MainActivity中，设置单一ViewHolder标记
     */
    public void setSingleViewHolderFlag(Context context) {
        // The service is found by interface and the key "main_activity"; if it is missing, only an
        // error is logged and the flag stays unchanged.
        IMainService service = (IMainService) Router.getService(IMainService.class, "main_activity");
        if (service != null) {
            if (service.isMainActivity(context)) {
                // Only ever set to 1 here; nothing in this class resets it.
                ViewHolderFlags.singleViewHolderFlag = 1;
            }
        } else {
            Log.e("U2AppModuleImpl", "没有找到SERVICE_MAIN_ACTIVITY服务");
        }
    }

    /**
     * 设置标签数据，动态添加标签
     */
    private void setTagData(SearchViewListData data) {
        // Clears the last bind's tags so rebinding does not pile them up.
        tagLayout.removeAllViews();

        if (data.getTags_sort() != null && data.getTags_sort().size() > 0) {
            List<TagSortBean> mDetailTags = data.getTags_sort();
            // At most the first three tags are shown; subList is a view of the bean's list, not a
            // copy.
            if (mDetailTags.size() > 3) {
                mDetailTags = mDetailTags.subList(0, 3);
            }

            for (int i = 0; i < mDetailTags.size(); i++) {
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(DensityUtils2.dip2px(getContext(), 2.0F));

                // Inflated with no root, so the root of R.layout.my must be a TextView for this
                // cast.
                TextView tagView = (TextView)inflate(getContext(), R.layout.my, null);
                // Only the third tag gets end ellipsizing, so only the last tag can be cut short
                // when the row is narrow.
                if (i == 2) {
                    tagView.setEllipsize(TextUtils.TruncateAt.END);
                }

                String tagType = mDetailTags.get(i).getType();
                // A tag with an empty type is skipped entirely, text included.
                if (!TextUtils.isEmpty(tagType)) {
                    // 获取标签颜色
                    String[] tagColor = getTagColors(tagType);
                    // getTagColors always returns a two-element array, so this check passes. When
                    // no config key matches, both entries are null, parseColor throws, and the
                    // catch applies the default style.
                    if (tagColor != null && tagColor.length == 2) {
                        try {
                            // 使用配置的颜色
                            background.setColor(Color.parseColor(tagColor[0]));
                            tagView.setTextColor(Color.parseColor(tagColor[1]));
                        } catch (Exception e) {
                            // 颜色解析失败，使用默认样式
                            applyTagStyle(background, tagView, tagType);
                        }
                    } else {
                        // 没有配置颜色，使用默认样式
                        applyTagStyle(background, tagView, tagType);
                    }

                    // 设置标签文本
                    if (!TextUtils.isEmpty(mDetailTags.get(i).getName())) {
                        tagView.setText(mDetailTags.get(i).getName());
                    }

                    tagView.setBackgroundDrawable(background);
                    tagLayout.addView(tagView);
                }
            }
        }
    }


    /**
     * 根据标签类型应用默认样式
     *
     * @param background 背景drawable
     * @param tagView 标签TextView
     * @param tagType 标签类型
     */
    private void applyTagStyle(GradientDrawable background, TextView tagView, String tagType) {
        // Types not listed, such as "2" or "3", leave the drawable with no color set and the
        // layout's own text color.
        switch (tagType) {
            case "1":
                background.setColor(Color.parseColor("#e9f2ff"));
                tagView.setTextColor(Color.parseColor("#599FFD"));
                break;
            case "4":
            case "5":
                background.setColor(Color.parseColor("#fdf1df"));
                tagView.setTextColor(Color.parseColor("#F19D27"));
                break;
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                background.setColor(Color.parseColor("#F5F6F8"));
                tagView.setTextColor(Color.parseColor("#8A99B5"));
                break;
        }
    }

    /**
     * Reads and parses the tag-color config on every call, so once per tag. A key matches when its
     * second "_"-separated part equals the type, e.g. key "tag_4" splits to ["tag","4"] and
     * matches type "4". If several keys match, the one visited last in HashMap order wins. With an
     * empty config or no match, both entries stay null.
     */
    private String[] getTagColors(String key) {
        String[] colors = new String[2];
        String sp = ConfigUtils.getTagColorConfig();
        if (!TextUtils.isEmpty(sp)) {
            HashMap<String, MarketItemTagColor> map = (HashMap<String, MarketItemTagColor>) JsonParser.getInstance().fromJson(sp, new TypeToken<HashMap<String, MarketItemTagColor>>() {}.getType());
            if (map != null) {
                Set<String> sets = map.keySet();
                for (String s : sets) {
                    if (s.contains("_")) {
                        String[] keys = s.split("_");
                        if (keys != null && keys.length > 1) {
                            String tagValue = keys[1];
                            if (key.equals(tagValue)) {
                                MarketItemTagColor marketItemTagColor = map.get(s);
                                String bgColor = marketItemTagColor.getBgcolor();
                                String nameColor = marketItemTagColor.getNamecolor();
                                colors[0] = bgColor;
                                colors[1] = nameColor;
                            }
                        }
                    }
                }
            }
        }
        return colors;
    }

    /**
     * 设置角标标签数据（属于优惠活动类型）
     */
    public void setLeftTopTag(SearchViewListData data) {
        // The coupon discount is checked before today's promotion here, and both need a non-empty
        // discount_money; the label is "立减" or "直降".
        if (data.getTags() != null && data.getTags().getIs_discount_sale() != null &&
                "1".equals(data.getTags().getIs_discount_sale()) && !TextUtils.isEmpty(data.getDiscount_money())) {
            leftTopTagLayout.setVisibility(VISIBLE);
            String discountMoney = data.getDiscount_money();
            // The newline puts the two-character label on the first line and the amount on the
            // second.
            String finialValue = "立减\n" + discountMoney;
            SpannableString spannableString = buildDiscountText(getContext(), finialValue);
            leftTopTagText.setText(spannableString);
        } else if (data.getTags() != null && "1".equals(data.getTags().getIs_today_promotion_sale()) &&
                !TextUtils.isEmpty(data.getDiscount_money())) {
            leftTopTagLayout.setVisibility(VISIBLE);
            String value = "直降\n" + data.getDiscount_money();
            SpannableString spannableString = buildDiscountText(getContext(), value);
            leftTopTagText.setText(spannableString);
        } else {
            leftTopTagLayout.setVisibility(GONE);
        }
    }

    /**
     * Called from setLeftTopTag with a two-character label, a newline and a non-empty amount, so
     * the text is at least four characters long and the index length - 1 is valid.
     */
    public SpannableString buildDiscountText(Context context, String fullText) {
        if (TextUtils.isEmpty(fullText)) {
            // Empty or null input gives an empty spannable with no spans.
            return new SpannableString("");
        }

        SpannableString spannableString = new SpannableString(fullText);
        int length = fullText.length();

        AbsoluteSizeSpan daysSize = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.p7));

        AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.pj));

        // 0x12 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE, so a span grows when text is
        // inserted at either of its edges.
        int SPAN_INCLUSIVE_INCLUSIVE = 0x12;

        spannableString.setSpan(daysSize, 0, 2, SPAN_INCLUSIVE_INCLUSIVE);

        // Covers the newline and the amount except its last character, e.g. "立减\n500元" has length
        // 7, so this range is 2 to 6.
        spannableString.setSpan(daysSize, 2, length - 1, SPAN_INCLUSIVE_INCLUSIVE);

        // The last character gets the pj size; in the example above that is "元" at 6 to 7.
        spannableString.setSpan(unitSize, length - 1, length, SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
