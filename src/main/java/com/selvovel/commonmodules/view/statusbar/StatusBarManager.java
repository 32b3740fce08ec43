/*
 * Adjusts one activity's status bar through its window and decor view: system UI flags for layout
 * and icon colour, the window's bar colour, and the top padding of android.R.id.content.
 * setTransparent runs setStatusBarTint and then setStatusBarNoHeight. setStatusBarHeightAndColor
 * pads the content by getSafeInsetTop, the larger of ScreenUtils' status height and any cutout's
 * top inset.
 */
package com.selvovel.commonmodules.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.content.ContextCompat;

import com.selvovel.commonmodules.utils.ScreenUtils;

/**
 * Status bar of one activity: the content is laid out under a transparent bar (setStatusBarTint),
 * and a page either keeps it there (setStatusBarNoHeight) or moves it below a coloured bar of the
 * bar's height (setStatusBarHeightAndColor). getSafeInsetTop is the height the top of a page must
 * leave free: the status bar, or the notch when that is taller.
 */
public class StatusBarManager {

    private final Activity mActivity;

    public StatusBarManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Makes the status bar transparent and lays the content out under it.
     */
    public void setStatusBarTint() {
        Window window = mActivity.getWindow();
        View decor = window.getDecorView();
        // The flags are ORed into the existing ones so other system UI flags survive;
        // LAYOUT_STABLE keeps the layout from shifting as the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark icons and text on the status bar (for light pages) or light ones (for dark pages).
     */
    public void statusBarDarkFont(boolean dark) {
        View decor = mActivity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // LIGHT_STATUS_BAR gives dark icons; clearing it returns to light ones.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Moves the content below the status bar and paints the bar with the given colour resource.
     */
    public void setStatusBarHeightAndColor(int colorRes) {
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
        // Only the content view's top padding changes, so setStatusBarNoHeight can undo it.
        setContentTop(getSafeInsetTop());
    }

    /**
     * Keeps the content under the transparent status bar.
     */
    public void setStatusBarNoHeight() {
        mActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentTop(0);
    }

    /**
     * Paints the status bar with the given colour resource, leaving the content where it is.
     */
    public void setStatusBarColor(int colorRes) {
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * A fully transparent status bar over the content (full-screen pages such as videos).
     */
    public void setTransparent() {
        setStatusBarTint();
        setStatusBarNoHeight();
    }

    public int getStatusBarHeight() {
        return ScreenUtils.getStatusHeight(mActivity);
    }

    public int getSafeInsetTop() {
        int top = ScreenUtils.getStatusHeight(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null before the decor view is attached, and below Android P no
            // cutout is read; in both cases the status bar height is used alone.
            WindowInsets insets = mActivity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                // For example, a 24 px status bar with a 32 px cutout inset gives 32.
                top = Math.max(top, cutout.getSafeInsetTop());
            }
        }
        return top;
    }

    private void setContentTop(int top) {
        View content = mActivity.findViewById(android.R.id.content);
        // Left, right and bottom padding are kept; the top is replaced, not added to.
        if (content != null) {
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(), content.getPaddingBottom());
        }
    }
}
