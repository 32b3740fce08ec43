/*
 * Feeds the home header ViewPager with banner pages built from HomeBannerBean items, looping them
 * endlessly when there are two or more. Each page is inflated on demand in instantiateItem and
 * removed in destroyItem, with the page view itself as the key. A bean flagged as an ad is drawn
 * from the shared native ad and registered with the ad SDK for click tracking. Any other bean
 * becomes a full-width image whose click logs a banner event and then routes according to
 * is_need_jump.
 */
package com.selvovel.homemine.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.bumptech.glide.request.RequestOptions;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.solrino.event.main.GoToMarketEvent;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.adbridge.XinAdBridgeHelper;
import com.selvovel.homemine.R;
import com.selvovel.homemine.home.bean.HomeBannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHeaderBannerAdapter extends PagerAdapter {
    public Context mContext;
    public List<HomeBannerBean> mList;
    /**
     * A single ad shared by all ad entries: every bean flagged as an ad displays this same ad.
     */
    public ABNativeAd mABNativeAd;

    public HomeHeaderBannerAdapter(Context context, List<HomeBannerBean> list, ABNativeAd ABNativeAd) {
        mContext = context;
        mList = list;
        mABNativeAd = ABNativeAd;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        } else if (mList.size() == 1) {
            return 1;
        } else {
            // With two or more items the count is effectively endless so the pager can keep
            // swiping, and instantiateItem folds positions back with a modulo. A single item is
            // not looped.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // The position wraps to the list: with 3 banners, position 7 maps to index 1.
        HomeBannerBean bannerBean = mList.get(position % mList.size());
        if (bannerBean != null) {
            // An ad bean falls back to the ordinary banner layout when no native ad was supplied.
            if (bannerBean.isAd() && mABNativeAd != null) {
                view = View.inflate(mContext, R.layout.item_module_main_header_banner_ad, null);

                ImageView imageView = view.findViewById(R.id.iv_banner_item);
                FrameLayout frameLayout = view.findViewById(R.id.fl_ad_view);
                ABAdInteractionListener listener = new ABAdInteractionListener() {
                    @Override
                    public void onAdClicked(View adview, ABNativeAd ad) {
                        SSEventUtils.sendGetOnEventUxinUrl("c", "ad_click#rank=1/adid=" + ad.getPlacementId(), "u2_1");
                    }

                    @Override
                    public void onAdShow(ABNativeAd ad) {

                    }

                    @Override
                    public void onDialogShow() {

                    }

                    @Override
                    public void onDialogDismiss() {

                    }

                    @Override
                    public void onDialogConfirm() {

                    }
                };

                String xin_ad_url = XinAdBridgeHelper.getABNativeAdFirstImageUrl(mABNativeAd);
                // Without an image URL the ad image is left unloaded, but the ad is still
                // registered for interaction below.
                if (!TextUtils.isEmpty(xin_ad_url)) {
                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load(xin_ad_url);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_common_placeholder_banner_bg);
                    drawableRequestBuilder.apply(requestOptions).into(imageView);
                }

                // The whole inflated item is registered as the ITEM click target, with frameLayout
                // passed to the ad SDK as well. Clicks then reach the listener, which logs them.
                Map<ClickType, View> clickViewList = new HashMap<>();
                clickViewList.put(ClickType.ITEM, view);
                mABNativeAd.registerViewForInteraction((ViewGroup) view, clickViewList, listener, frameLayout);
            } else {
                view = View.inflate(mContext, R.layout.item_module_main_header_banner, null);

                ImageView iv_banner = view.findViewById(R.id.iv_banner_item);
                int iv_ads_width = ScreenUtils.getScreenWidth(mContext);
                ViewGroup.LayoutParams layoutParams = iv_banner.getLayoutParams();
                layoutParams.width = iv_ads_width;
                // The height keeps a 375:280 ratio to the screen width. For a 1080-pixel-wide
                // screen that is 1080*280/375 = 806.4, truncated to 806.
                layoutParams.height = (int) ((1f * iv_ads_width * 280) / 375);
                iv_banner.setLayoutParams(layoutParams);
                ImageLoader.loadImageDefaultDrawable(iv_banner, bannerBean.getImg_url(), R.drawable.ic_common_placeholder_banner_bg);

                iv_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("rank=");
                        // The rank is 1-based within the list: position 7 with 3 banners gives 7 %
                        // 3 + 1 = 2.
                        stringBuilder.append(position % mList.size() + 1);
                        stringBuilder.append("/adid=");
                        // A missing pot or an empty booth id logs 0, and a missing title logs an
                        // empty string, giving banner_home#rank=2/adid=0/icon= for example.
                        stringBuilder.append(bannerBean.getPot() != null && !TextUtils.isEmpty(bannerBean.getPot().getBoothid()) ? bannerBean.getPot().getBoothid() : "0");
                        stringBuilder.append("/icon=");
                        stringBuilder.append(bannerBean.getPot() != null && !TextUtils.isEmpty(bannerBean.getPot().getTitle()) ? bannerBean.getPot().getTitle() : "");
                        SSEventUtils.sendGetOnEventUxinUrl("c", "banner_home#" + stringBuilder.toString(), "u2_1");
                        //路由
                        int is_need_jump = bannerBean.getIs_need_jump();
                        // Value 1 opens the link URL through the router and also passes it as
                        // webview_goto_url. Value 2 posts a GoToMarketEvent with the bean's param.
                        // Any other value only logs the click.
                        switch (is_need_jump) {
                            case 1:
                                // With an empty link, case 1 does nothing beyond the event already
                                // logged.
                                if (!TextUtils.isEmpty(bannerBean.getLink_to_url())) {
                                    //跳转WeBView
                                    DefaultUriRequest request = new DefaultUriRequest(mContext, Uri.parse(bannerBean.getLink_to_url()));
                                    request.overridePendingTransition(R.anim.xin_slide_right_in, R.anim.xin_slide_right_stay);
                                    request.putExtra("webview_goto_url", bannerBean.getLink_to_url());
                                    request.start();
                                }
                                break;
                            case 2:
                                EventBusUtils.post(new GoToMarketEvent(bannerBean.getParam()));
                                break;
                        }
                    }
                });
            }

        }
        container.addView(view);
        return view;
    }
}
