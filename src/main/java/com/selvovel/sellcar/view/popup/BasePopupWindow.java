/*
 * Wraps a full-screen, focusable PopupWindow with a half-transparent black backdrop. The
 * constructor takes the view from getPopupView and wires up the dismiss area. showPopupWindow
 * anchors the popup to the bottom of the activity's window and plays the slide-in animation.
 */
package com.selvovel.sellcar.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-window popup: the subclass gives its container view (getPopupView), the part that slides
 * in (getAnimaView, with getShowAnimation) and the area whose tap closes it (getClickToDismissView).
 */
public abstract class BasePopupWindow implements BasePopup {

    public Activity mContext;
    public PopupWindow mPopupWindow;

    public BasePopupWindow(Activity context) {
        mContext = context;
        // Called from the constructor, before a subclass's own field initialisers run, so
        // getPopupView and getClickToDismissView must work without those fields.
        View popupView = getPopupView();
        // The final true makes the popup focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract Animation getShowAnimation();

    public abstract View getClickToDismissView();

    /** Slides up from below its own height. */
    public Animation getTranslateAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // Runs for 300 ms; with RELATIVE_TO_SELF, a start offset of 1 equals one full height of
        // the animated view.
        animation.setDuration(300);
        return animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Animation animation = getShowAnimation();
        // getAnimaView is called twice, so it should return the same view each time.
        if (animation != null && getAnimaView() != null) {
            getAnimaView().startAnimation(animation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
