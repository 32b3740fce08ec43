/*
 * Matched by constant name, so renaming a constant breaks that mapping.
 */
package com.selvovel.imageloader

/**
 * Which corners roundedCorners rounds; the names are those of the Glide transformation's corner
 * types, which GlideRequestBuilder maps them to by name.
 */
enum class CornerType {
    ALL,
    TOP
}
