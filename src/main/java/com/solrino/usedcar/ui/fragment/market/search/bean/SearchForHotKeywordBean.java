/*
 * Holds one popular search keyword combination in the JSON shape sketched in the field comment
 * below. It carries the text to show, whether to highlight it, whether tapping it jumps straight
 * to a filtered listing, and a nested set of filter parameters meant only for that jump. Every
 * value is kept as a String, including numbers and flags, so callers compare flags against
 * literals such as "1" rather than against ints or booleans. The outer bean and its ParamBean are
 * both Serializable, so an instance can go through Java serialization together with its
 * parameters.
 */
package com.solrino.usedcar.ui.fragment.market.search.bean;

import java.io.Serializable;

/**
 * 热门组合词实体
 */
public class SearchForHotKeywordBean implements Serializable {
    /**
     * Kept fixed so Java serialization still accepts data written before compatible field changes;
     * fields missing from old data come back null. ParamBean uses its own value, one lower.
     */
    private static final long serialVersionUID = -7060210544600464482L;
    /*{“ssInfo”:”慕尼红”,
            “order_num”：“1”，
            “title”:”慕尼红奥迪A4L”，
            “is_color”:”1”，
            “type”:”0”，
            “param”：{
            “brandid”:”33”，
            “serieid”:”2363”，
            ”pricemin”:”15”接口单位（万元）-显示（元）”，
            “pricemax”:”20”，
            “mileagemin”:”5”，
            “mileagemax”:”10”，
            “agemin”:”3”，
            “agemax”:”5” }
        }*/
    private String ssInfo;  //搜索关键词
    /**
     * Stored as text, so sorting on it directly puts "10" before "2"; parse it first if order
     * matters.
     */
    private String order_num;   //序号
    private String title;   //热门搜索关键词文案
    /**
     * Held as the string "1" or "0", so test it with "1".equals(...), which also treats null as
     * not highlighted.
     */
    private String is_color;    //是否高亮显示（是-1，否-0）
    /**
     * A string flag like is_color; by its note, param is only meant for the value "1".
     */
    private String type;    // 类型（ 0 -不跳转，1 -直接跳转）
    /**
     * Stays null until setParam is called, so check it before reading any filter.
     */
    private ParamBean param;    //参数(仅供跳转使用)

    public String getSsInfo() {
        return ssInfo;
    }

    public void setSsInfo(String ssInfo) {
        this.ssInfo = ssInfo;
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

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing
     * SearchForHotKeywordBean. Code outside the outer class must create one with outer.new
     * ParamBean(), and serializing a ParamBean also writes that outer bean.
     */
    public class ParamBean implements Serializable{
        private static final long serialVersionUID = -7060210544600464481L;
        private String recommend_half;//是否是买车无忧（半价）1：是，否则：不是
        private String onlyperson;//单 页面的跳转 1个人车商非个人，2车商非个人
        // (全量，只要存在就跳转到对应页面)，1,
        // 1,是，0不是（如果只要全款预约车，会有个人和非个人都是1的情况，就是一套参数有的情况下）
        private String brandid;
        /**
         * Follows the same rule as recommend_half: only "1" means yes, and any other value, null
         * included, reads as no.
         */
        private String mortgage;//是否可无抵押贷款 1：是，否则：不是
        /**
         * Brand and series ids arrive as numeric strings, for example brandid "33" with serieid
         * "2363" in the sample.
         */
        private String serieid;
        private String color;
        private String quality_query_type;//品质装查询方式 1高品质，2推荐，3品质保
        /**
         * Sent in units of ten thousand yuan and shown in yuan, so the sample range 15 to 20
         * becomes 150,000 to 200,000 yuan. Nothing here ties a min to its max, so either end may
         * be null and consumers must handle that.
         */
        private String pricemin;//接口单位（万元）-显示（元）
        private String pricemax;//接口单位（万元）-显示（元）
        /**
         * Mileage uses the same scaling in ten thousand km, so the sample 5 to 10 means 50,000 to
         * 100,000 km.
         */
        private String mileagemin;//接口单位（万公里）-显示（公里）
        private String mileagemax;//接口单位（万公里）-显示（公里）
        /**
         * Ages are already in years and need no conversion; the sample's 3 to 5 is used as is.
         */
        private String agemin;//接口单位（年）
        private String agemax;//接口单位（年）
        private String category;
        private String gearbox;//1,自动，2手动
        private String seatnum;//座位数
        private String url;//跳转url
        private String displacementmin;
        private String displacementmax;
        private String series_type;//车系分组，参数为空不分组
        private String source_tag;
        private String country_type; //国别（1国产，2进口，3合资）
        /**
         * The codes are not in standard order: 5 is 国6 while 1 is 国5, so never compare them
         * numerically.
         */
        private String emission_standard;//排放标准（1国5、2国4、3国3、4国2、5国6）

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

    }
}
