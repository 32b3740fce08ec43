/*
 * Gives a Button a pressed-state tint by wrapping its background in a StateListDrawable: the
 * pressed entry is a ColorDrawable of pressedColor, and the default entry is the plain background.
 * The constructors, setClickable and setDefaultSelector all pass the current background back
 * through setBackgroundDrawable. The override swaps its own wrapper for the stored plain
 * background first, so each pass rebuilds the wrapper with the current pressedColor. Here wrapping
 * depends on neither clickability nor defaultSelector.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class XinButton extends Button {

    /**
     * ARGB colour shown while pressed; assigning it directly has no visible effect until
     * setBackgroundDrawable runs again, which setPressedDrawable triggers.
     */
    public int pressedColor = 0x0b15588f;
    private int defaultSelector = -1;
    private Drawable plainBackground;
    private StateListDrawable wrappedBackground;

    public XinButton(Context context) {
        super(context);
        // If the superclass constructor already routed a background through the override,
        // pressedColor was still zero at that point; this call rebuilds the wrapper with the
        // initialised colour.
        setBackgroundDrawable(getBackground());
    }

    public XinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundDrawable(getBackground());
    }

    public XinButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundDrawable(getBackground());
    }

    public void setPressedDrawable(int pressedColor) {
        this.pressedColor = pressedColor;
        setDefaultSelector(1);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setBackgroundDrawable(getBackground());
    }

    public void setDefaultSelector(int defaultSelector) {
        this.defaultSelector = defaultSelector;
        setBackgroundDrawable(getBackground());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Our own wrapper is rebuilt from the original background; any other StateListDrawable is
        // passed through untouched, so wrapping is never applied twice to the same background.
        if (d != null && d == wrappedBackground) {
            d = plainBackground;
        }
        if (!(d instanceof StateListDrawable)) {
            plainBackground = d;

            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(pressedColor));

            // A null background is wrapped too; the transparent default keeps an unpressed button
            // see-through.
            d = (d == null) ? new ColorDrawable(Color.TRANSPARENT) : d;

			/* when other state */
            bg.addState(new int[]{}, d);

            wrappedBackground = bg;
            super.setBackgroundDrawable(bg);
        } else {
            super.setBackgroundDrawable(d);
        }
    }

}
