package com.solrino.usedcar.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Paints span text in a colour resource without the underline that UnderlineSpan would add.
 */
public class NoUnderlineSpan extends UnderlineSpan {
	private int colorResId;
	private Context context;

	@Override
	public void updateDrawState(TextPaint ds) {
		// The colour is applied only when context has been set.
		if (context != null) {
			ds.setColor(context.getResources().getColor(colorResId));
		}
        ds.setUnderlineText(false);//不显示下划线
	}
	
}
