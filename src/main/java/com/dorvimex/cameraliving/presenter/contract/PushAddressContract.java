/*
 * Pairs a view that supplies the entered address text, starts a push and resets its input with a
 * presenter that adds nothing to BasePresenter.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

public interface PushAddressContract {


    interface View extends BaseView {

        String getTextAddress();
        void startPush();
        void resetEdit();
    }

    interface Presenter extends BasePresenter<View> {

    }
}
