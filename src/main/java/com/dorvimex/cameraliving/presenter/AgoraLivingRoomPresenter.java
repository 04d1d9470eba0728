/*
 * Loads a paged list of interactive live rooms and creates new ones. getData leaves result
 * handling to the subscriber the caller passes in. addAgoraRoom checks the room name, shows
 * loading, and reports the created room back to the view. Both send their request through RxUtil's
 * helpers and register the subscription with addSubscrebe.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.AgoraRoom;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.AgoraRoomCreate;
import com.dorvimex.cameraliving.model.http.ResponseList;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AgoraRoomContract;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class AgoraLivingRoomPresenter extends RxPresenter<AgoraRoomContract.View> implements AgoraRoomContract.Presenter {

    private RetrofitHelper  mRetrofitHelper;


    public AgoraLivingRoomPresenter(RetrofitHelper mRetrofitHelper
    ) {

        this.mRetrofitHelper = mRetrofitHelper;

    }




    /**
     * 语音列表
     */
    @Override
    public void getData(Subscriber<ResponseList<List<AgoraRoom>>> mSubscriber) {

        // The page comes from the view at call time. The caller's subscriber receives the list,
        // any error and completion, so no loading or tip handling happens here.
        Subscription rxSubscription = mRetrofitHelper.InteractiveLiveList(mView.getPage())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribe(mSubscriber);

        addSubscrebe(rxSubscription);
    }


    /**
     * 创建语音房间
     */
    @Override
    public void addAgoraRoom() {
        // TextUtils.isEmpty treats null as empty, so a null or zero-length name shows the hint and
        // sends no request; a name of only spaces still passes.
        if (TextUtils.isEmpty(mView.getRoom_name())) {
            mView.tips(R.string.add_room_hint);
        } else {
            mView.showLoading();
            Subscription rxSubscription = mRetrofitHelper.createInteractiveLive(mView.getRoom_name())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribe(new Subscriber<AgoraRoomCreate>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onError is terminal, so hideLoading must be called here as well as
                            // in onCompleted.
                            AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber()+ "\n" +  "message:" + e.getMessage()   + "\n");
                            mView.tips(R.string.add_room_fail);
                            mView.hideLoading();
                        }

                        @Override
                        public void onNext(AgoraRoomCreate roomCreate) {
                            mView.tips(R.string.add_room_success);
                            // The created room from the response is passed to
                            // addLivingHouseSuccess after the success tip.
                            mView.addLivingHouseSuccess(roomCreate);
                        }
                    });
            addSubscrebe(rxSubscription);
        }

    }
}
