/*
 * Plays one vehicle-inspection video clip full-width in a 16:9 container, configured entirely from
 * Intent extras. onCreate records the open time, sizes the container, then calls showVideo, which
 * parses the car_check_data JSON into a CheckVideoBean, builds an XinVideoPlayer only when that
 * bean has a video URL, picks a stream and seeks to start_time. Lifecycle callbacks pause and
 * resume the player through the isActivePause flag, and key events go to the player first. The
 * close button and the player's pause callback report elapsed seconds through SSEventUtils, using
 * the car id, page and pid that showVideo stores in fields.
 */
package com.selvovel.details.vehicle_check;

import com.selvovel.details.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:车检秒播视频页面
 */

public class VehicleCheckFlawVideoActivity extends BaseActivity {

    public FrameLayout fl_video_container;
    public XinVideoPlayer mVideoView;
    /**
     * True only between a pauseVideoView and the next resumeVideoView, so the player gets each
     * onVideoPause and onVideoResume once, even if lifecycle callbacks repeat; on first launch it
     * is false, so onResume does not resume a player that never paused.
     */
    public boolean isActivePause;//activity onpause onresume
    public Intent mIntent;
    /**
     * Clip window in milliseconds, read from the start_time and end_time extras, 0 when absent;
     * the event code divides them by 1000 to report seconds.
     */
    public long mStartTime, mEndTime;
    /**
     * Seconds reported in analytics events; the close handler and pausePlay both overwrite it,
     * each computing its own value.
     */
    public long mTime;
    public String mPid;
    public String mCarId;
    public String mFromEntrance;
    public long mTimeActivityStart;
    public long mTimeActivityEnd;
    /**
     * Set only when page_entrance names one of the two known screens; otherwise mPid and mPage
     * stay null in the events.
     */
    public String mPage;

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_check_flaw_video);
        mTimeActivityStart = System.currentTimeMillis();
        // Must be stored before showVideo runs, because showVideo reads every extra from mIntent.
        mIntent = getIntent();
        RelativeLayout ll_top_root = (RelativeLayout) findViewById(R.id.ll_top_root);
        fl_video_container = (FrameLayout) findViewById(R.id.fl_video_container);
        findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeActivityEnd = System.currentTimeMillis();
                // Integer division truncates to whole seconds, e.g. 4500 ms after opening gives 4.
                mTime = (mTimeActivityEnd - mTimeActivityStart) / (1000);
                // Only entrance "6" sends the close event; every entrance still finishes the
                // activity.
                if ("6".equals(mFromEntrance)) {
                    SSEventUtils.sendGetOnEventUxinUrl("c", "examine_video_close_detail#carid=" + mCarId + "/time=" + mTime + "/page=" + mPage, mPid);
                }
                finish();
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_video_container.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(Utils.getApp().getApplicationContext());
        // Width times 0.5625 gives a 16:9 box, e.g. a 1080 px screen gives 607 px after the int
        // cast drops 607.5's fraction; the params object is changed in place before the first
        // layout pass, and showVideo runs after this so the player fills the sized container.
        layoutParams.height = (int) (layoutParams.width * 0.5625f);
        showVideo();
    }

    @Override
    public void initUI() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Also reapplied when the player leaves full screen, see onVideoScreenStatus.
        mStatusBarManager.setStatusBarNoHeight();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideoView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are passed to the player for its own volume display, then still handled by
        // the system through super.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (mVideoView != null) {
                mVideoView.notifyVolumeChanged(keyCode);
                return super.onKeyDown(keyCode, event);
            }
        }
        // Back is consumed when the player handles it itself, such as leaving full screen; else,
        // if VideoPlayerUtils.onBackPressed() reports false, the car name is cleared and the key
        // is consumed; only otherwise, or with no player, does the activity get the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView != null && mVideoView.handleBackKey(keyCode)) {
                return true;
            }
            if (mVideoView != null && !VideoPlayerUtils.onBackPressed()) {
                mVideoView.clearCarName();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Safe before showVideo or when no player was built, because mVideoView stays null in those
     * cases.
     */
    public final void pauseVideoView() {
        if (mVideoView == null) {
            return;
        }

        if (!isActivePause) {
            isActivePause = true;
            mVideoView.onVideoPause();
        }
    }

    public void resumeVideoView() {
        if (mVideoView == null) {
            return;
        }

        if (isActivePause) {
            isActivePause = false;
            mVideoView.onVideoResume();
        }
    }

    /**
     * 显示视频
     */
    public final void showVideo() {
        // Missing extras default to 0 here and to null for the strings below.
        mStartTime = mIntent.getLongExtra("start_time", 0);
        mEndTime = mIntent.getLongExtra("end_time", 0);
        mCarId = mIntent.getStringExtra("car_id");
        mFromEntrance = mIntent.getStringExtra("from_entrance");
        String mCarName = mIntent.getStringExtra("car_name");
        String pageEntrance = mIntent.getStringExtra("page_entrance");
        String smallSize = mIntent.getStringExtra("small_size");
        String bigSize = mIntent.getStringExtra("big_size");
        // Maps the calling screen to the pid and page values used in event strings.
        if (pageEntrance != null) {
            if ("VehicleDetailsActivity".equals(pageEntrance)) {
                mPid = "u2_4";
                mPage = "4";
            } else if ("CheckReportActivity".equals(pageEntrance)) {//车检报告界面
                mPid = "u2_45";
                mPage = "6";
            }
        }
        String carCheckData = mIntent.getStringExtra("car_check_data");
        String isOpenVideoTitle = mIntent.getStringExtra("Is_open_video_title");
        CheckVideoBean checkVideoBean = U2Gson.getInstance().fromJson(carCheckData, CheckVideoBean.class);
        // Without a bean or a video URL the container is hidden and no player is built, so the
        // pause, resume, key and playAtTime paths all skip playback.
        if (checkVideoBean == null || TextUtils.isEmpty(checkVideoBean.getVideo_url())) {
            fl_video_container.setVisibility(View.GONE);
        } else {
            fl_video_container.setVisibility(View.VISIBLE);
            mVideoView = new XinVideoPlayer(VehicleCheckFlawVideoActivity.this);
            // The player is built in code and added to the container rather than inflated, so its
            // layout params are set before addView.
            mVideoView.setSyncVideoPostion(false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(layoutParams);
            fl_video_container.addView(mVideoView);
            mVideoView.setPlayFirstPosition(mStartTime);
            // Both bounds come from the extras and are unchecked, so end_time of 0 reaches the
            // player as is.
            mVideoView.setFlawVideoTime(true, mStartTime, mEndTime);
            mVideoView.setCarId(mCarId);
            // The title is shown only when the extra is exactly "1"; the isEmpty test adds nothing
            // beyond equals.
            if (!TextUtils.isEmpty(isOpenVideoTitle) && "1".equals(isOpenVideoTitle)) {
                mVideoView.setCarName(mCarName);
            }
            // Stream choice applies only to a list of exactly three formats: the third entry on
            // wifi, the first otherwise; any other list size, including null or empty, falls back
            // to the bean's single video_url.
            if (checkVideoBean.getVideo_list() != null && checkVideoBean.getVideo_list().size() == 3) {
                if ("wifi".equals(NetworkUtils.getCurrentNetType(VehicleCheckFlawVideoActivity.this))) {
                    mVideoView.setVideoPath(checkVideoBean.getVideo_list().get(2).getVideo_url());
                } else {
                    mVideoView.setVideoPath(checkVideoBean.getVideo_list().get(0).getVideo_url());
                }
                // Size extras take priority; only empty ones are filled from the first and third
                // list entries, and both must parse as decimal longs before setVideoSize is
                // called.
                if (TextUtils.isEmpty(smallSize)) {
                    smallSize = checkVideoBean.getVideo_list().get(0).getSize();
                }
                if (TextUtils.isEmpty(bigSize)) {
                    bigSize = checkVideoBean.getVideo_list().get(2).getSize();
                }
                if (!TextUtils.isEmpty(smallSize) && !TextUtils.isEmpty(bigSize)) {
                    long small = Long.parseLong(smallSize);
                    long big = Long.parseLong(bigSize);
                    mVideoView.setVideoSize(small, big);
                }
            } else {
                mVideoView.setVideoPath(checkVideoBean.getVideo_url());
            }
            if (!TextUtils.isEmpty(checkVideoBean.getVideo_img())) {
                mVideoView.setVideoThumb(checkVideoBean.getVideo_img());
            }


            // Copies each format's URL, with its title as the definition label, into the player's
            // own bean type; with no list, an empty list is still passed along with the configured
            // delay.
            List<VideoFormatBean> videoFormatBeanList = new ArrayList<>();
            List<VideoFormat> video_list = checkVideoBean.getVideo_list();
            if (video_list != null && video_list.size() > 0) {
                for (VideoFormat videoFormat : video_list) {
                    VideoFormatBean videoFormatBean = new VideoFormatBean();
                    videoFormatBean.setVideo_url(videoFormat.getVideo_url());
                    videoFormatBean.setVideo_definition(videoFormat.getTitle());
                    videoFormatBeanList.add(videoFormatBean);
                }
            }
            mVideoView.setVideoUriList(videoFormatBeanList, FingerPrintConfig.getDelayVideoTimeConfig());
            //回调
            mVideoView.setCallBack(new SimpleVideoCallBack() {

                //屏幕状态发生改变
                @Override
                public void onVideoScreenStatus(int flag, int newConfig) {
                    // A newConfig of 1 restores the status bar height with the controller
                    // background color; any other value hides its height again, matching onStart.
                    if (newConfig == 1) {
                        mStatusBarManager.setStatusBarHeightAndColor(R.color.video_controller_bg);
                    } else {
                        mStatusBarManager.setStatusBarNoHeight();
                    }
                }
            });
            // These controller and tracking callbacks are empty; only pausePlay below reports
            // anything.
            mVideoView.setSeekBarProgressDragCallBack(new XinVideoPlayer.MediaControllerActionCallBack() {
                @Override
                public void onCompletion(int flag) {

                }

                @Override
                public void seekWithClickToast(long seekPosition) {

                }

                @Override
                public void seekBarProgressDrag(long currentPosition) {

                }
            });
            mVideoView.setMakePointCallBack(new MakePointInterface() {
                @Override
                public void RepeactVideo(boolean ifQueryMsg) {

                }

                @Override
                public void ITEMS_LARGE_SCREEN(int position, String actionType) {

                }

                @Override
                public void fastForwardOrRewind(int code) {

                }

                @Override
                public void onQueryWindowButtonPressed(int code) {

                }

                @Override
                public void subsectionUpVideo() {

                }

                @Override
                public void subsectionNextVideo() {

                }

                @Override
                public void enlargeVideo(String action, int num) {

                }

                @Override
                public void seekToPlay(long time) {

                }

                @Override
                public void brightnessChanged() {

                }

                @Override
                public void muteChanged(boolean isMute) {

                }

                @Override
                public void startButtonPressed() {

                }

                @Override
                public void onDefinitionChanged(int num) {

                }

                @Override
                public void startPlay(long time) {

                }

                @Override
                public void pausePlay(long time) {
                    // Elapsed time is measured from the clip start, not from zero, e.g. pausing at
                    // 45500 ms with start 30000 gives 15500 ms, then 15 s after the cast truncates
                    // 15.5; max reports 45 and start reports 30.
                    mTime = time - mStartTime;
                    mTime = (long) (mTime / (1000.0f));
                    SSEventUtils.sendGetOnEventUxinUrl("c","examine_video_pause_detail#carid=" + mCarId + "/from=" + mFromEntrance + "/time=" + mTime + "/max=" + (long) (time / (1000.0f)) + "/start=" + mStartTime / (1000), mPid);
                }

                @Override
                public void ChangeCheckItem(String action, int position) {

                }

                @Override
                public void onLoading(boolean isLoading) {

                }
            });
        }
        //设置播放的时间点
        if (mVideoView != null) {
            // Seeks to the clip start after all configuration, and only when a player was built.
            mVideoView.playAtTime(mStartTime);
        }
    }
}
