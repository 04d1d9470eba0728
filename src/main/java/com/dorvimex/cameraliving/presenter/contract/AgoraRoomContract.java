/*
 * Declares the contract for listing and creating interactive live rooms. getData takes a
 * caller-supplied Subscriber, so each page of rooms goes straight to that subscriber rather than
 * through a View callback. The View supplies the page number and the new room's name, and receives
 * the created room through addLivingHouseSuccess.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.AgoraRoomCreate;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.model.http.ResponseList;

import java.util.List;

import rx.Subscriber;

/**
 * desc:
 * Agora Room Contract
 *
 */

public interface AgoraRoomContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Paging is driven by the View's getPage, and each result arrives as a ResponseList of
         * AgoraRoom.
         */
        void getData(Subscriber<ResponseList<List<AgoraRoom>>> subscriber);

        void addAgoraRoom();
    }

    interface View extends BaseView {
        void showContent(PrepareTask task);

        void reflushUi();

        void addLivingHouseSuccess(AgoraRoomCreate roomCreate);

        String getRoom_name();

        int getPage();
    }
}
