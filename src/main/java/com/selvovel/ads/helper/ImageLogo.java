/*
 * Glide target for an ad image view. While a load starts, is cleared or fails, it shows a
 * placeholder background with CENTER_INSIDE scaling, plus an inset drawable when DataConfig.source
 * is "0". On success it clears the background and restores the scale type the view had when the
 * target was built.
 */
package com.selvovel.ads.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.solrino.usedcar.R;
import com.selvovel.ads.data.DataConfig;

public class ImageLogo extends ImageViewTarget<Drawable> {

    /**
     * Captured in the constructor because setPlaceholder overwrites the view's scale type with
     * CENTER_INSIDE; reading it later would return the placeholder's setting.
     */
    private ImageView.ScaleType mScaleType;

    public ImageLogo(ImageView view) {
        super(view);
        this.mScaleType = view.getScaleType();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setPlaceholder();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        setPlaceholder();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // super is not called, so errorDrawable is never shown and the placeholder appears
        // instead.
        setPlaceholder();
    }

    @Override
    protected void setResource(Drawable resource) {

        view.setBackgroundColor(Color.TRANSPARENT);
        // CENTER_CROP is used only if the view reported no scale type at construction.
        ImageView.ScaleType scaleType = mScaleType != null ? mScaleType : ImageView.ScaleType.CENTER_CROP;
        view.setScaleType(scaleType);
        view.setImageDrawable(resource);
    }

    private void setPlaceholder() {
        view.setBackgroundResource(R.drawable.hw);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        switch (DataConfig.source) {
            case "0":
                // Zero insets wrap the drawable without adding padding.
                Drawable insetDrawable = new InsetDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ahq), 0, 0, 0, 0);
                view.setImageDrawable(insetDrawable);
                break;
            case "2":
            default:
                break;
        }
    }
}
