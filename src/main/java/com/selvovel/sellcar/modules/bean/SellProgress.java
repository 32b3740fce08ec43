/*
 * Nested static classes describe a sell progress in parts: car details with an optional
 * appointment, then sell car, check, price and finish parts. Those four part classes repeat
 * tips_default, status_desc, time and is_succ, with is_succ held as a String rather than a
 * boolean. Three of them add a tips_succ detail of their own type; Finish does not. All members
 * are public fields with no methods, so callers read and write them directly.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.List;

public class SellProgress {
    public Car car;
    public Check check;
    public Finish finish;
    public Price price;
    public Sellcar sell_car;

    public static class Car {
        public String carname;
        public String cityid;
        public String cityname;
        public String sell_cityname;
        public String img;
        public String regist_date;
        public String mileage;
        public String is_visiting_city;
        public Appointment appointment_info;
    }

    /**
     * Reached from Car through appointment_info. The date and the time are separate Strings, along
     * with shop, seller and id fields.
     */
    public static class Appointment {
        public String appoint_date;
        public String appoint_time;
        public String shop_address;
        public String shop_name;
        public String seller_name;
        public String seller_tel;
        public String shopid;
        public String carid;
    }

    public static class Sellcar {
        public List<String> tips_default;
        public String status_desc;
        public String time;
        public String is_succ;
        public SellTipsSucc tips_succ;
    }

    /**
     * type is the only int field in SellProgress. appointment_list wraps a list of ColorMsg title
     * and color pairs.
     */
    public static class SellTipsSucc {
        public int type;
        public String appointment_address;
        public String appointment_time;
        public String time;
        public SellAppointment appointment_list;
    }

    public static class ColorMsg {
        public String title;
        public String color;
    }

    public static class SellAppointment {
        public List<ColorMsg> list;
    }

    public static class Check {
        public List<String> tips_default;
        public String status_desc;
        public String time;
        public String is_succ;
        public CheckTipssucc tips_succ;
    }

    public static class CheckTipssucc {
        public String is_show;
        public String check_title;
        public String check_name;
        public String check_mobile;
        public String check_page;
        public String tips;
        public String check_img;
    }

    public static class Price {
        public List<String> tips_default;
        public String status_desc;
        public String time;
        public String is_succ;
        /**
         * Another flag kept as a String, like is_succ, so any check on it compares text.
         */
        public String is_show_button;
        public PriceTipsSucc tips_succ;
    }

    public static class PriceTipsSucc {
        public String price_res;
        public String price_expire;
    }

    public static class Finish {
        public List<String> tips_default;
        public String status_desc;
        public String time;
        public String is_succ;
    }
}
