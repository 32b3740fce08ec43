/*
 * Static helpers that load an image URL into an ImageView through XImageLoader. Every helper
 * builds its request on the application context with the RESOURCE disk cache strategy and a
 * placeholder drawable. The variants differ in where the placeholder comes from, whether animation
 * is turned off and whether the image is cropped to a circle. The int overload turns a drawable
 * resource id into a Drawable and delegates to the Drawable overload.
 */
package com.selvovel.commonmodules.global;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvovel.commonmodules.R;
import com.selvovel.imageloader.DiskCacheStrategy;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;
import com.selvovel.support.coreutils.system.Utils;

public class ImageLoader {


    public static void display(ImageView mView, String imageIconUrl) {
        // The request is tied to the application context, not the view's context.
        ImageOptions<Drawable> builder = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).load(imageIconUrl);
        builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.dontAnimate();
        // The placeholder is the fixed 4:3 default icon resource, looked up through the
        // application's resources.
        builder.placeholder(Utils.getApp().getApplicationContext().getResources().getDrawable(R.drawable.default_ico_4_3));
        builder.into(mView);
    }

    public static void displayWithCircleImage(ImageView mView, String imageIconUrl, Drawable defaultImage){
        ImageOptions<Drawable> builder = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).load(imageIconUrl);
        builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.dontAnimate();
        builder.placeholder(defaultImage);
        // The only helper that applies a circle crop; the caller supplies the placeholder.
        builder.circleCrop();
        builder.into(mView);
    }

    public static void loadImageBrandIcon(ImageView mView, String imageIconUrl) {
        // The only helper that does not call dontAnimate, so the loader's animation setting is
        // left as it is.
        ImageOptions<Drawable> builder = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).load(imageIconUrl);
        builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.placeholder(Utils.getApp().getApplicationContext().getResources().getDrawable(R.drawable.cub_default_brand_ico));
        builder.into(mView);
    }

    public static void loadImageDefaultDrawable(ImageView mBrandIcoIv, String urlImage, Drawable defaultDrawable) {
        ImageOptions<Drawable> builder = XImageLoader.getInstance.with(Utils.getApp().getApplicationContext()).load(urlImage);
        builder.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.dontAnimate();
        builder.placeholder(defaultDrawable);
        builder.into(mBrandIcoIv);
    }

    public static void loadImageDefaultDrawable(ImageView mBrandIcoIv, String urlImage, int defaultDrawable) {
        // Resolves the resource id through the application's resources, then reuses the Drawable
        // overload, so both overloads produce the same options.
        loadImageDefaultDrawable(mBrandIcoIv, urlImage, Utils.getApp().getApplicationContext().getResources().getDrawable(defaultDrawable));
    }
}
