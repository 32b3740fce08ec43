/*
 * Data of one comment page, read by Gson from the data field of JsonBean: a count kept as text and
 * the list of items. toString prints both fields.
 */
package com.selvovel.u2market.appraise.bean;

import java.util.ArrayList;

public class AppraiseListData {

    public String count;
    public ArrayList<AppraiseListItemBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<AppraiseListItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<AppraiseListItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AppraiseListData{" +
                "count='" + count + '\'' +
                ", list=" + list +
                '}';
    }

}
