package com.ab.ads.abadinterface.configs;

import java.io.Serializable;

/**
 * 自渲染视频播放控制参数
 */
public class ABAdNativeVideoPolicy implements Serializable {

    /**
     * 自动播放策略，默认Wifi
     */
    public enum AutoPlayPolicy {

        /**
         * 仅在Wifi网络下自动播放
         */
        Wifi,

        /**
         * 任何网络下都自动播放
         */
        Always,

        /**
         * 任何网络下都不自动播放
         */
        Never,
    }

    // 播放策略
    public AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.Wifi;

    // 视频是否静音
    public boolean videoMuted = true;

    // 视频播完后，是否自动重播
    public boolean autoReplay = true;

    // 是否展示播放器控制组建（全屏按钮、播放按钮）
    public boolean userControlEnable = false;

    // 是否展示进度条
    public boolean progressViewEnable = true;

    // 是否展示封面
    public boolean coverImageEnable = true;
}
