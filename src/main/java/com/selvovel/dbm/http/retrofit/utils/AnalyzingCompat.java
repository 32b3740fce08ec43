/*
 * Turns each parsed response into either a one-item stream or an error stream: a null body becomes
 * an XinHttpException with code -999, a body whose SUCCESS() check passes goes through unchanged,
 * and any other body becomes an exception carrying its own code and message.
 */
package com.selvovel.dbm.http.retrofit.utils;

import com.selvovel.dbm.http.exception.XinHttpException;
import com.selvovel.dbm.model.entity.BaseEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * 错误码公共处理类
 */
public class AnalyzingCompat<T> implements Func1<BaseEntity<T>, Observable<BaseEntity<T>>> {

  @Override
  public Observable<BaseEntity<T>> call(BaseEntity<T> objectBaseEntity) {

    if (objectBaseEntity == null) {
      return Observable.error(new XinHttpException(-999, "数据异常"));
    } else if (objectBaseEntity.SUCCESS()) {//统一代表获取数据完成
      return Observable.just(objectBaseEntity);
    } else {
      return Observable.error(new XinHttpException(objectBaseEntity.getCode(), objectBaseEntity.getMsg()));
    }

  }
}
