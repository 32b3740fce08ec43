/*
 * Holds a page of order list entries as ListBean objects. Each entry is a flat record of text
 * fields covering the order, the buyer, the car, payment amounts, times and step, reached directly
 * or through accessors that store values unchanged. Every value, including amounts, flags, ids and
 * times, is a String, so callers must parse before doing arithmetic or numeric comparison.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

public class UserOrderBean {
    /**
     * Null until set, and getList returns this same list rather than a copy.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * It is static nested, so it can be created without an enclosing UserOrderBean. Not all field
     * declarations are at the top: order_step and order_detail are declared after their accessors.
     */
    public static class ListBean {
        /**
         * server_time and count_down are plain text with no format check, so any date or duration
         * arithmetic on them must start with parsing.
         */
        public String server_time;
        /**
         * deal_price, price and deposit are text amounts, so compare or add them only as parsed
         * numbers. As strings, "9000".compareTo("10000") is positive even though 9000 is less.
         */
        public String deal_price;
        public String count_down;
        /**
         * customer_mobile and mobile are separate fields, and setting one leaves the other
         * unchanged.
         */
        public String customer_mobile;
        public String order_code;
        /**
         * UserOrderDetailBean has a customer field and no consumer field, so copying between the
         * two classes by field name skips this value.
         */
        public String consumer;
        /**
         *   预约人电话
         */
        public String mobile;
        /**
         *   所在城市
         */
        public String locate_city;
        /**
         *   购买城市
         */
        public String move_city;
        /**
         *   车源编号
         */
        public String carid;
        /**
         *   车系id
         */
        public String full_carid;
        /**
         *   车系名称
         */
        public String carname;
        public String car_pic;
        /**
         *   新车指导价
         */
        public String price;
        /**
         *   已支付定金
         */
        public String deposit;
        /**
         *   是否是本地车（0：外地  1本地）
         */
        public String is_locate;
        /**
         *   是否分期（0全款  1分期）
         */
        public String is_financial;
        /**
         *   平台id
         */
        public String plantform_id;
        /**
         *   平台名称
         */
        public String plantform;
        /**
         *   订单创建时间
         */
        public String create_time;
        /**
         * update_time and create_time are text, and comparing them as strings gives time order
         * only when both use one fixed-width format.
         */
        public String update_time;
        /**
         *   提车时间（用户预约车辆提车时间）
         */
        public String leading_time;
        /**
         *   尾款POS流水号（POS支付才会存在，其他支付方式为空）
         */
        public String retainage_pos_sn;
        /**
         *   首付款（车款加服务费）
         */
        public String down_payment;
        /**
         *   月供（协助客户申请贷款返回是保存的字段，全款订单返回字段为空）
         */
        public String monthly_supply;
        /**
         * order_status and status_desc are independent text fields, and setting one does not
         * update the other.
         */
        public String order_status;

        public String status_desc;

        public String getServer_time() {
            return server_time;
        }

        public void setServer_time(String server_time) {
            this.server_time = server_time;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getCustomer_mobile() {
            return customer_mobile;
        }

        public void setCustomer_mobile(String customer_mobile) {
            this.customer_mobile = customer_mobile;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getConsumer() {
            return consumer;
        }

        public void setConsumer(String consumer) {
            this.consumer = consumer;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLocate_city() {
            return locate_city;
        }

        public void setLocate_city(String locate_city) {
            this.locate_city = locate_city;
        }

        public String getMove_city() {
            return move_city;
        }

        public void setMove_city(String move_city) {
            this.move_city = move_city;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getFull_carid() {
            return full_carid;
        }

        public void setFull_carid(String full_carid) {
            this.full_carid = full_carid;
        }

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        /**
         * The flag is text, so test it with "1".equals(...) or "0".equals(...). Using == on
         * strings compares references and can miss a match.
         */
        public String getIs_locate() {
            return is_locate;
        }

        public void setIs_locate(String is_locate) {
            this.is_locate = is_locate;
        }

        /**
         * Follows the same text flag rule as is_locate: compare with "0" or "1" using equals.
         */
        public String getIs_financial() {
            return is_financial;
        }

        public void setIs_financial(String is_financial) {
            this.is_financial = is_financial;
        }

        public String getPlantform_id() {
            return plantform_id;
        }

        public void setPlantform_id(String plantform_id) {
            this.plantform_id = plantform_id;
        }

        public String getPlantform() {
            return plantform;
        }

        public void setPlantform(String plantform) {
            this.plantform = plantform;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getLeading_time() {
            return leading_time;
        }

        public void setLeading_time(String leading_time) {
            this.leading_time = leading_time;
        }

        public String getRetainage_pos_sn() {
            return retainage_pos_sn;
        }

        public void setRetainage_pos_sn(String retainage_pos_sn) {
            this.retainage_pos_sn = retainage_pos_sn;
        }

        public String getDown_payment() {
            return down_payment;
        }

        public void setDown_payment(String down_payment) {
            this.down_payment = down_payment;
        }

        public String getMonthly_supply() {
            return monthly_supply;
        }

        public void setMonthly_supply(String monthly_supply) {
            this.monthly_supply = monthly_supply;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * The step codes listed for this field all have two digits, so string comparison gives the
         * numeric order, e.g. "20".compareTo("40") is negative just as 20 < 40. A code of another
         * width breaks this, since "100" sorts before "20".
         */
        public String getOrder_step() {
            return order_step;
        }

        public void setOrder_step(String order_step) {
            this.order_step = order_step;
        }

        /**
         * order_detail is a single String here, not a nested structure like
         * UserOrderDetailBean.order_log.
         */
        public String getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(String order_detail) {
            this.order_detail = order_detail;
        }

        /**
         *   订单步骤(10:支付定金 20:订单审核 30:签署协议 40:付全款 50:提车)
         */
        public String order_step;
        /**
         *   订单详情
         */
        public String order_detail;

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }
    }
}
