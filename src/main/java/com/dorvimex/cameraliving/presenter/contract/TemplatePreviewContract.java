/*
 * Declares an empty view and presenter pair for a template preview screen; neither adds members to
 * BaseView or BasePresenter.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * Description : TemplatePreviewContract
 */
public interface TemplatePreviewContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
