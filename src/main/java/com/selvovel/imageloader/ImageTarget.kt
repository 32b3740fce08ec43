package com.selvovel.imageloader

/**
 * A target that only needs the loaded resource.
 */
abstract class ImageTarget<R> : SimpleTarget<R>()
