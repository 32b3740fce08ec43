/*
 * Carries one scene guide entry as five strings: an id, a name, a description, an icon and a sort
 * value. Each has a matching setter and getter that store or return it unchanged.
 */
package com.selvovel.commonmodules.bean;

public class ScenesGuideBean {

    /**
     * id : 2
     * scenes_name : 大家庭
     * scenes_desc : 适合4人以上的家庭
     * sort : 1
     */


    public String id;
    public String scenes_name;
    public String scenes_desc;
    public String scenes_icon;
    /**
     * Because sort is text, ordering by it as-is is lexical: "10" sorts before "2" unless a caller
     * first parses it to a number.
     */
    public String sort;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setScenes_name(String scenes_name) {
        this.scenes_name = scenes_name;
    }

    public String getScenes_name() {
        return scenes_name;
    }

    public void setScenes_desc(String scenes_desc) {
        this.scenes_desc = scenes_desc;
    }

    public String getScenes_desc() {
        return scenes_desc;
    }

    public void setScenes_icon(String scenes_icon) {
        this.scenes_icon = scenes_icon;
    }

    public String getScenes_icon() {
        return scenes_icon;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

}
