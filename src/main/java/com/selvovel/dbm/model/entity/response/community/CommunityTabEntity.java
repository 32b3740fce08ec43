package com.selvovel.dbm.model.entity.response.community;

/**
 * id identifies a tab and tab_name is its label.
 */
public class CommunityTabEntity {

    public String id;

    public String tab_name;
}
