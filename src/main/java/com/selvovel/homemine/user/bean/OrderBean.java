/*
 * Holds one order as flat fields: customer and phone data, city, car identity and picture, prices
 * and payment terms, order step and status, payment and web page links, and an EvaluationData with
 * car_ and man_ ratings. Every field except evaluation_data is a public String, so numbers, times
 * and yes/no flags stay as text that the caller must parse or compare. Each setter stores its
 * argument as given, null included, and no setter touches any other field. Related values such as
 * order_id and order_code stay in step only if whoever fills the object keeps them so.
 */
package com.selvovel.homemine.user.bean;

public class OrderBean {

    /**
     * Three phone fields exist: mobile, credit_mobile and customer_mobile. Each is set on its own,
     * and none falls back to another when it is null.
     */
    public String customer;
    public String mobile;
    public String credit_mobile;
    /**
     * locate_city and locate_city_name are separate fields declared far apart, so setting one
     * leaves the other unchanged; is_locate is likewise independent.
     */
    public String locate_city_name;
    public String move_city;
    /**
     * carid and full_carid are distinct Strings with no derived link; neither getter builds one
     * from the other.
     */
    public String carid;
    public String full_carid;
    public String carname;
    public String car_pic;
    /**
     * price, deal_price, down_payment, monthly_supply, deposit and retainage_price are text.
     * Double.parseDouble throws NullPointerException on a null field and NumberFormatException on
     * non-numeric text, so parse these defensively.
     */
    public String price;
    public String deal_price;
    /**
     * Flags such as is_financial, is_locate, show_extension_contract, is_jump_h5 and
     * is_new_comment are Strings, not booleans. Test them with equals called on the constant side,
     * so that a null field gives false instead of throwing.
     */
    public String is_financial;
    /**
     * plantform_id and plantform sit side by side but are set separately, so an id can be present
     * with no matching name.
     */
    public String plantform_id;
    public String plantform;
    /**
     * create_time, update_time and leading_time keep whatever text they were given; no format and
     * no order between them is enforced.
     */
    public String create_time;
    public String update_time;
    public String leading_time;
    public String is_locate;
    public String down_payment;
    public String monthly_supply;
    public String deposit;
    public String retainage_price;
    /**
     * order_step, order_status and status_desc are independent text values; status_desc is not
     * computed from the other two.
     */
    public String order_step;
    public String order_status;
    public String order_code;
    public String order_id;
    public String status_desc;
    public String customer_mobile;
    /**
     * payment_status, payment_url and the later payment_button are separate, so a URL can be
     * stored whatever the status says.
     */
    public String payment_status;
    public String payment_url;
    public String show_extension_contract;
    public String locate_city;
    public String order_detail;
    /**
     * is_jump_h5 sits next to the two h5_ URLs, but nothing here clears or checks those URLs when
     * the flag changes.
     */
    public String is_jump_h5;
    public String h5_refund_url;
    public String h5_detail_url;
    public String is_new_comment;
    /**
     * evaluation_data stays null until set, so check it for null before calling its getters.
     */
    public EvaluationData evaluation_data;
    public String car_baseinfo_text;


    /**
     * The v1010_ status, status text and progress text form a second status trio beside
     * order_status and status_desc, and nothing keeps the two sets in sync.
     */
    public String v1010_status;
    public String v1010_status_text;
    public String v1010_progress_text;

    public String payment_button;

    /**
     * evaluation_status is declared apart from is_new_comment and evaluation_data, and all three
     * are set independently.
     */
    public String evaluation_status;

    /**
     * The accessors appear in a different order from the fields, but each one is a plain read or
     * write of the field with the matching name.
     */
    public String getCar_baseinfo_text() {
        return car_baseinfo_text;
    }

    public void setCar_baseinfo_text(String car_baseinfo_text) {
        this.car_baseinfo_text = car_baseinfo_text;
    }

    /**
     * Returns the stored EvaluationData itself, so edits made through the returned object show up
     * in this order.
     */
    public EvaluationData getEvaluation_data() {
        return evaluation_data;
    }

    public void setEvaluation_data(EvaluationData evaluation_data) {
        this.evaluation_data = evaluation_data;
    }

    public String getIs_new_comment() {
        return is_new_comment;
    }

    public void setIs_new_comment(String is_new_comment) {
        this.is_new_comment = is_new_comment;
    }

    public String getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(String evaluation_status) {
        this.evaluation_status = evaluation_status;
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

    public String getCredit_mobile() {
        return credit_mobile;
    }

    public void setCredit_mobile(String credit_mobile) {
        this.credit_mobile = credit_mobile;
    }

    public String getLocate_city() {
        return locate_city;
    }

    public void setLocate_city(String locate_city) {
        this.locate_city = locate_city;
    }

    public String getLocate_city_name() {
        return locate_city_name;
    }

    public void setLocate_city_name(String locate_city_name) {
        this.locate_city_name = locate_city_name;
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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public String getShow_extension_contract() {
        return show_extension_contract;
    }

    public void setShow_extension_contract(String show_extension_contract) {
        this.show_extension_contract = show_extension_contract;
    }

    public String getIs_jump_h5() {
        return is_jump_h5;
    }

    public void setIs_jump_h5(String is_jump_h5) {
        this.is_jump_h5 = is_jump_h5;
    }

    public String getH5_refund_url() {
        return h5_refund_url;
    }

    public void setH5_refund_url(String h5_refund_url) {
        this.h5_refund_url = h5_refund_url;
    }

    public String getH5_detail_url() {
        return h5_detail_url;
    }

    public void setH5_detail_url(String h5_detail_url) {
        this.h5_detail_url = h5_detail_url;
    }

    public String getV1010_status() {
        return v1010_status;
    }

    public void setV1010_status(String v1010_status) {
        this.v1010_status = v1010_status;
    }

    public String getV1010_status_text() {
        return v1010_status_text;
    }

    public void setV1010_status_text(String v1010_status_text) {
        this.v1010_status_text = v1010_status_text;
    }

    public String getV1010_progress_text() {
        return v1010_progress_text;
    }

    public void setV1010_progress_text(String v1010_progress_text) {
        this.v1010_progress_text = v1010_progress_text;
    }

    public String getPayment_button() {
        return payment_button;
    }

    public void setPayment_button(String payment_button) {
        this.payment_button = payment_button;
    }

    /**
     * Being a non-static inner class, each instance holds a reference to an enclosing OrderBean
     * and is created through one, for example order.new EvaluationData(). Its eight fields split
     * into car_ and man_ sets of star count, evaluation text, label and label description, all
     * text and all null until set.
     */
    public class EvaluationData{
        /**
         * Star counts are Strings; Integer.parseInt throws NumberFormatException on both null and
         * empty text, so check for those before converting.
         */
        public String car_star_num;
        public String car_evaluate;
        public String car_label;
        public String man_star_num;
        public String man_evaluate;
        public String man_label;
        /**
         * The _desc fields are declared after both label fields rather than beside them, and each
         * changes only through its own setter.
         */
        public String car_label_desc;
        public String man_label_desc;

        public String getCar_star_num() {
            return car_star_num;
        }

        public void setCar_star_num(String car_star_num) {
            this.car_star_num = car_star_num;
        }

        public String getCar_evaluate() {
            return car_evaluate;
        }

        public void setCar_evaluate(String car_evaluate) {
            this.car_evaluate = car_evaluate;
        }

        public String getCar_label() {
            return car_label;
        }

        public void setCar_label(String car_label) {
            this.car_label = car_label;
        }

        public String getMan_star_num() {
            return man_star_num;
        }

        public void setMan_star_num(String man_star_num) {
            this.man_star_num = man_star_num;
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

        public String getCar_label_desc() {
            return car_label_desc;
        }

        public void setCar_label_desc(String car_label_desc) {
            this.car_label_desc = car_label_desc;
        }

        public String getMan_label_desc() {
            return man_label_desc;
        }

        public void setMan_label_desc(String man_label_desc) {
            this.man_label_desc = man_label_desc;
        }
    }
}
