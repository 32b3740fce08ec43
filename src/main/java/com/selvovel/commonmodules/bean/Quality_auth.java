/*
 * Holds quality certification display data as a Serializable bean: texts, icon and image URLs,
 * lists of nested report beans and a target URL. Every field is public and starts as null. The
 * getters return the stored references, and the setters store them without copying. Two accessor
 * pairs use names that differ from their fields, so code that reads fields by name sees
 * quality_program and quality_desc.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Quality_auth implements Serializable {
    /**
     * Fixed at 1. Changing it makes Java serialization reject previously serialized instances with
     * an InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    public String type;
    public String icon;
    public String title;
    public String desc;

    public String logo;
    public ArrayList<String> content;
    public String subtitle;
    /**
     * Default Java serialization writes these nested lists too. It throws NotSerializableException
     * if an element's class, here UxinWarrantReportBean and likewise the H5 and bottom beans, does
     * not implement Serializable.
     */
    public ArrayList<UxinWarrantReportBean> center_icon_list;
    public ArrayList<String> center_specialicon_list;
    public ArrayList<String> center_yxrz_icons;
    public ArrayList<UxinWarrantReportH5Bean> h5_list;
    public UxinWarrantReportBottomBean bottom_text;
    public String logo_href;
    public String center_big_img_url;
    public ArrayList<String> quality_program;
    public String yxrz_text1;
    public String quality_desc;// 即 yxrz_text2
    public String wap_url;//跳转的地址


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ArrayList<String> getContent() {
        return content;
    }

    public void setContent(ArrayList<String> content) {
        this.content = content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ArrayList<UxinWarrantReportBean> getCenter_icon_list() {
        return center_icon_list;
    }

    public void setCenter_icon_list(ArrayList<UxinWarrantReportBean> center_icon_list) {
        this.center_icon_list = center_icon_list;
    }

    public ArrayList<String> getCenter_specialicon_list() {
        return center_specialicon_list;
    }

    public void setCenter_specialicon_list(ArrayList<String> center_specialicon_list) {
        this.center_specialicon_list = center_specialicon_list;
    }

    public ArrayList<UxinWarrantReportH5Bean> getH5_list() {
        return h5_list;
    }

    public void setH5_list(ArrayList<UxinWarrantReportH5Bean> h5_list) {
        this.h5_list = h5_list;
    }

    public UxinWarrantReportBottomBean getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(UxinWarrantReportBottomBean bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getLogo_href() {
        return logo_href;
    }

    public void setLogo_href(String logo_href) {
        this.logo_href = logo_href;
    }

    public String getCenter_big_img_url() {
        return center_big_img_url;
    }

    public void setCenter_big_img_url(String center_big_img_url) {
        this.center_big_img_url = center_big_img_url;
    }

    public ArrayList<String> getCenter_yxrz_icons() {
        return center_yxrz_icons;
    }

    public void setCenter_yxrz_icons(ArrayList<String> center_yxrz_icons) {
        this.center_yxrz_icons = center_yxrz_icons;
    }

    /**
     * Reads the field quality_program; only the accessor name uses a capital P.
     */
    public ArrayList<String> getQuality_Program() {
        return quality_program;
    }

    public void setQuality_Program(ArrayList<String> quality_program) {
        this.quality_program = quality_program;
    }

    public void setYxrz_text1(String yxrz_text1) {
        this.yxrz_text1 = yxrz_text1;
    }

    public String getYxrz_text1() {
        return yxrz_text1;
    }

    /**
     * Writes the quality_desc field. No field is named yxrz_text2, so serialized data and anything
     * that reads fields by name carry this value as quality_desc.
     */
    public void setYxrz_text2(String quality_desc) {
        this.quality_desc = quality_desc;
    }

    public String getYxrz_text2() {
        return quality_desc;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }
}
