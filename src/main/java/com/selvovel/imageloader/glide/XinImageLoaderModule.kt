/*
 * Sets Glide's disk cache from the library's global options when Glide initializes. If a cache
 * folder is configured, an LRU disk cache of diskCacheSize is built there; otherwise Glide keeps
 * its default.
 */
package com.selvovel.imageloader.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.selvovel.imageloader.ImageOptions

@GlideModule
class XinImageLoaderModule :AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        if(ImageOptions.Config.globalImageOption.diskCacheFolder != null) {
            //设置磁盘缓存模块
            val disk = if (ImageOptions.Config.globalImageOption.diskCacheName.isNullOrEmpty()) {
                DiskLruCacheFactory(ImageOptions.Config.globalImageOption.diskCacheFolder, ImageOptions.Config.globalImageOption.diskCacheSize)
            } else {
                DiskLruCacheFactory(ImageOptions.Config.globalImageOption.diskCacheFolder, ImageOptions.Config.globalImageOption.diskCacheName.toString(), ImageOptions.Config.globalImageOption.diskCacheSize)
            }
            builder.setDiskCache(disk)
        }
    }
}
