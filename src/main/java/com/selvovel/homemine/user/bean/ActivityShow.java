/*
 * Holds an activity entry's display setting: an int show_type, which reads 0 until set, and an
 * activity list URL, which is null until set.
 */
package com.selvovel.homemine.user.bean;

public class ActivityShow {
    public int show_type;
    public String activity_list_url;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getActivity_list_url() {
        return activity_list_url;
    }

    public void setActivity_list_url(String activity_list_url) {
        this.activity_list_url = activity_list_url;
    }
}
