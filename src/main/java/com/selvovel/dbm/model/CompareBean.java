/*
 * Pairs a model id with a series id; toString wraps this bean in a one-element list and serializes
 * that through the shared GsonUtils instance, so the result is a JSON array holding one object,
 * not a bare object.
 */
package com.selvovel.dbm.model;

import com.selvovel.dbm.base.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CompareBean {

  public String model_id;
  public String series_id;

  public CompareBean() {

  }

  public CompareBean(String model_id, String series_id) {
    this.model_id = model_id;
    this.series_id = series_id;
  }

  @Override public String toString() {
    List<CompareBean> compareBeans = new ArrayList<>();
    compareBeans.add(this);
    return GsonUtils.getInstance().toJson(compareBeans);
  }
}
