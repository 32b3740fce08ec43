/*
 * Last step of a request chain: choose where the loaded image goes.
 */
package com.selvovel.imageloader

import android.widget.ImageView

interface LinkToRequestBuilder<T> {

    fun <Y : Target<T>> into(target: Y)

    fun into(imageView: ImageView)
}
