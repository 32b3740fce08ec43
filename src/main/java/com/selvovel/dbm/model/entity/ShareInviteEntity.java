/*
 * Serializable share payload holding a title, content, a picture URL and an article URL.
 */
package com.selvovel.dbm.model.entity;

import java.io.Serializable;

public class ShareInviteEntity implements Serializable{
    public String title;
    public String content;
    public String pic_url;
    public String article_url;
}
