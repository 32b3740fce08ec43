/*
 * Keeps one shared LinkMovementMethod subclass, which adds no behaviour of its own, for TextViews
 * whose spans must respond to clicks.
 */
package com.selvovel.commonmodules.utils;

import android.text.method.LinkMovementMethod;

/**
 * 让 TextView 里的可点击文字（如隐私政策弹窗里的《用户协议》）响应点击；全局共用一个。
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        // The instance is created on the first call and the same one is returned afterwards.
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }
}
