package com.selvovel.commonmodules.config;

/**
 * 本次进程里与当前用户相关的状态。
 */
public class LoginUser {

    /** 本次启动已弹过升级框，别的页面不再检查 */
    public static boolean updateDialogShown = false;
}
