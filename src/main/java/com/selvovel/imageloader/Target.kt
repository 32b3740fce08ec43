/*
 * Receives the steps of a request: start, failure with an optional drawable, or the loaded
 * resource.
 */
package com.selvovel.imageloader

import android.graphics.drawable.Drawable

import androidx.annotation.Nullable

interface Target<R> {

    fun onLoadFailed(@Nullable drawable: Drawable?)

    fun onLoadStarted(@Nullable drawable: Drawable?)

    fun onResourceReady(@Nullable resource: R?)
}
