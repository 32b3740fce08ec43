/*
 * An ad with a url, a login value, a ShareInfo and a cover picture whose RateEntity gives an int
 * width and height.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import com.selvovel.dbm.model.entity.ShareInfo;

/**
 * 广告模型
 */
public class ADEntity {

    public String url;
    public String login;
    public CoverEntity cover;
    public ShareInfo shareInfo;

    public static class CoverEntity {
        public String pic;
        public RateEntity rate;

        public static class RateEntity {
            public int width;
            public int height;
        }
    }
}
