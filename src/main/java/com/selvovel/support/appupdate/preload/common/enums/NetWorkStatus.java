/*
 * Network requirement choices for a preload task, each mapped one-to-one onto a WorkManager
 * NetworkType when the task's constraints are built.
 */
package com.selvovel.support.appupdate.preload.common.enums;

public enum  NetWorkStatus {
    /**
     *  不管网络状态
     */
    NOT_REQUIRED,

    /**
     * 任何网络连接-至少有一个可用的网络连接
     */
    CONNECTED,

    /**
     *  需要不被计量的网络连接--即非常需要Wi-Fi
     */
    UNMETERED,

    /**
     * 需要未漫游的网络连接
     */
    NOT_ROAMING,

    /**
     * 需要计量的网络连接--与手机网络数据流量相同(流量相关,当备份或者流量购买，是以字节为单位)
     */

    METERED,
}
