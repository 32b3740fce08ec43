/*
 * A ViewPager adapter that shows native ads as rounded image banners and reports ad clicks.
 * getCount returns Integer.MAX_VALUE when there are two or more ads, and instantiateItem maps each
 * pager position onto the list by modulo, so paging wraps around the ads. For each page it
 * inflates the item layout and loads the ad's first image through Glide. It sizes the image from
 * the screen width and the location, then registers the page with the ad SDK. The SDK's click
 * callback turns the location into a rank and an event name before sending a click event.
 */
package com.selvovel.commonmodules.view.adbridge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ab.ads.abadinterface.ABNativeAd;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.ABAdInteractionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XinAdBridgeViewAdapter extends PagerAdapter {
    public Context mContext;
    public List<ABNativeAd> mList;
    public int mAdLocation;

    /**
     * The list reference is stored as given, so later changes to that list show up in getCount and
     * instantiateItem.
     */
    public XinAdBridgeViewAdapter(Context context, List<ABNativeAd> list, int adLocation) {
        mContext = context;
        mList = list;
        mAdLocation = adLocation;
    }

    /**
     * Returns 0 for a null or empty list and 1 for a single ad, so that ad cannot be swiped. Two
     * or more ads give Integer.MAX_VALUE, so the pager can keep moving forward.
     */
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }

        if (mList.size() == 1) {
            return 1;
        }

        return Integer.MAX_VALUE;
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison is enough.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        final View view = View.inflate(mContext, R.layout.view_bright_ads_item, null);
        final ImageView iv_ads = view.findViewById(R.id.iv_ads);
        FrameLayout fl_ad_root = view.findViewById(R.id.fl_ad_root);

        // Example: with 3 ads, position 7 gives 7 % 3 = 1, so the second ad is shown.
        ABNativeAd abNativeAd = mList.get(position % mList.size());

        if (abNativeAd != null) {
            String imgUrl = XinAdBridgeHelper.getABNativeAdFirstImageUrl(abNativeAd);
            if (!TextUtils.isEmpty(imgUrl)) {
                // The image is drawn with 8 dp rounded corners, and car_img_default shows while it
                // loads; with no URL, the image view is left unset.
                RequestBuilder<Drawable> builder = Glide.with(mContext).load(imgUrl);
                RequestOptions cornerOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(mContext, 8)));
                builder.apply(cornerOptions);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.car_img_default);
                builder.apply(options);
                builder.into(iv_ads);
            }

            // Example: a 1080 px screen at density 3 loses 2 × 45 px of margin, giving 990 px. The
            // height is 990 × 160 / 750 = 211 px, or 990 × 160 / 690 = 229 px for location 4, with
            // integer division truncating.
            int padding = 15;
            int parentWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, padding) * 2;
            int imageHeight = parentWidth * 160 / 750;
            if (mAdLocation == 4) {
                imageHeight = parentWidth * 160 / 690;
            }

            ViewGroup.LayoutParams param = iv_ads.getLayoutParams();
            param.width = parentWidth;
            param.height = imageHeight;
            iv_ads.setLayoutParams(param);

            // Only onAdClicked does any work; the show and dialog callbacks are empty.
            ABAdInteractionListener abAdInteractionListener = new ABAdInteractionListener() {
                @Override
                public void onAdShow(ABNativeAd abNativeAd) {
                }

                @Override
                public void onAdClicked(View clickedView, ABNativeAd clickedAd) {
                    String adid = clickedAd.getPlacementId();
                    String cardid = null;
                    String event = null;
                    // The rank values here are one higher than the cardid that
                    // XinAdBridgeViewHolder.setData uses for the same location in its exposure
                    // event.
                    switch (mAdLocation) {
                        case 1:
                            cardid = "2";
                            event = "u2_91";
                            break;
                        case 2:
                            cardid = "3";
                            event = "u2_91";
                            break;
                        case 3:
                            cardid = "4";
                            event = "u2_7";
                            break;
                        case 4:
                            cardid = "5";
                            event = "u2_5";
                            break;
                        default: {
                            cardid = null;
                            event = null;
                            break;
                        }
                    }

                    // The click event is sent only when rank, placement id and event are all
                    // non-empty, so locations outside 1–4 and ads without a placement id send
                    // nothing.
                    if (!TextUtils.isEmpty(cardid) && !TextUtils.isEmpty(adid) && !TextUtils.isEmpty(event)) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "ad_click#rank=" + cardid + "/adid=" + adid, event);
                    }
                }

                @Override
                public void onDialogShow() {
                }

                @Override
                public void onDialogConfirm() {
                }

                @Override
                public void onDialogDismiss() {
                }
            };


            // The whole page view is the ITEM click target, and fl_ad_root is handed to the SDK
            // alongside it.
            Map<ClickType, View> clickViews = new HashMap<>();
            clickViews.put(ClickType.ITEM, view);

            abNativeAd.registerViewForInteraction((ViewGroup) view, clickViews, abAdInteractionListener, fl_ad_root); // 注册点击事件
        }

        // The page is added and returned even when the ad is null, in which case it shows the bare
        // inflated layout.
        viewGroup.addView(view);
        return view;
    }

}
