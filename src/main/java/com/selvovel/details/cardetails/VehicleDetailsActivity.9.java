package com.selvovel.details.cardetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.umeng.socialize.UMShareAPI;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.MakePointInterface;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.XinMuteManager;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.PhoneCallNeedParamBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.service.IEaseNotify;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.view.SmartVideoViewGroup;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.details.helper.VehicleDetailsController;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;
import com.selvovel.xinrouter.XRouterConstant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener,
        AttachNormalWindow.OnReloadListener, DetailPageContract.View,
        VideoResume, MessageCountListener, IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack,
        VehicleTopPicViewHolder.VrAnimationOnclik
        , EasyPermissions.PermissionCallbacks, MessageReceiverListener {

    public BaseDialog dialog;
    public SmartVideoViewGroup flCheckVideoSmall;
    public VehicleDetailsAdapter mAdapter;
    public BaseDialog mCarHintDialog;
    public String mCarId;
    public CheckReportBean mCheckReportBean;
    public DetailCarViewBean mDetailCarViewBean;
    public OnVideoPlayListener mOnVideoPlayListener;
    public PhoneCallNeedParamBean mPhoneCallNeedParamBean;
    public XinVideoPlayer mVideoView;
    public MyHandler myHandler;
    public ViewGroup normalView;
    public String origin;
    public RelativeLayout rlSmallVideoView;

    public List<VehicleDetailRecommendSingleLineData> mCacheExposureEvents =
            new ArrayList<VehicleDetailRecommendSingleLineData>();

    public List<VehicleDetailRecommendSingleLineData> mTempExposureEvents =
            new ArrayList<VehicleDetailRecommendSingleLineData>();

    public int mStartType;
    public long mLoadingStartMilli;
    public boolean isCenterStartButtonPressed;

    /**
     * 用于记录当前滚动进度
     */
    public HashMap<Integer, Boolean> scrollDeepTypeArray;

    /**
     * 页面计时器
     */
    public Handler pageShowTimeHandler;

    public final void showTransferWarn() {
        try {
            final BaseDialog dialog = new BaseDialog(getThis(), 2131755822);
            dialog.setContentView(LayoutInflater.from(getThis()).inflate(2131493172, null));
            dialog.show();
            // The warning closes itself after 2000 ms. The isShowing check covers the case where
            // it was already dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 2000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        CommonGlobal.netWorkChangReceiver.setNetWorkChangListener(null);
        // The player is released before the reference is cleared. Mute state is then broadcast so
        // other players can resync after this one is gone.
        if (mVideoView != null) {
            mVideoView.release();
            XinMuteManager.notifyAllMuteStatus();
            mVideoView = null;
        }
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            ((IEaseNotify) Router.getService(IEaseNotify.class, "ease_notify"))
                    .removeMessageCountListener(getThis(), VehicleDetailsActivity.this);
        }
        UMShareAPI.get(getThis()).release();
        if (Router.getService(IEaseNotify.class, "ease_notify") != null) {
            ((IEaseNotify) Router.getService(IEaseNotify.class, "ease_notify"))
                    .removeMessageReceiverListener(getThis(), VehicleDetailsActivity.this);
        }

        // Delayed messages on both handlers are dropped here so none of them runs against this
        // destroyed activity.
        pageShowTimeHandler.removeCallbacksAndMessages(null);
        myHandler.removeCallbacksAndMessages(null);

        //页面destroy 时发送浏览深度
        if (mDetailCarViewBean != null && !TextUtils.isEmpty(mDetailCarViewBean.getCardetail_sort())) {
            // Reports browse depth once per page. The sort list is walked from its last entry
            // backwards, so the first position found in scrollDeepTypeArray with a true value is
            // the deepest one reached. The break stops after that single event. Entries that are
            // empty or not all digits are skipped, so a value like " 5" with a space is ignored.
            String[] valArray = mDetailCarViewBean.getCardetail_sort().split(",");
            if (valArray.length > 0) {
                for (int i = valArray.length - 1; i >= 0; i--) {
                    if (!TextUtils.isEmpty(valArray[i]) && TextUtils.isDigitsOnly(valArray[i])) {
                        int position = Integer.parseInt(valArray[i]);
                        if (scrollDeepTypeArray.containsKey(position) && scrollDeepTypeArray.get(position)) {
                            SSEventUtils.sendGetOnEventUxinUrl(
                                    "c", "browse_depth_detail#carid=" + mCarId + "/" + "pos=" + position, getPid());
                            break;
                        }
                    }

                }
            }
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 音量键 点击此键时候，默认打开了视频播放器须与重置其音量
            if (mVideoView != null) {
                // Volume keys still fall through to the default handling after the player is
                // notified, so the system volume changes as usual.
                mVideoView.notifyVolumeChanged(keyCode);
                return super.onKeyDown(keyCode, event);
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVideoView != null) {
                // The player gets first chance at the back key, for example to leave a larger
                // screen mode. Only if it does not consume the key does the activity check
                // VideoPlayerUtils.
                boolean interceptor = mVideoView.handleBackKey(keyCode);
                if (interceptor) {
                    return true;
                }
            }
            if (mVideoView != null && !VideoPlayerUtils.onBackPressed()) {
                mVideoView.clearCarName();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // While the video utility still holds the back action, the car name is cleared and the
        // page stays open.
        if (!VideoPlayerUtils.onBackPressed()) {
            if (mVideoView != null) {
                mVideoView.clearCarName();
                return;
            }
        }
        boolean isFromPush = getIntent().getBooleanExtra("isFromPush", false);
        // When the page was opened from a push with origin "mini_program", back always goes to the
        // main page instead of the previous task.
        if (isFromPush && "mini_program".equals(origin)) {
            final DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("main",
                            "/main"));
            request.overridePendingTransition(2130771982,
                    2130772018);
            request.start();
            finish();
            return;
        }
        // If this is the only activity in the stack and canToMainActivity allows it, back opens
        // the main page so the user is not dropped out of the app.
        if (ActivityManagerHelper.getInstance().getActivityList().size() == 1 && canToMainActivity()) {
            final DefaultUriRequest request = new DefaultUriRequest(Utils.getApp().getApplicationContext(),
                    XRouterConstant.getUri("main",
                            "/main"));
            request.overridePendingTransition(2130771982,
                    2130772018);
            request.start();
            finish();
        } else {
            // Result code 9 is returned to the caller when the page closes normally.
            setResult(9);
            // Image drawables held by the top picture holder are cleared before the activity
            // finishes.
            if (mAdapter.topPicViewHolder != null) {
                mAdapter.topPicViewHolder.clearDrawable();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


    }


    public final void addToCacheExposureEvents(RecyclerView recyclerView) {
        List<VehicleDetailRecommendSingleLineData> currentExposureList =
                new ArrayList<VehicleDetailRecommendSingleLineData>();
        try {
            int[] ranges = new int[2];
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                ranges = findRangeLinear((LinearLayoutManager) layoutManager);
            }

            // 判断条件合法
            if (ranges[0] < 0 || ranges[1] < 0 || ranges[0] >= ranges[1]) {
                return;
            }

            // 获取一段范围内的可见item
            for (int i = ranges[0]; i <= ranges[1]; i++) {
                DetailsPageDataSet dataSet = mAdapter.getDataList().get(i);
                if (dataSet == null) {
                    continue;
                }
                // Only rows of type 17 are exposure rows. Each carries one recommendation line
                // with up to two cars, leftData and rightData.
                if (dataSet.getType() == 17) { //曝光专用
                    currentExposureList.add(dataSet.getSameItem());
                    // An item visible on the previous pass is not counted again. Because
                    // mTempExposureEvents is replaced by this pass's visible set at the end, an
                    // item that scrolls out and later back in is reported a second time.
                    if (mTempExposureEvents.contains(dataSet.getSameItem())) {
                        continue;
                    }
                    addToTempExposureEvents(dataSet.getSameItem());

                    if (ApkUtils.isDebugMode(Utils.getApp().getApplicationContext())) {
                        if (dataSet.getSameItem().leftData != null) {
                            printExposureEventsLog(dataSet.getSameItem().leftData);
                        }
                        if (dataSet.getSameItem().rightData != null) {
                            printExposureEventsLog(dataSet.getSameItem().rightData);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // If an exception interrupts the loop, this stores only the items collected up to that
        // point.
        mTempExposureEvents = currentExposureList;
    }

    public final void addToTempExposureEvents(VehicleDetailRecommendSingleLineData singleLineData) {
        if (singleLineData != null) {
            mCacheExposureEvents.add(singleLineData);
            // Cached lines are sent in batches once the cache reaches 20. Anything below that
            // stays cached until sendExposureEvents is called from elsewhere.
            if (mCacheExposureEvents.size() >= 20) {
                sendExposureEvents();
            }
            // Each exposed car also triggers a detail preload keyed by its car id and city id.
            if (singleLineData.leftData != null) {
                String carId = singleLineData.leftData.getCarid();
                String cityId = singleLineData.leftData.getCityid();
                HttpSender.preloadVehicleDetail(this, carId, cityId);
            }
            if (singleLineData.rightData != null) {
                String carId = singleLineData.rightData.getCarid();
                String cityId = singleLineData.rightData.getCityid();
                HttpSender.preloadVehicleDetail(this, carId, cityId);
            }
        }
    }

    /**
     * 发送曝光事件
     */
    public final void sendExposureEvents() {
        if (mCacheExposureEvents.size() <= 0) {
            return;
        }
        StringBuilder pvItem = new StringBuilder();
        for (int i = 0; i < mCacheExposureEvents.size(); i++) {
            VehicleDetailRecommendSingleLineData singleLineData = mCacheExposureEvents.get(i);
            if (singleLineData.leftData != null) {
                addExposureEventsData(singleLineData.leftData, pvItem);
            }

            if (singleLineData.rightData != null) {
                addExposureEventsData(singleLineData.rightData, pvItem);
            }
        }
        // The cache is cleared before the send is attempted, so a failed send loses that batch
        // rather than retrying it.
        mCacheExposureEvents.clear();

        try {
            // Removes the trailing ';' added after the last entry, for example
            // "p#1,c#A,...;p#2,c#B,...;" becomes "...;p#2,c#B,...". If every cached line had no
            // left or right data, the builder is empty and this throws. The catch then skips the
            // send.
            pvItem.deleteCharAt(pvItem.length() - 1);
            SSEventUtils.sendGetOnEventUxinUrl("e", "", "similar_expo", pvItem.toString(), getPid(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void addExposureEventsData(final SearchViewListData singleItemData, final StringBuilder exposureData) {
        if (singleItemData != null) {
            // The click position is stored 0-based and reported 1-based, so position 0 is written
            // as "p#1". Each car is written as comma-separated key#value pairs ending in ';'.
            exposureData.append("p#" + (singleItemData.getClickPosition() + 1)).
                    append(",c#" + singleItemData.getCarid()).
                    append(",type#" + singleItemData.getIs_zg_car()).
                    append(",label#" + singleItemData.getCompare_price_state()).
                    append(",video#" + singleItemData.getIs_support_video()).
                    append(";");
        }
    }

    /**
     * 查找显示的item
     */
    public final int[] findRangeLinear(LinearLayoutManager layoutManager) {
        // Returns {first, last} visible adapter positions. Either value is -1 when no item is laid
        // out.
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }


    public PhoneCallNeedParamBean getPhoneCallNeedParamBean() {
        return mPhoneCallNeedParamBean;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The car hint dialog is dismissed on any configuration change before the new
        // configuration is applied.
        if (mCarHintDialog != null && mCarHintDialog.isShowing()) {
            mCarHintDialog.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void attatchToNormalWindow(ViewGroup view, String url) {
        // normalView is stored even when url is empty and no player is created.
        this.normalView = view;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The player is created only once. Later calls only update normalView, so a new url is not
        // applied to an existing player.
        if (mVideoView == null) {
            mVideoView = new XinVideoPlayer(this);
            mVideoView.setCallBack(new SimpleVideoCallBack() {
                @Override
                public void onVideoScreenStatus(int statusOld, int statusNew) {
                    // This only fires on a change from screen state 2 to state 0, which moves the
                    // player from the small window back to the normal one. The statusNew != 1
                    // check is implied by statusNew == 0.
                    if (statusNew != 1 && statusOld == 2 && statusNew == 0) {
                        smallToNormalScreen();
                    }
                }
            });
            mVideoView.setCarId(mCarId);
            mVideoView.setSeekBarProgressDragCallBack(this);
            long position = PlayRecordGlobal.getPlayHistoryRecord(mCarId);
            // Resumes from the saved play position for this car. A stored 0 means no history, so
            // playback starts from the beginning.
            if (position != 0) {
                mVideoView.setPlayFirstPosition(position);
            }
            if (mDetailCarViewBean != null) {
                // The three-entry video list is used only when it has exactly three items. Index 2
                // is played on wifi and index 0 on any other network. Any other list size falls
                // back to the url argument. When mDetailCarViewBean is null, no path is set at
                // all.
                if (mCheckReportBean != null &&
                        mCheckReportBean.getKey_video() != null && mCheckReportBean.getKey_video().getVideo_list() != null &&
                        mCheckReportBean.getKey_video().getVideo_list().size() == 3) {
                    List<VideoFormat> mVideoUrlList = mCheckReportBean.getKey_video().getVideo_list();
                    String networkType = NetworkUtils.getCurrentNetType(this);
                    if ("wifi".equals(networkType)) {
                        mVideoView.setVideoPath(mVideoUrlList.get(2).getVideo_url());
                    } else {
                        mVideoView.setVideoPath(mVideoUrlList.get(0).getVideo_url());
                    }
                    String sd = mVideoUrlList.get(0).getSize();
                    String hd = mVideoUrlList.get(2).getSize();
                    if (!TextUtils.isEmpty(sd) && !TextUtils.isEmpty(hd)) {
                        // Sizes are parsed only when both are non-empty. A non-numeric size string
                        // makes Long.parseLong throw NumberFormatException, and nothing here
                        // catches it.
                        long sdSize = Long.parseLong(sd);
                        long hdSize = Long.parseLong(hd);
                        mVideoView.setVideoSize(sdSize, hdSize);
                    }
                } else {
                    mVideoView.setVideoPath(url);
                }
            }
            if (mCheckReportBean != null && !TextUtils.isEmpty(mCheckReportBean.getIs_open_video_title())) {
                // The car name is shown as the video title only when the flag is exactly "1".
                if ("1".equals(mCheckReportBean.getIs_open_video_title())) {
                    mVideoView.setCarName(mDetailCarViewBean.getCarname());
                }
            }


            mVideoView.setMakePointCallBack(new MakePointInterface() {
                @Override
                public void ITEMS_LARGE_SCREEN(int type, String s) {
                    String zg = VehicleDetailsController.getMakePointZG(mDetailCarViewBean);
                    String url = "items_large_screen#carid=" + mDetailCarViewBean.getCarid() + "/" + "type=" + zg + "/page=1/position=" + (type + 1) + "/item=" + s + "";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void enlargeVideo(String id, int screenState) {
                    String status = VehicleDetailsController.getMakePointPlayStatus(screenState);
                    String url = "enlarge_video#carid=" + id + "/type=" + 1 + "/page=1/status=" + status;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void ChangeCheckItem(String item, int screenState) {
                    String status = VehicleDetailsController.getMakePointPlayStatus(screenState);
                    String zg = VehicleDetailsController.getMakePointZG(mDetailCarViewBean);
                    String url = "examine_large_screen#carid=" + item + "/" + "type=" + zg + "/page=1/status=" + status;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");
                }

                @Override
                public void pausePlay(long playPositionMilliSeconds) {
                    if (mOnVideoPlayListener != null) {
                        mOnVideoPlayListener.onPause(playPositionMilliSeconds);
                    }
                }

                @Override
                public void startPlay(long playPositionMilliSeconds) {
                    if (mOnVideoPlayListener != null) {
                        mOnVideoPlayListener.onPlay(playPositionMilliSeconds);
                    }
                }

                @Override
                public void seekToPlay(long playPositionMilliSeconds) {
                    // mStartType records how playback last began and is reported in loading
                    // events: 1 is the center start button, 2 is a seek, and 3 is the window
                    // button or a definition change.
                    mStartType = 2;
                }

                @Override
                public void muteChanged(boolean isMute) {
                    String url = "mute_examine_video#carid=" + mDetailCarViewBean.getCarid() + "/" + "operation=" + (isMute ? 1 : 0);
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, "u2_4");

                }

                @Override
                public void startButtonPressed() {
                    // This flag lets attachToSmallWindow move the player even when it is not yet
                    // playing, as long as it is in state 3.
                    isCenterStartButtonPressed = true;
                    mStartType = 1;
                }

                @Override
                public void subsectionUpVideo() {
                    //检测报告缩放到小屏幕点击 上一个按钮
                    String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=2";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);
                }

                @Override
                public void subsectionNextVideo() {
                    //检测报告缩放到小屏幕点击 下一个按钮
                    String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=3";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);

                }

                @Override
                public void RepeactVideo(boolean zg) {
                    // Replays in screen state 2 (the small window) are reported as
                    // replay_small_screen. All other replays are reported as video_status_click
                    // with operation=1.
                    if (mVideoView.getCurrentScreenState() == 2) {
                        String url = "replay_small_screen#carid=" + mDetailCarViewBean.getCarid();
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    } else {
                        String url = "video_status_click#carid=" + mDetailCarViewBean.getCarid() + "/operation=1";
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid(), true);
                    }
                }

                @Override
                public void onQueryWindowButtonPressed(int type) {
                    String url = "video_picture_detail#operation=" + (type == 0 ? 1 : 2);
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    mStartType = 3;
                }

                @Override
                public void onDefinitionChanged(int index) {
                    mStartType = 3;
                }

                @Override
                public void onLoading(boolean loading) {
                    //清晰度 1 标清 2 高清 3 超清
                    int clarity = 3;
                    // Maps the player's definition index to the reported clarity: 0 becomes 3, 1
                    // becomes 2, and any other value becomes 1.
                    int currentDefinition = mVideoView.getCurrentDefinition();
                    if (currentDefinition == 0) { //0 超清 1 高清
                        clarity = 3;
                    } else if (currentDefinition == 1) {
                        clarity = 2;
                    } else {
                        clarity = 1;
                    }
                    if (loading) {
                        String url = "loading_start_video#carid=" + mCarId + "/operation=" + mStartType + "/" + "clarity=" + clarity;
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                        // The start time is kept so the matching end event can report both
                        // timestamps as ts1 and ts2. If loading ends without a recorded start, ts1
                        // is whatever was stored last, or 0.
                        mLoadingStartMilli = System.currentTimeMillis();
                    } else {
                        long ts2 = System.currentTimeMillis();
                        String url = "loading_end_video#carid=" + mCarId + "/operation=" + mStartType + "/" + "clarity=" + clarity
                                + "/ts1=" + mLoadingStartMilli + "/ts2=" + ts2;
                        SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                    }
                }

                @Override
                public void fastForwardOrRewind(int operation) {
                    String url = "forward_rewind_video#operation=" + operation;
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                }

                @Override
                public void brightnessChanged() {
                    String url = "brightness_control_video";
                    SSEventUtils.sendGetOnEventUxinUrl("c", url, getPid());
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(lp);
            view.addView(mVideoView);
        }

    }

    public void attachToSmallWindow() {
        if (mVideoView != null) {
            // The player moves to the small window only while it is in normal screen state 0 and
            // is either playing, or was started from the center button and is in state 3.
            if (mVideoView.getCurrentScreenState() == 0
                    && (mVideoView.isPlaying() || (isCenterStartButtonPressed && (mVideoView.getCurrentState() ==
                    3)))) {
                ViewGroup smallVideoView = (ViewGroup) mVideoView.getParent();
                // A player that has no parent is left where it is.
                if (smallVideoView == null) {
                    return;
                }
                // A View can have only one parent, so the player is detached from its current
                // container before being added to rlSmallVideoView.
                smallVideoView.removeAllViews();
                flCheckVideoSmall.setIjkVideoView(mVideoView);
                flCheckVideoSmall.setVisibility(View.VISIBLE);
                rlSmallVideoView.addView(mVideoView);
                // State 2 marks the small window. The callback above uses this value to detect a
                // return to the normal screen.
                mVideoView.setVideoScreenState(2);
            }
        }

    }


}
