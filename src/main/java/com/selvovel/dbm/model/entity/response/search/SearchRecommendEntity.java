/*
 * Gson model for one recommendation or suggestion entry that can describe a tag, brand, series,
 * model, car level or user, with its fields behind accessors. Equality and hashing use the same
 * nine identifier fields. Two entries with equal identifiers therefore count as equal even when
 * display fields such as nickname or counts differ, which decides HashSet membership and
 * List.contains results. toString prints a smaller subset of fields.
 */
package com.selvovel.dbm.model.entity.response.search;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;

public class SearchRecommendEntity implements Serializable {

    /**
     * Fixed so that adding or removing fields keeps previously serialized instances readable;
     * change it only when old streams must be rejected.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    /**
     * Not part of equals or hashCode, so setting it never changes an entry's identity.
     */
    private String headerContent;
    /**
     * An int, unlike the String type field below; only type takes part in equals and hashCode.
     */
    private int search_type;
    private String type;
    private String tag_id;
    private String text;
    private String keyword;
    private String brand_id;
    private String series_id;
    private String model_id;
    private String brand;
    private String series;
    private String type_id;

    private String total;

    private String vip;
    private String user_id;
    private String nickname;
    private String avatar;
    private String carlevel_type;
    private String tag_content;


    private String describe_text;//话题描述
    private String followed_count;//关注人数

    private String show_count;//车系购车、用车人数
    /**
     * tag_img, type_logo and tag_logo are Pic objects, so Java serialization of an entry also
     * serializes them.
     */
    private Pic tag_img;
    private Pic type_logo;//车型图
    /**
     * Gson leaves this false when the key is absent.
     */
    private boolean new_tags;

    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public Pic getTag_logo() {
        return tag_logo;
    }

    public void setTag_logo(Pic tag_logo) {
        this.tag_logo = tag_logo;
    }

    /**
     * Declared below its accessors; Java allows that, and Gson binds it by field name like the
     * others.
     */
    private Pic tag_logo;//标签logo

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    public boolean isNew_tags() {
        return new_tags;
    }

    public void setNew_tags(boolean new_tags) {
        this.new_tags = new_tags;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    private String brand_logo;//品牌logo

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public Pic getTag_img() {
        return tag_img;
    }

    public void setTag_img(Pic tag_img) {
        this.tag_img = tag_img;
    }

    public String getShow_count() {
        return show_count;
    }

    public void setShow_count(String show_count) {
        this.show_count = show_count;
    }

    public String getFollowed_count() {
        return followed_count;
    }

    public void setFollowed_count(String followed_count) {
        this.followed_count = followed_count;
    }

    public String getDescribe_text() {
        return describe_text;
    }

    public void setDescribe_text(String describe_text) {
        this.describe_text = describe_text;
    }

    public Pic getType_logo() {
        return type_logo;
    }

    public void setType_logo(Pic type_logo) {
        this.type_logo = type_logo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public String getCarlevel_type() {
        return carlevel_type;
    }

    public void setCarlevel_type(String carlevel_type) {
        this.carlevel_type = carlevel_type;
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

    /**
     * Combines the same nine fields that equals compares, so equal entries always get equal
     * hashes; each step multiplies the running value by 37 and adds the field's hash, with null
     * counting as 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        // Example: with only type set to "a" (hash 97), this step gives 37*17+97 = 726, and each
        // of the eight null fields after it multiplies by 37, wrapping on int overflow.
        result = 37 * result + (type == null ? 0 : type.hashCode());
        result = 37 * result + (tag_id == null ? 0 : tag_id.hashCode());
        result = 37 * result + (text == null ? 0 : text.hashCode());
        result = 37 * result + (brand_id == null ? 0 : brand_id.hashCode());
        result = 37 * result + (series_id == null ? 0 : series_id.hashCode());
        result = 37 * result + (model_id == null ? 0 : model_id.hashCode());
        result = 37 * result + (keyword == null ? 0 : keyword.hashCode());
        result = 37 * result + (type_id == null ? 0 : type_id.hashCode());
        result = 37 * result + (user_id == null ? 0 : user_id.hashCode());
        return result;
    }

    /**
     * True only for another SearchRecommendEntity whose type, tag_id, series_id, brand_id,
     * model_id, text, keyword, type_id and user_id all match by isEquals; every other field is
     * ignored. Keep this set in step with hashCode, or equal entries could land in different hash
     * buckets.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchRecommendEntity) {
            SearchRecommendEntity searchRecommendEntity = (SearchRecommendEntity) obj;
            if (searchRecommendEntity == null) {
                return false;
            }
            return isEquals(searchRecommendEntity.type, type) && isEquals(searchRecommendEntity.tag_id, tag_id)
                    && isEquals(searchRecommendEntity.series_id, series_id) && isEquals(searchRecommendEntity.brand_id, brand_id)
                    && isEquals(searchRecommendEntity.model_id, model_id) && isEquals(searchRecommendEntity.text, text)
                    && isEquals(searchRecommendEntity.keyword, keyword) && isEquals(searchRecommendEntity.type_id, type_id)
                    && isEquals(searchRecommendEntity.user_id, user_id);
        }
        return false;
    }

    /**
     * Null-safe comparison: two nulls are equal, null against a value is not, and otherwise it
     * delegates to a.equals(b); for example isEquals(null, null) is true and isEquals(null, "x")
     * is false.
     */
    public boolean isEquals(Object a, Object b) {
        return (a == null) ? b == null : a.equals(b);
    }

    /**
     * Prints only type, tag_id, text, brand_id, series_id and keyword, so two entries that differ
     * in model_id, type_id or user_id can print the same and still not be equal.
     */
    @Override
    public String toString() {
        return "SearchRecommendEntity{" +
                "type='" + type + '\'' +
                ", tag_id='" + tag_id + '\'' +
                ", text='" + text + '\'' +
                ", brand_id='" + brand_id + '\'' +
                ", series_id='" + series_id + '\'' +
                ", keyword='" + keyword + '\'' +
                '}';
    }
}
