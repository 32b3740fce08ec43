/*
 * Groups a WantDiscount, a FinanceSnatch and a consulting_condition string. Each setter stores its
 * value by reference, and each getter reads it back unchanged. All three are null until set.
 */
package com.selvovel.u2market.bean;

public class ImTrackMessage {
	  public void setWant_discount(WantDiscount want_discount){
	   this.want_discount=want_discount;
	  }
	  public WantDiscount getWant_discount(){
	   return want_discount;
	  }
	  public void setFinance_snatch(FinanceSnatch finance_snatch){
	   this.finance_snatch=finance_snatch;
	  }
	  public FinanceSnatch getFinance_snatch(){
	   return finance_snatch;
	  }
	  public void setConsulting_condition(String consulting_condition){
	   this.consulting_condition=consulting_condition;
	  }
	  public String getConsulting_condition(){
	   return consulting_condition;
	  }
	  
	  private WantDiscount want_discount;
	  private FinanceSnatch finance_snatch;
	  private String consulting_condition;
}
