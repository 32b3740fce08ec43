/*
 * Serializable holder that wraps a list of SiteDetailsBean entries so the whole list travels as
 * one value; the list stays null until setList assigns it.
 */
package com.selvovel.commonmodules.bean.site;

import com.selvovel.modules.dependence.bean.SiteDetailsBean;

import java.io.Serializable;
import java.util.List;

public class SiteListsBean implements Serializable {

    private List<SiteDetailsBean> list;

    public List<SiteDetailsBean> getList() {
        return list;
    }

    public void setList(List<SiteDetailsBean> list) {
        this.list = list;
    }
}
