/*
 * One row of a brand and series search list. The same class serves as header, title, content or
 * footer, as chosen by itemType. Nested lists of the same type hold old series and series rows,
 * and serie groups rows under string keys in an ArrayMap.
 */
package com.selvovel.dbm.model.entity;

import android.support.v4.util.ArrayMap;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.util.List;

public class SearchCarlevelSeriesEntity {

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
    public List<SearchCarlevelSeriesEntity> old_series;
    public String new_car;
    public String old_car;

    /**
     * ArrayMap from the support library, keyed by string, each key mapping to a list of rows of
     * this same class.
     */
    public ArrayMap<String, List<SearchCarlevelSeriesEntity>> serie; //品牌
    public List<SearchCarlevelSeriesEntity> serielist; //车系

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
    /**
     * itemType starts as TYPE_CONTENT (2); the four kinds are the values 0 to 3 declared here.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_FOOTER = 3;
}
