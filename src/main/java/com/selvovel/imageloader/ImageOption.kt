/*
 * Holds the settings for one image request: placeholder, error and fallback images (as a Drawable
 * or a resource id), target size, corner rounding, crop modes, cache strategy and animation flags.
 * ImageOptions changes a single instance through its chained setters. A shared global instance is
 * cloned for each new builder, which is why clone also copies the two arrays.
 */
package com.selvovel.imageloader

import android.graphics.drawable.Drawable

data class ImageOption(

    var errorPlaceholder: Drawable? = null,
    var errorId: Int = 0,

    var placeholderDrawable: Drawable? = null,
    var placeholderId: Int = 0,

    var fallbackDrawable: Drawable? = null,
    var fallbackId: Int = 0,

    var overridewh: Array<Int?> = arrayOf(-1, -1),
    var roundedCorners: Array<Int?> = arrayOf(-1, -1),
    var roundedCornerType: CornerType = CornerType.ALL,

    var diskcachestrategy: DiskCacheStrategy = DiskCacheStrategy.All,

    var skipMemoryCache: Boolean = false,

    var centerInside: Boolean = false,

    var centerCrop: Boolean = false,

    var circleCrop: Boolean = false,
    var dontAnimate: Boolean = false,

    var diskCacheFolder: String? = null,
    var diskCacheSize: Long = 0,
    var diskCacheName: String? = null

): Cloneable {
    fun circleCrop(): ImageOption {
        circleCrop = true
        return this
    }

    fun centerCrop(): ImageOption {
        centerCrop = true
        return this
    }

    // 数组需要单独复制，避免克隆体与原对象共用
    public override fun clone(): Any {
        val option = super.clone() as ImageOption
        option.overridewh = overridewh.clone()
        option.roundedCorners = roundedCorners.clone()
        return option
    }

}
