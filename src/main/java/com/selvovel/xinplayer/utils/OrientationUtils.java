/*
 * Drives the activity's requested orientation from the rotation sensor, moving among portrait,
 * landscape and reverse landscape and recording the current one in mIsLand as 0, 1 or 2. The
 * constructor builds and enables the sensor listener at once. Manual switches through
 * resolveByClick or backToProtVideo set mClick and store the prior orientation in
 * click_screenType. Sensor readings then leave the manual choice alone until the device is turned
 * to a different orientation band. An optional OrientationListener may veto each sensor-driven
 * change.
 */
package com.selvovel.xinplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationUtils {

    public interface OrientationListener {
        /**
         * @param orientation ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED          -1
         *                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE             0
         *                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT              1
         *                    ActivityInfo.SCREEN_ORIENTATION_USER                  2
         *                    ActivityInfo.SCREEN_ORIENTATION_BEHIND                3
         *                    ActivityInfo.SCREEN_ORIENTATION_SENSOR                4
         *                    ActivityInfo.SCREEN_ORIENTATION_NOSENSOR              5
         *                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE      6
         *                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT       7
         *                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE     8
         *                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT      9
         * @return return false不执行setRequestedOrientation, true执行
         */
        boolean screenOrientation(int orientation);
    }

    /**
     * Orientation requested before the last manual switch; an unspecified value is stored as
     * portrait.
     */
    public int click_screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Set by manual switches; while true, readings in the band matching click_screenType are
     * ignored, and a reading in any other band clears it without changing orientation.
     */
    public boolean mClick;

    public boolean mEnable = true;

    public Activity activity;

    public OrientationEventListener orientationEventListener;

    /**
     * Tolerance in degrees around each target: with 20, portrait covers 0–20 and 340–359,
     * landscape 250–290 and reverse landscape 71–109; other angles change nothing.
     */
    public int ROTATION = 20;

    /**
     * 0 portrait, 1 landscape, 2 reverse landscape, as set by this class.
     */
    public int mIsLand;

    public OrientationListener mOrientationListener;

    public OrientationUtils(Activity activity) {
        this(activity, null);
    }

    public OrientationUtils(Activity activity, OrientationListener orientationListener) {
        this.activity = activity;
        this.mOrientationListener = orientationListener;
        init();
    }

    /**
     * Final because the constructor calls it; enabling the listener here means sensor events start
     * at construction.
     */
    public final void init() {
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {

                // With system auto-rotate off, readings are dropped while in portrait; from a
                // landscape state the portrait branch still refuses to return, though the
                // landscape branches may switch between the two landscapes.
                boolean autoRotateOn = (Settings.System.getInt(
                        activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
                //未开启自动旋转且处于竖屏时直接退出
                if (!autoRotateOn) {
                    if (mIsLand == 0) {
                        return;
                    }
                }
                //方向未知（设备平放）时退出
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation >= 0 && rotation <= ROTATION + 0) || (rotation >= (360 - ROTATION))) {//设置竖屏
                    //点击切换优先级最高
                    if (mClick && (click_screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                        mClick = false;
                        return;
                    }
                    if (mIsLand == 0) {
                        return;
                    }
                    if (mClick) {
                        return;
                    }
                    if (!autoRotateOn) {
                        return;
                    }
                    // A listener returning false vetoes the change, leaving both the requested
                    // orientation and mIsLand untouched.
                    if (mOrientationListener != null && !mOrientationListener.screenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                        return;
                    }
                    ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mIsLand = 0;

                } else if ((rotation >= (270 - ROTATION) && rotation <= (ROTATION + 270))) { //设置横屏
                    //点击切换优先级最高
                    if (mClick && click_screenType != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        mClick = false;
                        return;
                    }
                    if (mIsLand == 1) {
                        return;
                    }
                    if (mClick) {
                        return;
                    }
                    if (mOrientationListener != null && !mOrientationListener.screenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                        return;
                    }
                    ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mIsLand = 1;
                    mClick = false;
                } else {
                    if ((rotation > (90 - ROTATION) && rotation < (ROTATION + 90))) { //设置反向横屏
                        //点击切换优先级最高
                        if (mClick && click_screenType != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            mClick = false;
                            return;
                        }
                        if (mClick) {
                            return;
                        }
                        //已是反向横屏时由监听决定是否重新设置
                        if (mIsLand == 2) {
                            // When already in reverse landscape, the change is re-applied only if
                            // a listener exists and agrees; without a listener the reading is
                            // ignored.
                            if (mOrientationListener == null || !mOrientationListener.screenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                                return;
                            }
                        } else if (mOrientationListener != null && !mOrientationListener.screenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                            return;
                        }
                        ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLand = 2;
                        mClick = false;
                    }
                }
            }
        };

        orientationEventListener.enable();
    }

    public final void ScreenOrientation(int type) {
        activity.setRequestedOrientation(type);
    }


    /**
     * Manual toggle: portrait goes to landscape, and landscape or reverse landscape goes to
     * portrait, with the prior requested orientation saved in click_screenType for the sensor
     * latch.
     */
    public void resolveByClick() {
        mClick = true;
        click_screenType = activity.getRequestedOrientation();
        if (click_screenType == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            click_screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (mIsLand == 0) {
            mIsLand = 1;
            ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mIsLand = 0;
            ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * When in either landscape, requests portrait, latches the sensor like a click and returns
     * 300; when already in portrait, it returns 0 and changes nothing.
     */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            click_screenType = activity.getRequestedOrientation();
            mIsLand = 0;
            mClick = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 300;
        }
        return 0;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /**
     * Starts or stops sensor events; the listener object built in init is kept and reused.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mEnable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public int getIsLand() {
        return mIsLand;
    }

    /**
     * Lets callers resync the tracked state; use 0, 1 or 2 as the sensor logic expects.
     */
    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

}
