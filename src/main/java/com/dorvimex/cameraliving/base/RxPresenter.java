/*
 * Keeps the attached view and gathers Rx subscriptions into one composite, so detaching both drops
 * the view and cancels every added subscription at once.
 */
package com.dorvimex.cameraliving.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 基于Rx的Presenter封装,控制订阅的生命周期
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscrebe(Subscription subscription) {
        // Created lazily; because detachView sets it to null, the next add after a detach starts a
        // fresh composite.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // An unsubscribed composite would cancel anything added to it later, so it is
            // discarded rather than kept.
            mCompositeSubscription = null;
        }
    }
}
