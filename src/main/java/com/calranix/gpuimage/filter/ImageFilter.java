package com.calranix.gpuimage.filter;

/** An image filter of the GPU image module (held by entity.FilterEntity; no member is called in the tree). */
public class ImageFilter {
}
