/*
 * Carries one model entry, with modeid, modename, public_price and price_text all held as strings,
 * and passes it between components as a Parcelable.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelItemBean implements Parcelable {
    public String modeid;
    public String modename;
    public String public_price;
    public String price_text;


    public ModelItemBean(String modeid,String modename,String public_price,String price_text){
        this.modeid = modeid;
        this.modename = modename;
        this.public_price = public_price;
        this.price_text = price_text;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: modeid, modename,
     * public_price, price_text. Changing one side without the other would shift every value into
     * the wrong field.
     */
    public ModelItemBean(Parcel in) {
        modeid = in.readString();
        modename = in.readString();
        public_price = in.readString();
        price_text = in.readString();
    }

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

    @Override
    public int describeContents() {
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
