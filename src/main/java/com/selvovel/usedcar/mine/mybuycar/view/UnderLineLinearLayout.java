/*
 * A vertical LinearLayout that paints a timeline down its left side: a circle level with each
 * child's content top, and a line joining the first point to the last. The constructor reads sizes
 * and colours from styled attributes, builds three paints and turns drawing on. onDraw calls
 * drawDecorations, which draws nothing for horizontal layouts or no children. drawStartPoint and
 * drawEndPoint must run before drawMiddlePoints, because they set startY and endY, which the
 * connecting line uses.
 */
package com.selvovel.usedcar.mine.mybuycar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.solrino.usedcar.R;

/**
 * 在子view左侧画出竖直的节点和连线
 */

public class UnderLineLinearLayout extends LinearLayout {

    /**默认的样式*/
    private int orientation = LinearLayout.VERTICAL;

    private boolean showUnderLine = true;
    private int startX,startY,endX,endY, marginSide;
    private int dynamicOffset;  //一个动态的偏移值
    private int strokeWidth ; //线宽
    private int underLineColor, pointSize,pointColor; //线的颜色,点的大小,点的颜色

    private Context context;

    /** 开始节点的画笔*/
    private Paint startPointPaint;
    /** 结束节点和中间节点的画笔*/
    private Paint pointPaint;

    /** 线*/
    private Paint linePaint;

    /** 节点图标*/
    private Bitmap icon;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderLineLinearLayout);
        // Defaults are raw pixel values when the attributes are absent: margin 10, offset 0,
        // stroke 2, point radius 15.
        marginSide = a.getDimensionPixelOffset(R.styleable.UnderLineLinearLayout_line_margin_side, 10);
        dynamicOffset = a.getDimensionPixelOffset(R.styleable.UnderLineLinearLayout_line_dynamic_dimen, 0);
        strokeWidth = a.getDimensionPixelOffset(R.styleable.UnderLineLinearLayout_line_stroke_width, 2);
        underLineColor = a.getColor(R.styleable.UnderLineLinearLayout_under_line_color, 0xffdddddd);
        pointSize = a.getDimensionPixelSize(R.styleable.UnderLineLinearLayout_point_size, 15);
        pointColor = a.getColor(R.styleable.UnderLineLinearLayout_point_color, 0xffdddddd);
        int p = a.getResourceId(R.styleable.UnderLineLinearLayout_icon_src, R.drawable.ic_ok);
        BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(p);
        if(d != null ) icon  = d.getBitmap();
        // Orientation is read once here, so a later setOrientation call does not change how the
        // decorations are drawn.
        orientation = getOrientation();
        a.recycle();
        initPaints(context);
        // Without a background the view group would skip onDraw, and with it the points and line.
        setWillNotDraw(false);
    }

    private void initPaints(Context context) {
        this.context = context;
        /**线的画笔*/
        linePaint = new Paint();
        linePaint.setAntiAlias(true);  //抗黑边
        linePaint.setDither(true);
        linePaint.setColor(underLineColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);  // 设置画笔实心

        /**结束节点画笔*/
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);  //抗黑边
        pointPaint.setDither(true);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);  // 设置画笔实心

        /**开始节点画笔*/
        startPointPaint = new Paint();
        startPointPaint.setAntiAlias(true);
        startPointPaint.setDither(true);
        // The first point uses the red colour resource rather than the configured point colour, so
        // it stands out from the others.
        startPointPaint.setColor(this.context.getResources().getColor(R.color.red));
        startPointPaint.setStyle(Paint.Style.FILL);  // 设置画笔实心
    }
    private int childCount;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!this.showUnderLine) return;
        drawDecorations(canvas);
    }
    private void drawDecorations(Canvas canvas) {
        //子view等于0时,不用draw
        childCount = getChildCount();
        if(childCount <= 0 ) {
            return;
        } else if(childCount > 1) {
            switch (orientation) {
                case LinearLayout.HORIZONTAL:
                    break;
                case LinearLayout.VERTICAL:
                    drawStartPoint(canvas);// 首先画第一个点
                    drawEndPoint(canvas);// 再画最后一个点
                    drawMiddlePoints(canvas);// 遍历画中间的点
                    break;
                default:
                    break;
            }
        } else if(childCount == 1) { // 只有一个点的时候
            switch (orientation) {
                case LinearLayout.HORIZONTAL:
                    break;
                case LinearLayout.VERTICAL:
                    drawStartPoint(canvas);// 首先画第一个点
                    break;
                default:
                    break;
            }
        }
    }

    private void drawStartPoint(Canvas canvas) {
        //绘制开始点
        View firstView = getChildAt(0);//得到第一个子view
        if(firstView != null ) {
            int top = getChildAt(0).getTop();
            startX = marginSide;
            // The centre sits at the child's top plus its top padding plus the offset; for
            // example, top 40, padding 12 and offset 0 put the circle at (marginSide, 52).
            startY = top + getChildAt(0).getPaddingTop()+ dynamicOffset;
            canvas.drawCircle(startX,startY,pointSize,startPointPaint);
        }
    }

    private void drawEndPoint(Canvas canvas) {
        //绘制结束点
        View last = getChildAt(getChildCount()-1);//得到最后一个子view
        if(last != null ) {
            int top = getChildAt(getChildCount()-1).getTop();
            endX = marginSide;
            // Computed the same way as the start point but with pointPaint; endY is also where the
            // connecting line stops.
            endY = top + getChildAt(getChildCount()-1).getPaddingTop() + dynamicOffset;
            canvas.drawCircle(endX,endY,pointSize,pointPaint);
        }
    }
    /**遍历开始画 中间的点*/
    private void drawMiddlePoints(Canvas canvas) {
        // Loops over every child except the last, which drawEndPoint already handled. Each pass
        // redraws the same line, from just below the start circle (startY + pointSize) to endY.
        // Index 0 is skipped for circles because the start point covers it; for example, with 4
        // children, circles are added for children 1 and 2.
        for(int i = 0; i < getChildCount()-1 ; i++) {
            /**画线*/
            canvas.drawLine(marginSide, startY + pointSize,marginSide, endY ,linePaint);
            /**画点*/
            View view = getChildAt(i);
            if(view != null){
                if(i!=0) {
                    int top = view.getTop();
                    int y = top + view.getPaddingTop() +dynamicOffset;
                    canvas.drawCircle(marginSide, y ,pointSize,pointPaint);
                }
            }
        }
    }
}
