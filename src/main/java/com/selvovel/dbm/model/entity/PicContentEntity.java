/*
 * Plain holder for one picture's content: its local path, link, description, cover flag, text and
 * name.
 */
package com.selvovel.dbm.model.entity;

public class PicContentEntity {
    public String path;
    public String pic;
    public String desc;
    public int isCover;
    public String content;

    public String name;
}
