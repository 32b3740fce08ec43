/*
 * Holds one repayment view of a half-price car purchase: the car, what has been paid and what is
 * still owed, the contract end date, the bank card, overdue figures, and the pay and contract
 * links. Every value is kept as a String, so amounts, days and dates arrive already formatted, and
 * no arithmetic or parsing happens here. The bean can be filled either through the all-argument
 * constructor or through the default constructor followed by setters, and toString prints every
 * field for logging.
 */
package com.solrino.usedcar.bean.resp.user_halfpricecar;

/**
 * 五折购车还款车型详情bean
 */
public class HalfCarMoneyPayBean {

    private String carname;// 车型名称
    private String carid;// 车型id
    private String payed;// 已支付
    private String owned;// 待支付车款
    private String owned_wb;// 待支付账户余额
    private String owned_last;// 末期余额
    private String owned_last_name;// 末期余额名称，为""时不显示
    private String ended_day;// 合同结束日期
    private String bank_no;// 银行卡号
    private String bank_name;// 银行名称
    private String interest;// 利息
    private String order_status;// 订单状态
    private String before_day;// 提前还款开关状态
    private String out_days;// 逾期天数
    private String out_days_pay;// 逾期费用

    /**
     * No check is made on these texts or links, so any string, including null, is stored and
     * returned exactly as given.
     */
    private String text;//文案
    private String url_pay;//支付链接
    private String url_car;//购车合同

    /**
     * Leaves every field null, since all of them are Strings; a caller using this path must set
     * through the setters each value it later reads.
     */
    public HalfCarMoneyPayBean() {
        super();
    }

    /**
     * Arguments are matched by position, and their order does not follow the field declarations:
     * order_status, out_days, out_days_pay, before_day, text, url_pay and url_car come after
     * bank_name, and interest comes last. Because all eighteen are Strings, a swap cannot be
     * caught at compile time. For example, passing values in field order puts the interest value,
     * eleventh in that order, into order_status, which is the eleventh parameter here.
     */
    public HalfCarMoneyPayBean(String carname, String carid, String payed,
                               String owned, String owned_wb, String owned_last,
                               String owned_last_name, String ended_day, String bank_no,
                               String bank_name, String order_status, String out_days,
                               String out_days_pay, String before_day,
                               String text, String url_pay, String url_car,
                               String interest) {
        super();
        this.carname = carname;
        this.carid = carid;
        this.payed = payed;
        this.owned = owned;
        this.owned_wb = owned_wb;
        this.owned_last = owned_last;
        this.owned_last_name = owned_last_name;
        this.ended_day = ended_day;
        this.bank_no = bank_no;
        this.bank_name = bank_name;
        this.order_status = order_status;
        this.out_days = out_days;
        this.out_days_pay = out_days_pay;
        this.before_day = before_day;
        this.text = text;
        this.url_pay = url_pay;
        this.url_car = url_car;
        this.interest = interest;
    }

    /**
     * Prints the fields in constructor order, with interest last, and prints bank_no in full
     * exactly as stored.
     */
    @Override
    public String toString() {
        return "HalfCarMoneyPayBean [carname=" + carname + ", carid=" + carid
                + ", payed=" + payed + ", owned=" + owned + ", owned_wb="
                + owned_wb + ", owned_last=" + owned_last
                + ", owned_last_name=" + owned_last_name + ", ended_day="
                + ended_day + ", bank_no=" + bank_no + ", bank_name="
                + bank_name + ", order_status=" + order_status + ", out_days="
                + out_days + ", out_days_pay=" + out_days_pay + ", before_day="
                + before_day + ", text=" + text + ", url_pay=" + url_pay
                + ", url_car=" + url_car + ", interest=" + interest + "]";
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getPayed() {
        return payed;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

    /**
     * owned, owned_wb and owned_last are separate fields, and none is derived from payed or from
     * each other here, so a caller changing one must set the related ones itself.
     */
    public String getOwned() {
        return owned;
    }

    public void setOwned(String owned) {
        this.owned = owned;
    }

    public String getOwned_wb() {
        return owned_wb;
    }

    public void setOwned_wb(String owned_wb) {
        this.owned_wb = owned_wb;
    }

    public String getOwned_last() {
        return owned_last;
    }

    public void setOwned_last(String owned_last) {
        this.owned_last = owned_last;
    }

    public String getOwned_last_name() {
        return owned_last_name;
    }

    public void setOwned_last_name(String owned_last_name) {
        this.owned_last_name = owned_last_name;
    }

    public String getEnded_day() {
        return ended_day;
    }

    public void setEnded_day(String ended_day) {
        this.ended_day = ended_day;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * out_days and out_days_pay are set independently; nothing here computes the fee from the day
     * count.
     */
    public String getOut_days() {
        return out_days;
    }

    public void setOut_days(String out_days) {
        this.out_days = out_days;
    }

    public String getOut_days_pay() {
        return out_days_pay;
    }

    public void setOut_days_pay(String out_days_pay) {
        this.out_days_pay = out_days_pay;
    }

    public String getBefore_day() {
        return before_day;
    }

    public void setBefore_day(String before_day) {
        this.before_day = before_day;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl_pay() {
        return url_pay;
    }

    public void setUrl_pay(String url_pay) {
        this.url_pay = url_pay;
    }

    public String getUrl_car() {
        return url_car;
    }

    public void setUrl_car(String url_car) {
        this.url_car = url_car;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
