/*
 * Parcelable enum of six banks. Each constant carries a numeric value, a short ID, a Chinese
 * display name and three enable flags, and every constant sets all three flags true. Only the
 * value is written to a parcel, and reading maps it back to a constant by position.
 */
package com.dalvonor.mob.bank.gateway.pay.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum BLBankType implements Parcelable {
    BANK_TYPE_ICBC(1, "ICBC", "工行", true, true, true),
    BANK_TYPE_ABC(2, "ABC", "农行", true, true, true),
    BANK_TYPE_CMB(3, "CMB", "招行", true, true, true),
    BANK_TYPE_CCB(4, "CCB", "建行", true, true, true),
    BANK_TYPE_BOC(5, "BOC", "中行", true, true, true),
    BANK_TYPE_PAB(6, "PAB", "平安银行", true, true, true);
    
    public static final Parcelable.Creator<BLBankType> CREATOR = new Parcelable.Creator<BLBankType>() {
        @Override
        public BLBankType createFromParcel(Parcel parcel) {
            // Values start at 1, so subtracting 1 gives the ordinal: a parcel holding 3 yields
            // values()[2], BANK_TYPE_CMB. This relies on the values running 1 to 6 in declaration
            // order, and 0 or anything above 6 throws ArrayIndexOutOfBoundsException.
            return BLBankType.values()[parcel.readInt() - 1];
        }

        @Override
        public BLBankType[] newArray(int size) {
            return new BLBankType[size];
        }
    };
    String bankDescription;
    String bankID;
    boolean isAppPayEnable;
    boolean isEnable;
    boolean isH5PayEnable;
    /**
     * Parcel code, counting from 1; see createFromParcel for how it maps back to a constant.
     */
    int mValue;

    BLBankType(int value, String bankID, String bankDescription, boolean isEnable, boolean isAppPayEnable, boolean isH5PayEnable) {
        this.mValue = value;
        this.bankID = bankID;
        this.bankDescription = bankDescription;
        this.isEnable = isEnable;
        this.isAppPayEnable = isAppPayEnable;
        this.isH5PayEnable = isH5PayEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankDescription() {
        return this.bankDescription;
    }

    public String getBankID() {
        return this.bankID;
    }

    public boolean getIsAppPayEnable() {
        return this.isAppPayEnable;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public boolean getIsH5PayEnable() {
        return this.isH5PayEnable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the value is written; the ID, name and flags come back from the constant itself.
        parcel.writeInt(this.mValue);
    }
}
