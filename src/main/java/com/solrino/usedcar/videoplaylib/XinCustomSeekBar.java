/*
 * Composite seek bar that inflates an XinSeekBar under an overlay layout, draws marker images on
 * the overlay for each PointDataBean, and turns touches into seeks through XinMediaController.
 * XinSeekBar calls setUpPoint(int,int,int) once it knows its geometry, and markers are placed at
 * each point's time divided by the duration. A tap on a marker is reported through ToastCallBack.
 * A tap elsewhere pauses playback and sets progress, and a drag sets progress from the finger
 * position. On ACTION_UP the controller applies the seek. dataList, ToastCallBack and the
 * controller must be set before markers are built or touches arrive.
 */
package com.solrino.usedcar.videoplaylib;

import com.solrino.usedcar.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class XinCustomSeekBar extends RelativeLayout implements XinSeekBar.SetUpPoint {

    public Context mContext;
    public View view;
    public GestureDetector gestureDetector;
    public XinInterceptRelativeLayout rl_add_point;
    public XinSeekBar mSeekBar;
    /**
     * Marker views kept in the same order as dataList, so index i refers to the same point in both
     * lists. isClickImage and updatePointVisible rely on this.
     */
    public List<ImageView> circle_image;
    public List<PointDataBean> dataList;
    /**
     * Screen x of the seek bar's left edge, refreshed on every tap before it is used.
     */
    public int seekBar_X;
    /**
     * Set by showAllPoint. While false, updatePointVisible changes nothing.
     */
    public boolean showPoint = false;
    public ToastCallBack mToastCallBack;
    /**
     * Usable track width, circle_x - left - right, from the latest setUpPoint call.
     */
    public int seek_bar_width;
    public XinMediaController mMediaController;
    /**
     * When true, showAllPoint and updatePointVisible keep every marker GONE.
     */
    public boolean mIsFlawVideo = false;

    public XinCustomSeekBar(final Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public XinCustomSeekBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public XinCustomSeekBar(final Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XinCustomSeekBar(final Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView(context);
    }

    /**
     * Shared by all constructors. It registers this view as the seek bar's SetUpPoint callback,
     * which is how marker building gets triggered.
     */
    public final void initView(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout
                .xin_custom_seekbar, this, true);
        mSeekBar = ((XinSeekBar) view.findViewById(R.id.video_seekbar));
        rl_add_point = ((XinInterceptRelativeLayout) view.findViewById(R
                .id
                .rl_add_point));
        rl_add_point.setSeekBar(mSeekBar);
        circle_image = new ArrayList<>();
        mSeekBar.setSetUpPointCallBack(this);
        gestureDetector = new GestureDetector(context, new GestureDetector
                .OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // A hit on a marker takes priority over seeking.
                int index = isClickImage(e);
                if (index > -1) {//在点范围内
                    PointDataBean pointDataBean = dataList.get(index);
                    mToastCallBack.showToast(pointDataBean, index);
                } else if (mMediaController.getCurrentScreenState() != 1) {
                    int[] location = new int[2];
                    mSeekBar.getLocationOnScreen(location);
                    seekBar_X = location[0];
                    // Maps the tap's screen x to a 0–1000 progress. For a bar at x=100 with width
                    // 800, a tap at rawX 500 gives (500-100)/800*1000 = 500.
                    int seek_var_width = mSeekBar.getWidth();
                    //点击
                    int seekTo = (int) ((Math.abs(e.getRawX()) - seekBar_X) /
                            seek_var_width * 1000);
                    // Pauses before moving the bar. onTouchEvent calls updatePlayerSeekTo on
                    // ACTION_UP only when the controller's isSetSeekBarProgress reports true.
                    mMediaController.onPause();
                    mSeekBar.setProgress(seekTo);
                    mMediaController.setSeekBarProgress(true);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float
                    distanceX, float distanceY) {
                // During a drag the thumb switches to the big drawable, and ACTION_UP restores the
                // small one. Progress is the finger x inside the padded track, scaled to getMax().
                // For max 1000, width 840, padding 20 on each side and x 420, that is 1000*400/800
                // = 500.
                mSeekBar.setThumb(getResources().getDrawable(R.drawable
                        .video_seek_thumb_big));
                mMediaController.setSeekBarProgress((int) (mSeekBar.getMax() *
                        (e2.getX() - mSeekBar.getPaddingLeft()) /
                        (mSeekBar.getWidth() - mSeekBar.getPaddingLeft()
                                - mSeekBar.getPaddingRight())));

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float
                    velocityX, float velocityY) {

                return false;
            }
        });
    }

    /**
     * Returns the index of the first marker whose on-screen rectangle contains the raw touch
     * point, or -1 if none does. Both sides of the test use screen coordinates.
     */
    public final int isClickImage(MotionEvent e) {
        float eventX = e.getRawX();
        float eventY = e.getRawY();

        for (int i = 0; i < circle_image.size(); i++) {
            RectF imageViewRect = calcViewScreenLocation(circle_image.get(i));
            if (imageViewRect.contains(eventX, eventY)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 计算指定的 View 在屏幕中的坐标。
     */
    public static RectF calcViewScreenLocation(View view) {
        // Uses the view's current width and height, so a view not yet laid out gives a zero-sized
        // rectangle at its position.
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view
                .getWidth(), location[1] + view.getHeight());
    }

    /**
     * Only stores the list. The markers are built later by setUpPoint(int,int,int), which returns
     * without adding any if this has not been called first.
     */
    public void setUpPoint(List<PointDataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Records the requested state so updatePointVisible can honour it. A flaw video forces GONE
     * whatever is requested.
     */
    public void showAllPoint(int visibility) {
        if (visibility == View.VISIBLE) {
            showPoint = true;
        } else {
            showPoint = false;
        }

        for (int i = 0; i < circle_image.size(); i++) {
            if  (mIsFlawVideo){
                circle_image.get(i).setVisibility(GONE);
            }else {
                circle_image.get(i).setVisibility(visibility);
            }
        }
    }

    public void setToastCallBack(ToastCallBack callBack) {
        this.mToastCallBack = callBack;
    }

    /**
     * 根据 PointDataBean 的时间在进度条上添加打点
     */
    @Override
    public void setUpPoint(int circle_x, int left, int right) {
        // Markers are built only once. Later calls just make them visible again, so a changed
        // dataList or width has no effect.
        if (circle_image.size() > 0) {
            showAllPoint(View.VISIBLE);
            return;
        }

        int[] location = new int[2];
        rl_add_point.getLocationOnScreen(location);
        if (dataList == null)
            return;

        for (int i = 0; i < dataList.size(); i++) {
            PointDataBean dd = dataList.get(i);
            seek_bar_width = circle_x - left - right;
            // A zero duration stops the loop before dividing, and any markers already added stay.
            if (mToastCallBack.getDuration() == 0) return;
            // Fraction of the track, rounded to four decimals. A point at 30000 ms in a 120000 ms
            // video gives 0.25, which on an 800 px track is 200 px.
            BigDecimal point = new BigDecimal((double) dd.getMillTime() /
                    mToastCallBack.getDuration());
            BigDecimal seekBarWithDecimal = point.setScale(4, BigDecimal
                    .ROUND_HALF_UP);
            // Points past the end are removed from dataList itself, and i steps back so the next
            // element is not skipped. This keeps dataList aligned with circle_image.
            if (seekBarWithDecimal.doubleValue() > 1) {
                dataList.remove(i);
                i--;
                continue;
            }
            double marginLeftValue = seekBarWithDecimal.doubleValue() *
                    seek_bar_width;

            dd.setX((int) (location[0] + marginLeftValue));
            ImageView mDoubleCircle = new ImageView(mContext);
            mDoubleCircle.setLayoutParams(new RelativeLayout.LayoutParams
                    (DeviceUtils.dp2px(mContext, 12), DeviceUtils.dp2px
                            (mContext, 12)));
            mDoubleCircle.setBackgroundColor(Color.parseColor("#00000000"));
            mDoubleCircle.setImageResource(R.drawable.point);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                    .LayoutParams(DeviceUtils.dp2px(mContext, 16),
                    DeviceUtils.dp2px(mContext, 16));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Places the marker at the track offset plus the left inset, shifted back 6dp.
            layoutParams.leftMargin = (int) marginLeftValue + left - DeviceUtils
                    .dp2px(mContext, 6);
            // Stores the point's screen x as the overlay's left edge plus the track offset plus
            // the left inset.
            dd.setX((int) (location[0] + marginLeftValue +
                    left));
            mDoubleCircle.setLayoutParams(layoutParams);
            mDoubleCircle.setImageResource(R.drawable.point);
            mDoubleCircle.setScaleType(ImageView.ScaleType.CENTER);
            circle_image.add(mDoubleCircle);
            rl_add_point.addView(mDoubleCircle);
        }
    }

    /**
     * Every event is passed to the gesture detector first. On ACTION_UP the thumb returns to small
     * and any pending seek is applied.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {

            mSeekBar.setThumb(getResources().getDrawable(R.drawable
                    .video_seek_thumb_small));

        }
        if (ev.getAction() == MotionEvent.ACTION_UP && mMediaController
                .isSetSeekBarProgress()) {
            mMediaController.updatePlayerSeekTo();
        }

        // Consumes the event only while the screen state is 1.
        return mMediaController.getCurrentScreenState() == 1;
    }

    public void setmMediaController(XinMediaController mMediaController) {
        this.mMediaController = mMediaController;
    }

    /**
     * While the screen state is 1, this view takes every touch away from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return mMediaController.getCurrentScreenState() == 1;
    }

    /**
     * Required by XinSeekBar.SetUpPoint. It delegates to ToastCallBack and falls back to 1 when no
     * callback is set.
     */
    @Override
    public int getCurrentScreenState() {
        if (mToastCallBack != null) {
            return mToastCallBack.getCurrentScreenState();
        } else {
            return 1;
        }

    }

    /**
     * Supplies the duration used to place markers, handles marker taps and reports the screen
     * state.
     */
    public interface ToastCallBack {
        long getDuration();

        void showToast(PointDataBean pointDataBean, int position);

        int getCurrentScreenState();
    }


    /**
     * 根据当前播放位置更新打点显示
     *
     * @param currentTime 当前播放位置
     * @param space 隐藏打点的时间范围
     */
    public void updatePointVisible(long currentTime, int space) {
        if (!showPoint)
            return;
        if (dataList == null || dataList.size() <= 0 || circle_image == null || circle_image.size() <= 0)
            return;
        for (int i = 0; i < dataList.size(); i++) {

            // Hides a marker while playback is strictly within space ms of its time. A point at
            // 10000 with space 500 is hidden for 9500 < t < 10500. Index i addresses both lists,
            // so they must have the same length and order.
            if (currentTime > dataList.get(i).getMillTime() - space && currentTime < dataList.get(i).getMillTime() + space) {
                //隐藏
                circle_image.get(i).setVisibility(GONE);

            } else {
                if  (mIsFlawVideo){
                    circle_image.get(i).setVisibility(GONE);
                }else {
                    circle_image.get(i).setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Applies only at the next showAllPoint or updatePointVisible call and does not change the
     * markers currently shown.
     */
    public void setFlawVideoTime(boolean isFlawVideo ){
        mIsFlawVideo = isFlawVideo;
    }
}
