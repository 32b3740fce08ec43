/*
 * Carries one reserved car for a user's reservation list: car and dealer identity, reservation
 * time, image, price, and a status code with its display text. Every field is a plain property,
 * and the class parses, validates or formats nothing, so price and reservetime stay in whatever
 * string form they arrive.
 */
package com.solrino.usedcar.bean.resp.user_reservelist;

/**
* 
* @desc 用户预订车辆
*/

public class UserReserve {
   
    /**
     * Integer rather than int, so an absent id stays null instead of becoming 0.
     */
    private Integer carid;       //车源id
    private String carserie;    //车型
    private String carname;     // 车源名称
    private String dealerid;    //bbs车商id
    private String dealername;  //车商名称 
    private String reservetime;   //预约时间
    private String carimg ;     // 车源图片地址
    private String price  ;     // 售价
    /**
     * Nullable Integer; nothing here ties it to status_show, so the two can disagree if they are
     * set separately.
     */
    private Integer status        ;     // 车源状态 0，待核实 1，有效 2,已作废 3，已下架 4，已售出
    private String status_show  ;     // 车源状态描述
    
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
	
	/**
	 * Includes every field, and null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "UserReserve [carid=" + carid + ", carserie=" + carserie + ", carname=" + carname + ", dealerid=" + dealerid
				+ ", dealername=" + dealername + ", reservetime=" + reservetime + ", carimg=" + carimg + ", price=" + price
				+ ", status=" + status + ", status_show=" + status_show + "]";
	}

   

}
