/*
 * Static entry point that returns the Glide-backed builder as a plain RequestBuilder<Drawable>.
 * Each with call creates a new GlideRequestBuilder, binds it to the given Context or Fragment and
 * returns it, so no two request chains share a builder. The cache helpers also create a throwaway
 * builder only to reach its cache operations.
 */
package com.selvovel.imageloader

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment

import com.selvovel.imageloader.glide.GlideRequestBuilder

import java.io.File

class XImageLoader {
    companion object getInstance {
        fun with(context: Context): RequestBuilder<Drawable> {
            val requestBuilder = GlideRequestBuilder<Drawable>()
            requestBuilder.with(context)
            return requestBuilder
        }

        fun with(fragment: Fragment): RequestBuilder<Drawable> {
            val requestBuilder = GlideRequestBuilder<Drawable>()
            requestBuilder.with(fragment)
            return requestBuilder
        }

        fun getPhotoCacheDir(context: Context): File? {
            // 返回缓存目录
            val requestBuilder = GlideRequestBuilder<Drawable>()

            // cacheName keeps its default value of null.
            return requestBuilder.getPhotoCacheDir(context)
        }

        fun clearDiskCache(context: Context) {
            // 清除磁盘缓存
            val requestBuilder = GlideRequestBuilder<Drawable>()

            requestBuilder.clearDiskCache(context)
        }

        fun clearMemory(context: Context) {
            // 清除内存缓存
            val requestBuilder = GlideRequestBuilder<Drawable>()

            requestBuilder.clearMemory(context)
        }
    }
}
