/*
 * A plain GLSurfaceView subclass that GLPanorama finds in its inflated layout and gives the GL
 * version and renderer.
 */
package com.selvovel.details.panorama;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 功能： GLSurfaceView 仅做View 控制
 */

public class IViews extends GLSurfaceView {
    public IViews(Context context) {
        super(context);
    }

    public IViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
