package com.dalvonor.mob.core.network.client;

/**
 * @desc 请求结果
 */

public interface ResultCallback {

    /**
     * 请求成功回调
     */
    void onSuccess(ResponseData data);

    /**
     * 请求失败回调
     */
    void onError(NetworkErrorCode error);
}
