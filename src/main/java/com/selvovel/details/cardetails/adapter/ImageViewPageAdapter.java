/*
 * Pages through check-report images, each page carrying a CarDetectionBodyVessel overlay that
 * marks flaw positions on the image. The image list and the flaw list are set separately and read
 * by the same position, so the flaw list needs an entry for every image index. Each built overlay
 * is stored by position so callers can fetch it later. The vessel click listener is applied when a
 * page is built, so it must be set before pages are created.
 */
package com.selvovel.details.cardetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.details.R;
import com.selvovel.details.cardetails.view.CarDetectionBodyVessel;
import com.selvovel.u2market.bean.FlawTabDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageViewPageAdapter extends PagerAdapter {
    public List<FlawTabDataBean> mFlawTabDataBeanList;
    public List<ImageAddress> mImageAddressList;
    public CarDetectionBodyVessel.OnClickListener mVesselClickListener;

    /**
     * Entries are overwritten when a page is rebuilt and are not removed in destroyItem, so the
     * map can hold overlays of pages no longer attached.
     */
    public Map<Integer, CarDetectionBodyVessel> mCarDetectionBodyVesselMap = new HashMap<>();
    public Context mContext;

    public ImageViewPageAdapter(Context context) {
        this.mContext = context;
    }


    public void setImageAddressList(List<ImageAddress> ImageAddressList) {
        mImageAddressList = ImageAddressList;
    }

    public void setFlawsVessel(List<FlawTabDataBean> flawTabDataBeanList) {
        mFlawTabDataBeanList = flawTabDataBeanList;
    }

    @Override
    public int getCount() {
        // With no image list set there are no pages.
        if (mImageAddressList == null)
            return 0;
        return mImageAddressList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        RelativeLayout rl_layout = (RelativeLayout) View.inflate(mContext, R.layout.item_check_report_pager, null);
        ImageView iv_carimg = (ImageView) rl_layout.findViewById(R.id.iv_carimg);
        // A null or empty URL falls back to the local resource id; otherwise the image is loaded
        // from the URL.
        if (TextUtils.isEmpty(mImageAddressList.get(position).imageResUrl)) {
            iv_carimg.setImageResource(mImageAddressList.get(position).getimageResId());
        } else {
            ImageLoader.display(iv_carimg, mImageAddressList.get(position).getImageResUrl());
        }
        CarDetectionBodyVessel cardetectionBodyVessel = (CarDetectionBodyVessel) rl_layout.findViewById(R.id.car_vessel_layout);
        // Only pages built after setVesselClickListener get the new listener; pages already built
        // keep the one they had.
        cardetectionBodyVessel.setClickListener(mVesselClickListener);
        mCarDetectionBodyVesselMap.put(position, cardetectionBodyVessel);
        FlawTabDataBean flawTabDataBean = mFlawTabDataBeanList.get(position);
        // The overlay is initialized only when the bean exists and has at least one position;
        // otherwise it stays as inflated.
        if (!(flawTabDataBean == null || flawTabDataBean.getPositions() == null || flawTabDataBean.getPositions().size() == 0)) {
            cardetectionBodyVessel.initView(mContext, ScreenUtils.getScreenWidth(mContext), flawTabDataBean.getPositions(), flawTabDataBean.getImghight(), flawTabDataBean.getImgWith(), flawTabDataBean.getClickPosiontPoint(), flawTabDataBean.getClickType());
        }
        // Scale the image height to the available width while keeping its aspect ratio
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_carimg.getLayoutParams();
        // Width minus 40dp, scaled by the image's height/width; a 1080 px screen at density 3 with
        // an 800x600 image gives (1080-120)*600/800 = 720. Integer math, done only when the bean
        // exists and getImgWith() is not zero.
        if (flawTabDataBean != null && flawTabDataBean.getImgWith() != 0) {
            layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - dipToPx(mContext, 40)) * flawTabDataBean.getImghight() / flawTabDataBean.getImgWith();
            iv_carimg.setLayoutParams(layoutParams);
        }

        ((ViewPager) container).addView(rl_layout);
        return rl_layout;
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding half up through
     * truncation; 13dp at density 1.5 gives 19.5 + 0.5 = 20.
     */
    public final int dipToPx(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setVesselClickListener(CarDetectionBodyVessel.OnClickListener clickListener) {
        mVesselClickListener = clickListener;
    }

    /**
     * Returns null for a position whose page has never been built.
     */
    public CarDetectionBodyVessel getCarDetectionBodyVessel(int Position) {
        return mCarDetectionBodyVesselMap.get(Position);
    }

    /**
     * Holds either a remote URL or a local resource id for one page; a non-empty URL takes
     * precedence over the id.
     */
    public static class ImageAddress {
        public String imageResUrl;
        public int imageResId;

        public void setImageResId(int id) {
            imageResId = id;
        }

        public int getimageResId() {
            return imageResId;
        }

        public String getImageResUrl() {
            return imageResUrl;
        }

    }
}
