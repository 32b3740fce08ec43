package com.selvovel.autostatistictest;

/**
 * <p/>
 * 用户行为：点击事件
 */
public class TEventEntity {

    public String type = "";//事件的类型

    public String ev = "";//代表产生对应事件的view_id：用于区分各个view的点击事件

    public String pl = "";//代表点击事件锁在的页面：用于跟踪记录活动轨迹

    public String ds = "";//描述内容

    public String pid = "";//前一页面名称

    public String ref = "";//来跟着面name

    public String url = "";//时间发生的地址

    public String ts = "";//事件产生的时间

    /**
     * Starts false; nothing in this class sets it.
     */
    public boolean isFind = false;//是否在原事件中找到
}
