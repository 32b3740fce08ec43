/*
 * Holds one hot-search keyword entry: display strings, an ordering value, a type and a nested
 * ParamBean of filter values that the entry carries. The members are plain fields read and written
 * through accessors. No method validates or converts anything, so values leave exactly as they
 * were set. ParamBean is a non-static inner class, so code must build it through an existing entry
 * (entry.new ParamBean()) before passing it to setParam. Each ParamBean stays tied to the entry
 * that created it, even after setParam attaches it to another.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * Serializable hot-keyword entry. The fixed serialVersionUID keeps compatible field changes
 * readable from earlier serialized copies.
 */
public class SearchForHotKeywordBean implements Serializable {
    /**
     * Java serialization compares this value on read; changing it makes previously written entries
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210544600464482L;
    private String title;
    /**
     * Kept as a String rather than a boolean, so an unset entry reads null and callers must handle
     * that as well as whatever text values arrive.
     */
    private String is_color;
    /**
     * Held as text: compared as strings, "10" sorts before "9", so a numeric order needs the value
     * parsed first.
     */
    private String order_num;
    private String type;
    /**
     * Must stay serializable, like every other field here.
     */
    private ParamBean param;
    private String ssInfo;
    private String popTitle;
    /**
     * A primitive int, so an entry that never received a value reads 0, which differs from the 1
     * that marks a home-page hot recommendation.
     */
    private int homeHotRecommend;

    public String getSsInfo() {
        return ssInfo;
    }

    public void setSsInfo(String ssInfo) {
        this.ssInfo = ssInfo;
    }

    /**
     * The title the market shows for this keyword's pop-up filter.
     */
    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    /**
     * 1 when the keyword is a hot recommendation of the home page.
     */
    public int getHomeHotRecommend() {
        return homeHotRecommend;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_color() {
        return is_color;
    }

    public void setIs_color(String is_color) {
        this.is_color = is_color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * Stores the reference as given, null included; a ParamBean created by another entry keeps
     * that entry as its outer instance.
     */
    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Non-static inner class, so each instance holds its outer SearchForHotKeywordBean, and
     * serializing it writes that outer object too. Its own fixed UID is kept separate from the
     * outer one.
     */
    public class ParamBean implements Serializable {
        /**
         * Checked on its own: changing only this value makes earlier serialized ParamBean data
         * unreadable, and with it any entry whose param holds one.
         */
        private static final long serialVersionUID = -7060210544600464481L;
        /**
         * All range bounds are strings. ParamsEvent.conver parses the price, age and mileage pairs
         * with parseInt, so each value there must be an integer string or empty; an empty side
         * counts as 0.
         */
        private String agemax;
        /**
         * Pairs with agemax; nothing here checks that the minimum does not exceed the maximum, so
         * a swapped pair is stored unchanged.
         */
        private String agemin;
        private String category;
        private String mileagemax;
        /**
         * Same pairing as the age bounds: min and max are independent strings with no ordering
         * check.
         */
        private String mileagemin;
        /**
         * Identifiers stay strings, so leading zeros or non-numeric ids pass through untouched.
         */
        private String brandid;
        private String pricemax;
        private String pricemin;
        private String color;
        private String serieid;
        private String gearbox;
        private String seatnum;
        private String url;
        /**
         * Displacement bounds are only joined as text by conver, never parsed.
         */
        private String displacementmin;
        private String displacementmax;
        /**
         * The fields from series_type down to today_newcar are all Strings, so each is null until
         * set and no fixed set of values is enforced.
         */
        private String series_type;
        private String recommend_half;
        private String mortgage;
        private String onlyperson;
        private String quality_query_type;
        private String country_type;
        private String emission_standard;
        private String source_tag;
        private String today_newcar;


        /**
         * Setters in ParamBean store the argument as given, null or empty included.
         */
        public void setCountry_type(String country_type) {
            this.country_type = country_type;
        }

        public void setEmission_standard(String emission_standard) {
            this.emission_standard = emission_standard;
        }

        public String getCountry_type() {
            return country_type;
        }

        public String getEmission_standard() {
            return emission_standard;
        }

        public String getRecommend_half() {
            return recommend_half;
        }

        public void setRecommend_half(String recommend_half) {
            this.recommend_half = recommend_half;
        }

        public String getQuality_query_type() {
            return quality_query_type;
        }

        public void setQuality_query_type(String quality_query_type) {
            this.quality_query_type = quality_query_type;
        }

        public String getMortgage() {
            return mortgage;
        }

        public void setMortgage(String mortgage) {
            this.mortgage = mortgage;
        }

        public String getOnlyperson() {
            return onlyperson;
        }

        public void setOnlyperson(String onlyperson) {
            this.onlyperson = onlyperson;
        }

        public String getSource_tag() {
            return source_tag;
        }

        public void setSource_tag(String source_tag) {
            this.source_tag = source_tag;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getSerieid() {
            return serieid;
        }

        public void setSerieid(String serieid) {
            this.serieid = serieid;
        }

        /**
         * Returns the raw text; a value such as "12.5" or " 5" makes Integer.parseInt throw
         * NumberFormatException, so only integer strings or empty are safe for the range parsing.
         */
        public String getPricemin() {
            return pricemin;
        }

        public void setPricemin(String pricemin) {
            this.pricemin = pricemin;
        }

        public String getPricemax() {
            return pricemax;
        }

        public void setPricemax(String pricemax) {
            this.pricemax = pricemax;
        }

        public String getMileagemin() {
            return mileagemin;
        }

        public void setMileagemin(String mileagemin) {
            this.mileagemin = mileagemin;
        }

        public String getMileagemax() {
            return mileagemax;
        }

        public void setMileagemax(String mileagemax) {
            this.mileagemax = mileagemax;
        }

        public String getAgemin() {
            return agemin;
        }

        public void setAgemin(String agemin) {
            this.agemin = agemin;
        }

        public String getAgemax() {
            return agemax;
        }

        public void setAgemax(String agemax) {
            this.agemax = agemax;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getGearbox() {
            return gearbox;
        }

        public void setGearbox(String gearbox) {
            this.gearbox = gearbox;
        }

        public String getSeatnum() {
            return seatnum;
        }

        public void setSeatnum(String seatnum) {
            this.seatnum = seatnum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDisplacementmin() {
            return displacementmin;
        }

        public void setDisplacementmin(String displacementmin) {
            this.displacementmin = displacementmin;
        }

        public String getDisplacementmax() {
            return displacementmax;
        }

        public void setDisplacementmax(String displacementmax) {
            this.displacementmax = displacementmax;
        }

        public String getSeries_type() {
            return series_type;
        }

        public void setSeries_type(String series_type) {
            this.series_type = series_type;
        }

        /**
         * Returns null until setToday_newcar is called, as does every getter here, since no field
         * has an initial value.
         */
        public String getToday_newcar() {
            return today_newcar;
        }

        public void setToday_newcar(String today_newcar) {
            this.today_newcar = today_newcar;
        }
    }
}
