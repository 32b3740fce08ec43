/*
 * Holds one article for a list: title, outline, image source, display category and time, a wap_url
 * string, a read flag, an id pair and an image list with a show-pic flag. Because articleId and id
 * are public, they can be changed directly as well as through their setters. toString prints every
 * field.
 */
package com.solrino.usedcar.bean.resp.discover_view;

import java.util.ArrayList;

/*
 * 选车指南文章
 */
public class DiscoverArticle {
    private String title;
    private String outline;
    private String img_src;
    private String category_show;
    private String createtime_show;
    private String wap_url;
    /**
     * Starts false. Its accessors are named isRead and setRead, so bean-style tools see the
     * property as "read" rather than "isRead".
     */
    private boolean isRead;

    public String articleId;
    /**
     * id is an Integer, so it is null until set, and unboxing it to int would then throw.
     * articleId is a separate String value.
     */
    public Integer id;

    private ArrayList<String> images;

    /**
     * is_show_pic is text, not a boolean like isRead.
     */
    private String is_show_pic;

    /**
     * Returns the stored list itself, so changes made through it alter this article.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getIs_show_pic() {
        return is_show_pic;
    }

    public void setIs_show_pic(String is_show_pic) {
        this.is_show_pic = is_show_pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getCategory_show() {
        return category_show;
    }

    public void setCategory_show(String category_show) {
        this.category_show = category_show;
    }

    public String getCreatetime_show() {
        return createtime_show;
    }

    public void setCreatetime_show(String createtime_show) {
        this.createtime_show = createtime_show;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DiscoverArticle [title=" + title + ", outline=" + outline + ", img_src=" + img_src + ", category_show="
                + category_show + ", createtime_show=" + createtime_show + ", wap_url=" + wap_url + ", isRead=" + isRead
                + ", articleId=" + articleId + ", id=" + id + ", images=" + images + ", is_show_pic=" + is_show_pic
                + "]";
    }

}
