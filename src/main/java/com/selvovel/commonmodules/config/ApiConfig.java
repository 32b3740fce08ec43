/*
 * activeConfig starts as the very same object as baseConfig, so changes through either name show
 * in both until activeConfig is replaced.
 */
package com.selvovel.commonmodules.config;

import com.lidroid.xutils.DbUtils;

import java.io.Serializable;

/**
 * 接口配置：baseConfig 是应用的基础配置，activeConfig 是当前生效的一份；独立车市等页面离开时把
 * activeConfig 还原成 baseConfig 的副本。
 */
public class ApiConfig implements Serializable {

    public static ApiConfig baseConfig = new ApiConfig();
    public static ApiConfig activeConfig = baseConfig;

    /** 本地列表的数据库，与 AppCommonConfig.db 是同一个 */
    public static DbUtils db = AppCommonConfig.db;
    /**
     * Like db, read from AppCommonConfig.db once, when this class is first loaded.
     */
    public static DbUtils dbManager = AppCommonConfig.db;
}
