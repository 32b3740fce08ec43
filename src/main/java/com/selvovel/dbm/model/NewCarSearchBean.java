/*
 * Wraps a list of search results, each with brand and series names, images and price text; only
 * the item class implements Serializable, the wrapper does not.
 */
package com.selvovel.dbm.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCarSearchBean {

  public ArrayList<NewCarAllPriceBean> data_list;

  public static class NewCarAllPriceBean implements Serializable {
    public String brandid;
    public String brandname;
    public String brandimg;
    public String serieid;
    public String seriename;
    public String series_pic;
    public String publicprice;
    public String publicprice_text;
  }
}
