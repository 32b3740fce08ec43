/*
 * Carries the options for one playback as public fields, set mostly in the constructor; callers
 * may read them through the getters or directly.
 */
package com.selvovel.xinplayer;

import java.util.Map;

/**
 * 一次播放请求：地址、请求头、循环、左右声道音量（负数表示不设置）、倍速和起播位置
 */
public class VideoModel {
    public String url;
    /**
     * The header map is stored as given, not copied.
     */
    public Map<String, String> mapHeadData;
    public boolean looping;
    public float leftVolume;
    public float rightVolume;
    public float speed;
    /**
     * cache has no getter and is reached through the public field.
     */
    public boolean cache;
    /**
     * Not set by the constructor, so it starts at 0 until setSeek_at_start is called.
     */
    public long seek_at_start;

    public VideoModel(String url, Map<String, String> mapHeadData, boolean looping, float leftVolume, float rightVolume, float speed, boolean cache) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.speed = speed;
        this.cache = cache;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    public float getSpeed() {
        return speed;
    }

    public long getSeek_at_start() {
        return seek_at_start;
    }

    public void setSeek_at_start(long seek_at_start) {
        this.seek_at_start = seek_at_start;
    }
}
