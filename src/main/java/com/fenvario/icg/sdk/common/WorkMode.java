package com.fenvario.icg.sdk.common;

/**
 * SDK模式
 *
 */
public enum WorkMode {
    /**
     * DEFAULT is the starting value before a mode has been chosen; NONE means the SDK does not
     * work.
     */
    NORMAL,// 免流模式
    WIFI,
    NONE, // 不工作
    DEFAULT; // 默认，初始化

}
