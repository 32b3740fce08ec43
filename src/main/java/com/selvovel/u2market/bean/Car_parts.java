/*
 * Groups two lists of Gujia_lists entries, gujia_lists and fugaijian_lists, which share that
 * element type. Two image strings, part_fugaijian_init_img and part_fugaijian_tag_img, are kept
 * beside the second list. Each field has a matching getter and setter.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class Car_parts {
    public List<Gujia_lists> gujia_lists;
    public List<Gujia_lists> fugaijian_lists;
    public String part_fugaijian_init_img;
    public String part_fugaijian_tag_img;

    public List<Gujia_lists> getGujia_lists() {
        return gujia_lists;
    }

    public void setGujia_lists(List<Gujia_lists> gujia_lists) {
        this.gujia_lists = gujia_lists;
    }

    public List<Gujia_lists> getFugaijian_lists() {
        return fugaijian_lists;
    }

    public void setFugaijian_lists(List<Gujia_lists> fugaijian_lists) {
        this.fugaijian_lists = fugaijian_lists;
    }

    public String getPart_fugaijian_init_img() {
        return part_fugaijian_init_img;
    }

    public void setPart_fugaijian_init_img(String part_fugaijian_init_img) {
        this.part_fugaijian_init_img = part_fugaijian_init_img;
    }

    public String getPart_fugaijian_tag_img() {
        return part_fugaijian_tag_img;
    }

    public void setPart_fugaijian_tag_img(String part_fugaijian_tag_img) {
        this.part_fugaijian_tag_img = part_fugaijian_tag_img;
    }
}
