/*
 * Room entity holding both row kinds of the price-drop message list in one table. A header row and
 * a car row share the same column set, and itemType tells them apart.
 */
package com.selvovel.commonmodules.mine.message.jiangjia;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 降价消息里的一行：itemType 1 为分组标题行（title、desc、date、status），其余为车源行。
 * 存在 Room 的 CarObjBean 表里，列与字段同名。
 */
@Entity(tableName = "CarObjBean")
public class CarObjBean {
    /**
     * A boxed Integer, so a row whose id is still null gets a number generated by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    /**
     * Value 1 marks a group header row. Every other value is read as a car row, which uses the car
     * fields below.
     */
    public int itemType;
    public String carid;
    public String carimg;
    public String carserie;
    public String carname;
    public String carnotime;
    public String mileage;
    public String compare_price_state;
    public String diff_price;
    public String price;
    public String zg_status;
    public String is_yicheng_pay;
    public String is_support_video;
    public String car_status;
    public String source_tag;
    public String title;
    public String recom_title;
    public String desc;
    public String date;
    public String status;
    public String message_id;
    public String message_type;
    public String is_financial;
    public String plantform;
    public String plantform_id;
    public String down_payment;
    public String order_code;
    public String deposit;
    public String deal_price;
    public String retainage_price;
    public String monthly_supply;
    public String order_id;
}
