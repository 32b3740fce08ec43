package com.fenvario.icg.sdk.task;

import android.os.Bundle;

/**
 * 合作方工作服务：在工作线程中执行任务，结果以消息发回
 */
public interface TaskDispatcher {

    /**
     * @param task   任务码，如{@link com.fenvario.icg.sdk.common.Constants#GET_AGENT}
     * @param bundle 任务参数
     */
    void execute(int task, Bundle bundle);
}
