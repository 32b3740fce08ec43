/*
 * Describes one row of a series price list, which is either a group heading or a model entry with
 * guide price, public price, their titles, a picture and a dealer count. itemType tells the two
 * kinds apart and starts as CONTENT, so only heading rows need it changed. The class is
 * Serializable, so every field is carried along by Java serialization.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import java.io.Serializable;

/**
 * 车系详情车价
 */
public class NewCarSeriesItemDetailAllPriceBean implements Serializable {

    /**
     * These are the two row kinds that itemType is compared against: 0 for a heading row and 1 for
     * a content row.
     */
    public static final int TITLE = 0;//分类

    public static final int CONTENT = 1;//内容

    public int getIs_make_inquiry() {
        return is_make_inquiry;
    }

    public void setIs_make_inquiry(int is_make_inquiry) {
        this.is_make_inquiry = is_make_inquiry;
    }

    /**
     * This flag is the only int among the data fields. The prices and the dealer count are kept as
     * strings, so callers must parse them before doing any arithmetic.
     */
    private int is_make_inquiry;//是否询价
    private String grouptitle;//分类标题
    private String modeid;//车型主键
    private String modename;//车型名称
    private String guideprice;//国家指导价格
    private String guideprice_title;//国家指导价title
    private String publicprice; //官方报价
    private String publicprice_title;//官方报价title
    private String pic_src;//车型图片
    private String car_franchiser_count;//报价商家数量

    /**
     * The field is public as well as having accessors. It starts as CONTENT, so a new bean counts
     * as a content row until setItemType(TITLE) is called.
     */
    public int itemType = CONTENT;

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getGuideprice_title() {
        return guideprice_title;
    }

    public void setGuideprice_title(String guideprice_title) {
        this.guideprice_title = guideprice_title;
    }

    public String getPublicprice_title() {
        return publicprice_title;
    }

    public void setPublicprice_title(String publicprice_title) {
        this.publicprice_title = publicprice_title;
    }

    public String getPublicprice() {
        return publicprice;
    }

    public void setPublicprice(String publicprice) {
        this.publicprice = publicprice;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getGuideprice() {
        return guideprice;
    }

    public void setGuideprice(String guideprice) {
        this.guideprice = guideprice;
    }

    public String getPic_src() {
        return pic_src;
    }

    public void setPic_src(String pic_src) {
        this.pic_src = pic_src;
    }

    public String getCar_franchiser_count() {
        return car_franchiser_count;
    }

    public void setCar_franchiser_count(String car_franchiser_count) {
        this.car_franchiser_count = car_franchiser_count;
    }
}
