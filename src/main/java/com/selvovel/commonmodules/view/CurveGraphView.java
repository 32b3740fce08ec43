/*
 * Draws one or two value series, red and optionally blue, as a line chart on a Canvas. Callers set
 * the lists, scale, style and selected index through the setters and then trigger a redraw,
 * because no setter calls invalidate. On each draw, onDraw works out x positions from the red
 * list's size, maps each value to a y through getpoints, and then draws straight segments
 * (drawline) or Bezier curves with value labels (the two curve methods). The first and last points
 * of each series join the line but get no dot or label.
 */
package com.selvovel.commonmodules.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.utils.ScreenUtils;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class CurveGraphView extends View {
    //红曲线颜色
    public final int LINE_COLOR_RED = Color.parseColor("#ff5a37");
    //蓝曲线颜色
    public final int LINE_COLOR_BLUE = Color.parseColor("#01ABEB");
    public final int TEXT_COLOR = Color.parseColor("#5a5a5a");
    public final int DOT_COLOR = Color.parseColor("#ff5a37");
    public final Context context;
    /**
     * Curve draws smooth segments plus a value label at each inner point. Line draws straight
     * segments only, with no labels.
     */
    public Mstyle mstyle = Mstyle.Curve;
    /**
     * Price spreads points across the view width and labels values with "万". Shortage places
     * points by screen width and labels them with "辆".
     */
    public Type type = Type.Price;
    /**
     * 点的位置
     */
    public Point[] mPointsRed = new Point[100], mPointsBlue = new Point[100];
    /**
     * Y轴高度
     */
    public int bheight = 0;
    /**
     * 最小值
     */
    public float minValue;
    /**
     * 最大值
     */
    public float maxValue = 30;
    /**
     * The value drawn at the top of the plot area; a value equal to it maps to y = marginTop.
     */
    public int pjvalue = 5;

    public String xstr;
    public String ystr = "";
    public ArrayList<Double> listRed;
    public ArrayList<Double> listBlue;

    /**
     * 顶部margin
     */
    public int marginTop = 0;
    /**
     * 底部margin
     */
    public int marginBottom = 0;
    /**
     * 是否画竖向刻度线
     */
    public boolean isylineshow = true;

    /**
     * 选中
     */
    public int index;
    public int c = 0;
    public int resid = 0;


    /**
     * 默认false  不画线
     */
    public boolean paintLine = false;

    public CurveGraphView(Context context) {
        super(context);
        this.context = context;
    }

    public CurveGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CurveGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The colour and the resource are both applied on every draw. When both are set, the
        // resource wins because it is applied second.
        if (c != 0) {
            this.setBackgroundColor(c);
        }

        if (resid != 0) {
            this.setBackgroundResource(resid);
        }

        /**
         * 整体高度
         */
        int height = this.getHeight();

        /**
         * Y轴高度
         */
        if (bheight == 0) {
            bheight = height - marginBottom;
        }

        /**
         * 宽度
         */
        int width = this.getWidth();
        /**
         * 左侧间隔
         */
        int padleft = dip2px(context, 0);

        // The paint starts out transparent and is set to gray below, before the vertical grid
        // lines are drawn.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.TRANSPARENT);
        p.setStrokeWidth(1f);
        p.setStyle(Style.STROKE);
        // With no red list, only the background is drawn, and the blue list is ignored as well.
        if (listRed == null) {
            return;
        }
        /**
         * 获得x点坐标
         */
        int[] xPoint = new int[listRed.size()];

        p.setColor(Color.GRAY);
        if (type == Type.Price) {
            for (int i = 0; i < listRed.size(); i++) {
                // Spreads the points evenly across the width with integer division, so the
                // rightmost point can fall short of the edge; a list of one element places its
                // point at the left edge.
                xPoint[i] = (((width) - padleft) / Math.max(1, listRed.size() - 1)) * i + padleft;
                // Grid lines are drawn only at inner points, so the chart has no line at either
                // edge.
                if (isylineshow) {
                    if (i != 0 && i != listRed.size() - 1)
                        canvas.drawLine(xPoint[i], marginTop, xPoint[i], bheight + marginTop, p);
                }
            }
        } else {
            for (int i = 0; i < listRed.size(); i++) {
                // Uses the screen width, not the view width. Example: on a 1080 px screen, x = 180
                // * i - 90, so point 0 lies at -90, off the left edge, and point 1 at 90.
                xPoint[i] = ScreenUtils.getScreenWidth(context) / 6 * (i) - ScreenUtils.getScreenWidth(context) / 12;
                if (isylineshow) {
                    if (i != 0 && i != listRed.size() - 1)
                        canvas.drawLine(xPoint[i], marginTop, xPoint[i], bheight + marginTop, p);
                }

            }
        }

        //计算点的位置
        mPointsRed = getpoints(listRed, xPoint, maxValue, bheight);

        p.setColor(LINE_COLOR_RED);
        // Line width is 2 dp, converted to pixels for this screen.
        p.setStrokeWidth(dip2px(context, 2));
        p.setStyle(Style.STROKE);


        if (paintLine) {

            if (mstyle == Mstyle.Curve) {
                drawscrolllineRed(mPointsRed, canvas, p);
            } else {
                drawline(mPointsRed, canvas, p);
            }
            p.setColor(DOT_COLOR);
            p.setStyle(Style.FILL);
            // The selected index gets an 8 dp red disc covered by a 6 dp white disc, which leaves
            // a 2 dp ring. Other inner points get a 4 dp red dot.
            for (int i = 1; i < mPointsRed.length - 1; i++) {
                if (i == index) {
                    p.setColor(LINE_COLOR_RED);
                    canvas.drawCircle(mPointsRed[i].x, mPointsRed[i].y, dip2px(context, 8), p);

                    p.setColor(Color.WHITE);
                    canvas.drawCircle(mPointsRed[i].x, mPointsRed[i].y, dip2px(context, 6), p);
                } else {
                    p.setColor(LINE_COLOR_RED);
                    canvas.drawCircle(mPointsRed[i].x, mPointsRed[i].y, dip2px(context, 4), p);
                }
            }
        }
        //如果没有值 退出
        if (listBlue == null) {
            return;
        }
        // Reuses xPoint, which was sized from listRed, so listBlue must have no more elements than
        // listRed or getpoints indexes past the end of xPoint.
        mPointsBlue = getpoints(listBlue, xPoint, maxValue, bheight);
        p.setColor(LINE_COLOR_BLUE);
        p.setStrokeWidth(dip2px(context, 2));
        p.setStyle(Style.STROKE);
        if (paintLine) {
            if (mstyle == Mstyle.Curve) {
                drawscrolllineBlue(mPointsBlue, canvas, p);
            } else {
                drawline(mPointsBlue, canvas, p);
            }

            p.setColor(LINE_COLOR_BLUE);
            p.setStyle(Style.FILL);
            for (int i = 1; i < mPointsBlue.length - 1; i++) {
                if (i == index) {
                    p.setColor(LINE_COLOR_BLUE);
                    canvas.drawCircle(mPointsBlue[i].x, mPointsBlue[i].y, dip2px(context, 8), p);

                    p.setColor(Color.WHITE);
                    canvas.drawCircle(mPointsBlue[i].x, mPointsBlue[i].y, dip2px(context, 6), p);
                } else {
                    p.setColor(LINE_COLOR_BLUE);
                    canvas.drawCircle(mPointsBlue[i].x, mPointsBlue[i].y, dip2px(context, 4), p);
                }
            }
        }
    }


    /**
     * Each segment is a cubic Bezier curve whose two control points share the midpoint x and keep
     * the start and end y. The curve therefore leaves and reaches each point flat. Example: from
     * (0,100) to (200,50), the control points are (100,100) and (100,50).
     */
    public final void drawscrolllineRed(Point[] p, Canvas canvas, Paint paint) {
        Point point1 = new Point();
        Point point2 = new Point();
        for (int i = 0; i < p.length - 1; i++) {
            Point sPoint = p[i];
            Point ePoint = p[i + 1];
            // 为了让控制点重合在两点中间，所以贝塞尔系数为 0.5f
            int wt = (sPoint.x + ePoint.x) / 2;
            point1.y = sPoint.y;
            point1.x = wt;
            point2.y = ePoint.y;
            point2.x = wt;

            Path path = new Path();

            path.moveTo(sPoint.x, sPoint.y + minValue);
            path.cubicTo(point1.x, point1.y, point2.x, point2.y, ePoint.x, ePoint.y
                    + minValue);

            canvas.drawPath(path, paint);
        }

        Paint textPaint = new Paint();
        textPaint.setTextSize(dip2px(context, 12));
        textPaint.setAntiAlias(true);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Align.CENTER);


        // In Price mode the red labels sit 24 dp below the point; otherwise they sit 15 dp above
        // it.
        int yPoint = dip2px(context, 15);
        if (type == Type.Price) {
            yPoint = dip2px(context, 24);
        }

        for (int i = 1; i < p.length - 1; i++) {
            if (i == index) {
                Paint paintT = new Paint();
                paintT.setColor(LINE_COLOR_RED);

                // The highlighted red label sits on a rounded box below the point in Price mode;
                // in the other mode the text and its box are drawn above the point.
                float boxBase = type == Type.Price ? p[i].y + minValue + yPoint : p[i].y + minValue - yPoint;
                // The box is 48 dp wide and runs from 14 dp above to 6 dp below the text baseline,
                // so the white text sits on it.
                canvas.drawRoundRect(new RectF(p[i].x - dip2px(context, 24), boxBase - dip2px(context, 14), p[i].x + dip2px(context, 24), boxBase + dip2px(context, 6)), 4, 4, paintT);
                textPaint.setColor(Color.WHITE);
                if (type == Type.Price) {
                    // Price labels print the Double as Java formats it, so 12.5 shows as "12.5万"
                    // and 12.0 as "12.0万".
                    canvas.drawText(listRed.get(i) + "万", p[i].x, p[i].y + minValue + yPoint, textPaint);

                } else {
                    // intValue truncates, so 7.9 shows as "7辆".
                    canvas.drawText(listRed.get(i).intValue() + "辆", p[i].x, p[i].y + minValue - yPoint, textPaint);
                }

            } else {
                textPaint.setColor(TEXT_COLOR);
                if (type == Type.Price) {
                    canvas.drawText(listRed.get(i) + "万", p[i].x, p[i].y + minValue + yPoint, textPaint);

                } else {
                    canvas.drawText(listRed.get(i).intValue() + "辆", p[i].x, p[i].y + minValue - yPoint, textPaint);
                }
            }
        }
    }

    /**
     * Draws the same curves as the red version, but the blue labels always sit 15 dp above the
     * point, whatever the type.
     */
    public final void drawscrolllineBlue(Point[] p, Canvas canvas, Paint paint) {

        Point point1 = new Point();
        Point point2 = new Point();
        for (int i = 0; i < p.length - 1; i++) {
            Point sPoint = p[i];
            Point ePoint = p[i + 1];
            // 为了让控制点重合在两点中间，所以贝塞尔系数为 0.5f
            int wt = (sPoint.x + ePoint.x) / 2;
            point1.y = sPoint.y;
            point1.x = wt;
            point2.y = ePoint.y;
            point2.x = wt;

            Path path = new Path();

            path.moveTo(sPoint.x, sPoint.y + minValue);
            path.cubicTo(point1.x, point1.y, point2.x, point2.y, ePoint.x, ePoint.y
                    + minValue);

            canvas.drawPath(path, paint);
        }


        Paint textPaint = new Paint();
        textPaint.setTextSize(dip2px(context, 12));
        textPaint.setAntiAlias(true);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Align.CENTER);


        int offset = dip2px(context, 15);

        for (int i = 1; i < p.length - 1; i++) {
            if (i == index) {
                Paint paintT = new Paint();
                paintT.setColor(LINE_COLOR_BLUE);

                // The box runs from 29 dp to 9 dp above the point, so it surrounds the label,
                // whose baseline is 15 dp above.
                canvas.drawRoundRect(new RectF(p[i].x - dip2px(context, 24), p[i].y + minValue + offset - dip2px(context, 44), p[i].x + dip2px(context, 24), p[i].y + minValue + offset - dip2px(context, 24)), 4, 4, paintT);
                textPaint.setColor(Color.WHITE);
                if (type == Type.Price) {
                    canvas.drawText(listBlue.get(i) + "万", p[i].x, p[i].y + minValue - offset, textPaint);
                } else {
                    // Unlike the red series, Shortage values print as a Double, so 7 shows as
                    // "7.0辆".
                    canvas.drawText(listBlue.get(i) + "辆", p[i].x, p[i].y + minValue - offset, textPaint);

                }

            } else {
                textPaint.setColor(TEXT_COLOR);
                if (type == Type.Price) {
                    canvas.drawText(listBlue.get(i) + "万", p[i].x, p[i].y + minValue - offset, textPaint);
                } else {
                    canvas.drawText(listBlue.get(i) + "辆", p[i].x, p[i].y + minValue - offset, textPaint);
                }
            }
        }
    }

    /**
     * Joins consecutive points with straight lines. Unlike the curve methods, it does not add
     * minValue and draws no labels.
     */
    public final void drawline(Point[] p, Canvas canvas, Paint paint) {
        Point point1 = new Point();
        Point point2 = new Point();
        for (int i = 0; i < p.length - 1; i++) {
            Point sPoint = p[i];
            Point ePoint = p[i + 1];

            canvas.drawLine(sPoint.x, sPoint.y, ePoint.x, ePoint.y, paint);
        }

    }

    /**
     * Uses y = bheight - bheight * value / MaxValue, then shifts it down by marginTop. Example:
     * bheight 300, MaxValue 30 and value 10 give 300 - 100 = 200. Values above MaxValue land above
     * the plot top, and negative values land below its bottom.
     */
    public final Point[] getpoints(ArrayList<Double> double1, int[] xPoint, float MaxValue,
                                   int bheight) {
        /**
         * 计算点位置
         */
        Point[] mPoints = new Point[double1.size()];
        int yPoint;
        for (int i = 0; i < double1.size(); i++) {
            yPoint = bheight - (int) (bheight * (double1.get(i) - 0) / (MaxValue - 0));
            mPoints[i] = new Point(xPoint[i], yPoint + marginTop);

        }
        return mPoints;
    }

    /**
     * Adds 0.5 so the cast rounds to the nearest pixel. Example: 15 dp at density 2.75 gives 41.25
     * + 0.5, which becomes 41.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Passing null as the blue list makes onDraw stop after the red series.
     */
    public void setList(ArrayList<Double> dd, ArrayList<Double> ff) {
        listRed = dd;
        listBlue = ff;
    }

    /**
     * Leaves the blue list as it is.
     */
    public void setRedList(ArrayList<Double> dd) {
        listRed = dd;
    }

    /**
     * Inner points whose position equals this index are drawn highlighted; 0 or the last position
     * highlights nothing.
     */
    public void setIndex(int _index) {
        index = _index;
    }

    public void setMaxvalue(float maxvalue) {
        maxValue = maxvalue;
    }

    /**
     * Always stores 0, whatever is passed, so the minValue offset stays 0 unless the public field
     * is set directly.
     */
    public void setMinvalue(float minvalue) {
        minValue = 0;
    }

    public int getPjvalue() {
        return pjvalue;
    }

    public void setPjvalue(int pjvalue) {
        this.pjvalue = pjvalue;
    }

    public String getXstr() {
        return xstr;
    }

    public void setXstr(String xstr) {
        this.xstr = xstr;
    }

    public String getYstr() {
        return ystr;
    }

    public void setYstr(String ystr) {
        this.ystr = ystr;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public Boolean getIsylineshow() {
        return isylineshow;
    }

    public void setIsylineshow(Boolean isylineshow) {
        this.isylineshow = isylineshow;
    }

    public int getMarginb() {
        return marginBottom;
    }

    public void setMarginb(int _marginb) {
        this.marginBottom = _marginb;
    }

    public Mstyle getMstyle() {
        return mstyle;
    }

    public void setMstyle(Mstyle mstyle) {
        this.mstyle = mstyle;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getBheight() {
        return bheight;
    }

    /**
     * A non-zero value stops onDraw from working out the height itself.
     */
    public void setBheight(int bheight) {
        this.bheight = bheight;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public void setPaintLine(boolean paintLine) {
        this.paintLine = paintLine;
    }

    /**
     * The drawing style that onDraw checks to choose between curves and straight lines.
     */
    public enum Mstyle {
        Line, Curve
    }

    public enum Type {
        Price, Shortage
    }
}
