/*
 * Declares the feedback contract: the presenter sends a file, the View supplies the text content
 * and hears onSuccess or onFailure with a message.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;

/**
 * 意见反馈
 *
 */

public interface FeedBackContract {
    interface View extends BaseView {
        void onSuccess();

        void onFailure(String msg);

        String getContent();
    }

    interface Presenter extends BasePresenter<View> {
        void sendFile(String filePath);
    }
}
