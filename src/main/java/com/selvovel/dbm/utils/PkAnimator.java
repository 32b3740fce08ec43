/*
 * Flies a small dot between two views on a FrameLayout laid over the activity's decor view.
 * createAnimLayer must be called first, and its layer passed to animate. The layer stays in the
 * decor until the caller removes it, while each dot removes itself after its flight. Positions are
 * taken in window coordinates and made relative to the layer, so the two views may sit in
 * different parents.
 */
package com.selvovel.dbm.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvovel.dbmbase.R;

/**
 * The flying dot that moves a model into or out of the PK box: a transparent layer over the page
 * and a dot that travels from one view to another on it.
 */
public class PkAnimator {
    /**
     * Flight time of each dot in milliseconds.
     */
    private static final long DURATION = 500;

    /**
     * A full-screen layer over the activity's content for the dot.
     */
    public ViewGroup createAnimLayer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        // The layer is not clickable, so touches fall through to the page beneath it.
        layer.setClickable(false);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    /**
     * Moves a dot on the layer from the centre of one view to the centre of the other; the dot is
     * removed when it arrives, after the listener has heard the end.
     */
    public void animate(Activity activity, final ViewGroup layer, View from, View to, final Animation.AnimationListener listener) {
        final ImageView dot = new ImageView(activity);
        dot.setImageResource(R.drawable.dbm_pk_dot);
        // The dot is 12 dp square; half of it is subtracted below so that its centre, not its
        // corner, sits on each view's centre.
        int size = DensityUtil.dp2px(activity, 12);
        int[] layerAt = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        // All three window locations are read so start and end can be made relative to the layer:
        // a view at window x 300 and 100 wide, a layer at 0 and a 36 px dot give a left of 300 +
        // 50 - 18 = 332.
        layer.getLocationInWindow(layerAt);
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        int startX = start[0] - layerAt[0] + from.getWidth() / 2 - size / 2;
        int startY = start[1] - layerAt[1] + from.getHeight() / 2 - size / 2;
        int endX = end[0] - layerAt[0] + to.getWidth() / 2 - size / 2;
        int endY = end[1] - layerAt[1] + to.getHeight() / 2 - size / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = startX;
        params.topMargin = startY;
        layer.addView(dot, params);
        // Margins place the dot at the start, and the animation shifts it by the difference;
        // TranslateAnimation moves only the drawing, so the dot's layout position stays at the
        // start.
        TranslateAnimation move = new TranslateAnimation(0, endX - startX, 0, endY - startY);
        move.setDuration(DURATION);
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The caller's listener runs before the removal below, so it still finds the dot
                // in the layer.
                if (listener != null) listener.onAnimationEnd(animation);
                // Removal is posted so that it runs after the current animation callback and
                // drawing pass, not while the dot is still being drawn.
                layer.post(new Runnable() {
                    @Override
                    public void run() {
                        layer.removeView(dot);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) listener.onAnimationRepeat(animation);
            }
        });
        dot.startAnimation(move);
    }
}
