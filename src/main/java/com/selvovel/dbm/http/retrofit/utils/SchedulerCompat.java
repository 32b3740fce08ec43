/*
 * Use as observable.compose(SchedulerCompat.<T>applyIoSchedulers()). Each call returns a new
 * transformer that subscribes on Schedulers.io() and delivers on the Android main thread.
 */
package com.selvovel.dbm.http.retrofit.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Work on the IO threads, results on the main thread.
 */
public class SchedulerCompat {

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
