/*
 * Contract between a view and its presenter: attachView after the view is set up, detachView when
 * it is destroyed.
 */
package com.dorvimex.cameraliving.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T baseView);

    void detachView();
}
