/*
 * A DefaultItemAnimator with change animations turned off, so a changed row is redrawn in place
 * instead of cross-fading from its old content.
 */
package com.selvovel.dbm.ui.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Row animations without the cross-fade of a changed row, so ticking a row does not flicker.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
