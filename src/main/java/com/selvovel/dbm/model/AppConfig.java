/*
 * Holds the app's located city plus two sets of image entries, and lets the whole tree pass
 * through an Android Parcel. Each class writes its fields in a fixed sequence in writeToParcel and
 * reads them back in exactly that sequence in its Parcel constructor, with the CREATOR field as
 * the entry point the platform calls. Nested objects go through writeParcelable/readParcelable or
 * typed lists. The no-argument constructors fill defaults (a preset city, an empty address, empty
 * image holders), while the Parcel path restores whatever was written, nulls included. CityInfo
 * can also be copied through clone.
 */
package com.selvovel.dbm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppConfig implements Parcelable {

  public CityInfo cityInfo;//定位的城市，默认有城市，这里给北京，但不影响正常定位城市
  public OpenScreen openScreen;//首页开屏
  public OpenScreen homeIcon;//首页图标

  /**
   * Every nested object is created here so callers can read fields right away; OpenScreen's own
   * list still stays null until something sets it.
   */
  public AppConfig() {
    cityInfo = new CityInfo();
    openScreen = new OpenScreen();
    homeIcon = new OpenScreen();
  }

  /**
   * Read order must match writeToParcel: city, open screen, then icon; both image holders have the
   * same OpenScreen type, so swapping the last two reads would quietly swap their contents rather
   * than fail.
   */
  protected AppConfig(Parcel in) {
    cityInfo = in.readParcelable(CityInfo.class.getClassLoader());
    openScreen = in.readParcelable(OpenScreen.class.getClassLoader());
    homeIcon = in.readParcelable(OpenScreen.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.cityInfo, flags);
    dest.writeParcelable(this.openScreen, flags);
    dest.writeParcelable(this.homeIcon, flags);
  }

  public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
    @Override public AppConfig createFromParcel(Parcel source) {
      return new AppConfig(source);
    }

    @Override public AppConfig[] newArray(int size) {
      return new AppConfig[size];
    }
  };

  /**
   * The default values give a usable city before any location is known; latitude and longitude
   * have no initializer and start at 0.0.
   */
  public static class CityInfo implements Parcelable, Cloneable {
    public String cityid = "201";
    public String provinceid = "2";
    public String cityname = "北京";
    public double latitude;
    public double longitude;
    public AddressName fullCityInfo;

    public CityInfo() {
      fullCityInfo = new AddressName();
    }

    /**
     * Reads five plain values then the nested address, matching writeToParcel field for field; an
     * address written as null comes back as null here.
     */
    protected CityInfo(Parcel in) {
      cityid = in.readString();
      provinceid = in.readString();
      cityname = in.readString();
      latitude = in.readDouble();
      longitude = in.readDouble();
      fullCityInfo = in.readParcelable(AddressName.class.getClassLoader());
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.cityid);
      dest.writeString(this.provinceid);
      dest.writeString(this.cityname);
      dest.writeDouble(this.latitude);
      dest.writeDouble(this.longitude);
      dest.writeParcelable(this.fullCityInfo, flags);
    }

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
      @Override public CityInfo createFromParcel(Parcel source) {
        return new CityInfo(source);
      }

      @Override public CityInfo[] newArray(int size) {
        return new CityInfo[size];
      }
    };

    /**
     * Returns a shallow copy: super.clone copies field by field, so the clone shares the same
     * fullCityInfo object, and editing the address through either copy shows in both. If
     * super.clone throws, the fallback builds a fresh CityInfo and copies the same six fields, the
     * address again by reference.
     */
    @Override public CityInfo clone() {
      CityInfo clone;
      try {
        clone = (CityInfo) super.clone();
      } catch (Exception e) {
        clone = new CityInfo();
        clone.cityid = this.cityid;
        clone.cityname = this.cityname;
        clone.provinceid = this.provinceid;
        clone.longitude = this.longitude;
        clone.latitude = this.latitude;
        clone.fullCityInfo = this.fullCityInfo;
      }
      return clone;
    }
  }

  /**
   * 详细地址信息
   */
  public static class AddressName implements Parcelable {
    public String cityid;
    public String province;
    public String city;
    public String district;

    public AddressName() {

    }

    protected AddressName(Parcel in) {
      cityid = in.readString();
      province = in.readString();
      city = in.readString();
      district = in.readString();
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.cityid);
      dest.writeString(this.province);
      dest.writeString(this.city);
      dest.writeString(this.district);
    }

    public static final Creator<AddressName> CREATOR = new Creator<AddressName>() {
      @Override public AddressName createFromParcel(Parcel source) {
        return new AddressName(source);
      }

      @Override public AddressName[] newArray(int size) {
        return new AddressName[size];
      }
    };
  }

  //开屏/图标
  public static class OpenScreen implements Parcelable {

    public ArrayList<OpenScreenList> list;
    public long currentTime;

    public OpenScreen() {

    }

    /**
     * currentTime is read before the list, the same order writeToParcel uses; a null list is
     * written as a marker and read back as null, so a default OpenScreen round-trips with its list
     * still null.
     */
    protected OpenScreen(Parcel in) {
      currentTime = in.readLong();
      list = in.createTypedArrayList(OpenScreenList.CREATOR);
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.currentTime);
      dest.writeTypedList(this.list);
    }

    public static final Creator<OpenScreen> CREATOR = new Creator<OpenScreen>() {
      @Override public OpenScreen createFromParcel(Parcel source) {
        return new OpenScreen(source);
      }

      @Override public OpenScreen[] newArray(int size) {
        return new OpenScreen[size];
      }
    };
  }

  //开屏/图标图片列表
  public static class OpenScreenList implements Parcelable {

    public String aid;
    public String iconName;
    public long coolDownStart;
    public long coolDownEnd;
    public long preLoadPicTime;
    public String url;
    public String pic;
    public String picSelected;//图标点击效果图片
    public int type;
    public String file;
    public String file2;
    public float showTime;//开屏看屏时间

    public OpenScreenList() {

    }

    /**
     * The three longs are read as coolDownStart, preLoadPicTime, coolDownEnd, not in declaration
     * order; writeToParcel uses that same order, and both must change together or the two cooldown
     * bounds and the preload time get mixed up.
     */
    protected OpenScreenList(Parcel in) {
      aid = in.readString();
      iconName = in.readString();
      coolDownStart = in.readLong();
      preLoadPicTime = in.readLong();
      coolDownEnd = in.readLong();
      url = in.readString();
      pic = in.readString();
      picSelected = in.readString();
      file = in.readString();
      file2 = in.readString();
      type = in.readInt();
      showTime = in.readFloat();
    }

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.aid);
      dest.writeString(this.iconName);
      dest.writeLong(this.coolDownStart);
      dest.writeLong(this.preLoadPicTime);
      dest.writeLong(this.coolDownEnd);
      dest.writeString(this.url);
      dest.writeString(this.pic);
      dest.writeString(this.picSelected);
      dest.writeString(this.file);
      dest.writeString(this.file2);
      dest.writeInt(this.type);
      dest.writeFloat(this.showTime);
    }

    public static final Creator<OpenScreenList> CREATOR = new Creator<OpenScreenList>() {
      @Override public OpenScreenList createFromParcel(Parcel source) {
        return new OpenScreenList(source);
      }

      @Override public OpenScreenList[] newArray(int size) {
        return new OpenScreenList[size];
      }
    };
  }

}
