/*
 * The prices are strings exactly as delivered, so nothing here does arithmetic, rounding or
 * formatting. logistics keeps the time line in the order given, each stop being a
 * PurchaseCarLogistics with a description and a time. Any field, including the list, may be null.
 */
package com.selvovel.homemine.mine.mybuycar.bean;

import java.util.ArrayList;

/**
 * Order detail of a zg purchase: prices, the dealer mobile and the logistics time line.
 */
public class CustomerPurchaseZgInfo {
    public String status;
    public String is_succ;
    public String image;
    /**
     * The dealer contact for this order. It is separate from the service number that
     * CustomerPurchaseCarInfo carries.
     */
    public String mobile;
    public String transaction_price;
    public String logistics_price;
    public String total_amount;
    public String deposit_price;
    public String service_price;
    public String archives_price;
    public String retainage_price;
    public ArrayList<PurchaseCarLogistics> logistics;

    public String getStatus() {
        return status;
    }

    public String getIs_succ() {
        return is_succ;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTransaction_price() {
        return transaction_price;
    }

    public String getLogistics_price() {
        return logistics_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getDeposit_price() {
        return deposit_price;
    }

    public String getService_price() {
        return service_price;
    }

    public String getArchives_price() {
        return archives_price;
    }

    public String getRetainage_price() {
        return retainage_price;
    }

    public ArrayList<PurchaseCarLogistics> getLogistics() {
        return logistics;
    }

    /**
     * A static nested class, so its instances need no enclosing CustomerPurchaseZgInfo.
     */
    public static class PurchaseCarLogistics {
        public String desc;
        public String time;

        public String getDesc() {
            return desc;
        }

        public String getTime() {
            return time;
        }
    }
}
