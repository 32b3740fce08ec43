/*
 * Hosts a detail screen's video player, building one VideoPlayController inside a supplied root
 * group and moving it between that group and a separate full-screen container. initVideo has to
 * run before the setters can reach the player: setPointDataList, setVideoFormatList and
 * setVideoThumb act on the player only while videoPlayer is non-null. Player callbacks turn user
 * actions into TrackHelper events. They share operationSource and loadStartTime, so each loading
 * event carries the latest interaction type and a start timestamp. Seek callbacks go to a
 * FavoriteListener registered with setVideoSeekListener, and open dialogs are closed when the
 * configuration changes.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.VideoPlayController;
import com.solrino.usedcar.videoplaylib.VideoPlayerView;
import com.solrino.usedcar.videoplaylib.VideoPositionStore;
import com.solrino.usedcar.videoplaylib.callback.MakePointCallBack;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.DimenUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.modules.bridge.callback.ModuleCallback;
import com.selvovel.modules.data.LocalDataManager;
import com.selvovel.modules.dependence.DependencyProvider;
import com.selvovel.modules.dependence.interfaces.DependencyCallback;
import com.selvovel.u2market.askprice.AskPriceDialog;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.track.TrackHelper;
import com.selvovel.u2market.view.SmartVideoViewGroup;
import com.selvovel.xinplayer.callback.ScreenStateCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the video view for the detail contract and as the listener for the player's screen, drag
 * and play callbacks.
 */
@NBSInstrumented
public class VehicleDetailsActivity extends BaseActivity implements VideoPlayerView,
        VideoPlayerView.VideoPlayerListener, VideoPlayerView.VideoPlayerCallback,
        VideoPlayController.VideoPlayListener, ModuleCallback, DependencyCallback, DetailContract.DetailCallback {

    private Dialog colorDialog;
    private VideoPlayController videoPlayer;
    private AskPriceDialog askPriceDialog;
    private ConsultDialog consultDialog;
    private RelativeLayout videoLayout;
    private Button bottomButton;
    boolean stateFlag;
    AskPriceDialog.OnAskPriceListener askPriceListener;
    private DependencyProvider dependencyProvider;
    /**
     * Read by initVideo as the player's car id and as the key for VideoPositionStore, so it must
     * hold its value before initVideo runs; loading events also report it.
     */
    private String carId2;
    /**
     * While null, initVideo sets no video path and no car name on the player.
     */
    private CarDetailView carDetail;

    /**
     * Seek start from the player is forwarded to addFavorite and seek end to onDurationChanged,
     * each with the seek position.
     */
    public interface FavoriteListener {
        void onDurationChanged(long time);
        void addFavorite(long time);
    }

    public ActivityInstrumentation instrumentation = new ActivityInstrumentation();
    @Override
    public void onStart() {
        // The null checks let the field be set to null to skip the before and after hooks while
        // still calling super.onStart.
        if (this.instrumentation != null) {
            this.instrumentation.onStartBefore();
        }
        super.onStart();
        if (this.instrumentation != null) {
            this.instrumentation.onStartAfter();
        }
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options){
        if (this.instrumentation != null) {
            this.instrumentation.startActivityForResult(intent);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    LinearLayout bottomLayout2;

    Runnable showBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showBubble(carBubble);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each of the three dialogs is dismissed only if it was created and is currently showing,
        // so none stays open across the configuration change.
        if (colorDialog != null && colorDialog.isShowing() ) {
            colorDialog.dismiss();
        }
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.dismiss();
        }
        if (consultDialog != null && consultDialog.isShowing()) {
            consultDialog.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Receives the player through setIjkVideoView and becomes visible when the player moves to
     * fullScreenContainer; moveVideoToSmallScreen hides it again.
     */
    private SmartVideoViewGroup smallVideoGroup;
    private ViewGroup rootGroup;

    private List<PointDataBean> pointDataList;
    private List<VideoFormatBean> videoFormatList;

    private String phoneNumber;

    /**
     * 对视频进行初始化、状态回调等
     * @param rootGroup
     * @param item
     */
    @Override
    public void initVideo(ViewGroup rootGroup, String item) {
        this.rootGroup = rootGroup;
        this.phoneNumber = item;
        // rootGroup and phoneNumber are updated before this check, so a repeat call changes them
        // without building a second player or adding another view.
        if (TextUtils.isEmpty(phoneNumber) || videoPlayer != null){
            return;
        }
        videoPlayer = new VideoPlayController(this);
        videoPlayer.setCallBack(new ScreenStateCallBack() {
            @Override
            public void onScreenStateChanged(int oldScreenState, int newScreenState) {
                // Screen state 1 sets the back trigger width to 0 and every other state restores
                // it from resources; a change from 2, the state moveVideoToFullScreen sets, to 0
                // puts the player back in rootGroup.
                if (newScreenState == 1) {
                    topLayout.setBackTriggerWidth(0);
                } else {
                    topLayout.setBackTriggerWidth(DimenUtils.getDimensionPixelSize(getBaseActivity(),
                            com.selvovel.u2market.R.dimen.back_trigger_width));
                    if (oldScreenState == 2 && newScreenState == 0) {
                        moveVideoToSmallScreen();
                    }
                }
            }

        });
        videoPlayer.setCarId(carId2);
        videoPlayer.setSeekBarProgressDragCallBack(this);
        // A stored position of 0 is treated as no resume point, so the player's first position is
        // left unset.
        long firstSeek = VideoPositionStore.getPosition(carId2);
        if(firstSeek != 0){
            videoPlayer.setPlayFirstPosition(firstSeek);
        }
        if (carDetail != null) {
            CheckReportBean report_data = carDetail.getReport_data();
            // Indices 0 and 2 are read only when the list has exactly three entries: wifi plays
            // index 2 and any other network type plays index 0. Any other shape of report data
            // uses phoneNumber as the path.
            if(report_data!=null&&report_data.getKey_video()!=null
                    &&report_data.getKey_video().getVideo_list()!=null
                    &&report_data.getKey_video().getVideo_list().size()==3){

                if("wifi".equals(NetworkUtils.getNetworkType(this))){
                    videoPlayer.setVideoPath(((VideoFormat) report_data.getKey_video().getVideo_list().get(2)).getVideo_url());
                }else {
                    videoPlayer.setVideoPath(((VideoFormat) report_data.getKey_video().getVideo_list().get(0)).getVideo_url());
                }
                String video_size0=((VideoFormat) report_data.getKey_video().getVideo_list().get(0)).getSize();
                String video_size2=((VideoFormat) report_data.getKey_video().getVideo_list().get(2)).getSize();
                // Sizes are set only when both strings are non-empty; for example, "1048576" and
                // "4194304" give fluent_size 1048576 and hd_size 4194304. A string that is not a
                // decimal long makes Long.parseLong throw NumberFormatException.
                if(!TextUtils.isEmpty(video_size0)&& !TextUtils.isEmpty(video_size2)){
                    long fluent_size= Long.parseLong(video_size0);
                    long hd_size= Long.parseLong(video_size2);
                    Log.d("VideoSize", "*******VehicleDetailsActivity set video size fluentsize:" + fluent_size+"hd_size:"+hd_size);
                    videoPlayer.setVideoSizes(fluent_size,hd_size);
                }
            }else {
                videoPlayer.setVideoPath(phoneNumber);
            }
        }

        // The car name is shown only when the report flag is exactly "1"; an empty string, null,
        // or any other value leaves it unset.
        if(carDetail!=null&&carDetail.getReport_data()!=null&&!TextUtils.isEmpty(carDetail.getReport_data().getIs_open_video_title())&&carDetail.getReport_data().getIs_open_video_title().equals("1")){
            videoPlayer.setCarName(carDetail.getCarname());
        }
        videoPlayer.setMakePointCallBack(new MakePointCallBack() {
            @Override
            public void onCheckItemLargeScreen(String item) {
                Log.e("UXIN_EVENT_CLICK", "ENLARGE_VIDEO");
                TrackHelper.onEvent("c", "items_large_screen#carid="+carDetail.getCarid()+"/type=0/page=2/position=1/item="+item, "u2_4", false);
            }

            @Override
            public void onEnlargeVideo(String path, int operation) {
                String status;
                // For example, operation 2 sends status=1 and operation 5 sends status=2; every
                // other operation sends status=0.
                switch (operation){
                    case 2:
                        status = "1";
                        break;
                    case 5:
                        status = "2";
                        break;
                    default:
                        status = "0";
                        break;
                }
                TrackHelper.onEvent("c", "enlarge_video#carid="+path+"/type=1/page=1/status="+status, "u2_4", false);
            }

            @Override
            public void onExamineLargeScreen(String videoCarId) {
                TrackHelper.onEvent("c", "examine_large_screen#carid="+videoCarId+"/type=0/page=2/status=2", "u2_4", false);
            }

            @Override
            public void onSeekStart(long position) {
                // Seek events are dropped while no listener has been registered through
                // setVideoSeekListener.
                if (loadCallback != null) {
                    loadCallback.addFavorite(position);
                }
            }

            @Override
            public void onSeekEnd(long position) {
                if (loadCallback != null) {
                    loadCallback.onDurationChanged(position);
                }
            }

            @Override
            public void onSlideSeek(long operation) {
                // Later loading events report operation 2 until another callback changes
                // operationSource.
                operationSource = 2;
            }

            @Override
            public void onMuteChanged(boolean muted) {
                TrackHelper.onEvent("c", "mute_examine_video#carid="+carDetail.getCarid()+"/operation="+(muted ? 1 : 0), "u2_4", true);
            }

            @Override
            public void onVideoShown() {
                // Setting resumeOnReturn lets moveVideoToFullScreen move a player that is not
                // playing, provided its state is 3.
                resumeOnReturn = true;
                operationSource = 1;
            }

            @Override
            public void onPauseClicked() {
                TrackHelper.onEvent("c", "video_status_click#carid="+carDetail.getCarid()+"/operation="+2, getPageId(), false);
            }

            @Override
            public void onResumeClicked() {
                TrackHelper.onEvent("c", "video_status_click#carid="+carDetail.getCarid()+"/operation="+3, getPageId(), false);
            }

            @Override
            public void onReplayClicked(boolean isFromGallery) {
                // A replay in screen state 2 sends replay_small_screen; any other state sends
                // video_status_click with operation 1.
                if(videoPlayer.getCurrentScreenState() == 2){
                    TrackHelper.onEvent("c", "replay_small_screen#carid="+carDetail.getCarid(), getPageId(), false);
                }else{
                    TrackHelper.onEvent("c", "video_status_click#carid="+carDetail.getCarid()+"/operation="+1, getPageId(), false);

                }
            }

            @Override
            public void onPictureDetail(int operation) {
                // Operation 0 is reported as 1 and every other value as 2. Clicking a picture also
                // tags later loading events with source 3.
                TrackHelper.onEvent("c", "video_picture_detail#operation="+((operation==0) ? 1:2), getPageId(), true);
                operationSource = 3;
            }

            @Override
            public void onPictureSelected(int operation) {
                operationSource = 3;
            }

            @Override
            public void onLoading(boolean start) {
                // Definition 0 maps to clarity 3 and definition 1 to clarity 2; any other
                // definition keeps clarity 1.
                int clarity = 1;
                int currentDefinition = videoPlayer.getCurrentDefinition();
                if (currentDefinition == 0) clarity = 3;
                else if (currentDefinition == 1) clarity = 2;
                // A start records loadStartTime for the matching end event, which reports both
                // timestamps. An end with no earlier start reports ts1=0, the field's initial
                // value.
                if (start){
                    TrackHelper.onEvent("c", "loading_start_video#carid="+carId2 +"/operation="+operationSource+"/clarity="+clarity, getPageId(), false);
                    loadStartTime = System.currentTimeMillis();
                }
                else {
                    long loadEndTime = System.currentTimeMillis();
                    TrackHelper.onEvent("c", "loading_end_video#carid="+carId2 +"/operation="+operationSource+"/clarity="+clarity+"/ts1="+loadStartTime+"/ts2="+loadEndTime, getPageId(), false);
                }
            }

            @Override
            public void onForwardRewind(int operation) {
                TrackHelper.onEvent("c", "forward_rewind_video#operation="+operation, getPageId(), false);
            }

            @Override
            public void onBrightnessChanged() {
                TrackHelper.onEvent("c", "brightness_control_video", getPageId(), false);
            }

        });

        // Makes the player fill rootGroup and keeps it centered.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoPlayer.setLayoutParams(params);
        rootGroup.addView(videoPlayer);
    }

    /**
     * Receives the player in moveVideoToFullScreen; moveVideoToSmallScreen takes the player out of
     * it again.
     */
    private RelativeLayout fullScreenContainer;

    private boolean resumeOnReturn = false;



    public void moveVideoToFullScreen() {
        // Since && binds tighter than ||, the move needs screen state 0 plus either active
        // playback or resumeOnReturn with current state 3.
        if (videoPlayer != null && videoPlayer.getCurrentScreenState() == 0
                && (videoPlayer.isPlaying() || resumeOnReturn && videoPlayer.getCurrentState() == 3)) {
            ViewGroup parent = (ViewGroup) videoPlayer.getParent();
            if (parent != null) {
                // removeAllViews clears every child of the old parent, not only the player;
                // moveVideoToSmallScreen later re-adds the player there.
                parent.removeAllViews();
                smallVideoGroup.setIjkVideoView(videoPlayer);
                smallVideoGroup.setVisibility(View.VISIBLE);
                fullScreenContainer.addView(videoPlayer);
                videoPlayer.setVideoScreenState(2);
            }
        }
    }

    @Override
    public void moveVideoToSmallScreen() {
        // Returns unless the player is in state 2, the state moveVideoToFullScreen sets.
        if (videoPlayer == null || videoPlayer.getCurrentScreenState() != 2) {
            return;
        }

        // If rootGroup already holds only the player, it stays where it is and its screen state is
        // left unchanged.
        if(rootGroup.getChildCount() == 1 && rootGroup.getChildAt(0) == videoPlayer){
            return;
        }
        ViewGroup parent = (ViewGroup) videoPlayer.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        smallVideoGroup.setVisibility(View.GONE);
        rootGroup.addView(videoPlayer);
        videoPlayer.setVideoScreenState(0);

    }

    /**
     * 设置视频播放打点数据
     *
     * @param pointList
     */
    @Override
    public void setPointDataList(List<PointDataBean> pointList) {
        // The list is stored even with no player. With a player, each point becomes an item whose
        // begin time is the point's millTime, end time is -1 and name is its toast text; e.g. a
        // point at 5000 ms gives begin 5000, end -1.
        this.pointDataList = pointList;
        if (videoPlayer != null) {
            List<CheckVideoItemBean> checkVideoItemBeanList = new ArrayList<>();
            for (PointDataBean pointData : pointList) {
                CheckVideoItemBean carBase = new CheckVideoItemBean();
                carBase.tab_video_begin_time = pointData.getMillTime();
                carBase.tab_video_end_time = -1L;
                carBase.tab_video_name = pointData.getToastText();
                checkVideoItemBeanList.add(carBase);
            }
            videoPlayer.setCheckItemVideos(checkVideoItemBeanList);
            videoPlayer.setPointDataBeanList(pointList);
        }
    }

    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoFormatList) {
        this.videoFormatList = videoFormatList;
        if (videoPlayer != null) {
            // The formats go to the player with the definition kept in LocalDataManager; this
            // happens only when the player already exists.
            videoPlayer.setVideoFormats(this.videoFormatList, LocalDataManager.getInstance().getVideoDefinition());
        }


    }

    /**
     * 设置视频缩略图，（如果视频未加载出来，会展示缩略图）
     *
     * @param videoPicture
     */
    @Override
    public void setVideoThumb(String videoPicture) {
        // A null or empty picture leaves any thumbnail already on the player unchanged.
        if (videoPlayer != null && !TextUtils.isEmpty(videoPicture)) {
            videoPlayer.setVideoThumb(videoPicture);
        }
    }

    @Override
    public void keepScreenOn(boolean keepOn) {
        // The flag is added to or cleared from this activity's window, so it affects the whole
        // screen rather than only the player view.
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Drag start and end do nothing here; seek positions reach the FavoriteListener through
     * MakePointCallBack's onSeekStart and onSeekEnd.
     */
    @Override
    public void onDragStart(long position) {}

    @Override
    public void onDragEnd(long position) {}

    @Override
    public void onVideoScreenStateChanged(final int screenState) {
        // Only state 2 causes a move, and moveVideoToSmallScreen then returns early unless the
        // player is in state 2 and outside rootGroup.
        switch(screenState){
            case 2:
                moveVideoToSmallScreen();
                break;
            default:
                break;
        }
    }

    public VideoPlayController getVideoPlayer() {
        return videoPlayer;
    }


    /**
     * Stays null until setVideoSeekListener is called; while it is null, seek callbacks are
     * ignored.
     */
    private FavoriteListener loadCallback;

    public void setVideoSeekListener(FavoriteListener listener) {
        this.loadCallback = listener;
    }

    /**
     * True only when take_look is 1 and the zg flag is 0; carDetail must be non-null.
     */
    private boolean isTakeLookOnly() {
        return carDetail.getIs_take_look() == 1 && carDetail.getIs_zg_car() == 0;
    }

    private int operationSource = 1;//1展示 2滑动 3点击
    /**
     * Holds the time of the latest loading start, in milliseconds since the epoch, for the next
     * loading end event.
     */
    private long loadStartTime = 0;

}
