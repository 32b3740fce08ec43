/*
 * Holds a string-to-string HashMap and carries it across components as a Parcelable by writing the
 * whole map as a single Serializable value.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class OpenAppRecord implements Parcelable {

    public HashMap<String,String> openAppMap;

    /**
     * Creates and stores an empty map the first time it is called with none set, so entries put
     * through the returned reference are kept in this record.
     */
    public HashMap<String, String> getOpenAppMap() {
        if(openAppMap==null){
            openAppMap=new HashMap<>();
        }
        return openAppMap;
    }

    public void setOpenAppMap(HashMap<String, String> openAppMap) {
        this.openAppMap = openAppMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(openAppMap);
    }

    public OpenAppRecord(){

    }

    /**
     * readSerializable returns a plain Serializable, so this cast is unchecked and depends on
     * writeToParcel having written a HashMap<String, String>.
     */
    public OpenAppRecord(Parcel in){
        openAppMap = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<OpenAppRecord> CREATOR = new Parcelable.Creator<OpenAppRecord>() {
        public OpenAppRecord createFromParcel(Parcel in) {
            return new OpenAppRecord(in);
        }

        public OpenAppRecord[] newArray(int size) {
            return new OpenAppRecord[size];
        }
    };
}
