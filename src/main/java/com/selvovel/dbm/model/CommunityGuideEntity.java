/*
 * Describes a guided input form: purpose choices with text and picture, description items each
 * with title, required flag, length limit and default text, plus score, picture and invite-code
 * sections and an overall word limit. The outer class and both nested classes cross an Android
 * Parcel by writing fields in a fixed order and reading them back in that same order. Lists go
 * through writeTypedList/createTypedArrayList with the nested CREATOR, and single sections through
 * writeParcelable/readParcelable.
 */
package com.selvovel.dbm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommunityGuideEntity implements Parcelable {
  //使用目的
  public ArrayList<PurposeInfo> purpose_info;
  //详细描述
  public ArrayList<DetailDescription> detail_description;
  /**
   * Has the same DetailDescription shape as detail_description and travels as the third typed list
   * in the Parcel.
   */
  public ArrayList<DetailDescription> car_feel;
  //评分
  public DetailDescription score;
  //图片
  public DetailDescription pic_info;
  //邀约码
  public DetailDescription invite_code;
  //总字数限制
  public int total_limit;

  public static class PurposeInfo implements Parcelable {

    public String id;
    public String text;
    public String pic;

    public PurposeInfo() {

    }

    protected PurposeInfo(Parcel in) {
      id = in.readString();
      text = in.readString();
      pic = in.readString();
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.text);
      dest.writeString(this.pic);
    }

    public static final Creator<PurposeInfo> CREATOR = new Creator<PurposeInfo>() {
      @Override public PurposeInfo createFromParcel(Parcel source) {
        return new PurposeInfo(source);
      }

      @Override public PurposeInfo[] newArray(int size) {
        return new PurposeInfo[size];
      }
    };
  }

  /**
   * One configurable input item; text starts as an empty string with the no-argument constructor,
   * but the Parcel constructor overwrites it with whatever was written, which may be null.
   */
  public static class DetailDescription implements Parcelable {

    public String id;
    public String text = "";
    public String title;
    public int is_must;
    public int length_max;
    public String default_text;
    public int num;
    public float score;

    public DetailDescription() {

    }

    /**
     * text is read last here although declared second, matching its last position in
     * writeToParcel; the two orders must stay aligned.
     */
    protected DetailDescription(Parcel in) {
      id = in.readString();
      title = in.readString();
      is_must = in.readInt();
      length_max = in.readInt();
      default_text = in.readString();
      num = in.readInt();
      score = in.readFloat();
      text = in.readString();
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.title);
      dest.writeInt(this.is_must);
      dest.writeInt(this.length_max);
      dest.writeString(this.default_text);
      dest.writeInt(this.num);
      dest.writeFloat(this.score);
      dest.writeString(this.text);
    }

    public static final Creator<DetailDescription> CREATOR = new Creator<DetailDescription>() {
      @Override public DetailDescription createFromParcel(Parcel source) {
        return new DetailDescription(source);
      }

      @Override public DetailDescription[] newArray(int size) {
        return new DetailDescription[size];
      }
    };
  }

  /**
   * The only constructor of the outer class reads from a Parcel; since no no-argument constructor
   * is declared, code outside the package and its subclasses cannot create one directly without a
   * Parcel.
   */
  protected CommunityGuideEntity(Parcel in) {
    purpose_info = in.createTypedArrayList(PurposeInfo.CREATOR);
    detail_description = in.createTypedArrayList(DetailDescription.CREATOR);
    car_feel = in.createTypedArrayList(DetailDescription.CREATOR);
    // Each single section is read with readParcelable, which gives null if null was written.
    score = in.readParcelable(DetailDescription.class.getClassLoader());
    pic_info = in.readParcelable(DetailDescription.class.getClassLoader());
    invite_code = in.readParcelable(DetailDescription.class.getClassLoader());
    total_limit = in.readInt();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.purpose_info);
    dest.writeTypedList(this.detail_description);
    dest.writeTypedList(this.car_feel);
    dest.writeParcelable(this.score, flags);
    dest.writeParcelable(this.pic_info, flags);
    dest.writeParcelable(this.invite_code, flags);
    dest.writeInt(this.total_limit);
  }

  public static final Creator<CommunityGuideEntity> CREATOR =
      new Creator<CommunityGuideEntity>() {
        @Override public CommunityGuideEntity createFromParcel(Parcel source) {
          return new CommunityGuideEntity(source);
        }

        @Override public CommunityGuideEntity[] newArray(int size) {
          return new CommunityGuideEntity[size];
        }
      };
}
