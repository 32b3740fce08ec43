/*
 * Implements GLSurfaceView.Renderer, so its three callbacks run on the surface's render thread
 * while the panorama changes the public fields from the UI. The surface is set to clear to opaque
 * black over the whole view. Each frame clears it and then, if a tap has been flagged, clears the
 * flag and calls the listener once. The angles, scale and bitmap are kept here for the panorama to
 * read and change.
 */
package com.selvovel.details.panorama;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of a 360° picture (GLPanorama): it holds the picture, the viewing angles the
 * panorama turns (mXAngle up and down, held within ±90 by its callers; mYAngle around) and the
 * zoom (mScale). A tap on the panorama sets isTakePicture; the next frame hands it to the
 * BallCreate listener.
 * Drawing the picture onto the sphere is GPU work the app cannot have under test: this renderer
 * only clears each frame.
 */
public class Ball implements GLSurfaceView.Renderer {

    public interface BallCreate {
        void setBallCreate();
    }

    public Context mContext;
    public Bitmap bitmap;
    public boolean mIsHorizontal;
    public float mXAngle;
    public float mYAngle;
    public float mScale;
    /**
     * volatile, so a flag set on the UI thread is seen by the render thread; it is cleared before
     * the listener runs, so one tap gives one call.
     */
    public volatile boolean isTakePicture;
    public BallCreate mBallCreate;

    public Ball(Context context, Bitmap bitmap, boolean isHorizontal, float xAngle, float yAngle, float scale) {
        this.mContext = context;
        this.bitmap = bitmap;
        this.mIsHorizontal = isHorizontal;
        this.mXAngle = xAngle;
        this.mYAngle = yAngle;
        this.mScale = scale;
    }

    public void setOnClick(BallCreate ballCreate) {
        this.mBallCreate = ballCreate;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (isTakePicture) {
            isTakePicture = false;
            if (mBallCreate != null) {
                mBallCreate.setBallCreate();
            }
        }
    }
}
