/*
 * Three-level model of contract orders: the outer bean wraps a list of ListBean orders, and each
 * order holds car, price and payment strings plus a list of OrderInfoBean entries with contract
 * and order status codes. Every level uses static nested classes with public fields and plain
 * accessors, so the inner types can be created without an outer instance, and no value is parsed
 * or checked here.
 */
package com.selvovel.commonmodules.bean;

import java.util.List;

public class ContractListBean {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so a ListBean exists independently of any ContractListBean; prices and payments stay
     * strings, which leaves parsing and formatting to callers.
     */
    public static class ListBean {

        public String carname;
        public String pic;
        public String price;
        public String monthly_payment;
        public String down_payment;
        public String carid;
        public String order_id;
        public String deposit_price;
        public String buy_type;// 0-正常订单，1-预售
        public List<OrderInfoBean> order_info;

        public String getCarname() {
            return carname;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMonthly_payment() {
            return monthly_payment;
        }

        public void setMonthly_payment(String monthly_payment) {
            this.monthly_payment = monthly_payment;
        }

        public String getDown_payment() {
            return down_payment;
        }

        public void setDown_payment(String down_payment) {
            this.down_payment = down_payment;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        /**
         * Returns buy_type as stored; a value outside the codes noted on the field is passed
         * through untouched.
         */
        public String getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
        }

        /**
         * Returns the stored list itself, possibly null, so callers should check for null before
         * iterating.
         */
        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        /**
         * Static nested record for each order entry; contract_status and order_status are string
         * codes, so compare them with equals, since == on strings tests identity.
         */
        public static class OrderInfoBean {
            public String contract_status;// 合同状态，1：合同生成中，2：签章中，3：可在此下载合同
            public String contract_name;
            public String contract_tip;
            public String order_url;
            public String order_status;// 订单状态，1.审核中 2.审核失败 3.已作废 4.审核成功 5.可开提车单 6.已提车

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public String getContract_name() {
                return contract_name;
            }

            public void setContract_name(String contract_name) {
                this.contract_name = contract_name;
            }

            public String getContract_tip() {
                return contract_tip;
            }

            public void setContract_tip(String contract_tip) {
                this.contract_tip = contract_tip;
            }

            /**
             * order_url is stored as received; nothing here checks that it is a usable link.
             */
            public String getOrder_url() {
                return order_url;
            }

            public void setOrder_url(String order_url) {
                this.order_url = order_url;
            }

            /**
             * Returns the raw code string; mapping it to text is up to the caller, and a missing
             * code stays null.
             */
            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }
        }
    }
}
