/*
 * Picture-story detail: the has_liked flag, comment_nums and zan_nums as Strings, title,
 * time_text, create_time, a ShareInfo and a list of pictures.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.ShareInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 图文详情模型
 *
 * has_liked         是否点赞
 * comment_nums        评论数量
 * zan_nums            赞数量
 * title             故事标题
 * time_text         发布时间
 * share_info        分享模型
 * create_time       创建时间
 * pics              图片组
 */
public class GalleryInfoEntity implements Serializable {
    public ShareInfo share_info;
    public boolean has_liked;
    public String comment_nums;
    public String zan_nums;
    public String title;
    public String time_text;
    public String create_time;
    public List<PicsEntity> pics;

    /**
     * Each picture has an int width and height, a pic_comment, and separate pic_url,
     * little_pic_url and origin_pic_url. It implements Serializable so that the enclosing entity's
     * pics list can be serialized.
     */
    public static class PicsEntity implements Serializable {
        public int width;
        public int height;
        public String pic_comment;
        public String pic_url;
        public String little_pic_url;
        public String origin_pic_url;
    }


}
