/*
 * Models a new-car series page as a tree: the series header bean holds a list of model years, each
 * year holds model types, and each type holds per-model price items. The outer class wraps one
 * row, pairing a type code and a position within the same model with displacement and year
 * strings, plus references to the header bean and to one item.
 */
package com.selvovel.dbm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCarSeriesPackingData {

    public int type;

    public int carPosition;//相同车型下的position

    public String displacement;//排量

    public String year;//年款

    public NewCarSerierDetailBean newCarSerierDetailBean;//输出数据模型

    public NewCarSeriesItemDetailAllPriceBean item;


    public static class NewCarSerierDetailBean {

        public String brandimg;
        public String brandseries_name;
        public String publicprice_title;//价格范围标题
        public String pricerange;//	价格范围

        public String country;
        public String pic_count;

        public String model_level_name;

        /**
         * Top of the tree; reading a model's prices goes year, then mode_type_list, then
         * mode_list.
         */
        public ArrayList<ModeYearListBean> mode_year_list;

    }


    public static class ModeYearListBean {

        public String mode_year;
        public ArrayList<ModeTypeListBean> mode_type_list;

    }

    public static class ModeTypeListBean {

        public String mode_type_name;
        public ArrayList<NewCarSeriesItemDetailAllPriceBean> mode_list;

    }


    /**
     * Only this nested bean implements Serializable, so a single model item can go through Java
     * serialization while the header, year and type beans cannot.
     */
    public static class NewCarSeriesItemDetailAllPriceBean implements Serializable {
        public String modeid;//车型id
        public String modename;//车型名称
        public String publicprice;//厂商指导价
        public String grouptitle;//							价格分组名称
        public String pic_src;//		图片地址
        public String publicprice_title;//							价格标题
        public String is_make_inquiry;//			是否有预约接口 0没有 1有
        public String inquiry_url;//预约接口
        public String car_franchiser_count;// 经销商数量
        public String guideprice;//经销商最低价
        public String guideprice_title;//经销商最低价

    }


}
