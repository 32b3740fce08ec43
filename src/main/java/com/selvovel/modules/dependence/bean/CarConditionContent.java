/*
 * Serializable, so a choice can travel through Java serialization. key and rel have no setters
 * here, and fields never set stay null, so callers should check rel before iterating it.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of a car-condition section: its id, key, title and the keys it excludes (rel).
 */
public class CarConditionContent implements Serializable {
    private String id;
    private String key;
    private String title;
    private List<String> rel;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getRel() {
        return rel;
    }
}
