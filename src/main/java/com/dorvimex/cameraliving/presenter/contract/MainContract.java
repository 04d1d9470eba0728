/*
 * Declares the main room list contract. It mirrors the live room list contract, with paging,
 * search text, delete, prepareTask and showContent over a Room plus byte array. It adds
 * getRoom_name and a presenter call that requests a token. getData hands each page to a
 * caller-supplied Subscriber.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.PrepareTask;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.ResponseList;

import java.util.List;

import rx.Subscriber;

public interface MainContract {
    interface View extends BaseView {
        String getRoom_name();

        String getSearchText();

        boolean getIsSearch();

        void showContent(Room room, PrepareTask prepareTask, byte[] preimage);

        void reflushUi();

        int getPage();
    }

    interface Presenter extends BasePresenter<View> {

        void getData(Subscriber<ResponseList<List<Room>>> subscriber);

        void deleteLivingHouse(Room room);

        void prepareTask(Room room, byte[] preimage);

        /**
         * Takes no arguments and declares no View callback, so whatever the token request returns
         * stays in the implementation.
         */
        void getRongCloudToken();
    }
}
