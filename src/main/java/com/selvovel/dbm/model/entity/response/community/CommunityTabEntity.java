/*
 * Serializable tab with an id and a tab_name, both strings.
 */
package com.selvovel.dbm.model.entity.response.community;

import java.io.Serializable;

public class CommunityTabEntity implements Serializable {

    public String id;

    public String tab_name;
}
