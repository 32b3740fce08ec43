/*
 * Draws a gauge made of a single-color track arc with a gradient arc over it whose length follows
 * progress, plus a two-line label ending in the percentage. The two-argument constructor reads
 * stroke widths and colors from attributes. setProgress converts a 0 to 100 value into a sweep
 * angle and requests a redraw. onDraw rebuilds the paints and geometry from the current view size
 * on every pass.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.R;

public class ArcProgressBar extends View {
    private Context context;
    private Paint outerPaint = new Paint();
    private Paint innerPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    //弧线与横向平行的开始角度
    private int startAngle = 135;
    //弧线扫过的总角度
    private int sweepRange = 270;
    /**
     * Derived from progress inside setProgress and never set on its own.
     */
    private int sweepAngle;
    private int gradientColors[] = {0xFFFF1C1C, 0xFFFF5615};// 渐变的颜色
    private float insideStrokeWidth;
    private float outsideStrokeWidth;
    private int progress;
    private int insideColor;

    /**
     * This constructor and the three-argument one read no attributes, so the stroke widths and
     * inside color stay zero and progress stays 0 until setProgress is called.
     */
    public ArcProgressBar(Context context) {
        super(context);
        this.context = context;
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);
        insideStrokeWidth = typedArray.getDimension(R.styleable.ArcProgressBar_inside_strokewidth, 5f);
        outsideStrokeWidth = typedArray.getDimension(R.styleable.ArcProgressBar_outside_strokewidth, 5f);
        // This default is an opaque grey, used when inside_color is unset.
        insideColor = typedArray.getColor(R.styleable.ArcProgressBar_inside_color, 0xFFB8B8B8);
        gradientColors[0] = typedArray.getColor(R.styleable.ArcProgressBar_out_start_color, 0xFFFF1C1C);
        gradientColors[1] = typedArray.getColor(R.styleable.ArcProgressBar_out_end_color, 0xFFFF5615);
        // Starts full, so sweepAngle is 270 until changed.
        setProgress(100);

    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    public void setProgress(int progress) {
        // Scales the 270-degree range by the percentage and truncates: progress 50 gives 135 and
        // 33 gives 89. Values are not clamped, so 120 gives 324.
        this.sweepAngle = (int) (sweepRange * (progress / 100f));
        this.progress = progress;
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The gradient runs from a point 5dp in from the top-left to the bottom-right corner, and
        // CLAMP extends the end colors past those points.
        Shader gradient = new LinearGradient(dpToPx(context, 5), dpToPx(context, 5), width, height, gradientColors, null, LinearGradient.TileMode.CLAMP);
        outerPaint.setShader(gradient);
        outerPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        outerPaint.setStyle(Paint.Style.STROKE); // 设置画笔为空心
        outerPaint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔笔刷类型
        outerPaint.setStrokeWidth(outsideStrokeWidth);

        innerPaint.setColor(insideColor);
        innerPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        innerPaint.setStyle(Paint.Style.STROKE); // 设置画笔为空心
        innerPaint.setStrokeCap(Paint.Cap.ROUND); // 设置画笔笔刷类型
        innerPaint.setStrokeWidth(insideStrokeWidth);

        textPaint.setColor(gradientColors[0]);
        textPaint.setTextSize(dpToPx(context, 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        int shopSize = width / 11;
        int shopHeight = height / 11;

        // The oval is inset by an eleventh of the size on the left, top and right, while its
        // bottom sits a tenth of the height below the view. For example, 110 by 100 gives (10, 9,
        // 100, 110).
        RectF oval = new RectF(shopSize, shopHeight, width - shopSize, height + height / 10); // 设置个新的长方形

        RectF rect = new RectF(0, 0, width, height);
        // Android measures angles clockwise from three o'clock, so starting at 135 and sweeping
        // 270 leaves a 90-degree gap centered at the bottom. The track is drawn first so the
        // progress arc paints over it.
        canvas.drawArc(oval, startAngle, sweepRange, false, innerPaint);
        canvas.drawArc(oval, startAngle, sweepAngle, false, outerPaint);  //绘制进度圆弧
        String percentage = progress + "%";
        StaticLayout layout = new StaticLayout(
                "参与\n" + percentage, textPaint, (int)oval.width(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        canvas.save();
        // Moves the origin to the horizontal center and to a quarter of the height before the
        // label layout draws.
        canvas.translate(rect.width() / 2,
                rect.centerY() / 2);
        layout.draw(canvas);
        canvas.restore(); // 还原位置，也就是原点回到 左上角

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dpToPx(Context ctx, float dp) { // 像素转换
        float density = ctx.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 5dp at density 2.75 gives 13.75 + 0.5 = 14.25,
        // which truncates to 14.
        return (int) (dp * density + 0.5f);
    }
}
