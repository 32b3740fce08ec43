/*
 * ImageView that loads images through Glide with an optional placeholder, error image, animation
 * and listener. It can clip its content to per-corner radii, and it wraps a plain background in a
 * pressed-colour selector when clickable or when defaultSelector is 1. The rounded clip works by
 * drawing the normal content into an offscreen bitmap and painting that bitmap through a path with
 * a BitmapShader. Corner radii live in a Rect: left is top-left, top is top-right, right is
 * bottom-right, and bottom is bottom-left.
 */
package com.selvovel.dbm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.selvovel.AppConstants;
import com.selvovel.dbm.anim.ImageAnimations;
import com.selvovel.dbm.utils.LogUtil;

@SuppressLint("AppCompatCustomView")
public class XinImageView extends ImageView {

    public int pressedColor = 0x0b15588f;
    /**
     * Per-corner radii in the Rect mapping above; null means onDraw draws normally without
     * clipping.
     */
    private Rect corner;
    private Paint paint;
    /**
     * Offscreen target the size of the view, reused across draws until the view size changes.
     */
    Bitmap bufferBitmap;
    Canvas bufferCanvas;
    /**
     * Reused across draws and reset before each rebuild to avoid a new Path per frame.
     */
    private Path clipPath;
    private rx.Subscription subscription;
    private RectF clipRect = new RectF();
    /**
     * -1 means no placeholder or error image, since loadImage skips -1.
     */
    private int placeholderRes = -1;
    /**
     * 1 forces the pressed wrapper even when the view is not clickable.
     */
    private int defaultSelector = -1;
    private Drawable plainBackground;
    private StateListDrawable wrappedBackground;

    public XinImageView(Context context) {
        super(context);
        initPaint();
    }

    public XinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public XinImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setPressedDrawable(int pressedColor) {
        this.pressedColor = pressedColor;
        setDefaultSelector(1);
    }

    /**
     * Loads a drawable resource with the local animation and no placeholder or error image.
     */
    public void setImageRes(int res) {
        Glide.with(AppConstants.getAppContext()).load(res).transition(DrawableTransitionOptions.with(new ViewAnimationFactory<Drawable>(ImageAnimations.localAnimation()))).into(this);
    }

    public void setDefault(int res) {
        placeholderRes = res;
    }

    /**
     * A url starting with "http" gets the remote animation, and anything else, null included, gets
     * the local one; placeholderRes serves as both placeholder and error image.
     */
    public void setImage(String imageUrl) {
        if (imageUrl != null && imageUrl.startsWith("http")) {
            loadImage(imageUrl, placeholderRes, placeholderRes, ImageAnimations.remoteAnimation(), null);

        }
        else
        {
            loadImage(imageUrl, placeholderRes, placeholderRes, ImageAnimations.localAnimation(), null);
        }
    }

    /**
     * Placeholder and error are applied only when not -1, the transition only when anim is
     * non-null, and the listener only when given.
     */
    public void loadImage(String imageUrl, int placeholder, int error, Animation anim, RequestListener<Drawable> listener)
    {
        RequestBuilder<Drawable> load = Glide.with(AppConstants.getAppContext()).load(imageUrl);
        if(placeholder != -1)
        {
            load.placeholder(placeholder);
        }
        if(error != -1)
        {
            load.error(error);
        }
        if(anim != null)
        {
            load.transition(DrawableTransitionOptions.with(new ViewAnimationFactory<Drawable>(anim)));
        }
        if(listener == null){
            load.into(this);
        }else{
            load.listener(listener).into(this);
        }

    }

    /**
     * Radii of Integer.MAX_VALUE are capped in onDraw to half the smaller inner side; e.g. 100x60
     * gives 30 on each corner, a circle when square and a pill shape otherwise.
     */
    public void setImageCircle(String imageUrl) {

        setScaleType(ScaleType.CENTER_CROP);
        setImageWithCorner(imageUrl, new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE));
    }

    /**
     * The corner is set before loading so the first draw of the new image is already clipped.
     */
    public void setImageWithCorner(String imageUrl, Rect corner) {
        setCorner(corner);
        setImage(imageUrl);
    }

    /**
     * No invalidate here; the new radii show on the next draw.
     */
    public void setCorner(Rect corner) {
        this.corner = corner;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Any Throwable while drawing, including bitmap failures, is caught and logged, so that
        // frame skips the image instead of crashing.
        try {


            if (corner != null) {
                Rect corner = new Rect(this.corner);
                if (clipPath == null) {
                    clipPath = new Path();
                }
                clipPath.reset();
                int paddingLeft = this.getPaddingLeft();
                int paddingTop = this.getPaddingTop();
                int paddingRight = this.getPaddingRight();
                int paddingBottom = this.getPaddingBottom();

                // Inner size excludes padding, and the path is offset by the padding so the clip
                // follows the content box.
                int width = getWidth() - paddingLeft - paddingRight;
                int height = getHeight() - paddingTop - paddingBottom;

                // Each radius is capped at half the smaller inner size so opposite arcs never
                // overlap. These writes go to a copy, so the set radii hold for a later size.
                int min = Math.min(width, height) / 2;

                if (min < corner.left) {
                    corner.left = min;
                }
                if (min < corner.top) {
                    corner.top = min;
                }
                if (min < corner.right) {
                    corner.right = min;
                }
                if (min < corner.bottom) {
                    corner.bottom = min;
                }

                // Maps the Rect fields onto corners; the names below are the corners, not the Rect
                // sides.
                int topLeft = corner.left;
                int topRight = corner.top;
                int buttomRight = corner.right;
                int buttomLeft = corner.bottom;

                // Path runs clockwise from the end of the top-left arc, and each arc's bounding
                // box is twice the radius on a side.
                clipPath.moveTo(topLeft + paddingLeft, 0 + paddingTop);
                clipPath.lineTo(width + paddingLeft - topRight, 0 + paddingTop);
                clipRect.left = width + paddingLeft - topRight * 2;
                clipRect.right = width + paddingLeft;
                clipRect.top = 0 + paddingTop;
                clipRect.bottom = 0 + topRight * 2 + paddingTop;
                // 270 to 360 degrees is the top-right quarter; the later arcs use 0-90 for
                // bottom-right, 90-180 for bottom-left and 180-270 for top-left.
                clipPath.arcTo(clipRect, 270, 90, false);

                clipPath.lineTo(width + paddingLeft, 0 + topRight + paddingTop);
                clipPath.lineTo(width + paddingLeft, height + paddingTop - buttomRight);
                clipRect.left = width + paddingLeft - buttomRight * 2;
                clipRect.right = width + paddingLeft;
                clipRect.top = height + paddingTop - buttomRight * 2;
                clipRect.bottom = height + paddingTop;

                clipPath.arcTo(clipRect, 0, 90, false);

                clipPath.lineTo(width + paddingLeft - buttomRight, height + paddingTop);
                clipPath.lineTo(0 + buttomLeft + paddingLeft, height + paddingTop);
                clipRect.left = 0 + paddingLeft;
                clipRect.right = 0 + buttomLeft * 2 + paddingLeft;
                clipRect.top = height + paddingTop - buttomLeft * 2;
                clipRect.bottom = height + paddingTop;
                clipPath.arcTo(clipRect, 90, 90, false);

                clipPath.lineTo(0 + paddingLeft, height + paddingTop - buttomLeft);
                clipPath.lineTo(0 + paddingLeft, 0 + topLeft + paddingTop);
                clipRect.left = 0 + paddingLeft;
                clipRect.right = 0 + paddingLeft + topLeft * 2;
                clipRect.top = 0 + paddingTop;
                clipRect.bottom = 0 + paddingTop + topLeft * 2;
                clipPath.arcTo(clipRect, 180, 90, false);
                clipPath.close();


                // The offscreen buffer is rebuilt only when the view size changes and erased before
                // each draw; the content is drawn into it and then painted through the clip path as
                // a shader.
                if (bufferCanvas == null || bufferCanvas.getWidth() != getWidth() || bufferCanvas.getHeight() != getHeight()) {
                    // ARGB_8888 keeps the alpha channel, so transparent areas stay transparent
                    // through the shader.
                    bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(bufferBitmap);
                }
                bufferBitmap.eraseColor(Color.TRANSPARENT);

                // The normal ImageView drawing goes into the buffer, and the shader then shows
                // only the part inside clipPath.
                super.onDraw(bufferCanvas);
                paint.setShader(new

                        BitmapShader(

                        bufferBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP

                )

                );
                // The buffer matches the view size, so the shader's pixels line up with canvas
                // coordinates without a matrix.
                canvas.drawPath(clipPath, paint);
            }
            else

            {
                super.onDraw(canvas);
            }
        }
        catch (
                Throwable e
                )

        {
            LogUtil.e("XinImageView", "bitmap 被回收了");
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Re-running the background setter adds or removes the pressed wrapper to match the new
        // clickable state.
        setBackgroundDrawable(getBackground());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Only clickable views, or views with the selector forced on, get the pressed-colour
        // wrapper; our own wrapper is rebuilt from the original background.
        if (d != null && d == wrappedBackground) {
            d = plainBackground;
        }
        // Unwrapping first means that once a view stops being clickable and is not forced, the
        // original background is restored as is.
        if (!(d instanceof StateListDrawable) && (isClickable() || defaultSelector == 1)) {
            plainBackground = d;

            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
			/* when other state */
            bg.addState(new int[]{}, d);
            wrappedBackground = bg;
            super.setBackgroundDrawable(bg);
        } else {
            super.setBackgroundDrawable(d);
        }
    }

    /**
     * Setting 1 forces the wrapper; other values leave it to isClickable, and the current
     * background is reprocessed at once.
     */
    public void setDefaultSelector(int defaultSelector) {
        this.defaultSelector = defaultSelector;
        setBackgroundDrawable(getBackground());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The subscription is released only if one was assigned.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
