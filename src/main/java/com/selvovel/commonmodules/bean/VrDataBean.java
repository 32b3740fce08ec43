/*
 * Holds two string lists, closed and opened, that stay null until set; the getters return the
 * stored lists themselves, so changes made through them reach this bean.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class VrDataBean {
    public List<String> closed;
    public List<String> opened;

    public void setClosed(List<String> closed) {
        this.closed = closed;
    }

    public List<String> getClosed() {
        return closed;
    }

    public void setOpened(List<String> opened) {
        this.opened = opened;
    }

    public List<String> getOpened() {
        return opened;
    }
}
