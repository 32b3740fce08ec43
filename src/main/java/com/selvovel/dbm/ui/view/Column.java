/*
 * Draws a bar chart: one rounded bar per ColumnData, scaled from its score string, over a
 * full-height background bar, with value labels down the left, dashed grid lines across, each
 * label below its bar and an optional subLabel above the chart. Colors, sizes and paddings come
 * from XML attributes; initPaints measures the fonts and re-applies padding through the overridden
 * setPadding, which reserves room for text. draw lays everything out from the current size on each
 * pass, so setData and setLabelOffset only need to invalidate.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.dbmbase.R;

import java.util.List;

public class Column
extends View {
	/**
	 * Nothing is drawn while this is null or empty.
	 */
	private List<ColumnData> data;//数组存放数据
	/**
	 * maxValue is the top of the numeric scale; startX is reset and advanced during every draw.
	 */
	int maxValue = 5,startX;
	int columnColor = 0xFF2987FB;
	int baseColor = 0xFFE5F0FA;
	int lineColor = 0xFFC4C7CF;
	int lineTextColor = 0xFF8A8F98, lineDesColor = 0xFF5B5F68,lineTitleColor=0xFF2987FB;
	Context context;
	int cornerRadius = 0;//柱子的圆角
	float lineTextSize,lineDesSize;
	private float columnWidth, lineTextPadding, lineDesPadding;//柱子的宽度
	private boolean showScore=false;
	private int textHeight;

	private int chartWidth;
	private int chartHeight;
	private String[] leftLabels;
	private int descHeight;
	/**
	 * Extra top space in px, either 0 or descHeight, that pushes the whole chart down.
	 */
	private int labelOffset=0;
	
	Paint columnPaint, basePaint, titlePaint,descPaint;

	/**
	 * Delegates with null attributes, so every styled value falls back to its default.
	 */
	public Column(Context context) {
		this(context, null);
		this.context = context;
	}
	
	public Column(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Column(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Column);
		baseColor = array.getColor(R.styleable.Column_column_base_color, baseColor);
		columnColor = array.getColor(R.styleable.Column_column_color, columnColor);
		lineColor = array.getColor(R.styleable.Column_column_line_color, lineColor);
		lineTextColor = array.getColor(R.styleable.Column_line_text_color, lineTextColor);
		lineDesColor = array.getColor(R.styleable.Column_line_des_color, lineDesColor);
		lineTitleColor = array.getColor(R.styleable.Column_line_title_color, lineTitleColor);
		lineTextSize = array.getDimension(R.styleable.Column_line_text_size, dpToPx(context, 10));
		lineDesSize = array.getDimension(R.styleable.Column_line_des_size, dpToPx(context, 11));
		columnWidth=array.getDimension(R.styleable.Column_colume_width, dpToPx(context, 20));
		lineTextPadding= array.getDimension(R.styleable.Column_line_text_padding, 0);
		lineDesPadding = array.getDimension(R.styleable.Column_line_des_padding, 0);
		array.recycle();
		this.context=context;
		initPaints();
	}
	
	public static int dpToPx(Context ctx, float dp) {
		// Rounds to nearest, e.g. density 1.5 and 11 dp give (int) 17.0 = 17.
		return (int) (ctx.getResources().getDisplayMetrics().density * dp + 0.5f);
	}
	
	private void initPaints() {
		columnPaint = new Paint();
		columnPaint.setAntiAlias(true);
		columnPaint.setColor(columnColor);
		basePaint = new Paint();
		basePaint.setAntiAlias(true);
		basePaint.setColor(baseColor);
		titlePaint = new Paint(); 
		titlePaint.setAntiAlias(true);
		titlePaint.setTextAlign(Align.CENTER);
		titlePaint.setTextSize(lineTextSize);
		titlePaint.setColor(lineColor==0?lineTextColor:lineTextColor);
		descPaint = new Paint();
		descPaint.setAntiAlias(true);
		descPaint.setTextAlign(Align.CENTER);
		descPaint.setTextSize(lineDesSize);
		descPaint.setColor(lineDesColor);
		FontMetrics fm = titlePaint.getFontMetrics();
		// ((bottom - top) / 2 - bottom) × 2 simplifies to -top - bottom, the ascent less the
		// descent, e.g. top -10 and bottom 3 give 7; used to centre text on a y.
		textHeight= Math.round(((fm.bottom - fm.top)/2 - fm.bottom)*2);
		fm = descPaint.getFontMetrics();
		descHeight= Math.round(((fm.bottom - fm.top)/2 - fm.bottom)*2);
		// Re-applying the current padding runs it through the override below, so the existing
		// padding grows by the text margins here.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		setLabelOffset(false);
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Every call adds the text margins on top of the given values: textHeight at each side,
		// twice that at top and bottom.
		super.setPadding(textHeight+left, textHeight*2+top, textHeight+right, textHeight*2+bottom);
	}
	
	public void setShowScore(boolean showScore){
		this.showScore=showScore;
		postInvalidate();
	}

	public void setLabelOffset(boolean labelOffset) {
		if (labelOffset) {
			this.labelOffset = this.descHeight;
		} else {
			this.labelOffset = 0;
		}
		postInvalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		// Chart content is drawn after super.draw, so it is painted on top of the view's
		// background.
		super.draw(canvas);
		if (data != null) {
			int size = data.size();
			if (size > 0) {
				chartWidth = getWidth() - getPaddingRight() - getPaddingLeft();
				chartHeight = getHeight() - getPaddingBottom() - getPaddingTop()-this.labelOffset-descHeight;
				// Integer division before widening, e.g. chartHeight 203 and maxValue 5 give 40 px
				// per unit; maxValue must not be 0.
				float pervalue=chartHeight/maxValue;//每单位实际数值所占的长度
				startX=getPaddingLeft()+dpToPx(getContext(), 15);
				float labelwidth=0;
				if (leftLabels==null) { 
					for (int i = 0; i < maxValue+1; i++) {
						String label=i+"";
						// Only the first label ("0") is measured, and its width is used for every
						// label and for the bar start.
						if (labelwidth==0) {
							labelwidth = titlePaint.measureText(label);
						}
						float x = getPaddingLeft() + labelwidth + lineTextPadding;
						float y=getPaddingTop()+this.labelOffset;
						// Grid line i sits i units above the chart bottom, raised by twice
						// lineTextPadding.
						float top=chartHeight - i * pervalue-lineTextPadding*2+y; 							
						drawLabel(canvas, label, x,top+textHeight/2,titlePaint);
						drawDashLine(canvas, x + labelwidth + lineTextPadding,
								top, chartWidth,top);
					}
				} else {
					for (int i = 0; i < leftLabels.length; i++) {
						String label=leftLabels[i];
						if (labelwidth==0) {
							labelwidth = titlePaint.measureText(label);
						}
						float x = getPaddingLeft() + labelwidth + lineTextPadding;
						// Custom labels are spaced evenly from bottom to top by integer division,
						// e.g. chartHeight 200 and 3 labels give a 100 px step; the guard keeps a
						// single label from dividing by zero.
						float top=getPaddingTop()+this.labelOffset+chartHeight - chartHeight/(leftLabels.length-1==0?1:leftLabels.length-1) * i-lineTextPadding*2; 							
						drawLabel(canvas, label,x,top+textHeight/2,titlePaint);
						drawDashLine(canvas, x + labelwidth + lineTextPadding, top,
								chartWidth, top);
					}
				}
				
				startX+= labelwidth + lineTextPadding;
				// The gap spreads bars across the remaining width, e.g. chartWidth 600, startX 80
				// and three 40 px bars give (600 - 80 - 120) / 2 = 200 px.
				int distance= (int) ((chartWidth-startX-columnWidth*size)/(size-1));
				for (ColumnData one : data) {
					float score = parseScore(one.score);
					// Negative and NaN scores fail this test and are skipped without advancing
					// startX, so later bars move left into their slot; unparsable strings become 0
					// and draw an empty bar.
					if (!(score>=0)) continue;
					// endY 0 paints the background bar over the full chart height; the value bar
					// starts score × pervalue above the bottom, e.g. score 3, pervalue 40 and
					// chartHeight 203 give a top offset of 83.
					drawColumn(canvas, startX, 0, basePaint);
					drawColumn(canvas, startX, chartHeight - score * pervalue, columnPaint);
					descPaint.setColor(lineDesColor);
					drawLabel(canvas, one.label,
							startX + columnWidth/2,
							chartHeight+getPaddingBottom()+descHeight+lineTextPadding+textHeight+this.labelOffset,
							descPaint);
					if (one.subLabel!=null) {
						descPaint.setColor(lineTitleColor);
						drawLabel(canvas, one.subLabel,startX + columnWidth/2,  getPaddingTop(), descPaint);//subLabel为空时不显示
					}
					startX += distance + columnWidth;
				}				
			}
		}
	}
	
	private float parseScore(String score){
		float s=0;
		try {
			// Float.parseFloat throws on null and on bad text; both reach the catch and yield 0.
			s=Float.parseFloat(score);
		} catch (Exception e) {
			// 解析失败按0处理
		}
		return s;
	}

	/**
	 * setLeftText and setMax do not invalidate; they take effect at the next draw.
	 */
	public void setLeftText(String[] strings) {
		this.leftLabels = strings;
	}

	public void setMax(int max) {
		maxValue = max;
	}

	public void setData(List<ColumnData> data) {
		this.data = data;
		postInvalidate();
	}
	
	private void drawLabel(Canvas canvas, String label, float x, float baseLine,
			Paint labelTextPaint) {
		canvas.drawText(label, x, baseLine, labelTextPaint);
	}
	
	private void drawColumn(Canvas canvas, int startX, float endY, Paint paint) {
		// Bars span from the padded top plus endY down to chartHeight plus the bottom padding,
		// both shifted by labelOffset; cornerRadius is converted from dp on each call.
		canvas.drawRoundRect(new RectF(startX, getPaddingTop()+endY+this.labelOffset, startX + columnWidth,
						chartHeight+getPaddingBottom()+this.labelOffset), dpToPx(context, cornerRadius), dpToPx(context, cornerRadius), paint);
	}
	
	// 绘制虚线
	private void drawDashLine(Canvas canvas, float startx, float starty,
			float endx, float endy) {
		//数组的两个值分别为虚线的实线长度和空白长度，最后一个参数为相位值
		PathEffect effects = new DashPathEffect(new float[] {
				dpToPx(context, 2), dpToPx(context, 4),}, 0);
		// A new Paint with a 2 dp on, 4 dp off dash is built on every call.
		Paint dashPaint = new Paint();
		dashPaint.reset();
		dashPaint.setStyle(Style.STROKE);
		dashPaint.setStrokeWidth(dpToPx(context, 0.5f));
		dashPaint.setColor(lineColor);
		dashPaint.setAntiAlias(true);
		dashPaint.setPathEffect(effects);
		Path path = new Path();
		path.moveTo(startx, starty);
		path.lineTo(endx, endy);
		canvas.drawPath(path, dashPaint);
	}
	
	/**
	 * Fields are package-private with no constructor, so they are set directly within this
	 * package; score stays a string and is parsed at draw time.
	 */
	static public class ColumnData {
		String label;
		String subLabel;
		String score;
	}

}
