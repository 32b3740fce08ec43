/*
 * Groups a title with its list of CityView entries, tagged with an item type that marks the row as
 * TITLE (0) or CONTENT (1). The constructor always sets CONTENT, so a title row must be marked
 * afterwards through the public itemType field.
 */
package com.selvovel.commonmodules.city.bean;

import java.util.ArrayList;
import java.util.List;

public class CityPackage {

    public CityPackage() {
        super();
        itemType =  CityPackage.CONTENT ;
    }

    public static final int TITLE = 0x000;
    public static final int CONTENT = 0x001;

    public int itemType;//0:TITLE，1:CONTENT

    private String cityTitle;

    /**
     * Starts empty rather than null; setCityViewList replaces it with the given list as is.
     */
    private List<CityView> cityViewList = new ArrayList<CityView>();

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

    @Override
    public String toString() {
        return "CityPackage{" +
                "itemType=" + itemType +
                ", cityTitle='" + cityTitle + '\'' +
                ", cityViewList=" + cityViewList +
                '}';
    }


}
