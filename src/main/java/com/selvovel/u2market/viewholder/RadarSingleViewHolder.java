/*
 * Binds one car-listing row that carries a radar chart to a SearchViewListData, then routes each
 * tap to multi-select/compare handling or to the car detail screen. The constructor looks up all
 * views once and installs the listeners that read the shared fields item and position. Each bind
 * goes through setData, which stores the row, applies the edit/compare decoration from
 * ISeeCarListState, sets the sale-status label, loads the cover and title badge images, and
 * installs the per-row listeners. Whether iv_check is visible decides if a tap selects the car or
 * opens details. setISeeCarListState and setISeeCarListTabAct should be called before setData,
 * because setData and the click handlers call into them directly.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.extras.SwipeItemLayout;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.commonmodules.view.ImageSpanByBitmap;
import com.selvovel.imageloader.CornerType;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.RequestListener;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.RadarView;
import com.selvovel.xinrouter.XRouterConstant;

import java.util.ArrayList;

/**
 * 带雷达图的车源列表项viewholder
 */
public class RadarSingleViewHolder {

    /**
     * skip2DetailActivity casts this to Activity to close the keyboard, so it has to be an
     * Activity whenever a row can open details.
     */
    public Context mContext;
    /**
     * 我看过的车或者得分选车记录的“多选”状态check
     */
    public ImageView iv_check;
    /**
     * tvCarWholeName 是title
     */
    public TextView tvCarWholeName;
    /**
     * 价格
     */
    public TextView tvPrice;
    /**
     * 9年
     */
    public TextView tvAge;

    /**
     * 底部有状态的车源
     */

    public TextView tv_sold_fromsale;
    /**
     * Receives the online-consultation tap; may stay null, in which case that tap does nothing
     * outside multi-select mode.
     */
    public OnSeeCarListOperation mOnSeeCarListOperation;

    /**
     * 里程
     */
    public TextView tvMileage;
    /**
     * 列表项根布局
     */
    public ViewGroup rootLine;
    /**
     * 一切的根。我看过的车和得分选车记录使用的底层view
     */
    public SwipeItemLayout mSwipeItemLayout;
    /**
     * 车辆封面图
     */
    public FixedRatioImageView ivItemPic;
    /**
     * The row bound last; stays null until setData gets a non-null item, and the listeners
     * installed in initViewHolder read it at click time.
     */
    public SearchViewListData item = null;
    /**
     * vr视屏
     */
    public ImageView ivVRDiamonds;
    /**
     * Taken from the layout's image in initViewHolder, so that drawable must be an
     * AnimationDrawable or the cast throws.
     */
    public AnimationDrawable mVRDiamondsAnim;

    /**
     * Adapter position of the last bind, read by the consultation listener installed once in
     * initViewHolder.
     */
    public int position;
    /**
     * ！！！！！！！！=====用于区分，“我看过的车”和“得分选车记录” 的点击事件=====！！！！！！
     */
    public String mCurentClassName;

    /**
     * rl_delete is the per-row delete button; its listener is replaced on each bind in
     * setSeeCarListData.
     */
    public RelativeLayout rl_delete, rl_marketbase_reduction;
    public TextView tv_valid;
    public ImageView ivConsultationIcon;
    public ImageView ivFollowIcon;
    public ImageView ivInvalidIcon;
    public TextView tvConsultation, tv_marketbase_reduction, tv_radar_appointment;
    public LinearLayout llConsultation;
    public TextView tvCompare;
    /**
     * Filled from the item's radar data in setSeeCarListData only, so it updates only when a state
     * owner is set.
     */
    public RadarView radarView;
    public ISeeCarListState iSeeCarListState;
    public ISeeCarListTabAct iSeeCarListTabAct;
    /**
     * Set to "u2_38" by ssEvent, which skip2DetailActivity always calls before
     * EnterVehicleDetailsAct, so the detail request never gets it null along that path.
     */
    public String from_pid;

    /**
     * finalStr becomes mCurentClassName; clickRootLine treats a root tap as selection only when it
     * is non-empty.
     */
    public RadarSingleViewHolder(Context context, View view, String finalStr) {
        mCurentClassName = finalStr;
        initViewHolder(context, view);
    }

    /**
     * Every id looked up here must exist in the row layout with the cast type. The listeners
     * installed here live for the holder's whole life and read item and position at click time
     * rather than capturing them.
     */
    public final void initViewHolder(Context mContext, final View view) {
        this.mContext = mContext;
        mSwipeItemLayout = (SwipeItemLayout) view.findViewById(R.id.swipe);
        rootLine = (ViewGroup) view.findViewById(R.id.rl_root);
        ivItemPic = (FixedRatioImageView) view.findViewById(R.id.item_iv_car);
        tvCarWholeName = (TextView) view.findViewById(R.id.tv_carWholeName);
        tvPrice = (TextView) view.findViewById(R.id.tv_first_price);
        tvAge = (TextView) view.findViewById(R.id.tv_age);
        tvMileage = (TextView) view.findViewById(R.id.tv_mileage_cityname);
        ivVRDiamonds = (ImageView) view.findViewById(R.id.iv_video_vr);
        mVRDiamondsAnim = (AnimationDrawable) ivVRDiamonds.getDrawable();

        iv_check = (ImageView) view.findViewById(R.id.iv_check);
        tv_sold_fromsale = (TextView) view.findViewById(R.id.tv_sold_fromsale);
        rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
        tv_valid = (TextView) view.findViewById(R.id.tv_valid);

        ivConsultationIcon = (ImageView) view.findViewById(R.id.iv_consultation_icon);
        ivFollowIcon = (ImageView) view.findViewById(R.id.iv_follow_icon);
        ivInvalidIcon = (ImageView) view.findViewById(R.id.iv_invalid_icon);

        tvConsultation = (TextView) view.findViewById(R.id.tv_consultation);
        tv_radar_appointment = (TextView) view.findViewById(R.id.tv_radar_appointment);
        llConsultation = (LinearLayout) view.findViewById(R.id.ll_consultation);
        rl_marketbase_reduction = (RelativeLayout) view.findViewById(R.id.rl_marketbase_reduction);
        tv_marketbase_reduction = (TextView) view.findViewById(R.id.tv_marketbase_reduction);
        // 判断IM样式显示
        refreshIMEntrance();
        // In multi-select mode (check visible) the consultation button toggles selection like the
        // row itself; otherwise it forwards the bound item to mOnSeeCarListOperation.
        tvConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IsCarComparable returns true, after showing a toast, for a sold or delisted car
                // in compare mode, and the tap then stops here.
                if (iv_check.getVisibility() == View.VISIBLE) {
                    if (IsCarComparable(item))
                        return;
                    seeCarListClick(position, item);
                    return;

                }
                //在线咨询
                if (mOnSeeCarListOperation != null)
                    mOnSeeCarListOperation.onOnlineService(item);

            }
        });
        // Reports the appointment-entrance tap with tab equal to the tab index plus one, e.g.
        // index "0" sends tab=1. A non-numeric index throws NumberFormatException.
        // refreshIMEntrance hides this view and no method here makes it visible again.
        tv_radar_appointment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //预约入口点击
                SSEventUtils.sendGetOnEventUxinUrl("c", "appointment_entrance#carid=" + item.getCarid() + "/button=17" + "/tab=" + (Integer.parseInt(iSeeCarListTabAct.getTabIndex()) + 1), "u2_38");
            }
        });


        tvCompare = (TextView) view.findViewById(R.id.tv_compare);
        tvCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsCarComparable(item)) return;
                // carid stays -1 when the id is null or not an integer, and the compare callback
                // is still made with -1.
                int carid = -1;
                try {
                    carid = Integer.parseInt(item.getCarid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onItemCompareClick(carid, item);
            }
        });

        radarView = (RadarView) view.findViewById(R.id.radar_view);
    }


    /**
     * Called once from initViewHolder: shows the consultation button and hides the appointment
     * entry.
     */
    public final void refreshIMEntrance() {
        //设置在线咨询文字
        tvConsultation.setVisibility(View.VISIBLE);
        tv_radar_appointment.setVisibility(View.GONE);
    }

    /**
     * 显示针对可选车源在tab里面
     *
     * @param showBol
     */
    public void showCheckForSeeCarList(boolean showBol) {

        // The swipe layout's params are cast to RecyclerView.LayoutParams, so the row must be a
        // direct RecyclerView child.
        if (iv_check != null) {
            iv_check.setVisibility(showBol ? View.VISIBLE : View.GONE);
            //还需要重新设置布局高度和VISIBLE和GONE一样
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mSwipeItemLayout.
                    getLayoutParams();
            if (showBol) {
                // With the check shown, the right margin becomes -30dp so the row extends past the
                // right edge; hidden, the margins return to a symmetric 10dp left and right. The
                // top 0 and bottom 5dp are the same in both cases.
                lp.setMargins(ScreenUtils.dip2px(mContext, 10), 0,
                        -ScreenUtils.dip2px(mContext, 30),
                        ScreenUtils.dip2px(mContext, 5));
            } else {
                lp.setMargins(ScreenUtils.dip2px(mContext, 10), 0,
                        ScreenUtils.dip2px(mContext, 10),
                        ScreenUtils.dip2px(mContext, 5));

            }

            // Re-setting the params makes the changed margins take effect.
            mSwipeItemLayout.setLayoutParams(lp);
        }
    }

    /**
     * 对比点击
     *
     * @param id 根据caid判断是否添加到列表
     */
    public void onItemCompareClick(int id, SearchViewListData item) {
        // Already selected sends isAdd false (remove), otherwise true. The flag itself is not
        // changed here; the state owner gets tvCompare so it can update it.
        if (item.isCarSourceCompareSelect()) {
            iSeeCarListState.onCompareItemClick(id, item, false, tvCompare);
        } else {
            iSeeCarListState.onCompareItemClick(id, item, true, tvCompare);
        }
    }

    /**
     * 车源列表点击
     *
     * @param position 列表位置
     */
    public void seeCarListClick(int position, SearchViewListData mSearchViewListData) {
        // Without a state owner a selection tap does nothing.
        if (iSeeCarListState == null) return;

        //对比状态下，车辆不在售则无法勾选
        if (!("1".equals(mSearchViewListData.getStatus()))) {
            // In compare mode, any status other than "1" is ignored silently. In edit mode a sold
            // or delisted car can still be checked.
            if (iSeeCarListState != null && iSeeCarListState.isCompare()) {
                return;
            }
        }
        // Flips the icon, tells the owner (removal by car id, addition by object) and flips the
        // flag on the data object, so a later rebind shows the same check state.
        if (mSearchViewListData.isCarSourceCompareSelect()) {
            iv_check.setImageResource(R.drawable.icon_checkbox_normal);
            iSeeCarListState.deleteSelectCar(mSearchViewListData.getCarid());
            mSearchViewListData.setCarSourceCompareSelect(false);
        } else {
            iv_check.setImageResource(R.drawable.icon_checkbox_selected);
            iSeeCarListState.addSelectCar(mSearchViewListData);
            mSearchViewListData.setCarSourceCompareSelect(true);
        }
    }

    public void setISeeCarListState(ISeeCarListState iSeeCarListState) {
        this.iSeeCarListState = iSeeCarListState;
    }

    public void setISeeCarListTabAct(ISeeCarListTabAct iSeeCarListTabAct) {
        this.iSeeCarListTabAct = iSeeCarListTabAct;
    }

    /**
     * A null item returns before anything changes, so the row keeps its previous content.
     */
    public void setData(final SearchViewListData mItem, final int position) {
        if (mItem == null) {
            return;
        }
        vrImages.clear();
        this.item = mItem;
        this.position = position;

        // The VR badge is hidden first; mRequestListener shows it again only if the finished cover
        // load matches the current imageUrl.
        ivVRDiamonds.setVisibility(View.GONE);

        // The edit/compare decoration, icons, radar chart and consultation enablement are applied
        // only when a state owner is set.
        if (iSeeCarListState != null) setSeeCarListData(mItem, position);
        // Recreated on each bind so the captured mItem and position match this row.
        rootLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRootLine(position, mItem);
            }
        });
        //在售车源的基础数据展示
        if ("-1".equals(mItem.getStatus())) {
            // Status "-1": the consultation bar and price-drop tag are hidden. The label shows
            // saling_words with normal colours when saling_status is "1", otherwise the fixed sold
            // text with the not-on-sale colours.
            llConsultation.setVisibility(View.GONE);
            rl_marketbase_reduction.setVisibility(View.GONE);
            tv_sold_fromsale.setVisibility(View.VISIBLE);
            if ("1".equals(mItem.getSaling_status())) {
                tv_sold_fromsale.setText(mItem.getSaling_words());
                setVehicleInfoTextColor(false);
            } else {
                tv_sold_fromsale.setText("已售");
                setVehicleInfoTextColor(true);
            }
        } else if ("-2".equals(mItem.getStatus()) || "-4".equals(mItem.getStatus())) {
            //"-2"、"-4" 显示下架
            llConsultation.setVisibility(View.GONE);
            rl_marketbase_reduction.setVisibility(View.GONE);
            tv_sold_fromsale.setVisibility(View.VISIBLE);
            tv_sold_fromsale.setText("下架");
            setVehicleInfoTextColor(true);
        } else {
            // Any status other than "-1", "-2" or "-4", null included, is treated as on sale and
            // the label is hidden.
            tv_sold_fromsale.setVisibility(View.GONE);
            setVehicleInfoTextColor(false);
            // This branch calls iSeeCarListState with no null check, so it needs the state owner
            // set.
            if (!iSeeCarListState.isEdit() && !iSeeCarListState.isCompare()) {
                //设置底部深色部分，不是编辑状态展现
                llConsultation.setVisibility(View.VISIBLE);
            } else {
                //编辑状态，隐藏
                llConsultation.setVisibility(View.GONE);
            }
            //直降标签展示
            if (mItem.getTags() != null && "1".equals(mItem.getTags().getIs_today_promotion_sale()) && !TextUtils.isEmpty(mItem.getDiscount_money())) {
                // Shown only when tags exist, is_today_promotion_sale is "1" and discount_money is
                // non-empty. The text is the fixed prefix, a newline and the amount, styled by
                // SinglePicTagViewHolder.getDiscountMoneySpannable.
                rl_marketbase_reduction.setVisibility(View.VISIBLE);
                String directDowns = "直降\n" + mItem.getDiscount_money();
                SpannableString spannableString = SinglePicTagViewHolder.getDiscountMoneySpannable(mContext, directDowns);
                tv_marketbase_reduction.setText(spannableString);
            } else {
                rl_marketbase_reduction.setVisibility(View.GONE);
            }
        }
        setItemPicData(mItem, position);

        // Example: days_text "3天", carserie "A", carname "B" gives "[3天] A B"; an empty days_text
        // gives "A B".
        String titleString = mItem.getDays_text();
        //用来判断titleString是否为空，来决定app显示产品名字的时候，年份前面是否需要添加[][]
        if (!TextUtils.isEmpty(titleString)) {
            String daytitle = "[" + titleString + "]";
            titleString = daytitle + " " + mItem.getCarserie() + " " + mItem.getCarname();
        } else {
            titleString = mItem.getCarserie() + " " + mItem.getCarname();
        }
        tvCarWholeName.setText(titleString);
        String car_level_scores_img = mItem.getLevel_score_img();
        if (!TextUtils.isEmpty(car_level_scores_img)) {
            //标签车源在图片前添加空格。
            final SpannableString spann = new SpannableString("   " + titleString);
            //以车源id为tag，避免复用时设置到其他车源上
            tvCarWholeName.setTag(mItem.getCarid());
            // The badge loads asynchronously into a target not tied to the view, so a recycled row
            // could receive it late. The car-id tag set just before, checked on arrival, keeps it
            // off other cars' titles.
            Glide.with(mContext).asBitmap().load(car_level_scores_img).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    // The scale is dip2px(1)/3: if dip2px(1) returns 3 the scale is 1 and the
                    // bitmap is used as is; if it returns 2 the bitmap is shrunk to about 0.667.
                    float scale = ScreenUtils.dip2px(Utils.getApp().getApplicationContext(), 1) * 1f / 3;
                    if (scale != 1) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);
                    }


                    // The span covers indexes 0 to 2, so the image replaces the first two of the
                    // three leading spaces and one space remains before the title.
                    spann.setSpan(new ImageSpanByBitmap(mContext, resource), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (tvCarWholeName.getTag() != null && tvCarWholeName.getTag().equals(mItem.getCarid())) {
                        tvCarWholeName.setText(spann);
                    }
                }
            });

        } else {
            // Clearing the tag makes any badge load still pending from an earlier bind skip its
            // setText.
            tvCarWholeName.setTag(null);
            tvCarWholeName.setText(titleString);
        }
        tvPrice.setText(mItem.getPrice());
        tvAge.setText(TimeUtils.changeDateToYear(mItem.getCarnotime()));
        // Example: mileage "5.2" shows " / 5.2公里" next to the year from carnotime.
        tvMileage.setText(" / " + mItem.getMileage() + "公里");

        //视频锁车状态赋予锁车的描述字段
        if (mItem.getIs_lock() != null && "1".equals(mItem.getIs_lock()) && !TextUtils.isEmpty(mItem.getLock_msg())) {
            // A locked car with a non-empty lock_msg shows that message in place of the price.
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(mItem.getLock_msg());
        }
    }

    /**
     * 封装是否为不在售车源，对于车源基本属性文字的改变
     *
     * @param notVehicleStatus true/false  不在售/在售
     */
    public final void setVehicleInfoTextColor(boolean notVehicleStatus) {
        // true applies the not-on-sale colours to title and price; false restores the normal title
        // colour and the highlighted price colour.
        if (notVehicleStatus) {//不在售
            tvCarWholeName.setTextColor(Color.parseColor("#999999"));
            tvPrice.setTextColor(Color.parseColor("#999999"));
        } else {
            tvCarWholeName.setTextColor(Color.parseColor("#333333"));
            tvPrice.setTextColor(Color.parseColor("#F85d00"));
        }
    }

    /**
     * URL of the last cover requested. An empty cover URL leaves both this and the image view as
     * they were from the previous bind.
     */
    public String imageUrl = "";

    /**
     * 封面图右上角角标：VR
     */
    public final void setVideoVRTag() {
        if (item == null) return;
        // isVr "1" shows the badge and starts its frame animation; every other case leaves it
        // hidden.
        if (item.getTags() != null && "1".equals(item.getTags().getIsVr())) {
            ivVRDiamonds.setVisibility(View.VISIBLE);
            mVRDiamondsAnim.start();
        } else if (!TextUtils.isEmpty(item.getIs_support_video()) && "1".equals(item.getIs_support_video())) {
            ivVRDiamonds.setVisibility(View.GONE);
        } else {
            ivVRDiamonds.setVisibility(View.GONE);
        }
    }

    public ArrayList<String> vrImages = new ArrayList<>();
    /**
     * Runs when a cover load finishes and returns false in both callbacks, leaving result handling
     * to the loader.
     */
    public RequestListener<Bitmap> mRequestListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, boolean isFirstResource) {

            // model is the requested URL; matching it against imageUrl keeps an older row's late
            // load from setting the VR badge for the current row.
            if (TextUtils.equals(imageUrl, model.toString())) {
                setVideoVRTag();
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {

            return false;
        }
    };

    public final void setItemPicData(final SearchViewListData item, final int position) {
        final String itemUrl = item.getCarimg_src();
        if (!TextUtils.isEmpty(itemUrl)) {
            // Loads through the application context, centre-cropped with rounded corners and a
            // placeholder, with mRequestListener attached.
            imageUrl = itemUrl;
            ImageOptions<Bitmap> options = XImageLoader.
                    getInstance.
                    with(mContext.getApplicationContext()).
                    asBitmap().
                    load(itemUrl);
            options.listener(mRequestListener);
            options.centerCrop();
            options.roundedCorners(8, 0, CornerType.ALL);
            options.placeholder(R.drawable.default_contacts);
            options.into(ivItemPic);

        }
        // The cover tap selects in multi-select mode, otherwise opens details using the item's
        // clickPosition, not the adapter position.
        ivItemPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_check.getVisibility() == View.VISIBLE) {
                    if (IsCarComparable(item)) return;
                    seeCarListClick(position, item);
                    return;
                }
                skip2DetailActivity(item, item.getClickPosition());
            }
        });
    }

    /**
     * 编辑状态的展现
     *
     * @param mItem
     * @param position
     */
    public final void setSeeCarListData(final SearchViewListData mItem, final int position) {

        // Edit and compare modes both show the check column and hide tv_valid.
        if (iSeeCarListState.isEdit() || iSeeCarListState.isCompare()) {
            showCheckForSeeCarList(true);
            if (!("1".equals(mItem.getIs_valid()))) {
                tv_valid.setVisibility(View.GONE);
            } else {
                tv_valid.setVisibility(View.GONE);
            }
            // Sold or delisted cars show only the invalid icon; follow and consultation icons are
            // hidden.
            if ("-1".equals(mItem.getStatus()) || "-2".equals(mItem.getStatus()) || "-4".equals(mItem.getStatus())) {

                //车辆不在售显示标签
                ivInvalidIcon.setVisibility(View.VISIBLE);
                ivFollowIcon.setVisibility(View.GONE);
                ivConsultationIcon.setVisibility(View.GONE);
            } else {
                //在售车辆，不显示标签
                ivInvalidIcon.setVisibility(View.GONE);
                // Only tab "0" shows these icons: record_type 2 shows follow, 1 shows
                // consultation, and any other value leaves them as a previous bind set them.
                if ("0".equals(iSeeCarListTabAct.getTabIndex())) {
                    //咨询状态判断,为0是全部
                    if (mItem.getRecord_type() == 2) {//跟进
                        ivFollowIcon.setVisibility(View.VISIBLE);
                        ivConsultationIcon.setVisibility(View.GONE);
                    } else if (mItem.getRecord_type() == 1) {//咨询
                        ivConsultationIcon.setVisibility(View.VISIBLE);
                        ivFollowIcon.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            showCheckForSeeCarList(false);
            if ("0".equals(iSeeCarListTabAct.getTabIndex())) {
                //咨询状态判断,为0是全部
                if (mItem.getRecord_type() == 2) {//跟进
                    ivFollowIcon.setVisibility(View.VISIBLE);
                    ivConsultationIcon.setVisibility(View.GONE);
                } else if (mItem.getRecord_type() == 1) {//咨询
                    ivConsultationIcon.setVisibility(View.VISIBLE);
                    ivFollowIcon.setVisibility(View.GONE);
                }
            }
            ivInvalidIcon.setVisibility(View.GONE);
            tv_valid.setVisibility(View.GONE);
        }
        // This path skips IsCarComparable, but seeCarListClick still ignores cars not on sale in
        // compare mode, just without the toast.
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeCarListClick(position, mItem);
            }
        });
        // Restores the check icon from the data flag, since recycled views keep the previous row's
        // image.
        if (mItem.isCarSourceCompareSelect()) {
            iv_check.setImageResource(R.drawable.icon_checkbox_selected);
        } else {
            iv_check.setImageResource(R.drawable.icon_checkbox_normal);
        }
        //单独删除点击事件的集合
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole item to the owner for removal from the list.
                if (iSeeCarListState != null) {
                    iSeeCarListState.slideDeleteSelectCar(mItem);
                }
            }
        });

        //加入对比功能
        if (mItem.isCarSourceCompareSelect()) {
            tvCompare.setSelected(true);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_compare_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set:
            // intrinsic width and minimum height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tvCompare.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvCompare.setSelected(false);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_compare_normal);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tvCompare.setCompoundDrawables(drawable, null, null, null);
        }
        radarView.setData(mItem.getRadar_data());

        // 判断在线客服是否可用  0添加置灰状态
        if (mItem.getIs_show_online() == 1) {
            // is_show_online 1 enables the button with the active colours; 0 disables and greys
            // it; any other value keeps the previous row's state.
            tvConsultation.setEnabled(true);
            tvConsultation.setBackgroundResource(R.drawable.selctor_follow_btn);
            tvConsultation.setTextColor(Color.parseColor("#F85D00"));
        } else if (mItem.getIs_show_online() == 0) {
            tvConsultation.setEnabled(false);
            tvConsultation.setBackgroundResource(R.drawable.selctor_searchcar_list_collect);
            tvConsultation.setTextColor(Color.parseColor("#C4C4C4"));
        }
    }

    /**
     * 车源列表项点击事件
     *
     * @param mSearchViewListData
     */
    public final void clickRootLine(int position, SearchViewListData mSearchViewListData) {
        //多选状态下点击为勾选，否则进入详情
        if (!TextUtils.isEmpty(mCurentClassName) && iv_check.getVisibility() == View.VISIBLE) {
            // Needs both a non-empty mCurentClassName and a visible check; otherwise the tap opens
            // details.
            if (IsCarComparable(mSearchViewListData))
                return;
            seeCarListClick(position, mSearchViewListData);
            return;
        }
        skip2DetailActivity(mSearchViewListData, mSearchViewListData.getClickPosition());
    }

    /**
     * Returns true, after a toast, only in compare mode for status "-1", "-2" or "-4"; callers
     * then stop. Otherwise returns false.
     */
    public final boolean IsCarComparable(SearchViewListData item) {
        if (iSeeCarListState.isCompare()) {
            if ("-1".equals(item.getStatus()) || "-2".equals(item.getStatus()) || "-4".equals(item.getStatus())) {
                XinToast.showMessage("该车辆不在售，不能参与对比");
                return true;
            }
        }
        return false;
    }


    /**
     * 点击进入详情的埋点，输出tab_act
     *
     * @param item
     */
    public final void ssEvent(SearchViewListData item) {
        // Example: clickPosition 0 and tab index "2" send rank=1/tab=3. A non-numeric tab index
        // throws NumberFormatException.
        from_pid = "u2_38";
        if (item != null && iSeeCarListTabAct != null) {
            String tab_act = Integer.parseInt(iSeeCarListTabAct.getTabIndex()) + 1 + "";
            SSEventUtils.sendGetOnEventUxinUrl("c", "car_click_collect#carid=" + item.getCarid() + "/rank=" + (item.getClickPosition() + 1) + "/tab=" + tab_act, from_pid);
        }
    }

    private static final String SALE_CANCLE = "-2";
    private static final String SALE_CANCLE2 = "-4";

    public final void skip2DetailActivity(SearchViewListData item, int position) {

        // The click event is sent before the status check, so taps on delisted cars are still
        // recorded.
        ssEvent(item);
        //"-2"、"-4" 下架车源不可进入详情
        if (SALE_CANCLE.equals(item.getStatus()) || SALE_CANCLE2.equals(item.getStatus())) {
            XinToast toast = XinToast.makeText(mContext, R.string.car_be_del, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);


            toast.show();
            return;
        }
        // Requires mContext to be an Activity; any other context throws ClassCastException here.
        InputUtils.closeKeyBoard((Activity) mContext);

        // A locked car stops here with no message and no navigation.
        if (!TextUtils.isEmpty(item.getIs_lock()) && "1".equals(item.getIs_lock())) {
            return;
        }

        this.EnterVehicleDetailsAct(item, position);
    }

    /**
     * 车源详情
     *
     * @param item
     * @param position
     */
    public final void EnterVehicleDetailsAct(SearchViewListData item, int position) {
        boolean isVR = item.getTags() != null && "1".equals(item.getTags().getIsVr());

        try {

            // Starts an asynchronous cover load that stores the bitmap in
            // U2Global.fristVehicleBitmap. An exception thrown while starting it is printed and
            // navigation continues.
            XImageLoader.getInstance.with(Utils.getApp()).asBitmap().load(item.getCarimg_src()).into(new com.selvovel.imageloader.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource) {
                    U2Global.fristVehicleBitmap = resource;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a router request to the car detail screen carrying summary fields, the whole item
        // serialised to JSON, and from_pid.
        String uri = XRouterConstant.getUri("carDetail", "/carDetail");
        DefaultUriRequest request = new DefaultUriRequest(mContext, uri);
        request.putExtra("is_vr", isVR);
        request.putExtra("car_id", item.getCarid());
        request.putExtra("car_image", item.getCarimg());
        request.putExtra("car_name", item.getCarserie() + item.getCarname());
        request.putExtra("car_price", item.getPrice());
        request.putExtra("car_cityid", item.getCityid());
        request.putExtra("position", position);
        request.putExtra("car_cityid", item.getCityid());
        String jsonString = U2Gson.getInstance().toJson(item);
        request.putExtra("jsParams", jsonString);
        request.putExtra("is_recommend", item.getIs_recommend());
        request.putExtra("from_pid", from_pid);
        // Request code 11 lets the starting Activity receive the detail screen's result.
        request.activityRequestCode(11);
        request.overridePendingTransition(R.anim.anim_slide_in_right_, R.anim.anim_slide_out_right_);

        request.start();
    }

    public void setOnSeeCarListOperation(OnSeeCarListOperation onSeeCarListOperation) {
        this.mOnSeeCarListOperation = onSeeCarListOperation;
    }

    /**
     * Implemented by the list owner, which holds the edit/compare mode and the set of selected
     * cars.
     */
    public interface ISeeCarListState {
        boolean isEdit();

        boolean isCompare();

        void deleteSelectCar(String caId);

        void addSelectCar(SearchViewListData mSearchViewData);

        void slideDeleteSelectCar(SearchViewListData searchViewListData);

        /**
         * isAdd true asks to add the car to the comparison, false to remove it; tv_compare is the
         * button to update.
         */
        void onCompareItemClick(int caId, SearchViewListData searchViewData, boolean isAdd, TextView tv_compare);
    }

    /**
     * The tab index is returned as a string; events parse it as an integer and add one.
     */
    public interface ISeeCarListTabAct {
        String getTabIndex();
    }

    public interface OnSeeCarListOperation {

        void onOnlineService(SearchViewListData car);


    }

    public void setIRadarViewClickListener(IRadarViewClickListener listener) {

    }

    public interface IRadarViewClickListener {
    }
}
