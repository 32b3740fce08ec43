/*
 * Describes one entry in a user's protection-plan list: the order and car, the dealer, the
 * coverage period and the days remaining, car pictures, price, status and display texts, a
 * question-and-answer block, mortgage data, a commented flag, and transfer and fee-view options.
 * Every field except is_commented is a String, so dates, day counts, prices and yes/no options
 * pass through as text and are not computed or checked here. The accessors are plain get/set
 * pairs, qa_content has two such pairs, and toString writes out all fields for logging.
 */
package com.solrino.usedcar.bean.resp.user_protectPlanList;

public class UserProtectPlan {

	private String orderid;// 订单id
	private String carid;// 车辆id
	private String carserie;// 车系
	private String carname;// 车名
	private String dealerid;// 商家id
	private String dealername;// 商家名称
	private String starttime;// 开始时间
	private String endtime;// 终止时间
	/**
	 * lastday is stored, not worked out from starttime or endtime, so changing the period does not
	 * update it and the caller must set both.
	 */
	private String lastday;// 距离终止时间的天数
	private String carimg;// 车图
	/**
	 * carimg and carimg_src are independent fields; nothing here derives one from the other.
	 */
	private String carimg_src;// 车图原图
	private String price;// 价格
	private String status;// 状态
	private String status_show;// 状态展示
	private String pay_show;// 支付展示
	private String needactive;// 是否需要激活
	private String title;// 标题
	private String qa_content;// 内容
	private String qa_type;// 类型
	private String quality_logo;// 质保标志
	/**
	 * mortgage and mortgage_price are set independently, and nothing here requires a price to be
	 * present when mortgage is set.
	 */
	private String mortgage;// 抵押
	private String mortgage_price; // 抵押价格
	/**
	 * is_commented is the only primitive field, so it reads false until set while every String
	 * field reads null. Its getter is isIs_commented, following the boolean getter pattern applied
	 * to the is_ prefix.
	 */
	private boolean is_commented;// 是否已经评价过
	private String is_transfer;// 是否能转让
	/**
	 * is_transfer and is_transfer_new are two separate switches with no link in this class, so
	 * code reading one does not see the other.
	 */
	private String is_transfer_new;
	private String transfer_view_url;// 转让流程web
	private String fee_show;// 是否查看费率
	private String is_personal;// 是否个人
	
	public String getIs_transfer() {
		return is_transfer;
	}

	public void setIs_transfer(String is_transfer) {
		this.is_transfer = is_transfer;
	}

	public String getIs_transfer_new() {
		return is_transfer_new;
	}

	public void setIs_transfer_new(String is_transfer_new) {
		this.is_transfer_new = is_transfer_new;
	}

	public String getTransfer_view_url() {
		return transfer_view_url;
	}

	public void setTransfer_view_url(String transfer_view_url) {
		this.transfer_view_url = transfer_view_url;
	}

	public boolean isIs_commented() {
		return is_commented;
	}

	public void setIs_commented(boolean is_commented) {
		this.is_commented = is_commented;
	}

	public String getCarimg_src() {
		return carimg_src;
	}

	public void setCarimg_src(String carimg_src) {
		this.carimg_src = carimg_src;
	}

	public String getQa_content() {
		return qa_content;
	}

	public void setQa_content(String qa_content) {
		this.qa_content = qa_content;
	}

	public String getMortgage() {
		return mortgage;
	}

	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}

	public String getMortgage_price() {
		return mortgage_price;
	}

	public void setMortgage_price(String mortgage_price) {
		this.mortgage_price = mortgage_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * getContent and setContent read and write qa_content, the same field used by getQa_content
	 * and setQa_content, so a value set through either pair is returned by both. For example,
	 * setContent("x") followed by getQa_content() returns "x".
	 */
	public String getContent() {
		return qa_content;
	}

	public void setContent(String qa_content) {
		this.qa_content = qa_content;
	}

	public String getQa_type() {
		return qa_type;
	}

	public void setQa_type(String qa_type) {
		this.qa_type = qa_type;
	}

	public String getQuality_logo() {
		return quality_logo;
	}

	public void setQuality_logo(String quality_logo) {
		this.quality_logo = quality_logo;
	}
	
	public String getNeedactive() {
		return needactive;
	}

	public void setNeedactive(String needactive) {
		this.needactive = needactive;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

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

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getLastday() {
		return lastday;
	}

	public void setLastday(String lastday) {
		this.lastday = lastday;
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

	

	public String getPay_show() {
		return pay_show;
	}

	public void setPay_show(String pay_show) {
		this.pay_show = pay_show;
	}
	

	public String getFee_show() {
		return fee_show;
	}

	public void setFee_show(String fee_show) {
		this.fee_show = fee_show;
	}

	

	public String getIs_personal() {
		return is_personal;
	}

	public void setIs_personal(String is_personal) {
		this.is_personal = is_personal;
	}

	

	/**
	 * Includes every field, prints is_commented as true or false, and shows qa_content once under
	 * its own name even though getContent also exposes it.
	 */
	@Override
	public String toString() {
		return "UserProtectPlan [orderid=" + orderid + ", carid=" + carid
				+ ", carserie=" + carserie + ", carname=" + carname
				+ ", dealerid=" + dealerid + ", dealername=" + dealername
				+ ", starttime=" + starttime + ", endtime=" + endtime
				+ ", lastday=" + lastday + ", carimg=" + carimg
				+ ", carimg_src=" + carimg_src + ", price=" + price
				+ ", status=" + status + ", status_show=" + status_show
				+ ", pay_show=" + pay_show + ", needactive=" + needactive
				+ ", title=" + title + ", qa_content=" + qa_content
				+ ", qa_type=" + qa_type + ", quality_logo=" + quality_logo
				+ ", mortgage=" + mortgage + ", mortgage_price="
				+ mortgage_price + ", is_commented=" + is_commented
				+ ", is_transfer=" + is_transfer + ", is_transfer_new="
				+ is_transfer_new + ", transfer_view_url=" + transfer_view_url
				+ ", fee_show=" + fee_show + ", is_personal=" + is_personal
				+ "]";
	}

	
	
}
