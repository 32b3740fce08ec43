/*
 * Parcelable holder of a string parameter map and a support type, so the pair can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must keep the same order, map then
 * string. Changing one without the other misreads the fields.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.core.payment.bank.model.business;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BankConsumeMsg implements Parcelable {

	public HashMap<String, String> paramsMap;

	public String supportType;

	public BankConsumeMsg() {
	}

	public static final Creator<BankConsumeMsg> CREATOR = new Creator<BankConsumeMsg>() {
		@Override
		public BankConsumeMsg createFromParcel(Parcel source) {
			return new BankConsumeMsg(source);
		}

		@Override
		public BankConsumeMsg[] newArray(int size) {
			return new BankConsumeMsg[size];
		}
	};

	protected BankConsumeMsg(Parcel in) {
		paramsMap = in.readHashMap(HashMap.class.getClassLoader());
		supportType = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(paramsMap);
		dest.writeString(supportType);
	}
}
