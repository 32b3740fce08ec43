/*
 * Plain data holder for one advertisement: display and redirect flags, a cover picture, a url, and
 * a nested redirect target with a login flag.
 */
package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.vehicleusershow.Pic;

import org.json.JSONObject;

public class AdvertBean {

    /**
     * 1时优先展示，0时随机播放
     */
    public String isShow;
    /**
     * 1时除类型外，直接跳转url字段，不做其他限制。 同时表示可播放视屏广告
     */
    public String isDirect;
    /**
     * 欢迎页的图片地址
     */
    public Pic cover;
    public String url;


    public RedirectEntity redirect;



	public static class RedirectEntity{
        /**
         * 类型：weixin=跳转微信，tel=跳转电话，其他传简介名
         */
        public String destination;
        /**
         * 0 不需要登录 1 需要登录
         */
        public String needLogin;
        public String url;
        /**
         * Extra redirect arguments are kept as a raw org.json object, not as typed fields.
         */
        public JSONObject param;


	}
}
