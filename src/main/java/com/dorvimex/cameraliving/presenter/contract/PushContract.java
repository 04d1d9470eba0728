/*
 * Defines the push-session screen contract. The view supplies room, channel and task ids plus a
 * quick-mode flag, and shows progress, task content, speed checks, check results and network
 * speed. The presenter creates, stops and heartbeats tasks, toggles talk sound and fetches the OSS
 * config.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.CheckTask;
import com.dorvimex.cameraliving.beans.CreateTask;
import com.dorvimex.cameraliving.beans.OssConfig;

public interface PushContract {

    interface View extends BaseView {
        String getRoomId();
        String getChannelId();
        String obtainTaskId();
        boolean isQuickly();
        void showProgressBar();
        void showContent(CreateTask createTask);
        void hideProgressBar();
        /**
         * Receives a speed text together with separate stream and overall status codes.
         */
        void showNetSpeed(String speed, int streamStatus, int totalStatus);
        void stopTask();
        void speedCheck(CreateTask createTask);
        void showCheckTask(CheckTask checkTask);
        void reflushUi();
        void soundToggleSuccess(int type);
        void getOssConfigSuccess(OssConfig oss);
        void getOssConfigFail();
    }

    interface Presenter extends BasePresenter<View> {
        void createTask(final boolean isChecked);

        void talkSoundToggle(int type);

        void stopTask();
        void getOssConfig();

        void heartBeat(int status);
    }
}
