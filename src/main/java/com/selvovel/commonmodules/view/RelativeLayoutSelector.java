/*
 * Gives a RelativeLayout a pressed highlight by wrapping any plain background in a state list
 * drawable, while a background that is already a state list passes through unchanged.
 */
package com.selvovel.commonmodules.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class RelativeLayoutSelector extends RelativeLayout {

	public RelativeLayoutSelector(Context context) {
		super(context);
	}

	public RelativeLayoutSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutSelector(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (!(background instanceof StateListDrawable)) {
			StateListDrawable listDrawable = new StateListDrawable();
			// States are matched in the order they are added. The pressed overlay, black at alpha
			// 0x22 (34 of 255), must therefore come before the empty catch-all state that holds
			// the original background.
			listDrawable.addState(new int[] { android.R.attr.state_pressed },
					new ColorDrawable(0x22000000));
			listDrawable.addState(new int[] {}, background);
			super.setBackgroundDrawable(listDrawable);
		} else {
			super.setBackgroundDrawable(background);
		}
	}

	public boolean isInEditMode() {
		return true;
	}
}
