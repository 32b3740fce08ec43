package com.fenvario.icg.sdk.common;

/**
 * 工作环境枚举
 *
 */
public enum WorkEnvironment {
    /**
     * Selects the server environment the SDK works against.
     */
    PRODUCTION, // 生产环境
    TESTING, // 测试环境
    GRAY;// 灰度环境
}
