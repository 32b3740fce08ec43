/*
 * Holds one garage record in public fields: brand, series and mode names with their ids, a picture
 * URL, a message, a numeric status, a type and a related id. No methods act on them.
 */
package com.selvovel.dbm.model.entity.response.user;

public class GarageEntity {
    public String brand_name;
    public String series_name;
    public String mode_name;
    public String brand_id;
    public String series_id;
    public String mode_id;
    public String pic_url;
    public String msg;
    public int status;
    public String type;
    public String rel_id;
}
