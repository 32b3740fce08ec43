/*
 * Wraps a list of Filter entries; filterArgs stays null until set, and the getter returns that
 * same list.
 */
package com.calranix.gpuimage.filter.entity;

import java.util.List;

public class FilterConf {

    List<Filter> filterArgs;

    public FilterConf() {
    }

    public List<Filter> getFilterArgs() {
        return filterArgs;
    }

    public void setFilterArgs(List<Filter> filterArgs) {
        this.filterArgs = filterArgs;
    }
}
