/*
 * Extends NewSellProgressCommon with order data. It holds label and value pairs for total price,
 * head amount, tail amount, order number and create time; phone numbers and button texts for
 * contacting customer service or the dealer; texts for a tip dialog; a sign URL; contract images
 * through ContractPic; and a list of Popup title/content pairs. Every field of the class is public
 * and has a getter and setter that store and return it unchanged. Amounts are kept as text, so any
 * arithmetic must parse them first.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.ArrayList;

public class NewSellProgressOrder extends NewSellProgressCommon {

    public String finish_title;//完成时间文案
    public String custom_phone;//客服电话
    public String dealer_phone;//车商电话

    public String getDealer_phone_title() {
        return dealer_phone_title;
    }

    public void setDealer_phone_title(String dealer_phone_title) {
        this.dealer_phone_title = dealer_phone_title;
    }

    public String getOrder_number_title() {
        return order_number_title;
    }

    public void setOrder_number_title(String order_number_title) {
        this.order_number_title = order_number_title;
    }

    public String getCreate_time_title() {
        return create_time_title;
    }

    public void setCreate_time_title(String create_time_title) {
        this.create_time_title = create_time_title;
    }

    /**
     * Labels shown beside dealer_phone, order_number and create_time. Each label and its value are
     * set separately, so one can be present without the other.
     */
    public String dealer_phone_title;
    public String order_number_title;
    public String create_time_title;

    public String getFinish_title() {
        return finish_title;
    }

    public void setFinish_title(String finish_title) {
        this.finish_title = finish_title;
    }

    public String getCustom_phone() {
        return custom_phone;
    }

    public void setCustom_phone(String custom_phone) {
        this.custom_phone = custom_phone;
    }

    public String getDealer_phone() {
        return dealer_phone;
    }

    public void setDealer_phone(String dealer_phone) {
        this.dealer_phone = dealer_phone;
    }

    public String getNode_tip_ok() {
        return node_tip_ok;
    }

    public void setNode_tip_ok(String node_tip_ok) {
        this.node_tip_ok = node_tip_ok;
    }

    public String getNode_tip_head() {
        return node_tip_head;
    }

    public void setNode_tip_head(String node_tip_head) {
        this.node_tip_head = node_tip_head;
    }

    public String getNode_tip_tail() {
        return node_tip_tail;
    }

    public void setNode_tip_tail(String node_tip_tail) {
        this.node_tip_tail = node_tip_tail;
    }

    public String node_tip_ok;//知道了按钮
    public String node_tip_head;//实付定金、尾款文字说明弹窗head文字
    public String node_tip_tail;//实付定金、尾款文字说明弹窗tail文字

    public String getTotal_price_title() {
        return total_price_title;
    }

    public void setTotal_price_title(String total_price_title) {
        this.total_price_title = total_price_title;
    }

    public String getAmount_head_title() {
        return amount_head_title;
    }

    public void setAmount_head_title(String amount_head_title) {
        this.amount_head_title = amount_head_title;
    }

    public String getAmount_tail_title() {
        return amount_tail_title;
    }

    public void setAmount_tail_title(String amount_tail_title) {
        this.amount_tail_title = amount_tail_title;
    }


    /**
     * Inner (non-static) class holding a title and content. Its instances fill the popup list, and
     * creating one directly needs an enclosing NewSellProgressOrder.
     */
    public class Popup {
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public String title;
        public String content;
    }

    /**
     * Returns the stored String exactly as received, with no number formatting or parsing.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getAmount_head() {
        return amount_head;
    }

    public void setAmount_head(String amount_head) {
        this.amount_head = amount_head;
    }

    public String getAmount_tail() {
        return amount_tail;
    }

    public void setAmount_tail(String amount_tail) {
        this.amount_tail = amount_tail;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head_url() {
        return user_head_url;
    }

    public void setUser_head_url(String user_head_url) {
        this.user_head_url = user_head_url;
    }

    public String getBtn_custom() {
        return btn_custom;
    }

    public void setBtn_custom(String btn_custom) {
        this.btn_custom = btn_custom;
    }

    public String getBtn_dealer() {
        return btn_dealer;
    }

    public void setBtn_dealer(String btn_dealer) {
        this.btn_dealer = btn_dealer;
    }

    public String getUrl_sign() {
        return url_sign;
    }

    public void setUrl_sign(String url_sign) {
        this.url_sign = url_sign;
    }

    public String total_price_title;//成交总价标题
    public String amount_head_title;//首期实付定金标题
    public String amount_tail_title;//尾款标题

    public String total_price;//成交总价
    public String amount_head;//首期实付定金
    public String amount_tail;//尾款

    public String order_number;//合同编号
    public String create_time;//创建时间
    /**
     * User name and head image URL as plain Strings, like the matching fields of
     * NewSellProgressDealer.Suc, where the URL field is user_head_portrait_url.
     */
    public String user_name;
    public String user_head_url;
    public String btn_custom;//联系客服文字
    public String btn_dealer;//联系卖家文字
    /**
     * Stored as a String; nothing here checks that it is a valid URL.
     */
    public String url_sign;

    public ArrayList<Popup> getPopup() {
        return popup;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getPopup.
     */
    public void setPopup(ArrayList<Popup> popup) {
        this.popup = popup;
    }

    //合同图片
    public ContractPic getContract_pic() {
        return contract_pic;
    }

    public void setContract_pic(ContractPic contract_pic) {
        this.contract_pic = contract_pic;
    }

    /**
     * Groups the big_img and default_img lists; it is null until set.
     */
    public ContractPic contract_pic;
    /**
     * Null until set; each element is a Popup title and content pair.
     */
    public ArrayList<Popup> popup;
}
