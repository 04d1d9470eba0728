/*
 * Process-wide event bus: one serialized PublishSubject receives posted events, and each
 * subscriber filters them by class.
 */
package com.dorvimex.cameraliving.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 页面之间的事件总线
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * Serialized so that concurrent posts from several threads are delivered one at a time. A
     * PublishSubject replays nothing, so subscribers see only events posted after they subscribe.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 只接收 eventType 类型的事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
