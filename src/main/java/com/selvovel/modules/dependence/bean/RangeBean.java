/*
 * Both indexes start at 0 and are set separately. Nothing here keeps leftIndex at or below
 * rightIndex, so callers must order them.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * A range filter: the indexes of its lower and upper bound.
 */
public class RangeBean implements Serializable {
    private int leftIndex;
    private int rightIndex;

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }
}
