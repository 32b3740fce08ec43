/*
 * Holds a list of recommended cars. Each CarList carries plain string fields for the car's id,
 * image, name, prices, series, city, mileage and flags.
 */
package com.hyphenate.easeui.bean;

import java.util.List;

public class EaseCarRecommendBean {

    public List<CarList> list;

    public List<CarList> getList() {
        return list;
    }

    public void setList(List<CarList> list) {
        this.list = list;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing EaseCarRecommendBean.
     */
    public class CarList {

        public String carid;
        public String carimg;
        public String carname;
        public String price;
        public String shoufu_price;
        public String mortgage;
        public String carserie;
        public String cityid;
        public String cityname;
        public String is_zg_car;
        public String mileage;
        public String carnotime;

    }
}
