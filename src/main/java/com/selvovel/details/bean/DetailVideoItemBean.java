/*
 * One video entry: a name, begin and end times, a list of size options, and a selection flag that
 * starts false.
 */
package com.selvovel.details.bean;

import java.util.List;

public class DetailVideoItemBean {
    public boolean isSelected = false;
    public String name;
    public String begin_time;
    public String end_time;
    public List<VideoSizeBean> size;

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * DetailVideoItemBean.
     */
    public class VideoSizeBean {
        public String title;
        public String size;
    }
}
