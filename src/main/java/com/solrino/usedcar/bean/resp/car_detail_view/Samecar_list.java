/*
 * Holds one similar-car listing as plain strings, with getters and setters that store and return
 * values unchanged. Unlike Same_mode_car_list, it has no mortgage fields and does not implement
 * Parcelable, so it cannot be written to a Parcel directly.
 */
package com.solrino.usedcar.bean.resp.car_detail_view;

/**
 * 相似车源
 */
public class Samecar_list {
	private String carid;
	private String carserie;
	private String carname;
	private String carnotime;
	private String carimg;
	/**
	 * The price is a string, so any sorting or arithmetic on it needs parsing by the caller.
	 */
	private String price;
	private String status;
	private String status_show;
	private String carimg_src;

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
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

	public String getCarnotime() {
		return carnotime;
	}

	public void setCarnotime(String carnotime) {
		this.carnotime = carnotime;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_show() {
		return status_show;
	}

	public void setStatus_show(String status_show) {
		this.status_show = status_show;
	}

	public String getCarimg_src() {
		return carimg_src;
	}

	public void setCarimg_src(String carimg_src) {
		this.carimg_src = carimg_src;
	}

	/**
	 * Builds a readable dump for logs by plain concatenation, so null fields appear as the text
	 * "null" rather than causing an exception.
	 */
	@Override
	public String toString() {
		return "Samecar_list [carid=" + carid + ", carserie=" + carserie + ", carname=" + carname + ", carnotime="
				+ carnotime + ", carimg=" + carimg + ", price=" + price + ", status=" + status + ", status_show="
				+ status_show + "]";
	}

}
