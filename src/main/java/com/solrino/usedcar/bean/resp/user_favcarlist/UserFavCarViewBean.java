/*
 * Holds a list of imported favourite-car entries, stored and returned by reference without
 * copying; the list is null until setList is called.
 */
package com.solrino.usedcar.bean.resp.user_favcarlist;

import com.selvovel.commonmodules.bean.resp.user_favcarlist.UserFavCarDealerBean;

import java.util.ArrayList;

public class UserFavCarViewBean {
    private ArrayList<UserFavCarDealerBean> list;

    public ArrayList<UserFavCarDealerBean> getList() {
        return list;
    }

    public void setList(ArrayList<UserFavCarDealerBean> list) {
        this.list = list;
    }
}
