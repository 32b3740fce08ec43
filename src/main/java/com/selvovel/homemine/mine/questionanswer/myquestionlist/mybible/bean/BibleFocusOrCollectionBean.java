package com.selvovel.homemine.mine.questionanswer.myquestionlist.mybible.bean;

/**
 * 问答/资讯详情页的关注收藏状态（status "1" 已关注收藏, "2" 未关注收藏；页面按它换图标）及分享用的标题、描述、图片。
 */
public class BibleFocusOrCollectionBean {
    public String status;
    public String title;
    public String desc;
    public String share_img_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getShare_img_url() {
        return share_img_url;
    }
}
