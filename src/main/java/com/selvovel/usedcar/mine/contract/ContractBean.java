/*
 * Carries one car contract entry for the contract list: car id, image, name, registration date,
 * mileage, an integer contract status, begin and end times and two URLs. The class has only
 * getters, so its values come from Gson when ContractListActivity parses the list response, or
 * from a Parcel through CREATOR, which calls the Parcel constructor.
 */
package com.selvovel.usedcar.mine.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractBean implements Parcelable {

    private String carid;
    private String img;
    private String carname;
    private String regist_date;
    private String mileage;
    private int contract_status;
    private String begin_time;
    private String end_time;
    private String sign_url;
    private String finish_url;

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

    /**
     * Writes the nine strings and one int in a fixed order. The Parcel constructor must read them
     * back in exactly this order and with the same types, or every later field shifts and gets the
     * wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * Leaves every string null and contract_status at 0 until Gson or a Parcel fills them in.
     */
    public ContractBean() {
    }

    protected ContractBean(Parcel in) {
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
     * newArray only allocates the array, so every slot stays null until it is filled.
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
