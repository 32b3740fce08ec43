/*
 * Holds one on-sale new car row. It has a model id and title, showroom counts, a year, dealer and
 * guide price texts, a picture, fields for the same-series listing, an inquiry state and pk flags.
 * The TYPE_ constants are negative values that type can take.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

/**
 * 在售---》新车在售
 */
public class NewCarEntity {
    public static final int TYPE_TAB = -10;
    public static final int TYPE_OLD_CAR = -20;
    public static final int TYPE_MODEL = -1024;
    /**
     * 车型id
     */
    public String model_id;
    /**
     * 车型名
     */
    public String title;
    /**
     * 展厅数量
     */
    public String count;
    /**
     * 展厅数量 array[text]
     */
    public String count_text;
    /**
     * 经销商车款
     */
    public String year;
    /**
     * 经销商多少展示
     */
    public String dealer_quotes;
    /**
     * dealer_url
     */
    public String dealer_text;
    /**
     * 厂商指导价
     */
    public String guide_price;
    /**
     * guide_url
     */
    public String guide_text;
    /**
     * pic_array[PIC]
     */
    public Pic pic;


    /////////////////////同上部分车rep///////////////////////

    /**
     * 同上车展厅数量
     */
    public String list_name;
    /**
     * 同上车展厅数量
     */
    public String franchiser_count;
    /**
     * array
     */
    public String franchiser_url;
    /**
     * time
     */
    public String time;
    /**
     * show_count
     */
    public String show_count;


    public String enquiry_status;// = 1为在询价, = 0为并未开启询价
    public String enquiry_url;




    public boolean isSavepk;//用于是否为缓存的pk字段,true为缓存
    public String has_pk;//1--已pk,0--未pk;


    /**
     * Starts at -1, which is none of TYPE_TAB, TYPE_OLD_CAR or TYPE_MODEL, so a row left unset
     * matches no constant.
     */
    public int type = -1;
}
