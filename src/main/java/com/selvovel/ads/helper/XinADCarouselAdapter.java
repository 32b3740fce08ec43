/*
 * Pager adapter for a looping ad carousel. With two or more ads getCount reports
 * Integer.MAX_VALUE, and each page maps to an ad by its position modulo the list size. Each page
 * inflates a layout, sets the label's visibility from the ad's ext data, and loads the first
 * creative image through ImageLogo with optional rounded corners. A tap sends click monitoring
 * through DataHelper.onClick, then calls the listener. getItemPosition forces every page to be
 * rebuilt when the data changes.
 */
package com.selvovel.ads.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solrino.usedcar.R;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.ads.widget.XinAdsBase;

import java.util.ArrayList;
import java.util.List;

public class XinADCarouselAdapter extends PagerAdapter {

    private Context mContext;
    private List<AdBean> mList;
    private boolean mRoundCorner;

    /**
     * Used only when rounded corners are on, as the size for Glide's override. This field and
     * mRoundCorner are read only when a page is created, so changes affect later pages only.
     */
    private int mWidth;
    private int mHeight;

    private XinAdsBase.OnAdClickListener onAdClickListener;

    public XinADCarouselAdapter(Context context, List<AdBean> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public int getCount() {

        // Gives 0 for a null or empty list and 1 for a single ad, so one ad does not loop; any
        // larger list reports Integer.MAX_VALUE.
        return mList == null || mList.size() == 0 ? 0 : mList == null || mList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    /**
     * The actual ad count, unlike the looping value from getCount.
     */
    public int getRealCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page's key object is its inflated view, as returned by instantiateItem.
        return view == object;
    }

    /**
     * 销毁条目
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 创建条目
     */
    @Override
    public Object instantiateItem(View container, int position) {
        RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.la, null);
        TextView tvTag = view.findViewById(R.id.bds);
        ImageView imageView = view.findViewById(R.id.z7);
        // Example: position 7 with 3 ads maps to the ad at index 1.
        ViewUtils.setVisibility(tvTag, mList.get(position % mList.size()).getExt().getShow_label());

        AdBean adBean = mList.get(position % mList.size());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils flags as too fast are dropped before any request is sent.
                if (ClickUtils.get().isFastClick()) return;
                DataHelper.onClick(adBean);
                // Monitoring is sent on every accepted tap, but the listener runs only when the ad
                // has both an id and a landing URL.
                if (null != onAdClickListener && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl()))
                    onAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), adBean.getRank());
            }
        });
        RequestOptions requestOptions;
        if (mRoundCorner) {
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.getPixel(R.dimen.la))).override(mWidth, mHeight);
        } else {
            requestOptions = new RequestOptions();
        }

        ImageLogo imageLogo = new ImageLogo(imageView);
        // The application context ties the load to the app's lifecycle, not the page's. Only the
        // first creative's image is used.
        Glide.with(DataConfig.appContext)
                .load(adBean.getAdm().get(0).getImg())
                .apply(requestOptions)
                .into(imageLogo);
        ((ViewPager) container).addView(view);
        return view;
    }

    public void setList(List<AdBean> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        // This clears the list object held before, unless it is the same list passed in again,
        // which may be a list the caller passed in.
        // Afterwards the caller's new list is stored by reference, so addList and clearList change
        // it.
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addList(List<AdBean> mList) {
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (this.mList == null) {
            return;
        }
        this.mList.clear();
        notifyDataSetChanged();
    }

    public void setAdClickListener(XinAdsBase.OnAdClickListener onAdClickListener) {
      this.onAdClickListener = onAdClickListener;
    }

    public void setRoundCorner(boolean boo) {
        this.mRoundCorner = boo;
    }

  public void setWidthAndHeight(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：数据刷新时重建全部条目
        return -2;
    }
}
