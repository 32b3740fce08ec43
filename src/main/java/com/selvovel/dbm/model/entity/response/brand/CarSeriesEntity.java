/*
 * Plain data for the series list; maker entries nest series of the same type in serielist, and
 * rows built by hand use the two constructors.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the series list: the brand header (itemType 0, with the brand's picture), a maker header
 * (itemType 1) or a series (itemType 2, as the API sends them). A maker of the API's series answer
 * carries its series in serielist.
 */
public class CarSeriesEntity implements Serializable {
    /**
     * Public and defaulting to 2, so entries built with the no-argument or two-argument
     * constructor are series rows.
     */
    public int itemType = 2;
    private String serieid;
    private String seriename;
    private String serieimg;
    private String makename;
    private List<CarSeriesEntity> serielist;

    public CarSeriesEntity() {
    }

    public CarSeriesEntity(String serieid, String seriename) {
        this.serieid = serieid;
        this.seriename = seriename;
    }

    /**
     * For the brand header (itemType 0) the first argument is the brand's picture, otherwise the id.
     */
    public CarSeriesEntity(String idOrImage, String name, int itemType) {
        this.itemType = itemType;
        this.seriename = name;
        // The header keeps the picture in serieimg and leaves serieid null; other rows do the
        // reverse. For example (pic, "X", 0) gives getSerieimg() pic and getSerieid() null, while
        // (id, "X", 1) gives a maker row holding that id.
        if (itemType == 0) {
            this.serieimg = idOrImage;
        } else {
            this.serieid = idOrImage;
        }
    }

    public String getSerieid() {
        return serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public String getMakename() {
        return makename;
    }

    public List<CarSeriesEntity> getSerielist() {
        return serielist;
    }
}
