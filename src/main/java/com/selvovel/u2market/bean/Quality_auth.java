/*
 * Holds the data of a quality and warranty block: text lists, icon lists, links, titles and a
 * bottom-text object, each read and written through its own getter and setter. It is
 * Java-serializable, so every non-null field must itself be serializable when an instance is
 * written. The String lists are serializable. Elements and values of UxinWarrantReportBean,
 * UxinWarrantReportH5Bean and UxinWarrantReportBottomBean must be serializable too, or writing
 * fails with NotSerializableException. Two accessor pairs do not follow their field names:
 * quality_program uses getQuality_Program/setQuality_Program, and quality_desc is reached only
 * through getYxrz_text2/setYxrz_text2.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 理赔
 *
 */
public class Quality_auth implements Serializable {

    /**
     * Fixed at 1L so the stream version does not change when the class is recompiled with other
     * members; a stream written before a field was added can still be read, with the new field
     * left at its default.
     */
    private static final long serialVersionUID = 1L;
    private ArrayList<String> content;
    private ArrayList<UxinWarrantReportBean> center_icon_list;
    private ArrayList<String> center_specialicon_list;
    private ArrayList<UxinWarrantReportH5Bean> h5_list;

    private ArrayList<String> quality_program;
    private String type;
    private String icon;
    private String title;
    private String desc;
    private String logo;
    private String subtitle;
    private UxinWarrantReportBottomBean bottom_text;
    private String logo_href;
    private String center_big_img_url;
    private ArrayList<String> center_yxrz_icons;

    private String yxrz_text1;
    private String quality_desc;
    private String wap_url;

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
     * Returns the quality_program list itself; the capital P in the accessor name differs from the
     * field name.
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
     * Writes quality_desc; no accessor is named after that field, so this pair is its only way in
     * and out.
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
