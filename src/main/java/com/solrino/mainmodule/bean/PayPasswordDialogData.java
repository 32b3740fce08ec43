/*
 * Plain data holder for the pay-password dialog that keeps every detail as a string under
 * card_info, so prices and dates must be parsed before any calculation.
 */
package com.solrino.mainmodule.bean;

public class PayPasswordDialogData {

    public CardInfo card_info;

    public static class CardInfo {

        public String car_pic;
        public String car_name;
        public String regist_date;
        public String millage;
        public String sale_name;
        public String deposit_price;
        public String total_price;
        public String pay_price;
        public String first_payment;
        public String detail_info;
        public String show_txt;
    }
}
