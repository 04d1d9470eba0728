/*
 * Declares an empty view and presenter pair for a template main screen; neither adds members to
 * BaseView or BasePresenter.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * Description : TemplatemainContract
 */
public interface TemplatemainContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
