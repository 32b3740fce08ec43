/*
 * Holds one order's detail fields as plain public Strings, each also reachable through a getter
 * and setter pair, so reads and writes by either path touch the same field. Nothing here
 * validates, converts or defaults a value, so any field left unset stays null.
 */
package com.selvovel.homemine.mine.order.bean;

/**
 * Every field is a String, including the amounts, star counts and flags, so callers that compute,
 * compare or format these values must parse them and handle null or non-numeric text themselves.
 */
public class UserOrderWebDetailBean {
    public String carName;  //车型名称


    /**
     * The car_ and man_ groups mirror each other: each has an evaluate text, a label, a label
     * description and a star number. The two groups are stored independently, and setting one
     * never changes the other.
     */
    public String car_evaluate;
    public String car_id;
    public String car_label;
    public String car_label_desc;
    public String car_pic;
    public String car_star_num;
    /**
     * deal_price, deposit, down_payment and monthly_supply are stored exactly as given. No sum or
     * check ties them together, so for example a deposit larger than deal_price is kept without
     * complaint.
     */
    public String deal_price;
    public String deposit;
    public String down_payment;
    /**
     * evaluation_status, is_financial and is_new_comment are text flags, not booleans or enums.
     * Any test on them is a string comparison in the caller, so a null or unexpected value simply
     * fails to match.
     */
    public String evaluation_status;
    public String is_financial;
    public String is_new_comment;
    public String man_evaluate;
    public String man_label;
    public String man_label_desc;
    public String man_star_num;
    public String monthly_supply;
    /**
     * order_id, new_order_code and new_order_id are separate fields. Setting one leaves the others
     * unchanged, so code that needs them to agree must set all of them together.
     */
    public String order_id;
    public String new_order_code;
    public String new_order_id;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCar_evaluate() {
        return car_evaluate;
    }

    public void setCar_evaluate(String car_evaluate) {
        this.car_evaluate = car_evaluate;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_label() {
        return car_label;
    }

    public void setCar_label(String car_label) {
        this.car_label = car_label;
    }

    public String getCar_label_desc() {
        return car_label_desc;
    }

    public void setCar_label_desc(String car_label_desc) {
        this.car_label_desc = car_label_desc;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public String getCar_star_num() {
        return car_star_num;
    }

    public void setCar_star_num(String car_star_num) {
        this.car_star_num = car_star_num;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public String getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(String evaluation_status) {
        this.evaluation_status = evaluation_status;
    }

    public String getIs_financial() {
        return is_financial;
    }

    public void setIs_financial(String is_financial) {
        this.is_financial = is_financial;
    }

    public String getMan_evaluate() {
        return man_evaluate;
    }

    public void setMan_evaluate(String man_evaluate) {
        this.man_evaluate = man_evaluate;
    }

    public String getMan_label() {
        return man_label;
    }

    public void setMan_label(String man_label) {
        this.man_label = man_label;
    }

    public String getMan_label_desc() {
        return man_label_desc;
    }

    public void setMan_label_desc(String man_label_desc) {
        this.man_label_desc = man_label_desc;
    }

    public String getMan_star_num() {
        return man_star_num;
    }

    public void setMan_star_num(String man_star_num) {
        this.man_star_num = man_star_num;
    }

    public String getMonthly_supply() {
        return monthly_supply;
    }

    public void setMonthly_supply(String monthly_supply) {
        this.monthly_supply = monthly_supply;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIs_new_comment() {
        return is_new_comment;
    }

    public void setIs_new_comment(String is_new_comment) {
        this.is_new_comment = is_new_comment;
    }

    public String getNew_order_code() {
        return new_order_code;
    }

    public void setNew_order_code(String new_order_code) {
        this.new_order_code = new_order_code;
    }

    public String getNew_order_id() {
        return new_order_id;
    }

    public void setNew_order_id(String new_order_id) {
        this.new_order_id = new_order_id;
    }
}
