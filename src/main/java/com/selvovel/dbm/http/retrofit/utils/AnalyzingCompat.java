package com.selvovel.dbm.http.retrofit.utils;

import com.selvovel.dbm.http.exception.XinHttpException;
import com.selvovel.dbm.model.entity.BaseEntity;

import rx.c.e_2;
import rx.c_2;

/**
 * 错误码公共处理类
 */
public class AnalyzingCompat<T> implements e_2<BaseEntity<T>, c_2<BaseEntity<T>>> {

  /**
   * Turns a response into a stream: null becomes error -999, a non-success entity becomes an error
   * carrying its own code and message, and a success entity is emitted unchanged.
   */
  @Override
  public c_2<BaseEntity<T>> call(BaseEntity<T> objectBaseEntity) {

    if (objectBaseEntity == null) {
      return c_2.a(new XinHttpException(-999, "数据异常"));
    } else if (objectBaseEntity.SUCCESS()) {//统一代表获取数据完成
      return c_2.a(objectBaseEntity);
    } else {
      return c_2.a(new XinHttpException(objectBaseEntity.getCode(), objectBaseEntity.getMsg()));
    }

  }
}
