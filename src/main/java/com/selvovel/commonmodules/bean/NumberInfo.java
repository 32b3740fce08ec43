/*
 * Holds two follow counts and an int tab type behind plain accessors. All three are ints, so any
 * field that is never set reads as 0; for type, 0 is the same value as the first tab choice.
 */
package com.selvovel.commonmodules.bean;

/**
 * desc: 关注数量
 */
public class NumberInfo {

    /**
     * 换车关注总数
     */
    public int total_num;

    /**
     * Boss直聘关注数
     */
    public int cate_num;

    /**
     * tab 类型：0表示换车关注，1表示Boss直聘关注
     */
    public int type;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getCate_num() {
        return cate_num;
    }

    public void setCate_num(int cate_num) {
        this.cate_num = cate_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
