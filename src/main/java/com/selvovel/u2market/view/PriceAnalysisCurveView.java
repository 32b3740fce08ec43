/*
 * Draws a smoothed line through a list of anchor points and, below it, a filled area whose top
 * edge is the same curve shifted down, then passes that area to a listener as a Region.
 * setControlPoints copies the anchors into mPoints and mPointstmp, builds the upper curve's
 * control points through initMidPoints, initMidMidPoints and initControlPoints, and requests a
 * redraw. onDraw strokes the upper curve, moves mPointstmp down by deltaY + 8, rebuilds the lower
 * control points, fills from that curve down to bottom and turns the fill into a Region. Segments
 * between interior anchors are cubic Béziers, and the two end segments are quadratic.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;

import java.util.ArrayList;
import java.util.List;

public class PriceAnalysisCurveView extends View {

    //画笔
    public Paint mPaint;
    //曲线路径
    public Path path;
    //锚点、控制点集合
    public List<Point> controlPoints = new ArrayList<>();
    //画笔2
    public Paint paint;
    /**
     * Lower curve, reset at the start of each lower pass and then extended into the closed outline
     * of the filled area.
     */
    public Path path2;
    /**
     * Bounds of path2, reused on every draw to build the clip for region.
     */
    public RectF rectF = new RectF();
    /**
     * Filled area of the latest draw; the same instance goes to the listener each time, so its
     * contents change on every onDraw.
     */
    public Region region;
    public Region regionTemp = new Region();
    public RegionListener regionListener;


    //控制点
    public List<Point> mControlPoints = new ArrayList<>();
    //下方曲线的控制点
    public List<Point> mControlPointstmp = new ArrayList<>();
    //下方曲线的纵向偏移
    public int deltaY = 0;
    /**
     * The view's own copy of each anchor, so drawing never edits the caller's Point objects.
     */
    public List<Point> mPoints = new ArrayList<>();
    /**
     * Same size as mPoints, which onDraw relies on; its points are overwritten in place on each
     * draw with the anchors shifted down.
     */
    public List<Point> mPointstmp = new ArrayList<>();
    /**
     * The y coordinate that the lower fill is closed down to.
     */
    public int bottom;
    public Paint circlePaint;


    public PriceAnalysisCurveView(Context context) {
        this(context, null);
    }

    public PriceAnalysisCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceAnalysisCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Stroke paint for the upper curve.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_009AF6));
        mPaint.setStyle(Paint.Style.STROKE);
        // 防抖
        mPaint.setDither(true);
        // 线宽设置
        mPaint.setStrokeWidth(5);

        bottom = ScreenUtils.dip2px(context, 172.5f);


        // Fill paint used for the lower area, both for the open curve and for the closed outline.
        paint = new Paint();
        // 设置绘制的样式
        paint.setStyle(Paint.Style.FILL);
        // 设置要绘制的图形的颜色
        paint.setColor(ContextCompat.getColor(context, R.color.lable_bg_063592));

        circlePaint = new Paint();
        // 设置绘制的样式
        circlePaint.setStyle(Paint.Style.FILL);
        // 设置要绘制的图形的颜色
        circlePaint.setColor(Color.BLACK);


        // Created once and reset on each draw rather than reallocated.
        region = new Region();
        path = new Path();
        path2 = new Path();

    }

    /**
     * 设置锚点、控制点
     */
    public void setControlPoints(ArrayList<Point> controlPoints, int x, int y) {
        // The list is stored before the empty check, so a null or empty list makes onDraw draw
        // nothing, while mPoints keeps its old anchors.
        this.controlPoints = controlPoints;
        this.deltaY = y;
        if (controlPoints == null || controlPoints.size() == 0) return;

        mPoints.clear();
        mPointstmp.clear();

        for (int i = 0; i < controlPoints.size(); i++) {
            // Two separate copies, so shifting mPointstmp later never moves the upper anchors.
            Point point = new Point(controlPoints.get(i));
            Point tmpPoint = new Point(controlPoints.get(i));

            mPoints.add(i, point);
            mPointstmp.add(i, tmpPoint);
        }

        // Example: anchors (0,0), (10,10), (20,0) give midpoints (5,5), (15,5) and one mid-mid
        // point (10,5).
        List<Point> initMidPoints = initMidPoints(mPoints);
        List<Point> initMidMidPoints = initMidMidPoints(initMidPoints);
        initControlPoints(mPoints, initMidPoints, initMidMidPoints, true);

        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (controlPoints == null || controlPoints.size() == 0) return;
        path.reset();

        for (int i = 0; i < mPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(mPoints.get(i).x, mPoints.get(i).y);
                // With exactly two anchors there are no control points, so the end anchor serves
                // as control and the segment is a straight line.
                Point c = mControlPoints.isEmpty() ? mPoints.get(i + 1) : mControlPoints.get(i);
                path.quadTo(c.x, c.y,
                        mPoints.get(i + 1).x, mPoints.get(i + 1).y);
            } else if (i < mPoints.size() - 2) {
                // For segment i, index 2i-1 holds pb of anchor i and index 2i holds pa of anchor
                // i+1, so the curve leaves and enters each anchor along the same shifted segment.
                path.cubicTo(mControlPoints.get(2 * i - 1).x, mControlPoints.get(2 * i - 1).y,
                        mControlPoints.get(2 * i).x, mControlPoints.get(2 * i).y,
                        mPoints.get(i + 1).x, mPoints.get(i + 1).y);
            } else if (i == mPoints.size() - 2) {
                // moveTo starts a new contour, so the last segment is not joined to the rest of
                // the stroked path.
                path.moveTo(mPoints.get(i).x, mPoints.get(i).y);
                // The last control is pb of the last interior anchor.
                path.quadTo(mControlPoints.get(mControlPoints.size() - 1).x, mControlPoints.get(mControlPoints.size() - 1).y,
                        mPoints.get(i + 1).x, mPoints.get(i + 1).y);
            }
        }
        canvas.drawPath(path, mPaint);

        // Lower anchors are the upper ones moved down by deltaY plus 8 px, since y grows downward
        // on a Canvas.
        for (int i = 0; i < mPoints.size(); i++) {
            mPointstmp.get(i).set(mPoints.get(i).x, mPoints.get(i).y + deltaY + 8);
        }

        List<Point> initMidPoints = initMidPoints(mPointstmp);
        List<Point> initMidMidPoints = initMidMidPoints(initMidPoints);
        // Lower control points are recomputed on every draw from the freshly shifted anchors.
        initControlPoints(mPointstmp, initMidPoints, initMidMidPoints, false);


        path2.reset();
        for (int i = 0; i < mPointstmp.size(); i++) {
            if (i == 0) {
                path2.moveTo(mPointstmp.get(i).x, mPointstmp.get(i).y);
                Point c = mControlPointstmp.isEmpty() ? mPointstmp.get(i + 1) : mControlPointstmp.get(i);
                path2.quadTo(c.x, c.y,
                        mPointstmp.get(i + 1).x, mPointstmp.get(i + 1).y);
            } else if (i < mPointstmp.size() - 2) {
                path2.cubicTo(mControlPointstmp.get(2 * i - 1).x, mControlPointstmp.get(2 * i - 1).y,
                        mControlPointstmp.get(2 * i).x, mControlPointstmp.get(2 * i).y,
                        mPointstmp.get(i + 1).x, mPointstmp.get(i + 1).y);
            } else if (i == mPointstmp.size() - 2) {
                // No moveTo here, unlike the upper curve, so path2 stays one contour that the
                // lineTo calls below can close.
                path2.quadTo(mControlPointstmp.get(mControlPointstmp.size() - 1).x, mControlPointstmp.get(mControlPointstmp.size() - 1).y,
                        mPointstmp.get(i + 1).x, mPointstmp.get(i + 1).y);
            }
        }
        canvas.drawPath(path2, paint);

        // Closes the outline straight down to bottom, left to x = 0, then back up to the first
        // lower anchor.
        path2.lineTo(mPointstmp.get(mPointstmp.size() - 1).x, bottom);
        path2.lineTo(0, bottom);
        path2.lineTo(mPointstmp.get(0).x, mPointstmp.get(0).y);
        path2.close();

        canvas.drawPath(path2, paint);

        // The bounds serve as the clip, so setPath keeps the whole filled area of path2.
        path2.computeBounds(rectF, true);
        regionTemp.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        region.setPath(path2, regionTemp);

        if (regionListener != null) {
            regionListener.setRegion(region);
        }
    }

    // 相邻点的中点
    public final List<Point> initMidPoints(List<Point> Points) {
        List<Point> MidPoints = new ArrayList<>();
        MidPoints.clear();

        for (int i = 0; i < Points.size(); i++) {
            if (i == Points.size() - 1) break;
            MidPoints.add(new Point((Points.get(i).x + Points.get(i + 1).x) / 2, (Points.get(i).y + Points.get(i + 1).y) / 2));
        }
        return MidPoints;
    }

    // 相邻中点的中点
    public final List<Point> initMidMidPoints(List<Point> Points) {
        List<Point> MidMidPoints = new ArrayList<>();

        for (int i = 0; i < Points.size(); i++) {
            if (i == Points.size() - 1) break;
            MidMidPoints.add(new Point((Points.get(i).x + Points.get(i + 1).x) / 2, (Points.get(i).y + Points.get(i + 1).y) / 2));
        }
        return MidMidPoints;
    }

    //初始化控制点集合
    public final void initControlPoints(List<Point> Points, List<Point> MidPoints, List<Point> MidMidPoints, boolean isTrue) {
        if (isTrue) {
            mControlPoints.clear();
            for (int i = 0; i < Points.size(); i++) {
                // 首尾无控制点
                if (i == 0 || i == Points.size() - 1) continue; //不计算首位
                Point pa = new Point();
                Point pb = new Point();
                pa.x = Points.get(i).x - MidMidPoints.get(i - 1).x + MidPoints.get(i - 1).x;
                pa.y = Points.get(i).y - MidMidPoints.get(i - 1).y + MidPoints.get(i - 1).y;
                pb.x = Points.get(i).x - MidMidPoints.get(i - 1).x + MidPoints.get(i).x;
                pb.y = Points.get(i).y - MidMidPoints.get(i - 1).y + MidPoints.get(i).y;

                // A pa above the top edge is replaced by the previous anchor moved 20 px right; pb
                // is never adjusted.
                if (pa.y < 0) {
                    pa.x = Points.get(i - 1).x;
                    pa.y = Points.get(i - 1).y;

                    pa.x += 20;
                }

                // A pa left of x = 0 is replaced by the previous anchor moved 20 px up; this check
                // runs after the one above and can override its result.
                if (pa.x < 0) {
                    pa.x = Points.get(i - 1).x;
                    pa.y = Points.get(i - 1).y;

                    pa.y -= 20;
                }

                mControlPoints.add(pa);
                mControlPoints.add(pb);
            }
        } else {
            // Same construction and adjustments as above, written to the lower curve's list.
            mControlPointstmp.clear();
            for (int i = 0; i < Points.size(); i++) {
                // 首尾无控制点
                if (i == 0 || i == Points.size() - 1) continue; //不计算首位
                Point pa = new Point();
                Point pb = new Point();
                pa.x = Points.get(i).x - MidMidPoints.get(i - 1).x + MidPoints.get(i - 1).x;
                pa.y = Points.get(i).y - MidMidPoints.get(i - 1).y + MidPoints.get(i - 1).y;
                pb.x = Points.get(i).x - MidMidPoints.get(i - 1).x + MidPoints.get(i).x;
                pb.y = Points.get(i).y - MidMidPoints.get(i - 1).y + MidPoints.get(i).y;

                if (pa.y < 0) {
                    pa.x = Points.get(i - 1).x;
                    pa.y = Points.get(i - 1).y;

                    pa.x += 20;
                }

                if (pa.x < 0) {
                    pa.x = Points.get(i - 1).x;
                    pa.y = Points.get(i - 1).y;

                    pa.y -= 20;
                }

                mControlPointstmp.add(pa);
                mControlPointstmp.add(pb);
            }
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setRegionListener(RegionListener r) {
        regionListener = r;
    }


    /**
     * Receives the view's shared Region at the end of each onDraw that has anchors to draw.
     */
    public interface RegionListener {
        void setRegion(Region r);
    }
}
