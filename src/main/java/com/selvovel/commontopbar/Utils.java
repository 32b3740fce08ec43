/*
 * Converts dp to pixels, rounding to nearest and returning 0 for non-positive input.
 */
package com.selvovel.commontopbar;

import android.content.Context;

public class Utils {
	public static int dp2px(Context context, float dpValue) {  
		if (dpValue > 0) {  
			final float scale = context.getResources().getDisplayMetrics().density;  
			return (int) (dpValue * scale + 0.5f);  
		}  
		return 0;  

	}
}
