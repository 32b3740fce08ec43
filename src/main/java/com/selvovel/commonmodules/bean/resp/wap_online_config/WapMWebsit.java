/*
 * Keeps site page links, such as car introduction, comparison, questions, help centre, agreement
 * and logout, as string fields, each with a getter and setter. Values pass through unchanged, and
 * any link that was never set reads as null. Two links, m_questionplan and m_sellcarindex, are
 * marked deprecated on the field and on the getter.
 */
package com.selvovel.commonmodules.bean.resp.wap_online_config;

public class WapMWebsit {
	/**
	 * Field names mix spellings and casing, for example m_carConfig, m_uxinPolicy and
	 * m_halfpeice_intro. Each accessor repeats its field name exactly, so renaming a field means
	 * renaming its getter and setter with it.
	 */
	public String m_carintro;

	public String m_financialplan;
	
	public String m_carcompare;
	public String m_carConfig;
	
	public String m_questioncommon;// 	买车流程常见问题
	
	public String m_buycar_process;
	
	public String m_uxinPolicy;
	
	public String m_logout;
	
	public String m_corporate; //公司介绍
	
	public String m_uxinHalfprice; //半价购车
	
	public String m_myQuestionsList; //问题列表
	
	public String m_uxinHeadlines; //头条
	
	public String m_helpCenter; //帮助中心

	/**
	 * sell_intro is the only field without the m_ prefix; its accessors are getSell_intro and
	 * setSell_intro.
	 */
	public String sell_intro;

	public String m_question;
	
	public String m_questiondetail;

	public String m_halfpeice_intro; //半价介绍
	
	/**
	 * Reading this field or calling its getter from another class gives a deprecation warning at
	 * compile time.
	 */
	@Deprecated
	public String m_questionplan;
	
	@Deprecated
	public String m_sellcarindex;
	
	public String m_agreement;
	public String getM_buycar_process() {
		return m_buycar_process;
	}

	public void setM_buycar_process(String m_buycar_process) {
		this.m_buycar_process = m_buycar_process;
	}

	public String getM_uxinPolicy() {
		return m_uxinPolicy;
	}

	public void setM_uxinPolicy(String m_uxinPolicy) {
		this.m_uxinPolicy = m_uxinPolicy;
	}

	public String getM_logout() {
		return m_logout;
	}

	public void setM_logout(String m_logout) {
		this.m_logout = m_logout;
	}

	public String getM_corporate() {
		return m_corporate;
	}

	public void setM_corporate(String m_corporate) {
		this.m_corporate = m_corporate;
	}

	public String getM_uxinHalfprice() {
		return m_uxinHalfprice;
	}

	public void setM_uxinHalfprice(String m_uxinHalfprice) {
		this.m_uxinHalfprice = m_uxinHalfprice;
	}

	public String getM_myQuestionsList() {
		return m_myQuestionsList;
	}

	public void setM_myQuestionsList(String m_myQuestionsList) {
		this.m_myQuestionsList = m_myQuestionsList;
	}

	public String getM_uxinHeadlines() {
		return m_uxinHeadlines;
	}

	public void setM_uxinHeadlines(String m_uxinHeadlines) {
		this.m_uxinHeadlines = m_uxinHeadlines;
	}

	public String getM_helpCenter() {
		return m_helpCenter;
	}

	public void setM_helpCenter(String m_helpCenter) {
		this.m_helpCenter = m_helpCenter;
	}

	public String getSell_intro() {
		return sell_intro;
	}

	public void setSell_intro(String sell_intro) {
		this.sell_intro = sell_intro;
	}

	public String getM_question() {
		return m_question;
	}

	public void setM_question(String m_question) {
		this.m_question = m_question;
	}

	public String getM_questiondetail() {
		return m_questiondetail;
	}

	public void setM_questiondetail(String m_questiondetail) {
		this.m_questiondetail = m_questiondetail;
	}

	public String getM_halfpeice_intro() {
		return m_halfpeice_intro;
	}

	public void setM_halfpeice_intro(String m_halfpeice_intro) {
		this.m_halfpeice_intro = m_halfpeice_intro;
	}

	@Deprecated
	public String getM_questionplan() {
		return m_questionplan;
	}

	/**
	 * Only the getter is marked deprecated, so callers of this setter get no deprecation warning.
	 */
	public void setM_questionplan(String m_questionplan) {
		this.m_questionplan = m_questionplan;
	}

	@Deprecated
	public String getM_sellcarindex() {
		return m_sellcarindex;
	}

	/**
	 * As with setM_questionplan, this setter is not marked, so writes compile without a warning.
	 */
	public void setM_sellcarindex(String m_sellcarindex) {
		this.m_sellcarindex = m_sellcarindex;
	}

	public String getM_agreement() {
		return m_agreement;
	}

	public void setM_agreement(String m_agreement) {
		this.m_agreement = m_agreement;
	}

	public String getM_carcompare() {
		return m_carcompare;
	}
	public String getM_carConfig() {
		return m_carConfig;
	}
	public void setM_carcompare(String m_carcompare) {
		this.m_carcompare = m_carcompare;
	}
	public void setM_carConfig(String m_carConfig) {
		this.m_carConfig = m_carConfig;
	}
	public String getM_financialplan() {
		return m_financialplan;
	}
	public void setM_financialplan(String m_financialplan) {
		this.m_financialplan = m_financialplan;
	}
	public String getM_carintro() {
		return m_carintro;
	}
	public void setM_carintro(String m_carintro) {
		this.m_carintro = m_carintro;
	}
	public String getM_questioncommon() {
		return m_questioncommon;
	}
	public void setM_questioncommon(String m_questioncommon) {
		this.m_questioncommon = m_questioncommon;
	}
}
