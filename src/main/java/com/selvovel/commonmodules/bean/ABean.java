/*
 * Plain data holder with public fields key, ab, desc and hasC and no behaviour beyond its
 * constructors.
 */
package com.selvovel.commonmodules.bean;

public class ABean {
    public String key;
    public int ab;
    public String desc;
    public boolean hasC;

    public ABean() {
    }

    /**
     * Leaves hasC at its default false.
     */
    public ABean(String key, int ab, String desc) {
        this.key = key;
        this.ab = ab;
        this.desc = desc;
    }

    public ABean(String key, int ab, String desc, boolean hasC) {
        this.key = key;
        this.ab = ab;
        this.desc = desc;
        this.hasC = hasC;
    }
}
