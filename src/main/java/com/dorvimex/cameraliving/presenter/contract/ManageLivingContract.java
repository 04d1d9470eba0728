/*
 * Declares the contract for managing one live room. It covers loading details, a room on/off
 * switch, title, time, picture, video, codes and page-view switch updates, and deleting or quickly
 * adding channels. The View provides the room id, status and code path, and receives each change
 * back, such as showTitle, showTime, setImageBitmap, setVideoImage and setImageCode.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.ChannelInfo;
import com.dorvimex.cameraliving.beans.RoomDetail;

/**
 * @ desc  : 直播间管理
 *
 */

public interface ManageLivingContract {
    interface View extends BaseView {
        /**
         * The View's method for receiving the switch state shares its name with the presenter's
         * argument-free request method.
         */
        void getRoomSwitch(boolean b);

        String getRoom_id();

        void showContent(RoomDetail data);

        void changeSwitcher(boolean b);

        void showTitle(String title);

        /**
         * Time is a long on both sides, matching setRoomInfoTime.
         */
        void showTime(long time);

        int getStatus();

        void refreshUi();

        void setImageBitmap(String path);

        void setVideoImage(String path);

        void onComplete();

        /**
         * position is the same index given to deleteChannel, so the View can remove that row.
         */
        void deleteSuccess(int position);

        void setCode(int code);

        void setImageCode(String pic_code, String img_code);

        void quicklyAddChannelSuccess(ChannelInfo data);

        String getCodePath();

    }

    interface Presenter extends BasePresenter<View> {

        void getData();

        void getRoomSwitch();

        void setRoomCode();

        void setRoomVideo(String url, String img);

        void setRoomInfoTitle(String title);

        void setRoomInfoTime(long time);

        void uploadVideo(String code);

        void uploadCode(String code);

        /**
         * isImage selects between the image and video cases; status is passed through as an int.
         */
        void setRoomImageCode(String filepath, String path, int status,boolean isImage);

        void setRoomInfoPic(String path);

        /**
         * isswitch is an int flag, not a boolean.
         */
        void setRoomInfoPv(int isswitch);

        void deleteChannel(int position,String channel_no);

        void quicklyAddChannel();
    }
}
