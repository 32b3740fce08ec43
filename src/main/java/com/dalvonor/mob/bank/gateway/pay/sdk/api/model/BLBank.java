/*
 * Parcelable pairing of a bank type with a flag for whether that bank's app is installed.
 * writeToParcel writes the bank type and then one byte, and the parcel constructor reads them back
 * in that same order. CREATOR builds instances through that constructor.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BLBank implements Parcelable {
    public static final Parcelable.Creator<BLBank> CREATOR = new Parcelable.Creator<BLBank>() {
        @Override
        public BLBank createFromParcel(Parcel parcel) {
            return new BLBank(parcel);
        }

        @Override
        public BLBank[] newArray(int size) {
            return new BLBank[size];
        }
    };
    public BLBankType blBankType;
    public boolean isAppInstalled;

    public BLBank() {
    }

    public BLBank(Parcel parcel) {
        this.blBankType = (BLBankType) parcel.readParcelable(BLBankType.class.getClassLoader());
        // Any nonzero byte reads as true, although writeToParcel only ever writes 1 or 0.
        this.isAppInstalled = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.blBankType, flags);
        parcel.writeByte(this.isAppInstalled ? (byte) 1 : (byte) 0);
    }
}
