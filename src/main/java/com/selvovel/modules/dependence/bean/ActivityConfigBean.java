/*
 * Groups two ActivityBean entries; activity_second has only a getter, so it can be assigned only
 * through its public field.
 */
package com.selvovel.modules.dependence.bean;

public class ActivityConfigBean {

    public ActivityBean activity_second;
    public ActivityBean activity_pop;

    public ActivityBean getActivity_second() {
        return activity_second;
    }


    public ActivityBean getActivity_pop() {
        return activity_pop;
    }

    public void setActivity_pop(ActivityBean activity_pop) {
        this.activity_pop = activity_pop;
    }
}
