package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * An entry of a car's sorted tag list (tags_sort).
 */
public class TagSortBean implements Serializable {
}
