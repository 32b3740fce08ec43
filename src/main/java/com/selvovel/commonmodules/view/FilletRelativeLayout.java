/*
 * RelativeLayout that clips its children's drawing to a rounded rectangle with 8 dp corners, sized
 * to the view's measured width and height. The path is built anew on each draw, so it follows size
 * changes. The layout's own background is drawn before dispatchDraw and is not clipped.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.wallet.core.utils.DisplayUtils;

public class FilletRelativeLayout extends RelativeLayout {


    public FilletRelativeLayout(Context context) {
        super(context);
    }

    public FilletRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilletRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // dip2px turns the 8 dp radius into pixels, and equal x and y radii give circular corners.
        Path path = new Path();
        //第一个参数RectF：为我们定义的图形显示区域
        //第二个参数和第三个参数：分别是x和y方向上的圆角的半径
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), DisplayUtils.dip2px(getContext(), 8.0F), DisplayUtils.dip2px(getContext(), 8.0F), Path.Direction.CW);
        // Intersects with any clip set earlier on the canvas, so children stay inside the
        // parent's clip.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
