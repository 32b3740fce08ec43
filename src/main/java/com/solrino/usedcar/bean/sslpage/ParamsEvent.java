/*
 * Collects search filters for a page event as strings. Ids and options are public fields set
 * directly, while price, car age and mileage are private and set only through range setters that
 * write "min-max" text. conver fills one from a hot-keyword search bean: it copies the ids and
 * turns text bounds into ints through parseBound before calling those setters. A range that is
 * never set, or is set to its default span, stays null.
 */
package com.solrino.usedcar.bean.sslpage;

import android.text.TextUtils;

import com.solrino.usedcar.ui.fragment.market.search.bean.SearchForHotKeywordBean;

public class ParamsEvent {

    public String brandid;
    public String seriesid;
    public String modeid;
    public String carcat;
    public String dealerid;
    public String cityid;
    public String countryid;
    public String colourid;
    public String engine;
    public String fule;
    public String carid;
    public String sortid;
    public String seat;
    public String displace;
    public String standard;

    public String word;
    private String price;
    private String carage;
    private String mile;



    public ParamsEvent() {
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(int minprice, int maxprice) {
        // The pair 0 and 60 leaves price unset, and a max of 60 is written as 0: (5, 60) gives
        // "5-0" and (5, 20) gives "5-20".
        if (minprice == 0 && maxprice == 60) {
            return;
        }
        if (maxprice == 60) {
            price = minprice + "-" + 0;
        } else {
            price = minprice + "-" + maxprice;
        }
    }

    public String getCarage() {
        return carage;
    }

    public void setCarage(int minage, int maxage) {
        // Same scheme with 6 as the top: (0, 6) leaves carage unset, (2, 6) gives "2-0" and (2, 4)
        // gives "2-4".
        if (minage == 0 && maxage == 6) {
            return;
        }
        if (maxage == 6) {
            carage = minage + "-" + 0;
        } else {
            carage = minage + "-" + maxage;
        }
    }

    public String getMile() {
        return mile;
    }

    public void setMile(int minmile, int maxmile) {
        // Same scheme with 15 as the top: (0, 15) leaves mile unset, (3, 15) gives "3-0" and (3,
        // 8) gives "3-8".
        if (minmile == 0 && maxmile == 15) {
            return;
        }
        if (maxmile == 15) {
            mile = minmile + "-" + 0;
        } else {
            mile = minmile + "-" + maxmile;
        }
    }

    /**
     * paramBean must be non-null. Setting a range needs only one bound to be non-empty; an empty
     * other bound counts as 0, the open end as a max. A non-numeric bound makes parseInt throw; the
     * catch then skips the remaining ranges, while seat below is still set.
     */
    public static ParamsEvent conver(SearchForHotKeywordBean.ParamBean paramBean) {
        ParamsEvent event = new ParamsEvent();
        event.brandid = paramBean.getBrandid();
        event.seriesid = paramBean.getSerieid();
        event.colourid = paramBean.getColor();
        event.carcat = paramBean.getMortgage();
        event.engine = paramBean.getGearbox();
        try {
            if (!TextUtils.isEmpty(paramBean.getPricemin()) || !TextUtils.isEmpty(paramBean
                    .getPricemax())) {
                event.setPrice(parseBound(paramBean.getPricemin()), parseBound
                        (paramBean.getPricemax()));
            }
            if (!TextUtils.isEmpty(paramBean.getAgemin()) || !TextUtils.isEmpty(paramBean
                    .getAgemax())) {
                event.setCarage(parseBound(paramBean.getAgemin()), parseBound
                        (paramBean.getAgemax()));
            }
            if (!TextUtils.isEmpty(paramBean.getMileagemin()) || !TextUtils.isEmpty(paramBean
                    .getMileagemax())) {
                event.setMile(parseBound(paramBean.getMileagemin()), parseBound
                        (paramBean.getMileagemax()));
            }
            if (!TextUtils.isEmpty(paramBean.getDisplacementmin()) || !TextUtils.isEmpty
                    (paramBean.getDisplacementmax())) {
                // The bounds are joined as raw text without parsing, so an empty max yields a
                // value such as "1.6-".
                event.displace = paramBean.getDisplacementmin() + "-" + paramBean
                        .getDisplacementmax();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.seat = paramBean.getSeatnum();
        return event;
    }

    private static int parseBound(String bound) {
        // Null or empty gives 0, e.g. "" becomes 0 and "30" becomes 30; any other non-numeric text
        // throws NumberFormatException.
        return TextUtils.isEmpty(bound) ? 0 : Integer.parseInt(bound);
    }
}
