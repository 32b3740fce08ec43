package com.fenvario.icg.sdk;

/**
 * 代理结果监听
 *
 */
public interface OnICGProxyListener {
    /**
     * 代理初始化回调
     *
     * @param isSuccess 代理初始化成功
     * @param status    状态码
     * @param msg       描述
     */
    void onAgentStateChanged(boolean isSuccess, int status, String msg);


    /**
     * 手动悬浮框用户信息回调
     *
     * @param state 状态码
     * @param msg   描述
     * @param used_traffic   用户使用流量（单位KB）
     * @param limit_traffic  用户剩余流量（单位KB）
     */
    void onAppUserInfoReceiveForManual(int state, String msg, long used_traffic, long limit_traffic);

    /**
     * 自动悬浮框用户信息回调
     *
     * @param state 状态码
     * @param msg   描述
     * @param used_traffic   用户使用流量（单位KB）
     * @param limit_traffic  用户剩余流量（单位KB）
     */
    void onAppUserInfoReceive(int state, String msg, long used_traffic, long limit_traffic);

    /**
     * 异常状态回调
     *
     * @param status 状态码
     * @param msg    异常描述
     */
    void onExceptionResult(int status, String msg);
}
