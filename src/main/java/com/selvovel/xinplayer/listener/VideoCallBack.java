package com.selvovel.xinplayer.listener;

/**
 * Progress, status and screen callbacks for the player UI; SimpleVideoCallBack gives empty
 * versions of all three.
 */
public interface VideoCallBack {
    /**
     * @param bufferPercentage  加载长度百分比
     * @param currentDuration   缓冲长度
     * @param totalDuration     总长度
     * @param currentPosition   播放当前位置
     */
    void onVideoProgress(int bufferPercentage, long currentDuration, long totalDuration, long currentPosition);

    /**
     * 播放器信息的回调
     * @param statusType    信息类型
     * @param statusCode    player status code
     */
    void onVideoStatus(int statusType, int statusCode);

    /**
     * 屏幕操作回调
     * @param statusType    屏幕操作类型
     */
    void onVideoScreenStatus(int statusType, int statusCode);
}
