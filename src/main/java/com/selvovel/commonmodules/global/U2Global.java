/*
 * Static holders that share a vehicle bitmap and a gallery cover drawable across the whole
 * process.
 */
package com.selvovel.commonmodules.global;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class U2Global {
    //第一张车图bitmap
    public static Bitmap fristVehicleBitmap;
    //用户相册封面 drawble
    public static Drawable userGalleryDrawable;


}
