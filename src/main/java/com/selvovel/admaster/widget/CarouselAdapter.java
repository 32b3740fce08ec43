/*
 * Each page is a new ImageView, added to the pager's container and removed again in destroyItem.
 * setData swaps the list and makes the pager redraw its pages.
 */
package com.selvovel.admaster.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvovel.admaster.AdSdk;
import com.selvovel.admaster.data.ConfigData;
import com.selvovel.admaster.data.jsonbean.ad;
import com.selvovel.httpLib.callback.HttpCallback;

import java.util.List;

/**
 * 轮播广告的页：一张广告图一页，多于一条时无限循环；点击上报点击监测并交出落地页
 */
public class CarouselAdapter extends PagerAdapter {

    private final Context context;
    private List<ad> data;
    private XinADCarousel.AdClickListener clickListener;

    public CarouselAdapter(Context context, List<ad> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<ad> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnAdClickListener(XinADCarousel.AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list gives 0, zero or one ad gives the list size, and more gives
        // Integer.MAX_VALUE so the pager never runs out of pages.
        return data == null || data.size() <= 1 ? (data == null ? 0 : data.size()) : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 ads, position 7 gives 7 % 3 = 1, the second ad. The pager asks for no
        // page while getCount is 0, so the remainder never divides by zero.
        final ad item = data.get(position % data.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported on every tap, whether or not a landing page follows. A
                // missing ext passes null to ConfigData.
                AdSdk.AdHttp.report(ConfigData.getMd_c_url(item.getTagid(), item.getAdid(),
                        item.getExt() != null ? item.getExt().getMd_c_url() : null, item.getRank()), null, new HttpCallback());
                if (clickListener != null && !TextUtils.isEmpty(item.getLandingurl())) {
                    clickListener.onAdClick(item.getLandingurl());
                }
            }
        });
        // Each ad must carry at least one material, because the first one's img is loaded.
        Glide.with(context).load(item.getAdm().get(0).getImg()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
