/*
 * Shows a caller-supplied view as a temporary banner. make looks up the host frame once; show
 * attaches the view to that frame with top or bottom gravity and schedules dismiss; dismiss
 * detaches it. convertToContentView inflates a layout against the same frame so that its layout
 * attributes fit.
 */
package com.selvovel.commonmodules.easysnackbar;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A snackbar with a view of the caller's own: it is laid over the page's content, at the top or the
 * bottom, and taken away after the given time (in ms).
 */
public class EasySnackBar {

    private final ViewGroup mParent;
    private final View mContentView;
    private final int mDuration;
    private final boolean mTop;

    private EasySnackBar(ViewGroup parent, View contentView, int duration, boolean top) {
        mParent = parent;
        mContentView = contentView;
        mDuration = duration;
        mTop = top;
    }

    /**
     * Inflates the snackbar's own layout for the page that view is on.
     */
    public static View convertToContentView(View view, int layoutId) {
        // attachToRoot is false: the frame only supplies layout params for the inflated root, and
        // show does the adding. When no frame is found, the root is null and the root's layout
        // params are dropped.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, findParent(view), false);
    }

    public static EasySnackBar make(View view, View contentView, int duration, boolean top) {
        return new EasySnackBar(findParent(view), contentView, duration, top);
    }

    public void show() {
        // No frame was found when make ran, so nothing is shown and no dismiss is scheduled.
        if (mParent == null) {
            return;
        }
        // A view can have only one parent, and addView would throw if the view were still attached
        // elsewhere, for example from an earlier show.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mTop ? Gravity.TOP : Gravity.BOTTOM);
        mParent.addView(mContentView, lp);
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, mDuration);
    }

    public void dismiss() {
        // Removes the view only while it still sits in this frame, so a second dismiss, or the
        // timed one after a manual dismiss, does nothing.
        if (mContentView.getParent() == mParent) {
            mParent.removeView(mContentView);
        }
    }

    /**
     * The page's content frame (android.R.id.content) above view, or the highest frame found.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        // Walks up the parents. If there is no content frame, the last FrameLayout passed (the one
        // nearest the root) is returned, or null when there is none.
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }
}
