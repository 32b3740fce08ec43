/*
 * A lazily created singleton wraps one serialized PublishSubject. post sends an event to every
 * current subscriber, and toObservable narrows the stream to one class.
 */
package com.selvovel.dbm.http;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Events between the module's pages (PK list changed, picture viewer state), over one RxJava
 * subject.
 */
public class RxBus {
    private static RxBus instance;
    /**
     * SerializedSubject lets several threads post at once. PublishSubject gives subscribers only
     * the events posted after they subscribe.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events of the given class, as Object so subscribers can cast or filter further.
     */
    public Observable<Object> toObservable(final Class<?> eventType) {
        return bus.filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object event) {
                // isInstance also passes subclasses of eventType.
                return eventType.isInstance(event);
            }
        });
    }
}
