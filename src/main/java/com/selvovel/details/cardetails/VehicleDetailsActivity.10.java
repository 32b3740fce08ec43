package com.selvovel.details.cardetails;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.event.details.MaintenanceEvent;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.share.IShareBoradClickListener;
import com.selvovel.commonmodules.share.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.BitmapBlurHelper;
import com.selvovel.commonmodules.utils.CommonUtils;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.SnackbarUtil;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.cardetails.view.SmartVideoViewGroup;
import com.selvovel.details.cardetails.viewholder.VehicleTopPicViewHolder;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.U2ShareBean;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.MessageReceiverListener;
import com.selvovel.modules.dependence.interfaces.VideoResume;
import com.selvovel.modules.easypermissions.EasyPermissions;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.u2market.bean.DetailQa;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, DetailPageContract.View, VideoResume, MessageCountListener, IShareBoradClickListener, XinVideoPlayer.MediaControllerActionCallBack, VehicleTopPicViewHolder.VrAnimationOnclik, EasyPermissions.PermissionCallbacks, MessageReceiverListener {
    public boolean vr = false;
    public XinVideoPlayer mVideoView;

    public int mScreenHeight;
    public SmartVideoViewGroup flCheckVideoSmall;
    public OnVideoPlayListener mOnVideoPlayListener;
    public ViewGroup normalView;
    public U2ShareBean bean;
    public boolean isRequestImageMergeFinsh;
    public ImageView iv_default_vr;
    public DecimalFormat df;
    public float scaleSizeX;
    public float scaleSizeY;
    public int scaleYChangeValue;
    public int scaleXChangeValue;
    public String mCarId;
    public DetailCarViewBean mDetailCarViewBean;
    public DetailPageContract.Presenter mPresenter;
    public RelativeLayout rootView;
    public String url;

    /**
     * 从小屏切换会正常播放界面
     */
    public void smallToNormalScreen() {

        // State 2 is taken as the small window; in other states nothing happens. The video view is
        // detached from its old parent first, because a View with a parent cannot be added to
        // another ViewGroup. Note that removeAllViews also clears any siblings it had.
        if (mVideoView != null && mVideoView.getCurrentScreenState() == 2) {
            //不要重复add
            if (normalView.getChildCount() == 1 && normalView.getChildAt(0) == mVideoView) {
                return;
            }
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            flCheckVideoSmall.setVisibility(View.GONE);
            normalView.addView(mVideoView);
            // Sets the player back to state 0 only after it has been re-attached to normalView.
            mVideoView.setVideoScreenState(0);
        }
    }


    @Override
    public void setUpPoint(List<PointDataBean> pointBeanList) {
        if (mVideoView != null) {
            List<CheckVideoItemBean> checkVideoItemBeans = new ArrayList<>();
            // Each point becomes a check item that starts at the point's time and has end time -1.
            // pointBeanList must not be null; an empty list sets empty lists on the player.
            for (PointDataBean bean : pointBeanList) {
                CheckVideoItemBean checkVideoItemBean = new CheckVideoItemBean();
                checkVideoItemBean.tab_video_begin_time = bean.getMillTime();
                checkVideoItemBean.tab_video_end_time = -1;
                checkVideoItemBean.tab_video_name = bean.getToastText();
                checkVideoItemBeans.add(checkVideoItemBean);
            }
            mVideoView.setCheckItemVideos(checkVideoItemBeans);
            mVideoView.setPointDataBeanList(pointBeanList);
        }
    }

    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoFormatList) {
        if (mVideoView != null) {
            mVideoView.setVideoUriList(videoFormatList, FingerPrintConfig.getDelayVideoTimeConfig());
        }
    }

    @Override
    public void setVideoThumbnail(String thumb) {
        if (mVideoView != null && !TextUtils.isEmpty(thumb)) {
            mVideoView.setVideoThumb(thumb);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public interface OnVideoPlayListener {
        //视频是否打点
        void onPlay(long position);

        void onPause(long position);
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.mOnVideoPlayListener = onVideoPlayListener;
    }


    /**
     * True only when is_take_look is "1" and is_zg_car is "0". mDetailCarViewBean must already be
     * loaded, or this throws NullPointerException.
     */
    public final boolean isLocalTakeLook() {
        return "1".equals(mDetailCarViewBean.getIs_take_look()) &&
                "0".equals(mDetailCarViewBean.getIs_zg_car());
    }

    @Override
    public void onShareClickWeChat() {
        // The flag is shared by the 5 s fallback and onGetImageMergeUrl; whichever sees it false
        // first shows the share board and sets it, so the board appears only once. If the merged
        // image comes back late, the fallback has already shared without the image URL.
        isRequestImageMergeFinsh = false;
        mPresenter.requestImageMerge(vr);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRequestImageMergeFinsh){
                    isRequestImageMergeFinsh=true;
                    ShowShareBoardUtils.showShareByType(0,getThis(), CommonUtils.getShareBeanByU2(getThis(),bean),null);
                }
            }
        },5000);

    }

    @Override
    public void onGetImageMergeUrl(String urlImage) {
        // Skipped if the 5 s timeout already showed the share board. Otherwise the merged image
        // URL is stored on the share bean before the board opens.
        if (!isRequestImageMergeFinsh){
            isRequestImageMergeFinsh=true;
            bean.setUrlImage(urlImage);
            ShowShareBoardUtils.showShareByType(0,getThis(), CommonUtils.getShareBeanByU2(getThis(),bean),null);
        }
    }

    /**
     * Runs on the main thread, with priority 1 among subscribers to the same event, and stores the
     * maintenance type as url before toUrl() is called.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void chooseTab(MaintenanceEvent event) {
        this.url = event.maintenanceType;
        toUrl();
    }

    /**
     * Holds the activity through a weak reference so pending messages do not keep it in memory;
     * messages arriving after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;

        public MyHandler(VehicleDetailsActivity vehicleDetailsActivity) {
            mVehicleDetailsActivity = new WeakReference<>(vehicleDetailsActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VehicleDetailsActivity vehicleDetailsActivity = mVehicleDetailsActivity.get();
            if (vehicleDetailsActivity != null) {
                int what = msg.what;
            }
        }
    }


    /**
     * Holds the activity and the list through weak references, so a queued task does not keep a
     * closed screen alive. It returns null when either one is already gone.
     */
    public static class MyTask extends AsyncTask<Void, Void, String> {

        public WeakReference<VehicleDetailsActivity> mVehicleDetailsActivity;
        public WeakReference<RecyclerView> mRecyclerView;

        public MyTask(VehicleDetailsActivity vehicleDetailsActivity, RecyclerView recyclerView) {
            mVehicleDetailsActivity = new WeakReference<>(vehicleDetailsActivity);
            mRecyclerView = new WeakReference<>(recyclerView);
        }

        @Override
        public String doInBackground(Void... params) {
            VehicleDetailsActivity vehicleDetailsActivity = mVehicleDetailsActivity.get();
            RecyclerView recyclerView = mRecyclerView.get();
            if (vehicleDetailsActivity != null && recyclerView != null) {
                vehicleDetailsActivity.addToCacheExposureEvents(recyclerView);
                return "";
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
        }
    }

    public final void printExposureEventsLog(SearchViewListData searchViewListData) {

    }

    @Keep
    public void setScaleYValue(int valueY) {
        this.scaleYChangeValue = valueY;
        // The separator is forced to '.' so Float.parseFloat can read the formatted text; in
        // locales that use a comma, parsing would throw NumberFormatException.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        float scaleValueY = Float.parseFloat(df.format((float) valueY / ScreenUtils.getScreenRealWidth(this)));
        iv_default_vr.setScaleY(scaleValueY * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY));
    }

    @Keep
    public int getScaleYValue() {
        return this.scaleYChangeValue;
    }

    /**
     * Reflective setter for the "scaleXValue" animator. Both the value and the status bar height
     * are divided by mScreenHeight, rounded to four places, and each multiplied by the larger
     * scale factor before the status part is subtracted. mScreenHeight must be non-zero before
     * this runs.
     */
    @Keep
    public void setScaleXValue(int valueX) {
        this.scaleXChangeValue = valueX;
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        float screenHeight = Float.parseFloat(decimalFormat.format((float) ScreenUtils.getStatusHeight(this) / mScreenHeight));
        float scaleValueX = Float.parseFloat(decimalFormat.format((float) valueX / mScreenHeight));
        iv_default_vr.setScaleX(scaleValueX * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY) - screenHeight * (scaleSizeX >= scaleSizeY ? scaleSizeX : scaleSizeY));
    }

    @Keep
    public int getScaleXValue() {
        return this.scaleXChangeValue;
    }


    @Override
    public void showAnimation(String phototUrl) {
        XImageLoader
                .getInstance
                .with(getApplicationContext())
                .asBitmap()
                .load(phototUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        Matrix matrix = new Matrix();
                        Bitmap bitmaps = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, false);
                        // On screens that pass screenProportion the copied bitmap is blurred
                        // before it is shown.
                        if (screenProportion()) {
                            iv_default_vr.setImageBitmap(BitmapBlurHelper.fastBlur(bitmaps, 1f));
                        } else {
                            iv_default_vr.setImageBitmap(bitmaps);
                        }
                    }
                });
        rotateAnimation();
    }

    @Override
    public void showAnimation(Bitmap bitmap) {
        iv_default_vr.setImageBitmap(bitmap);
        rotateAnimation();
    }


    public final void rotateAnimation() {
        iv_default_vr.setVisibility(View.VISIBLE);
        // Turns 90 degrees around the point halfway across the parent in each direction. With
        // fill-after, the image stays rotated when the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_PARENT, 2.0f / (4), Animation.RELATIVE_TO_PARENT, 2.0f / (4));
        rotateAnimation.setDuration(100);
        rotateAnimation.setInterpolator(new LinearInterpolator()); //不停顿
        rotateAnimation.setFillAfter(true);
        iv_default_vr.startAnimation(rotateAnimation);
        // The animators drive setScaleXValue/setScaleYValue by reflection through the property
        // names "scaleXValue" and "scaleYValue"; renaming those setters or getters, or dropping
        // @Keep, silently stops the scaling. Both run for 100 ms, matching the rotation, so the
        // image turns and stretches together.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofInt(VehicleDetailsActivity.this, "scaleXValue", ScreenUtils.getScreenRealWidth(this), mScreenHeight + ScreenUtils.getStatusHeight(this));
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(VehicleDetailsActivity.this, "scaleYValue", ScreenUtils.dip2px(this, 240f), ScreenUtils.getScreenRealWidth(this));
        objectAnimator.setDuration(100);
        objectAnimator1.setDuration(100);
        objectAnimator.start();
        objectAnimator1.start();
    }

    //判断手机是不是全面屏
    public final boolean screenProportion() {
        int widthPixels = ScreenUtils.getScreenWidth(this);
        int realPixels = ScreenUtils.hasNavigationBarFun(this) && ScreenUtils.isNavigationBarShow(this) ? ScreenUtils.getScreenRealHeight(this) - ScreenUtils.getNavigationBarHeight(this) : ScreenUtils.getScreenRealHeight(this);
        float chang = (float) realPixels / widthPixels;
        BigDecimal bigDecimal = new BigDecimal(chang).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue() >= 1.9d;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void receiverMessage(int type, String id, String content) {
        SnackbarUtil.imMessageNotify(this, type, id, content, rootView);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in onStop, so chooseTab is not delivered while the activity is stopped.
        EventBusUtils.unregister(this);
    }


    @Override
    public String getPageName() {
        return "detail";
    }

    @Override
    public String getPid() {
        return "u2_4";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void initUI() {
    }



    @Override
    public boolean openStatusBar() {
        return true;
    }

    @Override
    public void onCompletion(int currentPlayIndex) {

    }

    @Override
    public void seekBarProgressDrag(long position) {

    }

    @Override
    public void seekWithClickToast(long curPosition) {

    }

    @Override
    public void onDetailQaResult(List<DetailsPageDataSet> mDetailsPageDataSets, DetailQa detailQa) {

    }


    @Override
    public void onDetailProtectServiceResult(List<DetailsPageDataSet> mDetailsPageDataSets, DetailProtectService detailProtectService) {

    }


    /**
     * The car id is added as a parameter on the browse-page event name.
     */
    @Override
    public String getEventBrowsePage(String lastPageName) {
        return "browse_page#carid=" + mCarId;
    }

    @Override
    public String getEventBrowseQuit(String lastStayActivity) {
        return lastStayActivity + "/carid=" + mCarId;
    }
}
