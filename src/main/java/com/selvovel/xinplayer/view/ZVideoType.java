/*
 * Process-wide static settings that hold the player kernel type and whether MediaCodec hardware
 * decoding is enabled.
 */
package com.selvovel.xinplayer.view;

public class ZVideoType {
    /** 播放内核 */
    public static int TYPE;
    /** 默认不使用 MediaCodec解码 */
    public static boolean MEDIA_CODEC_FLAG;
    /**
     * 是否启用MediaCodec硬解码
     */
    public static boolean isMediaCodec() {
        return MEDIA_CODEC_FLAG;
    }
}
