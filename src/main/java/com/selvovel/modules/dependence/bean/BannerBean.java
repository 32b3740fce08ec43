/*
 * Holds one carousel banner entry: an image address, a link target, a jump flag, a title and a
 * parameter object. The link, image and jump flag have setters, while title and param have only
 * getters.
 */
package com.selvovel.modules.dependence.bean;

/**
 * 轮播图实体类
 */

public class BannerBean {

    private String link_to_url;
    private String img_url;
    /**
     * Stored as an int rather than a boolean, and nothing here limits its values.
     */
    private int is_need_jump;
    private String title;

    /**
     * Reuses the parameter type nested in SearchForHotKeywordBean, and since there is no setter,
     * this class never assigns it.
     */
    private SearchForHotKeywordBean.ParamBean param;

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

    public SearchForHotKeywordBean.ParamBean getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }
}
