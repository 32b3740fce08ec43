/*
 * Plain data holder for one selectable video item: name, selection flag, URL, and begin and end
 * times.
 */
package com.solrino.usedcar.videoplaylib;

public class CheckVideoItemBean {
    public String tab_video_name;
    //是否选中
    public boolean isselect;
    //视频链接
    public String tab_video_url;
    //视频开始时间
    public long tab_video_begin_time;
    //视频完成时间
    public long tab_video_end_time;
}
