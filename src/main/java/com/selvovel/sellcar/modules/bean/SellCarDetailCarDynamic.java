/*
 * Groups the detail data for a car: a title, status and status tip, plus picture texts in
 * SellCarDetailPicInfo and the pv and uv values in SellCarDetailDataInfo. The nested parts are
 * null when absent.
 */
package com.selvovel.sellcar.modules.bean;

public class SellCarDetailCarDynamic {
    public String title;
    public String status_tip;
    public String status;
    public SellCarDetailPicInfo pic_info;
    public SellCarDetailDataInfo data_info;

    public String getTitle() {
        return title;
    }

    public String getStatus_tip() {
        return status_tip;
    }

    public String getStatus() {
        return status;
    }

    public SellCarDetailPicInfo getPic_info() {
        return pic_info;
    }

    public SellCarDetailDataInfo getData_info() {
        return data_info;
    }
}
