/*
 * TextView with two additions. First, a pressed-colour wrapper is placed around a plain background
 * when the view is clickable or defaultSelector is 1, and it is rebuilt whenever clickability, the
 * selector flag or the colour changes. Second, once marquee ellipsizing is requested, the view
 * reports itself as focused so the scroll runs without real focus.
 */
package com.selvovel.dbm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class XinTextView extends TextView {

    public int pressedColor = 0x0b15588f;
    private int defaultSelector = -1;
    private Drawable plainBackground;
    private StateListDrawable wrappedBackground;
    /**
     * Set once a MARQUEE ellipsize is requested and not cleared by later calls with other values.
     */
    private boolean marquee;


    /**
     * Unlike the other constructors, this one does not reprocess the background; wrapping waits
     * for a later setClickable, setDefaultSelector or setBackgroundDrawable.
     */
    public XinTextView(Context context) {
        super(context);
    }

    public XinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reprocesses the background applied from the XML attributes so a clickable view gets its
        // pressed wrapper right away.
        setBackgroundDrawable(getBackground());
    }

    public XinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundDrawable(getBackground());
    }

    /**
     * Sets the colour and forces the wrapper on, then rebuilds it.
     */
    public void setPressedDrawable(int pressedColor) {
        this.pressedColor = pressedColor;
        setDefaultSelector(1);
    }


    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setBackgroundDrawable(getBackground());
    }

    /**
     * 1 forces the wrapper; any other value leaves wrapping to isClickable.
     */
    public void setDefaultSelector(int defaultSelector) {
        this.defaultSelector = defaultSelector;
        setBackgroundDrawable(getBackground());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Our own wrapper is rebuilt from the original background and any other selector is kept
        // as is; plain backgrounds are wrapped only when clickable or forced by defaultSelector 1.
        if (d != null && d == wrappedBackground) {
            d = plainBackground;
        }
        // Otherwise the unwrapped original is set, so turning clickable off restores the plain
        // background.
        if (!(d instanceof StateListDrawable) && (isClickable() || defaultSelector == 1)) {
            plainBackground = d;

            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(pressedColor));
			/* when other state */
            bg.addState(new int[]{}, d);

            wrappedBackground = bg;
            super.setBackgroundDrawable(bg);
        } else {
            super.setBackgroundDrawable(d);
        }
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        if (TextUtils.TruncateAt.MARQUEE == where) {
            marquee = true;
        }
        super.setEllipsize(where);
    }

    @Override
    public boolean isFocused() {
        // TextView scrolls a marquee only for a focused or selected view, so reporting focus keeps
        // the text moving while the view lacks real focus.
        return marquee || super.isFocused();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
