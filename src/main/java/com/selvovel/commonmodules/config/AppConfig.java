package com.selvovel.commonmodules.config;

/**
 * 进程内的应用配置。
 */
public class AppConfig {

    /** 应用的 AB 分组（"a"/"b"），为 "b" 时独立车市页检查新版本 */
    public static String abGroup = "";
}
