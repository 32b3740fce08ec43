/*
 * Mutable holder for one banner entry: an image URL, a link URL and an int jump flag, each with a
 * plain getter and setter.
 */
package com.selvovel.usedcar.homepage;

public class BannerBean {

    private String link_to_url;
    private String img_url;
    /**
     * This is an int rather than a boolean, so any value set here is stored unchanged.
     */
    private int is_need_jump;

    public void setLink_to_url(String link_to_url) {
        this.link_to_url = link_to_url;
    }

    public String getLink_to_url() {
        return link_to_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setIs_need_jump(int is_need_jump) {
        this.is_need_jump = is_need_jump;
    }

    public int getIs_need_jump() {
        return is_need_jump;
    }

}
