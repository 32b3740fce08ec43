/*
 * Draws the image into an offscreen bitmap on every draw and erases the area outside a
 * quarter-ellipse arc at each rounded corner. It then copies the result to the real canvas. The
 * top corners are always rounded; the bottom corners are rounded only when the round attribute is
 * set.
 */
package com.selvovel.dbm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovel.dbmbase.R;

/**
 * 圆角imageview
 */
@SuppressLint("AppCompatCustomView")
public class RoundAngleImageView extends ImageView {

    private Paint mBitmapPaint;
    private Paint cornerPaint;

    /**
     * Corner radii in pixels; the 5 is scaled by density only when no attributes are given.
     */
    private int cornerWidth = 5;
    private int cornerHeight = 5;

    /**是否圆角底部**/
    private boolean roundBottom;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Without attrs, the 5 px defaults are scaled by density, and the compound assignment
        // truncates, so density 1.5 gives 7. With attrs, getDimensionPixelSize already returns
        // pixels.
        float density = 0.0F;
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerWidth = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, cornerWidth);
            cornerHeight = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, cornerHeight);
            roundBottom = a.getBoolean(R.styleable.RoundAngleImageView_round, false);
            a.recycle();
        }else{
            density = context.getResources().getDisplayMetrics().density;
            cornerWidth *= density;
            cornerHeight *= density;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the path is painted, so the paint's colour has
        // no effect.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        cornerPaint.setXfermode(xfermode);

        mBitmapPaint = new Paint();
        mBitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // The whole view is drawn into a new ARGB bitmap so corners can be made transparent before
        // it reaches the real canvas; a 5x1 bitmap is used while the view has no size.
        Bitmap bitmap = null;
        if(getWidth() > 0 && getHeight() > 0)
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        else
            bitmap = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        if(roundBottom){
            drawBottomLeftCorner(bitmapCanvas);
            drawBottomRightCorner(bitmapCanvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
        // A bitmap is allocated and recycled on every draw call.
        bitmap.recycle();
    }

    /**
     * Erases the area between the square corner and the arc of an ellipse with radii cornerWidth
     * and cornerHeight; the arc starts at the oval's top point (cornerWidth, 0) and sweeps 90
     * degrees counterclockwise to (0, cornerHeight).
     */
    private void drawTopLeftCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The same shape, placed on an oval fitted into the bottom-left corner.
     */
    private void drawBottomLeftCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerHeight * 2, cornerWidth * 2 + 0, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The same shape, placed on an oval fitted into the bottom-right corner.
     */
    private void drawBottomRightCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /**
     * The same shape, mirrored to the top-right corner.
     */
    private void drawTopRightCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), 0 + cornerHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
