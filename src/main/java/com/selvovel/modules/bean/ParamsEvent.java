/*
 * Holds event parameters as strings and builds them from a SearchForHotKeywordBean.ParamBean.
 * Price, age and mileage are stored as "min-max" text by setters that skip the default full range
 * and write an open top end as 0. conver copies the plain fields, turns the range bounds into ints
 * through parseBound, and sets seat last.
 */
package com.selvovel.modules.bean;

import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;

import android.text.TextUtils;

public class ParamsEvent {
    public String carid;
    public String brandid;
    public String seriesid;
    private String price;
    public String colourid;
    public String carcat;
    public String engine;
    private String carage;
    private String mile;
    public String cityid;
    public String standard;//排放标准
    public String fule;//车辆燃料
    public String seat;//座位数
    public String countryid;//国别
    public String dealerid;
    public String sortid;
    public String word;
    public String modeid;
    public String displace;

    public String getPrice() {
        return price;
    }

    /**
     * min 0 with max 60 is the default full range and leaves price untouched, so it stays null if
     * it was never set. A max of 60 becomes the open end 0. For example, (10, 60) gives "10-0",
     * (5, 20) gives "5-20", and (0, 60) keeps the earlier value. The char '0' is added as text
     * because the left side is already a String.
     */
    public void setPrice(int min, int max) {
        if (min != 0 || max != 60) {
            if (max == 60) {
                this.price = min + "-" + '0';
            } else {
                this.price = min + "-" + max;
            }
        }
    }

    public String getCarage() {
        return carage;
    }

    /**
     * Same rule with 6 as the default top: (2, 6) gives "2-0", and (0, 6) sets nothing.
     */
    public void setCarage(int min, int max) {
        if (min != 0 || max != 6) {
            if (max == 6) {
                this.carage = min + "-" + '0';
            } else {
                this.carage = min + "-" + max;
            }
        }
    }

    public String getMile() {
        return mile;
    }

    /**
     * Same rule with 15 as the default top: (3, 15) gives "3-0", and (0, 8) gives "0-8".
     */
    public void setMile(int min, int max) {

        if (min != 0 || max != 15) {
            if (max == 15) {
                this.mile = min + "-" + '0';
            } else {
                this.mile = min + "-" + max;
            }
        }
    }


    /**
     * brandid, seriesid, colourid, carcat and engine come straight from the bean's getters. carid,
     * cityid, dealerid and the other fields not named here stay null, and a null paramBean throws
     * NullPointerException.
     */
    public static ParamsEvent conver(SearchForHotKeywordBean.ParamBean paramBean) {
        ParamsEvent params = new ParamsEvent();
        params.brandid = paramBean.getBrandid();
        params.seriesid = paramBean.getSerieid();
        params.colourid = paramBean.getColor();
        params.carcat = paramBean.getMortgage();
        params.engine = paramBean.getGearbox();
        // An empty side counts as 0, which as a max is the open end ("10-0"). A side that is not a
        // whole number makes parseInt throw; that is caught here, and every range after it is skipped.
        try {
            if (!TextUtils.isEmpty(paramBean.getPricemin()) || !TextUtils.isEmpty(paramBean.getPricemax())) {
                params.setPrice(parseBound(paramBean.getPricemin()), parseBound(paramBean.getPricemax()));
            }
            if (!TextUtils.isEmpty(paramBean.getAgemin()) || !TextUtils.isEmpty(paramBean.getAgemax())) {
                params.setCarage(parseBound(paramBean.getAgemin()), parseBound(paramBean.getAgemax()));
            }
            if (!TextUtils.isEmpty(paramBean.getMileagemin()) || !TextUtils.isEmpty(paramBean.getMileagemax())) {
                params.setMile(parseBound(paramBean.getMileagemin()), parseBound(paramBean.getMileagemax()));
            }
            // Displacement is joined as given, without parseBound, so decimal bounds pass through
            // unchanged, for example "1.5-2.0".
            if (!TextUtils.isEmpty(paramBean.getDisplacementmin()) || !TextUtils.isEmpty(paramBean.getDisplacementmax())) {
                params.displace = paramBean.getDisplacementmin() + "-" + paramBean.getDisplacementmax();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try, so seat is copied even when a range fails to parse.
        params.seat = paramBean.getSeatnum();
        return params;
    }

    /**
     * For example, "20" gives 20, null or "" gives 0 through TextUtils.isEmpty, and "2.5" throws
     * NumberFormatException.
     */
    private static int parseBound(String bound) {
        return TextUtils.isEmpty(bound) ? 0 : Integer.parseInt(bound);
    }



}
