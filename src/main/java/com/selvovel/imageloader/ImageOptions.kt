/*
 * Chained wrapper that edits the ImageOption of one request and then hands control back to the
 * builder that created it. Each setter writes one field of imageOption and returns this, so calls
 * chain until into is called, which passes the target on to requestBuilder. The companion's
 * globalImageOption is the template that AbsRequestBuilder clones, so an edit to it reaches only
 * builders created after the edit.
 */
package com.selvovel.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageOptions<T>(
    val imageOption: ImageOption,
    val requestBuilder: RequestBuilder<T>
): Cloneable, LinkToRequestBuilder<T> {

    internal var requestListener: RequestListener<T>? = null

    companion object Config {
        internal var globalImageOption: ImageOption = ImageOption()

    }
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun placeholder(drawable: Drawable?): ImageOptions<T> {
        imageOption.placeholderDrawable = drawable
        return this
    }

    fun placeholder(i: Int): ImageOptions<T> {
        imageOption.placeholderId = i
        return this
    }

    fun error(i: Int): ImageOptions<T> {
        imageOption.errorId = i
        return this
    }

    fun skipMemoryCache(boolean: Boolean): ImageOptions<T> {
        imageOption.skipMemoryCache = boolean
        return this
    }

    fun override(width: Int, height: Int): ImageOptions<T> {
        // For example, override(200, 100) leaves the array as [200, 100].
        imageOption.overridewh[0] = width
        imageOption.overridewh[1] = height

        return this
    }

    fun circleCrop(): ImageOptions<T> {
        imageOption.circleCrop()
        return this
    }

    fun centerCrop(): ImageOptions<T> {
        imageOption.centerCrop()
        return this
    }

    fun roundedCorners(topLeft: Int, bottomRight: Int, cornertype: CornerType): ImageOptions<T>{
        imageOption.roundedCorners[0] = topLeft
        imageOption.roundedCorners[1] = bottomRight
        imageOption.roundedCornerType = cornertype
        return this
    }

    fun diskCacheStrategy(diskcachestrategy: DiskCacheStrategy): ImageOptions<T> {
        imageOption.diskcachestrategy = diskcachestrategy
        return this
    }

    fun dontAnimate(): ImageOptions<T> {
        imageOption.dontAnimate = true
        return this
    }

    fun listener(listener: RequestListener<T>?): ImageOptions<T> {
        this.requestListener = listener
        return this
    }


    override fun <Y : Target<T>> into(target: Y) {
        requestBuilder?.into(target)
    }

    override fun into(image: ImageView) {
        requestBuilder?.into(image)
    }
}
