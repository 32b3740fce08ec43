/*
 * Holds one flag as a string; callers must compare its text, because nothing here parses it into a
 * number or a boolean.
 */
package com.selvovel.commonmodules.bean;

/**
 * 元旦弹窗
 */
public class NewYearToastBean {

  /**
   * 1 : 展示
   * 0 ：不展示
   */
  public String isShow;

  public String getIsShow() {
    return isShow;
  }

  public void setIsShow(String isShow) {
    this.isShow = isShow;
  }

}
