/*
 * Records a car model with its series and brand, keyed by model_id: equals and hashCode use only
 * that id, so two beans with the same id but different names or checked flags count as equal in
 * sets and lists. The two-argument constructor stamps the creation time in milliseconds, while the
 * no-argument one leaves time at 0.
 */
package com.selvovel.dbm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.db.core.annotation.PrimaryKey;
import com.db.core.annotation.Ignore;

public class ModelPkBean implements Parcelable {

  @PrimaryKey public String model_id;// 这辆车车型id
  public String model_name; //车型名称
  public String series_id; // 所属车系 对应车系id
  public String series_name; // 车系名称
  public String brand_id; // 所属品牌id
  public String brand_name;//品牌名称

  @Ignore public boolean isChecked;
  @Ignore public boolean isDelChecked;

  public long time;

  public ModelPkBean() {

  }

  public ModelPkBean(String model_id, String model_name) {
    this.model_id = model_id;
    this.model_name = model_name;
    time = System.currentTimeMillis();
  }

  /**
   * Only model_id, model_name and the two checked flags travel through the Parcel; series, brand
   * and time come back null or 0 after unparceling.
   */
  protected ModelPkBean(Parcel in) {
    model_id = in.readString();
    model_name = in.readString();
    isChecked = in.readByte() != 0;
    isDelChecked = in.readByte() != 0;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ModelPkBean modelPkListBean = (ModelPkBean) o;
    return TextUtils.equals(model_id, modelPkListBean.model_id);
  }

  /**
   * Kept consistent with equals: a null id hashes to 0, and TextUtils.equals treats two null ids
   * as equal.
   */
  @Override public int hashCode() {
    return model_id != null ? model_id.hashCode() : 0;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.model_id);
    dest.writeString(this.model_name);
    dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isDelChecked ? (byte) 1 : (byte) 0);
  }

  public static final Creator<ModelPkBean> CREATOR = new Creator<ModelPkBean>() {
    @Override public ModelPkBean createFromParcel(Parcel source) {
      return new ModelPkBean(source);
    }

    @Override public ModelPkBean[] newArray(int size) {
      return new ModelPkBean[size];
    }
  };
}
