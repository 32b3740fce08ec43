/*
 * The empty constructor leaves id null and index 0, and the two-argument one sets both at once.
 * index is a primitive int, so it is never null.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * A single-choice filter: the chosen option's index and its id.
 */
public class RadioBean implements Serializable {
    private String id;
    private int index;

    public RadioBean() {
    }

    public RadioBean(String id, int index) {
        this.id = id;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
