/*
 * Two-string holder for an image value and its caption, with plain getters and setters and no
 * other logic.
 */
package com.selvovel.commonmodules.bean;

public class ActivityDataBean {
    // 图片
    public String img;
    // 图片上方的文字
    public String prefix_img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrefix_img() {
        return prefix_img;
    }

    public void setPrefix_img(String prefix_img) {
        this.prefix_img = prefix_img;
    }
}
