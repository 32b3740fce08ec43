/*
 * Carries one car's contract details (car id, picture, name, registration date, mileage, status
 * code, contract period, and the signing and finished links) between Android components as a
 * Parcelable.
 */
package com.selvovel.homemine.mine.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractBean implements Parcelable {

	public String carid;
	public String img;
	public String carname;
	public String regist_date;// 上牌时间
	public String mileage;// 表显里程
	/**
	 * The status is an int code and is parcelled with writeInt; every other field is a String.
	 */
	public int contract_status;// 合同状态
	public String begin_time;// 合同开始时间
	public String end_time;// 合同结束时间
	public String sign_url;// 签约链接
	public String finish_url;// 完成详情

	public String getCarid() {
		return carid;
	}

	public String getImg() {
		return img;
	}

	public String getCarname() {
		return carname;
	}

	public String getRegist_date() {
		return regist_date;
	}

	public String getMileage() {
		return mileage;
	}

	public int getContract_status() {
		return contract_status;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getSign_url() {
		return sign_url;
	}

	public String getFinish_url() {
		return finish_url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in declaration order. The Parcel constructor must read them back in
		// exactly this order and with the same types, or every later field is read from the wrong
		// position.
		dest.writeString(this.carid);
		dest.writeString(this.img);
		dest.writeString(this.carname);
		dest.writeString(this.regist_date);
		dest.writeString(this.mileage);
		dest.writeInt(this.contract_status);
		dest.writeString(this.begin_time);
		dest.writeString(this.end_time);
		dest.writeString(this.sign_url);
		dest.writeString(this.finish_url);
	}

	public ContractBean() {
	}

	public ContractBean(Parcel in) {
		this.carid = in.readString();
		this.img = in.readString();
		this.carname = in.readString();
		this.regist_date = in.readString();
		this.mileage = in.readString();
		this.contract_status = in.readInt();
		this.begin_time = in.readString();
		this.end_time = in.readString();
		this.sign_url = in.readString();
		this.finish_url = in.readString();
	}

	/**
	 * The platform uses this to rebuild single instances and arrays when a ContractBean is read
	 * back from a Parcel.
	 */
	public static final Parcelable.Creator<ContractBean> CREATOR = new Parcelable.Creator<ContractBean>() {
		@Override
		public ContractBean createFromParcel(Parcel source) {
			return new ContractBean(source);
		}

		@Override
		public ContractBean[] newArray(int size) {
			return new ContractBean[size];
		}
	};
}
