/*
 * LinearLayout that shows pressedColor while pressed by wrapping a plain background in a
 * StateListDrawable. It does this only when clickable or when defaultSelector is 1. setClickable,
 * setDefaultSelector and setPressedDrawable each push the current background back through the
 * override, which unwraps its own wrapper first so the result matches the latest state and colour.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class XinLinearLayout extends LinearLayout {

	/**
	 * ARGB pressed colour; a direct assignment shows only after the background is reprocessed.
	 */
	public int pressedColor = 0x0b15588f;
	private int defaultSelector = -1;
	private Drawable plainBackground;
	private StateListDrawable wrappedBackground;

	public XinLinearLayout(Context context) {
		super(context);
	}

	public XinLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XinLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Sets the colour and forces the wrapper on, then rebuilds it.
	 */
	public void setPressedDrawable(int pressedColor){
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
	public void setDefaultSelector(int defaultSelector){
		this.defaultSelector = defaultSelector;
		setBackgroundDrawable(getBackground());
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable d) {
		// Our own wrapper is rebuilt from the original background; any other selector is kept as
		// is, so the wrapper is never nested.
		if (d != null && d == wrappedBackground) {
			d = plainBackground;
		}
		// When neither condition holds, the unwrapped original is set, so turning clickable off
		// removes the tint.
		if (!(d instanceof StateListDrawable) && (isClickable()  || defaultSelector == 1)) {
			plainBackground = d;

			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(pressedColor));
			/* when other state */
			bg.addState(new int[] {}, d);

			wrappedBackground = bg;
			super.setBackgroundDrawable(bg);
		} else {
			super.setBackgroundDrawable(d);
		}
	}


}
