/*
 * The database opens when this class is first used, so Utils.getApp() must already return the
 * application then.
 */
package com.selvovel.commonmodules.config;

import com.lidroid.xutils.DbUtils;
import com.selvovel.support.coreutils.system.Utils;

/**
 * 公共模块的配置：本地列表（收藏、对比、浏览、订单、发布等）存放的 xUtils 数据库。
 */
public class AppCommonConfig {

    public static DbUtils db = DbUtils.create(Utils.getApp(), "xUtils.db");
}
