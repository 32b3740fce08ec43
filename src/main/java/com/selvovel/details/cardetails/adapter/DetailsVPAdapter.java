/*
 * Feeds a ViewPager with car photos and repeats them over a virtual page count so swiping can wrap
 * around. Each page inflates its own layout and loads its photo by URL. Only index 0 gets a bitmap
 * placeholder, taken from the constructor or from the shared U2Global slot. Tapping a page sends a
 * browse event and can open the gallery activity. The click handler reads the car id, status,
 * detail view bean, module picture list and check report when the tap happens, so their setters
 * must have run by then.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.global.U2Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.R;
import com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpActivity;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailModulePicBean;

import java.util.ArrayList;
import java.util.List;

public class DetailsVPAdapter extends PagerAdapter {
    public List<Pic_list> mList;
    public Context mContext;
    public ArrayList<DetailModulePicBean> mDetailModulePicBeans;
    public DetailCarViewBean mCarDetailView;
    public CheckReportBean mCheckReportBean;
    public String mCarId;
    public String mStatus;
    /**
     * Placeholder for the first picture; when null it is filled from U2Global.fristVehicleBitmap
     * on the next page build.
     */
    public Bitmap mBitmap;

    public void setCheckReportBean(CheckReportBean checkReportBean) {
        mCheckReportBean = checkReportBean;
    }

    public void setDetailPicList(ArrayList<DetailModulePicBean> detailModulePicBeans) {
        mDetailModulePicBeans = detailModulePicBeans;
    }

    public void setDetailCarViewBean(DetailCarViewBean carDetailView) {
        mCarDetailView = carDetailView;
    }

    public DetailsVPAdapter(Context context, List<Pic_list> list, Bitmap bitmap) {
        this.mList = list;
        this.mContext = context;
        this.mBitmap = bitmap;
    }

    public List<Pic_list> getPicList() {
        return mList;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        // A single picture gets exactly one page, so it is never repeated.
        if (mList.size() == 1) {
            return 1;
        }
        // Large virtual count so the pager can loop through the pictures
        return mList.size() * 50;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Maps the virtual position back to a real index; with 4 pictures, position 13 becomes 1.
        position = position % mList.size();
        RelativeLayout rl_layout = (RelativeLayout) View.inflate(mContext, R.layout.item_details_view_pager, null);
        ImageView iv_carimg = (ImageView) rl_layout.findViewById(R.id.iv_carimg);
        String url = mList.get(position).getPic_src();

        if (mBitmap == null) {
            mBitmap = U2Global.fristVehicleBitmap;
        }
        // The shared slot is cleared on every build, so its bitmap is taken at most once, while
        // mBitmap keeps it for later index-0 pages.
        U2Global.fristVehicleBitmap = null;

        try {
            // Index 0 shows the held bitmap, or the default banner drawable, until the URL loads;
            // other indexes load with no placeholder.
            if (position == 0) {
                ImageLoader.loadImageDefaultDrawable(iv_carimg, url, mBitmap != null ? new BitmapDrawable(mBitmap) : mContext.getResources().getDrawable(R.drawable.u2_market_default_banner2));
            } else {
                ImageLoader.display(iv_carimg, url);
            }
        } catch (Exception e) {
            // A failed load is only printed, and the page is still added to the pager.
            e.printStackTrace();
        }
        // The real index, not the virtual position, is captured, so the gallery opens at the
        // picture that was tapped.
        final int pos = position;
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "-2" turns taps into no-ops, including the browse event.
                if ("-2".equals(mStatus)) {
                    return;
                }
                String pid = "";
                if (mContext instanceof BaseActivity) {
                    pid = ((BaseActivity) mContext).getPid();
                }
                SSEventUtils.sendGetOnEventUxinUrl("c", "pic_browse#carid=" + mCarId + "/button=1", pid);
                // The gallery is only launched for cached details that have at least one module
                // picture.
                if (mCarDetailView.getIsCache() == 1) {
                    if (mDetailModulePicBeans.size() > 0){
                        Intent intent = new Intent(mContext, UsedCarGalleryTmpActivity.class);
                        intent.putExtra("car_id", mCarId);
                        intent.putExtra("click_item", pos);
                        intent.putExtra("video_pic", "2");
                        intent.putExtra("DetailModulePicBean", mDetailModulePicBeans);
                        if (mCarDetailView == null) {
                            return;
                        }
                        // Stores the tapped image's current drawable in the shared U2Global slot
                        // before launching.
                        U2Global.userGalleryDrawable = iv_carimg.getDrawable();
                        intent.putExtra("detail_car_view", U2Gson.getInstance().toJson(mCarDetailView));
                        // Report extras are added only when is_show_report is "1" and a check
                        // report has been set; each is serialized to JSON with U2Gson.
                        if ("1".equals(mCarDetailView.getIs_show_report())) {
                            if (mCheckReportBean != null) {
                                intent.putExtra("flaw_bean", U2Gson.getInstance().toJson(mCheckReportBean.getKey_flaws()));
                                intent.putExtra("check_video_bean", U2Gson.getInstance().toJson(mCheckReportBean.getKey_video()));
                                intent.putExtra("Is_open_video_title", U2Gson.getInstance().toJson(mCheckReportBean.getIs_open_video_title()));
                            }
                        }
                        intent.putExtra("directplay", "0");
                        intent.putExtra("car_real_im_text", mCarDetailView.getIm_text());
                        ((BaseActivity) mContext).startActivityForResult(intent, 2, 0, 0);
                    }
                }
            }
        });
        ((ViewPager) container).addView(rl_layout);
        return rl_layout;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setCarId(String carId) {
        this.mCarId = carId;
    }

    public void setIsHalf(String isHalf) {
    }
}
