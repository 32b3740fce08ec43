/*
 * Creates PopupWindows that take focus and react to outside touches, and shows them either below
 * an anchor view or at a gravity of the screen. Both creating methods go through the private
 * create, which sets the background colour. showAsDropDown picks the platform drop-down or an
 * explicit screen position according to the API level.
 */
package com.selvovel.dbm.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the module's popups below a view or at a screen edge.
 */
public class PopupUtil {

    /**
     * Below the anchor; from Android 7 on the position is computed, because showAsDropDown there
     * places tall popups wrongly.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The popup's top-left goes to the anchor's bottom-left on screen plus the offsets: an
            // anchor at y 200 that is 80 high, with yoff 10, gives y 290.
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] + anchor.getHeight() + yoff);
        }
    }

    public static void showDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        // Another name for showAsDropDown.
        showAsDropDown(window, anchor, xoff, yoff);
    }

    /**
     * A focusable popup of the given content below the anchor.
     */
    public static PopupWindow createDropDown(View anchor, View content, int width, int height, int xoff, int yoff, int background) {
        PopupWindow window = create(content, width, height, background);
        showAsDropDown(window, anchor, xoff, yoff);
        return window;
    }

    /**
     * A focusable popup at a gravity of the screen, with the given animation style (0 for none).
     */
    public static PopupWindow showAtGravity(View content, int width, int height, int gravity, int x, int y, int background, int animationStyle) {
        PopupWindow window = create(content, width, height, background);
        // A style of 0 keeps the window's default animation.
        if (animationStyle != 0) {
            window.setAnimationStyle(animationStyle);
        }
        // With an Activity context its decor view is the parent; otherwise the content's root view
        // is used, which is the content itself when it has no parent yet.
        View parent = content.getContext() instanceof Activity
                ? ((Activity) content.getContext()).getWindow().getDecorView() : content.getRootView();
        window.showAtLocation(parent, gravity, x, y);
        return window;
    }

    private static PopupWindow create(View content, int width, int height, int background) {
        // The final true makes the popup focusable, so it receives key events and the back press.
        PopupWindow window = new PopupWindow(content, width, height, true);
        // background is a colour int in ARGB form, as ColorDrawable takes it.
        window.setBackgroundDrawable(new ColorDrawable(background));
        // The popup also sees touches outside its bounds, which PopupWindow uses to dismiss it.
        window.setOutsideTouchable(true);
        return window;
    }
}
