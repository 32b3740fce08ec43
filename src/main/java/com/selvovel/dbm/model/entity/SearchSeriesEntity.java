/*
 * One row of a search list, with the same fields and item kinds as SearchCarlevelSeriesEntity. The
 * difference is that serie here is a plain list of rows and not a map keyed by string. itemType
 * starts as TYPE_CONTENT.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.util.List;

public class SearchSeriesEntity {

    public String text;
    public String brandid; // 选中
    public String seriename; // 选中
    public String serieid; // 选中

    public String brand_logo;
    public String type_logo;
    public String brand_name;
    public String type_name;
    public String makename;
    public String value_text;

    public Pic pic;   //降价车信息

    public String count;
    public List<SearchSeriesEntity> old_series;
    public String new_car;
    public String old_car;

    /**
     * Unlike the map in SearchCarlevelSeriesEntity, this is a flat list of rows of this same
     * class.
     */
    public List<SearchSeriesEntity> serie;
    public List<SearchSeriesEntity> serielist;

    public String new_state;
    public String old_state;
    public String xin_enable;
    public String rank;

    //多类型条目
    public int itemType = TYPE_CONTENT;
    /**
     * 标题
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_FOOTER = 3;
}
