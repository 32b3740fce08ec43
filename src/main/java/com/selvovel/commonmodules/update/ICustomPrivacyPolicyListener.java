/*
 * Callback contract with three no-argument hooks: confirm, cancle and complete.
 */
package com.selvovel.commonmodules.update;

/**
 * 隐私政策接口
 */

public interface ICustomPrivacyPolicyListener {
    void confirm();

    void cancle();

    void complete();
}
