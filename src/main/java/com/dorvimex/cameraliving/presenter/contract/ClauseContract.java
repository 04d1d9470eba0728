package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * @ desc  : 条款
 *
 */

public interface ClauseContract {
    /**
     * Declares no screen-specific methods; only the base view and presenter members apply.
     */
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
