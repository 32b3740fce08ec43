package com.selvovel.imageloader

/**
 * Values map to Glide disk cache strategies; All is the default in ImageOption.
 */
enum class DiskCacheStrategy {
    All, //缓存原始数据和转换之后的数据

    NONE, //不缓存

    DATA, //只缓存原始数据

    RESOURCE, //只缓存转换后的数据

    AUTOMATIC //glide默认的策略，根据不同情况相对最优化
}
