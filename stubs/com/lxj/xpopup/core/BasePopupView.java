// Stand-in for XPopup's BasePopupView: a popup laid over the activity's window. Subclasses give their
// content layout in getImplLayoutId() and set it up in onCreate(). show() puts the popup next to the
// view it is attached to (or in the middle), dimming the screen behind it unless told not to; a touch
// outside the content or the back key dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private final FrameLayout mContentContainer;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        mContentContainer = new FrameLayout(context);
        mContentContainer.setClickable(true);
        addView(mContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the content is inflated, before the popup first shows (again after a destroy). */
    protected void onCreate() {
    }

    public View getPopupImplView() {
        return mContentContainer.getChildCount() > 0 ? mContentContainer.getChildAt(0) : null;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    /**
     * Shows at once with no animation, while XPopup animates the popup in and out and calls the
     * onShow and onDismiss hooks this stub lacks.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!mCreated) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContentContainer, true);
            }
            mCreated = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            mContentContainer.removeAllViews();
            mCreated = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int w = mContentContainer.getMeasuredWidth();
        int h = mContentContainer.getMeasuredHeight();
        int x = (width - w) / 2;
        int y = (height - h) / 2;
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor != null && anchor.isAttachedToWindow()) {
            int[] at = new int[2];
            int[] self = new int[2];
            anchor.getLocationInWindow(at);
            getLocationInWindow(self);
            int anchorTop = at[1] - self[1];
            int anchorBottom = anchorTop + anchor.getHeight();
            x = Math.max(0, Math.min(at[0] - self[0], width - w));
            y = anchorBottom + h <= height || anchorTop < h ? anchorBottom : anchorTop - h;
        }
        mContentContainer.layout(x, y, x + w, y + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the content does not take land here: outside the content they dismiss.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any outside touch dismisses here, while XPopup checks its isDismissOnTouchOutside
            // setting (on by default).
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Back always dismisses here, while XPopup checks its isDismissOnBackPressed
                // setting (on by default).
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
