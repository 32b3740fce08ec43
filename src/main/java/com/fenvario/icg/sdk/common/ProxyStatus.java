package com.fenvario.icg.sdk.common;

// 代理状态枚举
public enum ProxyStatus{
    /**
     * States of the proxy, starting at AGENT_INITING while setup is in progress.
     */
    AGENT_INITING, // 代理初始化中
    AGENT_NOT_NEED, // 不需要走代理
    AGENTING, // 已开启代理
    AGENT_ERROR, // 代理操作异常
    AGENT_DISABLE; // 不可使用代理
}
