package com.solrino.usedcar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that scrolls its own text inside a parent ScrollView and hands the drag back to the
 * parent once its text hits the top or bottom.
 */
public class SlideEditText extends EditText {
	private boolean atScrollEdge = false;//是否达到ScrollView的四边
	private int scrollRange;//ScrollView的滚动范围
	
	public SlideEditText(Context context){
		super(context);
		init();
	}
	
	public SlideEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	/**
	* @param context
	* @param attrs
	* @param defStyle
	*/
	public SlideEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Largest vertical scroll offset: text height plus paddings minus view height. For
		// example, 500 + 20 + 20 - 200 gives 340.
		scrollRange = getLayout().getHeight()+getTotalPaddingTop()+
		        getTotalPaddingBottom() - getMeasuredHeight();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		// Each new gesture starts out owned by this view again, with the range taken afresh.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
            scrollRange = getLayout().getHeight()+getTotalPaddingTop()+
                    getTotalPaddingBottom() - getHeight();
        }
        // Once an edge is reached, the rest of the gesture is turned into a cancel.
        if (atScrollEdge) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		boolean ret = super.onTouchEvent(event);
	    // While not at an edge, the parent is kept from stealing the drag; text that fits
	    // leaves it to the parent.
	    if (!atScrollEdge && scrollRange > 0) {
	        getParent().requestDisallowInterceptTouchEvent(true);
	    }
	    return ret;
	}
	
	@Override
	protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert){
		super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
		// Text can grow without a new measure, so the range is taken afresh on each scroll.
		scrollRange = getLayout().getHeight()+getTotalPaddingTop()+
		        getTotalPaddingBottom() - getHeight();
		//允许父scrollview拦截该touch事件，实现父Scrollview的滚动
	    if(vert == scrollRange || vert == 0) {
	    	 getParent().requestDisallowInterceptTouchEvent(false);
	    	 atScrollEdge = true;
	    }
	}
}
