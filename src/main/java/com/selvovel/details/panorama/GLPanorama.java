/*
 * Loads one bitmap and shows it through a Ball renderer on a GL surface, letting touch and
 * gyroscope input change Ball's angles and scale. setGLPanorama stores the start values and
 * requests the image. The loader target posts it to LoadHandler, and loadPic then replaces the
 * surface view with a freshly inflated one and gives it a new Ball. Single-finger drags and
 * pinches change Ball directly, while gyroscope rates are integrated into angles and applied
 * through AngleHandler. The OnClick_Panorama host is told when the renderer is set and when Ball
 * reports creation, so it must be set before the image arrives.
 */
package com.selvovel.details.panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.details.R;
import com.selvovel.imageloader.SimpleTarget;
import com.selvovel.imageloader.XImageLoader;

import java.lang.ref.WeakReference;

/**
 * 详情页==720全景
 */

public class GLPanorama extends RelativeLayout implements SensorEventListener, Ball.BallCreate {
    /**
     * Found in the inflated layout and replaced on each load.
     */
    public IViews mGlSurfaceView;
    public AngleHandler mHandler;
    public float lastX;
    /**
     * Nanosecond time of the previous gyroscope reading; 0 means there has been none yet.
     */
    public float timestamp;
    public Ball mBall;
    public float startX;
    /**
     * Last integrated gyroscope angles in degrees; AngleHandler applies only the change since
     * these values.
     */
    public float mPreviousY;
    public float mPreviousX;
    /**
     * When true, single-finger drags use the swapped axis mapping in onTouchEvent.
     */
    public boolean mIsHorizontal;
    /**
     * mHPoint, mVPoint and mFPoint are the start angles and scale for the next Ball. The second
     * setGLPanorama sets them, and drags and zooms keep them in step with Ball, so a reload keeps
     * the current view.
     */
    public float mHPoint = 90.0f;
    public float mVPoint = 0.0f;
    public String mCarid;
    /**
     * Coordinates of the previous touch event, updated after every event, so single-finger moves
     * use per-event deltas.
     */
    public float mPreviousYs;
    public float mPreviousXs;
    /**
     * Finger distance at the last zoom step; 0 means no pinch has started.
     */
    public float baseValue;

    public Context mContext;
    public LoadHandler handler;
    public Bitmap mPanorama_bitmap;
    /**
     * Running integral of the gyroscope rates in radians, one entry per axis; nothing here resets
     * it.
     */
    public float[] angle = new float[3];// 存放三个偏移角度

    public float mFPoint = 1;
    /**
     * Set by a two-finger move and cleared only on release, so single-finger moves left over from
     * a pinch do not rotate the view.
     */
    public boolean isZoom = false;

    public OnClick_Panorama onClick;

    public GLPanorama(Context context) {
        super(context);
        mContext = context;
        initHandler();
    }

    public GLPanorama(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initHandler();
    }

    public GLPanorama(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initHandler();
    }



    /**
     * Creates both handlers on the constructing thread, so sensor and loader results are applied
     * on it.
     */
    public final void initHandler() {
        mHandler = new AngleHandler(this);
        handler = new LoadHandler(this);
    }

    public final void init() {
        initView();
    }

    /**
     * 初始化View
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.item_panorama, this);
        // The layout must contain id_gl_surface_view as an IViews, or the cast fails.
        mGlSurfaceView = (IViews) findViewById(R.id.id_gl_surface_view);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a ViewGroup this request also passes up to the ancestors, so none of them takes over
        // drags on this layout.
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first reading only records its timestamp, because a time step needs two
            // readings.
            if (timestamp != 0) {

                final float duration = 1.0f;
                // 纳秒转秒
                final float dT = (event.timestamp - timestamp) * (duration / 1000000000.0f);

                angle[0] += event.values[0] * dT;
                angle[1] += event.values[1] * dT;
                angle[2] += event.values[2] * dT;
                float anglex = (float) Math.toDegrees(angle[0]);
                float angley = (float) Math.toDegrees(angle[1]);
                float anglez = (float) Math.toDegrees(angle[2]);
                Sensordt sensordt = new Sensordt();
                // The axes are swapped: the device X angle is passed as sensorY and the device Y
                // angle as sensorX.
                sensordt.setSensorX(angley);
                sensordt.setSensorY(anglex);
                sensordt.setSensorZ(anglez);
                Message message = new Message();
                message.what = 101;
                message.obj = sensordt;
                // Angles go to AngleHandler instead of into mBall here, so Ball is changed only on
                // the handler's thread.
                mHandler.sendMessage(message);
            }
            timestamp = event.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //这里我们可以得到数据是否准确
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        int pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                isZoom = false;
                baseValue = 0;
                lastX = event.getX();
                // A release within 5 pixels of the press counts as a tap: it sends an event
                // through SSEventUtils and sets mBall.isTakePicture.
                if (Math.abs(lastX - startX) < 5) {

                    String carid = "carid=" + mCarid;
                    String idString = "button=1";
                    String pid = getPid();

                    SSEventUtils.sendGetOnEventUxinUrl("c", "pic_browse#" + carid + "/" + idString, pid);
                    if (mBall != null) {

                        mBall.isTakePicture = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pointerCount = event.getPointerCount();

                if (pointerCount == 2) {
                    isZoom = true;
                    float sumX = event.getX(0) - event.getX(1);
                    float sumY = event.getY(0) - event.getY(1);
                    float value = (float) Math.sqrt(sumX * sumX + sumY * sumY);
                    // The first two-finger move only records the distance. After that, a change of
                    // at least 10 pixels gives one zoom step and becomes the new base.
                    if (baseValue == 0) {
                        baseValue = value;
                    } else {
                        if (value - baseValue >= 10) {
                            float scale = value / baseValue;
                            baseValue = value;
                            // Spreading uses 1.5 × scale − 1: going from 200 to 220 pixels gives
                            // scale 1.1 and a step of 0.65, which zoom turns into +0.1625.
                            float zoomScale = (scale * 1.5f) - 1;
                            zoom(zoomScale);
                        } else if (value - baseValue <= -10) {
                            float scale = value / baseValue;
                            baseValue = value;
                            // Pinching uses 0.5 × scale − 1: going from 200 to 180 pixels gives
                            // scale 0.9 and a step of −0.55, which zoom turns into −0.1375.
                            float zoomScale = (scale * 0.5f) - 1;
                            zoom(zoomScale);
                        }
                    }
                } else if (pointerCount == 1 && !isZoom) {
                    //判断只有一个手指的移动
                    baseValue = 0;
                    float dy = y - mPreviousYs;
                    float dx = x - mPreviousXs;

                    if (mBall != null) {
                        // Each pixel turns the view by 0.1 degree. Horizontal mode maps horizontal
                        // motion to mXAngle with the sign reversed; otherwise it maps to mYAngle.
                        // mXAngle is then clamped to −90..90, and both angles are saved for the
                        // next Ball.
                        if (mIsHorizontal) {
                            mBall.mXAngle -= dx * 0.1f;
                            mBall.mYAngle += dy * 0.1f;
                        } else {
                            mBall.mYAngle += dx * 0.1f;
                            mBall.mXAngle += dy * 0.1f;
                        }
                        if (mBall.mXAngle < -90) {
                            mBall.mXAngle = -90;
                        } else if (mBall.mXAngle > 90) {
                            mBall.mXAngle = 90;
                        }

                        mHPoint = mBall.mYAngle;
                        mVPoint = mBall.mXAngle;
                    }
                }
                break;
        }
        // Stored for every action, including the press, so the first move measures from where the
        // finger landed.
        mPreviousYs = y;
        mPreviousXs = x;
        return true;
    }

    /**
     * 系统赋值，
     * 降低角度。
     */
    public static class AngleHandler extends Handler {

        public WeakReference<GLPanorama> mGLPanorama;

        public AngleHandler(GLPanorama glPanorama) {
            mGLPanorama = new WeakReference<>(glPanorama);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GLPanorama glPanoramaL = mGLPanorama.get();
            if (glPanoramaL != null) {
                switch (msg.what) {
                    case 101:
                        Sensordt sensordt = (Sensordt) msg.obj;
                        float newY = sensordt.getSensorY();
                        float newX = sensordt.getSensorX();
                        float dy = newY - glPanoramaL.mPreviousY;
                        float dx = newX - glPanoramaL.mPreviousX;


                        // Applies only the change since the last reading: the X delta times 2 goes
                        // to mYAngle, and the Y delta times 0.5 goes to mXAngle, clamped to
                        // −90..90. mBall is read without a null check, so readings must only
                        // arrive after loadPic has created it.
                        glPanoramaL.mBall.mYAngle += dx * 2f;
                        glPanoramaL.mBall.mXAngle += dy * 0.5f;

                        if (glPanoramaL.mBall.mXAngle < -90) {
                            glPanoramaL.mBall.mXAngle = -90;
                        } else if (glPanoramaL.mBall.mXAngle > 90) {
                            glPanoramaL.mBall.mXAngle = 90;
                        }
                        glPanoramaL.mPreviousY = newY;
                        glPanoramaL.mPreviousX = newX;
                        break;
                }
            }
        }
    }

    /**
     * Carries one integrated reading from onSensorChanged to AngleHandler; sensorX holds the
     * device Y angle and sensorY the device X angle.
     */
    public class Sensordt {
        public float sensorX;
        public float sensorY;

        public float getSensorX() {
            return sensorX;
        }

        public void setSensorX(float sensorX) {
            this.sensorX = sensorX;
        }

        public float getSensorY() {
            return sensorY;
        }

        public void setSensorY(float sensorY) {
            this.sensorY = sensorY;
        }

        public void setSensorZ(float sensorZ) {
        }
    }

    /**
     * Handler 线程内，绘制图片
     */
    public static class LoadHandler extends Handler {

        public WeakReference<GLPanorama> mGLPanorama;

        public LoadHandler(GLPanorama glPanorama) {
            mGLPanorama = new WeakReference<>(glPanorama);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GLPanorama glPanoramaL = mGLPanorama.get();
            if (glPanoramaL != null) {
                switch (msg.what) {
                    // Only what 1, which carries the bitmap, is acted on.
                    case 1:
                        //主线程，Handler
                        glPanoramaL.mPanorama_bitmap = (Bitmap) msg.obj;
                        glPanoramaL.loadPic(glPanoramaL.mPanorama_bitmap);
                        break;
                }
            }
        }
    }

    /**
     * 创建网络图片的简单任务，此任务 只关注图片。
     */
    public SimpleTarget<Bitmap> mSimpleTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource) {
            Message message = Message.obtain();
            message.obj = resource;
            message.what = 1;
            // Hands the bitmap to LoadHandler so that loadPic rebuilds the view on the handler's
            // thread.
            handler.sendMessage(message);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            handler.sendEmptyMessage(3);
        }
    };
    /**
     * 外部调用。
     */
    public void setGLPanorama(String url, String carid, String gId) {
        mCarid = carid;
        setImageURL(url);
    }

    /**
     * mX sets the vertical start angle, mY the horizontal one and FoV the start scale for the Ball
     * built when the image arrives.
     */
    public void setGLPanorama(String url, boolean bool, float mX, float mY, float FoV) {
        mIsHorizontal = bool;
        mVPoint = mX;
        mHPoint = mY;
        mFPoint = FoV;
        setImageURL(url);
    }

    public void zoom(float scale) {
        if (mBall == null) {
            return;
        }
        // Adds a quarter of the step to the scale and keeps the result only when it lies within 1
        // to 5. A step that would cross a bound is ignored, not clamped: at 4.9, +0.1625 is
        // dropped.
        float f_scale = mBall.mScale + (scale / 4);

        if (f_scale >= 1.0F && f_scale <= 5.0F) {
            mBall.mScale = f_scale;
        }
        mFPoint = mBall.mScale;
    }

    /**
     * 加载图片
     */
    public void setImageURL(String url) {
        XImageLoader.getInstance
                .with(mContext)
                .asBitmap()
                .load(url)
                .into(mSimpleTarget);
    }

    /**
     * 加载bitmap
     */
    public final void loadPic(Bitmap bitmap) {
        if (mGlSurfaceView != null) {
            View oldView = (View) mGlSurfaceView;
            ((ViewGroup) oldView.getParent()).removeView(oldView);
        }
        init();
        // The GL ES version must be set before setRenderer. Ball is then built from the bitmap and
        // the stored start angles and scale.
        mGlSurfaceView.setEGLContextClientVersion(2);
        mBall = new Ball(mContext, bitmap, mIsHorizontal, mVPoint, mHPoint, mFPoint);
        mBall.setOnClick(this);
        mGlSurfaceView.setRenderer(mBall);
        onClick.setState_Panorama();
    }

    public void clearDrawables() {
        // Only drops the bitmap reference; the surface view and Ball are left in place.
        mPanorama_bitmap = null;
    }

    @Override
    public void setBallCreate() {
        onClick.setOnClickListener_Panorama();
    }

    public String getPid() {
        return "u2_4";
    }

    public void setOnClick_Panorama(OnClick_Panorama onClickPanorama) {
        onClick = onClickPanorama;
    }

    public interface OnClick_Panorama {

        void setOnClickListener_Panorama();

        //更换状态
        void setState_Panorama();
    }
}
