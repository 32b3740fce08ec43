/*
 * Holds one search tip: display text, keyword, query key, total, dealer id, question id, entry
 * type, a QA status string and a position index. Instances come either from the empty constructor,
 * with fields set afterwards, or from the four-argument constructor, which fills only keyword,
 * query, dealerid and question_id.
 */
package com.selvovel.u2market.bean;

public class SearchTip {

	public String enterType;
	public String qa_status_bool;
	/**
	 * Starts at -1 and keeps that value until setTipPostion is called; neither constructor changes
	 * it.
	 */
	public int tipPostion=-1;
	public String getEnterType() {
		return enterType;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public String getQa_status_bool() {
		return qa_status_bool;
	}

	public void setQa_status_bool(String qa_status_bool) {
		this.qa_status_bool = qa_status_bool;
	}

	public int getTipPostion() {
		return tipPostion;
	}

	public void setTipPostion(int tipPostion) {
		this.tipPostion = tipPostion;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String question_id;

	public String title;// 显示文字
	public String keyword;// 筛选关键字
	public String total;
	public String query;// 筛选key
	public String dealerid;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public SearchTip(){
		
	}
	
	/**
	 * Prints keyword, total, query, dealerid, question_id and title; enterType, qa_status_bool and
	 * tipPostion are left out of the text.
	 */
	@Override
	public String toString() {
		return "SearchTip [keyword=" + keyword + ", total=" + total + ", query="
				+ query + ", dealerid=" + dealerid + ", question_id="
				+ question_id + ", title=" + title + "]";
	}

	/**
	 * Leaves title, total, enterType and qa_status_bool null and tipPostion at -1.
	 */
	public SearchTip(String keyword, String query, String dealerid,
			String question_id) {
		super();
		this.keyword = keyword;
		this.query = query;
		this.dealerid = dealerid;
		this.question_id = question_id;
	}
	
	
}
