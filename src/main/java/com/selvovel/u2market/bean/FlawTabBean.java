/*
 * One tab of flaw data: a name, an int type and a list of FlawTabDataBean entries, parcelable for
 * Android. writeToParcel writes name, tab_type, then tab_data via writeList. The Parcel
 * constructor reads in that order, filling a new list with readList and FlawTabDataBean's class
 * loader.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawTabBean implements Parcelable {
    public String name;
    public int tab_type;
    public List<FlawTabDataBean> tab_data;

    public String getName() {
        return name;
    }

    /**
     * Returns tab_type even though the getter name differs from the field name.
     */
    public int getType() {
        return tab_type;
    }

    public List<FlawTabDataBean> getTab_data() {
        return tab_data;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(tab_type);
        parcel.writeList(tab_data);
    }

    /**
     * Reached through FlawTabBean's class loader when FlawBean's readList rebuilds its tab list.
     */
    public static final Creator<FlawTabBean> CREATOR = new Creator<FlawTabBean>() {
        @Override
        public FlawTabBean createFromParcel(Parcel parcel) {
            return new FlawTabBean(parcel);
        }

        @Override
        public FlawTabBean[] newArray(int i) {
            return new FlawTabBean[i];
        }
    };

    public FlawTabBean() {
    }

    public FlawTabBean(Parcel parcel) {
        name = parcel.readString();
        tab_type = parcel.readInt();
        tab_data = new ArrayList<FlawTabDataBean>();
        parcel.readList(tab_data, FlawTabDataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
