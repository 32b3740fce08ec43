/*
 * A TextView styled in code as a rounded count bubble, with FrameLayout params at the top right,
 * that starts hidden. setTargetView places it over another view, wrapping the target in a new
 * FrameLayout when the target is not one already. setBadgeMargin and setBadgeGravity cast the
 * current params to FrameLayout.LayoutParams, so they rely on those params still being that type.
 * setBadgeCount shows the number and hides the bubble at 0.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.dbm.utils.DensityUtil;

/**
 * A red count bubble on the corner of another view; hidden while the count is 0.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(9);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels. The minimum width and height are equal and
        // the corner radius is half of them (7 of 14), so a single digit draws as a circle.
        int padding = DensityUtil.dp2px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(DensityUtil.dp2px(context, 14));
        setMinHeight(DensityUtil.dp2px(context, 14));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE73C52);
        background.setCornerRadius(DensityUtil.dp2px(context, 7));
        setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(params);
        setVisibility(GONE);
    }

    /**
     * Puts the badge over the target: in it when it is a FrameLayout, otherwise in a new frame that
     * takes the target's place.
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge first leaves any previous one; calling
        // this again moves it.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this);
            return;
        }
        // A target with no parent cannot be wrapped, so the badge then stays detached.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        // The index and params are saved before removal, so the new frame takes exactly the
        // target's slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        // The target is centred in a frame that wraps its content, and the badge is added after it
        // so it draws on top.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(this);
        parent.addView(frame, index, params);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // TOP is always added, so the caller picks only the horizontal side; for example, LEFT
        // gives LEFT|TOP.
        params.gravity = gravity | Gravity.TOP;
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // The text is set even when the count is hidden; negative counts are hidden too.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
