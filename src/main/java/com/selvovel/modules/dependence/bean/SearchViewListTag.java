/*
 * Holds the yes/no badge flags of a listing card as string codes such as "1" and "0", exposed
 * through getters and setters. Only getIs_today_promotion_sale turns a null field into an empty
 * string; every other getter returns the raw field, null included.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class SearchViewListTag implements Serializable {
    public String is_finance_special;
    public String is_discount_sale;
    public String is_no_reason_back;
    public String is_zero_transfer; //	是否零过户  1：是   0：否
    public String is_good_ck;
    public String is_vr;//	是否显示VR标签(1是，0否)
    public String is_today_promotion_sale;//今日限时临降标识

    /**
     * Unlike its siblings, this pair is named in camelCase (getIsVr, setIsVr) while the field
     * stays is_vr.
     */
    public String getIsVr() {
        return is_vr;
    }

    public void setIsVr(String is_vr) {
        this.is_vr = is_vr;
    }

    /**
     * The empty-string fallback lets callers use equals or isEmpty on the result directly,
     * including on the blank instance that getTags creates.
     */
    public String getIs_today_promotion_sale() {
        return is_today_promotion_sale==null?"":is_today_promotion_sale;
    }

    public void setIs_today_promotion_sale(String is_today_promotion_sale) {
        this.is_today_promotion_sale = is_today_promotion_sale;
    }

    public String getIs_zero_transfer() {
        return is_zero_transfer;
    }

    public void setIs_zero_transfer(String is_zero_transfer) {
        this.is_zero_transfer = is_zero_transfer;
    }

    public String getIs_good_ck() {
        return is_good_ck;
    }

    public void setIs_good_ck(String is_good_ck) {
        this.is_good_ck = is_good_ck;
    }

    public String getIs_no_reason_back() {
        return is_no_reason_back;
    }

    public void setIs_no_reason_back(String is_no_reason_back) {
        this.is_no_reason_back = is_no_reason_back;
    }

    public String getIs_discount_sale() {
        return is_discount_sale;
    }

    public void setIs_discount_sale(String is_discount_sale) {
        this.is_discount_sale = is_discount_sale;
    }

    public String getIs_finance_special() {
        return is_finance_special;
    }

    public void setIs_finance_special(String is_finance_special) {
        this.is_finance_special = is_finance_special;
    }
}
