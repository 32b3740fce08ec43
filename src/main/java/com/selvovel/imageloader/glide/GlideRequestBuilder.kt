/*
 * Adapts the library's request-builder interface onto Glide. with() obtains a RequestManager and a
 * drawable RequestBuilder, and load() sets the model on that builder. into() turns imageOptions
 * into Glide RequestOptions, attaches a listener and starts the request. Calls must follow that
 * order, because load(), into() and the type switches all read requestBuilder, which only with()
 * initializes. as(), asGif() and asBitmap() return a new instance that shares the RequestManager
 * and the last model.
 */
package com.selvovel.imageloader.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.selvovel.imageloader.AbsRequestBuilder
import com.selvovel.imageloader.DiskCacheStrategy
import com.selvovel.imageloader.ImageOptions
import com.selvovel.imageloader.Target
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.TypeCastException

class GlideRequestBuilder<T> : AbsRequestBuilder<T> {
    private var requestManager: RequestManager? = null
    /**
     * Replaced by createRequestBuilder(), the type switches and each load(), so reading it before
     * with() throws UninitializedPropertyAccessException.
     */
    private lateinit var requestBuilder: RequestBuilder<T>
    constructor()
    /**
     * Last model passed to load(); only as() reads it, copying it onto the new instance.
     */
    private var module: Any? = null
    /**
     * Smart casts make each branch call a different Glide.with overload (FragmentActivity,
     * Activity, plain Context), so the RequestManager is tied to the matching lifecycle.
     */
    override fun with(context: Context): com.selvovel.imageloader.RequestBuilder<T> {
        requestManager = (if (context is FragmentActivity) {
            Glide.with(context)
        } else if (context is Activity) {
            Glide.with(context)
        } else {
            Glide.with(context)
        })
        // Resets requestBuilder, so an earlier type switch or load on this instance is discarded.
        createRequestBuilder()
        return this
    }

    override fun with(fragment: Fragment): com.selvovel.imageloader.RequestBuilder<T> {
        this.requestManager = Glide.with(fragment)
        createRequestBuilder()
        return this
    }

    /**
     * Both pause and resume do nothing until with() has set requestManager.
     */
    override fun resumeRequests() {
        requestManager?.resumeRequests()
    }

    override fun pauseRequests() {
        requestManager?.pauseRequests()
    }

    /**
     * The cast is unchecked and passes for any T after erasure, so the exception is thrown only
     * when requestManager is null.
     */
    fun createRequestBuilder() {
        this.requestBuilder = requestManager?.asDrawable() as? RequestBuilder<T>
                ?: throw TypeCastException("null cannot be cast to non-null type com.bumptech.glide.RequestBuilder<T>")
    }

    /**
     * Chains onto the current typed builder; Glide treats a null model as a failed load and shows
     * the fallback drawable if one is set.
     */
    override fun load(string: String?): ImageOptions<T> {
        this.requestBuilder = requestBuilder.load(string)
        this.module =string
        return imageOptions
    }

    override fun load(resourceId: Int?): ImageOptions<T> {
        requestBuilder = requestBuilder.load(resourceId)
        this.module =resourceId
        return imageOptions
    }

    /**
     * Like the other load overloads, this keeps any earlier as(), asGif() or asBitmap() choice.
     */
    override fun load(bytes: ByteArray?): ImageOptions<T> {
        requestBuilder = requestBuilder.load(bytes)
        this.module =bytes
        return imageOptions
    }

    /**
     * The new builder comes straight from requestManager, so the model from an earlier load() is
     * not on it; only module is copied, and load() is needed on the result.
     */
    override fun <TranscodeType : Any?> `as`(transcodeType: Class<TranscodeType>): com.selvovel.imageloader.RequestBuilder<TranscodeType> {
        val r = GlideRequestBuilder<TranscodeType>()
        requestManager?.let {
            r.requestManager = it
            r.requestBuilder = it.`as`(transcodeType)
        }
        r.module = this.module
        return r
    }

    override fun asGif(): com.selvovel.imageloader.RequestBuilder<T> {
        // as() sets up the instance, then its builder is replaced by Glide's GIF builder and the
        // result is returned under the caller's T.
        return (`as`(GifDrawable::class.java) as GlideRequestBuilder<GifDrawable>).apply {
            this.requestBuilder = this@GlideRequestBuilder.requestManager!!.asGif()
        } as com.selvovel.imageloader.RequestBuilder<T>
    }

    override fun asBitmap(): com.selvovel.imageloader.RequestBuilder<Bitmap> {
        return (`as`(Bitmap::class.java) as GlideRequestBuilder<Bitmap>).apply {
            this.requestBuilder=this@GlideRequestBuilder.requestManager!!.asBitmap()
        }
    }

    /**
     * Listener and options are attached before into() starts the load, and Glide's target
     * callbacks are forwarded to the library Target.
     */
    override fun <Y : Target<T>> into(target: Y) {
        val options = convertOptions()
        requestBuilder.listener(object : com.bumptech.glide.request.RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<T>, isFirstResource: Boolean): Boolean {
                // With no requestListener this returns false and Glide goes on to the target; a
                // listener returning true marks the event handled, so the target's matching
                // callback is skipped.
                return imageOptions.requestListener?.onLoadFailed(e, model, isFirstResource) ?: false
            }
            override fun onResourceReady(resource: T & Any, model: Any, target: com.bumptech.glide.request.target.Target<T>, source: DataSource, isFirstResource: Boolean): Boolean {
                return imageOptions.requestListener?.onResourceReady(resource, model, isFirstResource) ?: false
            }

        })
        requestBuilder.apply(options)
        // SimpleTarget requests the resource at its original size unless override() is set in the
        // options.
        requestBuilder.into(object : SimpleTarget<T>() {
            override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
                target.onResourceReady(resource)
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                target.onLoadStarted(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                target.onLoadFailed(errorDrawable)
            }
        })
    }

    /**
     * Same sequence as the Target overload, but Glide loads straight into the view and sizes the
     * load from it.
     */
    override fun into(image: ImageView)  {
        val options = convertOptions()
        requestBuilder.listener(object : com.bumptech.glide.request.RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<T>, isFirstResource: Boolean): Boolean {
                return imageOptions.requestListener?.onLoadFailed(e, model, isFirstResource) ?: false
            }
            override fun onResourceReady(resource: T & Any, model: Any, target: com.bumptech.glide.request.target.Target<T>, source: DataSource, isFirstResource: Boolean): Boolean {
                return imageOptions.requestListener?.onResourceReady(resource, model, isFirstResource) ?: false
            }

        })
        requestBuilder.apply(options)
        requestBuilder.into(image)
    }


    /**
     * Builds fresh RequestOptions on each into() call; every RequestOptions method returns the
     * options to keep, so each result is reassigned.
     */
    fun convertOptions(): RequestOptions {
        var options = RequestOptions()
        if (imageOptions.imageOption.placeholderDrawable != null) {
            options = options.placeholder(imageOptions.imageOption.placeholderDrawable)
        }
        if (imageOptions.imageOption.errorPlaceholder != null) {
            options = options.error(imageOptions.imageOption.errorPlaceholder)
        }
        // Checked after errorPlaceholder, so when both are set the id wins because Glide clears
        // the drawable when an id is set; placeholderId and fallbackId work the same way.
        if (imageOptions.imageOption.errorId != 0) {
            options = options.error(imageOptions.imageOption.errorId)
        }
        if (imageOptions.imageOption.placeholderId != 0) {
            options = options.placeholder(imageOptions.imageOption.placeholderId)
        }
        if (imageOptions.imageOption.fallbackDrawable != null) {
            options = options.fallback(imageOptions.imageOption.fallbackDrawable)
        }
        if (imageOptions.imageOption.fallbackId != 0) {
            options = options.fallback(imageOptions.imageOption.fallbackId)
        }
        // Both entries must differ from -1; for example, [300, -1] skips override.
        if (imageOptions.imageOption.overridewh[0] != -1 && imageOptions.imageOption.overridewh[1] != -1) {
            options = options.override(imageOptions.imageOption.overridewh[0]!!, imageOptions.imageOption.overridewh[1]!!)
        }
        // Runs when either entry differs from -1, and both are passed as given, so [12, -1] gives
        // radius 12 with margin -1; valueOf throws IllegalArgumentException if CornerType has no
        // constant of that name.
        if (imageOptions.imageOption.roundedCorners[0] != -1 ||
            imageOptions.imageOption.roundedCorners[1] != -1) {
            options = options.transform(
                    RoundedCornersTransformation(
                            imageOptions.imageOption.roundedCorners[0]!!,
                            imageOptions.imageOption.roundedCorners[1]!!,
                            RoundedCornersTransformation.CornerType.valueOf(imageOptions.imageOption.roundedCornerType.name)))
        }

        when (imageOptions.imageOption.diskcachestrategy) {
            DiskCacheStrategy.All -> options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            DiskCacheStrategy.NONE -> options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            DiskCacheStrategy.DATA -> options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            DiskCacheStrategy.RESOURCE -> options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            DiskCacheStrategy.AUTOMATIC -> options = options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        }
        // skipMemoryCache is always set, whether true or false.
        var  op2=options.skipMemoryCache(imageOptions.imageOption.skipMemoryCache)
        if(imageOptions.imageOption.centerInside){
            op2=op2.centerInside()
        }
        if(imageOptions.imageOption.centerCrop){
            op2=op2.centerCrop()
        }
        if(imageOptions.imageOption.circleCrop){
            op2=op2.circleCrop()
        }
        if(imageOptions.imageOption.dontAnimate){
            op2=op2.dontAnimate()
        }
        return op2
    }
    /**
     * A null or empty dirname uses Glide's default folder name; Glide returns null when no cache
     * directory is available.
     */
    override fun getPhotoCacheDir(context: Context, dirname: String?): File? {
        return if(dirname == null || dirname.isEmpty()) {
            Glide.getPhotoCacheDir(context)
        }else{
            Glide.getPhotoCacheDir(context, dirname)
        }
    }
    /**
     * Glide requires this to run on a background thread.
     */
    override fun clearDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    /**
     * Glide requires this to run on the main thread.
     */
    override fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }
}
