/*
 * Holds an article to publish: its text and a list of uploaded pictures, whose sizes are strings.
 */
package com.selvovel.dbm.model.entity;

import java.util.ArrayList;

/***
 * 发布文章实体
 */
public class FriendCircleAddEntity {

    /**
     * Uses height and width keys, whereas the pic list holds PicUpload items.
     */
    public static class PicUploadT {
        public String pic_url;
        public String height;
        public String width;

    }


    public static class PicUpload {
        public String pic_url;
        public String pic_height;
        public String pic_width;

    }


    // 文章文字标题
    public String content;
    // 图片集合
    public ArrayList<PicUpload> pic;
}
