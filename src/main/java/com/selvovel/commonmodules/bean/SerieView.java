/*
 * Unlike SerieTpgView, series come in SerieList groups; getSerie returns null when missing.
 */
package com.selvovel.commonmodules.bean;

/**
 * The series of one brand, grouped by maker.
 */
public class SerieView {
    private java.util.List<SerieList> serie;

    public java.util.List<SerieList> getSerie() {
        return serie;
    }
}
