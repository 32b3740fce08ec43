/*
 * Every field is public and also has a getter; nothing in the class sets or checks them, so any of
 * them may be null apart from the int type.
 */
package com.selvovel.u2market.bean;

/**
 * One choice of a linked filter section: its cell text, the name and second name a generation
 * shows, is_enable ("0" when no car would match it), the series type, and the request parameters
 * the choice stands for.
 */
public class AdvancedFilterLinkageConditionItem {

    public String text;
    public String name;
    public String second_name;
    /**
     * A String, so a missing value reads null rather than false.
     */
    public String is_enable;
    public int type;
    public AdvancedFilterLinkageParamItem param;

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getSecond_name() {
        return second_name;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public int getType() {
        return type;
    }

    public AdvancedFilterLinkageParamItem getParam() {
        return param;
    }
}
