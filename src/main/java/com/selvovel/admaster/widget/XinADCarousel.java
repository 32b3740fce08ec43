/*
 * Shows up to three server-supplied banner ads in a ViewPager that pages itself on a timer.
 * Construction inflates the layout, hides it and immediately requests material. The HTTP callback
 * filters the returned ads, fires their tracking reports, fills the adapter, makes the view
 * visible and starts the paging messages. The handler, onAttachedToWindow and onDetachedFromWindow
 * share message 0 as the only paging signal. A registered shown listener hears exactly one of
 * onAdLoaded or onAdFailed per request.
 */
package com.selvovel.admaster.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selvovel.admaster.AdSdk;
import com.solrino.usedcar.R;
import com.selvovel.admaster.util.Encoder;
import com.selvovel.admaster.util.ScreenUtils;
import com.selvovel.admaster.data.ConfigData;
import com.selvovel.admaster.data.jsonbean.AdRequest;
import com.selvovel.admaster.data.jsonbean.AdResponse;
import com.selvovel.admaster.data.jsonbean.ad;
import com.selvovel.admaster.data.jsonbean.adm;
import com.selvovel.admaster.data.jsonbean.app;
import com.selvovel.admaster.data.jsonbean.banner;
import com.selvovel.admaster.data.jsonbean.imp;
import com.selvovel.httpLib.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 轮播
 */

public class XinADCarousel extends RelativeLayout {

    private Context context;
    private View rootView;
    private ViewPager viewPager;
    private CarouselAdapter adapter;
    private AdShownListener shownListener;
    /**
     * Message 0 is the only message type handled, and the handler is bound to the looper of the
     * thread that constructs the view, so page changes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (viewPager != null) {
                        int current = viewPager.getCurrentItem();
                        // Advances one page every 5 s and re-posts itself; the message is removed
                        // when the view is detached and posted again when it is re-attached.
                        viewPager.setCurrentItem(current + 1);
                        handler.sendEmptyMessageDelayed(0, ConfigData.ADChangeTime);
                    }
                    break;
            }
        }
    };

    public XinADCarousel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public XinADCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XinADCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.layout_carousel, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_ads);
        adapter = new CarouselAdapter(context, new ArrayList<ad>());
        viewPager.setAdapter(adapter);
        int width = ScreenUtils.getScreenWidth(context);
        // Height keeps a 160:750 ratio to the screen width with integer division; for a 1080 px
        // wide screen, 1080 * 160 / 750 = 230 px.
        int height = width * 160 / 750;
        viewPager.setLayoutParams(new LayoutParams(width, height));
        // Stays GONE, taking no space, until at least one usable ad arrives in onSuccess.
        rootView.setVisibility(GONE);
        getServerData();
    }

    public void getServerData() {
        // TreeMap keeps the parameters in key order, so "AdRequest" always comes before "sign".
        TreeMap<String, String> map = new TreeMap<>();
        List<imp> imps = new ArrayList<>();
        // Three slots with positions 1 to 3, each asking for a 750x280 banner.
        imps.add(new imp(ConfigData.ADCarouselTemplateid1, 1, ConfigData.ADCarouselTagid1, 2, new banner(750, 280)));
        imps.add(new imp(ConfigData.ADCarouselTemplateid2, 2, ConfigData.ADCarouselTagid2, 2, new banner(750, 280)));
        imps.add(new imp(ConfigData.ADCarouselTemplateid3, 3, ConfigData.ADCarouselTagid3, 2, new banner(750, 280)));
        AdRequest adRequest = new AdRequest(new app(ConfigData.AppId, 1), 0, imps);
        Gson gson = new Gson();
        String adRequestJson = gson.toJson(adRequest);
        // The signature covers a fixed prefix followed by the exact JSON string that is sent, so
        // the JSON must not be rebuilt between signing and posting; a null result is sent as an
        // empty sign.
        String sign = Encoder.encode("Yzc5OTRlZDU" + adRequestJson);
        if (sign != null) {
            sign = sign.toLowerCase();
        } else {
            sign = "";
        }
        map.put("AdRequest", adRequestJson);
        map.put("sign", sign);

        HttpCallback textHttpListener = new HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // A missing data object throws here and falls to the catch, which reports
                    // onAdFailed like any other failure.
                    AdResponse adResponse = new Gson().fromJson(responseString, AdResponse.class);
                    List<ad> adData = new ArrayList<>();
                    List<ad> ads = adResponse.getData().getAd();
                    if (ads != null && ads.size() >= 1) {
                        for (int i = 0; i < ads.size(); i++) {
                            ad adItem = ads.get(i);
                            List<adm> adms = adItem.getAdm();
                            // Only ads whose first adm carries a non-empty image are kept; the
                            // others are dropped without any report.
                            if (adms != null && adms.size() >= 1 && !TextUtils.isEmpty(adms.get(0).getImg())) {
                                //排序
                                adItem.setRank(i + 1);
                                String md_view_url = ConfigData.getMd_v_url(adItem.getTagid(), adItem.getAdid(),
                                        adItem.getExt().getMd_v_url(), adItem.getRank());
                                Map<String, String> vcMap = ConfigData.getVCData(adItem.getImpurl(),
                                        adItem.getCurl(), adItem.getLandingurl());
                                String impUrl = vcMap.get("2");//曝光地址
                                String viewUrl = vcMap.get("4");//可见性监测地址

                                // All three reports fire for every kept ad as soon as it is
                                // parsed, before its page is actually shown.
                                AdSdk.AdHttp.report(md_view_url, null, new HttpCallback());
                                AdSdk.AdHttp.report(impUrl, null, new HttpCallback());
                                AdSdk.AdHttp.report(viewUrl, null, new HttpCallback());

                                adData.add(adItem);
                            }
                        }
                        if (adData.size() >= 1) {
                            rootView.setVisibility(VISIBLE);
                            adapter.setData(adData);
                            // Paging starts only when there are two or more pages; a single banner
                            // stays static.
                            if (adapter.getCount() > 1) {
                                handler.sendEmptyMessageDelayed(0, ConfigData.ADChangeTime);
                            }
                            if (shownListener != null) {
                                shownListener.onAdLoaded();
                            }
                        } else {
                            if (shownListener != null) {
                                shownListener.onAdFailed();
                            }
                        }
                    }else {
                        if (shownListener != null) {
                            shownListener.onAdFailed();
                        }
                    }
                } catch (Exception e) {
                    if (shownListener != null) {
                        shownListener.onAdFailed();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (shownListener != null) {
                    shownListener.onAdFailed();
                }
            }
        };
        // Posts the sorted map to the material endpoint; success and failure both come back
        // through textHttpListener.
        AdSdk.AdHttp.request(ConfigData.SERVER_URL + "/u2/meterial/get", map, textHttpListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the message first keeps at most one paging message pending, so repeated
        // attaches do not speed up the carousel.
        if (adapter != null && adapter.getCount() > 1) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, ConfigData.ADChangeTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while the view is off screen, so the handler does not keep moving a
        // detached ViewPager.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setOnAdClickListener(AdClickListener clickListener) {
        // Clicks are handled by the adapter, which initView always creates, so this takes effect
        // whenever it is called after construction.
        if (adapter != null) {
            adapter.setOnAdClickListener(clickListener);
        }
    }

    public void setOnAdShownListener(AdShownListener listener) {
        // The request starts in the constructor, so a listener set after the response has arrived
        // misses the load result.
        this.shownListener = listener;
    }

    public interface AdClickListener {
        void onAdClick(String clickUrl);
    }

    public interface AdShownListener {
        void onAdLoaded();

        void onAdFailed();
    }
}
