/*
 * Shows a native unified ad from the com.qq.e SDK full screen and drives the overlays drawn over
 * its video. onCreate reads the static fullScreenInfo and ad fields, so ad must be set before the
 * activity starts. It then picks the orientation and bottom-bar size, fills text and images by the
 * ad's pattern type, binds the clickable views and, for pattern 2, binds the media view.
 * ProgressHandler runs on the activity's thread: message 1 swaps the cover image for the media
 * view, and message 2 refreshes the countdown and circular progress every 500 ms and slides the
 * bottom bar in near the third second. The paused flag set by showEndPage keeps the video paused
 * across onResume and blocks the slide-in, and onDestroy destroys the ad and drops pending
 * progress messages.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.sdk.common.utils.ScreenUtils;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.ABFullScreenInfo;
import com.ab.ads.abadinterface.listener.adlistener.ABFullScreenVideoInteractionListener;
import com.ab.ads.view.CircularProgressView;
import com.ab.ads.view.NativeAdDialog;
import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class ABGdtFullscreenVideoAdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read only in onCreate: null or orientation 1 gives portrait with a full-width bottom bar,
     * and 2 gives landscape with a bar as wide as the screen.
     */
    public static ABFullScreenInfo fullScreenInfo;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button ctaButton;
    public ABAdNativeVideoPolicy videoPolicy;
    public NativeAdContainer adContainer;
    public ImageView coverImage;
    public MediaView mediaView;
    public RelativeLayout.LayoutParams containerParams;
    /**
     * Message 2 subtracts the current play position in milliseconds from this value to get the
     * whole seconds shown in countdownText.
     */
    public long countdownMillis;
    public Button startButton;
    public RelativeLayout bottomLayout;
    public ImageView closeButton;
    public ImageView muteButton;
    /**
     * Created during field initialisation, so this Handler uses the looper of the thread that
     * constructs the activity.
     */
    public ProgressHandler progressHandler = new ProgressHandler();
    /**
     * Only showEndPage sets this; onResume then re-pauses the video after ad.resume(), and
     * slideInBottomLayout does nothing.
     */
    public boolean paused = false;
    /**
     * onClick passes this value to setVideoMute before flipping it, so each call uses the state
     * from before the click.
     */
    public boolean muted = false;
    public CircularProgressView progressView;
    public RelativeLayout pausePanel;
    /**
     * Static so ProgressHandler can reach it; each message 2 replaces it with the message's obj.
     */
    public static NativeUnifiedADData ad;
    /**
     * Only onAdClose is called here, from the close button, so it must be non-null by the time
     * that button is clicked.
     */
    public static ABFullScreenVideoInteractionListener interactionListener;
    public TextView countdownText;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;

    public ImageView bottomIconView;
    public TextView bottomTitleView;
    public TextView bottomDescView;
    public Button bottomButton;
    public LinearLayout endCardLayout;
    public FrameLayout endFrame;
    public TextView imageTitleView;
    public TextView imageDescView;


    /**
     * Stores the ad in the static field and returns the same object, so a caller can use it
     * inline.
     */
    public static NativeUnifiedADData setAdData(NativeUnifiedADData adData) {
        ABGdtFullscreenVideoAdActivity.ad = adData;
        return adData;
    }

    /**
     * This and the static getters below give ProgressHandler and the slide-in Runnable a fixed
     * route to the activity's private state.
     */
    public static long getCountdownMillis(ABGdtFullscreenVideoAdActivity activity) {
        return activity.countdownMillis;
    }

    public static TextView getCountdownText(ABGdtFullscreenVideoAdActivity activity) {
        return activity.countdownText;
    }

    public static CircularProgressView getProgressView(ABGdtFullscreenVideoAdActivity activity) {
        return activity.progressView;
    }

    public static NativeUnifiedADData getAd() {
        return ad;
    }

    public static ABGdtFullscreenVideoAdActivity.ProgressHandler getProgressHandler(ABGdtFullscreenVideoAdActivity activity) {
        return activity.progressHandler;
    }

    public static RelativeLayout getBottomLayout(ABGdtFullscreenVideoAdActivity activity) {
        return activity.bottomLayout;
    }

    public static ImageView getCoverImage(ABGdtFullscreenVideoAdActivity activity) {
        return activity.coverImage;
    }

    public static MediaView getMediaView(ABGdtFullscreenVideoAdActivity activity)
    {
        return activity.mediaView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and bottom-bar width are chosen together; the height of 230 and the margins
        // below are raw pixels, not dp.
        if (fullScreenInfo == null) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 230);
        } else if (fullScreenInfo.getOrientation() == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 230);
        } else if (fullScreenInfo.getOrientation() == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            containerParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this), 230);
        }
        containerParams.setMargins(20, 0, 20, 30);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lets the layout extend under the status bar, and the transparent colour shows the ad
            // content through it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.abgdt_fullscreen_video_ad_activity);
        videoPolicy = new ABAdNativeVideoPolicy();
        mediaView = findViewById(R.id.gdt_media_view);
        coverImage = findViewById(R.id.abad_img_beauty);
        adContainer = findViewById(R.id.container);

        startButton = findViewById(R.id.abad_btn_start);
        startButton.setOnClickListener(this);

        titleView = findViewById(R.id.abad_tv_title);
        descView = findViewById(R.id.abad_tv_desc);
        ctaButton = findViewById(R.id.btn_cta);

        bottomLayout = findViewById(R.id.abad_ll_bottom);
        iconView = findViewById(R.id.abad_img_icon);
        progressView = findViewById(R.id.circular_progress_view);
        countdownText = findViewById(R.id.tv_countdown);
        pausePanel = findViewById(R.id.pause_panel);
        muteButton = findViewById(R.id.img_mute);
        muteButton.setOnClickListener(this);

        //将高宽传给底部的layout
        bottomLayout.setLayoutParams(this.containerParams);
        // The rules are added after setLayoutParams but go onto the same params object, so they
        // still take effect at the first layout pass and pin the bar bottom-right.
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = findViewById(R.id.end_candle_close_button);
        closeButton.setOnClickListener(this);
        bottomIconView = findViewById(R.id.end_candle_img_icon);
        bottomTitleView = findViewById(R.id.end_candle_title);
        bottomDescView = findViewById(R.id.end_candle_desc);
        bottomButton = findViewById(R.id.end_candle_cta_btn);
        endCardLayout = findViewById(R.id.end_candle_layout);
        endFrame = findViewById(R.id.end_candle_container);
        endCardLayout.setBackgroundColor(Color.parseColor("#CC404040"));

        imageOne = findViewById(R.id.gdt_image_one);
        imageTwo = findViewById(R.id.gdt_image_two);
        imageThree = findViewById(R.id.gdt_image_three);

        LinearLayout pics = findViewById(R.id.gdt_ll_img_text);
        imageTitleView = findViewById(R.id.abad_tv_title_img_text);
        LinearLayout desc = findViewById(R.id.gdt_ll_text_details);
        imageDescView = findViewById(R.id.abad_tv_desc_img_text);

        new NativeAdDialog(this);

        // Every line from here dereferences ad, so a null static ad fails here. Pattern 3 also
        // needs at least three entries in getImgList().
        int mAdPatternType = ad.getAdPatternType();
        switch (mAdPatternType) {
            case 1:
            case 2:
                //大图样式普通信息流广告、视频广告
                titleView.setText(ad.getTitle());
                descView.setText(ad.getDesc());
                Glide.with(this).load(ad.getIconUrl()).into(iconView);
                bottomTitleView.setText(ad.getTitle());
                bottomDescView.setText(ad.getDesc());
                Glide.with(this).load(ad.getIconUrl()).into(bottomIconView);
                break;
            case 3:
                // Pattern 3 fills only the three-image views and their own title and description,
                // leaving the icon and end-card texts empty.
                Glide.with(this).load(ad.getImgList().get(0)).into(imageOne);
                Glide.with(this).load(ad.getImgList().get(1)).into(imageTwo);
                Glide.with(this).load(ad.getImgList().get(2)).into(imageThree);
                imageTitleView.setText(ad.getTitle());
                imageDescView.setText(ad.getDesc());
                break;
            case 4:
                // Pattern 4 loads the main image URL into the small icon view and sets only the
                // end-card texts; bottomIconView stays empty.
                Glide.with(this).load(ad.getImgUrl()).into(iconView);
                bottomTitleView.setText(ad.getTitle());
                bottomDescView.setText(ad.getDesc());
                break;

        }

        // 可点击的view
        List<View> view = new ArrayList<>();
        // bindAdToView makes only these views clickable for the ad. Start, close and mute are left
        // out, so their clicks stay with onClick.
        view.add(ctaButton);
        view.add(titleView);
        view.add(descView);
        view.add(bottomLayout);
        view.add(iconView);
        view.add(bottomIconView);
        view.add(bottomTitleView);
        view.add(bottomDescView);
        view.add(bottomButton);
        ad.bindAdToView(ABGdtFullscreenVideoAdActivity.this, adContainer, null, view);

        ad.setNativeAdEventListener(new GdtNativeAdEventListener(this, ad));

        if (ad.getAdPatternType() == 2)//视频
        {
            // Sent before the media view is bound, so the cover is hidden and the media view shown
            // as soon as the handler runs.
            progressHandler.sendEmptyMessage(1);
            // The SDK's own progress bar is turned off; progress is shown instead through
            // progressView and countdownText by message 2.
            videoPolicy.progressViewEnable = false;
            VideoOption.Builder builder = new VideoOption.Builder();
            // The enum ordinal is passed as the SDK's int policy, so the order of autoPlayPolicy's
            // constants must match those int values.
            builder.setAutoPlayPolicy(videoPolicy.autoPlayPolicy.ordinal());
            builder.setAutoPlayMuted(videoPolicy.videoMuted);
            builder.setNeedCoverImage(videoPolicy.coverImageEnable);
            builder.setNeedProgressBar(videoPolicy.progressViewEnable);
            builder.setEnableUserControl(videoPolicy.userControlEnable);
            VideoOption videoOption = builder.build();
            ad.bindMediaView(mediaView, videoOption, new GdtVideoMediaListener(this, ad));
        } else {
            // Non-video patterns show the bottom bar at once, while video waits for the slide-in
            // triggered by message 2.
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Labels reflect the app status at creation only, and this method does not refresh them
        // later.
        updateButtonText(ctaButton, ad);
        updateButtonText(bottomButton, ad);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
            // ad.resume() comes first, then the video is paused again when the end page is
            // showing, so playback does not restart behind it.
            if (paused) {
                ad.pauseVideo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }
        // Only message 2 is removed, which stops the self-rescheduling progress loop from touching
        // views and an ad that have already been destroyed.
        this.progressHandler.removeMessages(2);
    }

    /**
     * Non-app ads always read "browse". App ads map status 0 to "download", 1 to "open", 2 to
     * "update", 4 to the download percent (a progress of 37 shows "37%"), 8 to "install" and 16 to
     * "download failed, download again"; any other status falls back to "browse".
     */
    public static void updateButtonText(Button button, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (data.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(data.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.abad_btn_start) {
            showEndPage();
        } else if (v.getId() == R.id.end_candle_close_button) {
            // The listener is told about the close before finish(), while the activity is still
            // alive.
            interactionListener.onAdClose();
            finish();
        } else if (v.getId()==R.id.img_mute){
            // Trace: with muted false, a click calls setVideoMute(false), shows the unmute icon
            // and sets muted to true; the next click calls setVideoMute(true), shows the mute icon
            // and sets it back to false.
            ad.setVideoMute(muted);
            muteButton.setImageResource(this.muted ? R.drawable.mute : R.drawable.unmute);
            muted=!muted;
        }
    }

    public final void showEndPage() {
        // Set before pausing so that a later onResume re-pauses the video and any later
        // slideInBottomLayout call is skipped.
        paused = true;
        ad.pauseVideo();
        pausePanel.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        // The bottom bar, pause panel, start button and mute button are hidden so that only the
        // end-card frame remains over the paused video.
        bottomLayout.setVisibility(View.GONE);
        endFrame.setVisibility(View.VISIBLE);
    }

    public static void slideInBottomLayout(ABGdtFullscreenVideoAdActivity activity) {
        // paused is checked when the slide is scheduled, not when the Runnable runs 500 ms later.
        if (!activity.paused) {
            // Moves in Y from one full bar height below its final spot to its place, over 400 ms.
            TranslateAnimation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            showAction.setDuration(400);
            activity.bottomLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBottomLayout(activity).setVisibility(View.VISIBLE);
                    getBottomLayout(activity).startAnimation(showAction);
                }
            }, 500);
        }
    }

    /**
     * Message 1 swaps cover for media. Message 2 is a 500 ms polling loop that keeps resending
     * itself until onDestroy removes it.
     */
    public final class ProgressHandler extends Handler {

        public ABGdtFullscreenVideoAdActivity activity = ABGdtFullscreenVideoAdActivity.this;

        /**
         * One-shot guard so the bottom bar slides in once per activity, even though several 500 ms
         * ticks fall inside the same second.
         */
        public boolean pendingSlide = true;

        public ProgressHandler() {
        }


        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ABGdtFullscreenVideoAdActivity.getCoverImage(activity).setVisibility(View.GONE);
                    ABGdtFullscreenVideoAdActivity.getMediaView(activity).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // The ad carried by the message becomes the static ad that all following reads
                    // in this tick use.
                    ABGdtFullscreenVideoAdActivity.setAdData((NativeUnifiedADData) msg.obj);
                    // Integer division by 1000L already truncates, so floor changes nothing;
                    // countdownMillis 15000 at position 3400 gives 11600 / 1000 = 11 seconds.
                    long remainingSec = (long) Math.floor((ABGdtFullscreenVideoAdActivity.getCountdownMillis(activity) - ABGdtFullscreenVideoAdActivity.getAd().getVideoCurrentPosition()) / 1000L);
                    // Percent of the video played, with integer arithmetic: position 3400 of a
                    // 15000 ms video gives 340000 / 15000 = 22.
                    int videoProgress = (ABGdtFullscreenVideoAdActivity.getAd().getVideoCurrentPosition() * 100) / ABGdtFullscreenVideoAdActivity.getAd().getVideoDuration();
                    ABGdtFullscreenVideoAdActivity.getProgressView(activity).setProgress(videoProgress);
                    ABGdtFullscreenVideoAdActivity.getCountdownText(activity).setText("" + remainingSec);
                    int sec = ABGdtFullscreenVideoAdActivity.getAd().getVideoCurrentPosition() / 1000;
                    // Whole seconds equal 3 for positions from 3000 to 3999 ms, and the 500 ms
                    // ticks normally land in that window once or twice.
                    if (pendingSlide && (sec == 3)) {
                        slideInBottomLayout(activity);
                        pendingSlide = false;
                    }
                    // The next tick carries the current ad, so the loop keeps running on the same
                    // ad object.
                    msg = ABGdtFullscreenVideoAdActivity.getProgressHandler(activity).obtainMessage(2,
                            ABGdtFullscreenVideoAdActivity.getAd());
                    ABGdtFullscreenVideoAdActivity.getProgressHandler(activity).sendMessageDelayed(msg, 500);
                    break;
            }

        }
    }
}
