/*
 * Draws a radar chart with five to eight axes: a grid of concentric polygons, spokes from the
 * center, a label pair at each vertex, and filled score polygons. Data comes from setData, which
 * takes one series with scores and average scores, or from setDataList, which takes several
 * series; a non-null dataList takes precedence over data. onSizeChanged fixes the center and
 * radius. onDraw checks the entry count and then calls drawPolygon first, because it computes the
 * shared angle step that drawLines, drawTitle and realDrawRegion then read. update either repaints
 * at once or animates the single series up from zero.
 */
package com.selvovel.u2market.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.RadarBean;

import java.util.ArrayList;
import java.util.List;

import com.selvovel.u2market.R;

/**
 * Public fields are read on every draw, so a change shows after the next invalidate, except the
 * ones baked into a paint in init or into radius in onSizeChanged.
 */
public class RadarView extends View {

    /**
     * Number of axes, overwritten from the data size on each onDraw, so the initial 8 only matters
     * before the first successful draw.
     */
    public int count = 8;
    public Paint mainPaint;
    public Paint titlePaint;  //文字画笔
    public Paint subtitlePaint; //副标题
    public Paint valuePaint;
    /**
     * Set only in onSizeChanged, so it stays 0 and nothing visible is drawn until the view has
     * been laid out.
     */
    public float radius; //网格最大半径
    public int centerX; //中心X轴坐标
    public int centerY; //中心Y轴坐标
    /**
     * Angle between neighbouring axes in radians, written by drawPolygon on each draw and read by
     * the later draw steps; with six axes it is π/3.
     */
    public float angle;
    public List<RadarBean> data = null; //雷达区数据
    /**
     * When non-null, onDraw, drawTitle and drawRegion all use this instead of data; its first list
     * fixes the axis count and the labels.
     */
    public List<List<RadarBean>> dataList = null; //多个雷达区数据
    /**
     * Divisor that maps a score onto the radius: a score equal to maxValue reaches the outer ring.
     */
    public float maxValue = 100;  //设置数据中最大值
    /**
     * Fraction of half the shorter view side used as the outer ring radius.
     */
    public float radiusProportion = 0.5f;  //最大半径的比例
    public float titlePaintSize = 14;  //标题字体大小
    public float subtitlePaintSize = 10;  //副标题字体大小
    public int titlePaintColor = Color.parseColor("#585858"); //标题字体颜色
    public int subtitlePaintColor = Color.parseColor("#999999"); //副标题字体颜色
    public int taggedColor = Color.RED; //标注颜色

    public boolean enableAnimator = false;  //是否启用动画
    public int animatorDuration = 500; //动画时长
    /**
     * Two colors spread evenly from the center out to radius by the RadialGradient built in
     * drawRegion.
     */
    public int[] radialGradientValue = new int[]{Color.parseColor("#FFDF3E"), Color.parseColor("#F85D00")}; //渐变颜色
    /**
     * Entry i supplies the gradient for dataList series i; series without an entry fall back to
     * radialGradientValue.
     */
    public List<int[]> radialGradientValueList = null;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read below by position in the R.styleable.RadarView array, so each index
        // must match that array's order; an attribute left out of the layout keeps the field's
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        titlePaintColor = typedArray.getColor(7, titlePaintColor);
        subtitlePaintColor = typedArray.getColor(4, subtitlePaintColor);
        taggedColor = typedArray.getColor(6, taggedColor);
        titlePaintSize = typedArray.getFloat(8, titlePaintSize);
        subtitlePaintSize = typedArray.getFloat(5, subtitlePaintSize);
        maxValue = typedArray.getFloat(2, maxValue);
        radiusProportion = typedArray.getFloat(3, radiusProportion);
        enableAnimator = typedArray.getBoolean(1, false);
        animatorDuration = typedArray.getInteger(0, animatorDuration);

        // Must run after the attributes are read, because the paints copy the colors and sizes
        // from these fields at creation time.
        init();
        typedArray.recycle();

    }

    //初始化画笔
    public final void init() {
        mainPaint = new Paint();
        mainPaint.setColor(Color.LTGRAY);
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1f);
        mainPaint.setStyle(Paint.Style.STROKE);

        titlePaint = new Paint();
        titlePaint.setColor(titlePaintColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(ScreenUtils.dp2px(getContext(), titlePaintSize));
        titlePaint.setAntiAlias(true);

        subtitlePaint = new Paint();
        subtitlePaint.setColor(subtitlePaintColor);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setTextSize(ScreenUtils.dp2px(getContext(), subtitlePaintSize));
        subtitlePaint.setAntiAlias(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStrokeWidth(3f);
        valuePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Math.min(w, h) / 2 is integer division before the float multiply: for w 301 and h 400 it
        // gives 150, and with proportion 0.5 the radius is 75.
        radius = Math.min(w, h) / 2 * radiusProportion;
        centerX = w / 2;
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A non-null but empty dataList returns here even when data is set, because data is only
        // consulted while dataList is null.
        if (dataList == null) {
            if (data == null) {
                return;
            }
            // Fewer than five or more than eight entries draws nothing at all, since the label
            // layout in drawTitle only covers sizes 5 to 8.
            if (data.size() < 5) {
                return;
            }
            if (data.size() > 8) {
                return;
            }
            count = data.size();
        } else {
            if (dataList.size() <= 0) {
                return;
            }
            // Only the first series sets the axis count; the other series are drawn with this
            // count, and realDrawRegion stops at the shorter of count and each series' length.
            count = dataList.get(0).size();
            if (count < 5) {
                return;
            }
            if (count > 8) {
                return;
            }
        }
        // The grid and spokes are drawn before the score polygons, so the regions paint over the
        // grid lines.
        drawPolygon(canvas);
        drawLines(canvas);
        drawTitle(canvas);
        drawRegion(canvas);
    }

    //绘制蜘蛛网
    public final void drawPolygon(Canvas canvas) {
        Path path = new Path();
        // Recomputed from count on each draw; for count 5 the step is 2π/5, i.e. 72 degrees.
        angle = (float) (Math.PI * 2 / count);
        // Ring spacing is a quarter of the radius; the i = 0 pass has zero radius, so four visible
        // rings are drawn, the outermost at radius.
        float r = radius / 4;
        for (int i = 0; i < 5; i++) { //绘制5层的蜘蛛网
            float curR = r * i;
            path.reset();
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    // The 3π/2 offset puts axis 0 straight above the center, so its vertex is
                    // written directly; later vertices advance clockwise on screen because y grows
                    // downward.
                    path.moveTo(centerX, centerY - curR);
                } else {
                    //根据半径，计算出蜘蛛网上每个点的坐标
                    float x = (float) (centerX + curR * Math.cos(angle * j + Math.PI * 3 / 2));
                    float y = (float) (centerY + curR * Math.sin(angle * j + Math.PI * 3 / 2));
                    path.lineTo(x, y);
                }
            }
            // Closing joins the last vertex back to the top one so each ring is a full polygon.
            path.close();
            canvas.drawPath(path, mainPaint);
        }
    }

    //绘制蜘蛛网中心到顶点连线
    public final void drawLines(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.reset();
            path.moveTo(centerX, centerY);
            // Spokes end at radius, which is exactly where the outermost ring's vertices lie, so
            // they meet the grid corners.
            path.lineTo((float) (centerX + radius * Math.cos(angle * i + Math.PI * 3 / 2)),
                    (float) (centerY + radius * Math.sin(angle * i + Math.PI * 3 / 2)));
            canvas.drawPath(path, mainPaint);
        }
    }

    //绘制顶点名称
    public final void drawTitle(Canvas canvas) {
        List<RadarBean> mdata = null;
        // Labels always come from the first series or from data, whichever onDraw used to set
        // count.
        if (dataList != null && dataList.size() > 0) {
            mdata = dataList.get(0);
        } else {
            if (data == null) {
                return;
            }
            mdata = data;
        }
        Paint.FontMetrics fm = titlePaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Labels sit one text line height beyond the outer ring so they do not overlap the grid.
        float r = radius + textHeight;
        for (int i = 0; i < count; i++) {
            // Subtracting the cosine mirrors the grid's x, so label i moves counterclockwise from
            // the top; because the regular polygon is symmetric about the vertical axis, each
            // label still lands on a spoke, and realDrawRegion uses the same mirroring, so label i
            // and score i share an axis.
            float x = (float) (centerX - r * Math.cos(angle * i + Math.PI * 3 / 2));
            float y = (float) (centerY + r * Math.sin(angle * i + Math.PI * 3 / 2));
            float angles = angle * i;
            // Width of a fixed two-character sample string, used as the horizontal nudge for every
            // label so the shift does not depend on each title's length.
            float textH = titlePaint.measureText("油耗") / 1;
            // Full line height plus 4 pixels, used to place the level text under the title.
            float textH_2 = fm.bottom - fm.top + 4;
            // The angle range from 0 to 2π is split into π/4 sectors, each with its own offsets;
            // the ranges share their end points and are tested in order, so the first matching
            // branch wins.
            if (mdata.size() == 8) {
                if (angles >= 0 && angles <= Math.PI * 9 / 36) {
                    //最上方的角
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y - textH_2 + 30, titlePaint);
                    // The level text is drawn with subtitlePaint below the title; a null title or
                    // level text is drawn as an empty string.
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + 20, subtitlePaint);
                } else if (angles >= Math.PI * 9 / 36 && angles <= Math.PI * 18 / 36) {
                    //第二个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 2, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 18 / 36 && angles <= Math.PI * 27 / 36) {
                    //第三个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 4, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 4, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 27 / 36 && angles <= Math.PI * 36 / 36) {
                    //第四个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 2, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 2, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 36 / 36 && angles <= Math.PI * 45 / 36) {
                    //第五个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 45 / 36 && angles <= Math.PI * 54 / 36) {
                    //第六个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 54 / 36 && angles <= Math.PI * 63 / 36) {
                    //第七个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 4, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 4, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 63 / 36) {
                    //第八个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 10, subtitlePaint);
                }
            } else if (mdata.size() == 7) {
                if (angles >= 0 && angles <= Math.PI * 9 / 36) {
                    //最上方的角
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y - textH_2 + 30, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + 20, subtitlePaint);
                } else if (angles >= Math.PI * 9 / 36 && angles <= Math.PI * 18 / 36) {
                    //第二个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 2, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 18 / 36 && angles <= Math.PI * 27 / 36) {
                    //第三个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 4, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 4, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 27 / 36 && angles <= Math.PI * 36 / 36) {
                    //第四个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y + 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2, subtitlePaint);
                } else if (angles >= Math.PI * 36 / 36 && angles <= Math.PI * 45 / 36) {
                    //第五个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y + 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2, subtitlePaint);
                } else if (angles >= Math.PI * 45 / 36 && angles <= Math.PI * 54 / 36) {
                    //第六个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 4, y - 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 4, y + textH_2 - 20, subtitlePaint);
                } else if (angles >= Math.PI * 54 / 36 && angles <= Math.PI * 63 / 36) {
                    //第七个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 10, subtitlePaint);
                }
            } else if (mdata.size() == 6) {
                if (angles >= 0 && angles <= Math.PI * 9 / 36) {
                    //最上方的角
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y - textH_2 + 30, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + 20, subtitlePaint);
                } else if (angles >= Math.PI * 9 / 36 && angles <= Math.PI * 18 / 36) {
                    //第二个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 2, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 18 / 36 && angles <= Math.PI * 27 / 36) {
                    //第三个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 2, y - 20, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 2, y + textH_2 - 30, subtitlePaint);
                } else if (angles >= Math.PI * 36 / 36 && angles <= Math.PI * 45 / 36) {
                    //第四个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 45 / 36 && angles <= Math.PI * 54 / 36) {
                    //第五个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y - 20, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 30, subtitlePaint);
                } else if (angles >= Math.PI * 54 / 36 && angles <= Math.PI * 72 / 36) {
                    //第六个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 10, subtitlePaint);
                }
            } else if (mdata.size() == 5) {
                if (angles >= 0 && angles <= Math.PI * 9 / 36) {
                    //最上方的角
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y - textH_2 + 30, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + 20, subtitlePaint);
                } else if (angles >= Math.PI * 9 / 36 && angles <= Math.PI * 18 / 36) {
                    //第二个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x - textH / 4, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x - textH / 4, y + textH_2 - 10, subtitlePaint);
                } else if (angles >= Math.PI * 18 / 36 && angles <= Math.PI * 36 / 36) {
                    //第三个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y + 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2, subtitlePaint);
                } else if (angles >= Math.PI * 36 / 36 && angles <= Math.PI * 54 / 36) {
                    //第四个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x, y + 10, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x, y + textH_2, subtitlePaint);
                } else if (angles >= Math.PI * 54 / 36 && angles <= Math.PI * 72 / 36) {
                    //第五个
                    canvas.drawText(mdata.get(i).getTitle() == null ? "" : mdata.get(i).getTitle(), x + textH / 2, y, titlePaint);
                    canvas.drawText(mdata.get(i).getLevelText() == null ? "" : mdata.get(i).getLevelText(), x + textH / 2, y + textH_2 - 10, subtitlePaint);
                }
            }
        }
    }


    public final void drawRegion(Canvas canvas) {
        // realDrawRegion can leave the paint at alpha 77, so full opacity is restored before each
        // frame's first outline.
        valuePaint.setAlpha(255);
        RadialGradient radialGradient;
        if (dataList != null && dataList.size() > 0) {
            // Series are drawn from last to first, so series 0 is painted last and ends up on top.
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (dataList.get(i) != null) {
                    // Each RadialGradient is centered on the chart and ends at radius; with
                    // TileMode.REPEAT the colors start over beyond that radius.
                    if (radialGradientValueList != null && radialGradientValueList.size() > i) {
                        //根据中心点坐标和半径，以及颜色数组创建一个径向渐变颜色
                        radialGradient = new RadialGradient(centerX, centerY, radius, radialGradientValueList.get(i), null, Shader.TileMode.REPEAT);
                    } else {
                        //根据中心点坐标和半径，以及颜色数组创建一个径向渐变颜色
                        radialGradient = new RadialGradient(centerX, centerY, radius, radialGradientValue, null, Shader.TileMode.REPEAT);
                    }
                    List<RadarBean> mdata = dataList.get(i);
                    double[] scores = new double[mdata.size()];
                    for (int j = 0; j < mdata.size(); j++) {
                        // A null score is treated as 0 here; unlike the single-series path below,
                        // negative scores are not clamped.
                        scores[j] = mdata.get(j).getScore() == null ? 0 : mdata.get(j).getScore();
                    }
                    realDrawRegion(scores, canvas, radialGradient);
                }

            }
        } else if (data != null) {
            // One gradient serves the score polygon; the average polygon is drawn without a
            // shader.
            RadialGradient maxRadialGradient = new RadialGradient(centerX, centerY, radius, radialGradientValue, null, Shader.TileMode.REPEAT);

            double[] scores = new double[this.data.size()];
            double[] avgScores = new double[this.data.size()];
            for (int i = 0; i < this.data.size(); i++) {
                // Null or negative values become 0, so those vertices sit at the center.
                scores[i] = this.data.get(i).getScore() == null || this.data.get(i).getScore() < 0 ? 0 : this.data.get(i).getScore();
                avgScores[i] = this.data.get(i).getAvg_score() == null || this.data.get(i).getAvg_score() < 0 ? 0 : this.data.get(i).getAvg_score();
            }
            // The average polygon is drawn first, and the gradient score polygon is painted over
            // it.
            realDrawRegion(avgScores, canvas, null);
            realDrawRegion(scores, canvas, maxRadialGradient);
        }
    }

    /**
     * 绘制雷达区域
     */
    public final void realDrawRegion(double[] data, Canvas canvas, RadialGradient radialGradient) {
        // Vertex i is placed on axis i at a distance of radius times data[i] / maxValue, so a
        // score above maxValue goes past the outer ring.
        Path path = new Path();
        for (int i = 0; i < count && i < data.length; i++) {
            // Value i is scaled as data[i] / maxValue, so maxValue 100 and a score of 50 put the
            // point at half the radius. A maxValue of zero gives an infinite or NaN coordinate.
            // The loop stops at count or at the end of the array, whichever comes first.
            double percent = Double.valueOf(data[i]) / maxValue;
            // The minus sign matches drawTitle's mirroring, so value i sits on the same spoke as
            // label i.
            float x = (float) (centerX - radius * percent * Math.cos(angle * i + Math.PI * 3 / 2));
            float y = (float) (centerY + radius * percent * Math.sin(angle * i + Math.PI * 3 / 2));
            // The first vertex starts the path, and each later vertex adds a line to it.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing joins the last vertex back to the first, so a series with fewer values than
        // count still forms a closed shape.
        path.close();
        // With a gradient, the outline is stroked at the current alpha, then the paint switches to
        // fill at alpha 77 (about 30 percent) for the shared draw at the end, which leaves the
        // paint in FILL at alpha 77 for the next call.
        if (radialGradient != null) {
            valuePaint.setShader(radialGradient);
            valuePaint.setStyle(Paint.Style.STROKE);
            //绘制边线
            canvas.drawPath(path, valuePaint);
            valuePaint.setAlpha(77 * 1);
            valuePaint.setStyle(Paint.Style.FILL);
        } else {
            // Without a gradient the shader is cleared and a fixed blue is set at full opacity;
            // the style stays STROKE, so the shared draw at the end strokes the outline a second
            // time rather than filling it.
            valuePaint.setShader(null);
            valuePaint.setColor(Color.parseColor("#3497F9"));
            valuePaint.setAlpha(255 * 1);
            valuePaint.setStyle(Paint.Style.STROKE);
            //绘制边线
            canvas.drawPath(path, valuePaint);
        }
        //绘制填充区域
        canvas.drawPath(path, valuePaint);
    }

    /**
     * 启动动画
     *
     * @param duration 动画时长(ms)
     */
    public final void animatorStart(long duration) {
        if (data != null) {
            // The animation runs from 0 to 10 tenths, so a score of 80 is redrawn as 0, 8, 16, and
            // so on up to 80. Each update replaces the entry with a copy carrying the title, level
            // text, average score and scaled score.
            // Only the single list is animated; dataList never changes here.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 10);
            // target is the same list object as data, so onDraw sees each replaced entry; if
            // setData swaps in a new list mid-animation, these listeners keep writing into the old
            // one.
            final List<RadarBean> target = data;
            int dataSize = data.size();
            for (int i = 0; i < dataSize; i++) {
                // The original bean is captured before any replacement, so each update scales the
                // original score instead of compounding an already scaled value.
                final RadarBean bean = data.get(i);
                final int finalI = i;
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer correctness = (Integer) animation.getAnimatedValue();
                        RadarBean newBean = new RadarBean();
                        newBean.setTitle(bean.getTitle());
                        newBean.setLevelText(bean.getLevelText());
                        newBean.setAvg_score(bean.getAvg_score());
                        // A null score animates as 0; dividing by 10.0 keeps the result
                        // fractional, e.g. 75 at step 3 gives 22.5.
                        newBean.setScore((bean.getScore() == null ? 0 : bean.getScore()) * correctness / 10.0);
                        target.set(finalI, newBean);
                        invalidate();
                    }
                });
                // All entries share this one animator; each pass adds one more listener and starts
                // it with the same duration.
                valueAnimator.setDuration(duration).start();
            }
        }
    }

    //更新数据
    public final void update() {
        // With animation on, the redraw comes from each update listener; otherwise a single
        // invalidate repaints the new data.
        if (enableAnimator) {
            animatorStart(animatorDuration);
        } else {
            invalidate();
        }
    }


    /**
     * 设置动画开关
     */
    public void setEnableAnimator(boolean enableAnimator) {
        this.enableAnimator = enableAnimator;
    }

    /**
     * 设置动画时长
     */
    public void setAnimatorDuration(int animatorDuration) {
        this.animatorDuration = animatorDuration;
    }

    /**
     * 设置数据
     */
    public void setData(List<RadarBean> data) {
        // The list is copied, so the animation's set calls never touch the caller's list; a null
        // argument throws NullPointerException from the ArrayList constructor.
        this.data = new ArrayList<>(data);
        update();
    }

    /**
     * 设置数据
     */
    public void setDataList(List<List<RadarBean>> dataList) {
        // Only the outer list is copied; the inner series lists are still the caller's objects.
        this.dataList = new ArrayList<>(dataList);
        update();
    }

    /**
     * 设置渐变色数组
     */
    public void setRadialGradientValueList(List<int[]> radialGradientValueList) {
        // Read on each drawRegion call; this does not invalidate, so the change shows on the next
        // repaint.
        this.radialGradientValueList = radialGradientValueList;
    }

    /**
     * 设置渐变色数组
     */
    public void setRadialGradientValue(int[] radialGradientValue) {
        // Used for the single series and as the fallback for series without their own gradient; no
        // repaint is requested here.
        this.radialGradientValue = radialGradientValue;
    }

    /**
     * 设置标题字体大小
     */
    public void setTitlePaintSize(float titlePaintSize) {
        this.titlePaintSize = titlePaintSize;
        // The value goes straight to setTextSize as pixels, unlike init, which converts the dp
        // value through ScreenUtils.dp2px.
        titlePaint.setTextSize(titlePaintSize);
    }

    /**
     * 设置副标题字体大小
     */
    public void setSubtitlePaintSize(float subtitlePaintSize) {
        this.subtitlePaintSize = subtitlePaintSize;
        // Also applied as raw pixels without the dp conversion used in init, and no repaint is
        // requested.
        subtitlePaint.setTextSize(subtitlePaintSize);
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitlePaintColor(int titlePaintColor) {
        this.titlePaintColor = titlePaintColor;
        // Updates the paint at once, but the change only shows after the next invalidate.
        titlePaint.setColor(titlePaintColor);
    }

    /**
     * 设置副标题字体颜色
     */
    public void setSubtitlePaintColor(int subtitlePaintColor) {
        this.subtitlePaintColor = subtitlePaintColor;
        // Updates the subtitle paint directly; the new color appears on the next repaint.
        subtitlePaint.setColor(subtitlePaintColor);
    }

    /**
     * 设置标注点的颜色
     */
    public void setTaggedColor(int taggedColor) {
        this.taggedColor = taggedColor;
    }

    /**
     * 半径占比
     */
    public void setRadiusProportion(float radiusProportion) {
        // radius is only recomputed in onSizeChanged, so a new proportion takes effect on the next
        // size change, not on the next draw.
        this.radiusProportion = radiusProportion;
    }

    /**
     * 数据最大值
     */
    public void setMaxValue(float maxValue) {
        // Read in realDrawRegion on every draw; a value of zero leaves every vertex position
        // undefined.
        this.maxValue = maxValue;
    }
}
