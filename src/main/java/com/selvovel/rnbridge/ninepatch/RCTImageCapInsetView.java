/*
 * An image view whose background is a drawable resource named by a source string. Each name is
 * resolved to an id once and kept in the shared DrawableCache, and every setSource call stores the
 * name and reloads right away.
 */
package com.selvovel.rnbridge.ninepatch;

import android.content.Context;
import android.widget.ImageView;

public class RCTImageCapInsetView extends android.widget.ImageView {
    private String source;

    public RCTImageCapInsetView(Context context) {
        super(context);
    }

    public void setSource(String source) {
        this.source = source;

        loadDrawable();
    }

    public void loadDrawable() {
        Integer drawableId = null;
        // A cached null is dropped and resolved again, while a cached id, including 0 for a name
        // with no match, is reused.
        if (getImageCache().contains(source)) {
            drawableId = getImageCache().get(source);
            if (drawableId == null) {
                getImageCache().remove(source);
            }
        }

        if (drawableId == null) {
            drawableId = resolveDrawableId(source);
            getImageCache().put(source, drawableId);
        }

        // An id of 0 clears the background.
        setBackgroundResource(drawableId);
    }

    private Integer resolveDrawableId(String source) {
        if (source == null || source.isEmpty()) {
            return 0;
        }

        // Lowercasing and turning hyphens into underscores matches resource naming, so "Bg-Card"
        // looks up drawable bg_card. getIdentifier returns 0 when no such drawable exists.
        source = source.toLowerCase().replace("-", "_");
        return getResources().getIdentifier(source, "drawable", getContext().getPackageName());
    }

    private DrawableCache getImageCache() {
        return DrawableCache.getInstance();
    }

}
