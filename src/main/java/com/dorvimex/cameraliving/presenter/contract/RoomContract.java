/*
 * Pairs a room view with a presenter. The view supplies the room id and shows a PrepareTask or the
 * outcome of a delete. The presenter prepares tasks and deletes the living house.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.PrepareTask;

/**
 * Description : RoomContract
 */
public interface RoomContract {

    interface View extends BaseView {
        String getRoomId();
        void showContent(PrepareTask prepareTask);
        void deleteSuccess();
        void deleteFail();
    }

    interface Presenter extends BasePresenter<View> {
        void prepareTask();
        void deleteLivingHouse();
    }
}
