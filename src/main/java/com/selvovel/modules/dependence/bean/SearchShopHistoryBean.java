/*
 * Search-history entry that adds a dealerid to SearchBean; the constructors fill id, dealerid and
 * word, with id and word inherited from SearchBean.
 */
package com.selvovel.modules.dependence.bean;

public class SearchShopHistoryBean  extends SearchBean {
	
	
	public String getDealerid() {
		return dealerid;
	}
	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	private String dealerid;


	
	public SearchShopHistoryBean(Integer id, String dealerid, String word){
		
		super();
		this.id = id;
		this.dealerid = dealerid;
		this.word = word;
		
	}
	
	
	/**
	 * id is not assigned here, so it keeps whatever value SearchBean's constructor gives it.
	 */
	public SearchShopHistoryBean(String dealerid, String word){
		
		super();
		this.word = word;
		this.dealerid = dealerid;
		
	}
	
	public SearchShopHistoryBean(){
		super();
	}
	
	
}
