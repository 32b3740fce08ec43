/*
 * Draws text as the base text view does, then adds a dashed gray underline under each laid-out
 * line. Each constructor calls setupUnderline, which adds line spacing and extra bottom padding so
 * that the underline below the last line has room. onDraw moves the canvas to where the text
 * starts, shifted by the vertical-gravity offset when gravity is not TOP. It then draws one dashed
 * path per layout line, from that line's left edge to its right edge.
 */
package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import com.selvovel.AppConstants;

/**
 * 带文子下划线的view.
 * 
 */
public class TextUnderLineView extends XinTextView {

	/** The linewidth. */
	private static final float underlineWidth = 1 * AppConstants.density;

	/** 底线和字下方留出的空白. */
	private static final float lineSpacing = underlineWidth * 2;

	/** The underline paint. */
	private Paint underlinePaint = new Paint();

	/** The line path. */
	private Path linePath = new Path();

	public TextUnderLineView(Context context) {
		super(context);

		setupUnderline();
	}

	public TextUnderLineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupUnderline();
	}

	public TextUnderLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupUnderline();
	}

	/**
	 * Sets up the spacing and the dashed underline paint.
	 * 
	 */
	private void setupUnderline() {
		// Adds lineSpacing pixels between lines; the multiplier of 1 keeps the normal line height.
		setLineSpacing(lineSpacing, 1);

		// Bottom padding grows by the same lineSpacing, so the underline below the last line stays
		// inside the view.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
				(int) (getPaddingBottom() + lineSpacing));

		underlinePaint.setColor(0xffA7ABB2);

		// Dashes are 5 dp long with 1.5 dp gaps, starting at phase 0.
		underlinePaint.setPathEffect(new DashPathEffect(new float[] {
				5 * AppConstants.density, 1.5f * AppConstants.density }, 0));

		underlinePaint.setStyle(Style.STROKE);
		underlinePaint.setStrokeWidth(underlineWidth);
	}

	/**
	 * Gets the under line paint.
	 * 
	 * @return the under line paint
	 */
	public Paint getUnderLinePaint() {
		return underlinePaint;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see android.widget.TextView#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int left = getCompoundPaddingLeft();
		int top = getExtendedPaddingTop();

		// With BOTTOM or CENTER gravity the text block sits lower than the top padding, so its
		// offset is added to the origin.
		if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
			top += getVerticalOffset(false);
			getVerticalOffset(true);

		}

		canvas.translate(left, top);

		Layout layout = getLayout();
		int len = layout.getLineCount();
		// The underline sits 0.3 of the text size below each baseline; for example, 14 px text
		// puts it 4.2 px lower.
		float yOffset = getPaint().getTextSize() * 0.3f;

		for (int i = 0; i < len; i++) {
			linePath.reset();
			linePath.moveTo(layout.getLineLeft(i), layout.getLineBaseline(i)
					+ yOffset);
			linePath.lineTo(layout.getLineRight(i), layout.getLineBaseline(i)
					+ yOffset);
			canvas.drawPath(linePath, underlinePaint);
		}

	}

	/**
	 * Gets the vertical offset.
	 * 
	 * @param forceNormal
	 *            the force normal
	 * @return the vertical offset
	 */
	private int getVerticalOffset(boolean forceNormal) {
		int voffset = 0;
		final int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

		Layout l = getLayout();

		if (gravity != Gravity.TOP) {
			int boxht = getExtraHeight(l);
			int textht = l.getHeight();

			// The offset is only nonzero when the text is shorter than the box. For example, a box
			// of 100 and text of 60 give 40 for BOTTOM and 20 (60 >> 1 halved) otherwise.
			if (textht < boxht) {
				if (gravity == Gravity.BOTTOM)
					voffset = boxht - textht;
				else
					voffset = (boxht - textht) >> 1;
			}
		}
		return voffset;
	}

	/**
	 * Gets the height available for the text.
	 * 
	 * @param l
	 *            the l
	 * @return the extra height
	 */
	private int getExtraHeight(Layout l) {
		// Measured height minus the top and bottom extended padding is the height left for the
		// text.
		int boxht = getExtendedPaddingTop() + getExtendedPaddingBottom();
		return getMeasuredHeight() - (boxht);
	}

}
