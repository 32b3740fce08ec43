/*
 * Carries a user's profile data: ids, avatar and background pictures, nickname and gender,
 * activity counts, lists of ShowListEntity items for shows, lives, viewed cars and likes, the
 * user's chosen brand, series and mode, follow state, and several nested display blocks. It
 * implements Serializable, so it and its nested classes can be written with Java serialization.
 * Most fields are private, with getters and setters that store and return values unchanged.
 * isShowMyTask and live are public and have no accessors. UserInfoWrap copies a subset of these
 * fields.
 */
package com.selvovel.dbm.model.entity.response.user;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {

    private String user_id;// 用户id
    /**
     * avatar and origin_avatar are separate strings, and UserInfoWrap copies both.
     */
    private String avatar;
    private String origin_avatar;
    private String bg_pic;// 个人中心背景照片
    private String nickname;// 昵称
    private String gender;// 性别
    /**
     * The counts here and below (likes, followed cars) are strings, not numbers, so code that
     * needs arithmetic must parse them and handle null or non-numeric text.
     */
    private String show_count;// 晒单数量
    private String live_count;// 直播数量
    private String viewed_count;// 浏览购车数量
    private String fans_count;// 粉丝数量
    private String follow_count;// 关注数量
    private String topic_count;// 话题数量
    /**
     * The four lists share the ShowListEntity item type. They start as null, not as empty lists,
     * until they are set.
     */
    private List<ShowListEntity> show_list;// 晒单列表
    private List<ShowListEntity> live_list;// 直播列表
    private List<ShowListEntity> viewed_list;// 浏览购车列表
    private String brand_id;// 品牌ID
    private String series_id;// 车系ID
    private String mode_id;// 车型ID
    private String brand;// 品牌名
    private String series;// 车系名
    private String mode;// 车型名
    private String follow_car_count;// 关注车型数量
    /**
     * A primitive boolean, so it reads false when never set, while the other fields read null.
     */
    private boolean follow;// 是否关注
    private String like_count;
    private List<ShowListEntity> like_list;
    private String vip;
    private String relation;
    private Garage garage;
    private String car_auth;
    private UserFinancial financial;
    /**
     * A public field read and written directly, unlike most fields here.
     */
    public ShowTask isShowMyTask;
    private ServiceNumber service_number;
    public LiveData live;

    /**
     * An inner, non-static class: an instance needs an enclosing UserInfoEntity (entity.new
     * LiveData()) and holds a reference to it. Serializing the instance alone therefore also
     * serializes that entity. ShowTask, ServiceNumber, Garage and UserFinancial follow the same
     * rule.
     */
    public class LiveData implements Serializable {
        public String display;
        public String user_sign;
        public String im_user_id;
        public String im_title;
    }

    /**
     * Like the other nested blocks, it carries a display string beside its own data, and this
     * class never reads any of those values itself.
     */
    public class ShowTask implements Serializable {
        public String display;
        public String url;
        public String desc_url;
    }

    public class ServiceNumber implements Serializable {
        public String display;
        public String tel;
    }

    public class Garage implements Serializable {
        public String display;
        public String text;
        public String to;
    }

    /**
     * The largest nested block: six strings (display, project, status, text, button, url), all
     * public.
     */
    public class UserFinancial implements Serializable {
        public String display;
        public String project;
        public String status;
        public String text;
        public String button;
        public String url;
    }

    public ServiceNumber getService_number() {
        return service_number;
    }

    public void setService_number(ServiceNumber service_number) {
        this.service_number = service_number;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public Garage getGarage() {
        return garage;
    }

    public void setGarage(Garage garage) {
        this.garage = garage;
    }

    public String getCar_auth() {
        return car_auth;
    }

    public void setCar_auth(String car_auth) {
        this.car_auth = car_auth;
    }

    public UserFinancial getFinancial() {
        return financial;
    }

    public void setFinancial(UserFinancial financial) {
        this.financial = financial;
    }

    public String getViewed_count() {
        return viewed_count;
    }

    public void setViewed_count(String viewed_count) {
        this.viewed_count = viewed_count;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this entity.
     */
    public List<ShowListEntity> getViewed_list() {
        return viewed_list;
    }

    public void setViewed_list(List<ShowListEntity> viewed_list) {
        this.viewed_list = viewed_list;
    }

    public String getTopic_count() {
        return topic_count;
    }

    public void setTopic_count(String topic_count) {
        this.topic_count = topic_count;
    }

    public String getOrigin_avatar() {
        return origin_avatar;
    }

    public void setOrigin_avatar(String origin_avatar) {
        this.origin_avatar = origin_avatar;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public List<ShowListEntity> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<ShowListEntity> like_list) {
        this.like_list = like_list;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getFollow_car_count() {
        return follow_car_count;
    }

    public void setFollow_car_count(String follow_car_count) {
        this.follow_car_count = follow_car_count;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getMode_id() {
        return mode_id;
    }

    public void setMode_id(String mode_id) {
        this.mode_id = mode_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShow_count() {
        return show_count;
    }

    public void setShow_count(String show_count) {
        this.show_count = show_count;
    }

    public String getLive_count() {
        return live_count;
    }

    public void setLive_count(String live_count) {
        this.live_count = live_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public List<ShowListEntity> getShow_list() {
        return show_list;
    }

    public void setShow_list(List<ShowListEntity> show_list) {
        this.show_list = show_list;
    }

    public List<ShowListEntity> getLive_list() {
        return live_list;
    }

    public void setLive_list(List<ShowListEntity> live_list) {
        this.live_list = live_list;
    }

    /**
     * Named after the boolean getter convention rather than getFollow. It returns false for an
     * entity whose follow flag was never set.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
