/*
 * A request runs in this order: bind it to a Context or Fragment with `with`, optionally change
 * the resource type with `as`, asBitmap or asGif, then load a source. Loading returns
 * ImageOptions, whose into calls back into this builder. The cache and pause/resume methods work
 * apart from any single request.
 */
package com.selvovel.imageloader

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment

import java.io.File

/**
 * 接口, 具体的图片加载实现都需要以该接口实现操作
 */
public interface RequestBuilder<T>: LinkToRequestBuilder<T> {

    fun with(context: Context): RequestBuilder<T>

    fun with(fragment: Fragment): RequestBuilder<T>

    fun <TranscodeType> `as`(transcodeType: Class<TranscodeType>): RequestBuilder<TranscodeType>

    fun clearDiskCache(context: Context)

    fun clearMemory(context: Context)

    fun getPhotoCacheDir(context: Context, cacheName: String? = null): File?

    fun load(id: Int?): ImageOptions<T>

    fun load(url: String?): ImageOptions<T>

    fun load(bytes: ByteArray?): ImageOptions<T> //? 接收 null 参数

    fun asBitmap(): RequestBuilder<Bitmap>

    fun asGif(): RequestBuilder<T>

    fun resumeRequests()

    fun pauseRequests()


}
