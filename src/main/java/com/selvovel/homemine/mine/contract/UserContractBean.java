/*
 * Groups a user's list of ContractBean entries with a show flag, signing and finished links, and
 * an agreement name and URL, so they can be passed between Android components as a Parcelable.
 */
package com.selvovel.homemine.mine.contract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper for a contract list and its links. The write order (is_show, list, sign_url,
 * finish_url, name, url) must match the read order in the Parcel constructor.
 */
public class UserContractBean implements Parcelable {

	public int is_show;// 是否显示
	public List<ContractBean> list;
	public String sign_url;// 签约链接
	public String finish_url;// 完成详情
	/** webank 列表（UserContractListBean）里的协议名称和链接 */
	public String name;
	/**
	 * name and url have getters but no setters, so the public fields are the only way to set them.
	 */
	public String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public List<ContractBean> getList() {
		return list;
	}

	public void setList(List<ContractBean> list) {
		this.list = list;
	}

	public String getSign_url() {
		return sign_url;
	}

	public void setSign_url(String sign_url) {
		this.sign_url = sign_url;
	}

	public String getFinish_url() {
		return finish_url;
	}

	public void setFinish_url(String finish_url) {
		this.finish_url = finish_url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.is_show);
		// writeList stores each ContractBean through its own writeToParcel, so each element's
		// layout follows ContractBean's field order.
		dest.writeList(this.list);
		dest.writeString(this.sign_url);
		dest.writeString(this.finish_url);
		dest.writeString(this.name);
		dest.writeString(this.url);
	}

	public UserContractBean() {
	}

	public UserContractBean(Parcel in) {
		this.is_show = in.readInt();
		// A new list is created here because readList appends into an existing list rather than
		// returning one.
		this.list = new ArrayList<ContractBean>();
		// ContractBean's class loader lets the Parcel find that class when it recreates each
		// element.
		in.readList(this.list, ContractBean.class.getClassLoader());
		this.sign_url = in.readString();
		this.finish_url = in.readString();
		this.name = in.readString();
		this.url = in.readString();
	}

	/**
	 * Lets the platform rebuild a UserContractBean, including its nested ContractBean list, from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<UserContractBean> CREATOR = new Parcelable.Creator<UserContractBean>() {
		@Override
		public UserContractBean createFromParcel(Parcel source) {
			return new UserContractBean(source);
		}

		@Override
		public UserContractBean[] newArray(int size) {
			return new UserContractBean[size];
		}
	};
}
