/*
 * Describes one car reservation: car and dealer details, reservation time, image, price, and a
 * numeric status with its display text, plus a toString that lists every field.
 */
package com.selvovel.commonmodules.bean.resp.user_reservelist;

public class UserReserve {

	/**
	 * carid is an Integer, not an int, so it may be null; unboxing it, as in int id =
	 * r.getCarid(), throws NullPointerException when it is unset.
	 */
	public Integer carid;

	public String carserie;

	public String carname;

	public String dealerid;

	public String dealername;

	public String reservetime;

	public String carimg;

	public String price;
	
	/**
	 * status follows the same rule as carid and may be null. status_show holds separate display
	 * text, so the two can disagree if only one is set.
	 */
	public Integer status;
	
	public String status_show;

	public Integer getCarid() {
		return carid;
	}

	public void setCarid(Integer carid) {
		this.carid = carid;
	}

	public String getCarserie() {
		return carserie;
	}

	public void setCarserie(String carserie) {
		this.carserie = carserie;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerid) {
		this.dealerid = dealerid;
	}

	public String getDealername() {
		return dealername;
	}

	public void setDealername(String dealername) {
		this.dealername = dealername;
	}

	public String getReservetime() {
		return reservetime;
	}

	public void setReservetime(String reservetime) {
		this.reservetime = reservetime;
	}

	public String getCarimg() {
		return carimg;
	}

	public void setCarimg(String carimg) {
		this.carimg = carimg;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatus_show() {
		return status_show;
	}

	public void setStatus_show(String status_show) {
		this.status_show = status_show;
	}

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so null fields appear as the word "null" and the
		// call does not fail on them.
		return "UserReserve [carid=" + carid + ", carserie=" + carserie
				+ ", carname=" + carname + ", dealerid=" + dealerid
				+ ", dealername=" + dealername + ", reservetime=" + reservetime
				+ ", carimg=" + carimg + ", price=" + price + ", status="
				+ status + ", status_show=" + status_show + "]";
	}

	
}
