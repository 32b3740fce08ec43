/*
 * Describes one tab with a name, type, count and value, plus a price range kept as strings. Two
 * helpers turn the range bounds into ints.
 */
package com.solrino.commonbusiness.series.bean;

public class TabBean {
    public String name;
    public String type;
    public int num;
    public String pricemin;
    public String pricemax;
    public String val;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPricemin() {
        return pricemin;
    }

    /**
     * Returns 0 when pricemin is null, empty or not a plain integer, because parseInt's exception
     * is swallowed. For example, "15" gives 15, but "15.5" or " 15" gives 0, which looks the same
     * as a real lower bound of 0.
     */
    public int getPriceminInt() {
        int temData = 0;
        try {
            temData = Integer.parseInt(pricemin);
        } catch (Exception e) {
        }

        return temData;
    }

    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    public String getPricemax() {
        return pricemax;
    }

    /**
     * Uses the same rule as getPriceminInt. For example, a pricemin of "10" with a pricemax of
     * "abc" yields 10 and 0.
     */
    public int getPricemaxInt() {
        int temData = 0;
        try {
            temData = Integer.parseInt(pricemax);
        } catch (Exception e) {
        }

        return temData;
    }

    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

}
