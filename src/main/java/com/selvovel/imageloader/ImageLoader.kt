/*
 * Both with overloads forward unchanged to XImageLoader, and @JvmStatic lets Java call
 * ImageLoader.with(...).
 */
package com.selvovel.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

/**
 * [XImageLoader] under the name the gallery and the older pages use.
 */
class ImageLoader {
    companion object {
        @JvmField
        val INSTANCE = this

        @JvmStatic
        fun with(context: Context): RequestBuilder<Drawable> = XImageLoader.with(context)

        @JvmStatic
        fun with(fragment: Fragment): RequestBuilder<Drawable> = XImageLoader.with(fragment)
    }
}
