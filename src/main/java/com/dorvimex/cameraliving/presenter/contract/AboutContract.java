/*
 * Pairs an About screen view and presenter that add nothing to the base view and presenter
 * interfaces.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * @ desc  : 关于
 *
 */

public interface AboutContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
