/*
 * Read-only; type is a string compared as text, and param carries the filter as a
 * RecommendWordParam that may be null.
 */
package com.selvovel.commonmodules.bean;

/**
 * A search word offered when a search finds nothing: its name, its type ("1" brand, "2" series)
 * and the filter it stands for.
 */
public class RecommendWordForEmptyBean {
    private String name;
    private String type;
    private RecommendWordParam param;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public RecommendWordParam getParam() {
        return param;
    }
}
