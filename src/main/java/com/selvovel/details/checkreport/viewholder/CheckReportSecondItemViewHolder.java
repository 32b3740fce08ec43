/*
 * Binds one sub-item row under an expanded group: name, status icon, texts, a horizontal strip of
 * flaw images, a XiaCi description list and an optional video button. setData rebuilds the image
 * strip on each bind. Tapping a thumbnail sends an event and opens BigImgShowActivity at that
 * image's index. Tapping the play area reports the position stored by setData to
 * CheckReportVideoClickListener, and does so only when the latest bind enabled video. The context
 * must be an Activity, because the image click casts it to one.
 */
package com.selvovel.details.checkreport.viewholder;

import com.selvovel.details.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.checkreport.BigImgShowActivity;
import com.selvovel.details.checkreport.XiaCiDescAdapter;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.ArrayList;

/**
 * 二级大项展开 - 二级小项信息
 */
public class CheckReportSecondItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView tv_checkreport_second_item_name;
    public ImageView iv_checkreport_second_item_status;
    public TextView tv_checkreport_second_item_desc_top;
    public TextView tv_checkreport_second_item_desc;
    public TextView lv_checkreport_second_item_div;
    public LinearLayout ll_checkreport_second_item_xiaci_img_container;
    public MyListView lv_checkreport_second_item_xiacidesc;
    public ImageView iv_checkreport_second_item_video_play;
    public RelativeLayout rl_checkreport_second_item_play;
    /**
     * Replaced on every setData; the image click handler casts it to Activity for the window and
     * the transition.
     */
    public Context mContext;
    /**
     * Holds -1 until setData first runs, and is the value handed to the video listener.
     */
    public int mPosition = -1;
    /**
     * Reset on every bind and set true only when video is available. A recycled row therefore
     * never keeps an earlier row's permission to play.
     */
    public boolean mCanVideoPlay = false;
    /**
     * Fixed at construction and added to the image-click event together with the image address.
     */
    public String mCarId;
    public CheckReportTitleViewHolder.CheckReportVideoClickListener mCheckReportVideoClickListener;
    public FrameLayout fl_checkreport_second_itemm_xiaci_parent;

    public CheckReportSecondItemViewHolder(Context context, View itemView, String carId) {
        super(itemView);
        mContext = context;
        mCarId = carId;
        initView(itemView);
    }

    public final void initView(View itemView) {
        new WrappedLinearLayoutManager(mContext).setOrientation(LinearLayoutManager.HORIZONTAL);
        tv_checkreport_second_item_name = (TextView) itemView.findViewById(R.id.tv_checkreport_second_item_name);
        lv_checkreport_second_item_div = (TextView) itemView.findViewById(R.id.lv_checkreport_second_item_div);
        iv_checkreport_second_item_status = (ImageView) itemView.findViewById(R.id.iv_checkreport_second_item_status);
        tv_checkreport_second_item_desc = (TextView) itemView.findViewById(R.id.tv_checkreport_second_item_desc);
        tv_checkreport_second_item_desc_top = (TextView) itemView.findViewById(R.id.tv_checkreport_second_item_desc_top);
        iv_checkreport_second_item_video_play = (ImageView) itemView.findViewById(R.id.iv_checkreport_second_item_video_play);
        rl_checkreport_second_item_play = (RelativeLayout) itemView.findViewById(R.id.rl_checkreport_second_item_play);
        lv_checkreport_second_item_xiacidesc = (MyListView) itemView.findViewById(R.id.lv_checkreport_second_item_xiacidesc);
        ll_checkreport_second_item_xiaci_img_container = (LinearLayout) itemView.findViewById(R.id.ll_checkreport_second_item_xiaci_img_container);
        fl_checkreport_second_itemm_xiaci_parent = (FrameLayout) itemView.findViewById(R.id.fl_checkreport_second_itemm_xiaci_parent);
        iv_checkreport_second_item_status.setOnClickListener(null);
    }

    public void setData(Context context, final KeyItemDetailBean data, int position, int version, int videoSupport
            , boolean isSecondSelect, boolean isFourthLast){
        mContext = context;
        mPosition = position;
        // Null data returns after storing the context and position, so the views keep the previous
        // row's content.
        if(data == null){
            return;
        }
        // Empty check_info clears the text instead of leaving the previous row's value.
        if(!TextUtils.isEmpty(data.getCheck_info())){
            tv_checkreport_second_item_desc_top.setText(data.getCheck_info());
        }else{
            tv_checkreport_second_item_desc_top.setText("");
        }
        
        if(!TextUtils.isEmpty(data.getDesc_n())){
            tv_checkreport_second_item_desc.setVisibility(View.VISIBLE);
            tv_checkreport_second_item_desc.setText(data.getDesc_n());
        }else{
            tv_checkreport_second_item_desc.setVisibility(View.GONE);
        }

        final ArrayList<FlawImageBean> imgList = data.getImg_lists();

        // The strip is emptied on every bind so that thumbnails do not pile up when the holder is
        // reused.
        ll_checkreport_second_item_xiaci_img_container.removeAllViews();
        if(imgList != null && imgList.size() > 0){
            fl_checkreport_second_itemm_xiaci_parent.setVisibility(View.VISIBLE);
            float screenWidth = Math.min(ScreenUtils.getScreenHeight(mContext), ScreenUtils.getScreenWidth(mContext));
            int padding = ScreenUtils.dip2px(mContext, 8);

            // Thumbnails are a fixed 96 by 64 dp. The first has no left margin and each later one
            // has an 8 dp gap, so three images take 3 × 96 + 2 × 8 = 304 dp.
            float  itemWidth = ScreenUtils.dip2px(mContext, 96);
            float  itemHeight = ScreenUtils.dip2px(mContext, 64);
            for (int i = 0; i < imgList.size() ; i++) {
                final FlawImageBean flawImageBean = imgList.get(i);
                // Null entries are skipped but keep their slot in the count, so a view's id still
                // equals its index in imgList.
                if(null != flawImageBean){
                    ImageView imgView = new ImageView(mContext);
                    // The list index is stored as the view id so that the click handler can
                    // recover which image was tapped.
                    imgView.setId(i);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)itemWidth, (int)itemHeight);
                    if(i == 0){
                        layoutParams.setMargins(0, 0, 0, 0);
                    }else{
                        layoutParams.setMargins(padding, 0, 0, 0);
                    }
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ll_checkreport_second_item_xiaci_img_container.addView(imgView, layoutParams);
                    ImageLoader.display(imgView, flawImageBean.getImg());
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int[] location = new int[2];
                            v.getLocationInWindow(location);
                            int pos = v.getId();

                            Rect frame = new Rect();
                            ((Activity)mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

                            // The tapped thumbnail's current drawable is handed to
                            // BigImgShowActivity through its static field before the activity
                            // starts.
                            BigImgShowActivity.placeholderDrawable = ((ImageView)v).getDrawable();
                            SSEventUtils.sendGetOnEventUxinUrl("c",
                                    "pic_examine#pic_id=" + flawImageBean.getImg() + "/carid=" + mCarId, "u2_45");
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            // The whole image list is sent, and the index extra selects the tapped
                            // image within it.
                            intent.putExtra("data", imgList);
                            intent.putExtra("title", data.getName());
                            intent.putExtra("index", pos);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.big_img_show_scale_in, R.anim.big_img_show_scale_out);

                        }
                    });
                }
            }
        }else{
            fl_checkreport_second_itemm_xiaci_parent.setVisibility(View.GONE);
        }
        // A non-empty desc_list hides the single description text, even when desc_n set it visible
        // above. Without a list, the old adapter stays in place and only the visibility set below
        // decides whether it shows.
        if(data.getDesc_list()!=null && data.getDesc_list().size()>0){
            tv_checkreport_second_item_desc.setVisibility(View.GONE);
            XiaCiDescAdapter adapter = new XiaCiDescAdapter(data.getDesc_list(), mContext);
            lv_checkreport_second_item_xiacidesc.setAdapter(adapter);
        }
        
        if(!TextUtils.isEmpty(data.getName())){
            tv_checkreport_second_item_name.setText(data.getName());
        }
        
        // The selection colours the name and picks the selected video icon; status 2 below
        // overrides both.
        if(!isSecondSelect) {
            tv_checkreport_second_item_name.setTextColor(Color.parseColor("#202020"));
            iv_checkreport_second_item_video_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_report_shipin_normal));
        }else{
            tv_checkreport_second_item_name.setTextColor(Color.parseColor("#ff4800"));
            iv_checkreport_second_item_video_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_report_shipin_selected));
        }

        // Status 1 shows the description list only when desc_n and desc_list are both non-empty.
        // Status 2 hides the list and greys the name and video icon. Any other status shows the
        // list whenever desc_list has entries. For example, a list without desc_n is hidden for
        // status 1 but shown for status 0.
        if(data.getStatus() == 1){
            iv_checkreport_second_item_status.setImageResource(R.mipmap.icon_v151_report_hongcha);
            if(data.getDesc_n() != null && !TextUtils.isEmpty(data.getDesc_n())
                    && data.getDesc_list()!=null && data.getDesc_list().size()>0){
                lv_checkreport_second_item_xiacidesc.setVisibility(View.VISIBLE);
            }else{
                lv_checkreport_second_item_xiacidesc.setVisibility(View.GONE);
            }
        }else if(data.getStatus() == 2){
            iv_checkreport_second_item_status.setImageResource(R.mipmap.icon_check_second_item_status_no);
            lv_checkreport_second_item_xiacidesc.setVisibility(View.GONE);
            tv_checkreport_second_item_name.setTextColor(Color.parseColor("#CCCCCC"));
            iv_checkreport_second_item_video_play.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_check_report_shipin_gray));
        }else{
            iv_checkreport_second_item_status.setImageResource(R.mipmap.icon_v151_report_huacha);
            if(data.getDesc_list()!=null && data.getDesc_list().size()>0){
                lv_checkreport_second_item_xiacidesc.setVisibility(View.VISIBLE);
            }else {
                lv_checkreport_second_item_xiacidesc.setVisibility(View.GONE);
            }
        }
        
        // The video button shows only when videoSupport and version are both 1, time is at least
        // 0, size is non-null and status is not 2. Only that path attaches the play listener and
        // sets mCanVideoPlay.
        mCanVideoPlay = false;
        if(videoSupport == 1){
            if(version == 1){
                //判断是否有视频
                if(data.getTime() >= 0 && data.getSize() != null){
                    if(data.getStatus() == 2){
                        iv_checkreport_second_item_video_play.setVisibility(View.GONE);
                    }else{
                        iv_checkreport_second_item_video_play.setVisibility(View.VISIBLE);
                        mCanVideoPlay = true;
                        // Once attached, the listener stays on a recycled row; onClick checks
                        // mCanVideoPlay so that rows without video ignore taps.
                        rl_checkreport_second_item_play.setOnClickListener(this);
                    }
                }else{
                    iv_checkreport_second_item_video_play.setVisibility(View.GONE);
                }
            }else{
                iv_checkreport_second_item_video_play.setVisibility(View.GONE);
            }
        }else{
            iv_checkreport_second_item_video_play.setVisibility(View.GONE);
        }
        
        // The last row in its run drops the divider and uses the lineless background on the play
        // area.
        if(isFourthLast){
            lv_checkreport_second_item_div.setVisibility(View.GONE);
            rl_checkreport_second_item_play.setBackgroundResource(R.drawable.rect_white_no_corner_no_line);
        }else{
            lv_checkreport_second_item_div.setVisibility(View.VISIBLE);
            rl_checkreport_second_item_play.setBackgroundResource(R.drawable.rect_white_no_corner);
        }
    }

    public void setVideoClickListener(CheckReportTitleViewHolder.CheckReportVideoClickListener checkReportVideoClickListener) {
        mCheckReportVideoClickListener = checkReportVideoClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the play area is routed here; the listener must be set and the latest bind must
            // have enabled video.
            case R.id.rl_checkreport_second_item_play:
                if(mCheckReportVideoClickListener != null && mCanVideoPlay){
                    mCheckReportVideoClickListener.onVideoClick(mPosition);
                }
                break;
        }
    }
}
