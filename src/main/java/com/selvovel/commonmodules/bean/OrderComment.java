/*
 * Holds one int review state behind a plain getter and setter; an unset value reads as 0.
 */
package com.selvovel.commonmodules.bean;

public class OrderComment {
    //0:未评价 1：已评价
    public int is_write;

    public int getIs_write() {
        return is_write;
    }

    public void setIs_write(int is_write) {
        this.is_write = is_write;
    }
}
