/*
 * Pairs a make name with its list of Serie entries, both stored as given by the constructor or
 * setters.
 */
package com.selvovel.commonmodules.brand.bean;

import java.util.List;

public class SerieList {
    private String makename;
    private List<Serie> serielist;

    public SerieList(String makeName, List<Serie> serielist) {
        super();
        this.makename = makeName;
        this.serielist = serielist;
    }

    public String getMakeName() {
        return makename;
    }

    public void setMakeName(String makeName) {
        this.makename = makeName;
    }

    public List<Serie> getSerielist() {
        return serielist;
    }

    public void setSerielist(List<Serie> serielist) {
        this.serielist = serielist;
    }

    /**
     * Embeds the list's string form, so each Serie prints through the default Object toString.
     */
    @Override
    public String toString() {
        return "SerieList [makeName=" + makename + ", serielist=" + serielist
                + "]";
    }


}
