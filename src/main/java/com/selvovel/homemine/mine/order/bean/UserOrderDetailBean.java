/*
 * Holds one order's full detail: the same kind of flat text fields as UserOrderBean.ListBean, plus
 * locate_city_name, retainage_price, evaluation fields and a progress log. The log is a
 * three-level tree of OrderLogBean entries, each holding SubClassBean nodes, each holding
 * DetailListBean lines of text and time. Evaluation data is one EvaluateDataBean, kept beside a
 * text status and an int is_new_comment. Accessors store and return values unchanged, and lists
 * and objects are returned as themselves, not copies.
 */
package com.selvovel.homemine.mine.order.bean;

import java.util.List;

/**
 * Compared with UserOrderBean.ListBean, this class has customer instead of consumer and
 * retainage_price instead of retainage_pos_sn, and it has no order_detail or status_desc. Copying
 * between the two by field name leaves those values behind.
 */
public class UserOrderDetailBean {
    /**
     * server_time and count_down are text like the other times here, so parse them before any
     * arithmetic.
     */
    public String server_time;
    /**
     * deal_price, price, deposit, down_payment, retainage_price and monthly_supply are all text,
     * so compare them as parsed numbers. For example, "9000".compareTo("10000") is positive
     * although 9000 is less.
     */
    public String deal_price;
    public String count_down;
    /**
     * customer_mobile and mobile are separate fields, and writing one does not change the other.
     */
    public String customer_mobile;
    public String order_code;
    /**
     *   预约人名字
     */
    public String customer;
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
    /**当前城市*/
    public String locate_city_name;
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
     * update_time and create_time are text, and string order matches time order only if both use
     * one fixed-width format.
     */
    public String update_time;
    /**
     *   提车时间（用户预约车辆提车时间）
     */
    public String leading_time;
    /**
     *   现在应付尾款金额
     */
    public String retainage_price;
    /**
     *   首付款（车款加服务费）
     */
    public String down_payment;
    /**
     *   月供（协助客户申请贷款返回是保存的字段，全款订单返回字段为空）
     */
    public String monthly_supply;
    /**
     *   订单进度日志
     */
    public List<OrderLogBean> order_log;

    /**
     * order_status and order_step are text, so check them with equals rather than ==, which
     * compares references.
     */
    public String order_status;

    public String order_step;

    /**
     * evaluation_status is text and evaluation_data is a separate object. Nothing here keeps the
     * two in step, so either can be set while the other is null.
     */
    public String evaluation_status;

    /**
     * Null until set, and getEvaluation_data returns the stored object, so edits made through it
     * change this bean.
     */
    public EvaluateDataBean evaluation_data;

    /**
     * Reads 0 if never set, because int fields default to zero rather than null, so a missing
     * value cannot be told from an explicit 0.
     */
    public int is_new_comment;

    public int getIs_new_comment() {
        return is_new_comment;
    }

    public void setIs_new_comment(int is_new_comment) {
        this.is_new_comment = is_new_comment;
    }

    public EvaluateDataBean getEvaluation_data() {
        return evaluation_data;
    }

    public void setEvaluation_data(EvaluateDataBean evaluation_data) {
        this.evaluation_data = evaluation_data;
    }

    public String getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(String evaluation_status) {
        this.evaluation_status = evaluation_status;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getMonthly_supply() {
        return monthly_supply;
    }

    public void setMonthly_supply(String monthly_supply) {
        this.monthly_supply = monthly_supply;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Accessors are not grouped by field. getDown_payment and setDown_payment sit between
     * getLocate_city and setLocate_city, and getLocate_city_name sits between getFull_carid and
     * setFull_carid.
     */
    public String getLocate_city() {
        return locate_city;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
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

    /**
     * carid and full_carid are text here, while NewOrderAppriseBean.carid is an int, so moving a
     * value between them needs parsing.
     */
    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getFull_carid() {
        return full_carid;
    }

    public String getLocate_city_name() {
        return locate_city_name;
    }

    public void setLocate_city_name(String locate_city_name) {
        this.locate_city_name = locate_city_name;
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

    public String getDeal_price() {
        return deal_price;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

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

    /**
     * is_locate and is_financial are text flags, so compare them with "0" or "1" using equals.
     */
    public String getIs_locate() {
        return is_locate;
    }

    public void setIs_locate(String is_locate) {
        this.is_locate = is_locate;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getRetainage_price() {
        return retainage_price;
    }

    public void setRetainage_price(String retainage_price) {
        this.retainage_price = retainage_price;
    }

    /**
     * This order_step is separate from each OrderLogBean.order_step, and changing one does not
     * change the others.
     */
    public String getOrder_step() {
        return order_step;
    }

    public void setOrder_step(String order_step) {
        this.order_step = order_step;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Returns the stored log list, not a copy. It is null until set, so check for null before
     * iterating.
     */
    public List<OrderLogBean> getOrder_log() {
        return order_log;
    }

    public void setOrder_log(List<OrderLogBean> order_log) {
        this.order_log = order_log;
    }

    /**
     * Static nested, like SubClassBean and DetailListBean below, so each can be built without an
     * outer instance. step_title is declared after the accessors, at the end of the class.
     */
    public static class OrderLogBean {
        /**
         *   时间
         */
        public String progress;
        /**
         *   订单步骤
         */
        public String order_step;
        /**
         *   步骤状态（是否已经完成）0:未完成， 1:已完成
         */
        public String is_bright;

        /**
         *   二级节点数据
         */
        public List<SubClassBean> sub_class;

        /**
         * All values here are text, so test the flag with "1".equals(is_bright), which also
         * returns false instead of throwing when it is null.
         */
        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getOrder_step() {
            return order_step;
        }

        public void setOrder_step(String order_step) {
            this.order_step = order_step;
        }

        public String getStep_title() {
            return step_title;
        }

        public void setStep_title(String step_title) {
            this.step_title = step_title;
        }

        public String getIs_bright() {
            return is_bright;
        }

        public void setIs_bright(String is_bright) {
            this.is_bright = is_bright;
        }

        /**
         * Returns the stored sub_class list itself, which is null until set.
         */
        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        public void setSub_class(List<SubClassBean> sub_class) {
            this.sub_class = sub_class;
        }

        /**
         *   步骤标题
         */
        public String step_title;

        /**
         * The second level of a step. Its is_bright is a separate field from the parent
         * OrderLogBean.is_bright, so a step and its sub nodes can hold different values.
         */
        public static class SubClassBean {
            /**
             *   状态描述
             */
            public String class_title;
            /**
             *   是否亮色，0:未完成， 1:已完成
             */
            public String is_bright;
            /**
             *   明细列表
             */
            public List<DetailListBean> detail_list;

            public String getClass_title() {
                return class_title;
            }

            public void setClass_title(String class_title) {
                this.class_title = class_title;
            }

            public String getIs_bright() {
                return is_bright;
            }

            public void setIs_bright(String is_bright) {
                this.is_bright = is_bright;
            }

            /**
             * Returns the stored detail_list itself, which is null until set.
             */
            public List<DetailListBean> getDetail_list() {
                return detail_list;
            }

            public void setDetail_list(List<DetailListBean> detail_list) {
                this.detail_list = detail_list;
            }

            /**
             * One line of a sub node: detail text and its own create_time, which is a different
             * field from the outer UserOrderDetailBean.create_time.
             */
            public static class DetailListBean {
                /**
                 *   明细
                 */
                public String detail;
                /**
                 *   时间
                 */
                public String create_time;

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                /**
                 * The time is kept as text, and sorting lines by it as strings works only when all
                 * values share one fixed-width format.
                 */
                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
