/*
 * Serializable holder for a year string and four price strings: current_price and the values one,
 * two and three years after. Each has a plain getter and setter and is null until set. Prices stay
 * strings, so callers must parse them before doing arithmetic.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class Price_ave implements Serializable {
	
	/**
	 * Price_info declares the same number, which has no effect because a serialVersionUID is
	 * checked only against other versions of the same class.
	 */
	public static final long serialVersionUID = -7060210544600464481L;
	
	public String year;
	public String current_price;
	public String one_year_after;
	public String two_year_after;
	public String three_year_after;
	
	public void setYear(String year){
		this.year=year;
	}
	public String getYear(){
		return year;
	}
	public void setCurrent_price(String current_price){
		this.current_price=current_price;
	}
	public String getCurrent_price(){
		return current_price;
	}
	public void setOne_year_after(String one_year_after){
		this.one_year_after=one_year_after;
	}
	public String getOne_year_after(){
		return one_year_after;
	}
	public void setTwo_year_after(String two_year_after){
		this.two_year_after=two_year_after;
	}
	public String getTwo_year_after(){
		return two_year_after;
	}
	public void setThree_year_after(String three_year_after){
		this.three_year_after=three_year_after;
	}
	public String getThree_year_after(){
		return three_year_after;
	}
}
