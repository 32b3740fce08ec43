/*
 * Parcelable enum of how a bank is supported: by app, by web page, or both.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum BLBankSupportType implements Parcelable {
    BANK_SUPPORT_TYPE_APP(0),
    BANK_SUPPORT_TYPE_H5(1),
    BANK_SUPPORT_TYPE_APP_AND_H5(2);
    
    public static final Parcelable.Creator<BLBankSupportType> CREATOR = new Parcelable.Creator<BLBankSupportType>() {
        @Override
        public BLBankSupportType createFromParcel(Parcel parcel) {
            // The written value doubles as the ordinal, which holds only while the values 0, 1 and
            // 2 match declaration order. For example, reading 2 gives values()[2],
            // BANK_SUPPORT_TYPE_APP_AND_H5. Any other int throws ArrayIndexOutOfBoundsException.
            return BLBankSupportType.values()[parcel.readInt()];
        }

        @Override
        public BLBankSupportType[] newArray(int size) {
            return new BLBankSupportType[size];
        }
    };
    private int mSupportTypeValue;

    BLBankSupportType(int supportTypeValue) {
        this.mSupportTypeValue = supportTypeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSuuportTypeValue() {
        return this.mSupportTypeValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the support value, not the ordinal, so the value must stay aligned with the
        // ordinal that createFromParcel expects.
        parcel.writeInt(this.mSupportTypeValue);
    }
}
