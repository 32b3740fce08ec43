/*
 * Search filter values used as event params. Most fields are public strings. Price, car age and
 * mileage are private "min-max" strings written through setters that treat a top value (51, 6, 15)
 * as open-ended and skip storing the full range. conver builds a new event from a hot-keyword
 * ParamBean.
 */
package com.selvovel.commonmodules.bean;

import android.text.TextUtils;

import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;

public class ParamsEvent {

    public String cityid;  //城市id
    public String word;  //关键字
    public String brandid; //品牌id
    public String seriesid;  //车系id
    public String colourid;   //颜色
    public String carcat;  //抵押类型
    public String engine; //变速箱
    public String dealerid;  //商户id
    public String sortid;    //排序方式
    public String modeid;
    public String countryid;  //国别
    public String carid; //车型id
    private String price;
    private String carage;
    private String mile;
    public String displace; //排量
    public String seat; //坐位数
    public String standard; //排放标准
    public String fule; //燃料类型

    public String getPrice() {
        return price;
    }

    /**
     * The case (0, 51) leaves price unchanged (null on a new event). (10, 51) stores "10-0", with
     * 0 marking no upper bound, and (10, 20) stores "10-20".
     */
    public void setPrice(int min, int max) {
        if (min == 0 && max == 51) {
            return;
        }
        if (max == 51) {
            price = min + "-" + 0;
        } else {
            price = min + "-" + max;
        }

    }

    public String getCarage() {
        return carage;
    }

    /**
     * Same rule with 6 as the open top: (0, 6) stores nothing, (2, 6) gives "2-0", (2, 4) gives
     * "2-4".
     */
    public void setCarage(int min, int max) {
        if (min == 0 && max == 6) {
            return;
        }
        if (max == 6) {
            carage = min + "-" + 0;
        } else {
            carage = min + "-" + max;
        }
    }

    public String getMile() {
        return mile;
    }

    /**
     * Same rule with 15 as the open top: (0, 15) stores nothing, (3, 15) gives "3-0", (3, 8) gives
     * "3-8".
     */
    public void setMile(int min, int max) {
        if (min == 0 && max == 15) {
            return;
        }
        if (max == 15) {
            mile = min + "-" + 0;
        } else {
            mile = min + "-" + max;
        }
    }

    public static ParamsEvent conver(SearchForHotKeywordBean.ParamBean param) {
        ParamsEvent event = new ParamsEvent();
        event.brandid = param.getBrandid();
        event.seriesid = param.getSerieid();
        event.colourid = param.getColor();
        event.carcat = param.getMortgage();
        event.engine = param.getGearbox();
        try {
            // An empty bound counts as 0, the open end as a max. A bound that is not a whole number
            // fails Integer.parseInt, the catch ends the whole block and the remaining ranges are
            // skipped, while seat and fule are still set below.
            if (!TextUtils.isEmpty(param.getPricemin()) || !TextUtils.isEmpty(param.getPricemax())) {
                event.setPrice(parseBound(param.getPricemin()), parseBound(param.getPricemax()));
            }


            if (!TextUtils.isEmpty(param.getAgemin()) || !TextUtils.isEmpty(param.getAgemax())) {
                event.setCarage(parseBound(param.getAgemin()), parseBound(param.getAgemax()));
            }

            if (!TextUtils.isEmpty(param.getMileagemin()) || !TextUtils.isEmpty(param.getMileagemax())) {
                event.setMile(parseBound(param.getMileagemin()), parseBound(param.getMileagemax()));
            }

            if (!TextUtils.isEmpty(param.getDisplacementmin()) || !TextUtils.isEmpty(param.getDisplacementmax())) {
                // Joined as raw strings without parsing, so a missing side appears as its own
                // empty or null text.
                event.displace = param.getDisplacementmin() + "-" + param.getDisplacementmax();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so seat and fuel type are copied even when a range parse fails.
        event.seat = param.getSeatnum();
        event.fule = param.getFueltype();
        return event;
    }

    private static int parseBound(String bound) {
        // A null or empty bound becomes 0.
        return TextUtils.isEmpty(bound) ? 0 : Integer.parseInt(bound);
    }

}
