/*
 * A titled list of FlawTabBean tabs that can travel through Android parcels. writeToParcel writes
 * the title, then the list with writeList, which tags each element with its class. The Parcel
 * constructor reads the title, creates an empty list and fills it with readList, passing
 * FlawTabBean's class loader so the tagged elements can be rebuilt.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawBean implements Parcelable {
    public String title;
    public List<FlawTabBean> tab;

    public String getTitle() {
        return title;
    }

    public List<FlawTabBean> getTab() {
        return tab;
    }




    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeList(tab);
    }

    public static final Creator<FlawBean> CREATOR = new Creator<FlawBean>() {
        @Override
        public FlawBean createFromParcel(Parcel parcel) {
            return new FlawBean(parcel);
        }

        @Override
        public FlawBean[] newArray(int i) {
            return new FlawBean[i];
        }
    };

    public FlawBean(Parcel parcel) {
        title = parcel.readString();
        tab = new ArrayList<FlawTabBean>();
        parcel.readList(tab, FlawTabBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
