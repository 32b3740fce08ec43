/*
 * Holds the filter values of one saved subscription search as a flat, serializable JavaBean: ids,
 * flags, price, age, mileage and displacement ranges, and a list of brand and series groups. Every
 * setter only assigns and every getter only returns its field, except getToday_discount, which
 * turns null into an empty string. Almost all values are kept as Strings, so parsing, validation
 * and range ordering happen wherever the bean is filled or read, not here. Three fields are also
 * public, so callers may read or write them without the accessors.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的订阅用的检索栏的数据采集类
 */

public class MySubscriptionTagBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping members changes it and stops older serialized instances from being read back.
     */
    private String modeid;

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getScenes_guide_id() {
        return scenes_guide_id;
    }

    public void setScenes_guide_id(String scenes_guide_id) {
        this.scenes_guide_id = scenes_guide_id;
    }

    private String scenes_guide_id;
    /**
     * The setter sits before its field and the getter much further down, just above
     * today_discount; member order has no effect on behaviour, so look for both accessors when
     * changing this value.
     */
    public void setNo_reason_back(String no_reason_back) {
        this.no_reason_back = no_reason_back;
    }

    private String no_reason_back;
    /**
     * Public as well as wrapped by getHigh_preservate and setHigh_preservate; because the setter
     * only assigns, writing the field directly leaves the same state as calling it.
     */
    public String high_preservate;
    /**
     * The month payment bounds and month_pay_all are three independent Strings; no setter compares
     * min with max or clears one when another is set, so callers must keep a range consistent.
     */
    private String month_pay_min;

    public String getMonth_pay_min() {
        return month_pay_min;
    }

    public void setMonth_pay_min(String month_pay_min) {
        this.month_pay_min = month_pay_min;
    }

    public String getMonth_pay_max() {
        return month_pay_max;
    }

    public void setMonth_pay_max(String month_pay_max) {
        this.month_pay_max = month_pay_max;
    }

    public String getMonth_pay_all() {
        return month_pay_all;
    }

    public void setMonth_pay_all(String month_pay_all) {
        this.month_pay_all = month_pay_all;
    }

    private String month_pay_max;
    private String month_pay_all;

    public String getShoufu_price_min() {
        return shoufu_price_min;
    }

    public void setShoufu_price_min(String shoufu_price_min) {
        this.shoufu_price_min = shoufu_price_min;
    }

    public String getShoufu_price_max() {
        return shoufu_price_max;
    }

    public void setShoufu_price_max(String shoufu_price_max) {
        this.shoufu_price_max = shoufu_price_max;
    }

    /**
     * Same pattern as the month payment pair: each bound is stored exactly as given, with no
     * numeric or ordering check.
     */
    private String shoufu_price_min;
    private String shoufu_price_max;
    private String generation;
    private String only_local;
    private String series_type;
    private String seriename;
    /**
     * The only numeric range in the bean: as primitive floats these default to 0.0 rather than
     * null, so an unset bound reads the same as an explicit zero.
     */
    private float displacementmin;
    private float displacementmax;
    private String analysis_word;
    private String areaid;
    private String provinceid;
    private String hot_mode_groupname;
    private String hot_mode_groupid;
    /**
     * Starts null, so readers must handle a missing list as well as an empty one; each entry is a
     * brand with its own series list.
     */
    private ArrayList<Search_bsms> search_bsms;

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public String getGeneration() {
        return generation;
    }

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public float getDisplacementmin() {
        return displacementmin;
    }

    public void setDisplacementmin(float displacementmin) {
        this.displacementmin = displacementmin;
    }

    public float getDisplacementmax() {
        return displacementmax;
    }

    public void setDisplacementmax(float displacementmax) {
        this.displacementmax = displacementmax;
    }

    public String getAnalysis_word() {
        return analysis_word;
    }

    public void setAnalysis_word(String analysis_word) {
        this.analysis_word = analysis_word;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getHot_mode_groupname() {
        return hot_mode_groupname;
    }

    public void setHot_mode_groupname(String hot_mode_groupname) {
        this.hot_mode_groupname = hot_mode_groupname;
    }

    public String getHot_mode_groupid() {
        return hot_mode_groupid;
    }

    public void setHot_mode_groupid(String hot_mode_groupid) {
        this.hot_mode_groupid = hot_mode_groupid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public ArrayList<Search_bsms> getSearch_bsms() {
        return search_bsms;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setSearch_bsms(ArrayList<Search_bsms> search_bsms) {
        this.search_bsms = search_bsms;
    }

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

    /**
     * Both are declared after their accessors; like the other flags they are plain Strings with no
     * default value.
     */
    private String country_type;
    private String emission_standard;

    /**
     * 记录被订阅的城市ID，或者所在的城市
     */
    private String search_cityid;

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    /**
     * 品牌名
     */
    private String brandname;
    public String getBrandname() {
        return brandname;
    }
    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }
    /**
     * 厂商质保
     */
    private String mortgage;

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }
    /**
     * Stored apart from uxin_auth; setting one never touches the other, so any rule that links the
     * two lives with the code that fills the bean.
     */
    private String uxin_auth_silver;

    public String getUxin_auth_silver() {
        return uxin_auth_silver;
    }

    public void setUxin_auth_silver(String uxin_auth_silver) {
        this.uxin_auth_silver = uxin_auth_silver;
    }
    /**
     * 只看认证车源
     */
    private String uxin_auth;

    public String getUxin_auth() {
        return uxin_auth;
    }

    public void setUxin_auth(String uxin_auth) {
        this.uxin_auth = uxin_auth;
    }
    private String quality_query_type;
    public String getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }
    /**
     * 只看个人车源
     */
    private String onlyperson;
    public String getOnlyperson() {
        return onlyperson;
    }

    public void setOnlyperson(String onlyperson) {
        this.onlyperson = onlyperson;
    }
    /**
     * 品牌ID
     */
    private String brandid;
    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }
    /**
     * 车系ID
     */
    private String serieid;
    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }
    /**
     * 厂商车系id
     */
    private String tpg_serieid;

    public String getTpg_serieid() {
        return tpg_serieid;
    }

    public void setTpg_serieid(String tpg_serieid) {
        this.tpg_serieid = tpg_serieid;
    }

    /**
     * 变速箱 id 1手动 2自动 3双离合 4变速箱
     */
    private String gearbox;
    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    /**
     * 车身颜色 id 1黑色 2白色 3银灰色 4灰色 5红色 6橙绿色 7蓝色 8香槟金色 9黄色 10紫色 11绿色 12砖红色 13卡其色
     * 14古典红梅 15古典绿 16家用麦 17古典蓝 18古典紫 19古典黑
     */
    private String color;
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Independent of country_type above; neither field's accessors read or change the other.
     */
    private String country;
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * id 1 - 5 91汽油 92 汽油 95 汽油 98 汽油 0柴油
     */
    private String fueltype;
    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    /**
     * id 数目 2 4 5 6 7 8 9
     */
    private String seatnum;
    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

    /**
     * 检索价格最小值
     */
    private String pricemin;
    public String getPricemin() {
        return pricemin;
    }
    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    /**
     * 检索价格最大值
     */
    private String pricemax;
    public String getPricemax() {
        return pricemax;
    }
    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }



    /**
     * category 1 轿车 2SUV 3MPV 4跑车 5 皮卡 6客车 7货车
     */
    private String category;
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * 车龄 0一年 1两年 2 三年 3 四年 4 五年以上 5 六年以上
     */
    private String agemin;
    public String getAgemin() {
        return agemin;
    }

    public void setAgemin(String agemin) {
        this.agemin = agemin;
    }

    /**
     * Upper bound paired with agemin; both are Strings, so comparing them as text would put "10"
     * before "2", and any numeric comparison must parse them first.
     */
    private String agemax;
    public String getAgemax() {
        return agemax;
    }

    public void setAgemax(String agemax) {
        this.agemax = agemax;
    }

    /**
     * 里程 0 1 5 8 15 20 20以上
     */
    private String mileagemin;
    public String getMileagemin() {
        return mileagemin;
    }

    public void setMileagemin(String mileagemin) {
        this.mileagemin = mileagemin;
    }

    /**
     * Pairs with mileagemin under the same rules: nothing here parses, defaults or orders the two
     * bounds.
     */
    private String mileagemax;
    public String getMileagemax() {
        return mileagemax;
    }

    public void setMileagemax(String mileagemax) {
        this.mileagemax = mileagemax;
    }


    private String city_name;
    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * years and years_name are stored separately: setting one does not fill in the other, so both
     * must be set together to stay in step; the same holds for structure and drivetype with their
     * _name fields.
     */
    private String years;
    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    private String years_name;
    public String getYears_name() {
        return years_name;
    }

    public void setYears_name(String years_name) {
        this.years_name = years_name;
    }

    private String structure;
    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    private String structure_name;
    public String getStructure_name() {
        return structure_name;
    }

    public void setStructure_name(String structure_name) {
        this.structure_name = structure_name;
    }

    /**
     * Distinct from the drive field further down; each has its own accessors and they never share
     * a value.
     */
    private String drivetype;
    public String getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(String drivetype) {
        this.drivetype = drivetype;
    }

    private String drivetype_name;
    public String getDrivetype_name() {
        return drivetype_name;
    }

    public void setDrivetype_name(String drivetype_name) {
        this.drivetype_name = drivetype_name;
    }

    private String multi_mode_word;
    public String getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(String multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }

    private String today_newcar;
    public String getToday_newcar() {
        return today_newcar;
    }

    public void setToday_newcar(String today_newcar) {
        this.today_newcar = today_newcar;
    }
    /**
     * 只看有视频
     */
    private String filter_video_check;
    public void setFilter_video_check(String filter_video_check) {
        this.filter_video_check = filter_video_check;
    }
    public String getFilter_video_check() {
        return filter_video_check;
    }

    /**
     * 只看超值好源
     */
    private String filter_supervalue;
    public void setFilter_supervalue(String filter_supervalue) {
        this.filter_supervalue = filter_supervalue;
    }
    public String getFilter_supervalue() {
        return filter_supervalue;
    }

    public String getNo_reason_back() {
        return no_reason_back;
    }

    /**
     * 今日优惠
     */
    private String today_discount;

    /**
     * The only getter that changes what it returns: a null field comes back as "", so an unset
     * discount and an explicitly empty one look the same, while a set value such as "1" is
     * returned as is.
     */
    public String getToday_discount() {
        return today_discount == null ? "" : today_discount;
    }

    public void setToday_discount(String today_discount) {
        this.today_discount = today_discount;
    }

    /**
     *  亮点配置
     */
    private String config_highlight;

    public String getConfig_highlight() {
       return  config_highlight;
    }

    public void setConfig_highlight(String config_highlight) {
        this.config_highlight = config_highlight;
    }

    /**
     *  驱动形式
     */
    private String drive;

    public String getDrive() {
        return drive;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    /**
     *  发动机
     */
    private String engine;

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    /**
     *  车款名字检索 （包含多模式检索）
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     *  新车
     */
    private String secondname;

    public String getSecondname() {
        return secondname;
    }

    public void setSecondname(String secondname) {
        this.secondname = secondname;
    }

    /**
     *  Vr全景
     */
    private String vr;

    public String getVr() {
        return vr;
    }

    public void setVr(String vr) {
        this.vr = vr;
    }

    public String getHigh_preservate() {
        return high_preservate;
    }

    public void setHigh_preservate(String high_preservate) {
        this.high_preservate = high_preservate;
    }

    /**
     * 外观新
     */

    public String outward_new;

    /**
     * outward_new is public too, so this returns whatever was last written, either directly or
     * through setOutward_new.
     */
    public String getOutward_new() {
        return outward_new;
    }

    public void setOutward_new(String outward_new) {
        this.outward_new = outward_new;
    }

    /**
     * 全新车
     */

    public String equal_newcar;

    /**
     * Same public-field arrangement as outward_new and high_preservate: direct writes and the
     * setter have the same effect.
     */
    public String getEqual_newcar() {
        return equal_newcar;
    }

    public void setEqual_newcar(String equal_newcar) {
        this.equal_newcar = equal_newcar;
    }
}
