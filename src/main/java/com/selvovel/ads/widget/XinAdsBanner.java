/*
 * Shows one full-width image ad. init sizes the view from the screen width and DataConfig.source,
 * inflates the layout, hides it and calls request. request posts a signed one-slot ad request, and
 * the callback keeps the first returned ad only when its first creative has a non-empty image.
 * show then makes the view visible, passes the ad to DataHelper.onView, wires the click handler
 * and loads the image with Glide. The shown listener gets onAdShown(1) on success, and onNoAd for
 * an empty, unusable, unparseable or failed response.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solrino.usedcar.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.bean.response.AdmBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.ImageLogo;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XinAdsBanner extends XinAdsBase {

    private ImageView mIvBanner;
    private TextView mTvLabel;

    public XinAdsBanner(Context context) {
        super(context);
    }

    public XinAdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinAdsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // Height is a fixed fraction of the screen width, using integer division. For example, a
        // 1080 px screen gives 1080*280/750 = 403 for source "0" and 1080*160/750 = 230 for source
        // "2"; any other source leaves the height at 0.
        mWidth = DeviceUtils.getScreenWidth(mContext);
        if (mHeight == 0) {
            switch (DataConfig.source) {
                case "0":
                    mHeight = mWidth * 280 / 750;
                    break;
                case "2":
                    mHeight = mWidth * 160 / 750;
                    break;
            }
        }
        // The inflated layout is attached to this view, and it stays hidden until an ad with an
        // image arrives.
        mContainer = inflate(mContext, R.layout.m4, this);
        mIvBanner = mContainer.findViewById(R.id.zi);
        mTvLabel = mContainer.findViewById(R.id.bds);

        mContainer.setVisibility(GONE);
        mIvBanner.setVisibility(GONE);
        mTvLabel.setVisibility(GONE);
        // init runs inside the base constructor, so the request starts before any caller can set a
        // listener; the listeners are read, null-checked, only when the callback runs.
        request();
    }

    @Override
    public void request() {
        List<ImpBean> list = new ArrayList<>();
        // Both sources ask for a 750x280 slot numbered 1; any other source posts an empty slot
        // list.
        switch (DataConfig.source) {
            case "0":
                list.add(new ImpBean(1, DataConfig.adsBannerNewCarTagId, new BannerBean(750, 280), ImpBean.ADM_TYPE_JSON, DataConfig.adsBannerNewCarTempId));
                break;
            case "2":
                list.add(new ImpBean(1, DataConfig.adsBannerUsedCarTagId, new BannerBean(750, 280), ImpBean.ADM_TYPE_JSON, DataConfig.adsBannerUsedCarTempId));
                break;
        }
        AdRequestBean adRequestBean = new AdRequestBean(list);
        String json = GsonUtils.get().toJson(adRequestBean);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("AdRequest", json);
        // The signature covers exactly the JSON string sent under "AdRequest", so both parameters
        // must come from this one serialization.
        String sign = SignUtils.getSign(json);
        params.put("sign", sign);
        DataHelper.post(DataConfig.SERVER_URL + "/u2/meterial/get", params, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String str) {
                try {
                    // A missing data object throws here and falls into the catch, which reports
                    // onNoAd like the other failure paths.
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(str, AdResponseBean.class);
                    List<AdBean> data = adResponseBean.getData().getAd();
                    if (data != null && data.size() >= 1) {
                        List<AdmBean> adm = data.get(0).getAdm();
                        if (adm != null && adm.size() >= 1 && !TextUtils.isEmpty(adm.get(0).getImg())) {
                            AdBean adBean = data.get(0);
                            // Rank 1 because this view shows a single ad.
                            adBean.setRank(1);
                            show(adBean);
                            if (mOnAdShownListener != null) {
                                mOnAdShownListener.onAdShown(1);
                            }
                            return;
                        }
                    }
                    if (mOnAdShownListener != null) {
                        mOnAdShownListener.onNoAd();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                    if (mOnAdShownListener != null) {
                        mOnAdShownListener.onNoAd();
                    }
                }
            }

            @Override
            public void onDoError(Throwable throwable) {
                if (mOnAdShownListener != null) {
                    mOnAdShownListener.onNoAd();
                }
            }
        });
    }

    private void show(final AdBean adBean) {
        // The label's visibility comes from the ad's ext show_label value, applied through
        // ViewUtils.
        ViewUtils.setVisibility(mTvLabel, adBean.getExt().getShow_label());
        mContainer.setVisibility(VISIBLE);
        mIvBanner.setVisibility(VISIBLE);

        mContainer.getLayoutParams().width = mWidth;
        mContainer.getLayoutParams().height = mHeight;

        DataHelper.onView(adBean);

        mIvBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before anything is reported.
                if (ClickUtils.get().isFastClick()) {
                    return;
                }
                // The click is passed to DataHelper.onClick even when no listener is set or the id
                // or landing URL is empty; the listener is called only when both are non-empty,
                // with 0 as its third argument.
                DataHelper.onClick(adBean);
                if (mOnAdClickListener != null && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
                    mOnAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), 0);
                }
            }
        });

        RequestOptions options = new RequestOptions();
        options.centerCrop();
        // The first creative's image is loaded centre-cropped through the ImageLogo target
        // wrapping the banner view, using the application context from DataConfig.
        Glide.with(DataConfig.appContext).load(adBean.getAdm().get(0).getImg()).apply(options).into(new ImageLogo(mIvBanner));
    }
}
