/*
 * Plays a full-screen video ad using static fields that must all be set before the activity
 * starts: ad data, click reporter, interaction listener, orientation info and ad-native handle.
 * onCreate fixes the orientation and bottom-bar size, binds the views, starts the muted video
 * behind a loading animation, and hands playback events to VideoPlayListener and
 * VideoPrepareListener. Taps on the title, description, action button, icon or bottom bar go
 * through handleClick. It throttles the tap, reports it, notifies the listener, then opens a deep
 * link, a web page or a download confirmation. The replay button stops playback and shows a
 * full-screen end dialog. Static accessors let helper classes read and change per-instance state.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.abadinterface.AbAdConfigManager;
import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.ABFullScreenInfo;
import com.ab.ads.abadinterface.enums.AdInteractType;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.adlistener.ABFullScreenVideoInteractionListener;
import com.ab.ads.entity.ABAdData;
import com.ab.ads.entity.AdClickInfo;
import com.ab.ads.utils.AdLogger;
import com.ab.ads.utils.AdOpener;
import com.ab.ads.utils.ClickThrottle;
import com.ab.ads.utils.ConfigUtils;
import com.ab.ads.utils.DeepLinkUtils;
import com.ab.ads.view.ABTextureVideoView;
import com.ab.ads.view.CircularProgressView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import sdk.base.common.utils.CommonUtils;

public class ABFullscreenVideoAdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so they are shared by every instance and survive the activity. onCreate reads
     * fullScreenInfo and adData directly, so both must be set before launch.
     */
    public static ABFullScreenVideoInteractionListener interactionListener;
    public static ClickReporter clickReporter;
    public static ABFullScreenInfo fullScreenInfo;
    public static ABAdData adData;
    public static ABAdNative adNative;

    public ABTextureVideoView videoView;
    public ImageView loadingImage;
    public RelativeLayout adContainer;
    public Button replayButton;
    public ImageView playPauseButton;
    public CircularProgressView progressView;
    public TextView skipText;
    public RelativeLayout bottomBar;
    public ImageView iconImage;
    public TextView textTitle, textDesc;
    public Button textAction;
    public ImageView logoImage;

    public boolean started = false;
    public boolean playing;
    public boolean ended = false;

    public String videoUrl;
    public ABAdNativeVideoPolicy videoPolicy;
    public boolean muted = false;

    /**
     * Created once in onCreate and filled and shown by showDialog.
     */
    public com.ab.ads.view.AdEndDialog dialog;
    public Bitmap coverBitmap;

    /**
     * Built in onCreate for orientation 1 or 2 and then shared by margins, rules and the bottom
     * bar.
     */
    public RelativeLayout.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation 1 gives portrait with a full-width bar; 2 gives landscape with the bar as
        // wide as the screen. Both bars are 230 px high. The value must be 1 or 2, because
        // layoutParams is used right after.
        if(fullScreenInfo.getOrientation() == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖屏
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230);
        } else if(fullScreenInfo.getOrientation() == 2){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            layoutParams = new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(this), 230);
        }
        layoutParams.setMargins(20, 0, 20, 30);

        // 内容延伸到状态栏下方，状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // The layout extends under the status bar while the stable flag keeps insets fixed, so
            // the transparent bar overlays the video.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.npll_activity_fullscreen_video);
        videoView = (ABTextureVideoView) findViewById(R.id.videoView);
        loadingImage = (ImageView) findViewById(R.id.iv_loading);
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        adContainer.setOnClickListener(this);
        RelativeLayout adControl = (RelativeLayout) findViewById(R.id.ad_control);
        replayButton = (Button) findViewById(R.id.bt_replay);
        replayButton.setOnClickListener(this);
        playPauseButton = (ImageView) findViewById(R.id.iv_win_volumn);
        progressView = (CircularProgressView) findViewById(R.id.cpv_skip);
        skipText = (TextView) findViewById(R.id.tv_skip);
        RelativeLayout detailContainer = (RelativeLayout) findViewById(R.id.detail_container);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        iconImage.setOnClickListener(this);
        textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setOnClickListener(this);
        textDesc = (TextView) findViewById(R.id.tv_desc);
        textDesc.setOnClickListener(this);
        textAction = (Button) findViewById(R.id.tv_action);
        textAction.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        bottomBar = (RelativeLayout) findViewById(R.id.banner_container);
        bottomBar.setOnClickListener(this);

        // The policy is a fresh default, not one taken from adData.
        dialog = new com.ab.ads.view.AdEndDialog(this);
        videoPolicy = new ABAdNativeVideoPolicy();
        videoUrl = adData.getVideoUrl();

        // With an empty video URL it returns here, leaving the texts, icon, action label and logo
        // unset.
        if (CommonUtils.isEmpty(videoUrl)) {
            return;
        }
        if (started) {
            videoView.start();
        } else {
            started = true;
            Uri uri = Uri.parse(videoUrl);
            videoView.setVideoUri(uri);
            videoView.requestFocus();
            loadingImage.setVisibility(View.VISIBLE);
            // The loading view's background must be an AnimationDrawable; the same drawable is
            // handed to VideoPrepareListener along with the activity.
            final AnimationDrawable drawable = (AnimationDrawable) loadingImage.getBackground();
            drawable.start();
            videoView.setPlayListener(new VideoPlayListener(this));
            videoView.setPrepareListener(new VideoPrepareListener(this,drawable));
        }
        videoView.setMute(true);
        textTitle.setText(adData.getTitle());
        textDesc.setText(adData.getDesc());
        Glide.with(this).load(adData.getIconUrl()).into(iconImage);
        // The interact type is used as an index into AdInteractType.values(), so it must be within
        // that enum's range. The kDownloadApp type picks the download label, and any other type
        // picks the details label.
        if (AdInteractType.values()[adData.getInteractType()] == AdInteractType.kDownloadApp) {
            textAction.setText("\u7acb\u5373\u4e0b\u8f7d");
        } else {
            textAction.setText("\u663e\u793a\u8be6\u60c5");
        }
        // The two rules are added to the same LayoutParams object already set on bottomBar,
        // pinning it to the bottom-right corner.
        bottomBar.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The logo comes from config, with the built-in address as the default when no "logo"
        // entry is present.
        String logo = ConfigUtils.getString("logo","http://adx.sdk-logo.example/image/ssp/20200430/o-6d21e3efbf984cf8a7765ec55959b377.png");
        Glide.with(this).load(logo).into(logoImage);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Replay hides every control and the bottom bar, stops playback, then shows the end
        // dialog.
        if (viewId == R.id.bt_replay) {
            videoView.seekTo(0);
            replayButton.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.GONE);
            skipText.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            videoView.stopPlayback();
            showDialog();
        } else if (viewId == R.id.iv_win_volumn) {
            // The volume toggle passes the current field value before flipping it. With muted
            // false, the call unmutes, the stop icon appears and muted becomes true, so the next
            // tap mutes again.
            videoView.setMute(muted);
            playPauseButton.setImageResource(muted?R.mipmap.npll_video_start:R.mipmap.npll_video_stop);
            muted = !muted;
        } else if (viewId == R.id.tv_title) {
            handleClick(v,ClickType.TITLE);
        } else if (viewId == R.id.tv_desc) {
            handleClick(v,ClickType.DESCRIPTION);
        } else if (viewId == R.id.tv_action) {
            handleClick(v,ClickType.DOWNLOAD);
        } else if (viewId == R.id.iv_icon) {
            handleClick(v,ClickType.ICON);
        } else if (viewId == R.id.banner_container) {
            handleClick(v,ClickType.ITEM);
        }
    }

    /**
     * The button label follows the same interact-type rule as onCreate. The dialog's actions go to
     * EndDialogListener.
     */
    public final void showDialog() {
        String buttonText;
        if (AdInteractType.values()[adData.getInteractType()] == AdInteractType.kDownloadApp) {
            buttonText = "\u7acb\u5373\u4e0b\u8f7d";
        } else {
            buttonText = "\u663e\u793a\u8be6\u60c5";
        }
        dialog.setDesc(adData.getDesc());
        dialog.setTitle(adData.getTitle());
        dialog.setIconUrl(adData.getIconUrl());
        dialog.setButtonText(buttonText);
        dialog.setCoverBitmap(coverBitmap);
        dialog.listener = new EndDialogListener(this);
        dialog.show();
        // These are set after show, and together block dismissal by back key or outside touch.
        dialog.setCancelable(false);   // 点击屏幕或物理返回键，dialog不消
        dialog.setCanceledOnTouchOutside(false); // 点击屏幕，dialog不消
        // The window must exist after show; it is sized to the full screen and given a fully
        // transparent background, so only the dialog's own content is visible.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = CommonUtils.getScreenWidth(this);      // 宽度
        lp.height = CommonUtils.getScreenHeight(this);     // 高度
        dialog.getWindow().setAttributes(lp);
        GradientDrawable dialogGradientDrawable = new GradientDrawable();
        dialogGradientDrawable.setColor(Color.parseColor("#00000000"));
        dialog.getWindow().setBackgroundDrawable(dialogGradientDrawable);
    }

    /**
     * Taps within 1000 ms of an earlier one are dropped. The map holds one entry, so the loop runs
     * once with the given view and click type. When clickReporter is null nothing else happens;
     * otherwise the click is reported with the type's flag and interactionListener, which must be
     * non-null, gets onAdClick.
     */
    public final void handleClick(View view, ClickType type) {
        //1000ms内不允许重复点击
        if (ClickThrottle.isFastClick(1000L)) {
            return;
        }
        Map<ClickType, View> viewMap = new HashMap<ClickType, View>();
        viewMap.put(type,view);
        for(Map.Entry<ClickType, View> mapEntry: viewMap.entrySet()){
            view = mapEntry.getValue();
            if(clickReporter!=null){
                clickReporter.reportClick(adNative.getAdSlot(), mapEntry.getKey().getFlag());
                AdLogger.d("ABFullScreenVideoAd","------------Click ABAd----------",true);

                interactionListener.onAdClick();

                if(adData.getInteractType() == 0){
                    AdClickInfo adInfo = new AdClickInfo();
                    adInfo.SetLandingUrl(adData.getLandingUrl());
                    adInfo.SetClickUrl(clickReporter.getClickUrl(adNative.getAdSlot()));

                    if (adData.getLandingUrl() == null) {
                        return;
                    }
                    if (!adData.getLandingUrl().startsWith("http://") && !adData.getLandingUrl().startsWith("https://")) {
                        DeepLinkUtils.open(view.getContext(), adData.getLandingUrl());
                        return;
                    }else{

                        if (AbAdConfigManager.getInstance().isHasQbSdk()){
                            AdOpener.openX5Web(view.getContext(),adInfo);
                        }else{
                            AdOpener.openWeb(view.getContext(),adInfo);
                        }
                    }
                }else if(adData.getInteractType() == 1){

                    if(adData.getLandingUrl()==null||adData.getLandingUrl().endsWith("apk")){

                        DownloadConfirmDialog confirm = new DownloadConfirmDialog(view.getContext());
                        confirm.create();
                        confirm.setupLayout();
                        confirm.setTitle("\u5e94\u7528\u4e0b\u8f7d\u63d0\u793a");
                        confirm.setMessage("\u662f\u5426\u7acb\u5373\u4e0b\u8f7d\u8be5\u5e94\u7528");
                        confirm.setNegativeButton("\u53d6\u6d88", null);
                        confirm.setPositiveButton("\u7acb\u5373\u4e0b\u8f7d", new DownloadConfirmListener(this,view));
                        confirm.show();

                    }else{

                        // This AdClickInfo also carries download URL, icon, title, description,
                        // app name and package. ABAdX5WebActivity reads exactly these fields to
                        // fill its download panel.
                        AdClickInfo adInfo = new AdClickInfo();
                        adInfo.SetLandingUrl(adData.getLandingUrl());
                        adInfo.SetClickUrl(clickReporter.getClickUrl(adNative.getAdSlot()));
                        adInfo.SetDownloadUrl(adData.getDownloadUrl());
                        adInfo.SetIconUrl(adData.getIconUrl());
                        adInfo.SetTitle(adData.getTitle());
                        adInfo.SetDesc(adData.getDesc());
                        adInfo.SetAppName(adData.getAppName());
                        adInfo.SetPkgName(adData.getPkgName());

                        if (!adData.getLandingUrl().startsWith("http://") && !adData.getLandingUrl().startsWith("https://")) {
                            DeepLinkUtils.open(view.getContext(), adData.getLandingUrl());
                            return;
                        }else{

                            if (AbAdConfigManager.getInstance().isHasQbSdk()){
                                AdOpener.openX5Web(view.getContext(),adInfo);
                            }else{
                                AdOpener.openWeb(view.getContext(),adInfo);
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * 底部bar动画显示
     */
    public static void animateBottomBar(final ABFullscreenVideoAdActivity mActivity ) {
        // Slides from one own-height below to its resting place over 400 ms.
        // BottomBarAnimationTask runs it 500 ms after being posted on the bar.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        mActivity.bottomBar.postDelayed(new BottomBarAnimationTask(mActivity,animation), 500);

    }

    public static Bitmap setCoverBitmap(ABFullscreenVideoAdActivity f,Bitmap bitmap){
        f.coverBitmap = bitmap;
        return f.coverBitmap;
    }

    public static ABFullScreenVideoInteractionListener getInteractionListener(){
        return interactionListener;
    }

    public static void showDialogFor(ABFullscreenVideoAdActivity f){
        f.showDialog();
    }

    public static void handleClickFor(ABFullscreenVideoAdActivity f,View view, ClickType toClick){
        f.handleClick(view, toClick);
    }

    public static boolean setEnded(ABFullscreenVideoAdActivity f,boolean e) {
        f.ended = true;
        return f.ended;
    }

    public static  ImageView getLoadingImage(ABFullscreenVideoAdActivity f){
        return f.loadingImage;
    }


    public static ClickReporter getClickReporter() {
        return clickReporter;
    }

    public static boolean setPlaying(ABFullscreenVideoAdActivity f,boolean playing){
        f.playing = false;
        return f.playing;
    }

    public static ABAdNative getAdNative(){
        return adNative;
    }

    public static ABTextureVideoView getVideoView(ABFullscreenVideoAdActivity f){
        return f.videoView;
    }

    public static ImageView getPlayPauseButton(ABFullscreenVideoAdActivity f){
        return f.playPauseButton;
    }

    public static ABAdData getAdData(){
        return adData;
    }

    public static CircularProgressView getProgressView(ABFullscreenVideoAdActivity f) {
        return f.progressView;
    }
    public static TextView getSkipText(ABFullscreenVideoAdActivity f) {
        return f.skipText;
    }
    public static Button getReplayButton(ABFullscreenVideoAdActivity f){
        return f.replayButton;
    }

    public static boolean isEnded(ABFullscreenVideoAdActivity f) {
        return f.ended;
    }

    public static RelativeLayout getBottomBar(ABFullscreenVideoAdActivity f){
        return f.bottomBar;
    }

    public static ABAdNativeVideoPolicy getVideoPolicy(ABFullscreenVideoAdActivity f) {
        return f.videoPolicy;
    }

    public static String getVideoUrl(ABFullscreenVideoAdActivity f) {
        return f.videoUrl;
    }

    public static com.ab.ads.view.AdEndDialog getDialog(ABFullscreenVideoAdActivity f) {
        return f.dialog;
    }
}
