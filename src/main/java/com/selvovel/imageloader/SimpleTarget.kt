/*
 * Target base whose start and failure callbacks do nothing, leaving onResourceReady to subclasses.
 */
package com.selvovel.imageloader

import android.graphics.drawable.Drawable

abstract class SimpleTarget<R>: Target<R> {
    override fun onLoadFailed(drawable: Drawable?) {

    }

    override fun onLoadStarted(drawable: Drawable?) {

    }
}
