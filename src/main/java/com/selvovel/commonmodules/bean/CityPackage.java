/*
 * Groups CityView entries under one title for a sectioned list; itemType marks whether the package
 * acts as a TITLE or a CONTENT row.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import java.util.List;

public class CityPackage {
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    public int itemType = CONTENT;
    public String cityTitle;
    /**
     * Starts as an empty ArrayList, so getCityViewList returns null only after
     * setCityViewList(null).
     */
    public List<CityView> cityViewList = new ArrayList<>();

    public String getCityTitle() {
        return cityTitle;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public List<CityView> getCityViewList() {
        return cityViewList;
    }

    public void setCityViewList(List<CityView> cityViewList) {
        this.cityViewList = cityViewList;
    }

    /**
     * The list part of the output depends on how each CityView prints itself.
     */
    @Override
    public String toString() {
        return "CityPackage{" +
                "itemType=" + itemType +
                ", cityTitle='" + cityTitle + '\'' +
                ", cityViewList=" + cityViewList +
                '}';
    }
}
