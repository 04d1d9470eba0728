/*
 * Declares the management contract for one interactive live room. The presenter loads details,
 * updates a field chosen by an int type with a String content, uploads an image file and deletes a
 * room by live id. The View shows the detail, title and image results, and exposes the live id and
 * room title.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.InteractiveLiveDetail;

/**
 * desc:
 * Agora Manage Contract
 *
 */

public interface AgoraMangeContract {
    interface Presenter extends BasePresenter<View> {
        void getData();

        /**
         * type selects which room field content replaces; its allowed values are set by the
         * implementation.
         */
        void update(int type, String content);

        void upload(String filePath);

        void deleteRoom(String live_id);

    }

    interface View extends BaseView {
        String getLive_id();

        String getRoomTitle();

        void showContent(InteractiveLiveDetail interactiveLiveDetail);

        void reflushUi();

        void onComplete();

        void showImageSuccess();

        void showTitle(String title);

        void updateTitleSuccess();
    }
}
