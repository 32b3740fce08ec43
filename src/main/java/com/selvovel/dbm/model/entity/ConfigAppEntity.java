/*
 * Holds app configuration flags: forced update, white-list status, app url, tips and a new-version
 * flag.
 */
package com.selvovel.dbm.model.entity;

public class ConfigAppEntity {
    public int force_update;
    public int is_in_white_list;
    public String app_url;
    public String tips;
    public int new_version ;
}
