/*
 * `FrameLayout` that calls an `IRenderViewListener` before and after its measure, layout and child
 * drawing passes, so timing can wrap the whole subtree below it. It is put in place either under
 * an activity's content container or around a single view.
 */
package com.selvovel.agent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ContentFrameLayout extends FrameLayout {

    /**
     * When this is null, each hook is skipped and the view acts as a plain `FrameLayout`.
     */
    public IRenderViewListener instrumentation;

    public ContentFrameLayout(Context context) {
        this(context,null);
    }

    public ContentFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ContentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(instrumentation !=null)instrumentation.viewMeasureBefore(this);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(instrumentation !=null)instrumentation.viewMeasureAfter(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(instrumentation !=null)instrumentation.viewLayoutBefore(this);
        super.onLayout(changed, left, top, right, bottom);
        if(instrumentation !=null)instrumentation.viewLayoutAfter(this);

    }


    /**
     * Hooks `dispatchDraw`, so the callbacks bracket the drawing of the children rather than this
     * view's own background.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(instrumentation !=null)instrumentation.viewDrawBefore(this);
        super.dispatchDraw(canvas);
        if(instrumentation !=null)instrumentation.viewDrawAfter(this);
    }

    /**
     * Moves only the first child of `android.R.id.content` into this layout, then adds this layout
     * back to the container. Errors are printed, not thrown.
     */
    public void attachToActivity(final Activity activity){
        try {
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup ccc = (ViewGroup) decor.getChildAt(0);
            decor.removeView(ccc);
            this.addView(ccc);
            decor.addView(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Removes the view from any current parent before adding it here. It returns this wrapper on
     * success, and the original view if something fails, so the caller always gets a usable view.
     */
    public View attachToViewGroup(View view){
        try {
            if(view.getParent()!=null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            this.addView(view);
            return this;
        }catch (Exception e){
            e.printStackTrace();
            return view;
        }
    }
}
