/*
 * One group of buyer records: shelf_num and shelf_start_time as Strings, plus a list of
 * NewSellProgressDealer.Suc entries. SellCarProgressDearlerListData holds a list of these groups.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.ArrayList;

public class SellCarProgressDearlerListBean {
    public String shelf_num;
    public String shelf_start_time;
    public String getShelf_num() {
        return shelf_num;
    }
    public String getShelf_start_time() {
        return shelf_start_time;
    }

    public ArrayList<NewSellProgressDealer.Suc> getRecord_list() {
        return record_list;
    }

    public ArrayList<NewSellProgressDealer.Suc> record_list;


}
