/*
 * A RelativeLayout that works out the soft keyboard height from the window's visible frame. On
 * each global layout it takes the visible frame's bottom, keeps the first value as the full height
 * (taken again when the requested orientation changes), and treats the difference as keyboard
 * height. When that height changes, a value above a small threshold counts as shown and anything
 * else as hidden, and the listeners are told. The context passed in must be an Activity, because
 * the layout callback casts it to one.
 */
package com.selvovel.dbm.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.selvovel.dbm.utils.DensityUtil;

import java.util.List;

/**
 * 支持获取和监听键盘打开关闭 监听
 */

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
    private Context context;

    public SoftKeyboardSizeWatchLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Heights at or below twice DensityUtil's scale value count as no keyboard.
        final int thresholdHeight = DensityUtil.getDensityScale(context) * 2;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ((Activity) SoftKeyboardSizeWatchLayout.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int curOrientation = ((Activity) SoftKeyboardSizeWatchLayout.this.context).getRequestedOrientation();
                int screenHeight = r.bottom;
                // A zero full height means no baseline yet. Example: baseline 1920 and visible
                // bottom 1200 give a keyboard height of 720.
                if (fullHeight == 0 || orientation != curOrientation) {
                    fullHeight = screenHeight;
                    orientation = curOrientation;
                }

                keyboardHeight = fullHeight - screenHeight;

                // The -1 start value skips notification on the first layout, and an unchanged
                // height never notifies twice.
                if (lastKeyboardHeight != -1 && keyboardHeight != lastKeyboardHeight) {
                    if (keyboardHeight > thresholdHeight) {
                        keyboardShowing = true;
                        if (listeners != null) {
                            for (KeyboardVisibilityListener listener : listeners) {
                                listener.onKeyboardShown(keyboardHeight);
                            }
                        }
                    } else {
                        keyboardShowing = false;
                        if (listeners != null) {
                            for (KeyboardVisibilityListener listener : listeners) {
                                listener.onKeyboardHidden();
                            }
                        }
                    }
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    /**
     * Checked for null before each notification loop; when null, changes are tracked but nobody is
     * told.
     */
    private List<KeyboardVisibilityListener> listeners;

    public interface KeyboardVisibilityListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    /**
     * Bottom of the visible frame with no keyboard showing; 0 until the first layout pass sets it.
     */
    protected int fullHeight = 0;
    protected boolean keyboardShowing = false;
    private int lastKeyboardHeight = -1;
    private int keyboardHeight = -1;
    private boolean pendingLayout = false;
    private int orientation;
}
