/*
 * Plain Serializable holder for a car series' name, picture and id, its brand's id, name and
 * image, and a public price with its display text. The accessors read and write the public fields
 * unchanged, with no null handling, so a missing value comes back as null. Every field is a
 * String, so the whole object serializes without any other types having to be Serializable, for
 * example when it is stored in a Bundle with putSerializable.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

public class NewCarAllPriceBean implements Serializable {
  public String seriename;
  public String series_pic;
  public String serieid;
  public String brandid;
  public String brandname;
  public String brandimg;
  public String publicprice_text;
  public String publicprice;

  public String getBrandid() {
    return brandid;
  }

  public void setBrandid(String brandid) {
    this.brandid = brandid;
  }

  public String getSerieid() {
    return serieid;
  }

  public void setSerieid(String serieid) {
    this.serieid = serieid;
  }

  public String getBrandname() {
    return brandname;
  }

  public void setBrandname(String brandname) {
    this.brandname = brandname;
  }

  public String getSeriename() {
    return seriename;
  }

  public void setSeriename(String seriename) {
    this.seriename = seriename;
  }

  public String getSeries_pic() {
    return series_pic;
  }

  public void setSeries_pic(String series_pic) {
    this.series_pic = series_pic;
  }

  public String getBrandimg() {
    return brandimg;
  }

  public void setBrandimg(String brandimg) {
    this.brandimg = brandimg;
  }

  public String getPublicprice_text() {
    return publicprice_text;
  }

  public void setPublicprice_text(String publicprice_text) {
    this.publicprice_text = publicprice_text;
  }

  public String getPublicprice() {
    return publicprice;
  }

  public void setPublicprice(String publicprice) {
    this.publicprice = publicprice;
  }
}
