/*
 * Declares the seat and channel editing contract. Presenter methods take no arguments, while the
 * View exposes getters for room id, cid, device note, channel number, IP address, device type and
 * the selected person. Results come back through showContent and showLivingPeople, and through
 * success callbacks for edit and delete.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.ChannelDetail;
import com.dorvimex.cameraliving.beans.LivingPeople;
import com.dorvimex.cameraliving.beans.LivingPeopleItem;

public interface AddSeatContract {
    interface Presenter extends BasePresenter<View> {
        void getData();
        void editChannel();
        void deleteChannel();
        void getUserListByChannelEdit();
    }

    interface View extends BaseView {
        String getRoom_id();
        String getCid();
        String getDevice_note();
        String getChannel_no();

        /**
         * Returns a single LivingPeopleItem, where other contracts return a list from getList.
         */
        LivingPeopleItem getList();

        void showContent(ChannelDetail channelDetail);
        void showLivingPeople(LivingPeople livingPeople);
        void onComplete();
        void editChannelSuccess();
        void deleteSuccess();

        String getEditIpAddress();

        /**
         * Device type is an int, while the other identifiers here are Strings.
         */
        int getDevice_type();
    }

}
