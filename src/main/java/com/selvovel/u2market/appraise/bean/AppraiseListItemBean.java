/*
 * Carries one comment's fields, all as strings except the type flag, the tags list and the fold
 * flag; only type and expanded can be changed through the class, and the other fields have getters
 * alone.
 */
package com.selvovel.u2market.appraise.bean;

import java.util.ArrayList;

/**
 * One buyer's comment in the comment list; type 0 is a comment row, 1 the "no more" footer the
 * list adds itself; expanded keeps the fold state of the comment text across rebinds.
 */
public class AppraiseListItemBean {

    /**
     * An int, so a bean that never had setType called reads 0, a comment row.
     */
    private int type;
    private String comment_id;
    private String user_base_info;
    private String car_name;
    private String car_price;
    private String comment;
    private String is_great_comment;
    private ArrayList<String> tags;
    /**
     * False by default, so the row holder passes a folded state until setExpanded(true) is called.
     */
    private boolean expanded;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getUser_base_info() {
        return user_base_info;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getComment() {
        return comment;
    }

    public String getIs_great_comment() {
        return is_great_comment;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
