/*
 * Binds one car listing row, passing tag and text binding to two helper holders and handling the
 * picture, video badge, similarity tag and taps itself. The class-name string given to the
 * constructor picks the mode. The comparison screen's simple name shows a check mark and turns
 * taps on the check or picture into add/remove compare actions. The details screen's name makes
 * row taps send a recommendation event. Row taps then pass through skip2DetailActivity, which
 * stops status "-2" and locked cars, and EnterVehicleDetailsAct, which builds the intent and
 * either hands it to the delegate or starts it for result with request code 11.
 */
package com.selvovel.details.cardetails.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.VehicleDetailsActivity;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.imageloader.CornerType;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.helper.SingleViewHolderHelper;
import com.selvovel.u2market.viewholder.SingleItemTextViewHolder;
import com.selvovel.u2market.viewholder.SinglePicTagViewHolder;

/**
 * 详情车源单列样式
 */
public class DetailsSingleViewHolder {
    public SinglePicTagViewHolder mSinglePicTagViewHolder;
    public SingleItemTextViewHolder mSingleItemTextViewHolder;
    public ViewGroup rootLine;
    public FixedRatioImageView   ivItemPic;
    public ImageView   iv_check;
    public FrameLayout ivItemPic_fl;
    public Context mContext;
    public View v_marketbase_single_divider;
    public TextView mSimilerTag;
    public ImageView mVideoTag;
    /**
     * Compared against activity simple names to choose the mode; set only by the three-argument
     * constructor.
     */
    public String mCurentClassName;
    /**
     * Supplies the page id for the compare-click event; when null, that event is skipped.
     */
    public SingleViewHolderHelper.ISingleItemGetPid iSingleItemGetPid;

    public void setmShowBottomLine(boolean isShow) {
        if (isShow) {
            v_marketbase_single_divider.setVisibility(View.VISIBLE);
        } else {
            v_marketbase_single_divider.setVisibility(View.GONE);
        }
    }

    public DetailsSingleViewHolder(Context context, View convertView) {
        initViewHolder(context, convertView);
    }

    public DetailsSingleViewHolder(Context context, View convertView, String classNames) {
        // Must be assigned before initViewHolder, which reads it to decide whether to call
        // showSelect.
        mCurentClassName = classNames;
        initViewHolder(context, convertView);
    }

    public final void initViewHolder(Context context, View convertView) {
        mSinglePicTagViewHolder = new SinglePicTagViewHolder(context, convertView);
        mSingleItemTextViewHolder = new SingleItemTextViewHolder(context, convertView);

        this.mContext = context;
        mVideoTag = convertView.findViewById(R.id.iv_item_video_tag);
        ivItemPic = convertView.findViewById(R.id.iv_item_pic);
        rootLine = convertView.findViewById(R.id.root_ll);
        iv_check = convertView.findViewById(R.id.iv_check);
        ivItemPic_fl = convertView.findViewById(R.id.iv_item_pic_fl);
        mSimilerTag = convertView.findViewById(R.id.tv_associative_tag);

        v_marketbase_single_divider=convertView.findViewById(R.id.v_marketbase_single_divider);
        if(!TextUtils.isEmpty(mCurentClassName) && CarSourceCompareActivity.class.getSimpleName().equals(mCurentClassName)){
            showSelect();
        }
    }

    /**
     * The picture frame is placed right of the check mark with no left margin; the casts require
     * the frame's parent to be a RelativeLayout.
     */
    public final void showSelect(){
        iv_check.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) ivItemPic_fl.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF,R.id.iv_check);
        ((RelativeLayout.LayoutParams) ivItemPic_fl.getLayoutParams()).leftMargin = 0;
    }

    /**
     * The cast requires mContext to be the compare activity. Only cars with status "1" toggle: a
     * selected car is removed by id, otherwise it is added and an add event carrying the tab type
     * is sent.
     */
    public void compareClick(int position, SearchViewListData mData){
        CarSourceCompareActivity carSourceCompareActivity = (CarSourceCompareActivity) mContext;
        if(carSourceCompareActivity == null){
            return;
        }else if(!"1".equals(mData.getStatus())){
            return;
        }

        if(mData.isCarSourceCompareSelect()){
            carSourceCompareActivity.removeCompareCar(mData.getCarid());
        }else{
            carSourceCompareActivity.addCompareCar(mData);
            SSEventUtils.sendGetOnEventUxinUrl("c", "car_add#type=" + ((CarSourceCompareActivity) mContext).getTabType() + "/carid=" + mData.getCarid(), carSourceCompareActivity.getPageId());
        }
    }

    /**
     * The holder is reused across rows, so each bind sets the listeners again, capturing this
     * row's data and position.
     */
    public void setData(final SearchViewListData mData, final int position) {
        if (mData == null) {
            return;
        }
        //标签数据
        mSinglePicTagViewHolder.setPicLabelData(mData);
        //文字数据
        mSingleItemTextViewHolder.setTextData(mData,position);

        if(!TextUtils.isEmpty(mCurentClassName) && CarSourceCompareActivity.class.getSimpleName().equals(mCurentClassName)) {
            iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    compareClick(position, mData);
                }
            });
            // The check image is reset on every bind from the selection flag, so a reused row
            // shows its own car's state.
            if (mData.isCarSourceCompareSelect()) {
                iv_check.setImageResource(R.drawable.u2_pic_car_compare_selected_gray);
            }else{
                iv_check.setImageResource(R.drawable.u2_pic_car_compare_default_gray);
            }

            ivItemPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    compareClick(position, mData);
                }
            });
        }

        rootLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRootLine(position, mData);
            }
        });

        // Hidden first so a reused row does not keep a badge from an earlier car. It shows only
        // when status is neither "-1" nor "-2" and the tags' isVr is "1".
        mVideoTag.setVisibility(View.GONE);
        if (!"-1".equals(mData.getStatus()) && !"-2".equals(mData.getStatus()) && mData.getTags() != null && "1".equals(mData.getTags().getIsVr())) {
            mVideoTag.setVisibility(View.VISIBLE);
            mVideoTag.setImageResource(R.drawable.u2_anim_find_car_video_anim);
            mVideoTag.setBackgroundResource(R.drawable.u2_pic_find_car_video_bg);
            // The cast requires the drawable resource set just above to be an AnimationDrawable.
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) mVideoTag.getDrawable();
            mAnimationDrawable.start();
        }

        String carUrl = mData.getCarimg_src();
        // With an empty URL the picture view is left as it was; no placeholder is applied.
        if (!TextUtils.isEmpty(carUrl)) {
            ImageOptions<Drawable> imageOptions = XImageLoader.getInstance.with(mContext.getApplicationContext()).load(carUrl);
            int corner = mContext.getResources().getDimensionPixelSize(R.dimen.u2_global_corner_small);
            imageOptions.roundedCorners(corner, 0, CornerType.ALL);
            imageOptions.placeholder(R.drawable.u2_pic_default_car_image);
            imageOptions.into(ivItemPic);
        }

        // An empty score hides the tag; any other string is shown as given.
        if (TextUtils.isEmpty(mData.getSimilar_score())) {
            mSimilerTag.setVisibility(View.GONE);
        } else {
            mSimilerTag.setVisibility(View.VISIBLE);
            mSimilerTag.setText(mData.getSimilar_score());
        }
    }

    /**
     * Routes a row tap by mode: compare mode may toggle selection instead of navigating, details
     * mode logs a recommendation event, and any other mode goes straight to navigation.
     */
    public final void clickRootLine(int position, SearchViewListData mData){
        if(!TextUtils.isEmpty(mCurentClassName) && CarSourceCompareActivity.class.getSimpleName().equals(mCurentClassName)){
            // Since showSelect makes the check mark visible in compare mode, a row tap there
            // toggles comparison and returns without opening details.
            if(iv_check.getVisibility()==View.VISIBLE){
                compareClick(position,mData);
                return;
            }
            if(iSingleItemGetPid!=null){
                String pid = iSingleItemGetPid.getPid();
                SSEventUtils.sendGetOnEventUxinUrl("c","car_click_compare#carid="+mData.getCarid()+"/type="+((CarSourceCompareActivity) mContext).getTabType()+"/rank=" + (position + 1),pid);
            }
        }else if(!TextUtils.isEmpty(mCurentClassName) && VehicleDetailsActivity.class.getSimpleName().equals(mCurentClassName)){
            String carId = mData.getCarid();
            // The event is sent only when the details-screen callback has been set; rank is the
            // zero-based position plus one.
            if(mVehicleDetailsAct != null){
                DetailCarViewBean mDetailCarViewBean = mVehicleDetailsAct.getCarDetailView();
                if(mData != null){
                    String mStatus = "";
                    if(mDetailCarViewBean != null){
                        // Operation maps details status "-1" to "0" and "1" to "1"; any other
                        // status, or a missing bean, leaves it empty.
                        if("-1".equals(mDetailCarViewBean.getStatus())){
                            mStatus = "0";
                        }else if("1".equals(mDetailCarViewBean.getStatus())){
                            mStatus = "1";
                        }
                    }
                    String para = "recommendation#rank=" + (position + 1) + "/carid=" + carId+"/operation="+mStatus
                            +"/label="+mData.getCompare_price_state()+"/video="+mData.getIs_support_video();
                    SSEventUtils.sendGetOnEventUxinUrl("c", para, "u2_4");
                }
            }
        }
        // Navigation uses the click position stored on the data, not the position passed into this
        // method.
        skip2DetailActivity(mData, mData.getClickPosition());
    }

    public final void skip2DetailActivity(SearchViewListData data, int position) {
        // Status "-2" shows a centered toast instead of navigating, before the keyboard is closed.
        if ("-2".equals(data.getStatus())) {
            XinToast toast = XinToast.makeText(mContext, R.string.u2_market_toast, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The cast requires mContext to be an Activity; the keyboard is closed before the lock
        // check, so locked cars also close it.
        InputUtils.closeKeyBoard((Activity) mContext);
        if (!TextUtils.isEmpty(data.getIs_lock()) && "1".equals(data.getIs_lock())) {
            //锁定车源不跳转详情
            return;
        }

        EnterVehicleDetailsAct(data, position);
    }

    /**
     * 进入车源详情页
     */
    public final void EnterVehicleDetailsAct(SearchViewListData data, int position) {
        Intent intent = new Intent(mContext, VehicleDetailsActivity.class);
        intent.putExtra("car_id", data.getCarid());
        intent.putExtra("car_image", data.getCarimg());
        intent.putExtra("car_cityid", data.getCityid());
        // The whole listing is also passed as JSON so the details screen gets fields beyond the
        // separate extras.
        intent.putExtra("jsParams", U2Gson.getInstance().toJson(data));

        // The name is series and model joined with no separator.
        intent.putExtra("car_name", data.getCarserie() + data.getCarname());
        intent.putExtra("car_price", data.getPrice());

        Bundle params = new Bundle();
        intent.putExtra("position", position);
        intent.putExtra("is_recommend", data.getIs_recommend());

        intent.putExtra("from_pid", "u2_4");

        // Preloads the listing image as a bitmap into a global for the details screen; the
        // callback can arrive after the activity has started.
        try {
            XImageLoader.getInstance
                    .with(Utils.getApp())
                    .asBitmap()
                    .load(data.getCarimg_src())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap fristVehicleBitmap) {
                            U2Global.fristVehicleBitmap = fristVehicleBitmap;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            intent.putExtras(params);
            // A set delegate takes over launching; otherwise mContext must be a BaseActivity so
            // the result for request code 11 comes back to it.
            if (mOnRecommendItemClickDelegate != null) {
                mOnRecommendItemClickDelegate.onClick(intent, 11);
            } else {
                ((BaseActivity) mContext).startActivityForResult(intent, 11);
            }
        }
    }

    public void setItemClickable(boolean isClickable){
        rootLine.setClickable(isClickable);
    }

    public void setICurentClassMethod(SingleViewHolderHelper.ISingleItemGetPid iCurentClassName){
        iSingleItemGetPid = iCurentClassName;
    }

    /**
     * Lets the details screen provide its current car view, whose status feeds the recommendation
     * event's operation value.
     */
    public interface IVehicleDetailsAct {
        DetailCarViewBean getCarDetailView();
    }

    /**
     * Assigned directly by the owner; when null, details-mode taps navigate without sending the
     * event.
     */
    public IVehicleDetailsAct mVehicleDetailsAct;

    /**
     * Receives the fully built details intent and request code, so the owner decides how to start
     * it.
     */
    public interface OnRecommendItemClickListener {
        void onClick(Intent intent, int requestCode);
    }

    public void setOnRecommendItemClickDelegate(OnRecommendItemClickListener onRecommendItemClickDelegate) {
        this.mOnRecommendItemClickDelegate = onRecommendItemClickDelegate;
    }

    public OnRecommendItemClickListener mOnRecommendItemClickDelegate;
}
