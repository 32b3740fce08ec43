/*
 * Shows one full-screen interstitial ad with a three-second skip countdown. Construction inflates
 * a hidden layout, requests material and arms a load timeout. The response stores tracking and
 * landing URLs in fields and starts an image load through Glide. If the image arrives before the
 * timeout, the view becomes visible, impression reports fire, onAdReady is called and the
 * countdown starts. If the timeout fires first, onLoadTimeout is called and the timer is
 * discarded, so a late image is never made visible.
 */
package com.selvovel.admaster.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvovel.admaster.AdSdk;
import com.solrino.usedcar.R;
import com.selvovel.admaster.util.AdSettings;
import com.selvovel.admaster.util.ScreenUtils;
import com.selvovel.admaster.util.Encoder;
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

public class XinADInterstitial extends RelativeLayout {

    private Context context;
    private View rootView;
    private ImageView imageView;
    private TextView countdownView;
    private TextView hintView;
    private TimerActionListener timerListener;
    private AdClickListener clickListener;
    /**
     * Set only by the timeout message; once true, onResourceReady skips showing, reporting and
     * starting the countdown.
     */
    private boolean loadTimedOut;
    /**
     * The landing and tracking URLs are filled from the first ad in onSuccess and read later by
     * the click handler and the image-ready callback; they stay null if no usable ad came back.
     */
    private String landingUrl;
    private String mdClickUrl;
    private String mdViewUrl;
    private String vcImpressionUrl;
    private String vcViewableUrl;
    private String vcClickUrl;
    private String vcCloseUrl;
    /**
     * Three-second countdown with one-second ticks. The field is set to null on skip,
     * click-through or timeout and is never recreated, so each instance starts the countdown at
     * most once.
     */
    private AdCountDownTimer countDownTimer = new AdCountDownTimer(3000l, 1000l) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left; for example, 2400 ms left shows "跳过 2".
            countdownView.setText("跳过 " + millisUntilFinished / 1000);
            // Once less than one second remains, onCountdownEnd is delivered 800 ms later through
            // the handler.
            if (millisUntilFinished / 1000 == 0l) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (timerListener != null) {
                            timerListener.onCountdownEnd();
                        }
                    }
                }, 800l);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Handles only the load timeout armed in getServerData; onResourceReady removes that message
     * when the image arrives first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConfigData.MSG_TIME_OUT:
                    loadTimedOut = true;
                    if (timerListener != null) {
                        timerListener.onLoadTimeout();
                    }
                    //加载图片超过两秒 停止计时
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    break;
            }
        }
    };

    public XinADInterstitial(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public XinADInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XinADInterstitial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.layout_interstitial, this);
        // INVISIBLE rather than GONE keeps the layout's space while its content stays hidden until
        // the image is ready.
        rootView.setVisibility(INVISIBLE);
        imageView = (ImageView) rootView.findViewById(R.id.iv_interstitial);
        countdownView = (TextView) rootView.findViewById(R.id.tv_countdown);
        countdownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no timer listener is registered, and in that case the
                // countdown keeps running.
                if (timerListener != null) {
                    //跳过广告 停止计时
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    timerListener.onSkip();
                }
            }
        });
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        // The request begins inside the constructor, so listeners set afterwards only hear
        // callbacks that arrive after they are set.
        getServerData();
    }

    public void setOnTimerActionListener(TimerActionListener listener) {
        this.timerListener = listener;
    }

    public void setOnAdClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void getServerData() {
        TreeMap<String, String> map = new TreeMap<>();
        List<imp> imps = new ArrayList<>();
        // A single slot at position 1 asking for a 750x1134 banner.
        imps.add(new imp(ConfigData.ADInterstitialTemplateid, 1, ConfigData.ADInterstitialTagid, 2, new banner(750, 1134)));
        AdRequest adRequest = new AdRequest(new app(ConfigData.AppId, 1), 0, imps);
        Gson gson = new Gson();
        String adRequestJson = gson.toJson(adRequest);
        // Signed the same way as the carousel request: a fixed prefix plus the exact JSON string,
        // lowercased, or an empty sign when the encoder returns null.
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
                    // A missing data object throws here and the exception is only printed; the
                    // pending timeout then reports the failure.
                    List<ad> adData = new Gson().fromJson(responseString, AdResponse.class).getData().getAd();
                    if (adData != null && adData.size() >= 1) {
                        List<adm> adms = adData.get(0).getAdm();
                        // Only the first ad is considered, and only if its first adm has a
                        // non-empty image; otherwise no image loads and the timeout fires.
                        if (adms != null && adms.size() >= 1 && !TextUtils.isEmpty(adms.get(0).getImg())) {
                            String imageUrl = adData.get(0).getAdm().get(0).getImg();
                            landingUrl = adData.get(0).getLandingurl();
                            // Both tracking URLs are built with rank 1, matching the single slot.
                            mdClickUrl = ConfigData.getMd_c_url(adData.get(0).getTagid(), adData.get(0).getAdid(), adData.get(0).getExt().getMd_c_url(), 1);
                            mdViewUrl = ConfigData.getMd_v_url(adData.get(0).getTagid(), adData.get(0).getAdid(), adData.get(0).getExt().getMd_v_url(), 1);
                            ScreenUtils.showLabel(hintView, adData.get(0).getExt().getShow_label());
                            Map<String, String> vcMap = ConfigData.getVCData(adData.get(0).getImpurl(),
                                    adData.get(0).getCurl(), landingUrl);
                            vcImpressionUrl = vcMap.get("2");//曝光地址
                            vcClickUrl = vcMap.get("1");//点击地址
                            vcViewableUrl = vcMap.get("4");//可见性监测地址
                            // Key "3" supplies the close URL, which the click handler reports
                            // together with the click URLs.
                            vcCloseUrl = vcMap.get("3");
                            loadImage(imageUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        };
        AdSdk.AdHttp.request(ConfigData.SERVER_URL + "/u2/meterial/get", map, textHttpListener);
        // Armed right after the request is sent, so ConfigData.TIME_OUT covers both the request
        // and the image download.
        handler.sendEmptyMessageDelayed(ConfigData.MSG_TIME_OUT, ConfigData.TIME_OUT);
    }

    public void loadImage(String imageUrl) {
        // The handler reads the URL fields when a tap happens, so it uses whatever onSuccess
        // stored for the first ad.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When clicks are disabled in AdSettings, nothing is reported and the landing page
                // is not opened.
                if(AdSettings.getInstance().isClickDisabled()) {
                    return;
                }
                //点击广告上报
                AdSdk.AdHttp.report(mdClickUrl, null, new HttpCallback());
                //上报点击监测地址
                AdSdk.AdHttp.report(vcClickUrl, null, new HttpCallback());
                AdSdk.AdHttp.report(vcCloseUrl, null, new HttpCallback());
                // The three reports above fire even without a click listener or a landing URL; the
                // timer is cancelled only when the landing URL is actually passed on.
                if (clickListener != null && !TextUtils.isEmpty(landingUrl)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    clickListener.onAdClick(landingUrl);
                }
            }
        });
        // Glide is given AdSdk.context rather than this view's context, so the load is tied to
        // that context instead of the view.
        Glide.with(AdSdk.context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //图片加载出错
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Removing the timeout first stops it from firing after the ad has been
                        // shown.
                        handler.removeMessages(ConfigData.MSG_TIME_OUT);
                        if (!loadTimedOut) {
                            rootView.setVisibility(VISIBLE);
                            //显示广告上报
                            AdSdk.AdHttp.report(mdViewUrl, null, new HttpCallback());
                            AdSdk.AdHttp.report(vcImpressionUrl, null, new HttpCallback());
                            AdSdk.AdHttp.report(vcViewableUrl, null, new HttpCallback());
                            if (timerListener != null) {
                                timerListener.onAdReady();
                            }
                            countdownView.setVisibility(VISIBLE);
                            // The null check covers a countdown already discarded by a skip before
                            // the image arrived.
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                        }
                        // Returning false lets Glide still set the drawable into imageView.
                        return false;
                    }
                })
                .dontAnimate()
                .into(imageView);
    }

    /**
     * onSkip follows a tap on the countdown, onCountdownEnd follows the countdown reaching zero,
     * onLoadTimeout follows the load timeout, and onAdReady follows an image shown in time.
     */
    public interface TimerActionListener {
        void onSkip();

        void onCountdownEnd();

        void onLoadTimeout();

        void onAdReady();
    }

    public interface AdClickListener {
        /**
         * Receives the landing URL, which is never empty, because onAdClick is called only when
         * landingUrl is non-empty.
         */
        void onAdClick(String clickUrl);
    }
}
