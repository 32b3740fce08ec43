/*
 * Plain data for the brand list rows and for a brand's series answer; nothing here calls other
 * code. Header rows are built with the two-argument constructor, while brands and series answers
 * come through the no-argument one and its private fields.
 */
package com.selvovel.dbm.model.entity.response.brand;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the brand list: a section header (itemType 0, named by its letter or title), a brand
 * (itemType 1, as the API sends them) or a row of recommended series (itemType 2). The series
 * answer of a brand comes back in the same shape with its series grouped by maker.
 */
public class CarBrandEntity implements Serializable {
    /**
     * Public and defaulting to 1, so any entry built with the no-argument constructor is a brand
     * row until something sets it.
     */
    public int itemType = 1;
    private String brandid;
    private String brandname;
    private String brandename;
    private String brandimg;
    private List<CarSeriesEntity> series;

    public CarBrandEntity() {
    }

    /**
     * A header or special row; its name is both its display name and its section key.
     */
    public CarBrandEntity(int itemType, String name) {
        // Both names take the header text, so a lookup by section, which reads getBrandename,
        // finds this row.
        this.itemType = itemType;
        this.brandname = name;
        this.brandename = name;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    /**
     * The brand's latin name, whose first letter is its section; never null.
     */
    public String getBrandename() {
        return brandename == null ? "" : brandename;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public List<CarSeriesEntity> getSeries() {
        return series;
    }
}
