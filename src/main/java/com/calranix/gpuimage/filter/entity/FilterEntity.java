/*
 * Pairs one ImageFilter with one PieSlice adjuster so both can be stored and passed as a unit;
 * both fields start null and have no checks.
 */
package com.calranix.gpuimage.filter.entity;

import com.calranix.gpuimage.filter.ImageFilter;
import com.calranix.gpuimage.filter.adjuster.PieSlice;

public class FilterEntity {

    private ImageFilter filter;
    private PieSlice adjuster;

    public ImageFilter getFilter() {
        return filter;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public PieSlice getAdjuster() {
        return adjuster;
    }

    public void setAdjuster(PieSlice adjuster) {
        this.adjuster = adjuster;
    }
}
