/*
 * Carries one order's payment picture as mutable fields: car identity and image, new price and
 * tax, amounts paid and owed, instalment details, deadline, bank card and several display
 * switches. Almost every value is kept as a String exactly as received, so no arithmetic or date
 * handling happens here and callers must parse before computing. Only carid and status are
 * numeric, and both are boxed Integers that stay null when unset. The two static strings give the
 * values the show_fivehundred switch is compared against.
 */
package com.solrino.usedcar.bean.resp.user_halfpricecar;

public class HalfCarOrderBean {

    /**
     * Compared against SHOW_FIVE_HUNDRED_YES and SHOW_FIVE_HUNDRED_NO; because both sides are
     * Strings, use equals rather than ==.
     */
    private String show_fivehundred;
    private String changed_card;
    private String show_normal_page;
    /**
     * The fq_ instalment fields are text: fq_pay_times is a count and fq_monthly an amount only
     * once parsed, and fq_monthly_text is a separate display string that is never derived from
     * them here.
     */
    private String fq_pay_date;//缴款日期
    private String fq_pay_times;//账单期数
    private String fq_monthly_text;//月供金额文字
    private String fq_monthly;//月供
    /**
     * payed, tax, owned, owned_wb and owned_last are independent strings; no total or balance is
     * computed from them in this class, so keeping them consistent is up to whoever fills the
     * bean.
     */
    private String payed;//已经支付的车款
    private String tax;//车辆购置税
    private String buy_car_type;
    private String db_url;
    private String carimg;//车辆图片
    private String carname;//车型名称
    private String price_new;//新车价格
    /**
     * Boxed so a missing id stays null; assigning getCarid() to an int throws NullPointerException
     * in that case.
     */
    private Integer carid;//车型id
    private String owned;//欠款
    private String owned_wb;//挖保费成本
    private String owned_last;//最后尾款
    private String owned_last_name;//尾款名称
    private String ended_day;//缴款截止日期
    /**
     * Also boxed: null means no status was set, which is distinct from 0, and a switch on
     * getStatus() throws NullPointerException when it is null.
     */
    private Integer status;//0未申请贷款，1未签约，2已签约，3已提车
    /**
     * A single String here, whereas IOUBean keeps bank_no as a list, so the same key can't be
     * copied between the two beans directly.
     */
    private String bank_no;//银行卡尾号
    private String bank_name;//银行名称

    /**
     * Write the check as SHOW_FIVE_HUNDRED_YES.equals(bean.getShow_fivehundred()) so a null field
     * gives false instead of throwing; for example a field of "1" matches YES and "0" matches NO.
     */
    public static String SHOW_FIVE_HUNDRED_YES="1";
    public static String SHOW_FIVE_HUNDRED_NO="0";

    public String getShow_fivehundred() {
        return show_fivehundred;
    }

    public void setShow_fivehundred(String show_fivehundred) {
        this.show_fivehundred = show_fivehundred;
    }

    public String getChanged_card() {
        return changed_card;
    }

    public void setChanged_card(String changed_card) {
        this.changed_card = changed_card;
    }

    public String getShow_normal_page() {
        return show_normal_page;
    }

    public void setShow_normal_page(String show_normal_page) {
        this.show_normal_page = show_normal_page;
    }

    public String getFq_pay_date() {
        return fq_pay_date;
    }

    public void setFq_pay_date(String fq_pay_date) {
        this.fq_pay_date = fq_pay_date;
    }

    public String getFq_pay_times() {
        return fq_pay_times;
    }

    public void setFq_pay_times(String fq_pay_times) {
        this.fq_pay_times = fq_pay_times;
    }

    public String getFq_monthly_text() {
        return fq_monthly_text;
    }

    public void setFq_monthly_text(String fq_monthly_text) {
        this.fq_monthly_text = fq_monthly_text;
    }

    public String getFq_monthly() {
        return fq_monthly;
    }

    public void setFq_monthly(String fq_monthly) {
        this.fq_monthly = fq_monthly;
    }

    public String getBuy_car_type() {
        return buy_car_type;
    }

    public void setBuy_car_type(String buy_car_type) {
        this.buy_car_type = buy_car_type;
    }

    public String getDb_url() {
        return db_url;
    }

    public void setDb_url(String db_url) {
        this.db_url = db_url;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * Returns the boxed value as stored, so it can be null.
     */
    public Integer getCarid() {
        return carid;
    }

    public void setCarid(Integer carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getOwned_last_name() {
        return owned_last_name;
    }

    public void setOwned_last_name(String owned_last_name) {
        this.owned_last_name = owned_last_name;
    }

    public String getPayed() {
        return payed;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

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

    public String getEnded_day() {
        return ended_day;
    }

    public void setEnded_day(String ended_day) {
        this.ended_day = ended_day;
    }

    /**
     * Returns null when no status was set; compare with equals or check for null before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    @Override
    public String toString() {
        // Lists all 23 instance fields, in an order different from their declaration, and leaves
        // out the two static strings; null fields print as null.
        return "HalfCarOrderBean [carid=" + carid + ", carname=" + carname +
                ", carimg=" + carimg + ", price_new=" + price_new + ", tax=" + tax
                + ", owned_last_name=" + owned_last_name + ", payed=" + payed
                + ", owned=" + owned + ", owned_wb=" + owned_wb + ", owned_last=" + owned_last + ", ended_day="
                + ended_day + ", status=" + status + ", bank_no=" + bank_no + ", bank_name=" + bank_name + ","
                + " db_url="+ db_url +", buy_car_type="+ buy_car_type+", fq_monthly_text="+ fq_monthly_text+", fq_monthly="+ fq_monthly+","
                + " fq_pay_date="+ fq_pay_date+", fq_pay_times="+ fq_pay_times+", show_normal_page="+ show_normal_page+", changed_card="+ changed_card+", show_fivehundred="+ show_fivehundred + "]";
    }
}
