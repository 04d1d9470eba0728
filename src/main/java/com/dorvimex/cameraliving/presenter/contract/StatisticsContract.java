/*
 * Declares an empty view and presenter pair for a statistics screen; neither adds members to
 * BaseView or BasePresenter.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * Description : StatisticsContract
 */
public interface StatisticsContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
