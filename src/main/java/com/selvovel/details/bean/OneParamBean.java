/*
 * Holds a single string flag, is_added, read through its only accessor.
 */
package com.selvovel.details.bean;

/**
 * 参数配置，一这套特殊的分类
 *
 */

public class OneParamBean {
    /**
     * 0：没有添加优信一套提醒
     * 1：添加过优信一套提醒
     */
    public String is_added;

    public String getIs_added() {
        return is_added;
    }
}
