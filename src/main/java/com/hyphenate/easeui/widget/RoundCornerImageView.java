/*
 * Makes a copy of a bitmap with only the chosen corners rounded and shows it in this view.
 * setImageBySize first scales the bitmap to fit a box and resizes the view's layout params to
 * match. It then goes through setImage, which passes the bitmap to round before setImageBitmap.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A chat card's picture with rounded corners. The corners to round are bits: 1 top left, 2 top
 * right, 4 bottom left, 8 bottom right (15 all four, 3 the top two).
 */
public class RoundCornerImageView extends ImageView {

    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap, int radius, int corners) {
        setImageBitmap(round(bitmap, radius, corners));
    }

    /** Shows the picture scaled to fit within maxWidth x maxHeight, keeping its proportions. */
    public void setImageBySize(Bitmap bitmap, int radius, int corners, int maxWidth, int maxHeight) {
        // The smaller ratio wins so that both sides fit. An 800x400 bitmap in a 200x200 box gives
        // min(0.25, 0.5) = 0.25, so the result is 200x100; a ratio above 1 enlarges small
        // pictures.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Rounding a very thin picture could give 0, and createScaledBitmap rejects a side of 0,
        // so each side is kept at 1 pixel or more.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // When the view has no layout params yet, only the bitmap is scaled and the view keeps
        // whatever size its layout gives it.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        setImage(scaled, radius, corners);
    }

    /**
     * Draws into a new ARGB_8888 bitmap of the same size, so the parts cut from the rounded
     * corners stay transparent; the source bitmap is only read, through a shader.
     */
    static Bitmap round(Bitmap bitmap, int radius, int corners) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source at its own coordinates, so every shape filled with this
        // paint shows the matching piece of the picture.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square off the corners that stay sharp
        if ((corners & CORNER_TOP_LEFT) == 0) {
            // A corner that stays sharp is refilled by painting a radius-by-radius square over it
            // with the same shader. For example, corners 3 rounds the top two and refills both
            // bottom squares.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((corners & CORNER_TOP_RIGHT) == 0) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if ((corners & CORNER_BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return output;
    }
}
