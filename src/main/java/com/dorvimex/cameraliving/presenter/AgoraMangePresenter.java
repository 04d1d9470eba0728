/*
 * Drives the live-room management screen over network calls: it loads a room's details, edits its
 * title or cover picture, deletes a room and uploads a picture. Each method builds a request from
 * the helper, passes it through the two RxUtil transformers, subscribes with a callback that
 * reports to the view, and hands the subscription to addSubscrebe from RxPresenter. Loading and
 * editing take the live id from the view, while deletion takes it as an argument. A cover change
 * is a two-step chain: upload sends the file, and its result is fed into update with type 1.
 */
package com.dorvimex.cameraliving.presenter;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.AgoraRoomCreate;
import com.dorvimex.cameraliving.beans.FileResult;
import com.dorvimex.cameraliving.beans.InteractiveLiveDetail;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.AgoraMangeContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

public class AgoraMangePresenter extends RxPresenter<AgoraMangeContract.View> implements AgoraMangeContract.Presenter {
    /**
     * Request source given by the constructor; every call in this presenter goes through it.
     */
    private RetrofitHelper mRetrofitHelper;
    public AgoraMangePresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper=retrofitHelper;
    }
    @Override
    public void getData() {
        // The live id is read from the view at call time, not cached, so each request uses
        // whatever id the view holds at that moment.
        LLog.error("getLive_id===="+mView.getLive_id());
        Subscription rxSubscription = mRetrofitHelper.interactiveLiveDetail(mView.getLive_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<InteractiveLiveDetail>() {
                      // Under the RxJava contract a stream ends in either onCompleted or onError,
                      // so both terminal callbacks hide loading and call onComplete, and the view
                      // stops waiting on either path.
                      @Override
                      public void onCompleted() {
                          mView.hideLoading();
                          mView.onComplete();
                          LLog.error("getLive_id===onCompleted=" + mView.getLive_id());
                      }
                      @Override
                      public void onError(Throwable e) {
                          mView.hideLoading();
                          mView.onComplete();
                          LLog.error("getLive_id===onError=" + mView.getLive_id()+"===="+e.getMessage());
                      }

                      @Override
                      public void onNext(InteractiveLiveDetail interactiveLiveDetail) {
                          // Hands the fetched detail to the view; a failed load shows nothing
                          // beyond the log line and the completion calls.
                          mView.showContent(interactiveLiveDetail);
                          LLog.error("getLive_id===onNext=" + mView.getLive_id());
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    /**
     * type selects what is edited: 0 means the title and any other value means the picture, and
     * both callbacks branch the same way. For example update(0, "New name") shows the title
     * success tip and sets the view's title to that text, while update(1, url) reports a picture
     * change.
     */
    @Override
    public void update(final int type, final String val) {
        Subscription rxSubscription = mRetrofitHelper.interactiveLiveUpdate2(mView.getLive_id(), type, val)
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<AgoraRoomCreate>() {
                      @Override
                      public void onCompleted() {
                          mView.hideLoading();
                      }
                      @Override
                      public void onError(Throwable e) {
                          // Index 0 of the stack is normally getStackTrace itself and 1 is this
                          // onError, so index 2 names the frame that invoked onError; file,
                          // method, line and error message are stored as one text record on the
                          // app context.
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                          if (type==0){
                              mView.tips(R.string.edit_living_title_fail);
                          }else {
                              mView.tips(R.string.edit_living_pic_fail);
                          }
                          mView.hideLoading();
                      }

                      @Override
                      public void onNext(AgoraRoomCreate roomCreate) {
                          if (type==0){
                              mView.tips(R.string.edit_living_title_success);
                              // The title shown is the value that was sent, since the
                              // AgoraRoomCreate result is not read here.
                              mView.showTitle(val);
                          }else {
                              mView.showImageSuccess();
                              mView.tips(R.string.edit_living_pic_success);
                          }
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void deleteRoom(String live_id) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.interactiveLiveDelete(live_id)
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<AgoraRoomCreate>() {
                      @Override
                      public void onCompleted() {
                        mView.hideLoading();
                      }
                      @Override
                      public void onError(Throwable e) {
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                          mView.tips(R.string.delete_room_fail);
                          mView.hideLoading();
                      }
                      @Override
                      public void onNext(AgoraRoomCreate roomCreate) {
                          // reflushUi leaves it to the view to reload after a deletion; the
                          // loading state is cleared afterwards in onCompleted.
                          mView.tips(R.string.delete_room_success);
                          mView.reflushUi();
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void upload(String path) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.uploadAgoraPic(path)
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<FileResult>() {
                      // Left empty, so the loading state stays up while the chained update runs.
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {
                          LLog.error("RES+++++onRefresh+++onFailure+++onFailure+" + e.getMessage());
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                          mView.tips(R.string.edit_living_pic_fail);
                          mView.hideLoading();
                      }

                      @Override
                      public void onNext(FileResult fileResult) {
                          // A null result skips the update, so no picture change is sent.
                          if (fileResult != null) {
                              LLog.error("fileResult+" + fileResult.getFilrUrl());
                              // Type 1 makes update treat the uploaded file's URL as the new
                              // picture; that call opens its own subscription and shows its own
                              // success or failure tips.
                              update(1, fileResult.getFilrUrl());
                          }
                      }
                  });
        addSubscrebe(rxSubscription);
    }
}
