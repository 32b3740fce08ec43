/*
 * Serializable image record with private fields behind plain getters and setters. It stores
 * display, thumbnail and origin urls, a rate, a float width and height, and tags. equals and
 * hashCode are overridden together and cover the three urls, the size and the tags; rate is left
 * out of both.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import java.io.Serializable;
import java.util.List;

public class ImageEntity implements Serializable {
    // 图片地址
    private String pic_url;
    private Pic.Rate rate;
    private String little_pic_url;
    private String origin_pic_url;
    private float width;
    private float height;
    private List<TagEntity> tags;


    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public Pic.Rate getRate() {
        return rate;
    }

    public void setRate(Pic.Rate rate) {
        this.rate = rate;
    }

    public String getLittle_pic_url() {
        return little_pic_url;
    }

    public void setLittle_pic_url(String little_pic_url) {
        this.little_pic_url = little_pic_url;
    }

    public String getOrigin_pic_url() {
        return origin_pic_url;
    }

    public void setOrigin_pic_url(String origin_pic_url) {
        this.origin_pic_url = origin_pic_url;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals an ImageEntity.
        if (o == null || getClass() != o.getClass()) return false;

        ImageEntity imageEntity = (ImageEntity) o;

        // Float.compare treats NaN as equal to NaN, and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(imageEntity.width, width) != 0) return false;
        if (Float.compare(imageEntity.height, height) != 0) return false;
        if (pic_url != null ? !pic_url.equals(imageEntity.pic_url) : imageEntity.pic_url != null)
            return false;
        if (origin_pic_url != null ? !origin_pic_url.equals(imageEntity.origin_pic_url) : imageEntity.origin_pic_url != null)
            return false;
        if (little_pic_url != null ? !little_pic_url.equals(imageEntity.little_pic_url) : imageEntity.little_pic_url != null)
            return false;
        // List.equals compares tags element by element in order, so TagEntity's own equals decides
        // each pair.
        return tags != null ? tags.equals(imageEntity.tags) : imageEntity.tags == null;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, and each step multiplies by 31 before adding the next field, so
        // field order changes the result.
        int result = pic_url != null ? pic_url.hashCode() : 0;
        result = 31 * result + (origin_pic_url != null ? origin_pic_url.hashCode() : 0);
        result = 31 * result + (little_pic_url != null ? little_pic_url.hashCode() : 0);
        // -0.0f == +0.0f in Java, so both zeros hash to 0, and any other value, including NaN,
        // uses its bit pattern. Objects that are equal still hash alike.
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        return result;
    }
}
