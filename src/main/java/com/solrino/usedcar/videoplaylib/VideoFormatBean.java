/*
 * Holds one address and definition pair for a video; the accessors are plain pass-throughs.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * One playable source of a video: its address and the definition (quality) name shown in the
 * player's definition list.
 */
public class VideoFormatBean {
    /**
     * The fields are public as well as having setters, so either path can change them, and nothing
     * validates them.
     */
    public String video_url;
    public String video_definition;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_definition() {
        return video_definition;
    }

    public void setVideo_definition(String video_definition) {
        this.video_definition = video_definition;
    }
}
