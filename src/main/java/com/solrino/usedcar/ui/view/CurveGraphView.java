/*
 * Plots a series of doubles as a line chart scaled from 0 up to maxValue, with an optional second
 * series drawn on the same x positions. Callers set fields through the setters, and the next
 * onDraw fixes the plot height and lays out x positions by chart type, with optional grid lines.
 * It then turns the values into Points through computePoints and strokes curves or straight
 * segments, dots and labels. Nothing is drawn without primaryValues, and lines, dots and labels
 * appear only when paintLine is true. The first and last points never get a dot or label.
 */
package com.solrino.usedcar.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.usedcar.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 自定义的Statistics Graph View
 */
@SuppressLint("ViewConstructor")
public class CurveGraphView extends View {

    /**
     * Curve 曲线，Line直线
     */
    public enum LineStyle {
        Line, Curve
    }

    /**
     * 图表类型：价格、短缺数
     */
    public enum ChartType {
        Price, Shortage
    }

    private final Context context;
    /**
     * 原点X坐标
     */
    private final int originX = 0;
    /**
     * 自定义颜色
     */
    private final int gridColor = Color.GRAY;
    private final int textColor = Color.parseColor("#5a5a5a");
    private final int primaryColor = Color.parseColor("#ff5a37");
    private final int highlightColor = Color.parseColor("#ff5a37");
    private final int secondaryColor = Color.parseColor("#01ABEB");
    /**
     * 默认间隔
     */
    public final int defaultSpacing = 10;
    /**
     * x轴数据
     */
    private String xStr;
    /**
     * y轴数据
     */
    private String yStr = "";
    /**
     * 最上面 也就是 originY
     */
    private int marginTop;
    /**
     * Read only while baseHeight is 0, to derive baseHeight as the view height minus this margin.
     */
    private int marginBottom;
    /**
     * 线的样式
     */
    private LineStyle lineStyle = LineStyle.Curve;
    /**
     * 统计样式
     */
    private ChartType chartType = ChartType.Price;
    /**
     * 图表绘制高度
     */
    private int baseHeight;
    /**
     * Y轴最大值
     */
    private float maxValue = 30.0f;
    private float minValue;
    /**
     * 步进值
     */
    private int stepValue = 5;
    /**
     * 背景色 Colro
     */
    private int bgColor;
    /**
     * 背景色 图片
     */
    private int bgResId;
    /**
     * 是否显示纵向线
     */
    private boolean showYLines = true;
    /**
     * 主数据
     */
    private ArrayList<Double> primaryValues;
    /**
     * 对比数据
     */
    private ArrayList<Double> secondaryValues;
    /**
     * 是否绘制线条
     */
    private boolean paintLine = false;
    /**
     * 点
     */
    private Point[] primaryPoints = new Point[100];
    /**
     * Both point arrays start with 100 empty slots and are replaced on each draw by arrays sized
     * to their data.
     */
    private Point[] secondaryPoints = new Point[100];
    /**
     * 选中Index
     */
    private int selectedIndex;

    /**
     * 获取背景色
     */
    public int getC() {
        return bgColor;
    }

    /**
     * 设置背景色
     */
    public void setC(int c) {
        // 0 means no background colour, because onDraw skips a zero value, so fully transparent
        // black cannot be applied this way.
        this.bgColor = c;
    }

    public int getResid() {
        return bgResId;
    }

    public void setResid(int resid) {
        // 0 means no resource; when a colour and a resource are both set, onDraw applies the
        // resource second, so it replaces the colour.
        this.bgResId = resid;
    }

    public int getBheight() {
        return baseHeight;
    }

    public void setBheight(int height) {
        // Height of the plotting band in pixels. If it is left at 0, the first draw derives it and
        // keeps it, so later size changes are ignored until it is reset to 0.
        this.baseHeight = height;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int margin) {
        // Added to every point's y and to the top of each grid line, so the plot band runs from
        // marginTop to marginTop + baseHeight.
        this.marginTop = margin;
    }

    public int getMarginb() {
        return marginBottom;
    }

    public void setMarginb(int b) {
        this.marginBottom = b;
    }

    public ChartType getType() {
        return chartType;
    }

    public void setType(ChartType type) {
        // Price spreads points across the view width and puts labels below them with a 万 suffix;
        // Shortage spaces points by screen width and puts labels above them with a 辆 suffix.
        this.chartType = type;
    }

    public LineStyle getMstyle() {
        return lineStyle;
    }

    public void setMstyle(LineStyle mstyle) {
        // Curve draws Bezier segments with value labels; Line draws straight segments and no
        // labels.
        this.lineStyle = mstyle;
    }

    public Boolean getIsylineshow() {
        return showYLines;
    }

    public void setIsylineshow(Boolean bool) {
        // A null argument throws NullPointerException when it is unboxed into the boolean field.
        this.showYLines = bool;
    }

    public String getYstr() {
        return yStr;
    }

    public void setYstr(String ystr) {
        this.yStr = ystr;
    }

    public String getXstr() {
        return xStr;
    }

    public void setXstr(String xstr) {
        this.xStr = xstr;
    }

    public int getPjvalue() {
        return stepValue;
    }

    public void setPjvalue(int pjvalue) {
        this.stepValue = pjvalue;
    }

    public void setMaxvalue(float maxvalue) {
        // The value that maps to the top of the plot band; it is also the divisor in
        // computePoints, so keep it non-zero.
        this.maxValue = maxvalue;
    }

    public void setMinvalue(float minvalue) {
        this.minValue = 0;
    }

    public void setRedList(ArrayList<Double> list) {
        // Null leaves the chart blank. The list is kept by reference, so later changes to it
        // appear on the next draw.
        this.primaryValues = list;
    }

    public void setIndex(int index) {
        // Only indexes 1 to size − 2 can be highlighted, because the dot and label loops skip both
        // end points.
        this.selectedIndex = index;
    }

    public void setPaintLine(boolean paintLine) {
        // When false, only the grid lines are drawn. None of these setters invalidate the view, so
        // changes show on the next draw.
        this.paintLine = paintLine;
    }

    /**
     * 曲线
     */
    private void drawCurve(Point[] points, Canvas canvas, Paint paint) {
        Point ctrPoint1 = new Point();
        Point ctrPoint2 = new Point();
        // Bezier
        for (int i = 0; i < points.length - 1; i++) {
            // Both control points share the horizontal midpoint and each takes its own end's
            // height, so every segment leaves and enters its points flat. For (0,200) to (200,100)
            // the control points are (100,200) and (100,100).
            int controlX = (points[i].x + points[i + 1].x) / 2;
            Point point1 = points[i];
            Point point2 = points[i + 1];
            ctrPoint1 = new Point();
            ctrPoint2 = new Point();
            ctrPoint1.y = point1.y;
            ctrPoint1.x = controlX;
            ctrPoint2.y = point2.y;
            ctrPoint2.x = controlX;

            Path path = new Path();
            path.moveTo(point1.x, point1.y + minValue);
            path.cubicTo(ctrPoint1.x, ctrPoint1.y, ctrPoint2.x, ctrPoint2.y,
                    point2.x, point2.y + minValue);
            canvas.drawPath(path, paint);
        }
        Paint paintValue = new Paint();
        paintValue.setTextSize(dpToPx(context, 12));
        paintValue.setAntiAlias(true);
        paintValue.setColor(textColor);
        paintValue.setTextAlign(Paint.Align.CENTER);
        int fontMargin;
        // Price labels sit 24 dp below their point and Shortage labels 15 dp above it, as the
        // signs in the drawText calls show.
        if (chartType == ChartType.Price) {
            fontMargin = dpToPx(context, 24);
        } else {
            fontMargin = dpToPx(context, 15);
        }
        // Starting at 1 and stopping before the last index leaves both end points without text;
        // with six values, only indexes 1 to 4 are labelled.
        for (int i = 1; i < points.length - 1; i++) {

            if (i == selectedIndex) {
                Paint selectPaint = new Paint();
                selectPaint.setColor(primaryColor);
                // The rectangle is 48 dp wide, centred on the point, and spans from 14 dp above to
                // 6 dp below the label's baseline, so it sits under the label on either side.
                int boxMargin = chartType == ChartType.Price ? fontMargin : -fontMargin;
                RectF rectF = new RectF(points[i].x - dpToPx(context, 24),
                        points[i].y + minValue + boxMargin
                                - dpToPx(context, 14), points[i].x
                        + dpToPx(context, 24), points[i].y + minValue
                        + boxMargin + dpToPx(context, 6));
                canvas.drawRoundRect(rectF, 4, 4, selectPaint);
                paintValue.setColor(Color.WHITE);
                if (chartType == ChartType.Price) {
                    // The Double is printed as is, so 12.5 shows as 12.5万.
                    canvas.drawText(String.valueOf(primaryValues.get(i))+"万",
                            points[i].x, (points[i].y + minValue) + fontMargin,
                            paintValue);
                } else {
                    // intValue truncates, so 3.9 shows as 3辆.
                    canvas.drawText(primaryValues.get(i).intValue() +"辆",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                }

            } else {
                paintValue.setColor(textColor);
                if (chartType == ChartType.Price) {
                    canvas.drawText(String.valueOf(primaryValues.get(i))+"万",
                            points[i].x, (points[i].y + minValue) + fontMargin,
                            paintValue);
                } else {
                    canvas.drawText(primaryValues.get(i).intValue() +"辆",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                }
            }

        }

    }

    /**
     * 曲线
     */
    private void drawSecondaryCurve(Point[] points, Canvas canvas, Paint paint) {
        Point ctrPoint1 = new Point();
        Point ctrPoint2 = new Point();
        // Bezier
        for (int i = 0; i < points.length - 1; i++) {
            int controlX = (points[i].x + points[i + 1].x) / 2;
            Point point1 = points[i];
            Point point2 = points[i + 1];
            ctrPoint1 = new Point();
            ctrPoint2 = new Point();
            ctrPoint1.y = point1.y;
            ctrPoint1.x = controlX;
            ctrPoint2.y = point2.y;
            ctrPoint2.x = controlX;

            Path path = new Path();
            path.moveTo(point1.x, point1.y + minValue);
            path.cubicTo(ctrPoint1.x, ctrPoint1.y, ctrPoint2.x, ctrPoint2.y,
                    point2.x, point2.y + minValue);
            canvas.drawPath(path, paint);
        }
        Paint paintValue = new Paint();
        paintValue.setTextSize(dpToPx(context, 12));
        paintValue.setAntiAlias(true);
        paintValue.setColor(textColor);
        paintValue.setTextAlign(Paint.Align.CENTER);
        // Secondary labels always sit 15 dp above their point, whatever the chart type.
        int fontMargin = dpToPx(context, 15);
        for (int i = 1; i < points.length - 1; i++) {

            if (i == selectedIndex) {
                Paint selectPaint = new Paint();
                selectPaint.setColor(secondaryColor);
                // With fontMargin at 15 dp, the box spans from 29 dp to 9 dp above the point, that
                // is, 14 dp above to 6 dp below the label's baseline.
                RectF rectF = new RectF(points[i].x - dpToPx(context, 24),
                        points[i].y + minValue + fontMargin
                                - dpToPx(context, 44), points[i].x
                        + dpToPx(context, 24), points[i].y + minValue
                        + fontMargin - dpToPx(context, 24));
                canvas.drawRoundRect(rectF, 4, 4, selectPaint);
                paintValue.setColor(Color.WHITE);
                if (chartType == ChartType.Price) {
                    canvas.drawText(String.valueOf(secondaryValues.get(i))+"万",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                } else {
                    // Unlike the primary Shortage label, this prints the full Double, so 3.0 shows
                    // as 3.0辆.
                    canvas.drawText(String.valueOf(secondaryValues.get(i)) + "辆",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                }

            } else {
                paintValue.setColor(textColor);
                if (chartType == ChartType.Price) {
                    canvas.drawText(String.valueOf(secondaryValues.get(i))+"万",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                } else {
                    canvas.drawText(String.valueOf(secondaryValues.get(i)) + "辆",
                            points[i].x, (points[i].y + minValue) - fontMargin,
                            paintValue);
                }
            }

        }

    }

    /**
     * 直线
     */
    private void drawStraightLines(Point[] points, Canvas canvas, Paint paint) {
        Point ctrPoint1 = new Point();
        Point ctrPoint2 = new Point();
        // Joins consecutive points with straight segments and adds no labels, so value text
        // appears only in Curve style.
        for (int i = 0; i < points.length - 1; i++) {
            Point point1 = points[i];
            Point point2 = points[i + 1];
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);
        }
    }

    /**
     * 根据数据计算各点坐标
     */
    private Point[] computePoints(ArrayList<Double> data, int[] xArray,
                                  float maxValue, int baseHeight) {
        Point[] points = new Point[data.size()];

        // y falls as the value rises. With baseHeight 300 and maxValue 30, a value of 10 gives 300
        // − 100 = 200, then marginTop is added. Values outside 0 to maxValue land outside the
        // band, and xArray needs at least data.size() entries.
        for (int i = 0; i < data.size(); i++) {
            // 按数值与最大值之比计算y坐标
            int y = baseHeight - (int) (baseHeight * data.get(i).doubleValue() / maxValue);
            points[i] = new Point(xArray[i], y + marginTop);
        }
        return points;
    }

    /**
     * dp 转px
     */
    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
        // 0.5, which gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public CurveGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 构造函数
     */
    public CurveGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造函数
     */
    public CurveGraphView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }
        if (bgResId != 0) {
            setBackgroundResource(bgResId);
        }
        int height = getHeight();
        if (baseHeight == 0) {
            baseHeight = height - marginBottom;
        }
        int width = getWidth();
        int startX = dpToPx(context, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.STROKE);
        // All drawing depends on primary data; the secondary series is nested inside this check
        // and reuses the primary x positions.
        if (primaryValues != null) {
            int[] xArray = new int[primaryValues.size()];
            paint.setColor(gridColor);
            if (chartType == ChartType.Price) {
                for (int i = 0; i < primaryValues.size(); i++) {
                    // The step divides by size - 1, at least 1, so a single value sits at the
                    // left edge.
                    // The integer division happens before multiplying. For example, width 1000
                    // with 6 values gives 0, 200, … 1000.
                    xArray[i] = (width - startX) / Math.max(1, primaryValues.size() - 1) * i + startX;
                    // Grid lines skip the first and last positions, the same points that get no
                    // dot or label, and run the full height of the plot band.
                    if (showYLines && i != 0 && i != primaryValues.size() - 1) {
                        canvas.drawLine(xArray[i], marginTop, xArray[i], baseHeight + marginTop, paint);
                    }
                }
            } else {
                for (int i = 0; i < primaryValues.size(); i++) {
                    // Uses the screen width rather than the view's, in steps of one sixth starting
                    // half a step left of 0. On a 1080 px screen, indexes 0 to 6 give −90, 90 …
                    // 990, so index 0 falls off the left edge and indexes 1 to 6 are centred in
                    // six equal columns.
                    xArray[i] = DisplayUtils.getScreenWidth(context) / 6 * i
                            - DisplayUtils.getScreenWidth(context) / 12;
                    if (showYLines && i != 0 && i != primaryValues.size() - 1) {
                        canvas.drawLine(xArray[i], marginTop, xArray[i], baseHeight + marginTop, paint);
                    }
                }
            }
            primaryPoints = computePoints(primaryValues, xArray, maxValue, baseHeight);
            paint.setColor(primaryColor);
            paint.setStrokeWidth(dpToPx(context, 2));
            paint.setStyle(Paint.Style.STROKE);
            if (paintLine) {
                if (lineStyle == LineStyle.Curve) {
                    drawCurve(primaryPoints, canvas, paint);
                } else {
                    drawStraightLines(primaryPoints, canvas, paint);
                }
                paint.setColor(highlightColor);
                paint.setStyle(Paint.Style.FILL);
                // Other interior points get a 4 dp disc; the selected one gets an 8 dp primary
                // disc covered by a 6 dp white disc, which leaves a 2 dp ring.
                for (int i = 1; i < primaryPoints.length - 1; i++) {
                    if (i == selectedIndex) {
                        paint.setColor(primaryColor);
                        canvas.drawCircle(primaryPoints[i].x, primaryPoints[i].y, dpToPx(context, 8), paint);
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(primaryPoints[i].x, primaryPoints[i].y, dpToPx(context, 6), paint);
                    } else {
                        paint.setColor(primaryColor);
                        canvas.drawCircle(primaryPoints[i].x, primaryPoints[i].y, dpToPx(context, 4), paint);
                    }
                }
            }
            if (secondaryValues != null) {
                // The primary xArray is reused here, so a secondary list longer than the primary
                // one would run computePoints past the end of the array.
                secondaryPoints = computePoints(secondaryValues, xArray, maxValue, baseHeight);
                paint.setColor(secondaryColor);
                paint.setStrokeWidth(dpToPx(context, 2));
                paint.setStyle(Paint.Style.STROKE);
                if (paintLine) {
                    if (lineStyle == LineStyle.Curve) {
                        drawSecondaryCurve(secondaryPoints, canvas, paint);
                    } else {
                        drawStraightLines(secondaryPoints, canvas, paint);
                    }
                    paint.setColor(secondaryColor);
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 1; i < secondaryPoints.length - 1; i++) {
                        if (i == selectedIndex) {
                            paint.setColor(secondaryColor);
                            canvas.drawCircle(secondaryPoints[i].x, secondaryPoints[i].y, dpToPx(context, 8), paint);
                            paint.setColor(Color.WHITE);
                            canvas.drawCircle(secondaryPoints[i].x, secondaryPoints[i].y, dpToPx(context, 6), paint);
                        } else {
                            paint.setColor(secondaryColor);
                            canvas.drawCircle(secondaryPoints[i].x, secondaryPoints[i].y, dpToPx(context, 4), paint);
                        }
                    }
                }
            }
        }
    }

}
