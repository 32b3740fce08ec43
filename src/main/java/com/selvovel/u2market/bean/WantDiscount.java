/*
 * Holds two strings, s0 and s1, each with its own setter and getter and null until set.
 */
package com.selvovel.u2market.bean;

public class WantDiscount {
	  public void setS0(String S0){
	   this.s0=S0;
	  }
	  public String getS0(){
	   return s0;
	  }
	  public void setS1(String S1){
	   this.s1=S1;
	  }
	  public String getS1(){
	   return s1;
	  }

	  private String s0;
	  private String s1;
}
