/*
 * Declares the guest-management contract for a live room. The View supplies the room id, a room
 * range string and the chosen people list. The presenter loads people for showContent and saves
 * the selection with setLivePeopleByRoom, answered by onSuccess.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;

import java.util.List;

/**
 * @ desc  : 直播间嘉宾管理
 *
 */

public interface LivingPeopleContract {
    interface View extends BaseView {
        List<LivingPeopleItem> getList();
        void onComplete();
        void onSuccess();
        void showContent(LivingPeople livingPeople);

        String getRoom_id();

        String getRoom_range();
    }

    interface Presenter extends BasePresenter<View> {
        void getData();
        void setLivePeopleByRoom();
    }
}
