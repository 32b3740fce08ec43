/*
 * Serializable with public fields, getters and setters; video_type is a string, so the first tab's
 * video matches the text "1", not the number 1.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;

/**
 * One video of a car's gallery: its address and its type (the gallery tab it belongs to, "1" for
 * the first tab's video).
 */
public class Video_list implements Serializable {
    public String video_url;
    public String video_type;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
