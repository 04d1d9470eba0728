/*
 * Drives the live-push screen for a view that reports a room ID, a channel ID and whether it runs
 * in "quickly" mode. In quickly mode, task creation and stopping happen locally and the heartbeat
 * and talk toggle are skipped. Otherwise each action is a request through RetrofitHelper, or
 * OkHttp for the heartbeat, whose result is routed back to view callbacks. The view's loading or
 * progress indicator is shown before each request and hidden when it ends. A separate net-speed
 * meter posts readings to an internal Handler, which forwards them to the view.
 */
package com.dorvimex.cameraliving.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.model.http.OkHttpUtils;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.PushContract;
import com.dorvimex.cameraliving.service.traffic.TrafficBean;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.Subscriber;
import rx.Subscription;

public class PushPresenter extends RxPresenter<PushContract.View>
        implements PushContract.Presenter {

    /**
     * Request source supplied by the constructor; used for every call in this class except the
     * heartbeat.
     */
    private RetrofitHelper mRetrofitHelper;
    /**
     * Current net-speed meter; it stays null until registerNetSpeed runs and is replaced on each
     * later registration.
     */
    private TrafficBean trafficBean;
    public PushPresenter(RetrofitHelper mRetrofitHelper){
        this.mRetrofitHelper=mRetrofitHelper;
    }

    @Override
    public void createTask(final boolean isChecked) {
        // In quickly mode no request is made: an empty CreateTask is handed straight to the view,
        // and isChecked chooses between the speed check and the normal content path.
        if(mView.isQuickly()){
            CreateTask roomCreate=new CreateTask();
            if(isChecked){
                mView.speedCheck(roomCreate);
            }else{
                mView.showContent(roomCreate);
            }
            LLog.error("PushPresenter========createTask====isQuickly==");
        }else {
            mView.showLoading();
            // The server path uses the same isChecked dispatch in onNext; if the request fails,
            // the loading indicator is hidden and neither view callback runs.
            Subscription rxSubscription = mRetrofitHelper.createTask(mView.getRoomId(), mView.getChannelId())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<CreateTask>handleResult())
                    .subscribe(new Subscriber<CreateTask>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Records the error in AppContext as the file, method and line read
                            // from stack frame index 2 of the current thread, followed by the
                            // exception message.
                            AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");

                            mView.hideLoading();
                        }

                        @Override
                        public void onNext(CreateTask roomCreate) {
                            if(isChecked){
                                mView.speedCheck(roomCreate);
                            }else{
                                mView.showContent(roomCreate);
                            }
                        }
                    });
            // Registers the subscription with the RxPresenter base class.
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void stopTask() {
        // In quickly mode the view stops at once; otherwise the server is asked to stop the task
        // first, under a progress bar.
        if(mView.isQuickly()){
            mView.stopTask();
        }else {
            LLog.error("PushPresenter========stopTask====isQuickly==");
            mView.showProgressBar();
            Subscription rxSubscription = mRetrofitHelper.stopTask(mView.getRoomId(), mView.getChannelId())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<CreateTask>handleResult())
                    .subscribe(new Subscriber<CreateTask>() {
                        @Override
                        public void onCompleted() {
                            LLog.error("heart==stopTask====");

                            mView.hideProgressBar();
                            // view.stopTask runs on completion and also in onError, so the local
                            // stop happens whether or not the server call succeeds; the server's
                            // payload is ignored.
                            mView.stopTask();
                        }

                        @Override
                        public void onError(Throwable e) {

                            AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                            mView.hideProgressBar();
                            mView.stopTask();
                        }

                        @Override
                        public void onNext(CreateTask createTask) {

                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }
    /**
     * Reports true only for ORIENTATION_LANDSCAPE; portrait and any other orientation value give
     * false.
     */
    public boolean isLandScape(Activity activity){
        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息

        int ori = mConfiguration.orientation; //获取屏幕方向

        if(ori == Configuration.ORIENTATION_LANDSCAPE)
        {
            return true;
        }
        else if(ori == Configuration.ORIENTATION_PORTRAIT)
        {
            return false;
        }
       return false;
    }
    @Override
    public void heartBeat(int status) {
        // Sends the heartbeat only outside quickly mode. The JSON body combines the device ID and
        // user session fields from AppContext with the view's room and channel IDs; the status
        // argument is not placed in it.
        if(!mView.isQuickly()){
            LLog.error("PushPresenter========heartBeat====isQuickly==");
            // The start time is captured before the request so that both callbacks can log how
            // long the round trip took.
            final long time = System.currentTimeMillis();
            Map<String, String> map = new HashMap<>();
            map.put("device_id", AppContext.getInstance().getDEVICEID());
            map.put("session_id", AppContext.getInstance().getUserInfo().getSession_id());
            map.put("login_name", AppContext.getInstance().getUserInfo().getLogin_name());
            map.put("group_code", AppContext.getInstance().getUserInfo().getGroup_code());
            map.put("channel_id", mView.getChannelId());
            map.put("room_id", mView.getRoomId());

            String params = JSON.toJSONString(map);
            LLog.error("heartBeat==" + HttpUtils.methodParam(time, "checkTask"));

            // The URL is built from the same time value, so the method parameter matches the one
            // that was just logged.
            OkHttpUtils.getInstance().execute(HttpUtils.BASEURL + HttpUtils.URL + HttpUtils.methodParam(time, "checkTask"), params, new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    LLog.error("heartBeat=====time==onFailure=" + (System.currentTimeMillis() - time));
                    // A failure is recorded in AppContext only when it took more than 1000 ms; for
                    // example, a failure after 1500 ms is recorded, while one after 400 ms is only
                    // logged.
                    if(System.currentTimeMillis() - time>1000L){
                        AppContext.getInstance().setError("heartBeat=====" + (System.currentTimeMillis() - time));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Reading the body as a string consumes it; here it is used only for the log
                    // line.
                    LLog.error("heartBeat=====time==onResponse=" + (System.currentTimeMillis() - time) + "=response=" + response.body().string());

                }
            });
        }
    }
    @Override
    public void talkSoundToggle(final int status) {
        // Requests the talk-sound change with the user's login name and picture. This is skipped
        // in quickly mode.
        if(!mView.isQuickly()){
            LLog.error("PushPresenter========talkSoundToggle====isQuickly==");
            mView.showLoading();
            UserInfo info = AppContext.getInstance().getUserInfo();
            Subscription rxSubscription = mRetrofitHelper.talkSoundToggle(mView.getRoomId(), status, info.getLogin_name(), info.getUser_pic())
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<String>handleResult())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {

                            AppContext.getInstance().setError("FileName:"+Thread.currentThread().getStackTrace()[2].getFileName()+"\nMethodName:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"\nLineNumber:"+Thread.currentThread().getStackTrace()[2].getLineNumber()+"\nmessage:"+e.getMessage()+"\n");
                            mView.hideLoading();
                        }

                        @Override
                        public void onNext(String s) {
                            // A status of 1 stores this room's ID as the global room_id; any other
                            // status resets it to "0". The view is told only after this update.
                            if (status == 1) {
                                AppContext.getInstance().room_id = mView.getRoomId();
                            } else {
                                AppContext.getInstance().room_id = "0";
                            }
                            mView.soundToggleSuccess(status);
                            mView.hideLoading();
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Runs in both modes and shows no loading indicator; the view receives either the OssConfig or
     * a failure callback.
     */
    @Override
    public void getOssConfig() {
        LLog.error("===getOssConfig==");
        Subscription rxSubscription = mRetrofitHelper.getOssConfig()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OssConfig>handleResult())
                .subscribe(new Subscriber<OssConfig>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("=OssConfig=="+e.getMessage());
                        mView.getOssConfigFail();
                    }

                    @Override
                    public void onNext(OssConfig ossConfig) {
                        LLog.error("=OssConfig=="+JSON.toJSONString(ossConfig));
                        mView.getOssConfigSuccess(ossConfig);
                    }
                });
        addSubscrebe(rxSubscription);

    }

    public  void registerNetSpeed(Context context) {
        LLog.error("mCurrent NetSpeed==registerNetSpeed");
        // Stopping any earlier meter first leaves only one TrafficBean posting readings to the
        // handler.
        unRegisterNetSpeed();
        trafficBean = new TrafficBean(context, handler, TrafficBean.getUid(context));
        trafficBean.startCalculateNetSpeed();
    }
    public  void unRegisterNetSpeed() {
        LLog.error("mCurrent NetSpeed==unRegisterNetSpeed");
        if (trafficBean != null) {
            trafficBean.stopCalculateNetSpeed();
            if(handler!=null){
                // Dropping queued readings keeps a stopped meter from updating the view
                // afterwards.
                handler.removeMessages(1);
            }

        }
    }
    /**
     * Created through the no-argument Handler constructor when the presenter is built, so it is
     * bound to that thread's Looper. Only messages with what == 1 are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LLog.error("mCurrent NetSpeed" +  msg.obj + "kpbs" +"==StandardDiviation===" + msg.arg1+"==mv=="+String.valueOf(mView));
                // Readings can arrive when mView is null, so they are passed on only while a view
                // is set; obj gets a "kbps" suffix and arg1 and arg2 are forwarded unchanged.
                if(mView!=null){
                    mView.showNetSpeed(msg.obj + "kbps",msg.arg1,msg.arg2);

                }
            }
            super.handleMessage(msg);
        }
    };
}
