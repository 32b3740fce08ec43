/*
 * A serializable holder of one sorted tag's type and name, which callers read through its two
 * getters.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * An entry of a car's sorted tag list (tags_sort).
 */
public class TagSortBean implements Serializable {
    public String type;
    public String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
