/*
 * Groups a section title with the CityView entries that belong under it. The itemType flag marks
 * the package as a title row (0) or a content row (1), and it defaults to content.
 */
package com.selvovel.usedcar.common.choosecity.city_view;

import java.util.ArrayList;
import java.util.List;

public class CityPackage {
    public static final int TITLE = 0;
    public static final int CONTENT = 1;
    public int itemType = CONTENT;
    private String cityTitle;
    /**
     * Starts as an empty list, so getCityViewList returns null only if setCityViewList was given
     * null.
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
