/*
 * A splash-ad view that requests a single ad when initialised, shows its image with Glide and runs
 * a skip countdown once the image is ready. Network results and a delayed timeout all go through
 * one Handler, which turns message codes into OnTimerActionListener callbacks. Each result path
 * removes the pending timeout before posting its own message. Once the timeout fires, mIsTimeOut
 * drops later shown, no-ad and error callbacks and stops the image from being revealed. Skip,
 * timeout and ad click each stop the timer and set it to null, and that null also suppresses the
 * delayed finish callback.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.solrino.usedcar.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.bean.response.AdmBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.CustomTimer;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XinAdsSplash extends XinAdsBase {
    private Handler mHandler;
    private ImageView mIvAD;
    private TextView mTvCountdown;
    private TextView mTvLabel;
    private boolean mIsTimeOut;
    private OnTimerActionListener mOnTimerActionListener;
    /**
     * The label shows the remaining seconds rounded up: with 2400 ms left, 2400 / 1000 + 1 = 3. On
     * the tick where under 1000 ms remain, the integer division gives 0, so onTimerFinished is
     * scheduled 800 ms later.
     */
    private CustomTimer mCustomTimer = new CustomTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvCountdown.setText("跳过 " + (millisUntilFinished / 1000 + 1));
            if (millisUntilFinished / 1000 == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skip, timeout and ad click all set mCustomTimer to null, so any of them
                        // within those 800 ms cancels the finish callback.
                        if (mOnTimerActionListener != null && mCustomTimer != null) {
                            mOnTimerActionListener.onTimerFinished();
                        }
                    }
                }, 800);
            }
        }

        @Override
        public void onFinish() {

        }
    };

    public XinAdsSplash(Context context) {
        super(context);
    }

    public XinAdsSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinAdsSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        mContainer = View.inflate(mContext, R.layout.mf, this);
        mIvAD = (ImageView) mContainer.findViewById(R.id.z7);
        mTvCountdown = (TextView) mContainer.findViewById(R.id.b_s);
        mTvLabel = (TextView) mContainer.findViewById(R.id.bds);

        mContainer.setVisibility(View.INVISIBLE);
        mTvLabel.setVisibility(GONE);

        // The timer is stopped and set to null only when a listener exists. That blocks the
        // pending finish callback before the skip is reported.
        mTvCountdown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTimerActionListener != null) {
                    if (mCustomTimer != null) {
                        mCustomTimer.stop();
                        mCustomTimer = null;
                    }
                    mOnTimerActionListener.onSkipPressed();
                }
            }
        });
        // With no Looper argument, the Handler binds to the looper of the thread that runs init,
        // and every message below is handled there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DataConfig.MSG_WHAT_TIME_OUT:
                        // This latch is never reset, so any AD_SHOW, NO_AD or NET_ERROR message
                        // that arrives after the timeout is dropped.
                        mIsTimeOut = true;
                        if (mOnTimerActionListener != null) {
                            mOnTimerActionListener.onNetTimeOut();
                        }
                        if (mCustomTimer != null) {
                            mCustomTimer.stop();
                            mCustomTimer = null;
                        }
                        break;
                    case DataConfig.MSG_WHAT_AD_SHOW:
                        if (mOnTimerActionListener != null && !mIsTimeOut) {
                            mOnTimerActionListener.onAdShown();
                        }
                        break;
                    case DataConfig.MSG_WHAT_NO_AD:
                        if (mOnTimerActionListener != null && !mIsTimeOut) {
                            mOnTimerActionListener.onNoAd();
                        }
                        break;
                    case DataConfig.MSG_WHAT_NET_ERROR:
                        if (mOnTimerActionListener != null && !mIsTimeOut) {
                            mOnTimerActionListener.onNetError();
                        }
                        break;
                }
            }
        };

        request();
    }

    @Override
    public void request() {
        // 构造请求json
        List<ImpBean> impList = new ArrayList<>();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        int screenHeight = DeviceUtils.getScreenHeight(mContext);
        impList.add(new ImpBean(1, DataConfig.adsSplashTagId, new BannerBean(screenWidth, screenHeight), ImpBean.ADM_TYPE_JSON, DataConfig.adsSplashTempId));
        AdRequestBean requestBean = new AdRequestBean(impList);
        requestBean.getDevice().setIsboot(1);
        String mJson = GsonUtils.get().toJson(requestBean);

        // The TreeMap orders the parameters by key. The sign covers only the JSON string.
        TreeMap<String, String> param = new TreeMap<>();
        param.put("AdRequest", mJson);
        param.put("sign", SignUtils.getSign(mJson));
        DataHelper.post(DataConfig.SERVER_URL + "/u2/meterial/get", param, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable ex) {
                if (mHandler != null) {
                    mHandler.removeMessages(DataConfig.MSG_WHAT_TIME_OUT);
                    mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_NET_ERROR);
                }
            }

            @Override
            public void onDoSuccess(String result) {
                // Any parse failure, including a missing data object, throws and is reported as no
                // ad by the catch below.
                try {
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(result, AdResponseBean.class);
                    List<AdBean> ad = adResponseBean.getData().getAd();
                    if (ad == null || ad.size() < 1) {
                        if (mHandler != null) {
                            mHandler.removeMessages(DataConfig.MSG_WHAT_TIME_OUT);
                            mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_NO_AD);
                        }
                    } else {
                        List<AdmBean> adm = ad.get(0).getAdm();
                        // Only the first ad and its first adm are used. It counts only if it has a
                        // non-empty image URL.
                        if (adm == null || adm.size() < 1 || TextUtils.isEmpty(adm.get(0).getImg())) {
                            if (mHandler != null) {
                                mHandler.removeMessages(DataConfig.MSG_WHAT_TIME_OUT);
                                mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_NO_AD);
                            }
                        } else {
                            AdBean bean = ad.get(0);
                            bean.setRank(1);
                            // The timeout stays pending here and is removed only in
                            // onResourceReady. A slow image download therefore still counts
                            // against SPLASH_TIME_OUT.
                            show(bean);
                        }
                    }
                } catch (Exception e) {
                    if (mHandler != null) {
                        mHandler.removeMessages(DataConfig.MSG_WHAT_TIME_OUT);
                        mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_NO_AD);
                    }
                    e.printStackTrace();
                }
            }
        });

        // Sent after post() returns. The handler delivers on the main thread, so a result
        // delivered on that thread is handled after this line and its removeMessages(MSG_WHAT_TIME_OUT) still
        // cancels the timeout.
        mHandler.sendEmptyMessageDelayed(DataConfig.MSG_WHAT_TIME_OUT, DataConfig.SPLASH_TIME_OUT);
    }

    /**
     * The view is reported through DataHelper.onView when show is called, before the image has
     * loaded. The click handler is then wired and the image load starts.
     */
    public void show(final AdBean adBean) {
        ViewUtils.setVisibility(mTvLabel, adBean.getExt().getShow_label());

        DataHelper.onView(adBean);
        mIvAD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.get().isFastClick()) {
                    return;
                }
                DataHelper.onClick(adBean);
                // The click is always reported to DataHelper. The timer stops only when the
                // listener is about to be called, so a click on an ad with no adid or landing URL
                // lets the countdown run on.
                if (mOnAdClickListener != null && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
                    if (mCustomTimer != null) {
                        mCustomTimer.stop();
                        mCustomTimer = null;
                    }
                    mOnAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), 0);
                }
            }
        });
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        String img = adBean.getAdm().get(0).getImg();
        // Loading with the application context ties the request to the application rather than to
        // this view.
        Glide.with(DataConfig.appContext).load(img).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false keeps Glide's default handling. No message is sent on failure,
                // so the pending timeout is what reports a failed image.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Once the timeout has fired, the container stays invisible and the timer is never
                // started.
                if (mIsTimeOut) {
                    return false;
                }
                if (mHandler != null) {
                    mHandler.removeMessages(DataConfig.MSG_WHAT_TIME_OUT);
                    mHandler.sendEmptyMessage(DataConfig.MSG_WHAT_AD_SHOW);
                }
                mContainer.setVisibility(View.VISIBLE);
                mTvCountdown.setVisibility(VISIBLE);
                // The countdown starts only here. If the timer was already set to null by a skip
                // or a click, no countdown runs.
                if (mCustomTimer != null) {
                    mCustomTimer.start();
                }
                return false;
            }
        }).apply(options).into(mIvAD);


    }

    /**
     * Messages handled while no listener is set are lost, not queued.
     */
    public void setOnTimerActionListener(OnTimerActionListener onTimerActionListener) {
        mOnTimerActionListener = onTimerActionListener;
    }

    /**
     * Besides onTimerFinished and onSkipPressed, the remaining callbacks come from the Handler's
     * message codes, and each is gated by the timeout latch except onNetTimeOut itself.
     */
    public interface OnTimerActionListener {
        void onTimerFinished();

        void onSkipPressed();

        void onNoAd();

        void onNetError();

        void onNetTimeOut();

        void onAdShown();
    }
}
