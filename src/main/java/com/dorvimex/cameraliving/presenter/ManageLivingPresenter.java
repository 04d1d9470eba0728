/*
 * Drives the screen that edits one live room. Each public method reads the room id from the
 * attached view, sends a single request through RetrofitHelper, and runs it through RxUtil's
 * scheduler and result transformers. It then reports back through view callbacks for loading, tips
 * and updated content. File-based edits take two steps: an upload method's onNext feeds the
 * returned file URL into a second room-setting request, which hides the loading indicator shown by
 * the first step. The switch update shares the isModifySuccess flag between its callbacks, and
 * mView must be attached before any call because every method dereferences it at once.
 */
package com.dorvimex.cameraliving.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.RxPresenter;
import com.dorvimex.cameraliving.beans.ChannelInfo;
import com.dorvimex.cameraliving.beans.FileResult;
import com.dorvimex.cameraliving.beans.Prompt;
import com.dorvimex.cameraliving.beans.RoomCreate;
import com.dorvimex.cameraliving.beans.RoomDetail;
import com.dorvimex.cameraliving.model.http.HttpUtils;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.presenter.contract.ManageLivingContract;
import com.dorvimex.cameraliving.util.LLog;
import com.dorvimex.cameraliving.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements the presenter side of ManageLivingContract; mView and addSubscrebe come from
 * RxPresenter, since neither is declared in this class.
 */
public class ManageLivingPresenter extends RxPresenter<ManageLivingContract.View>
        implements ManageLivingContract.Presenter {
    /**
     * Set only by the constructor and used by every request method.
     */
    private RetrofitHelper mRetrofitHelper;


    public ManageLivingPresenter(RetrofitHelper mRetrofitHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
    }

    @Override
    public void getData() {
        LLog.error("RES+++++onRefresh+++getData++++");
        // Loads the full room detail. Unlike the edit methods it shows no loading indicator, and
        // the view's onComplete runs on both success and failure, so a refresh indicator can
        // always stop.
        Subscription rxSubscription = mRetrofitHelper.liveRoomDetail(mView.getRoom_id())
                .compose(RxUtil.<RoomDetail>rxSchedulerHelper())
                .compose(RxUtil.<RoomDetail>handleResult())
                .subscribe(new Subscriber<RoomDetail>() {
                    @Override
                    public void onCompleted() {
                        LLog.error("RES+++++onRefresh+++getData+++onCompleted+");
                        mView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Builds a text record from the stack frame at index 2 of the current
                        // thread (file, method and line) plus the error message, and passes it to
                        // AppContext.setError; the same block repeats in most error handlers
                        // below.
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.tips(R.string.data_fail);
                        mView.onComplete();
                    }

                    @Override
                    public void onNext(RoomDetail roomDetail) {
                        LLog.error("RES+++++onRefresh+++getData+++onNext+" + JSON.toJSONString(roomDetail));
                        // Runs once per emitted RoomDetail; the fastjson serialisation here feeds
                        // only the log line.
                        mView.showContent(roomDetail);
                    }
                });

        // Every request method ends by handing its subscription to the base presenter through
        // addSubscrebe.
        addSubscrebe(rxSubscription);
    }

    /**
     * Set false before each switch request and true in its onNext, so onCompleted can tell a
     * stream that finished without a result from a successful one. It is package-private and
     * shared by all setRoomInfoPv calls.
     */
    boolean isModifySuccess = false;

    @Override
    public void setRoomInfoTime(final long time) {
        mView.showLoading();
        // plan_start_time is sent as whole seconds: time is divided by 1000 with integer division,
        // so 90500 becomes "90" and the remainder is dropped.
        Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "plan_start_time", time / 1000 + "")
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1 a subscriber gets either onCompleted or onError, never both,
                        // so each path hides the loading indicator itself.
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.hideLoading();
                        mView.tips(R.string.edit_living_time_fail);
                    }

                    @Override
                    public void onNext(String s) {
                        // The view gets the original millisecond value, not the truncated seconds
                        // sent to the server.
                        mView.showTime(time);
                        mView.tips(R.string.edit_living_time_success);
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void setRoomInfoTitle(final String title) {
        // An empty or null title only shows the hint tip: no request is sent and no loading
        // indicator appears.
        if (TextUtils.isEmpty(title)) {
            mView.tips(R.string.edit_living_title_hint);
        } else {
            mView.showLoading();
            Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "room_name", title)
                    .compose(RxUtil.<String>rxSchedulerHelper())
                    .compose(RxUtil.<String>handleResult())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                    + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                    "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                            mView.hideLoading();
                            mView.tips(R.string.edit_living_title_fail);
                        }

                        @Override
                        public void onNext(String s) {
                            // Shows the title captured by this call; the response string is
                            // ignored.
                            mView.showTitle(title);
                            mView.tips(R.string.edit_living_title_success);
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void setRoomInfoPv(final int isswitch) {
        mView.showLoading();
        // Reset before subscribing so that a success from an earlier call cannot mask a failure of
        // this one.
        isModifySuccess = false;
        Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "is_switch", isswitch + "")
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                        // Covers a response stream that completes without any onNext: the switch
                        // is turned back off even though no error was reported.
                        if (!isModifySuccess) {
                            mView.changeSwitcher(false);
                        }
                        LLog.error("changeSwitcher=====onCompleted======");

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.hideLoading();
                        // On error the switch is forced off and the flag cleared; onCompleted does
                        // not follow onError, so the check there is not reached on this path.
                        mView.changeSwitcher(false);
                        isModifySuccess = false;
                        LLog.error("changeSwitcher===========" + e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        // An isswitch of 1 shows edit_living_pv_tips and any other value shows
                        // edit_living_pv_success; in both cases the switch is shown on.
                        if (isswitch == 1) {
                            mView.tips(R.string.edit_living_pv_tips);
                        } else {
                            mView.tips(R.string.edit_living_pv_success);
                        }
                        mView.changeSwitcher(true);
                        isModifySuccess = true;
                        LLog.error("changeSwitcher===========onNext==" + s + "=====isswitch===" + isswitch);


                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void setRoomVideo(String url, final String path) {
        // Second step of uploadVideo. It stores the uploaded file's url as the room's video_pic
        // field and shows no loading indicator of its own, so it hides the one left on by
        // uploadVideo.
        Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "video_pic", url)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.hideLoading();
                        mView.tips(R.string.edit_living_pic_fail);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.tips(R.string.edit_living_pic_success);
                        LLog.error("RES+++++onRefresh+++setRoomInfoPic++++" + s);
                        // The view receives the local path, while the server keeps the remote url.
                        mView.setVideoImage(path);

                    }
                });

        addSubscrebe(rxSubscription);

    }


    /**
     * 上传视频
     *
     * @param path
     */
    @Override
    public void uploadVideo(final String path) {
        mView.showLoading();
        // First of two steps. onCompleted is left empty so the loading indicator stays visible
        // while setRoomVideo sends the returned URL, and that second request hides it.
        Subscription rxSubscription = mRetrofitHelper.uploadVideo(path)
                .compose(RxUtil.<FileResult>rxSchedulerHelper())
                .compose(RxUtil.<FileResult>handleResult())
                .subscribe(new Subscriber<FileResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        LLog.error("RES+++++onRefresh+++onFailure+++onFailure+" + e.getMessage());
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.tips(R.string.upload_image_fail);
                    }

                    @Override
                    public void onNext(FileResult fileResult) {
                        // A null FileResult ends this step without starting the second request.
                        if (fileResult != null) {
                            setRoomVideo(fileResult.getFilrUrl(), path);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 上传二维码
     *
     * @param path
     */
    @Override
    public void uploadCode(final String path) {
        mView.showLoading();
        // Uploads the QR code image, then passes its server URL, the local path and the view's
        // current status to setRoomImageCode with isImage true. Unlike uploadVideo, onCompleted
        // here hides loading as soon as the upload completes, independently of the chained
        // request.
        Subscription rxSubscription = mRetrofitHelper.uploadCode(path)
                .compose(RxUtil.<FileResult>rxSchedulerHelper())
                .compose(RxUtil.<FileResult>handleResult())
                .subscribe(new Subscriber<FileResult>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));
                        mView.tips(R.string.upload_image_fail);
                    }

                    @Override
                    public void onNext(FileResult fileResult) {
                        if (fileResult != null) {
                            setRoomImageCode(fileResult.getFilrUrl(), path, mView.getStatus(), true);
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 设置微信二维码图片
     *
     * @param filepath
     * @param path
     */
    @Override
    public void setRoomImageCode(final String filepath, final String path, final int status, final boolean isImage) {
        // Serves two callers. After an upload (isImage true) it sets the QR image and reports with
        // tips. From setRoomCode (isImage false) it only changes the status, reports the new
        // status through setCode and shows no tip on failure.
        Subscription rxSubscription = mRetrofitHelper.setRoomWechat(mView.getRoom_id(), status, filepath)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.hideLoading();
                        if (isImage) {
                            mView.tips(R.string.upload_image_fail);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (isImage) {
                            mView.tips(R.string.upload_image_success);
                            mView.setImageCode(filepath, path);
                        } else {
                            mView.setCode(status);
                        }

                    }

                });
        addSubscrebe(rxSubscription);


    }

    @Override
    public void setRoomCode() {
        String path;
        if (mView.getCodePath().contains(HttpUtils.IMG_BASEURL)) {
            // Strips the image base URL but keeps its last character, so a base ending in "/"
            // leaves a path starting with "/". With a base of length 20, the substring starts at
            // index 19. This cut is only right when the base sits at the start of the path,
            // because contains does not check position.
            path = mView.getCodePath().substring(HttpUtils.IMG_BASEURL.length() - 1, mView.getCodePath().length());
        } else {
            path = mView.getCodePath();
        }
        // Toggles the status: a current status of 1 sends 0, and any other value, including 0,
        // sends 1.
        if (mView.getStatus() == 1) {
            setRoomImageCode(path, null, 0, false);
        } else {
            setRoomImageCode(path, null, 1, false);
        }
    }

    /**
     * 课程封面图
     *
     * @param roomInfoPic
     */
    @Override
    public void setRoomInfoPic(String roomInfoPic) {
        // Second step of upload. It saves the uploaded cover image URL as room_pic, asks the view
        // to refresh, and hides the loading indicator that upload left on.
        Subscription rxSubscription = mRetrofitHelper.setRoomInfo(mView.getRoom_id(), "room_pic", roomInfoPic)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleResult())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.hideLoading();
                        mView.tips(R.string.edit_living_pic_fail);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.tips(R.string.edit_living_pic_success);
                        LLog.error("RES+++++onRefresh+++setRoomInfoPic++++" + s);
                        mView.refreshUi();

                    }
                });

        addSubscrebe(rxSubscription);

    }

    @Override
    public void quicklyAddChannel() {
        mView.showLoading();
        // Requests a new channel for the room; the returned ChannelInfo goes straight to the view.
        Subscription rxSubscription = mRetrofitHelper.quicklyAddChannel(mView.getRoom_id())
                .compose(RxUtil.<ChannelInfo>rxSchedulerHelper())
                .compose(RxUtil.<ChannelInfo>handleResult())
                .subscribe(new Subscriber<ChannelInfo>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LLog.error("onError==" + e.getMessage());
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));
                        mView.hideLoading();

                        mView.tips(R.string.add_fail);
                    }

                    @Override
                    public void onNext(ChannelInfo channelInfo) {
                        mView.quicklyAddChannelSuccess(channelInfo);

                    }
                });

        addSubscrebe(rxSubscription);
    }

    @Override
    public void deleteChannel(final int position, String cid) {
        mView.showLoading();
        // The request uses only cid; position is carried through to deleteSuccess so the view can
        // remove that entry.
        Subscription rxSubscription = mRetrofitHelper.deleteChannel(cid)
                .compose(RxUtil.<RoomCreate>rxSchedulerHelper())
                .compose(RxUtil.<RoomCreate>handleResult())
                .subscribe(new Subscriber<RoomCreate>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));
                        mView.hideLoading();
                        mView.tips(R.string.delete_fail);
                    }

                    @Override
                    public void onNext(RoomCreate roomDetail) {
                        mView.tips(R.string.delete_success);
                        mView.deleteSuccess(position);

                    }
                });

        addSubscrebe(rxSubscription);
    }

    @Override
    public void getRoomSwitch() {
        mView.showLoading();
        // Loading is hidden in onNext or onError rather than in onCompleted. The prompt text
        // reaches the view only when the Prompt is non-null, and errors show no tip.
        Subscription rxSubscription = mRetrofitHelper.getRoomSwitch(mView.getRoom_id())
                .compose(RxUtil.<Prompt>rxSchedulerHelper())
                .compose(RxUtil.<Prompt>handleResult())
                .subscribe(new Subscriber<Prompt>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();

                    }

                    @Override
                    public void onNext(Prompt prompt) {
                        mView.hideLoading();
                        if (prompt != null) {
                            mView.getRoomSwitch(prompt.getPrompt());
                        }

                    }

                });
        addSubscrebe(rxSubscription);

    }

    /**
     * 上传头像，修改课程封面图
     *
     * @param filepath
     */
    public void upload(String filepath) {
        mView.showLoading();
        // Uploads the chosen image through the avatar upload call, then hands the returned URL to
        // setRoomInfoPic. Its onCompleted does nothing, so on success the indicator is left for
        // setRoomInfoPic to hide.
        Subscription rxSubscription = mRetrofitHelper.uploadAvatar(filepath)
                .compose(RxUtil.<FileResult>rxSchedulerHelper())
                .compose(RxUtil.<FileResult>handleResult())
                .subscribe(new Subscriber<FileResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        LLog.error("RES+++++onRefresh+++onFailure+++onFailure+" + e.getMessage());
                        AppContext.getInstance().setError(("FileName:" + Thread.currentThread().getStackTrace()[2].getFileName() + "\n"
                                + "MethodName:" + Thread.currentThread().getStackTrace()[2].getMethodName() + "\n" +
                                "LineNumber:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + "\n" + "message:" + e.getMessage() + "\n"));

                        mView.tips(R.string.edit_living_pic_fail);
                    }

                    @Override
                    public void onNext(FileResult fileResult) {
                        if (fileResult != null) {
                            setRoomInfoPic(fileResult.getFilrUrl());
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
