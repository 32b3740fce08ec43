/*
 * Wraps a single list of UserMessageBean entries; the list is null until setList is called and is
 * returned without copying.
 */
package com.solrino.usedcar.bean.resp.message;

import com.selvovel.commonmodules.mine.message.UserMessageBean;

import java.util.ArrayList;

/**
 * 历史消息
 */
public class UserMessageListBean {

   private ArrayList<UserMessageBean> list;

    public ArrayList<UserMessageBean> getList() {
        return list;
    }

    public void setList(ArrayList<UserMessageBean> list) {
        this.list = list;
    }
}
