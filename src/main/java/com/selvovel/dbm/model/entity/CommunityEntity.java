/*
 * Serializable holder for a community feed page: share info, a list of posts, and an addition
 * block whose series carries a count and a score as strings.
 */
package com.selvovel.dbm.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityEntity implements Serializable{
    public ShareInfo share_info;
    public ArrayList<FriendCircleEntity> data;
    public AdditionSeries addition;



    public static class Series implements Serializable{
        public String num;
        public String score;


    }
    public static class AdditionSeries implements Serializable{
        public Series series;
    }
}
