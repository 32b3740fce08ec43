/*
 * Holds the details of one car as public fields with matching getters and setters, plus two nested
 * value types: a group of tags and a list of baozhi entries. Every scalar is a String, including
 * flag-like and numeric-looking fields, so any comparison or arithmetic happens in the code that
 * reads it, which must parse the value and handle null. The class and both nested types implement
 * Serializable, so an instance can go whole through Java serialization as long as its List fields
 * hold serializable lists. No method holds logic: each getter returns its field and each setter
 * stores its argument as given.
 */
package com.selvovel.details.compare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing, renaming or retyping a field changes that value and makes instances serialized earlier
 * unreadable. Default serialization also writes fields by name, so a rename breaks old streams
 * even apart from the id.
 */
public class CompareDetailInfoBean implements Serializable {

    /**
     * Fields are public as well as having accessors, so code can bypass the setters. Nothing here
     * validates, trims or defaults a value, and an unset field stays null.
     */
    public String carimg;
    public String carimg_src;
    public String status;
    public String status_show;
    public String qa_type;
    public String is_4s;
    public String cityid;
    public String cityname;
    public String caricontype;
    public String city_range_type;
    public String straight_range_type;
    public String is_person;
    public String show_text;
    public String is_relative_half_car;
    public String identification_title;
    public String identification_icon;
    public String is_recommend;
    /**
     * brandid, seriesid, modeid, cityid, carid and dealerid are Strings, so compare them with
     * equals rather than ==. An id of "0" and an empty or null id are all different values to this
     * class.
     */
    public String brandid;
    public String seriesid;
    public String modeid;
    public String is_show;
    public String source_tag;
    public String is_lock;
    public String lock_msg;
    public String is_show_ask_price;
    public String days_text;
    public String is_support_video;
    /**
     * shoufu_price, price, month_pay and discount_money are text. A sum or comparison between them
     * needs parsing first, and the reader must handle an empty or non-numeric value itself.
     */
    public String shoufu_price;
    public String price;
    public String month_pay;
    public String is_yicheng_pay;
    public String condition_level_title;
    public String compare_price_state;
    public String is_zg_car;
    public String icon_show_zg;
    public String is_show_find_similar;
    public String discount_money;
    public String storeroom;
    /**
     * tags is a single nested object, while car_condition_tag and baozhi are lists. Any of them is
     * null until set, so readers must check before dereferencing or iterating.
     */
    public TagsBean tags;
    public List<String> car_condition_tag;
    /**
     * Each baozhi entry carries its own rate, price and year. Nothing here ties those entries to
     * baozhi_price_3 or preservation_rate, which are stored and set on their own.
     */
    public List<baozhiBean> baozhi;
    public String carid;
    public String dealerid;
    public String mortgage;
    public String carserie;
    public String carname;
    public String carnotime;
    public String mileage;
    public String car_age;
    public String baozhi_price_3;
    /**
     * This preservation_rate is independent of the preservation_rate on
     * CompareListBean.CompareDataBean; setting one does not update the other.
     */
    public String preservation_rate;

    public String getPreservation_rate() {
        return preservation_rate;
    }

    /**
     * Like every setter in this class, it accepts null, which clears the field, and it does no
     * parsing or range check.
     */
    public void setPreservation_rate(String preservation_rate) {
        this.preservation_rate = preservation_rate;
    }

    public String getCar_age() {
        return car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    public String getBaozhi_price_3() {
        return baozhi_price_3;
    }

    public void setBaozhi_price_3(String baozhi_price_3) {
        this.baozhi_price_3 = baozhi_price_3;
    }

    /**
     * carid and dealerid are plain pass-throughs with no link between them. Setting one never
     * changes or validates the other.
     */
    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getDealerid() {
        return dealerid;
    }

    public void setDealerid(String dealerid) {
        this.dealerid = dealerid;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getCarserie() {
        return carserie;
    }

    public void setCarserie(String carserie) {
        this.carserie = carserie;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarnotime() {
        return carnotime;
    }

    public void setCarnotime(String carnotime) {
        this.carnotime = carnotime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public void setCarimg_src(String carimg_src) {
        this.carimg_src = carimg_src;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getQa_type() {
        return qa_type;
    }

    public void setQa_type(String qa_type) {
        this.qa_type = qa_type;
    }

    public String getIs_4s() {
        return is_4s;
    }

    public void setIs_4s(String is_4s) {
        this.is_4s = is_4s;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCaricontype() {
        return caricontype;
    }

    public void setCaricontype(String caricontype) {
        this.caricontype = caricontype;
    }

    public String getCity_range_type() {
        return city_range_type;
    }

    public void setCity_range_type(String city_range_type) {
        this.city_range_type = city_range_type;
    }

    public String getStraight_range_type() {
        return straight_range_type;
    }

    public void setStraight_range_type(String straight_range_type) {
        this.straight_range_type = straight_range_type;
    }

    public String getIs_person() {
        return is_person;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getIs_relative_half_car() {
        return is_relative_half_car;
    }

    public void setIs_relative_half_car(String is_relative_half_car) {
        this.is_relative_half_car = is_relative_half_car;
    }

    public String getIdentification_title() {
        return identification_title;
    }

    public void setIdentification_title(String identification_title) {
        this.identification_title = identification_title;
    }

    public String getIdentification_icon() {
        return identification_icon;
    }

    public void setIdentification_icon(String identification_icon) {
        this.identification_icon = identification_icon;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getSource_tag() {
        return source_tag;
    }

    public void setSource_tag(String source_tag) {
        this.source_tag = source_tag;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getLock_msg() {
        return lock_msg;
    }

    public void setLock_msg(String lock_msg) {
        this.lock_msg = lock_msg;
    }

    /**
     * Another is_show_ask_price exists on CompareListBean.CompareDataBean. The two are separate
     * fields, so code must choose which one it reads.
     */
    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public String getDays_text() {
        return days_text;
    }

    public void setDays_text(String days_text) {
        this.days_text = days_text;
    }

    public String getIs_support_video() {
        return is_support_video;
    }

    public void setIs_support_video(String is_support_video) {
        this.is_support_video = is_support_video;
    }

    public String getShoufu_price() {
        return shoufu_price;
    }

    public void setShoufu_price(String shoufu_price) {
        this.shoufu_price = shoufu_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(String month_pay) {
        this.month_pay = month_pay;
    }

    public String getIs_yicheng_pay() {
        return is_yicheng_pay;
    }

    public void setIs_yicheng_pay(String is_yicheng_pay) {
        this.is_yicheng_pay = is_yicheng_pay;
    }

    public String getCondition_level_title() {
        return condition_level_title;
    }

    public void setCondition_level_title(String condition_level_title) {
        this.condition_level_title = condition_level_title;
    }

    public String getCompare_price_state() {
        return compare_price_state;
    }

    public void setCompare_price_state(String compare_price_state) {
        this.compare_price_state = compare_price_state;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getIcon_show_zg() {
        return icon_show_zg;
    }

    public void setIcon_show_zg(String icon_show_zg) {
        this.icon_show_zg = icon_show_zg;
    }

    public String getIs_show_find_similar() {
        return is_show_find_similar;
    }

    public void setIs_show_find_similar(String is_show_find_similar) {
        this.is_show_find_similar = is_show_find_similar;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public String getStoreroom() {
        return storeroom;
    }

    public void setStoreroom(String storeroom) {
        this.storeroom = storeroom;
    }

    /**
     * Returns the stored TagsBean itself, so setting a field on the returned object changes this
     * bean's tags.
     */
    public TagsBean getTags() {
        return tags;
    }

    public void setTags(TagsBean tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list instance, not a copy, so adding or removing through it changes this
     * bean.
     */
    public List<String> getCar_condition_tag() {
        return car_condition_tag;
    }

    /**
     * The argument is stored as given. For this bean to stay serializable, the list passed in must
     * be a serializable implementation such as ArrayList.
     */
    public void setCar_condition_tag(List<String> car_condition_tag) {
        this.car_condition_tag = car_condition_tag;
    }

    public List<baozhiBean> getBaozhi() {
        return baozhi;
    }

    /**
     * The list is kept in the order it was filled. Nothing here sorts the entries by year or
     * removes duplicates.
     */
    public void setBaozhi(List<baozhiBean> baozhi) {
        this.baozhi = baozhi;
    }

    /**
     * TagsBean must be Serializable because it is a field of a Serializable class. Otherwise
     * serializing a bean with non-null tags would throw NotSerializableException. Being static, it
     * can be created without an enclosing CompareDetailInfoBean.
     */
    public static class TagsBean implements Serializable {

        /**
         * Each tag is a String with no default, so an unset tag is null and callers decide how to
         * read each value.
         */
        public String is_today_promotion_sale;
        public String is_zero_transfer;
        public String is_good_ck;
        public String is_no_reason_back;
        public String is_discount_sale;
        public String is_finance_special;
        public String is_vr;

        public String getIs_today_promotion_sale() {
            return is_today_promotion_sale;
        }

        public void setIs_today_promotion_sale(String is_today_promotion_sale) {
            this.is_today_promotion_sale = is_today_promotion_sale;
        }

        public String getIs_zero_transfer() {
            return is_zero_transfer;
        }

        public void setIs_zero_transfer(String is_zero_transfer) {
            this.is_zero_transfer = is_zero_transfer;
        }

        public String getIs_good_ck() {
            return is_good_ck;
        }

        public void setIs_good_ck(String is_good_ck) {
            this.is_good_ck = is_good_ck;
        }

        public String getIs_no_reason_back() {
            return is_no_reason_back;
        }

        public void setIs_no_reason_back(String is_no_reason_back) {
            this.is_no_reason_back = is_no_reason_back;
        }

        public String getIs_discount_sale() {
            return is_discount_sale;
        }

        public void setIs_discount_sale(String is_discount_sale) {
            this.is_discount_sale = is_discount_sale;
        }

        public String getIs_finance_special() {
            return is_finance_special;
        }

        public void setIs_finance_special(String is_finance_special) {
            this.is_finance_special = is_finance_special;
        }

        public String getIs_vr() {
            return is_vr;
        }

        public void setIs_vr(String is_vr) {
            this.is_vr = is_vr;
        }
    }

    /**
     * baozhiBean is static, so entries can be built without an outer instance. It implements
     * Serializable so that the baozhi list can be written along with the outer bean.
     */
    public static class baozhiBean implements Serializable {

        /**
         * rate, price and year are all text, so sorting by year or comparing rates requires
         * parsing them first.
         */
        public String rate;
        public String price;
        public String year;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
