/*
 * One list field with a getter only; it is null, not empty, when absent.
 */
package com.selvovel.commonmodules.bean;

/**
 * The series of one brand, as one list.
 */
public class SerieTpgView {
    private java.util.List<Serie> serielist;

    public java.util.List<Serie> getSerielist() {
        return serielist;
    }
}
