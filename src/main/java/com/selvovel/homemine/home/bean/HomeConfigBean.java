/*
 * Wraps one public list of banner entries, which is null until set and is returned by reference.
 */
package com.selvovel.homemine.home.bean;

import java.util.List;

public class HomeConfigBean {
    public List<HomeBannerBean> banner_list;

    public List<HomeBannerBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<HomeBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

}
