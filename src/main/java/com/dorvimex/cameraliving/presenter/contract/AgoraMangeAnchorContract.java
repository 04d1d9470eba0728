/*
 * Declares the anchor-management contract for an interactive live session. The View supplies the
 * live id and the chosen anchor. The presenter loads the candidate people list and submits the
 * anchor update, which is answered with onSuccess.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.LivingPeople;

/**
 * desc:
 * Agora Manage Anchor Contract
 *
 */

public interface AgoraMangeAnchorContract {
    interface Presenter extends BasePresenter<View> {
        void getData();

        void updateanchor();
    }

    interface View extends BaseView {
        String getLive_id();

        String getAnchor();

        void showContent(LivingPeople livingPeople);

        void onComplete();

        void onSuccess();
    }
}
