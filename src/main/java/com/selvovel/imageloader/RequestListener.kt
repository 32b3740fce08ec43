/*
 * Callbacks for how a request ends. Each one returns a Boolean result to the loader.
 */
package com.selvovel.imageloader

import androidx.annotation.Nullable

public interface RequestListener<T> {

    fun onLoadFailed(@Nullable e: Exception?, @Nullable model: Any?, isFirstResource: Boolean): Boolean

    fun onResourceReady(resource: T?, @Nullable model: Any?, isFirstResource: Boolean): Boolean

}
