/*
 * Bundles three phone numbers (a person's, a dealer's and a mobile), a car id and two string flags
 * so they can travel between components as a Parcelable. The accessors pass fields through
 * unchanged, and each field defaults to null.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneCallNeedParamBean implements Parcelable {

  public String personTel;
  public String dealerTel;
  public String mobile;
  public String carid;
  public String is_recommend;
  /**
   * Stored as text, so callers compare strings here rather than test a boolean.
   */
  public String is_zg_car; //1-是，0-不是

  public String getIs_zg_car() {
    return is_zg_car;
  }

  public void setIs_zg_car(String is_zg_car) {
    this.is_zg_car = is_zg_car;
  }

  public PhoneCallNeedParamBean() {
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
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order differs from the declaration order and starts with mobile, and the Parcel
    // constructor mirrors it. Any new field must go at the same position in both methods, for
    // example appended after is_zg_car in each.
    dest.writeString(this.mobile);
    dest.writeString(this.personTel);
    dest.writeString(this.dealerTel);
    dest.writeString(this.carid);
    dest.writeString(this.is_recommend);
    dest.writeString(this.is_zg_car);
  }

  /**
   * Reads the six strings by position, so it must stay in step with writeToParcel. A field missing
   * on one side would shift every later value into the wrong field.
   */
  public PhoneCallNeedParamBean(Parcel in) {
    this.mobile = in.readString();
    this.personTel = in.readString();
    this.dealerTel = in.readString();
    this.carid = in.readString();
    this.is_recommend = in.readString();
    this.is_zg_car = in.readString();
  }

  public static final Parcelable.Creator<PhoneCallNeedParamBean> CREATOR = new Parcelable.Creator<PhoneCallNeedParamBean>() {
    @Override
    public PhoneCallNeedParamBean createFromParcel(Parcel source) {
      return new PhoneCallNeedParamBean(source);
    }

    @Override
    public PhoneCallNeedParamBean[] newArray(int size) {
      return new PhoneCallNeedParamBean[size];
    }
  };
}
