/*
 * Renders one check item: its name, its degree text and, when the item has images, a horizontal
 * strip of thumbnails built at bind time. Tapping a thumbnail opens BigImgShowActivity at that
 * image's index. setData stores the bean and the last-item flag, then calls initData, which reads
 * those fields and does all the view work, so the fields must be set first. The gray divider is
 * shown by default and swapped for the thumbnail strip and its own divider when images exist. The
 * last row gets the rounded background and every other row gets the middle one.
 */
package com.selvovel.details.checkreport.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;
import com.selvovel.u2market.checkreport.BigImgShowActivity;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.ArrayList;

/**
 * viewholder于显示CheckReportAdapter中的各个检测项的内容(灰条的部分)
 * 整体父layout
 * 检测项标题 如 "金属部位"
 * 检测程度 如 "（小伤两处）"
 * 检测图片横向列表
 */
public class CheckReportTitleViewHolder extends RecyclerView.ViewHolder {

    //全局的 context
    public Context mContext;

    //整体父layout
    public RelativeLayout tv_checkreport_title_container;

    //检测项标题 如 "金属部位"
    public TextView tv_checkreport_title_name;

    //格挡线
    public TextView tv_checkreport_title_div;

    //检测程度 如 "（小伤两处）"
    public TextView tv_checkreport_title_total_item_count;

    //检测图片横向滚动区
    public HorizontalScrollView sv_checkreport_item_pic;

    //格挡线
    public TextView tv_checkreport_title_pic_div;

    //容器Layout
    public LinearLayout ll_checkreport_item_pic_container;

    //data
    public KeyItemDetailBean mKeyItemDetailBean;
    /**
     * The car id is sent with the tracking event fired on each thumbnail tap.
     */
    public String mCarId;
    /**
     * Set by setData, and read at the end of initData to pick the row background.
     */
    public boolean is_last_item;

    /**
     * The context must be an Activity, because the thumbnail click casts mContext to Activity to
     * read the window frame and to set the transition animation.
     */
    public CheckReportTitleViewHolder(Context mContext, View view, String carId) {
        super(view);
        this.mContext = mContext;
        this.mCarId = carId;
        //实例化UI 方法
        initView(view);
    }

    /**
     * With no bean it returns before touching any view, so a recycled holder keeps whatever the
     * previous bind left.
     */
    public final void initData() {
        if (mKeyItemDetailBean == null) {
            return;
        }

        //检测项标题 如 "金属部位"
        if (!TextUtils.isEmpty(mKeyItemDetailBean.getName())) {
            // The name is written only when it is non-empty. Otherwise the text from an earlier
            // bind of this holder remains.
            tv_checkreport_title_name.setText(mKeyItemDetailBean.getName());
        }

        //检测程度 如 "（小伤两处）"
        tv_checkreport_title_total_item_count.setVisibility(View.VISIBLE);
        // The degree text is always shown and set, even when getPercent returns null.
        tv_checkreport_title_total_item_count.setText(mKeyItemDetailBean.getPercent());

        // The divider is made visible here first, and the image branch below hides it again, so
        // each bind starts from the same state.
        tv_checkreport_title_div.setVisibility(View.VISIBLE);

        //有检测图片时展示图片列表
        if (mKeyItemDetailBean.getUpdate_img() != null && mKeyItemDetailBean.getUpdate_img().size() > 0) {
            // The thumbnail container is emptied before rebuilding, so rebinding a recycled holder
            // does not pile up duplicate thumbnails.
            sv_checkreport_item_pic.setVisibility(View.VISIBLE);
            tv_checkreport_title_pic_div.setVisibility(View.VISIBLE);

            //隐藏灰色divider
            if (tv_checkreport_title_div.getVisibility() != View.GONE) {
                tv_checkreport_title_div.setVisibility(View.GONE);
            }

            //首先清除所有的子view
            ll_checkreport_item_pic_container.removeAllViews();

            //图片间隙
            int Margin8Dip = ScreenUtils.dip2px(mContext, 8);

            //缩略图宽高
            float littlePicWidth = ScreenUtils.dip2px(mContext, 96);
            // The 96x64 thumbnail size and the 8 gap go through ScreenUtils.dip2px, and the size
            // is cast to int for the layout params.
            float littlePicHeight = ScreenUtils.dip2px(mContext, 64);

            // It is declared final so every click listener can pass this same full list to the
            // image page.
            final ArrayList<FlawImageBean> img_list = mKeyItemDetailBean.getUpdate_img();

            for (int i = 0; i < img_list.size(); i++) {
                FlawImageBean mFlawImageBean = img_list.get(i);
                if (mFlawImageBean == null) {
                    // A null entry creates no view, but i still advances. Later thumbnails
                    // therefore keep their index in the full list. For example, with entries [a,
                    // null, c], c gets id 2.
                    continue;
                }
                ImageView mImageView = new ImageView(mContext);
                // The view id stores the list index, and the click handler reads it back as the
                // start position for the image page.
                mImageView.setId(i);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) littlePicWidth, (int) littlePicHeight);
                //第一张图片不设左边距 其余设置左边距
                if (i == 0) {
                    // Only the first thumbnail has no left margin. Three thumbnails are laid out
                    // as 96, gap 8, 96, gap 8, 96.
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(Margin8Dip, 0, 0, 0);
                }
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //添加到容器
                ll_checkreport_item_pic_container.addView(mImageView, params);

                // The image is loaded into the view after it has been added to the container with
                // its size.
                ImageLoader.display(mImageView, mFlawImageBean.getImg());

                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int[] location = new int[2];
                        v.getLocationInWindow(location);
                        // The index comes from the view id, not from the loop variable, which the
                        // listener does not capture.
                        final int position = v.getId();
                        final Rect frame = new Rect();
                        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

                        //打开大图页前先记录缩略图
                        BigImgShowActivity.placeholderDrawable = ((ImageView) v).getDrawable();

                        //埋点
                        SSEventUtils.sendGetOnEventUxinUrl("c", "list_examine_pic#carid=" + mCarId, "u2_45");
                        final Intent mIntent = new Intent(mContext, BigImgShowActivity.class);
                        // The page receives the full list under "data", an empty title and the
                        // tapped index. For the c example above, "index" is 2.
                        mIntent.putExtra("data", img_list);
                        mIntent.putExtra("title", "");
                        mIntent.putExtra("index", position);
                        // overridePendingTransition is called right after startActivity, so the
                        // alpha animations apply to this transition.
                        mContext.startActivity(mIntent);
                        ((Activity) mContext).overridePendingTransition(R.anim.img_show_anim_alpha_in, R.anim.img_show_anim_alpha_out);

                    }
                });
            }
        } else {
            // With no images, the strip and its divider are hidden and the gray divider shown
            // above stays visible.
            sv_checkreport_item_pic.setVisibility(View.GONE);
            tv_checkreport_title_pic_div.setVisibility(View.GONE);
        }

        //最后一项使用圆角背景
        if (is_last_item) {
            // The background is set on every bind, so a recycled holder never keeps the wrong
            // corner style.
            tv_checkreport_title_container.setBackgroundResource(R.drawable.ic_checkreport_title_round_container_bg);
        } else {
            tv_checkreport_title_container.setBackgroundResource(R.drawable.ic_checkreport_title_mid_container_bg);
        }
    }

    public final void initView(View rootView) {
        //整体父layout
        tv_checkreport_title_container = (RelativeLayout) rootView.findViewById(R.id.tv_checkreport_title_container);
        //检测项标题 如 "金属部位"
        tv_checkreport_title_name = (TextView) rootView.findViewById(R.id.tv_checkreport_title_name);
        //格挡线
        tv_checkreport_title_div = (TextView) rootView.findViewById(R.id.tv_checkreport_title_div);
        //检测程度 如 "（小伤两处）"
        tv_checkreport_title_total_item_count = (TextView) rootView.findViewById(R.id.tv_checkreport_title_total_item_count);
        //检测图片横向滚动区
        sv_checkreport_item_pic = (HorizontalScrollView) rootView.findViewById(R.id.sv_checkreport_item_pic);
        //格挡线
        tv_checkreport_title_pic_div = (TextView) rootView.findViewById(R.id.tv_checkreport_title_pic_div);
        //容器Layout
        ll_checkreport_item_pic_container = (LinearLayout) rootView.findViewById(R.id.ll_checkreport_item_pic_container);
    }

    /**
     * The arguments are stored into fields before initData runs, because initData reads only those
     * fields.
     */
    public void setData(Context context, KeyItemDetailBean keyItemDetailBean, String categoryType, boolean is_last_item) {
        this.mKeyItemDetailBean = keyItemDetailBean;
        this.is_last_item = is_last_item;
        initData();
    }

    public void setVideoClickListener(CheckReportVideoClickListener videoClickListener) {


    }

    public interface CheckReportVideoClickListener {
        void onVideoClick(int position);

    }
}
