/*
 * Gives a view a circular outline whose diameter is its shorter side, centred along the longer
 * side. ViewStyleSetter.setOval installs it for clipping.
 */
package com.selvovel.ads.helper;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆/椭圆视图轮廓提供者
 */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class OvalViewOutlineProvider extends ViewOutlineProvider {

    public OvalViewOutlineProvider(){
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // Only the size of the view itself is used, so a view that is partly off screen keeps
        // its full oval.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        outline.setOval(getOvalRect(rect));
    }

    /**
     * Example: width 100, height 51 gives left 50-25=25, right 50+25=75, bottom 25*2=50, a 50×50
     * circle. Integer halving rounds an odd side down to even. Equal sides take the else branch:
     * an 80×80 view gives top 0, right 80, bottom 80.
     */
    private Rect getOvalRect(Rect rect) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;

        // 取较短边为直径，在较长方向上居中
        if (width > height) {
            left = width / 2 - height / 2;
            right = width / 2 + height / 2;
            bottom = height / 2 * 2;
        } else {
            top = height / 2 - width / 2;
            right = width / 2 * 2;
            bottom = height / 2 + width / 2;
        }

        return new Rect(left, top, right, bottom);
    }
}
