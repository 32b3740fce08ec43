/*
 * Classifies one JS image string once, at construction: a bare name is resolved to a drawable id,
 * and the other checks read the stored string.
 */
package com.selvovel.rnbridge.fastimage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** The image a JS source names: a drawable of the app (a bare name), a base64 data URI, or a URI to load. */
public class ImageSource {

    private final String mSource;
    private final int mResourceId;

    public ImageSource(Context context, String source) {
        // Null becomes an empty string, so the later checks never see null and the name lookup is
        // skipped.
        mSource = source == null ? "" : source;
        int id = 0;
        // Only names without ":" or "/" are looked up, so web and data URIs skip this step. For
        // example, "Car-Icon" is searched as "car_icon". An unknown name leaves the id at 0.
        if (!TextUtils.isEmpty(mSource) && !mSource.contains(":") && !mSource.contains("/")) {
            // Drawable names are lower case without hyphens, as the nine-patch view looks them up.
            id = context.getResources().getIdentifier(mSource.toLowerCase().replace("-", "_"), "drawable", context.getPackageName());
        }
        mResourceId = id;
    }

    public boolean isResource() {
        return mResourceId != 0;
    }

    public int getResourceId() {
        return mResourceId;
    }

    public boolean isBase64() {
        return mSource.startsWith("data:");
    }

    /** The data URI itself; Glide decodes data URIs it is given as strings. */
    public String getBase64() {
        return mSource;
    }

    public Uri getUri() {
        return Uri.parse(mSource);
    }
}
