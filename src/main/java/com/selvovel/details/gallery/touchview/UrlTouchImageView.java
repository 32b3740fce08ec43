/*
 * Shows one full-screen gallery image from a URL in a PhotoView, with a progress spinner, a
 * caption and a video container taken from one inflated layout. A cached drawable can be shown
 * first as a preview. The cacheLoaded flag that this sets makes later loads keep that preview
 * instead of putting up the error image on failure. setUrl hands the request to ImageLoader with
 * requestListener and resourceTarget, which hide the spinner, show the bitmap and caption, and
 * mark the view ready for OnResourceReadyListener.
 */
package com.selvovel.details.gallery.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.R;
import com.selvovel.commonmodules.utils.DensityUtils2;
import com.selvovel.imageloader.ImageLoader;
import com.selvovel.imageloader.ImageTarget;
import com.selvovel.imageloader.RequestListener;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 单个预览大图的View
 */
public class UrlTouchImageView extends RelativeLayout {
    public PhotoView photoView;
    protected ProgressBar progressBar;
    private FrameLayout videoContainer;
    private TextView captionText;

    protected Context context;
    private ViewGroup parentGroup;
    private OnResourceReadyListener resourceReadyListener;
    private boolean showProgress = true;
    /**
     * Becomes true once a non-null cached drawable is shown and is never cleared, so it shapes
     * every later setUrl and failure.
     */
    private boolean cacheLoaded = false;
    /**
     * Set to true only by a successful load in requestListener, or by the setter.
     */
    private boolean resourceReady = false;


    public UrlTouchImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UrlTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UrlTouchImageView(Context context, boolean showProgress) {
        super(context);
        this.context = context;
        this.showProgress = showProgress;
        initView();
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.parentGroup = viewGroup;
    }

    public PhotoView getImageView() {
        return photoView;
    }

    protected void initView() {
        // The constructors call this before setViewGroup can run, so parentGroup is null here and
        // the view is attached through addView with match_parent instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.gp, parentGroup, false);
        addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView = inflate.findViewById(R.id.a2i);
        progressBar = inflate.findViewById(R.id.agy);
        videoContainer = inflate.findViewById(R.id.sh);
        captionText = inflate.findViewById(R.id.ah7);
        if (!showProgress) {
            progressBar.setVisibility(View.GONE);
        }

        // Top margin puts the caption below a centred box two thirds of the screen width tall: on
        // a 1080x1920 screen, 960 + 720/2 = 1320 px, minus 40 dp.
        int i = DensityUtils2.getScreenWidth(context) * 2 / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captionText.getLayoutParams();
        layoutParams.setMargins(
                DensityUtils2.dip2px(context, 15.0F), DensityUtils2.getScreenHeight(context) / 2 + i / 2 -
                        DensityUtils2.dip2px(context, 40.0F), 0, 0);
        captionText.setLayoutParams(layoutParams);
    }

    public void setCacheImageDrawable(Drawable drawable) {
        if (drawable != null) {
            cacheLoaded = true;
            // For image previews the caption is shown at once; the video variant below leaves the
            // caption and scale type as they are.
            photoView.setScaleType(ImageView.ScaleType.MATRIX);
            photoView.setImageDrawable(drawable);
            photoView.setVisibility(VISIBLE);
            captionText.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    public void setCacheVideoDrawable(Drawable drawable) {
        if (drawable != null) {
            cacheLoaded = true;
            photoView.setImageDrawable(drawable);
            photoView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }

    }

    public void setUrl(String realUrl) {
        photoView.setVisibility(VISIBLE);
        videoContainer.setVisibility(GONE);
        captionText.setVisibility(GONE);
        // With a cached preview no error drawable is passed, so a failed load leaves the preview
        // in place; otherwise the loader gets the numeric error resource.
        if (cacheLoaded) {
            ImageLoader.Companion.with(context.getApplicationContext()).asBitmap()
                    .load(realUrl)
                    .listener(requestListener)
                    .into(resourceTarget);
        } else {
            ImageLoader.Companion.with(context.getApplicationContext()).asBitmap()
                    .load(realUrl)
                    .listener(requestListener)
                    .error(2131231850)
                    .into(resourceTarget);
        }
    }

    /**
     * setUrl has just hidden the caption, so this text appears only when a load callback makes the
     * caption visible.
     */
    public void setUrl(String one, String two) {
        setUrl(one);
        photoView.setVisibility(VISIBLE);
        videoContainer.setVisibility(GONE);
        captionText.setText(two);
    }

    /**
     * Switches to the video container, hiding both the image and the caption.
     */
    public void setVideoUrl(String url) {
        videoContainer.setVisibility(VISIBLE);
        photoView.setVisibility(GONE);
        captionText.setVisibility(GONE);
    }

    RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, boolean isFirstResource) {
            progressBar.setVisibility(GONE);
            photoView.setVisibility(VISIBLE);
            setResourceReady(true);
            if (resourceReadyListener != null) {
                resourceReadyListener.onResourceReady2();
            }
            captionText.setVisibility(View.VISIBLE);
            return false;
        }

        @Override
        public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {
            progressBar.setVisibility(GONE);
            // The error resource replaces the image only when no cached preview is showing.
            if (!cacheLoaded) {
                photoView.setImageResource(2131231850);
            }
            photoView.setVisibility(VISIBLE);
            return false;
        }
    };

    private ImageTarget resourceTarget = new ImageTarget() {
        @Override
        public void onResourceReady(Object resource) {
            showBitmap((Bitmap) resource);
        }

        public void showBitmap(Bitmap bitmap) {
            // A null bitmap falls back to the decoded error resource, unless a cached preview is
            // already showing.
            if (bitmap == null) {
                if (!cacheLoaded) {
                    Bitmap imageDrawable = BitmapFactory.decodeResource(UrlTouchImageView.this.getResources(),
                            2131231850);
                    photoView.setImageBitmap(imageDrawable);
                }
            } else {
                photoView.setImageBitmap(bitmap);
            }
            photoView.setVisibility(VISIBLE);
            captionText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(GONE);
        }
    };

    public void setOnResourceReadyListener(OnResourceReadyListener listener) {
        resourceReadyListener = listener;
    }

    public interface OnResourceReadyListener {
        void onResourceReady2();
    }

    public boolean isResourceReady() {
        return resourceReady;
    }

    public void setResourceReady(boolean resourceReady) {
        this.resourceReady = resourceReady;
    }
}
