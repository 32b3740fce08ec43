/*
 * Holds one selectable community item: its id, name, a type marker and a series id.
 */
package com.selvovel.dbm.model.entity;

public class CommunitySelectionEntity {
    public String id;
    public String name;
    /**
     * 用来区分是NEW_CAR，还是BTOC_CAR
     */
    public String remark;
    /**
     * 车系id
     */
    public String series_id;
}
