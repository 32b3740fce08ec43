/*
 * Serializable holders for the new-car reservation list. The outer object carries a total, a show
 * flag and the item list. Each item carries the model name, image, direct-rent page URL, delivery
 * store, delivery address and appointment time, all as strings.
 */
package com.selvovel.homemine.mine.myreservation.bean;

import java.io.Serializable;
import java.util.List;

public class NewCarResveBean implements Serializable {
    public String total;
    /**
     * The fragment checks this list first: on page 1, a null or empty list shows the empty page
     * instead of filling the adapter.
     */
    public List<NewCarItemBean> list;
    public String is_show;

    public static class NewCarItemBean implements Serializable {
        public String name;                     // 车型名称
        public String img;                      // 车型图片
        public String direct_rent_url;          // 直租详情URL
        public String franchiser_name;          // 交车门店
        public String franchiser_address;       // 交车地址
        public String oppointment_date;         // 预约时间

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getDirect_rent_url() {
            return direct_rent_url;
        }

        public String getFranchiser_name() {
            return franchiser_name;
        }

        public String getFranchiser_address() {
            return franchiser_address;
        }

        public String getOppointment_date() {
            return oppointment_date;
        }
    }
}
