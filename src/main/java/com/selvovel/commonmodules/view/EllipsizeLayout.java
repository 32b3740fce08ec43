/*
 * Horizontal LinearLayout that shrinks one ellipsizing TextView so the row fits an exact width.
 * Before normal measuring it measures each visible child and sums widths and margins. If the total
 * exceeds the width minus padding, it lowers the first ellipsizing TextView's max width by the
 * excess. It leaves widths alone when there is no such TextView, a second one, or a child with
 * weight.
 */
package com.selvovel.commonmodules.view;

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
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 仅处理水平且宽度固定的情况
        if (getOrientation() == LinearLayout.HORIZONTAL && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            int usedWidth = 0;
            boolean shouldSkipRectify = false;

            TextView lastTextView = null;
            int children = getChildCount();
            for (int i = 0; i < children && !shouldSkipRectify; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) {

                    continue;
                }

                if (child instanceof TextView) {
                    TextView textView = (TextView) child;

                    // Only the first TextView with an ellipsize mode is adjusted, and its max
                    // width is reset first so this pass measures the full text rather than a cap
                    // left by an earlier pass.
                    if (textView.getEllipsize() != null) {
                        // 跳过多于的ellipsize的textview
                        if (lastTextView == null) {
                            // 将宽度的计算权交给父类的measureChildWithMargins
                            textView.setMaxWidth(Integer.MAX_VALUE);
                            lastTextView = textView;
                        } else {
                            shouldSkipRectify = true;
                        }
                    }
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                // 容错，含weight属性的直接跳过
                if (layoutParams.weight > 0) {
                    shouldSkipRectify = true;
                }

                // 计算已使用的宽度
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // Each child is measured as if it had the whole width, since widthUsed is passed
                // as 0.
                usedWidth += (child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
            }

            if (lastTextView == null || usedWidth == 0) {
                shouldSkipRectify = true;
            }

            int layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // 容错，未超出或无ellipsize属性的textview都直接跳过
            if (!shouldSkipRectify && usedWidth > layoutWidth) {
                // Example: 300 px available, 360 used and a 200 px TextView give a max width of
                // 140.
                int expectTextViewWidth = lastTextView.getMeasuredWidth() - (usedWidth - layoutWidth);
                // 容错，为负数时修正为0
                lastTextView.setMaxWidth(expectTextViewWidth < 0 ? 0 : expectTextViewWidth);
            }
        }

        // Runs in every case, and when a cap was set it now measures with the new max width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
