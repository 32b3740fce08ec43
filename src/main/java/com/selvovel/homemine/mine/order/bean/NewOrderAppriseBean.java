/*
 * Describes a rating form for one order: car and order identifiers, a city id, five integer
 * is_required_ settings and two lists of nested rating types. tags_main holds
 * NewOrderAppriseWholeStarBean entries. services holds NewOrderAppriseOtherStarBean entries, each
 * holding star levels that in turn hold NewOrderAppriseLabelBean tags, so services is the root of
 * a three-level tree. All accessors read or write the fields directly.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

public class NewOrderAppriseBean {

    /**
     * carid and locate_cityid are int here, while order_id and order_code are text, so an id that
     * arrives as a string must be parsed before it can be stored in carid.
     */
    public int carid;
    public String car_img;
    public String order_code;
    public String order_id;
    public int locate_cityid;
    /**
     * The five is_required_ settings read 0 when never set, and this class does not check them
     * against any list of allowed values.
     */
    public int is_required_picture;
    public int is_required_content;
    public int is_required_tags;
    public int is_required_star_service;

    public int is_required_star_main;

    public List<NewOrderAppriseWholeStarBean> tags_main;

    public List<NewOrderAppriseOtherStarBean> services;

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getLocate_cityid() {
        return locate_cityid;
    }

    public void setLocate_cityid(int locate_cityid) {
        this.locate_cityid = locate_cityid;
    }

    public int getIs_required_picture() {
        return is_required_picture;
    }

    public void setIs_required_picture(int is_required_picture) {
        this.is_required_picture = is_required_picture;
    }

    public int getIs_required_content() {
        return is_required_content;
    }

    public void setIs_required_content(int is_required_content) {
        this.is_required_content = is_required_content;
    }

    public int getIs_required_tags() {
        return is_required_tags;
    }

    public void setIs_required_tags(int is_required_tags) {
        this.is_required_tags = is_required_tags;
    }

    public int getIs_required_star_service() {
        return is_required_star_service;
    }

    public void setIs_required_star_service(int is_required_star_service) {
        this.is_required_star_service = is_required_star_service;
    }

    public int getIs_required_star_main() {
        return is_required_star_main;
    }

    public void setIs_required_star_main(int is_required_star_main) {
        this.is_required_star_main = is_required_star_main;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this bean.
     * It is null until a list is set.
     */
    public List<NewOrderAppriseWholeStarBean> getTags_main() {
        return tags_main;
    }

    public void setTags_main(List<NewOrderAppriseWholeStarBean> tags_main) {
        this.tags_main = tags_main;
    }

    public List<NewOrderAppriseOtherStarBean> getServices() {
        return services;
    }

    public void setServices(List<NewOrderAppriseOtherStarBean> services) {
        this.services = services;
    }
}
