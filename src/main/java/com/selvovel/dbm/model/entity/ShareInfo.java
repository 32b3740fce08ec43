package com.selvovel.dbm.model.entity;

import java.io.Serializable;

/**
 * 分享实体类
 */
public class ShareInfo implements Serializable {
    public String url;//分享网页链接
    public String short_url;//短连接
    public String icon;//缩略图
    public String id;//内容id
    public String title;//内容标题（朋友圈分享）
    public String content;//内容简介（微信好友/qq好友分享）
    /**
     * Off by default, so the report button is shown only when asked for.
     */
    public boolean isShowReport = false;//是否展示举报按钮
    /**
     * Defaults to true.
     */
    public boolean isContent = true;
    public String weibo_title;//新浪微博分享文案
    public String weibo_icon;//新浪微博分享图片
}
