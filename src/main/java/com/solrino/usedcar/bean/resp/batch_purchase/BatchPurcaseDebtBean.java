/*
 * Holds one batch-application bill record as plain fields: loan principal, period counts and due
 * dates, the current and replacement bank account, status texts, a list of BatchStatus entries and
 * a BatchOverdueBean. Every scalar, including amounts, counts and yes/no flags, is kept as a
 * String, so callers must parse or compare text themselves and expect null for any value never
 * set. Getters return the stored references, so a caller can change the status list in place.
 * toString joins field values into one bracketed line, with nested objects printed through their
 * own toString.
 */
package com.solrino.usedcar.bean.resp.batch_purchase;

import java.util.ArrayList;

/**
 * 批量进件：账单 数据
 */
public class BatchPurcaseDebtBean {


    private String applyid;// 进件订单号
    private String principal;// 贷款本金
    /**
     * Period counts are strings such as "12" and "3"; compared as text, "10" sorts before "9", so
     * parse them before ordering or arithmetic.
     */
    private String total_periods;// 总期数
    private String due_to;// 还款日期
    private String due_refund_time;// 本期或第一期还款日期
    private String pay_bank;// 还款银行卡
    private String bank_no;//银行卡号
    /**
     * A flag held as text; nothing here checks its value, so callers must compare against the
     * exact strings the data source sends.
     */
    private String is_update_bank;// 银行卡是否可更新
    /**
     * pay_bank_new and bank_no_new sit beside pay_bank and bank_no rather than replacing them, so
     * both the old and the updated account can be read from one record.
     */
    private String pay_bank_new;	// 更新后的开户行
    private String bank_no_new;// 更新后的银行卡号
    private String tips_23;// 提示语
    private String current_status;// 当前状态
    private String tips_data;// 当前状态提示语
    private String current_period;// 当前期
    private String current_principal;// 当前期本金
    private String is_show_text;// 是否显示停租提示
    private String current_rent_end;// 停租日期
    /**
     * Null until set, like every field here, so code iterating it should check for null first.
     */
    private ArrayList<BatchStatus> status_list;// 状态信息列表
    private BatchOverdueBean overdue_data;// 逾期信息


    public String getCurrent_rent_end() {
        return current_rent_end;
    }

    public void setCurrent_rent_end(String current_rent_end) {
        this.current_rent_end = current_rent_end;
    }

    public String getIs_show_text() {
        return is_show_text;
    }

    public void setIs_show_text(String is_show_text) {
        this.is_show_text = is_show_text;
    }

    public String getCurrent_principal() {
        return current_principal;
    }

    public void setCurrent_principal(String current_principal) {
        this.current_principal = current_principal;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(String current_period) {
        this.current_period = current_period;
    }

    public String getTips_23() {
        return tips_23;
    }

    public void setTips_23(String tips_23) {
        this.tips_23 = tips_23;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getTotal_periods() {
        return total_periods;
    }

    public void setTotal_periods(String total_periods) {
        this.total_periods = total_periods;
    }

    public String getDue_to() {
        return due_to;
    }

    public void setDue_to(String due_to) {
        this.due_to = due_to;
    }


    public String getDue_refund_time() {
        return due_refund_time;
    }

    public void setDue_refund_time(String due_refund_time) {
        this.due_refund_time = due_refund_time;
    }

    public String getPay_bank() {
        return pay_bank;
    }

    public void setPay_bank(String pay_bank) {
        this.pay_bank = pay_bank;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getIs_update_bank() {
        return is_update_bank;
    }

    public void setIs_update_bank(String is_update_bank) {
        this.is_update_bank = is_update_bank;
    }

    public String getPay_bank_new() {
        return pay_bank_new;
    }

    public void setPay_bank_new(String pay_bank_new) {
        this.pay_bank_new = pay_bank_new;
    }

    public String getBank_no_new() {
        return bank_no_new;
    }

    public void setBank_no_new(String bank_no_new) {
        this.bank_no_new = bank_no_new;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public String getTips_data() {
        return tips_data;
    }

    public void setTips_data(String tips_data) {
        this.tips_data = tips_data;
    }

    public ArrayList<BatchStatus> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(ArrayList<BatchStatus> status_list) {
        this.status_list = status_list;
    }


    public BatchOverdueBean getOverdue_data() {
        return overdue_data;
    }

    public void setOverdue_data(BatchOverdueBean overdue_data) {
        this.overdue_data = overdue_data;
    }

    @Override
    public String toString() {
        // A field never set appears as the text null, for example "due_to=null", and status_list
        // prints through ArrayList.toString, which calls each BatchStatus's own toString.
        return "BatchPurcaseDebtBean [applyid=" + applyid + ", principal=" + principal + ", total_periods="
                + total_periods + ", due_to=" + due_to + ", due_refund_time=" + due_refund_time + ", pay_bank="
                + pay_bank + ", bank_no=" + bank_no + ", is_update_bank=" + is_update_bank + ", pay_bank_new="
                + pay_bank_new + ", bank_no_new=" + bank_no_new + ", tips_23=" + tips_23 + ", current_status="
                + current_status + ", tips_data=" + tips_data + ", current_period=" + current_period
                + ", current_principal=" + current_principal + ", is_show_text=" + is_show_text + ", status_list="
                + status_list + ", overdue_data=" + overdue_data + "]";
    }


}
