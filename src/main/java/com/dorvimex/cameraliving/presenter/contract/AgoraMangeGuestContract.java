/*
 * Declares the guest-management contract for an interactive live session. The View provides the
 * live id and the currently chosen guest list. The presenter loads the available people and
 * submits the guest update, answered with onSuccess or onComplete.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;

import java.util.List;

/**
 * desc:
 * Agora Manage Guest Contract
 *
 */

public interface AgoraMangeGuestContract {
    interface Presenter extends BasePresenter<View> {
        void getData();

        void updateGuset();
    }

    interface View extends BaseView {
        String getLive_id();

        List<LivingPeopleItem> getList();

        void showContent(LivingPeople livingPeople);

        void onComplete();

        void onSuccess();
    }
}
