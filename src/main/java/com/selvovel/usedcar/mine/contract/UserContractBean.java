/*
 * Holds the data part of the contract-list response: an is_show flag, the list of ContractBean
 * entries and two URLs. ContractListActivity fills it through Gson and checks is_show and the list
 * size before showing entries. It can also travel through a Parcel, with the list written by
 * writeList.
 */
package com.selvovel.usedcar.mine.contract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserContractBean implements Parcelable {

    private int is_show;

    private List<ContractBean> list;
    private String sign_url;
    private String finish_url;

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

    /**
     * The order here, int then list then two strings, must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_show);
        dest.writeList(this.list);
        dest.writeString(this.sign_url);
        dest.writeString(this.finish_url);
    }

    public UserContractBean() {
    }

    protected UserContractBean(Parcel in) {
        this.is_show = in.readInt();
        // readList adds into the list it is given, so a new ArrayList is created first. The
        // ContractBean class loader lets the Parcel find ContractBean's CREATOR for each element.
        this.list = new ArrayList<ContractBean>();
        in.readList(this.list, ContractBean.class.getClassLoader());
        this.sign_url = in.readString();
        this.finish_url = in.readString();
    }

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
