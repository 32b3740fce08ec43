package com.selvovel.xinplayer.view;

import android.view.View;

import com.selvovel.xinplayer.listener.IVideoPlayer;

/**
 * 视频播放器,UI界面，接入此接口
 */
public interface IVideoController {
    /**
     * 视频中，的进度
     */
    void onVideoProgress(int percent,long time,long allTime);

    /**
     * 视频清晰度发生了改变
     */
    void onVideoDefinitionSwitched();

    /**
     * 绑定代理，使得controller和player能够互相通信
     */
    View bindPlayer(IVideoPlayer player);

    /**
     * 解除代理，使得controller和player不能互相通信
     */
    void unbindPlayer(IVideoPlayer player);

    /**
     * 提供切换屏幕时，controller界面的处理
     * @param player 当前视频控制器的主播放器
     * @param fromStatus 切换前
     * @param toStatus 切换后
     */
    void onChangeScreenStatus(IVideoPlayer player, int fromStatus, int toStatus);
    /**
     * 视频播放状态，播放、结束、重新放
     * @param player 当前视频控制器的主播放器
     * @param fromStatus 切换前
     * @param toStatus 切换后
     */
    void onChangeVideoStatus(IVideoPlayer player, int fromStatus, int toStatus);
    /**
     * 网络发生了改变，如果更新了界面，返回true，否则返回false
     */
    boolean onChangedNetWork(int status);

    /**
     * 切换成静音模式，更新ui
     */
    void updateMuteState();
}
