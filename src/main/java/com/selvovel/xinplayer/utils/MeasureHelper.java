/*
 * Holds the video's size, rotation and aspect mode, set by the owning view, and turns a pair of
 * measure specs into mMeasuredWidth and mMeasuredHeight. Callers run doMeasure and then read the
 * two getters.
 */
package com.selvovel.xinplayer.utils;

import android.view.View;

/**
 * 视频画面的测量：按视频尺寸和旋转角度在父布局给的范围内保持比例（画面完整显示）。
 * aspectRatio 为 0 时按视频比例，其它值时铺满给定范围。
 */
public class MeasureHelper {
    public final View mView;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoRotation;
    public int mAspectRatio;
    public int mMeasuredWidth;
    public int mMeasuredHeight;

    public MeasureHelper(View view) {
        mView = view;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoRotation(int videoRotation) {
        mVideoRotation = videoRotation;
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 旋转90度或270度时视频的宽高互换
        if (mVideoRotation == 90 || mVideoRotation == 270) {
            int tmp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tmp;
        }
        // getDefaultSize takes the spec size for EXACTLY or AT_MOST and the video size only for
        // UNSPECIFIED; this stays the result when the aspect branch below is skipped.
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mAspectRatio == 0 && mVideoWidth > 0 && mVideoHeight > 0) {
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            if (specWidth > 0 && specHeight > 0) {
                // Compares the two ratios by cross-multiplying in long, avoiding overflow and
                // division. Example: a 1920x1080 video in a 1080x1080 spec takes this branch,
                // giving width 1080 and height 1080*1080/1920 = 607 with the remainder dropped.
                if ((long) mVideoWidth * specHeight > (long) specWidth * mVideoHeight) {
                    width = specWidth;
                    height = (int) ((long) specWidth * mVideoHeight / mVideoWidth);
                } else {
                    height = specHeight;
                    width = (int) ((long) specHeight * mVideoWidth / mVideoHeight);
                }
            }
        }
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
