/*
 * Checks the room name the view supplies and, if it is non-empty, asks the server to create a live
 * room through RetrofitHelper, then reports the result to the HomeContract view. The request is an
 * Rx chain passed through the shared RxUtil transformers. Its Subscription is handed to the
 * RxPresenter base through addSubscrebe. The view handles loading state: showLoading runs before
 * the call, and hideLoading runs on completion or on error.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.Room;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.HomeContract;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {

        /**
         * Injected through the constructor; it is the only source of network calls in this
         * presenter.
         */
        private RetrofitHelper mRetrofitHelper;

    public HomePresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    /**
     * 新增房间
     */
    @Override
    public void addLivingHouse() {
        // With no attached view there is no name to read and nowhere to report, so the call does
        // nothing.
        if (mView != null) {
            // An empty or null name shows a hint and sends no request.
            if (TextUtils.isEmpty(mView.getRoom_name())) {
                mView.tips(R.string.add_room_hint);
            } else {
                mView.showLoading();
                Subscription rxSubscription = mRetrofitHelper.createLiveRoom(mView.getRoom_name())
                        .compose(RxUtil.<Room>rxSchedulerHelper())
                        .compose(RxUtil.<Room>handleResult())
                        .subscribe(new Subscriber<Room>() {
                            @Override
                            public void onCompleted() {
                                mView.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Stores the file, method and line of frame 2 of the current
                                // thread's stack, plus the error message, in the application-wide
                                // error slot.
                                AppContext.getInstance().setError(
                                        "FileName:" + Thread.currentThread().getStackTrace()[2].getFileName()
                                                + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName()
                                                + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()
                                                + "\nmessage:" + e.getMessage()+"\n");

                                mView.tips(R.string.add_room_fail);
                                mView.hideLoading();
                            }

                            @Override
                            public void onNext(Room roomCreate) {
                                // On success the view gets a tip and the created Room; hideLoading
                                // follows later from onCompleted.
                                mView.tips(R.string.add_room_success);
                                mView.addLivingHouseSuccess(roomCreate);
                            }
                        });
                // Registered with the base presenter so this subscription is tracked with the
                // others.
                addSubscrebe(rxSubscription);
            }
        }
    }
}
