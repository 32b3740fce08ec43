/*
 * Wraps a list of UserMessageBean entries in a public field, with no behaviour.
 */
package com.selvovel.usedcar.mine.message;

import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.ArrayList;

/**
 * 用户信息
 */

public class UserMessageInfoBean {
    public ArrayList<UserMessageBean> list;

}
