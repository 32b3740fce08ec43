/*
 * A LinearLayoutManager whose layout pass catches any exception from the base implementation and
 * prints its stack trace instead of letting it propagate.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

    public class WrappedLinearLayoutManager extends LinearLayoutManager {

	public WrappedLinearLayoutManager(Context context) {
		super(context);
	}

	public WrappedLinearLayoutManager(Context context, int orientation,
			boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public WrappedLinearLayoutManager(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	// swallow exceptions thrown while laying out children to avoid a crash
	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			// If the base layout throws partway, the pass ends there and the children keep
			// whatever state it had reached.
			super.onLayoutChildren(recycler,state);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public boolean c() { 
	    return false;
	} 

}
