/*
 * Serializable holder for twelve strings: A, B, C and D, each paired with a _max and a _min field,
 * and every one with a plain getter and setter. Nothing here parses the values or checks that a
 * _min is at most its _max.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class Price_info  implements Serializable {
	
	/**
	 * A fixed value keeps serialized instances readable after compatible field changes. It matches
	 * Price_ave's number, which has no effect since each class is checked on its own.
	 */
	public static final long serialVersionUID = -7060210544600464481L;
	
	public String	A;
	public String	A_max;
	public String	A_min;
	public String	B;
	public String	B_max;
	public String	B_min;
	public String	C;
	public String	C_max;
	public String	C_min;
	public String	D;
	public String	D_max;
	public String	D_min;
	
	public void setA(String a){
		this.A=a;
	}
	public String getA(){
		return A;
	}
	public void setC(String c){
		this.C=c;
	}
	public String getC(){
		return C;
	}
	
	public void setA_max(String a_max){
		this.A_max=a_max;
	}
	public String getA_max(){
		return A_max;
	}
	public void setB_max(String b_max){
		this.B_max=b_max;
	}
	public String getB_max(){
		return B_max;
	}
	public void setD(String d){
		this.D=d;
	}
	public String getD(){
		return D;
	}
	
	public void setC_min(String c_min){
		this.C_min=c_min;
	}
	public String getC_min(){
		return C_min;
	}
	
	public void setD_max(String d_max){
		this.D_max=d_max;
	}
	public String getD_max(){
		return D_max;
	}
	
	public void setA_min(String a_min){
		this.A_min=a_min;
	}
	public String getA_min(){
		return A_min;
	}
	
	public void setB(String b){
		this.B=b;
	}
	public String getB(){
		return B;
	}
	
	public void setD_min(String d_min){
		this.D_min=d_min;
	}
	public String getD_min(){
		return D_min;
	}
	
	public void setC_max(String c_max){
		this.C_max=c_max;
	}
	public String getC_max(){
		return C_max;
	}
	
	public void setB_min(String b_min){
		this.B_min=b_min;
	}
	public String getB_min(){
		return B_min;
	}
	
}
