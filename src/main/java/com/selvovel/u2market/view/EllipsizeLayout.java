/*
 * Shrinks the one ellipsizing TextView of a horizontal, exactly sized LinearLayout so that all
 * visible children fit in the given width. It measures every child first, sums widths and margins,
 * and lowers that TextView's max width by the overflow. It then always lets LinearLayout perform
 * the real measure. The adjustment is skipped when there is no ellipsizing TextView, more than
 * one, or any weighted child.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                boolean hasOther = false;
                TextView ellipsizeTextView = null;
                int widthUsed = 0;
                int childCount = getChildCount();
                // Stop as soon as a second ellipsizing TextView or a weighted child is found
                for (int i = 0; i < childCount && !hasOther; ++i) {
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == GONE) {
                        continue;
                    }
                    if (child instanceof TextView) {
                        TextView tv = (TextView) child;
                        if (null != tv.getEllipsize()) {
                            if (null == ellipsizeTextView) {
                                ellipsizeTextView = tv;
                                // The cap is reset to unbounded before measuring, so a limit from
                                // an earlier pass cannot shrink the width used to compute the
                                // overflow.
                                ellipsizeTextView.setMaxWidth(Integer.MAX_VALUE);
                            } else {
                                hasOther = true;
                            }
                        }
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    // A weighted child shares leftover space, so the widths measured here would
                    // not predict the final layout.
                    if (lp.weight > 0) {
                        hasOther = true;
                    }
                    // With zero width used, each child is measured as if it had the whole width to
                    // itself.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    widthUsed += child.getMeasuredWidth() + lp.leftMargin
                            + lp.rightMargin;
                }
                if (null == ellipsizeTextView || 0 == widthUsed) {
                    hasOther = true;
                }
                final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (!hasOther) {
                    if (widthUsed > measuredWidth) {
                        // Example: exact width 300, children plus margins 360, text view measured
                        // at 200 gives a gap of 60 and a max width of 140.
                        int gap = widthUsed - measuredWidth;
                        final int width = ellipsizeTextView.getMeasuredWidth() - gap;
                        // The cap is clamped to 0 when the other children alone exceed the
                        // available width.
                        ellipsizeTextView.setMaxWidth(width < 0 ? 0 : width);
                    }
                }
            }
        }
        // Runs in every case and measures again, now with the new max width applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
