/*
 * Plain data holder with no behavior: a model's header info, a dealer count, a list of dealer rows
 * and a group of three switches that share one bean shape of text, picture URL, display flag and
 * link. Every dealer field is a string except tel, which is an array, so values like price or
 * is_4s arrive as text that callers must interpret.
 */
package com.selvovel.dbm.model;

import java.util.ArrayList;

public class FranchiserInfo {

  public String mode_id;
  public String mode_name;
  public String head_title;
  public int f_num;
  public ArrayList<DealerInfoList> rows;
  public SwitchesEntity switches;

  public static class SwitchesEntity{
    public SwitchesBean header_downprice_switch;
    public SwitchesBean header_fin_switch;
    public SwitchesBean item_fin_switch;

    public static class SwitchesBean{
      public String text;
      public String pic_url;
      public int display;
      public String url;
    }
  }

  public static class DealerInfoList {

    public String address;
    public String fid;
    public String franchiser;
    public String enquiry_status;
    public String purchase_status;
    public String purchase_url;
    public String preferential_url;
    public String map_url;
    public String service_area_desc;
    public String[] tel;
    public String price;
    public String is_4s;
    public String purchase_text;
    public String enquiry_url;
    public String preferential_tag;
    public String preferential_activity;
    public String is_recommend;
    public String redirect_url;
  }
}
