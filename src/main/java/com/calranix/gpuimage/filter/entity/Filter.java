package com.calranix.gpuimage.filter.entity;

/** One entry of FilterConf's filter arguments (no member is read in the tree). */
public class Filter {
}
