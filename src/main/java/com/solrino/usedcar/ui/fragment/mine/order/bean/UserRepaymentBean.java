/*
 * Holds repayment values for one order: a loan text and status, the order code and car id, a flag
 * named is_zg_car, a target_url, and billed and unbilled dates with their amounts. All ten fields
 * are Strings with no checks. Each is null until set, and amounts and dates need parsing before
 * use.
 */
package com.solrino.usedcar.ui.fragment.mine.order.bean;

public class UserRepaymentBean {

	private String loan_text;
	private String order_code;
	private String carid;
    /**
     * Flag held as text; callers compare strings and must decide how null is treated.
     */
    private String is_zg_car;
    private String target_url;
    private String loan_status;
	/**
	 * Billed and unbilled values come in date and amount pairs, but each of the four is set on its
	 * own, so a pair can be half filled.
	 */
	private String  billed_date;
	private String  billed_amount;
	private String  unbilled_date;
	private String  unbilled_amount;

	public String getLoan_text() {
		return loan_text;
	}

	public void setLoan_text(String loan_text) {
		this.loan_text = loan_text;
	}

	public String getOrder_code() {
		return order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }
	public String getBilled_date() {
		return billed_date;
	}

	public void setBilled_date(String billed_date) {
		this.billed_date = billed_date;
	}

	public String getBilled_amount() {
		return billed_amount;
	}

	public void setBilled_amount(String billed_amount) {
		this.billed_amount = billed_amount;
	}

	public String getUnbilled_date() {
		return unbilled_date;
	}

	public void setUnbilled_date(String unbilled_date) {
		this.unbilled_date = unbilled_date;
	}

	public String getUnbilled_amount() {
		return unbilled_amount;
	}

	public void setUnbilled_amount(String unbilled_amount) {
		this.unbilled_amount = unbilled_amount;
	}

	public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
