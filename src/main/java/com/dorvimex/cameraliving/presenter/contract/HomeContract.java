/*
 * Declares the home screen contract: the presenter creates a live room named by the View's
 * getRoom_name and returns the Room through addLivingHouseSuccess.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.Room;

/**
 * @ desc  : 主页契约
 *
 */

public interface HomeContract {
    interface View extends BaseView {
        void addLivingHouseSuccess(Room room);

        String getRoom_name();
    }

    interface Presenter extends BasePresenter<View> {
        void addLivingHouse();
    }
}
