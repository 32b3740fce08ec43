/*
 * Holder for a list of user messages parsed from a response.
 */
package com.hyphenate.easeui.message;

import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.ArrayList;

public class UserMessageInfoBean {

    public ArrayList<UserMessageBean> list;
}
