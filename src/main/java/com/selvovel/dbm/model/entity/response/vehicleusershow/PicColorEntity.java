/*
 * Describes one entry of a car color list, marked by type as TITLE (1) or CONTENT (2), with temp
 * wrapping a single ColorListBean and color_list holding the full set of colors.
 */
package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆颜色  数据结构
 */

public class PicColorEntity implements Serializable {
    public String title;
    public String position_type;
    public ColorListBean temp;
    /**
     * Starts at 1, equal to TITLE, whenever the no-argument constructor runs.
     */
    public int type = 1;
    public List<ColorListBean> color_list;
    public static class ColorListBean implements Serializable { //美一辆车里 有一个车型就算是有
        public String color_id;
        public String color_name;
        public String color;
        public String pic_count;
    }

    public PicColorEntity(){

    }

    /** type
     * 1 外观类型
     * 2 颜色类型
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;

    /**
     * Builds one entry around a single ColorListBean in temp; color_list is left null.
     */
    public PicColorEntity( String title, String position_type, ColorListBean temp, int type) {
        this.title = title;
        this.position_type = position_type;
        this.temp = temp;
        this.type = type;
    }
}
