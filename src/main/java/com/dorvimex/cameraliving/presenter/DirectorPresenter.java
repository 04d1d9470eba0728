/*
 * Controls a live room from the director's side: it polls the room's control state, starts and
 * ends the broadcast, turns two-way speech and sound on or off, lists sound participants and
 * fetches a switch signal. Every request takes the room id from the view at call time, runs
 * through the same RxUtil transformers and reports through view callbacks before its subscription
 * goes to addSubscrebe. Most failure paths write a file, method, line and message record to the
 * app context, while getStatusHeart, checkTalkSpeech and getSwitchSignal give the view no failure
 * feedback. talkSoundToggle also writes the active room id into shared app state.
 */
package com.dorvimex.cameraliving.presenter;

import android.os.SystemClock;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.Dircetor;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.beans.TalkId;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.DirectorContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class DirectorPresenter extends RxPresenter<DirectorContract.View> implements DirectorContract.Presenter{
    private RetrofitHelper mRetrofitHelper;
    public DirectorPresenter(RetrofitHelper retrofitHelper){
        mRetrofitHelper=retrofitHelper;
    }

    @Override
    public void getStatusHeart() {
        Subscription rxSubscription = mRetrofitHelper.playControl(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<Dircetor>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(Dircetor dircetor) {
                          mView.StatusSuccess(dircetor);
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getData() {
        Subscription rxSubscription = mRetrofitHelper.playControl(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<Dircetor>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {
                          LLog.error("error==" + e.getMessage());
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                      }

                      @Override
                      public void onNext(Dircetor dircetor) {
                          mView.reflushUi(dircetor);
                      }
                  });
        addSubscrebe(rxSubscription);
    }


    @Override
    public void talkSpeechToggle(final int status) {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.talkSpeechToggle(mView.getRoom_id(),status)
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<TalkId>() {
                      @Override
                      public void onCompleted() {
                        // Both terminal callbacks hide loading and call liveStatusSuccess, so the
                        // view learns the request finished whether it succeeded or failed.
                        mView.hideLoading();
                        mView.liveStatusSuccess();
                      }

                      @Override
                      public void onError(Throwable e) {
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                          mView.hideLoading();
                          mView.liveStatusSuccess();
                      }

                      @Override
                      public void onNext(TalkId talkId) {
                          // Starting speech runs in a fixed order: the label switches to end, the
                          // returned talk id is stored on the view, then the service, status,
                          // heartbeat and push are started before SpeechExit receives the status.
                          if (status==1){
                              mView.setSpeechToggle(R.string.end_talk);
                              mView.setTalk_id(talkId);
                              mView.startService();
                              mView.setTalkstatus(status);
                              mView.sendHeartBeatPacket();
                              mView.startPush();
                              mView.SpeechExit(status);
                          }else {
                              // Ending speech only shows a toast, records the status and resets
                              // the label to start; no talk id, service or heartbeat step runs.
                              mView.Toastshow(R.string.dircetor_end_talk);
                              mView.setTalkstatus(status);
                              mView.setSpeechToggle(R.string.start_talk);
                              mView.SpeechExit(status);
                          }
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void talkSoundToggle(final int status) {
        mView.showLoading();
        LLog.error("getTalk_sound_status===="+"talkSoundToggle"+"==="+"status"+"======="+status);
        // The current user's login name and picture are read from the app context when the call is
        // made and sent along with the room and status.
        UserInfo info = AppContext.getInstance().getUserInfo();
        Subscription rxSubscription = mRetrofitHelper.talkSoundToggle(mView.getRoom_id(),status, info.getLogin_name(), info.getUser_pic())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<String>() {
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
                          mView.hideLoading();
                      }
                      @Override
                      public void onNext(String s) {
                          // The app context's room_id holds the room whose sound is on: this
                          // room's id when status is 1 and "0" otherwise, so turning sound off in
                          // any room resets it to "0".
                          if (status == 1) {
                              AppContext.getInstance().room_id=mView.getRoom_id();
                          } else {
                              AppContext.getInstance().room_id="0";
                          }
                        // Called after room_id is written, so the view already sees the updated
                        // shared state.
                        mView.soundToggleSuccess(status);
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getTalkSoundUser() {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.getTalkSoundUser(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<List<LivingPeopleItem>>() {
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
                          mView.hideLoading();
                      }

                      @Override
                      public void onNext(List<LivingPeopleItem> livingPeoples) {
                          // The server's list is passed straight to the view, including an empty
                          // one.
                          mView.showSoundPeople(livingPeoples);
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void endLive() {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.endLive(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<String>() {
                      @Override
                      public void onCompleted() {
                          mView.hideLoading();
                          mView.LiveComplete();
                      }

                      @Override
                      public void onError(Throwable e) {
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                          mView.hideLoading();
                          mView.LiveComplete();
                      }

                      @Override
                      public void onNext(String s) {
                          // On success LiveComplete runs here and again from onCompleted, so the
                          // view receives it twice; on failure it receives it once, from onError.
                          mView.setRoomstatus(0);
                          mView.endLiveSuccess();
                          mView.LiveComplete();
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void beginLive() {
        mView.showLoading();
        Subscription rxSubscription = mRetrofitHelper.beginLive(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<String>() {
                      @Override
                      public void onCompleted() {
                        mView.hideLoading();
                        mView.LiveComplete();
                      }

                      @Override
                      public void onError(Throwable e) {
                          AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+
                                    "\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+
                                    "\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+
                                    "\nmessage:"+e.getMessage()+"\n");
                        mView.hideLoading();
                        mView.LiveComplete();
                      }

                      @Override
                      public void onNext(String s) {
                          // Room status 1 marks the room live, the inverse of the 0 set by
                          // endLive.
                          mView.setRoomstatus(1);
                          mView.beginLiveSuccess();
                          mView.LiveComplete();
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void checkTalkSpeech() {
        // Stamps the log with uptime in whole seconds; an uptime of 125400 ms prints as 125.
        LLog.error("heart===="+"checkTalkSpeech"+(SystemClock.uptimeMillis()/1000));
        Subscription rxSubscription = mRetrofitHelper.talkSpeechToggle(mView.getRoom_id(),1)
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<TalkId>() {
                      @Override
                      public void onCompleted() {
                      }

                      @Override
                      public void onError(Throwable e) {
                      }

                      @Override
                      public void onNext(TalkId talkId) {
                      }
                  });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void getSwitchSignal() {
        // Failures here are only recorded on the app context; the view is called only when a
        // signal arrives.
        Subscription rxSubscription = mRetrofitHelper.getSwitchSignal(mView.getRoom_id())
                  .compose(RxUtil.rxSchedulerHelper())
                  .compose(RxUtil.handleResult())
                  .subscribe(new Subscriber<SwitchSignal>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {
                          AppContext.getInstance().setError("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() +
                                    "\nMethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() +
                                    "\nLineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() +
                                    "\nmessage:" + e.getMessage() + "\n");
                      }

                      @Override
                      public void onNext(SwitchSignal switchSignals) {
                          mView.getSwitchSignalSuccess(switchSignals);
                      }
                  });
        addSubscrebe(rxSubscription);
    }
}
