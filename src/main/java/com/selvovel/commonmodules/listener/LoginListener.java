package com.selvovel.commonmodules.listener;

/**
 * 登录后回调
 */

public interface LoginListener {

    /**
     * 登录成功
     */
    void onLoginIMSuccess();

}
