/*
 * Binds the price and summary block at the top of a car detail list item from one
 * DetailCarViewBean. setData is the single entry point: it checks that the bean has content,
 * stores the bean and context in fields, then walks through each section in turn: IM animation,
 * inspection scores, subsidy or banner, model trait label, service list and down payment. It then
 * calls the price, tag and special-description helpers, which read the stored fields. Click
 * listeners read those same fields, or beans captured at bind time, and forward user actions to
 * the callback interfaces supplied to the constructor. Every section sets its own visibility on
 * each bind, so a recycled holder does not keep a section from an earlier car.
 */
package com.selvovel.details.cardetails.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.view.EllipsizeLayout;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.adapter.DetailsServiceAdapter;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.MarketItemTagColor;
import com.selvovel.xinrouter.XRouterConstant;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * ViewHolder that caches its views once in the constructor and refills them on every setData call;
 * it holds no adapter position logic of its own.
 */
public class VehicleDetailPriceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned only by setData after its guard passes, so the helpers and image loads that use it
     * need at least one successful setData first.
     */
    public Context mContext;
    /**
     * Current bean; the helper methods and several click listeners read this field when they run
     * rather than a copy, so they always see the most recently bound car.
     */
    public DetailCarViewBean mDetailCarViewBean;
    /**
     * Receives both model-trait clicks and the clicks passed through DetailsServiceAdapter for the
     * service rows.
     */
    public SupportCallback mSupportCallback;
    /**
     * Down-payment row; showDownPayment, dismissDownPayment and refreshPrice all toggle it, and
     * refreshPrice can hide it again right after showDownPayment made it visible.
     */
    public RelativeLayout rlVehicleDetailHalfPrice;

    public RelativeLayout rlSpecialDesc;
    public TextView tvSpecialDesc;

    /**
     * Banner visibility is decided in setData from the activity_114, activity_113 and
     * activity_info rules, with the price as the final test.
     */
    public RelativeLayout rl_detail_vehicledetailprice_banner;
    public TextView tvVehicleDetailsPrice;//售价
    public TextView tv_model_character;
    public TextView tvVehicleDetailsPriceNew;//新车价
    /**
     * Tag row that setTips empties and rebuilds on every call.
     */
    public EllipsizeLayout llVehicelTipsContainer;
    public TextView tvDownPayment;
    /**
     * Shown together with the hidden placeholder iv_description only once setData gets past its
     * guard; the guard branch does the reverse.
     */
    public ConstraintLayout ll_detail_description_container;
    public TextView tvVehicleDetailsCarName;
    public RecyclerView rv_details_service;
    public ImageView iv_description;
    public DetailImCallback mDetailImCallback;
    /**
     * Lottie view for the IM entry; its animation is loaded at most once per holder, tracked by
     * isLoadLottie.
     */
    public LottieAnimationView ltv_price_im;
    /**
     * Set after the first animation setup so that rebinding does not reload and restart the
     * animation; it is never reset, so later binds only change visibility and the listener.
     */
    public boolean isLoadLottie = false;

    // 车辆体检评分
    public QualityRatingCallback mQualityRatingCallback;
    /**
     * The whole inspection block stays visible only when the overall score and all three
     * sub-scores pass their checks; any failing part hides it.
     */
    public RelativeLayout rl_quality_rating_layout;
    public TextView tv_quality_rating_title_score;
    public TextView tv_quality_rating_title;
    public TextView tv_quality_rating_title_desc;
    public ImageView iv_quality_rating_view;
    public TextView tv_quality_rating_interior;
    public TextView tv_quality_rating_interior_value;
    public TextView tv_quality_rating_appearancer;
    public TextView tv_quality_rating_appearance_value;
    public TextView tv_quality_rating_performance;
    public TextView tv_quality_rating_performance_value;

    // 补贴价模块
    public SubsidyCallback mSubsidyCallback;
    /**
     * Subsidy block, shown only in the activity_113 case and hidden in every other branch of
     * setData.
     */
    public RelativeLayout rl_detail_subsidy_price_layout;
    public TextView rl_detail_subsidy_price_subsidy;
    /**
     * Clickable row for the financial module; its listener is cleared whenever there is nothing to
     * open, so a recycled holder does not keep an old target.
     */
    public RelativeLayout rl_detail_subsidy_price_img_layout;
    /**
     * Its size is set in code once the bitmap arrives: either a fixed height with the width scaled
     * from the server's ratio, or the bitmap's own size.
     */
    public ImageView iv_detail_subsidy_price_img_bg;
    public ImageView iv_detail_subsidy_price_img_icon;
    public TextView tv_detail_subsidy_price;
    public ImageView iv_detail_subsidy_price_arrow;
    /**
     * Shows the first entry of price_list; tv_detail_subsidy_price_div and
     * tv_detail_subsidy_price_new show the second entry only when one exists.
     */
    public TextView tv_detail_subsidy_price_normal;
    public TextView tv_detail_subsidy_price_div;
    public TextView tv_detail_subsidy_price_new;

    /**
     * Looks up every view once and keeps the four callbacks; the generic onClickListener is
     * attached only to tvDownPayment, and mContext and the bean stay null until setData runs.
     */
    public VehicleDetailPriceViewHolder(View itemView, View.OnClickListener onClickListener,
                                        SupportCallback supportCallback,
                                        QualityRatingCallback qualityRatingCallback,
                                        SubsidyCallback subsidyCallback,
                                        DetailImCallback detailImCallback) {
        super(itemView);
        mSupportCallback = supportCallback;
        mQualityRatingCallback = qualityRatingCallback;
        mSubsidyCallback = subsidyCallback;
        mDetailImCallback = detailImCallback;
        rlSpecialDesc = itemView.findViewById(R.id.rl_special_desc);
        tvSpecialDesc = itemView.findViewById(R.id.tv_special_desc);

        llVehicelTipsContainer = itemView.findViewById(R.id.llVehicelTipsContainer);
        rl_detail_vehicledetailprice_banner = itemView.findViewById(R.id.rl_detail_vehicledetailprice_banner);
        rlVehicleDetailHalfPrice = itemView.findViewById(R.id.rlVehicleDetailHalfPrice);
        tvDownPayment = itemView.findViewById(R.id.tvDownPayment);
        tv_model_character = itemView.findViewById(R.id.tv_model_character);
        // The down-payment text is the only view wired to the adapter-level listener; all other
        // clicks go through the typed callbacks.
        tvDownPayment.setOnClickListener(onClickListener);
        tvVehicleDetailsPriceNew = itemView.findViewById(R.id.tvVehicleDetailsPriceNew);
        ltv_price_im = itemView.findViewById(R.id.ltv_price_im);
        tvVehicleDetailsPrice = itemView.findViewById(R.id.tvVehicleDetailsPrice);
        ll_detail_description_container = itemView.findViewById(R.id.ll_detail_description_container);
        tvVehicleDetailsCarName = itemView.findViewById(R.id.tvVehicleDetailsCarName);
        rv_details_service = itemView.findViewById(R.id.rv_details_service);
        iv_description = itemView.findViewById(R.id.iv_description);

        // 车辆体检
        rl_quality_rating_layout = itemView.findViewById(R.id.rl_quality_rating_layout);
        RelativeLayout rl_quality_rating_title_layout = itemView.findViewById(R.id.rl_quality_rating_title_layout);
        tv_quality_rating_title_score = itemView.findViewById(R.id.tv_quality_rating_title_score);
        tv_quality_rating_title_desc = itemView.findViewById(R.id.tv_quality_rating_title_desc);
        tv_quality_rating_title = itemView.findViewById(R.id.tv_quality_rating_title);
        iv_quality_rating_view = itemView.findViewById(R.id.iv_quality_rating_view);
        tv_quality_rating_interior = itemView.findViewById(R.id.tv_quality_rating_interior);
        tv_quality_rating_interior_value = itemView.findViewById(R.id.tv_quality_rating_interior_value);
        tv_quality_rating_appearancer = itemView.findViewById(R.id.tv_quality_rating_appearancer);
        tv_quality_rating_appearance_value = itemView.findViewById(R.id.tv_quality_rating_appearance_value);
        tv_quality_rating_performance = itemView.findViewById(R.id.tv_quality_rating_performance);
        tv_quality_rating_performance_value = itemView.findViewById(R.id.tv_quality_rating_performance_value);

        // 补贴价
        rl_detail_subsidy_price_layout = itemView.findViewById(R.id.rl_detail_subsidy_price_layout);
        rl_detail_subsidy_price_subsidy = itemView.findViewById(R.id.rl_detail_subsidy_price_subsidy);
        rl_detail_subsidy_price_img_layout = itemView.findViewById(R.id.rl_detail_subsidy_price_img_layout);
        iv_detail_subsidy_price_img_bg = itemView.findViewById(R.id.iv_detail_subsidy_price_img_bg);
        iv_detail_subsidy_price_img_icon = itemView.findViewById(R.id.iv_detail_subsidy_price_img_icon);
        tv_detail_subsidy_price = itemView.findViewById(R.id.tv_detail_subsidy_price);
        iv_detail_subsidy_price_arrow = itemView.findViewById(R.id.iv_detail_subsidy_price_arrow);
        tv_detail_subsidy_price_normal = itemView.findViewById(R.id.tv_detail_subsidy_price_normal);
        tv_detail_subsidy_price_div = itemView.findViewById(R.id.tv_detail_subsidy_price_div);
        tv_detail_subsidy_price_new = itemView.findViewById(R.id.tv_detail_subsidy_price_new);
    }

    /**
     * 车辆价格、关键词、标签等信息
     */
    public void setData(Context context, DetailCarViewBean dataBean, String entrance) {
        // Since && binds tighter than ||, this returns for a null bean, or for a bean with isCache
        // equal to 0 and an empty price; a cached bean with no price still goes through the full
        // bind.
        if (dataBean == null || dataBean.getIsCache() == 0 && TextUtils.isEmpty(dataBean.getPrice())) {
            // Shows the placeholder image instead of the content. The fields are not updated on
            // this path, so they keep whatever an earlier successful bind stored.
            iv_description.setVisibility(View.VISIBLE);
            ll_detail_description_container.setVisibility(View.GONE);
            return;
        }
        // Stored before any section runs, because the helpers and listeners below read the fields
        // instead of the parameters.
        mContext = context;
        mDetailCarViewBean = dataBean;

        // IM 咨询动画入口
        if (mDetailCarViewBean != null &&
                !StringUtils.isEmpty(mDetailCarViewBean.getIm_img()) && "a".equals(ABGlobal.DETAIL_IM_ASK)) {
            // The animation is set up only on the first qualifying bind; afterwards the same
            // animation keeps playing, even if a later bean carries another im_img URL.
            if (!isLoadLottie){
                ltv_price_im.setAnimationFromUrl(mDetailCarViewBean.getIm_img());
                // REVERSE with INFINITE repeats makes the animation play forward and then backward
                // without stopping.
                ltv_price_im.setRepeatMode(ValueAnimator.REVERSE);
                ltv_price_im.setRepeatCount(ValueAnimator.INFINITE);
                ltv_price_im.playAnimation();
                isLoadLottie = true;
            }
            ltv_price_im.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on every bind, and it forwards the tap to
            // mDetailImCallback.
            ltv_price_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDetailImCallback.imOnClick();
                }
            });
        } else {
            ltv_price_im.setVisibility(View.GONE);
        }

        // 车辆体检评分
        if (mDetailCarViewBean.getQuality_score() != null) {
            rl_quality_rating_layout.setVisibility(View.VISIBLE);
            // The link is read from the bean field at click time, and an empty link makes the tap
            // do nothing.
            rl_quality_rating_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mQualityRatingCallback != null && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getLink_url())){
                        mQualityRatingCallback.onClick(mDetailCarViewBean.getQuality_score().getLink_url());
                    }
                }
            });
            // 综合评分
            if (mDetailCarViewBean.getQuality_score().getSynthetical_score() != null){
                // Score, title and star_score must all be non-empty; desc and img_url are applied
                // without checks.
                if (!TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getSynthetical_score().getScore()) &&
                        !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getSynthetical_score().getTitle())&&
                        !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getSynthetical_score().getStar_score())){
                    tv_quality_rating_title_score.setText(mDetailCarViewBean.getQuality_score().getSynthetical_score().getScore());
                    tv_quality_rating_title_desc.setText(mDetailCarViewBean.getQuality_score().getSynthetical_score().getDesc());
                    tv_quality_rating_title.setText(mDetailCarViewBean.getQuality_score().getSynthetical_score().getTitle());
                    XImageLoader.getInstance.with(mContext).load(mDetailCarViewBean.getQuality_score().getSynthetical_score().getImg_url()).into(iv_quality_rating_view);
                }else{
                    rl_quality_rating_layout.setVisibility(View.GONE);
                }
            }else{
                // With no overall score object there is no header to show, so the whole inspection
                // block is hidden.
                rl_quality_rating_layout.setVisibility(View.GONE);
            }

            // 内观评分
            if (mDetailCarViewBean.getQuality_score().getInner_score() != null && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getInner_score().getTitle())
                    && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getInner_score().getDesc())
                    &&  !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getInner_score().getScore())){
                tv_quality_rating_interior.setText(mDetailCarViewBean.getQuality_score().getInner_score().getTitle());
                String qualityRatingInteriorScore = mDetailCarViewBean.getQuality_score().getInner_score().getScore();
                String qualityRatingInteriorUnit = mDetailCarViewBean.getQuality_score().getInner_score().getDesc();
                // The value label is score followed by unit in one string, so one TextView can
                // show both parts.
                SpannableString qualityRatingInteriorSpanna = new SpannableString(qualityRatingInteriorScore + qualityRatingInteriorUnit);
                // Colours only the score prefix; for score "92" and desc "分" the text is "92分" and
                // the span covers indices 0 to 2, which is just "92".
                qualityRatingInteriorSpanna.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), 0, qualityRatingInteriorScore.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_quality_rating_interior_value.setText(qualityRatingInteriorSpanna);
            }else{
                // Hides the whole block even though the header may already be filled; the outer
                // and performance groups below still set their text, but they cannot make the
                // block visible again.
                rl_quality_rating_layout.setVisibility(View.GONE);
            }
            // 外观评分
            if (mDetailCarViewBean.getQuality_score().getOuter_score() != null && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getOuter_score().getTitle())
                    && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getOuter_score().getDesc()) &&
                    !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getOuter_score().getScore())){
                tv_quality_rating_appearancer.setText(mDetailCarViewBean.getQuality_score().getOuter_score().getTitle());
                String qualityRatingAppearanceScore = mDetailCarViewBean.getQuality_score().getOuter_score().getScore();
                String qualityRatingAppearanceUnit = mDetailCarViewBean.getQuality_score().getOuter_score().getDesc();
                SpannableString qualityRatingAppearanceSpann = new SpannableString(qualityRatingAppearanceScore + qualityRatingAppearanceUnit);
                // Same score-plus-unit colouring as the interior value, applied to the appearance
                // score.
                qualityRatingAppearanceSpann.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), 0, qualityRatingAppearanceScore.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_quality_rating_appearance_value.setText(qualityRatingAppearanceSpann);
            }else{
                rl_quality_rating_layout.setVisibility(View.GONE);
            }
            // 性能评分
            if (mDetailCarViewBean.getQuality_score().getGk_score() != null && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getGk_score().getTitle())
                    && !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getGk_score().getDesc()) &&
                    !TextUtils.isEmpty(mDetailCarViewBean.getQuality_score().getGk_score().getScore())){
                tv_quality_rating_performance.setText(mDetailCarViewBean.getQuality_score().getGk_score().getTitle());
                String qualityRatingPerformanceScore = mDetailCarViewBean.getQuality_score().getGk_score().getScore();
                String qualityRatingPerformanceUnit = mDetailCarViewBean.getQuality_score().getGk_score().getDesc();
                SpannableString qualityRatingPerformanceSpann = new SpannableString(qualityRatingPerformanceScore + qualityRatingPerformanceUnit);
                // Same colouring for the performance score; the span length comes from the score
                // string only.
                qualityRatingPerformanceSpann.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), 0,
                        qualityRatingPerformanceScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_quality_rating_performance_value.setText(qualityRatingPerformanceSpann);
            }else{
                rl_quality_rating_layout.setVisibility(View.GONE);
            }
        }else{
            rl_quality_rating_layout.setVisibility(View.GONE);
        }

        // When activity_114 has all three amounts, neither the subsidy block nor the banner is
        // shown, and this branch takes priority over activity_113.
        if (mDetailCarViewBean.getActivity_114() != null && !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFinance_price()) &&
                !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFull_pay_price()) && !TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getFinance_cut_amount())) {
            rl_detail_subsidy_price_layout.setVisibility(View.GONE);
            rl_detail_vehicledetailprice_banner.setVisibility(View.GONE);
        } else if (mDetailCarViewBean.getActivity_113() != null) {
            // The subsidy block replaces the banner in this case.
            rl_detail_subsidy_price_layout.setVisibility(View.VISIBLE);
            rl_detail_vehicledetailprice_banner.setVisibility(View.GONE);
            DetailCarViewBean.AllowancePrice allowancePrice = mDetailCarViewBean.getActivity_113();
            // An empty notice clears the text so that a recycled view does not show the previous
            // car's notice.
            if (TextUtils.isEmpty(allowancePrice.getAllowance_notice())) {
                rl_detail_subsidy_price_subsidy.setText("");
            } else if (!TextUtils.isEmpty(allowancePrice.getAllowance_price()) &&
                    allowancePrice.getAllowance_notice().contains(allowancePrice.getAllowance_price())) {
                SpannableString span = new SpannableString(allowancePrice.getAllowance_notice());
                // Only the first occurrence is enlarged; for notice "立省2000元" and price "2000" the
                // index is 2 and the span covers indices 2 to 6.
                int index = allowancePrice.getAllowance_notice().indexOf(allowancePrice.getAllowance_price());
                // The second argument true makes 27 a dip size, so the highlighted amount scales
                // with screen density.
                span.setSpan(new AbsoluteSizeSpan(27, true), index, index + allowancePrice.getAllowance_price().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                rl_detail_subsidy_price_subsidy.setText(span);
            } else {
                rl_detail_subsidy_price_subsidy.setText(allowancePrice.getAllowance_notice());
            }
            if (allowancePrice != null && allowancePrice.getFinancial_module() != null) {
                rl_detail_subsidy_price_img_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(allowancePrice.getFinancial_module().getImg_bg())) {
                    iv_detail_subsidy_price_img_bg.setVisibility(View.VISIBLE);
                    // Loaded as a Bitmap into a custom target so the view's size can be set from
                    // the image or from the server dimensions before the image is shown.
                    XImageLoader.getInstance.with(mContext).asBitmap().load(allowancePrice.getFinancial_module().getImg_bg()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            int w = -1;
                            int h = -1;
                            // Width and height are used only when they are non-empty strings of
                            // digits; otherwise they stay at -1.
                            if (allowancePrice != null && !TextUtils.isEmpty(allowancePrice.getFinancial_module().getImg_h()) && TextUtils.isDigitsOnly(allowancePrice.getFinancial_module().getImg_h())) {
                                h = Integer.parseInt(allowancePrice.getFinancial_module().getImg_h());
                            }
                            if (allowancePrice != null && !TextUtils.isEmpty(allowancePrice.getFinancial_module().getImg_w()) && TextUtils.isDigitsOnly(allowancePrice.getFinancial_module().getImg_w())) {
                                w = Integer.parseInt(allowancePrice.getFinancial_module().getImg_w());
                            }
                            // Keeps the server's aspect ratio, rounded half-up to two decimals, at
                            // a fixed 34 dp height; for img_w 300 and img_h 100 the ratio is 3.00,
                            // so if dip2px returns 102 the width becomes 306.
                            if (h > 0 && w > 0) {
                                double sf = new BigDecimal((float) w / h).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                h = ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 34);
                                w = (int) (h * sf);
                            }
                            // Any missing, non-digit or zero dimension falls back to the bitmap's
                            // own pixel size.
                            if (w <= 0 || h <= 0) {
                                h = resource.getHeight();
                                w = resource.getWidth();
                            }
                            ViewGroup.LayoutParams layoutParams = iv_detail_subsidy_price_img_bg.getLayoutParams();
                            layoutParams.width = w;
                            layoutParams.height = h;
                            iv_detail_subsidy_price_img_bg.setLayoutParams(layoutParams);
                            iv_detail_subsidy_price_img_bg.setImageBitmap(resource);
                        }
                    });
                } else {
                    iv_detail_subsidy_price_img_bg.setVisibility(View.GONE);
                }
                // The icon is loaded only when a URL is given; an empty URL starts no load for the
                // icon.
                if (allowancePrice != null && !TextUtils.isEmpty(allowancePrice.getFinancial_module().getIcon_url())) {
                    XImageLoader.getInstance.with(mContext).asBitmap().load(allowancePrice.getFinancial_module().getIcon_url()).into(iv_detail_subsidy_price_img_icon);
                }
                tv_detail_subsidy_price.setText(allowancePrice.getFinancial_module().getText());
                // The arrow and the click are offered only when there is an H5 link or a content
                // tag to open.
                if (TextUtils.isEmpty(allowancePrice.getFinancial_module().getH5_url()) && TextUtils.isEmpty(allowancePrice.getFinancial_module().getContent_tag())) {
                    iv_detail_subsidy_price_arrow.setVisibility(View.GONE);
                    rl_detail_subsidy_price_img_layout.setOnClickListener(null);
                } else {
                    iv_detail_subsidy_price_arrow.setVisibility(View.VISIBLE);
                    // The listener captures allowancePrice from this bind, so it reads the module
                    // that was current when the click was set.
                    rl_detail_subsidy_price_img_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mSubsidyCallback != null) {
                                // An H5 link wins over the dialog; the dialog is used only when
                                // the link is empty, passing the module type and content_tag.
                                if (!TextUtils.isEmpty(allowancePrice.getFinancial_module().getH5_url())) {
                                    mSubsidyCallback.onH5Click(allowancePrice.getFinancial_module().getH5_url());
                                } else {
                                    mSubsidyCallback.onDialogClick(allowancePrice.getFinancial_module().getType(), allowancePrice.getFinancial_module().getContent_tag());
                                }
                            }
                        }
                    });
                }
            } else {
                // Without a financial module the row is hidden and its listener cleared, so a tap
                // cannot reach stale data.
                rl_detail_subsidy_price_img_layout.setVisibility(View.GONE);
                rl_detail_subsidy_price_img_layout.setOnClickListener(null);
            }
            // Only the first two entries of price_list are used, and any further entries are
            // ignored.
            if (allowancePrice != null && allowancePrice.getPrice_list() != null && allowancePrice.getPrice_list().length > 0) {
                tv_detail_subsidy_price_normal.setVisibility(View.VISIBLE);
                tv_detail_subsidy_price_normal.setText(allowancePrice.getPrice_list()[0]);
                if (allowancePrice.getPrice_list().length > 1) {
                    tv_detail_subsidy_price_div.setVisibility(View.VISIBLE);
                    tv_detail_subsidy_price_new.setVisibility(View.VISIBLE);
                    tv_detail_subsidy_price_new.setText(allowancePrice.getPrice_list()[1]);
                } else {
                    tv_detail_subsidy_price_div.setVisibility(View.GONE);
                    tv_detail_subsidy_price_new.setVisibility(View.GONE);
                }
            } else {
                tv_detail_subsidy_price_normal.setVisibility(View.GONE);
                tv_detail_subsidy_price_div.setVisibility(View.GONE);
                tv_detail_subsidy_price_new.setVisibility(View.GONE);
            }
        } else {
            // Neither activity applies, so the subsidy block is hidden and only the banner is
            // decided here.
            rl_detail_subsidy_price_layout.setVisibility(View.GONE);
            // An activity_info image takes the banner's place, so the banner is hidden.
            if (mDetailCarViewBean.getActivity_info() != null && !StringUtils.isEmpty(mDetailCarViewBean.getActivity_info().getImg_url())) {
                rl_detail_vehicledetailprice_banner.setVisibility(View.GONE);
            } else {
                // After the guard at the top of setData, the price can be empty here only for a
                // cached bean (isCache not 0), which then gets no banner.
                if (StringUtils.isEmpty(mDetailCarViewBean.getPrice())) {
                    rl_detail_vehicledetailprice_banner.setVisibility(View.GONE);
                } else {
                    rl_detail_vehicledetailprice_banner.setVisibility(View.VISIBLE);
                }
            }
        }
        // The label is shown only when model_trait has a non-empty label; the click target is
        // decided when the user taps.
        if (mDetailCarViewBean.getModel_trait() != null && !StringUtils.isEmpty(mDetailCarViewBean.getModel_trait().label)) {
            tv_model_character.setVisibility(View.VISIBLE);
            tv_model_character.setText(mDetailCarViewBean.getModel_trait().label);
            tv_model_character.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //埋点
                    SSEventUtils.sendGetOnEventUxinUrl("c", "car_mode_feature#carid=" + mDetailCarViewBean.getCarid(), "u2_4");
                    // Each tap is tracked first; then a url, if present, opens the in-app web
                    // page, and otherwise a type is passed to mSupportCallback with the label as
                    // the title.
                    if (!StringUtils.isEmpty(mDetailCarViewBean.getModel_trait().url) ) {
                        // Builds the route with the application context and passes the target
                        // address in the webview_goto_url extra, with custom enter and exit
                        // animations.
                        DefaultUriRequest uriRequest = new DefaultUriRequest(Utils.getApp().getApplicationContext(), XRouterConstant.getUri("webView", "/webView"));
                        uriRequest.putExtra("webview_goto_url", mDetailCarViewBean.getModel_trait().url);
                        uriRequest.overridePendingTransition(R.anim.p2_setting_act_left_in, R.anim.p2_setting_act_no_move);
                        uriRequest.start();
                    }else if(!StringUtils.isEmpty(mDetailCarViewBean.getModel_trait().type)){
                        // With both url and type empty the tap only sends the tracking event.
                        mSupportCallback.onClick(mDetailCarViewBean.getModel_trait().type,mDetailCarViewBean.getModel_trait().label);
                    }
                }
            });
        } else {
            tv_model_character.setVisibility(View.GONE);
        }

        // From here on the real content replaces the placeholder that the guard branch shows.
        iv_description.setVisibility(View.GONE);
        ll_detail_description_container.setVisibility(View.VISIBLE);
        // Reads from dataBean, which here is the same object as mDetailCarViewBean.
        String carName = dataBean.getCarname();
        tvVehicleDetailsCarName.setText(carName);
        List<DetailCarViewBean.BuyCarService.BuyCarDes> details = dataBean.getSupports();
        // The service list is shown only when supports has at least one entry.
        if (details != null && details.size() > 0) {
            rv_details_service.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on every bind, so the list always shows
            // this bean's supports and mSupportCallback.
            rv_details_service.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rv_details_service.setAdapter(new DetailsServiceAdapter(mContext, details, mSupportCallback));
        } else {
            rv_details_service.setVisibility(View.GONE);
        }

        // The row is attempted when mortgage is "1" or a mortgage price exists; refreshPrice still
        // hides it when mortgage_price is empty, so "1" with no price ends up hidden.
        if ("1".equals(dataBean.getMortgage())) {
            showDownPayment(context);
        } else {
            if (!TextUtils.isEmpty(dataBean.getMortgage_price())) {
                showDownPayment(context);
            } else {
                dismissDownPayment(); //不展示首付 折叠价格部分
            }
        }
        // These helpers read mDetailCarViewBean and mContext, so they must run after both fields
        // are assigned above.
        setPriceTextAndPlace();
        setTips();
        setSpecialDescVisibility();
        // Asks for a new layout pass after the many visibility and size changes made in this bind.
        itemView.requestLayout();

    }

    /**
     * 特殊文案（风险提示等）
     */
    public final void setSpecialDescVisibility() {
        // The row appears only with non-empty special_desc, and it is hidden otherwise so that old
        // text is not left showing.
        if(mDetailCarViewBean != null && !StringUtils.isEmpty(mDetailCarViewBean.getSpecial_desc())){
            rlSpecialDesc.setVisibility(View.VISIBLE);
            tvSpecialDesc.setText(mDetailCarViewBean.getSpecial_desc());
        }else{
            rlSpecialDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tag row from tag_lists: one inflated TextView per tag that has a type, coloured
     * from the remote config or from the built-in defaults, each with its own rounded background.
     */
    public final void setTips() {
        // Clears the previous bind's tags first; without this, tags would pile up on a recycled
        // holder.
        llVehicelTipsContainer.removeAllViews();
        if (mDetailCarViewBean.getTag_lists() != null && mDetailCarViewBean.getTag_lists().size() > 0) {
            llVehicelTipsContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailCarViewBean.getTag_lists().size(); i++) {
                GradientDrawable mColorfulShape = new GradientDrawable();
                // A new drawable per tag is needed because each tag can have its own colour.
                mColorfulShape.setCornerRadius(ScreenUtils.dip2px(mContext, 2));
                TextView textView = (TextView) View.inflate(mContext, R.layout.detail_layout_tips, null);
                // Only the third tag (index 2) is given end-ellipsizing, presumably so that it
                // shrinks to fit the row.
                if(i == 2){
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
                String type = mDetailCarViewBean.getTag_lists().get(i).getType();
                //设置标签颜色
                if (!TextUtils.isEmpty(type)) {
                    // The config lookup runs, and parses the JSON, once for each tag.
                    String[] colorArray = getColorArrayFromConfig(type);
                    // getColorArrayFromConfig always returns a two-slot array, so in practice this
                    // check passes; slots left null by a failed lookup are handled by the catch
                    // below.
                    if (colorArray != null && colorArray.length == 2) {
                        // If either colour fails to parse, the catch applies the default colours
                        // for this type; for a type with no default, whatever was set before the
                        // failure is kept.
                        try {
                            mColorfulShape.setColor(Color.parseColor(colorArray[0]));
                            textView.setTextColor(Color.parseColor(colorArray[1]));
                        } catch (Exception e) {
                            setDefaultTagColor(mColorfulShape, textView, type);
                        }
                    } else {
                        setDefaultTagColor(mColorfulShape, textView, type);
                    }
                    // The name is set only when non-empty; otherwise the text from the inflated
                    // layout stays.
                    if (!TextUtils.isEmpty(mDetailCarViewBean.getTag_lists().get(i).getName())) {
                        textView.setText(mDetailCarViewBean.getTag_lists().get(i).getName());
                    }

                    textView.setBackgroundDrawable(mColorfulShape);
                    llVehicelTipsContainer.addView(textView);
                }

            }

        } else {
            llVehicelTipsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns {background, text} colours for a tag type from the JSON map stored in
     * FingerPrintConfig, or two null slots when the config is empty or no key matches.
     */
    public final String[] getColorArrayFromConfig(String type) {
        String[] colorArray = new String[2];
        String tagColor = FingerPrintConfig.getMarketItemTagColor();
        if (!TextUtils.isEmpty(tagColor)) {
            // The JSON maps each key to a MarketItemTagColor; an empty config string skips parsing
            // and returns the empty array.
            HashMap<String, MarketItemTagColor> itemColors = U2Gson.getInstance().fromJson(tagColor, new TypeToken<HashMap<String, MarketItemTagColor>>() {
            }.getType());
            if (itemColors != null) {
                Set<String> keys = itemColors.keySet();
                for (String key : keys) {
                    // Only keys containing "_" are considered, and the type is compared with the
                    // second segment; both "tag_5" and "a_5_x" match type "5".
                    if (key.contains("_")) {
                        String[] keyArray = key.split("_");
                        if (keyArray != null && keyArray.length > 1) {
                            if (type.equals(keyArray[1])) {
                                // Every matching key overwrites both slots, so when several keys
                                // match, the last one in HashMap iteration order wins.
                                MarketItemTagColor tagBean = itemColors.get(key);
                                String bgColor = tagBean.getBgcolor();
                                String nameColor = tagBean.getNamecolor();
                                colorArray[0] = bgColor;
                                colorArray[1] = nameColor;
                            }
                        }
                    }
                }
            }
        }
        return colorArray;
    }

    /**
     * Built-in tag colours keyed by type string, used when the remote config has no usable entry;
     * types 6 to 13 share one grey style.
     */
    public final void setDefaultTagColor(GradientDrawable mColorfulShape, TextView textView, String type) {
        switch (type) {
            case "4":
                mColorfulShape.setColor(Color.parseColor("#19cc9238"));
                textView.setTextColor(Color.parseColor("#c9a672"));
                break;
            case "5":
                mColorfulShape.setColor(Color.parseColor("#fdf1df"));
                textView.setTextColor(Color.parseColor("#F19D27"));
                break;
            case "1":
                mColorfulShape.setColor(Color.parseColor("#e9f2ff"));
                textView.setTextColor(Color.parseColor("#599FFD"));
                break;
            case "14":
                mColorfulShape.setColor(Color.parseColor("#19ff4800"));
                textView.setTextColor(Color.parseColor("#ffff4800"));
                break;
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "13":
                mColorfulShape.setColor(Color.parseColor("#199ba7be"));
                textView.setTextColor(Color.parseColor("#8A99B5"));
                break;
            // Unknown types leave both the drawable and the text colour as they were.
            default:
                break;
        }
    }

    /**
     * Only hides the row; the down-payment text is left as it was.
     */
    public final void dismissDownPayment() {
        rlVehicleDetailHalfPrice.setVisibility(View.GONE);
    }

    /**
     * Shows the row and then lets refreshPrice fill it, or hide it again when mortgage_price is
     * empty.
     */
    public final void showDownPayment(Context context) {
        rlVehicleDetailHalfPrice.setVisibility(View.VISIBLE);
        refreshPrice(context, mDetailCarViewBean.getMortgage_price(), mDetailCarViewBean.getMonth_price());
    }

    /**
     * Formats the sale price with a smaller "万" unit and shows the new-car comparison text, struck
     * through when is_strikethrough is "1".
     */
    public final void setPriceTextAndPlace() {
        setSpannable(mDetailCarViewBean.getPrice(), "万", tvVehicleDetailsPrice);
        String newCarPrice = mDetailCarViewBean.getContrast_newcar_text();
        if (!TextUtils.isEmpty(newCarPrice)) {
            // A one-character comparison text is treated as empty and hidden.
            if (newCarPrice.length() > 1) {
                tvVehicleDetailsPriceNew.setText(newCarPrice);
                if (!StringUtils.isEmpty(mDetailCarViewBean.getIs_strikethrough()) && "1".equals(mDetailCarViewBean.getIs_strikethrough())) {
                    //中横线
                    tvVehicleDetailsPriceNew.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Clears the strike flag that an earlier bind may have left on this recycled
                    // TextView.
                    tvVehicleDetailsPriceNew.getPaint().setFlags(0);
                }
                // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is
                // turned back on after either branch.
                tvVehicleDetailsPriceNew.getPaint().setAntiAlias(true);
                tvVehicleDetailsPriceNew.setVisibility(View.VISIBLE);
            } else {
                tvVehicleDetailsPriceNew.setVisibility(View.GONE);
            }
        } else {
            tvVehicleDetailsPriceNew.setVisibility(View.GONE);
        }
    }


    /**
     * 价格字体的控制
     */
    public final void setSpannable(String content, String place, TextView tv) {
        // An empty or null price clears the view; otherwise every unit occurrence gets a leading
        // space, and the first one plus that space are drawn at 12 dp.
        if (!TextUtils.isEmpty(content)) {
            //防止万该位置再次错位，因此把所有“万”字全部在前面添加了一个空格
            content = content.replace(place, " " + place);
            SpannableString ss = new SpannableString(content);
            // For "12.5万" the content becomes "12.5 万", the unit sits at index 5, and the span
            // covers indices 4 to 6, which is the space and "万".
            int positionIndex = content.indexOf(place);
            // A price without the unit is shown as plain text with no span.
            if (positionIndex == -1) {
                tv.setText(content);
            } else if (positionIndex > 1) {
                //减一为了更改后面一个空位字体
                ss.setSpan(new AbsoluteSizeSpan(12, true), positionIndex - 1, positionIndex + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(ss);
            }

        } else {
            tv.setText("");
        }
    }

    /**
     * Builds the down-payment line "<prefix><mortgage>[ 月供<month>]" and colours the amounts; an
     * empty mortgage_price hides the row and leaves the text unchanged.
     */
    public final void refreshPrice(Context context, String mortgage_price, String month_price) {
        // Returning here means mortgage_price is non-empty for the rest of the method.
        if (TextUtils.isEmpty(mortgage_price)) {
            rlVehicleDetailHalfPrice.setVisibility(View.GONE);
            return;
        }
        if (mDetailCarViewBean != null) {
            TextUtils.isEmpty(mDetailCarViewBean.getDyad_icon());
        }

        String prefix = null;
        // The prefix text depends only on is_show_fyc being "1"; its length sets where the first
        // coloured span starts.
        if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getIs_show_fyc()))
            prefix = "一成首付";
        else
            prefix = "首付低至";
        // With a non-empty mortgage price this yields either prefix+mortgage or prefix+mortgage+"
        // 月供"+month.
        String mortgageStr;
        if (TextUtils.isEmpty(month_price)) {
            if (TextUtils.isEmpty(mortgage_price)) {
                mortgageStr = "";
            } else {
                mortgageStr = prefix + mortgage_price;
            }
        } else {
            if (TextUtils.isEmpty(mortgage_price)) {
                mortgageStr = "月供" + month_price;
            } else {
                mortgageStr = prefix + mortgage_price + " 月供" + month_price;
            }
        }

        SpannableString spannableMortgageStr = new SpannableString(mortgageStr);
        // The span ends one character before the end of the amount; for "首付低至3.5万 月供2000元" it
        // covers indices 4 to 7, so "3.5" is coloured and "万" is not.
        if (mortgageStr.contains(prefix)) {
            spannableMortgageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), prefix.length(),
                    mortgageStr.indexOf(mortgage_price) + mortgage_price.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (mortgageStr.contains("月供")) {
            // Starts just after "月供" and stops one character before the end, so in the same
            // example "2000" is coloured and the final "元" is not.
            spannableMortgageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), mortgageStr.indexOf("月供") + 2, mortgageStr.length() - 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Replaces the text on every refresh, so the line always matches the bean passed to this
        // call.
        tvDownPayment.setText(spannableMortgageStr);
    }

    /**
     * 补贴价弹窗回调接口
     */
    public interface SubsidyCallback {
        //跳转 H5 的点击事件
        void onH5Click(String link_url);
        //弹出 Dialog
        void onDialogClick(String type, String content_tag);
    }

    /**
     * Has the same two methods as SubsidyCallback: open an H5 link, or show a dialog for a type
     * and content tag.
     */
    public interface FinancialCallback{
        //跳转 H5 的点击事件
        void onH5Click(String link_url);
        //弹出 Dialog
        void onDialogClick(String type, String content_tag);
    }

    /**
     * 车辆体检评分点击回调接口
     */
    public interface QualityRatingCallback {
        /**
         * Receives the inspection report link, and only when that link is non-empty.
         */
        void onClick(String link_url);
    }

    /**
     * 服务标签话术回调
     */
    public interface SupportCallback {
        /**
         * Called with the model trait's type and label, and also handed to DetailsServiceAdapter
         * for the service rows.
         */
        void onClick(String type, String title);
    }

    /**
     * IM 咨询入口点击回调
     */
    public interface DetailImCallback{
        /**
         * Called on every tap of the IM animation once setData has made it visible.
         */
        void imOnClick();
    }
}
