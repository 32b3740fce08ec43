// Stand-in for AMap's AMapLocation: a location result, with its address parts and the error code
// (0 = a fix). Parcelable, so the app can store the last one.
package com.amap.api.location;

import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation implements Parcelable {

    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    int errorCode;
    String errorInfo;

    /**
     * The provider is not kept and this class does not extend android.location.Location, unlike
     * AMap's AMapLocation. Coordinates stay 0 and address parts stay null unless set in this
     * package or read from a parcel.
     */
    public AMapLocation(String provider) {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    public static final Creator<AMapLocation> CREATOR = new Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation location = new AMapLocation("");
            location.latitude = source.readDouble();
            location.longitude = source.readDouble();
            location.province = source.readString();
            location.city = source.readString();
            location.district = source.readString();
            location.errorCode = source.readInt();
            location.errorInfo = source.readString();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
