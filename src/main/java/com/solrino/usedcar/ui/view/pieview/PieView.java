/*
 * Draws a pie chart. setData stores the slice list, sets each slice's percentage and sweep angle
 * from its share of the summed values, and requests a redraw. onDraw paints a grey disc slightly
 * larger than the pie, then draws the wedges clockwise from startAngle, using the size recorded in
 * onSizeChanged. Nothing is drawn until setData receives a non-null list.
 */
package com.solrino.usedcar.ui.view.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solrino.usedcar.R;

import java.util.ArrayList;

public class PieView extends View {
	private int viewWidth, viewHeight;
	private ArrayList<PieSlice> slices;

	private Paint paint;
	/**
	 * Canvas angles start at the 3 o'clock position and grow clockwise, so 90 starts the first
	 * wedge at 6 o'clock.
	 */
	private float startAngle = 90;

	public PieView(Context context) {
		this(context, null);
	}

	public PieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null != slices) {
			//绘制外环
			paint.setColor(getResources().getColor(R.color.color_e6e5e5));
			// Math.min(...)/2 is integer division before scaling. For a 300x201 view, 201/2 is
			// 100, times 0.8 gives a pie radius of 80, and this circle's radius of 82 leaves a
			// 2-pixel rim.
			canvas.drawCircle(viewWidth/2, viewHeight/2, (float) (Math.min(viewWidth, viewHeight) / 2 * 0.8) + 2, paint);
			// 开始角度
			float lastAngle = startAngle;
			// After this translate, the rect and all arcs are placed relative to the view centre.
			canvas.translate(viewWidth / 2, viewHeight / 2);
			// 设置绘制半径
			float radius = (float) (Math.min(viewWidth, viewHeight) / 2 * 0.8);
			RectF rect = new RectF(-radius, -radius, radius, radius);

			for (int i = 0; i < slices.size(); i++) {
				PieSlice slice = slices.get(i);
				paint.setColor(slice.getColor());
				// useCenter true closes each arc into a wedge, and because the sweeps add up to
				// 360 the wedges fill the disc.
				canvas.drawArc(rect, lastAngle, slice.getAngle(), true, paint);
				lastAngle += slice.getAngle();
			}
		}
	}

	public void setStartAngle(int mStartAngle) {
		this.startAngle = mStartAngle;
		invalidate();
	}

	public void setData(ArrayList<PieSlice> slices) {
		this.slices = slices;
		computeSliceAngles(slices);
		invalidate();
	}

	private void computeSliceAngles(ArrayList<PieSlice> slices) {
		// A null or empty list leaves nothing to compute. onDraw then paints only the grey disc
		// for an empty list, and nothing at all for null.
		if (null == slices || slices.size() == 0) {
			return;
		}

		// For example, values 1, 1 and 2 sum to 4, giving percentages 0.25, 0.25 and 0.5 and
		// sweeps of 90, 90 and 180. If the values sum to zero, the float division yields NaN or
		// Infinity.
		float sumValue = 0;
		for (int i = 0; i < slices.size(); i++) {
			sumValue += slices.get(i).getValue();
		}
		float lastAngle = 0;
		for (int i = 0; i < slices.size(); i++) {
			PieSlice slice = slices.get(i);
			// 求角度百分比
			float percentage = slice.getValue() / sumValue;
			// 求每个扇区所占的角度
			float sweepAngle = percentage * 360;

			slice.setPercentage(percentage);
			slice.setAngle(sweepAngle);

			lastAngle += sweepAngle;
			Log.i("angle", slice.getAngle() + "");
		}
	}

}
