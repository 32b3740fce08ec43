/*
 * Pairs a text label with an integer car count; cartotal reads 0 until setCartotal is called.
 */
package com.solrino.usedcar.bean.resp.home_view;

public class CarTotal {
	
	private String cartext;
	
	private int cartotal;

	public String getCartext() {
		return cartext;
	}

	public void setCartext(String cartext) {
		this.cartext = cartext;
	}

	public int getCartotal() {
		return cartotal;
	}

	public void setCartotal(int cartotal) {
		this.cartotal = cartotal;
	}


	
}
