/*
 * All four values are text with getters only, so leading zeros in card or phone numbers survive
 * and no numeric range applies; any missing one reads null.
 */
package com.selvovel.commonmodules.bean.resp.user_member;

/**
 * The bank details the user gave for credit: name, id card, card number and phone.
 */
public class WeBankUserCreditBean {
    private String name;
    private String person_card;
    private String bank_no;
    private String bank_phone;

    public String getName() {
        return name;
    }

    public String getPerson_card() {
        return person_card;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getBank_phone() {
        return bank_phone;
    }
}
