/*
 * Wraps one row for the order-review screens: an int type plus four bean slots, each with its own
 * getter and setter. Nothing here links type to which slot is filled. Setting one slot never
 * clears the others, and a slot that is never set stays null, so code reading a slot should check
 * it for null.
 */
package com.selvovel.homemine.mine.order.viewholder;

import com.selvovel.homemine.mine.order.bean.NewOrderAppriseBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseDetailsOtherBean;
import com.selvovel.homemine.mine.order.bean.NewOrderAppriseOtherStarBean;

public class NewOrderAppriseDataSet {
    /**
     * type is a bare int with no constants or range check in this class. Any value is accepted,
     * and it defaults to 0 until it is set.
     */
    public int type;
    public NewOrderAppriseBean newOrderAppriseBean;
    public NewOrderAppriseOtherStarBean newOrderAppriseOtherStarBean;
    public NewOrderAppriseDetailsBean newOrderAppriseDetailsBean;
    public NewOrderAppriseDetailsOtherBean newOrderAppriseDetailsOtherBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewOrderAppriseBean getNewOrderAppriseBean() {
        return newOrderAppriseBean;
    }

    public void setNewOrderAppriseBean(NewOrderAppriseBean newOrderAppriseBean) {
        this.newOrderAppriseBean = newOrderAppriseBean;
    }

    public NewOrderAppriseOtherStarBean getNewOrderAppriseOtherStarBean() {
        return newOrderAppriseOtherStarBean;
    }

    public void setNewOrderAppriseOtherStarBean(NewOrderAppriseOtherStarBean newOrderAppriseOtherStarBean) {
        this.newOrderAppriseOtherStarBean = newOrderAppriseOtherStarBean;
    }

    public NewOrderAppriseDetailsBean getNewOrderAppriseDetailsBean() {
        return newOrderAppriseDetailsBean;
    }

    public void setNewOrderAppriseDetailsBean(NewOrderAppriseDetailsBean newOrderAppriseDetailsBean) {
        this.newOrderAppriseDetailsBean = newOrderAppriseDetailsBean;
    }

    public NewOrderAppriseDetailsOtherBean getNewOrderAppriseDetailsOtherBean() {
        return newOrderAppriseDetailsOtherBean;
    }

    public void setNewOrderAppriseDetailsOtherBean(NewOrderAppriseDetailsOtherBean newOrderAppriseDetailsOtherBean) {
        this.newOrderAppriseDetailsOtherBean = newOrderAppriseDetailsOtherBean;
    }

}
