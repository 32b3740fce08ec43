/*
 * Lists new-car reservations: a show flag, a total and a list of NewCarItemBean entries, each with
 * a name, image, link, dealer name and address, and an appointment date.
 */
package com.solrino.usedcar.bean.resp.newcar_reserve;

import java.io.Serializable;
import java.util.List;

/**
 *
 *          "name": "车名",
            "img": "图片地址",
            "direct_rent_url": "www",
            "franchiser_name": "经销商名称",
            "franchiser_address": "经销商地址"
 */

public class NewCarResveBean implements Serializable{
    /**
     * The fields are public and have no setters, so they are assigned directly; is_show and total
     * are strings, not a boolean and a number.
     */
    public String is_show;
    public String total;
    public List<NewCarItemBean> list;
    /**
     * Is also Serializable, which Java serialization needs for every element of list when the
     * outer bean is serialized.
     */
    public static class NewCarItemBean implements Serializable{
        public String name;
        public String img;
        public String direct_rent_url;
        public String franchiser_name;
        public String franchiser_address;
        public String oppointment_date;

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
