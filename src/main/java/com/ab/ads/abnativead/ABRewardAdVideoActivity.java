/*
 * Plays a rewarded video ad full screen, shows an end card dialog, and sends ad clicks to landing
 * pages, deep links or a download prompt. Before the activity starts, the launcher must set the
 * static clickReporter, rewardInfo and interactionListener and pass the ad as the "adnative"
 * parcelable extra, because onCreate and the click paths read them without null checks. onCreate
 * builds the layout, starts loading the video and passes preparation and errors to listener
 * objects that reach back through the static accessors. onPause and onResume save and restore the
 * playback position. The close button and handleClick drive the end card and click handling.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.abadinterface.AbAdConfigManager;
import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.ABRewardInfo;
import com.ab.ads.abadinterface.enums.AdInteractType;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.adlistener.ABRewardVideoInteractionListener;
import com.ab.ads.entity.ABAdData;
import com.ab.ads.entity.AdClickInfo;
import com.ab.ads.utils.AdLogger;
import com.ab.ads.utils.AdOpener;
import com.ab.ads.utils.ClickThrottle;
import com.ab.ads.utils.ConfigUtils;
import com.ab.ads.utils.DeepLinkUtils;
import com.ab.ads.view.ABTextureVideoView;
import com.ab.ads.view.CircularProgressView;
import com.ab.ads.view.NativeAdDialog;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import sdk.core.ui.util.ScreenUtils;

/**
 * The activity handles its own clicks, and onClick sorts them by view id.
 */
public class ABRewardAdVideoActivity extends AppCompatActivity implements View.OnClickListener {
  public ABTextureVideoView videoView;
  public ImageView animatedView;
  public ImageView muteButton;
  public CircularProgressView progressView;
  public ImageView closeButton;
  public TextView skipText;
  public RelativeLayout.LayoutParams layoutParams;
  public boolean started = false;
  /**
   * Tracks the mute toggle; false means sound is on, which matches setAudioEnabled(true) in
   * onCreate.
   */
  public boolean muted = false;
  public ABAdData adData;
  public ABAdNative adNative;
  public ABAdNativeVideoPolicy videoPolicy;

  public String videoUrl;
  //广告点击上报
  public static ClickReporter clickReporter;
  /**
   * Must be set before launch, because onCreate reads its orientation before anything else.
   */
  public static ABRewardInfo rewardInfo;
  /**
   * Receives onAdClick and onAdClose, and is called without a null check.
   */
  public static ABRewardVideoInteractionListener interactionListener;

  // 供同包回调类访问的静态方法
  public static Bitmap setBitmap(ABRewardAdVideoActivity activity, Bitmap bitmap) {
    activity.bitmap = bitmap;
    return bitmap;
  }

  public static RelativeLayout getBottomLayout(ABRewardAdVideoActivity activity) {
    return activity.bottomLayout;
  }

  public static ABRewardVideoInteractionListener getInteractionListener() {
    return interactionListener;
  }

  public static void dispatchClick(ABRewardAdVideoActivity activity, View view, ClickType clickType) {
    activity.handleClick(view, clickType);
  }

  /**
   * The argument is not read: the flag is set to true and true is returned either way.
   */
  public static boolean markRewarded(ABRewardAdVideoActivity activity, boolean value) {
    activity.rewarded = true;
    return true;
  }

  public static ClickReporter getClickReporter() {
    return clickReporter;
  }

  public static void openAdDialog(ABRewardAdVideoActivity activity) {
    activity.showAdDialog();
  }

  /**
   * The argument is not read: resuming is turned off, so onResume no longer seeks or restarts
   * playback.
   */
  public static boolean disableResume(ABRewardAdVideoActivity activity, boolean value) {
    activity.shouldResume = false;
    return false;
  }

  public static ImageView getAnimatedView(ABRewardAdVideoActivity activity) {
    return activity.animatedView;
  }

  public static ABRewardInfo getRewardInfo() {
    return rewardInfo;
  }

  public static ABTextureVideoView getVideoView(ABRewardAdVideoActivity activity) {
    return activity.videoView;
  }

  public static ImageView getMuteButton(ABRewardAdVideoActivity activity) {
    return activity.muteButton;
  }

  public static CircularProgressView getProgressView(ABRewardAdVideoActivity activity) {
    return activity.progressView;
  }

  public static TextView getSkipText(ABRewardAdVideoActivity activity) {
    return activity.skipText;
  }

  public static boolean isRewarded(ABRewardAdVideoActivity activity) {
    return activity.rewarded;
  }

  public static ABAdNative getAdNative(ABRewardAdVideoActivity activity) {
    return activity.adNative;
  }

  public static ImageView getCloseButton(ABRewardAdVideoActivity activity) {
    return activity.closeButton;
  }

  public static ABAdNativeVideoPolicy getVideoPolicy(ABRewardAdVideoActivity activity) {
    return activity.videoPolicy;
  }

  public static String getVideoUrl(ABRewardAdVideoActivity activity) {
    return activity.videoUrl;
  }

  public static NativeAdDialog getAdDialog(ABRewardAdVideoActivity activity) {
    return activity.adDialog;
  }

  public static ABAdData getAdData(ABRewardAdVideoActivity activity) {
    return activity.adData;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Orientation 1 locks portrait with a full-width bar, and 2 locks landscape with a bar as wide
    // as the screen; both use a 230 px height. Only these two values assign layoutParams, which
    // setMargins dereferences next.
    if (rewardInfo.getOrientation() == 1) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 230);
    } else if (rewardInfo.getOrientation() == 2) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this), 230);
    }

    layoutParams.setMargins(20, 0, 20, 30);//4个参数按顺序分别是左上右下

    // From Lollipop on, content is laid out behind a transparent status bar so the video can fill
    // the screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    setContentView(R.layout.activity_native_reward_video);
    // The end card dialog is created up front so that showAdDialog and onDestroy can use it.
    adDialog = new NativeAdDialog(this);
    // Without this extra, adData and videoUrl stay null, yet the code below reads both without
    // checks.
    adNative = getIntent().getParcelableExtra("adnative");
    if (adNative != null) {
      adData = adNative.getAdData();
      videoUrl = adData.getVideoUrl();
    }
    videoPolicy = new ABAdNativeVideoPolicy();
    videoView = (ABTextureVideoView) findViewById(R.id.video_player);
    animatedView = (ImageView) findViewById(R.id.img_loading);

    //视频控制层
    RelativeLayout videoControlLayout = (RelativeLayout) findViewById(R.id.video_control_layout);

    //静音按钮
    muteButton = (ImageView) findViewById(R.id.btn_mute);
    muteButton.setOnClickListener(this);

    //progress
    progressView = (CircularProgressView) findViewById(R.id.cp);

    RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.close_layout);

    //关闭按钮
    closeButton = (ImageView) findViewById(R.id.btn_close);
    closeButton.setOnClickListener(this);
    closeButton.setVisibility(View.GONE);

    skipText = (TextView) findViewById(R.id.skip_text);

    if(started)
    {
      videoView.start();
    }
    else
    {
      // First start: set the video source and run the loading frame animation, whose drawable is
      // also handed to the error listener.
      started = true;

      Uri uri = Uri.parse(videoUrl);
      videoView.setVideoURI(uri);
      videoView.requestFocus();

      animatedView.setVisibility(View.VISIBLE);
      // This cast needs the img_loading background in the layout to be an animation drawable.
      AnimationDrawable animationDrawable = (AnimationDrawable) animatedView.getBackground();
      animationDrawable.start();

      //视频开始播放
      videoView.setOnPreparedListener(new VideoPreparedListener(this));

      videoView.setOnErrorListener(new VideoErrorListener(this,animationDrawable));

    }


    // Sound starts on, consistent with muted being false.
    videoView.setAudioEnabled(true);

    //ICON图标
    iconView = (ImageView) findViewById(R.id.big_icon);
    iconView.setOnClickListener(this);

    //标题
    titleView = (TextView) findViewById(R.id.res_title);
    titleView.setOnClickListener(this);

    //描述
    descView = (TextView) findViewById(R.id.res_desc);
    descView.setOnClickListener(this);

    //下载按钮
    downloadButton = (Button) findViewById(R.id.res_btn);
    downloadButton.setOnClickListener(this);

    //底部layout
    bottomLayout = (RelativeLayout) findViewById(R.id.res_layout);

    logoView = (ImageView) findViewById(R.id.img_logo);

    titleView.setText(adData.getTitle());
    descView.setText(adData.getDescription());

    Glide.with(this).load(adData.getIconUrl()).into(iconView);

    // The interact type is used as an ordinal of AdInteractType, so a value outside the enum range
    // throws. Download apps get the download label and every other type gets a details label.
    AdInteractType adInteractType = AdInteractType.values()[adData.getInteractType()];
    if (adInteractType == AdInteractType.kDownloadApp) {
      downloadButton.setText("立即下载");
    } else {
      downloadButton.setText("显示详情");
    }

    // The rules below go on the same params object already set on bottomLayout, pinning the bar to
    // the bottom right with the margins set above.
    bottomLayout.setLayoutParams(layoutParams);

    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    // The logo URL comes from config and falls back to the given default.
    String logourl = ConfigUtils.getString("logo", "http://static.example/image/logo.png");
    Glide.with(this).load(logourl).into(logoView);

  }

  @Override
  public void onResume() {

    super.onResume();

    // shouldResume is cleared through disableResume; once it is false, returning to the activity
    // leaves the video paused.
    if (shouldResume) {
      // savedPosition starts at 0 and is written by onPause, and -1 marks it as used. Example:
      // paused at position 12000, resume seeks to 12000 and then stores -1.
      if (savedPosition >= 0) {
        videoView.seekTo(savedPosition);
        savedPosition = -1;
      }
      videoView.resumePlayback();
    }
  }

  @Override
  public void onPause() {

    super.onPause();
    // The position is captured before pausing so that onResume can restore it.
    savedPosition = videoView.getCurrentPosition();
    videoView.pausePlayback();
  }

  @Override
  public void onClick(View v) {

    // Closing rewinds to the start, hides the player controls, pauses and shows the end card, then
    // notifies the listener.
    if (v.getId() == R.id.btn_close) {
      videoView.seekTo(0);
      closeButton.setVisibility(View.GONE);
      muteButton.setVisibility(View.GONE);
      skipText.setVisibility(View.GONE);
      progressView.setVisibility(View.GONE);
      videoView.pausePlayback();

      showAdDialog();

      //关闭后回调
      interactionListener.onAdClose();

    } else if (v.getId() == R.id.btn_mute) {
      // Passing the current flag flips the sound. On the first tap muted is false, so audio is
      // disabled, the off icon shows and muted becomes true; the next tap enables audio and shows
      // the on icon.
      videoView.setAudioEnabled(muted);

      muteButton.setImageResource(muted ? R.drawable.ic_volume_up_black_24dp : R.drawable.ic_volume_off_black_24dp);
      muted = !muted;

    } else if (v.getId() == R.id.big_icon) {
      handleClick(v, ClickType.ICON);
    } else if (v.getId() == R.id.res_title) {
      handleClick(v, ClickType.TITLE);
    } else if (v.getId() == R.id.res_desc) {
      handleClick(v, ClickType.DESCRIPTION);
    } else if (v.getId() == R.id.res_btn) {
      handleClick(v, ClickType.DOWNLOAD);
    }
  }

  /**
   * Fills the end card from adData and from the cover bitmap stored through setBitmap, which may
   * still be null if no cover was set.
   */
  public final void showAdDialog() {
    AdInteractType adInteractType = AdInteractType.values()[adData.getInteractType()];

    String btntxt = "显示详情";
    if (adInteractType == AdInteractType.kDownloadApp) {
      btntxt = "立即下载";
    }
    adDialog.setDescription(adData.getDescription());
    adDialog.setAdTitle(adData.getTitle());
    adDialog.setIconUrl(adData.getIconUrl());
    adDialog.setButtonText(btntxt);
    adDialog.setCoverBitmap(bitmap);
    // AdDialogListener gets a reference to this activity so the dialog's actions can call back
    // into it.
    adDialog.actionListener = new AdDialogListener(this);

    adDialog.show();

    // Window attributes are changed after show(): the dialog is made non-cancelable, sized to the
    // full screen and given a transparent background.
    adDialog.setCancelable(false);
    adDialog.setCanceledOnTouchOutside(false);
    //设置dialog大小
    WindowManager.LayoutParams params = adDialog.getWindow().getAttributes();
    params.width = ScreenUtils.getScreenWidth(this);
    params.height = ScreenUtils.getScreenHeight(this);
    adDialog.getWindow().setAttributes(params);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(Color.parseColor("#00000000"));
    adDialog.getWindow().setBackgroundDrawable(drawable);
  }



  /**
   * Allows at most one click per 1000 ms, reports the click with its type flag, notifies the
   * listener, then opens content according to the interact type. With no clickReporter, nothing
   * happens after the throttle check.
   */
  public final void handleClick(View view, final ClickType clickType) {
    long minClickIntervalMs = 1000L;
    if (ClickThrottle.isFastClick(minClickIntervalMs)) return;

    // The map holds the single clickType and view pair, so the loop body runs once.
    Map<ClickType, View> clickTypeViewMapper = new HashMap<>();
    clickTypeViewMapper.put(clickType, view);
    for (Map.Entry<ClickType, View> clickEntry : clickTypeViewMapper.entrySet()) {
      final View v = clickEntry.getValue();
      if (clickReporter != null) {
        clickReporter.reportClick(adNative.getAdId(), clickEntry.getKey().getFlag());
        AdLogger.d("ABRewardAdVideoActivity", "------------Click ABAd----------", true);
        interactionListener.onAdClick();
        // Type 0 opens the landing URL: http and https go to a browser view, anything else is
        // treated as a deep link; without a landing URL nothing opens.
        if (adData.getInteractType() == 0) {
          AdClickInfo adInfo = new AdClickInfo();
          adInfo.SetLandingUrl(adData.getLandingUrl());
          adInfo.SetClickUrl(clickReporter.getClickUrl(adNative.getAdId()));

          if (adData.getLandingUrl() == null) {
            return;
          }
          if (adData.getLandingUrl().startsWith("http://") || adData.getLandingUrl().startsWith("https://")) {
            if (AbAdConfigManager.getInstance().isHasQbSdk()) {
              AdOpener.openWithQbSdk(v.getContext(), adInfo);
            } else {
              AdOpener.openInWebView(v.getContext(), adInfo);
            }
          } else {
            DeepLinkUtils.open(v.getContext(), adData.getLandingUrl());
          }
        } else if (adData.getInteractType() == 1) {
          if (adData.getLandingUrl() != null && !adData.getLandingUrl().endsWith
              ("apk")) {
            AdClickInfo adInfo = new AdClickInfo();

            adInfo.SetLandingUrl(adData.getLandingUrl());
            adInfo.SetClickUrl(clickReporter.getClickUrl(adNative.getAdId()));
            adInfo.SetDownloadUrl(adData.getDownloadUrl());
            adInfo.SetIconUrl(adData.getIconUrl());
            adInfo.SetTitle(adData.getTitle());
            adInfo.SetDesc(adData.getDescription());
            adInfo.SetAppName(adData.getAppName());
            adInfo.SetPkgName(adData.getPackageName());

            if (adData.getLandingUrl().startsWith("http://") || adData.getLandingUrl().startsWith("https://")) {
              if (AbAdConfigManager.getInstance().isHasQbSdk()) {
                AdOpener.openWithQbSdk(v.getContext(), adInfo);
              } else {
                AdOpener.openInWebView(v.getContext(), adInfo);
              }

            } else {
              DeepLinkUtils.open(v.getContext(), adData.getLandingUrl());
            }
          } else {
            ConfirmDialog dialog = new ConfirmDialog(v.getContext());
            dialog.builder();
            dialog.setNotCancelable();
            dialog.setTitle("应用下载提示");
            dialog.setMessage("是否立即下载该应用");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("立即下载", new DownloadConfirmListener(this, v));
            dialog.show();
          }
        }
      }
    }

  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    // Back is consumed on both key down and key up, so it never leaves the ad; all other keys pass
    // through.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

    super.onConfigurationChanged(newConfig);
  }

  /**
   * Cover image for the end card, set by callbacks through setBitmap.
   */
  public Bitmap bitmap;

  public RelativeLayout bottomLayout;
  public Button downloadButton;
  public ImageView iconView;
  public ImageView logoView;
  public TextView titleView;
  public TextView descView;


  public NativeAdDialog adDialog;
  /**
   * Playback position saved by onPause, and -1 after onResume has used it.
   */
  public int savedPosition;

  /**
   * Cleared by disableResume to stop onResume from seeking or resuming.
   */
  public boolean shouldResume = true;

  /**
   * Slides the bottom bar up from one of its own heights below into place over 400 ms.
   * SlideInRunnable gets the animation and is posted to run after 500 ms.
   */
  public static void showSlideAnimation(final ABRewardAdVideoActivity activity) {
    TranslateAnimation animation = new TranslateAnimation(
        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
    );
    animation.setDuration(400);
    activity.bottomLayout.postDelayed(new SlideInRunnable(activity, animation), 500);
  }

  @Override
  public void onDestroy() {
    // Dismissing the dialog before destruction avoids leaking its window.
    if (adDialog != null) adDialog.dismiss();
    super.onDestroy();
  }

  /**
   * Read through isRewarded and set only by markRewarded.
   */
  public boolean rewarded = false;
}
