/*
 * Carries a model's id, name, public price and price text as four strings and makes them
 * Parcelable so they can be put into an Intent or Bundle. The parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them, and CREATOR ties the two together.
 */
package com.solrino.usedcar.ui.fragment.market.newcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelItemBean implements Parcelable {

    private String modeid;
    private String modename;
    private String public_price;
    private String price_text;

    public ModelItemBean(String modeid, String modename, String public_price, String price_text) {
        this.modeid = modeid;
        this.modename = modename;
        this.public_price = public_price;
        this.price_text = price_text;
    }

    /**
     * Must read in the same order writeToParcel writes: modeid, modename, public_price,
     * price_text. Because all four are strings, swapping two reads would not fail; it would
     * silently exchange their values.
     */
    protected ModelItemBean(Parcel in) {
        modeid = in.readString();
        modename = in.readString();
        public_price = in.readString();
        price_text = in.readString();
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getPublic_price() {
        return public_price;
    }

    public void setPublic_price(String public_price) {
        this.public_price = public_price;
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel simply
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<ModelItemBean> CREATOR = new Creator<ModelItemBean>() {
        @Override
        public ModelItemBean createFromParcel(Parcel in) {
            return new ModelItemBean(in);
        }

        @Override
        public ModelItemBean[] newArray(int size) {
            return new ModelItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modeid);
        dest.writeString(modename);
        dest.writeString(public_price);
        dest.writeString(price_text);
    }
}
