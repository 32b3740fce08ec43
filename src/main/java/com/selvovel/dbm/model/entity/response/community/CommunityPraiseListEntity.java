/*
 * Pairs a list of tabs with a list of praise items in one response.
 */
package com.selvovel.dbm.model.entity.response.community;

import java.util.List;

public class CommunityPraiseListEntity {

    public List<CommunityTabEntity> tabs;

    public List<CommunityPraiseItemEntity> data;
}
