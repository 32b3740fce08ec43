package com.selvovel.dbm.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * How pictures appear once loaded: a short fade for local ones, a longer one for downloads.
 */
public class ImageAnimations {

    public static Animation localAnimation() {
        return fade(150);
    }

    public static Animation remoteAnimation() {
        return fade(300);
    }

    private static Animation fade(long duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }
}
