/*
 * Carries one tester's id, picture, name, title, date, status and text, readable through getters
 * and transferable through an Android Parcel. writeToParcel writes the int id first and then the
 * six strings, and the Parcel constructor reads them back in the same order. The two must
 * therefore always change together.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TesterInfoBean implements Parcelable {

    public int    tester_id;
    public String tester_pic;
    public String tester_name;
    public String tester_title;
    public String tester_date;
    public String tester_status;
    public String tester_text;

    public int getTester_id() {
        return tester_id;
    }

    public String getTester_pic() {
        return tester_pic;
    }

    public String getTester_name() {
        return tester_name;
    }

    public String getTester_title() {
        return tester_title;
    }

    public String getTester_date() {
        return tester_date;
    }

    public String getTester_status() {
        return tester_status;
    }

    public String getTester_text() {
        return tester_text;
    }

    /**
     * The read order is fixed by writeToParcel: one int, then pic, name, title, date, status and
     * text. Adding a field on only one side would, for example, make tester_name receive the
     * picture string and shift every later field by one.
     */
    public TesterInfoBean(Parcel in) {
        tester_id = in.readInt();
        tester_pic = in.readString();
        tester_name = in.readString();
        tester_title = in.readString();
        tester_date = in.readString();
        tester_status = in.readString();
        tester_text = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild TesterInfoBean objects; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<TesterInfoBean> CREATOR = new Creator<TesterInfoBean>() {
        @Override
        public TesterInfoBean createFromParcel(Parcel in) {
            return new TesterInfoBean(in);
        }

        @Override
        public TesterInfoBean[] newArray(int size) {
            return new TesterInfoBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tester_id);
        dest.writeString(tester_pic);
        dest.writeString(tester_name);
        dest.writeString(tester_title);
        dest.writeString(tester_date);
        dest.writeString(tester_status);
        dest.writeString(tester_text);
    }
}
