/*
 * Defines the quick-login contract: the presenter runs quicklyLogin with no arguments, and the
 * view receives either the QuicklyLogin data or an error callback.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.QuicklyLogin;

public interface WelcomeContract {


    interface View extends BaseView {
        void quicklyLoginSuccess(QuicklyLogin data);
        void quicklyLoginonError();
    }

    interface Presenter extends BasePresenter<View> {
        void quicklyLogin();

    }
}
