/*
 * Two gender constants, each with a fixed integer code: male is 1 and female is 2.
 */
package com.ab.ads.abadinterface.enums;

public enum ABAdGender {
    ABAdGenderMale(1),
    ABAdGenderFemale(2);

    public int gender;

    ABAdGender(int gender) {
        this.gender = gender;
    }

    public final int getGender() {
        return this.gender;
    }
}
