package com.selvovel.dbm.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selvovel.AppConstants;
import com.selvovel.dbm.utils.ImageUtils;
import com.selvovel.dbm.utils.DensityUtil;
import com.selvovel.dbm.model.entity.PicChartletEntity.ChartletEntity;
import com.selvovel.dbmbase.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws text labels and picture chartlets inside a container rect.
 */
@NBSInstrumented
public class TagShowView extends View {

    protected final Paint paint = new Paint();
    protected final RectF bounds = new RectF();
    protected List<ChartletEntity> entities;
    protected RectF containerRect = new RectF();
    protected int style;

    protected Map<ChartletEntity, LabelLayout> layoutCache = new HashMap<ChartletEntity, TagShowView.LabelLayout>();

    
    protected int textSize;

    /** The text color. */
    private int textColor;

    /** The margin. */
    protected float margin;

    /** The padding. */
    protected float padding;

    /** The spacing. */
    protected float spacing;

    /** The x offset. */
    private float offsetX;

    /** The y offset. */
    private float offsetY;

    /** The dp. */
    protected int dp;

    /** The start handle. */
    private Bitmap startHandle;

    /** The end handle. */
    private Bitmap endHandle;

    /** The rect. */
    private Rect tempRect = new Rect();

    /** The selected entity. */
    protected ChartletEntity selectedEntity;

    
    /** The text width. */
    protected float textWidth;

    /** The overlay. */
    private PulseView overlay;

    
    public TagShowView(Context context) {
        super(context);
        init();
    }

    public TagShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the container rect and the chartlets. When the same list is
     * shown in a new rect, the picture sizes are rescaled.
     * 
     * @param newRect
     *            the new container rect
     * @param chartletEntities
     *            the chartlets
     */
    public void setChartlets(RectF newRect,
            List<ChartletEntity> chartletEntities) {

        // The overlay is created on the first call and added to this view's parent with the same
        // layout params, so the parent must be a ViewGroup by then; later calls reuse it.
        if (overlay == null) {
            overlay = new PulseView(this.getContext());
            ((ViewGroup) getParent()).addView(overlay, this.getLayoutParams());
        }

        // Positions are only rescaled when the same list instance is shown again in a different,
        // non-empty rect; a new list, a first call or an unchanged rect keeps the stored values.
        if (newRect == null || entities == null || entities != chartletEntities
                || newRect.equals(containerRect) || entities.size() <= 0) {
        } else {
            float oldWidth = containerRect.width();
            float oldHeight = containerRect.height();
            float newWidth = newRect.width();
            float newHeight = newRect.height();
            for (int i = 0; i < chartletEntities.size(); i++) {
                ChartletEntity chartletEntity = chartletEntities.get(i);
                // picX and picY are fractions of the container, so they are scaled by old over new
                // size to keep the same pixel size. Example: 0.5 of a 400 wide rect moved to 800
                // becomes 0.25.
                chartletEntity.picX = chartletEntity.picX * oldWidth / newWidth;
                chartletEntity.picY = chartletEntity.picY * oldHeight
                        / newHeight;
            }
        }
        // The rect is stored by reference, not copied, so later changes to newRect by the caller
        // show up here.
        containerRect = newRect;
        entities = chartletEntities;
        invalidate();
    }

    /**
     * Gets the measured sample width.
     * 
     * @param shadow
     *            the shadow
     * @param mAttachTextSize
     *            the m attach text size
     * @return the measured sample width
     */
    public static float measureSampleWidth(Paint shadow, int mAttachTextSize) {
        // The shadow radius uses integer division, so a text size of 42 gives a radius of 5.
        shadow.setShadowLayer(mAttachTextSize / 8, 1.0f, 1.0f, Color.BLACK);
        shadow.setTextSize(mAttachTextSize);
        RectF sample = new RectF();
        // Ten wide sample characters give the default maximum label width; an end of -1 measures
        // to the end of the string.
        measureTextBounds(sample, shadow, "啊啊啊啊啊啊啊啊啊啊", 0, -1);
        return sample.right;
    }

    /**
     * Gets the color.
     * 
     * @return the color
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Gets the size.
     * 
     * @return the size
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * Reset.
     */
    public void reset() {
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Draw label.
     * 
     * @param labelLayout
     *            the label layout
     * @param padding
     *            the padding
     * @param margin
     *            the margin
     * @param paint
     *            the paint
     * @param canvas
     *            the canvas
     * @param spacing
     *            the spacing
     * @param charletEntity
     *            the charlet entity
     * @param view
     *            the view
     */
    private static void drawLabel(LabelLayout labelLayout,
            float padding, float margin, Paint paint,
            Canvas canvas, float spacing, ChartletEntity charletEntity,
            View view) {

        RectF bounds = labelLayout.bounds;
        Point size = labelLayout.size;
        ArrayList<String> lines = labelLayout.lines;

        // Arrow, stroke, dot and shadow sizes all follow the text size, so they scale with it.
        float arrowSize = paint.getTextSize() / 3;

        paint.setStyle(Style.FILL);

        paint.setStrokeWidth(paint.getTextSize() / 9f);

        // DIRECT_LEFT puts the text left of the anchor point, with the dot at bounds.right; any
        // other value puts the text right of it, with the dot at bounds.left.
        if (charletEntity.direction == ChartletEntity.DIRECT_LEFT) {

            paint.clearShadowLayer();

            paint.setAlpha(0xff);

            // A half-size shadow is used for the line and dot, then the full-size shadow for the
            // text.
            paint.setShadowLayer(paint.getTextSize() / 8.0f / 2, 1.0f, 1.0f,
                    Color.BLACK);

            canvas.drawLine(bounds.right - margin + arrowSize, bounds.centerY(),
                    bounds.right, bounds.centerY(), paint);

            canvas.drawCircle(bounds.right, bounds.centerY(),
                    paint.getTextSize() / 4f, paint);

            paint.setShadowLayer(paint.getTextSize() / 8.0f, 1.0f, 1.0f,
                    Color.BLACK);

            int length = lines.size();

            // Integer division, so each line gets an equal share of size.y; an empty line list
            // would divide by zero.
            int lineHeight = size.y / length;

            for (int i = 0; i < length; i++) {
                // Each baseline sits at the bottom of its line slot minus the descent, so
                // descenders stay inside the slot.
                canvas.drawText(lines.get(i), bounds.left, bounds.top
                        + (i + 1) * lineHeight - paint.getFontMetrics().descent, paint);
            }
        } else {

            paint.clearShadowLayer();

            paint.setAlpha(0xff);

            paint.setShadowLayer(paint.getTextSize() / 8.0f / 2, 1.0f, 1.0f,
                    Color.BLACK);

            canvas.drawLine(bounds.left, bounds.centerY(), bounds.left + margin - arrowSize,
                    bounds.centerY(), paint);

            canvas.drawCircle(bounds.left, bounds.centerY(),
                    paint.getTextSize() / 4f, paint);

            paint.setShadowLayer(paint.getTextSize() / 8.0f, 1.0f, 1.0f,
                    Color.BLACK);

            int length = lines.size();

            int lineHeight = size.y / length;

            for (int i = 0; i < length; i++) {
                canvas.drawText(
                        lines.get(i),
                        bounds.left + margin,
                        bounds.top + (i + 1) * lineHeight
                                - paint.getFontMetrics().descent, paint);
            }
        }
    }

    /**
     * Draw chartlet.
     * 
     * @param labelLayout
     *            the label layout
     * @param handle
     *            the rect to draw the picture into
     * @param canvas
     *            the canvas
     * @param charletEntity
     *            the charlet entity
     * @param style
     *            the style, 2 draws the frame and handles
     * @param startHandle
     *            the start handle
     * @param endHandle
     *            the end handle
     * @param paint
     *            the paint
     */
    private static void drawChartlet(LabelLayout labelLayout, Rect handle,
            Canvas canvas, ChartletEntity charletEntity, int style,
            Bitmap startHandle, Bitmap endHandle, Paint paint) {

        RectF bounds = labelLayout.bounds;

        paint.setStyle(Style.STROKE);

        paint.setStrokeWidth(paint.getTextSize() / 9f);

        float centerX = (bounds.right + bounds.left) / 2;

        float centerY = (bounds.bottom + bounds.top) / 2;

        // All drawing after this is in a rotated frame centred on the chartlet, and it is undone
        // by restoreToCount.
        int save = canvas.save();

        canvas.translate(centerX, centerY);

        // For pictures, direction is used as a rotation angle in degrees, not as a side.
        canvas.rotate(charletEntity.direction, 0, 0);

        // The handle rect is centred on the origin so the rotation turns the picture about its own
        // centre.
        handle.top = -(int) (bounds.height()) / 2;

        handle.left = -(int) (bounds.width()) / 2;

        handle.bottom = (int) (bounds.height()) / 2;

        handle.right = (int) (bounds.width()) / 2;

        Bitmap bitmap = null;
        // A src of zero or less means contents holds a file path; a decode failure leaves the
        // picture undrawn.
        if (charletEntity.src <=0) {
            try {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(charletEntity.contents);
            } catch (Throwable e) {
                bitmap = null;
            }
        } else {
            bitmap = ImageUtils.loadBitmap(AppConstants.getAppContext(),
                    charletEntity.src);
        }

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, handle, null);

            // Style 2 draws a frame 5 percent larger on each side, plus the two handle bitmaps at
            // opposite corners.
            if (style == 2) {

                handle.top = handle.top - (int) (bounds.height() * 0.05f);

                handle.bottom = handle.bottom + (int) (bounds.height() * 0.05f);

                handle.left = handle.left - (int) (bounds.width() * 0.05f);

                handle.right = handle.right + (int) (bounds.width() * 0.05f);

                Path path = new Path();
                path.addRect(handle.left, handle.top, handle.right,
                        handle.bottom, Direction.CCW);
                canvas.drawPath(path, paint);

                if (startHandle != null) {
                    canvas.drawBitmap(startHandle, handle.left
                            - startHandle.getWidth() / 2, handle.top
                            - startHandle.getHeight() / 2, null);
                }

                if (endHandle != null) {
                    // The end handle is positioned using the start handle's size, so it depends on
                    // startHandle being non-null.
                    canvas.drawBitmap(endHandle, handle.right
                            - startHandle.getWidth() / 2, handle.bottom
                            - startHandle.getHeight() / 2, null);
                }
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * Computes the entity's bounds from its relative position.
     * 
     * @param paint
     *            the paint
     * @param containerRect
     *            the container rect
     * @param chartletEntity
     *            the chartlet entity
     * @param padding
     *            the padding
     * @param space
     *            the space
     * @param labelLayout
     *            the label layout
     * @param pixs
     *            the max text width
     */
    protected static void layoutEntity(Paint paint, RectF containerRect,
            ChartletEntity chartletEntity, float padding, float space,
            LabelLayout labelLayout, float pixs) {

        // TYPE_TAG is a text label and TYPE_IMG a picture; other types get no bounds.
        if (chartletEntity.type == ChartletEntity.TYPE_TAG) {
            applyLabelLayout(1, paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        } else if (chartletEntity.type == ChartletEntity.TYPE_IMG) {
            applyPicLayout(1, containerRect, chartletEntity, labelLayout);
        }
    }

    /**
     * Stores the entity's relative position from its current bounds.
     * 
     * @param paint
     *            the paint
     * @param containerRect
     *            the container rect
     * @param chartletEntity
     *            the charlet entity
     * @param padding
     *            the padding
     * @param space
     *            the space
     * @param labelLayout
     *            the label layout
     * @param pixs
     *            the max text width
     */
    protected static void measureEntity(Paint paint, RectF containerRect,
            ChartletEntity chartletEntity, float padding, float space,
            LabelLayout labelLayout, float pixs) {
        if (chartletEntity.type == ChartletEntity.TYPE_TAG) {
            applyLabelLayout(0, paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        } else if (chartletEntity.type == ChartletEntity.TYPE_IMG) {
            applyPicLayout(0, containerRect, chartletEntity, labelLayout);
        }
    }

    /**
     * Wrap text.
     * 
     * @param paint
     *            the paint
     * @param maxWidth
     *            the max width
     * @param text
     *            the text
     * @param size
     *            the size
     * @return the array list< string>
     */
    protected static ArrayList<String> wrapText(Paint paint, float maxWidth,
            String text, Point size) {
        ArrayList<String> lines = new ArrayList<String>();

        RectF bounds = new RectF();

        int index = 0;

        int length = text.length();

        // The loop always runs at least once, so empty text still adds one empty line with the
        // full line height.
        do {
            measureTextBounds(bounds, paint, text, index, length);

            if (bounds.right > maxWidth) {
                // This grows the substring one character at a time and cuts before the first width
                // that overflows. A first character wider than maxWidth still makes a
                // one-character line, so the loop always advances.
                for (int i = index + 1; i <= length; i++) {
                    measureTextBounds(bounds, paint, text, index, i);

                    if (bounds.right > maxWidth) {
                        if (size.x < bounds.right) {
                            size.x = (int) Math.ceil(bounds.right);
                        }

                        // size.y accumulates ascent-to-descent height per line, truncated to int
                        // at each step.
                        size.y = (int) (size.y + bounds.height());

                        lines.add(text.substring(index, i));

                        index = i;

                        break;
                    }
                }
            } else {
                if (size.x < bounds.right) {

                    size.x = (int) Math.ceil(bounds.right);
                }

                size.y = (int) (size.y + bounds.height());

                lines.add(text.substring(index, length));

                index = length;
            }
        } while (index < length);

        return lines;
    }

    /**
     * 
     * 获取能布局的最大空间.
     * 
     * @param chartletEntity
     *            the charlet entity
     * @param maxWidth
     *            the max width
     * @param containerRect
     *            the container rect
     * @param margin
     *            the margin
     * @return float
     */
    protected static float remainingSpace(ChartletEntity chartletEntity,
            float maxWidth, RectF containerRect, float margin) {
        if (containerRect != null) {
            float left = (containerRect.width() * 1.0f / 1f) * chartletEntity.x
                    + containerRect.left;

            if (chartletEntity.direction == ChartletEntity.DIRECT_LEFT) {
                // The available width is the space from the anchor to the container edge on the
                // side the text grows toward, minus the margin; it may come out negative near an
                // edge.
                float remainingSpace = left - margin - containerRect.left;

                if (remainingSpace < maxWidth) {
                    maxWidth = remainingSpace;
                }
            } else if (chartletEntity.direction == ChartletEntity.DIRECT_RIGHT) {
                float remainingSpace = containerRect.right - (left + margin);

                if (remainingSpace < maxWidth) {
                    maxWidth = remainingSpace;
                }
            }
        }
        return maxWidth;
    }

    /**
     * Apply label layout.
     * 
     * @param mode
     *            0 是 measure Rect, 1 是 layout rect.
     * @param paint
     *            the paint
     * @param containerRect
     *            the container rect
     * @param chartletEntity
     *            the charlet entity
     * @param padding
     *            the padding
     * @param spacing
     *            the spacing
     * @param labelLayout
     *            the label layout
     * @param pixs
     *            the max text width
     */

    private static void applyLabelLayout(int mode, Paint paint,
            RectF containerRect, ChartletEntity chartletEntity, float padding,
            float spacing, LabelLayout labelLayout, float pixs) {
        if (mode == 0) { // position from bounds
            RectF bounds = labelLayout.bounds;
            // The stored y is the label's vertical centre as a fraction of the container height,
            // the inverse of the mode 1 placement.
            chartletEntity.y = (bounds.top + labelLayout.size.y / 2 - containerRect.top)
                    * 1.0f / containerRect.height();
            if (chartletEntity.direction == ChartletEntity.DIRECT_LEFT) {
                // For DIRECT_LEFT the anchor lies to the right of the text, so x is rebuilt from
                // left plus padding, half the text size and the text width.
                chartletEntity.x = (bounds.left + padding + paint.getTextSize() / 2f + labelLayout.size.x - containerRect.left)
                        * 1.0f / containerRect.width();
            } else {
                chartletEntity.x = (bounds.left - containerRect.left) * 1.0f
                        / containerRect.width();
            }
        } else if (mode == 1) { // bounds from position
            RectF bounds = new RectF();
            Point size = new Point();
            labelLayout.bounds = bounds;
            labelLayout.size = size;
            String contents = chartletEntity.contents;
            float centerX = (containerRect.width() * 1.0f / 1f) * chartletEntity.x
                    + containerRect.left;
            float centerY = (containerRect.height() * 1.0f / 1f)
                    * chartletEntity.y + containerRect.top;
            // The wrap width is computed once per layout and kept, so moving a label later does
            // not rewrap it to the new space.
            if (labelLayout.maxWidth == LabelLayout.UNSET) {
                labelLayout.maxWidth = remainingSpace(chartletEntity, pixs,
                        containerRect, padding);
            }
            ArrayList<String> lines = wrapText(paint, labelLayout.maxWidth,
                    contents, size);
            labelLayout.lines = lines;
            bounds.top = centerY - size.y / 2;
            if (chartletEntity.direction == ChartletEntity.DIRECT_LEFT) {
                // A label with DIRECT_LEFT ends half a text size and a padding before the anchor,
                // leaving room for the dot.
                bounds.left = centerX - size.x - padding - paint.getTextSize()
                        / 2f;
            } else {
                bounds.left = centerX;
            }
            bounds.right = bounds.left + size.x + padding;
            bounds.bottom = bounds.top + size.y;
        }
    }

    /**
     * Measure text bounds.
     * 
     * @param bounds
     *            the bounds
     * @param paint
     *            the paint
     * @param text
     *            the text
     * @param start
     *            the start
     * @param end
     *            the end
     */
    private static void measureTextBounds(RectF bounds, Paint paint,
            String text, int start, int end) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        bounds.top = fontMetrics.ascent;

        bounds.bottom = fontMetrics.descent;

        // The width is the advance width from measureText, not the ink bounds; top and bottom come
        // from the font metrics, not from the glyphs.
        bounds.right = paint.measureText(text, start, end < 0 ? text.length()
                : end);
    }

    /**
     * Apply pic layout.
     * 
     * @param mode
     *            the mode
     * @param containerRect
     *            the container rect
     * @param chartletEntity
     *            the charlet entity
     * @param labelLayout
     *            the label layout
     */
    private static void applyPicLayout(int mode, RectF containerRect,
            ChartletEntity chartletEntity, LabelLayout labelLayout) {
        if (mode == 0) { // position from bounds
            RectF bounds = labelLayout.bounds;
            float mPicX = (containerRect.width() * 1.0f / 1f)
                    * chartletEntity.picX;
            float mPicY = (containerRect.height() * 1.0f / 1f)
                    * chartletEntity.picY;
            // x and y store the picture centre as fractions of the container; picX and picY are
            // the size fractions.
            chartletEntity.x = (bounds.left + mPicX / 2 - containerRect.left)
                    * 1.0f / containerRect.width();
            chartletEntity.y = (bounds.top + mPicY / 2 - containerRect.top)
                    * 1.0f / containerRect.height();
        } else if (mode == 1) { // bounds from position
            RectF bounds = new RectF();
            labelLayout.bounds = bounds;

            float mPicX = (containerRect.width() * 1.0f / 1f)
                    * chartletEntity.picX;
            float mPicY = (containerRect.height() * 1.0f / 1f)
                    * chartletEntity.picY;

            float centerX = (containerRect.width() * 1.0f / 1f)
                    * chartletEntity.x + containerRect.left;
            float centerY = (containerRect.height() * 1.0f / 1f)
                    * chartletEntity.y + containerRect.top;

            bounds.top = centerY - mPicY / 2;
            bounds.left = centerX - mPicX / 2;
            bounds.bottom = bounds.top + mPicY;
            bounds.right = bounds.left + mPicX;
        }
    }

    /**
     * Clamp label.
     * 
     * @param containerRect
     *            the container rect
     * @param labelLayout
     *            the label layout
     * @param chartletEntity
     *            the charlet entity
     * @param paint
     *            the paint
     * @param padding
     *            the padding
     * @param space
     *            the space
     * @param pixs
     *            the max text width
     */
    protected static void clampLabel(RectF containerRect,
            LabelLayout labelLayout, ChartletEntity chartletEntity,
            Paint paint, float padding, float space, float pixs) {

        RectF bounds = labelLayout.bounds;
        float width = bounds.width();
        float height = bounds.height();

        // The label is kept a quarter of a text size inside each container edge.
        float left = containerRect.left + paint.getTextSize() / 4f;
        float right = containerRect.right - paint.getTextSize() / 4f;
        float top = containerRect.top + paint.getTextSize() / 4f;
        float bottom = containerRect.bottom - paint.getTextSize() / 4f;

        // After a horizontal or vertical shift, the relative position is rewritten from the new
        // bounds so the clamp sticks the next time layout runs.
        if (bounds.left < left) {
            bounds.right = width + left;
            bounds.left = left;
            measureEntity(paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        } else if (bounds.right > right) {
            bounds.left = right - width;
            bounds.right = right;
            measureEntity(paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        }
        if (bounds.top < top) {
            bounds.top = top;
            bounds.bottom = top + height;
            measureEntity(paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        } else if (bounds.bottom > bottom) {
            bounds.top = bottom - height;
            bounds.bottom = bottom;
            measureEntity(paint, containerRect, chartletEntity, padding,
                    space, labelLayout, pixs);
        }
    }

    /**
     * Inits the.
     */
    private void init() {
        paint.setAntiAlias(true);
        dp = DensityUtil.dipToPx(getContext(), 1);

        textColor = Color.WHITE;

        textSize = (int) (14 * AppConstants.density);

        margin = 20 * AppConstants.density;

        padding = 15 * AppConstants.density;

        spacing = padding * 0.2f;

        startHandle = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.button_tiezhi_gb);

        endHandle = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.button_tiezhi_sf);

        setBackgroundDrawable(null);

        // Software layer, most likely needed so the shadow layers on the paint are drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);

        textWidth = measureSampleWidth(paint, textSize);
    }

    /**
     * Limit pic size.
     * 
     * @param chartletEntity
     *            the charlet entity
     */
    protected void limitPicSize(ChartletEntity chartletEntity) {
        float mPicX = chartletEntity.picX;
        float mPicY = chartletEntity.picY;

        // Pictures are capped at 80 percent of the container on each axis with the aspect ratio
        // kept. Example: 1.0 by 0.5 becomes 0.8 by 0.4. The second check uses the original values,
        // so when both are over the cap the Y rule wins.
        float max = 0.80f;
        if (mPicX > max) {
            chartletEntity.picY = mPicY / mPicX * max;
            chartletEntity.picX = max;
        }
        if (mPicY > max) {
            chartletEntity.picX = mPicX / mPicY * max;
            chartletEntity.picY = max;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#invalidate()
     */
    @Override
    public void invalidate() {
        // The overlay is redrawn along with this view so the pulse stays in step.
        super.invalidate();
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (entities != null && entities.size() != 0) {
            for (int i = 0; i < entities.size(); i++) {
                ChartletEntity charletEntity = entities.get(i);
                // Layouts come from the cache; only entities with no cached bounds are laid out
                // again.
                LabelLayout labelLayout = getLayoutInfo(charletEntity, paint, containerRect, margin, padding + spacing,
                        textWidth);
                if (charletEntity.type == ChartletEntity.TYPE_IMG) {
                    drawChartlet(labelLayout, tempRect, canvas,
                            charletEntity, style, startHandle, endHandle, paint);
                } else if (charletEntity.type == ChartletEntity.TYPE_TAG) {
                    // empty labels are dropped unless they are being edited
                    if (TextUtils.isEmpty(charletEntity.contents)
                            && selectedEntity != charletEntity) {
                        // The index is stepped back after removal so the next entity is not
                        // skipped.
                        entities.remove(i);
                        i--;
                        continue;
                    }
                    paint.setTextSize(textSize);
                    paint.setColor(textColor);
                    drawLabel(labelLayout, padding, margin, paint, canvas, spacing,
                            charletEntity, this);
                    if (selectedEntity == charletEntity) {
                        paint.setColor(0xff05a1f2);
                        drawCursor(labelLayout, paint, canvas, margin, charletEntity);
                    }
                }
            }
        }
    }

    /**
     * Gets the cached layout of the entity, computing it if missing.
     * 
     * @param chartletEntity
     *            the chartlet entity
     * @param paint
     *            the paint
     * @param containerRect
     *            the container rect
     * @param margin
     *            the margin
     * @param space
     *            the space
     * @param pixs
     *            the max text width
     * @return the layout info
     */
    protected LabelLayout getLayoutInfo(ChartletEntity chartletEntity, Paint paint, RectF containerRect,
            float margin, float space, float pixs) {
        LabelLayout labelLayout = layoutCache.get(chartletEntity);
        if (labelLayout == null || labelLayout.bounds == null) {
            if (labelLayout == null) {
                labelLayout = new LabelLayout();
            }
            layoutEntity(paint, containerRect, chartletEntity, margin, space, labelLayout,
                    pixs);
            clampLabel(containerRect, labelLayout, chartletEntity, paint,
                    margin, space + spacing, pixs);
            layoutCache.put(chartletEntity, labelLayout);
        }

        return labelLayout;
    }

    /**
     * Draw cursor.
     * 
     * @param labelLayout
     *            the label layout
     * @param paint
     *            the paint
     * @param canvas
     *            the canvas
     * @param margin
     *            the margin
     * @param charletEntity
     *            the charlet entity
     */
    private void drawCursor(LabelLayout labelLayout, Paint paint,
            Canvas canvas, float margin, ChartletEntity charletEntity) {
        // blinks: visible during the second half of each 1100 ms period
        if (System.currentTimeMillis() % 1100 > 550) {
            RectF bounds = labelLayout.bounds;
            Point size = labelLayout.size;
            ArrayList<String> lines = labelLayout.lines;
            int lineCount = lines.size();
            // The cursor assumes the label has at least one line; it is drawn after the last
            // line's text.
            int lineHeight = size.y / lineCount;
            RectF lineBounds = new RectF();
            String textLine = lines.get(lineCount - 1);
            measureTextBounds(lineBounds, paint, textLine, 0,
                    textLine.length());
            if (charletEntity.direction == ChartletEntity.DIRECT_LEFT) {
                float centerX = bounds.left + lineBounds.right;
                canvas.drawLine(centerX + AppConstants.density, (lineCount - 1)
                        * lineHeight + bounds.top, centerX
                        + AppConstants.density, bounds.top + lineHeight
                        * lineCount, paint);
            } else {
                float centerX = bounds.left + margin + lineBounds.right;
                canvas.drawLine(centerX + AppConstants.density, (lineCount - 1)
                        * lineHeight + bounds.top, centerX
                        + AppConstants.density, bounds.top + lineHeight
                        * lineCount, paint);
            }
        }

        // The redraw is scheduled even while the cursor is hidden, which keeps the blink going.
        postInvalidateDelayed(550);
    }

    /**
     * Compute handle rect.
     * 
     * @param rowRect
     *            the row rect
     * @param handleRect
     *            the handle rect
     * @param side
     *            the side
     * @return the rect f
     */
    protected RectF computeHandleRect(RectF rowRect, RectF handleRect, float side) {

        computeRowRect(rowRect, handleRect);
        if (side == 0) {
            handleRect.right = handleRect.right + margin / 2;
        } else if (side == 1) {
            handleRect.left = handleRect.left - margin / 2;
        }
        return handleRect;
    }

    /**
     * Compute row rect.
     * 
     * @param entityRect
     *            the entity rect
     * @param rowRect
     *            the row rect
     * @return the rect f
     */
    protected RectF computeRowRect(RectF entityRect, RectF rowRect) {
        // The row is a fixed 44 dp tall band centred on the entity, whatever the text height.
        rowRect.top = entityRect.centerY() - dp * 22;
        rowRect.bottom = entityRect.centerY() + dp * 22;
        rowRect.left = entityRect.left;
        rowRect.right = entityRect.right;
        return rowRect;
    }

    /**
     * Gets the charlet bounds.
     * 
     * @param chartletEntity
     *            the charlet Entity
     * @return the chartlet bounds
     */
    public RectF getEntityBounds(ChartletEntity chartletEntity) {

        LabelLayout labelLayout = new LabelLayout();

        layoutEntity(
                paint,
                containerRect,
                chartletEntity,
                margin,
                padding,
                labelLayout,
                textWidth);
        clampLabel(containerRect, labelLayout, chartletEntity, paint,
                margin, padding + spacing, textWidth);
        // shrinkBounds changes the label rect in place, removing the margin on the dot side, and
        // returns that rect. The row rect computed inside it is not returned.
        return shrinkBounds(chartletEntity, labelLayout.bounds);
    }

    /**
     * Shrink bounds.
     * 
     * @param chartletEntity
     *            the charlet entity
     * @param labelRect
     *            the label rect
     * @return the rect f
     */
    public RectF shrinkBounds(ChartletEntity chartletEntity, RectF labelRect) {
        RectF bounds = new RectF();
        if (chartletEntity.direction == ChartletEntity.DIRECT_LEFT) {
            labelRect.right = labelRect.right - margin;
        } else {
            labelRect.left = labelRect.left + margin;
        }
        computeRowRect(labelRect, bounds);
        return labelRect;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (overlay != null) {
            overlay.setVisibility(visibility);
        }
    }

    /**
     * An overlay drawn on the parent that pulses a circle at each label's dot; it reads the outer
     * view's entities and layout cache.
     */
    class PulseView extends View {

        Paint paint = new Paint();

        /**
         * @param context
         */
        public PulseView(Context context) {
            super(context);

            paint.setAntiAlias(true);

            setLayerType(LAYER_TYPE_SOFTWARE, paint);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (hasWindowFocus) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.view.View#onDraw(android.graphics.Canvas)
         */
        @Override
        protected void onDraw(Canvas canvas) {

            int animatePeriod = 1100;

            // scale rises from 0 to 1 over each 1100 ms period, making the circle grow while its
            // alpha falls from 255 to 55.
            float scale = (int) (System.currentTimeMillis() % animatePeriod) / (float) animatePeriod;

            paint.setColor(textColor);
            paint.setStyle(Style.FILL);
            paint.setShadowLayer(paint.getTextSize() / 8.0f / 2, 1.0f, 1.0f, 0x22999999);
            paint.setAlpha(0xff - (int) (200 * scale));

            // Assumes entities is set; the overlay only exists after setChartlets has run.
            for (int i = 0; i < entities.size(); i++) {
                ChartletEntity chartletEntity = entities.get(i);
                LabelLayout labelLayout = layoutCache.get(chartletEntity);
                if (labelLayout != null && labelLayout.bounds != null) {
                    RectF bounds = labelLayout.bounds;
                    if (chartletEntity.type == ChartletEntity.TYPE_TAG) {

                        if (chartletEntity.direction == ChartletEntity.DIRECT_LEFT) {
                            canvas.drawCircle(bounds.right, bounds.centerY(),
                                    margin * scale / 1.7f, paint);
                            // Only the area around the dot is invalidated, which keeps the pulse
                            // animating on every frame.
                            postInvalidate((int) (bounds.right - margin), (int) (bounds.centerY() - margin),
                                    (int) (bounds.right + margin), (int) (bounds.centerY() + margin));
                        } else if (chartletEntity.direction == ChartletEntity.DIRECT_RIGHT) {
                            canvas.drawCircle(bounds.left, bounds.centerY(),
                                    margin * scale / 1.7f, paint);
                            postInvalidate((int) (bounds.left - margin), (int) (bounds.centerY() - margin),
                                    (int) (bounds.left + margin), (int) (bounds.centerY() + margin));
                        }

                    }
                } else {
                    // With no layout yet, the whole overlay is redrawn until the main view has
                    // filled the cache.
                    postInvalidate();
                }
            }

        }
    }

    /**
     * The Class LabelLayout.
     */
    static class LabelLayout {

        /** The Constant UNSET. */
        static float UNSET = -1;

        /** The lines. */
        ArrayList<String> lines;

        /** The size. */
        Point size;

        /** The bounds. */
        RectF bounds;

        /** The max width. */
        float maxWidth = UNSET;

    }

}
