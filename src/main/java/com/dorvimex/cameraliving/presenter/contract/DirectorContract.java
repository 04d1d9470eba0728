/*
 * Declares the director console contract. It covers starting and ending a live session, heartbeat
 * status polling, signal switching, talk-speech and talk-sound toggles, and the list of people
 * with sound. The View holds the room id and the current talk id, and controls pushing and the
 * background service. Status is reported back through setRoomstatus, setTalkstatus, StatusSuccess
 * and reflushUi.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.Dircetor;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;
import com.dorvimex.cameraliving.beans.SwitchSignal;
import com.dorvimex.cameraliving.beans.TalkId;
import com.dorvimex.cameraliving.beans.TalkStatus;

import java.util.List;

public interface DirectorContract {
    interface Presenter extends BasePresenter<View> {

        void getData();

        void getStatusHeart();

        void beginLive();

        void endLive();

        void checkTalkSpeech();

        void getSwitchSignal();

        void getTalkSoundUser();

        /**
         * status is the requested speech state as an int; the View sees the outcome through
         * setSpeechToggle or SpeechExit.
         */
        void talkSpeechToggle(int status);

        /**
         * mic_control is passed as an int and acknowledged through soundToggleSuccess.
         */
        void talkSoundToggle(int mic_control);

    }

    interface View extends BaseView {

        String getRoom_id();

        void reflushUi(Dircetor data);

        void sendHeartBeatPacket();

        void setRoomstatus(int room_status);

        void setTalkstatus(int status);

        void liveStatusSuccess();

        void beginLiveSuccess();

        void endLiveSuccess();

        void SpeechExit(int status);

        void setSpeechToggle(int status);

        void getSwitchSignalSuccess(SwitchSignal switchSignal);

        void checkTalkSpeechSuccess(TalkStatus status);

        void showSoundPeople(List<LivingPeopleItem> livingPeoples);

        void soundToggleSuccess(int status);

        void StatusSuccess(Dircetor data);

        int getTalk_id();

        /**
         * Toastshow is overloaded: this form takes message text, the int form takes a string
         * resource id.
         */
        void Toastshow(String erroinfo);

        void startPush();

        void stopPush();

        void LiveComplete();

        void Toastshow(int resId);

        void startService();

        void stopService();

        /**
         * The talk id is set from a TalkId bean but read back as an int through getTalk_id.
         */
        void setTalk_id(TalkId talkId);

    }
}
