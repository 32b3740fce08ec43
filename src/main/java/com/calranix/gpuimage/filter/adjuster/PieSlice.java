package com.calranix.gpuimage.filter.adjuster;

/** The adjuster that tunes an ImageFilter (held by entity.FilterEntity; no member is called in the tree). */
public class PieSlice {
}
