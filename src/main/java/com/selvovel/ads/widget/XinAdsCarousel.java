/*
 * A paged ad carousel. init builds the ViewPager, eight indicator dots and an empty adapter; the
 * owner then calls setAdLocation and the other setters before request, which sends one signed
 * request with one slot per page for the chosen location. Ads whose first creative has an image
 * are ranked, passed to DataHelper.onView and handed to onAdShown, which sizes the container,
 * fills the adapter and starts auto-advance; a missing or failed response goes to onNoAd, which
 * hides the pager. Auto-advance is a Handler message that re-posts itself every
 * CAROUSEL_CHANGE_TIME; it is removed on drag and detach, and posted again on release and attach.
 * A response identical to the previous one does not rebuild a pager that is already visible.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.usedcar.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.bean.response.AdmBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.XinADCarouselAdapter;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 功能描述：广告轮播
 */
public class XinAdsCarousel extends XinAdsBase {
    private RelativeLayout rlContainer;
    private ViewPager mViewPager;
    private LinearLayout llDot;
    private XinADCarouselAdapter mXinADCarouselAdapter;
    /**
     * Read only by request, so setAdLocation must come first; an unknown value sends an empty slot
     * list and leaves the height unchanged.
     */
    private int mAdsLocation;
    /**
     * Number of ads last shown; the dot methods act only when it is above 1 and touch only the
     * dots below it.
     */
    private int mAdsCount = 0;

    /**
     * When set, page scroll state changes, new ads and onNoAd each call requestLayoutManual.
     */
    private boolean mRnMode = false;
    /**
     * When set, request narrows the width by twice R.dimen.cx, and onAdShown applies the same
     * value as left and right margins.
     */
    private boolean mMarginLR = false;
    private boolean mRoundCorner = false;
    private boolean hasEqualData = false;//是否:服务器返回的数据与上一次的数据一致；List<AdBean>的Gson不一致的情况才刷新！
    /**
     * Filled with eight dot views in init, so at most eight pages get an indicator.
     */
    private List<View> viewDotList;
    /**
     * 位置指示器的选中、非选中、间隙设置
     */
    private int width_selected = DensityUtils.getPixel(R.dimen.cw);
    private int width_normal = DensityUtils.getPixel(R.dimen.cv);
    private int height = DensityUtils.getPixel(R.dimen.cs);
    private int margin = DensityUtils.getPixel(R.dimen.cu);
    /**
     * Both dot backgrounds are loaded by raw resource id when the view is constructed.
     */
    private Drawable dotSelected = getResources().getDrawable(2131232289);
    private Drawable dotNormal = getResources().getDrawable(2131232288);


    /**
     * Assigned only after init returns, because field initializers run after the base constructor;
     * the touch listener set up in init null-checks it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DataConfig.MSG_WHAT_CHANGE_AD:
                    if (mViewPager != null) {
                        // Each tick moves one page forward, incrementing the index without
                        // wrapping it, then posts itself again, so the loop runs until the message
                        // is removed. The dots map the index back with currentItem % mAdsCount.
                        int item = mViewPager.getCurrentItem() + 1;
                        mViewPager.setCurrentItem(item);
                        mHandler.sendEmptyMessageDelayed(DataConfig.MSG_WHAT_CHANGE_AD, DataConfig.CAROUSEL_CHANGE_TIME);//开始补发消息
                    }
                    break;
                case DataConfig.MSG_WHAT_UPDATE_DOT:
                    // Recomputes the dots from the pager's current page; onAdShown queues this
                    // after replacing the adapter list.
                    int currentItem = mViewPager.getCurrentItem();
                    setDotSelectStatus(currentItem);
                    break;
            }
        }
    };


    public XinAdsCarousel(Context context) {
        super(context);
    }

    public XinAdsCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinAdsCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-advance resumes only with more than one page, and pending ticks are removed first
        // so the attach leaves a single tick queued.
        if (mXinADCarouselAdapter != null && mXinADCarouselAdapter.getCount() > 1) {
            mHandler.removeMessages(DataConfig.MSG_WHAT_CHANGE_AD);
            mHandler.sendEmptyMessageDelayed(DataConfig.MSG_WHAT_CHANGE_AD, DataConfig.CAROUSEL_CHANGE_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this removal, the tick would keep re-posting itself while the view is off
        // screen.
        mHandler.removeMessages(DataConfig.MSG_WHAT_CHANGE_AD);
        super.onDetachedFromWindow();
    }

    @Override
    protected void init() {
        // Unlike the banner, init sends no request. The container, pager and all dots start
        // hidden, and the adapter starts with an empty list.
        mContainer = inflate(mContext, R.layout.m5, this);
        rlContainer = (RelativeLayout) mContainer.findViewById(R.id.an1);
        mViewPager = (ViewPager) mContainer.findViewById(R.id.btn);
        llDot = (LinearLayout) mContainer.findViewById(R.id.a80);
        viewDotList = new ArrayList<>();
        viewDotList.add(mContainer.findViewById(R.id.bt4));
        viewDotList.add(mContainer.findViewById(R.id.bt5));
        viewDotList.add(mContainer.findViewById(R.id.bt6));
        viewDotList.add(mContainer.findViewById(R.id.bt7));
        viewDotList.add(mContainer.findViewById(R.id.bt8));
        viewDotList.add(mContainer.findViewById(R.id.bt9));
        viewDotList.add(mContainer.findViewById(R.id.bt_));
        viewDotList.add(mContainer.findViewById(R.id.bta));

        rlContainer.setVisibility(GONE);
        mViewPager.setVisibility(GONE);
        for (int i = 0; i < viewDotList.size(); i++) {
            viewDotList.get(i).setVisibility(GONE);
        }
        mXinADCarouselAdapter = new XinADCarouselAdapter(mContext, new ArrayList<AdBean>());
        mViewPager.setAdapter(mXinADCarouselAdapter);
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging cancels the pending tick, and lifting or cancelling the touch queues a
                // new one only if none is pending. Returning false leaves the touch to the
                // ViewPager, so swiping still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mHandler != null && mHandler.hasMessages(DataConfig.MSG_WHAT_CHANGE_AD)) {
                            mHandler.removeMessages(DataConfig.MSG_WHAT_CHANGE_AD);//如果是移动操作，则开始拿到消息就会remove掉
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mHandler != null && !mHandler.hasMessages(DataConfig.MSG_WHAT_CHANGE_AD)) {
                            mHandler.sendEmptyMessageDelayed(DataConfig.MSG_WHAT_CHANGE_AD, DataConfig.CAROUSEL_CHANGE_TIME);//再从新接着发送
                        }
                        break;
                }
                return false;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and auto-advance ticks both select pages, so both update the dots here.
                setDotSelectStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mRnMode) {
                    requestLayoutManual();
                }
            }
        });
    }

    @Override
    public void request() {
        List<ImpBean> list = new ArrayList<>();
        // The width is the full screen width, or the screen width minus twice R.dimen.cx when
        // mMarginLR is set.
        mWidth = DeviceUtils.getScreenWidth(mContext);
        if (mMarginLR) {
            mWidth = DeviceUtils.getScreenWidth(mContext) - DensityUtils.getPixel(R.dimen.cx) * 2;
        }

        // Each location sets a height ratio and a slot list numbered from 1 that shares one
        // BannerBean. For a 1080 px width: 1080*160/750 = 230 for MAICHE, MARKET_23 and MINE_3;
        // 1080*390/750 = 561 for BAODIAN; 1080*300/750 = 432 for KOUBEI.
        switch (mAdsLocation) {
            case DataConfig.ADS_CAROUSEL_USEDCAR_MAICHE://二手车卖车投放
                mHeight = mWidth * 160 / 750;
                BannerBean bannerBean = new BannerBean(750, 280);
                list.add(new ImpBean(1, DataConfig.adsCarouselUsedCarMaicheTagId1, bannerBean, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarMaicheTempId1));
                list.add(new ImpBean(2, DataConfig.adsCarouselUsedCarMaicheTagId2, bannerBean, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarMaicheTempId2));
                list.add(new ImpBean(3, DataConfig.adsCarouselUsedCarMaicheTagId3, bannerBean, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarMaicheTempId3));
                llDot.setVisibility(VISIBLE);
                break;
            case DataConfig.ADS_CAROUSEL_USEDCAR_BAODIAN://二手车市场平台宝典广告栏投放
                mHeight = mWidth * 390 / 750;
                // This location sends a 0x0 banner size.
                BannerBean bannerBean1 = new BannerBean(0, 0);
                list.add(new ImpBean(1, DataConfig.adsCarouselUsedCarBaodianTag1, bannerBean1, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarBaodianTemp1));
                list.add(new ImpBean(2, DataConfig.adsCarouselUsedCarBaodianTag2, bannerBean1, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarBaodianTemp2));
                list.add(new ImpBean(3, DataConfig.adsCarouselUsedCarBaodianTag3, bannerBean1, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarBaodianTemp3));
                list.add(new ImpBean(4, DataConfig.adsCarouselUsedCarBaodianTag4, bannerBean1, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselUsedCarBaodianTemp4));
                llDot.setVisibility(VISIBLE);
                break;
            case DataConfig.ADS_CAROUSEL_NEWCAR_KOUBEI://新车市场口碑
                mHeight = mWidth * 300 / 750;
                BannerBean bannerBea3 = new BannerBean(750, 280);
                list.add(new ImpBean(1, DataConfig.adsCarouselNewCarKoubeiTagId1, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId1));
                list.add(new ImpBean(2, DataConfig.adsCarouselNewCarKoubeiTagId2, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId2));
                list.add(new ImpBean(3, DataConfig.adsCarouselNewCarKoubeiTagId3, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId3));
                list.add(new ImpBean(4, DataConfig.adsCarouselNewCarKoubeiTagId4, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId4));
                list.add(new ImpBean(5, DataConfig.adsCarouselNewCarKoubeiTagId5, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId5));
                list.add(new ImpBean(6, DataConfig.adsCarouselNewCarKoubeiTagId6, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId6));
                list.add(new ImpBean(7, DataConfig.adsCarouselNewCarKoubeiTagId7, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId7));
                list.add(new ImpBean(8, DataConfig.adsCarouselNewCarKoubeiTagId8, bannerBea3, ImpBean.ADM_TYPE_JSON, DataConfig.adsCarouselNewCarKoubeiTempId8));
                // This eight-slot location hides the dot row; the other locations show it.
                llDot.setVisibility(GONE);
                break;
            case DataConfig.ADS_MARKET_23://市场页面大banner
                mHeight = mWidth * 160 / 750;
                BannerBean bannerBean4 = new BannerBean(750, 160);
                list.add(new ImpBean(1, DataConfig.adsMarket23TagId1, bannerBean4, ImpBean.ADM_TYPE_JSON, DataConfig.adsMarket23TemplateId1));
                llDot.setVisibility(VISIBLE);
                break;
            case DataConfig.ADS_MINE_3://我的页面大banner
                mHeight = mWidth * 160 / 750;
                BannerBean bannerBean6 = new BannerBean(750, 160);
                list.add(new ImpBean(1, DataConfig.adsMine3TagId1, bannerBean6, ImpBean.ADM_TYPE_JSON, DataConfig.adsMine3TemplateId1));
                list.add(new ImpBean(2, DataConfig.adsMine3TagId2, bannerBean6, ImpBean.ADM_TYPE_JSON, DataConfig.adsMine3TemplateId2));
                list.add(new ImpBean(3, DataConfig.adsMine3TagId3, bannerBean6, ImpBean.ADM_TYPE_JSON, DataConfig.adsMine3TemplateId3));
                llDot.setVisibility(VISIBLE);
                break;

        }

        AdRequestBean adRequestBean = new AdRequestBean(list);
        String json = GsonUtils.get().toJson(adRequestBean);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("AdRequest", json);
        // As in the banner, the signature covers exactly the JSON string sent under "AdRequest".
        String sign = SignUtils.getSign(json);
        params.put("sign", sign);
        DataHelper.post(DataConfig.SERVER_URL + "/u2/meterial/get", params, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String str) {
                try {
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(str, AdResponseBean.class);
                    List<AdBean> data = adResponseBean.getData().getAd();

                    //数据一致不刷新--
                    String result = GsonUtils.get().toJson(data);
                    // beforeResult starts null, so the first response always counts as changed;
                    // afterwards beforeResult is replaced only when the serialized list differs.
                    if (result.equals(beforeResult)) {
                        hasEqualData = true;//数据一致，不刷新，后面还会用到这个字段--
                    } else {
                        hasEqualData = false;
                        beforeResult = result;//赋值
                    }

                    List<AdBean> adList = new ArrayList<>();
                    if (data != null && data.size() >= 1) {
                        for (int i = 0; i < data.size(); i++) {
                            AdBean adBean = data.get(i);
                            List<AdmBean> adm = adBean.getAdm();
                            if (adm != null && adm.size() >= 1 && !TextUtils.isEmpty(adm.get(0).getImg())) {
                                // Ranks count only the kept ads. For example, if the second of
                                // three ads has no image, the kept ads get ranks 1 and 2.
                                adBean.setRank(adList.size() + 1);
                                // DataHelper.onView runs for each kept ad on every successful
                                // response, including one that onAdShown then skips as unchanged.
                                DataHelper.onView(adBean);
                                adList.add(adBean);
                            }
                        }

                        if (adList.size() >= 1) {
                            onAdShown(adList);
                        } else {
                            onNoAd();
                        }


                    } else {
                        onNoAd();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                    onNoAd();
                }
            }

            @Override
            public void onDoError(Throwable throwable) {
                onNoAd();
            }
        });
    }

    private String beforeResult;//上一次的结果；

    private void onAdShown(List<AdBean> adList) {
        //指示点数量随广告个数变化
        mAdsCount = adList.size();
        // With a single ad, the dot visibilities are not changed here.
        if (mAdsCount > 1) {
            for (int i = 0; i < viewDotList.size(); i++) {
                if (i < mAdsCount) {
                    viewDotList.get(i).setVisibility(VISIBLE);
                } else {
                    viewDotList.get(i).setVisibility(GONE);
                }
            }
        }
        //如果数据没有变化就不进行刷新--
        if (hasEqualData && rlContainer.getVisibility() != View.GONE && mViewPager.getVisibility() != View.GONE && mViewPager.getChildCount() > 0) {
            Log.d("wen", "fuck rlContainer is not gone hasEqualData::" + hasEqualData);
            // This return skips the adapter reset, the auto-advance restart and the onAdShown
            // callback, but only while the pager is visible and has pages. After onNoAd has hidden
            // the container, identical data is rebuilt.
            return;
        }
        Log.d("wen", "fuck rlContainer is gone hasEqualData::" + hasEqualData);


        // The container takes the width and height computed in request.
        rlContainer.setVisibility(VISIBLE);
        mViewPager.setVisibility(VISIBLE);

        rlContainer.getLayoutParams().width = mWidth;
        rlContainer.getLayoutParams().height = mHeight;
        if (mMarginLR) {
            // The margins match the width inset on both sides.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) rlContainer.getLayoutParams();
            layoutParams.setMargins(DensityUtils.getPixel(R.dimen.cx), 0, DensityUtils.getPixel(R.dimen.cx), 0);
        }
        mXinADCarouselAdapter.setRoundCorner(mRoundCorner);
        mXinADCarouselAdapter.setWidthAndHeight(mWidth, mHeight);
        // The list is set after the corner and size settings have been passed to the adapter.
        mXinADCarouselAdapter.setList(adList);
        // The dot update is queued instead of called directly, so it runs on a later turn of the
        // handler's loop, after this method returns.
        mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_UPDATE_DOT);
        if (mXinADCarouselAdapter.getCount() > 1) {
            // Removing first keeps a single pending tick when a second response arrives while the
            // loop is running.
            mHandler.removeMessages(DataConfig.MSG_WHAT_CHANGE_AD);
            mHandler.sendEmptyMessageDelayed(DataConfig.MSG_WHAT_CHANGE_AD, DataConfig.CAROUSEL_CHANGE_TIME);//开始补发消息
        }
        if (mOnAdShownListener != null) {
            mOnAdShownListener.onAdShown(adList.size());
        }
        if (mRnMode) {
            requestLayoutManual();
        }
    }

    private void onNoAd() {
        // Only the container and pager are hidden; the dot row, the adapter list and beforeResult
        // are left as they were.
        rlContainer.setVisibility(GONE);
        mViewPager.setVisibility(GONE);
        if (mOnAdShownListener != null) {
            mOnAdShownListener.onNoAd();
        }
        if (mRnMode) {
            requestLayoutManual();
        }
    }

    /**
     * 子item设置OnAdClickListener
     *
     * @param onAdClickListener
     */
    @Override
    public void setOnAdClickListener(final OnAdClickListener onAdClickListener) {
        // The listener goes to the adapter, which handles page clicks, not into
        // mOnAdClickListener. A null listener is ignored and keeps any earlier one in place.
        if (mXinADCarouselAdapter != null) {
            if (onAdClickListener != null) {
                mXinADCarouselAdapter.setAdClickListener(onAdClickListener);
            }
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    public void setAdLocation(int adsLocation) {
        mAdsLocation = adsLocation;
    }

    public void setRnMode(boolean rnMode) {
        this.mRnMode = rnMode;
    }

    /**
     * 手动测量并布局
     */
    public void requestLayoutManual() {
        // Posted so it runs after the current event. It re-measures this view at exactly its
        // current width and height and lays it out at its current bounds, which puts the children
        // through a layout pass even when no parent layout follows.
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));

                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    public void setMarginLR(boolean marginLR) {
        this.mMarginLR = marginLR;
    }

    public void setRoundCorner(boolean roundCorner) {
        this.mRoundCorner = roundCorner;
    }

    private void setDotSelectStatus(final int currentItem) {
        if (mAdsCount > 1) {
            for (int i = 0; i < mAdsCount; i++) {
                // One dot among the first mAdsCount gets the wider selected size and background;
                // each dot gets new LayoutParams with the same left margin. For example, with 3
                // ads and current item 7, 7 % 3 = 1, so the second dot is highlighted.
                if (currentItem % mAdsCount == i) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_selected, height);
                    layoutParams.setMargins(margin, 0, 0, 0);
                    viewDotList.get(i).setLayoutParams(layoutParams);
                    viewDotList.get(i).setBackgroundDrawable(dotSelected);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_normal, height);
                    layoutParams.setMargins(margin, 0, 0, 0);
                    viewDotList.get(i).setLayoutParams(layoutParams);
                    viewDotList.get(i).setBackgroundDrawable(dotNormal);
                }
            }
        }
    }
}
