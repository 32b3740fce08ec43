/*
 * Carries the phone-call parameters for one car: three phone strings, the car id and two flags. It
 * is Parcelable, so it can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the same six strings in the same order. CREATOR rebuilds instances
 * through that constructor.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneCallNeedParamBean implements Parcelable {
	private String mobile;
	private String personTel;
	private String dealerTel;
	private String is_recommend;

	private String carid;
	private String is_zg_car;

	public String getIs_zg_car() {
		return is_zg_car;
	}

	public void setIs_zg_car(String is_zg_car) {
		this.is_zg_car = is_zg_car;
	}

	public PhoneCallNeedParamBean() {
		super();
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPersonTel() {
		return personTel;
	}

	public void setPersonTel(String personTel) {
		this.personTel = personTel;
	}

	public String getDealerTel() {
		return dealerTel;
	}

	public void setDealerTel(String dealerTel) {
		this.dealerTel = dealerTel;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order differs from the field declaration order, and it is the order the
		// Parcel constructor reads back; swapping two lines in only one of the two places puts
		// values into the wrong fields.
		dest.writeString(mobile);
		dest.writeString(personTel);
		dest.writeString(dealerTel);
		dest.writeString(carid);
		dest.writeString(is_recommend);
		dest.writeString(is_zg_car);
	}

	protected PhoneCallNeedParamBean(Parcel in) {
		mobile = in.readString();
		personTel = in.readString();
		dealerTel = in.readString();
		carid = in.readString();
		is_recommend =  in.readString();
		is_zg_car =  in.readString();
	}

	public static final Parcelable.Creator<PhoneCallNeedParamBean> CREATOR = new Parcelable.Creator<PhoneCallNeedParamBean>() {
		@Override
		public PhoneCallNeedParamBean createFromParcel(Parcel in) {
			return new PhoneCallNeedParamBean(in);
		}

		@Override
		public PhoneCallNeedParamBean[] newArray(int size) {
			return new PhoneCallNeedParamBean[size];
		}
	};
}
