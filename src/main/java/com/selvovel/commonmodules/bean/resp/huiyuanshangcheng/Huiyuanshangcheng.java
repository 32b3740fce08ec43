/*
 * Pairs one my_coupon and one my_mall object in public fields, each named after its own type and
 * exposed through a plain getter and setter.
 */
package com.selvovel.commonmodules.bean.resp.huiyuanshangcheng;

public class Huiyuanshangcheng {

    public my_coupon my_coupon;
    public my_mall my_mall;

    public my_coupon getMy_coupon() {
        return my_coupon;
    }

    public void setMy_coupon(my_coupon my_coupon) {
        this.my_coupon = my_coupon;
    }

    public my_mall getMy_mall() {
        return my_mall;
    }

    public void setMy_mall(my_mall my_mall) {
        this.my_mall = my_mall;
    }

}
