/*
 * Defines the template list contract. The view supplies the page number and room id and is told of
 * success. The presenter delivers TemplateList pages to a caller-supplied RxJava Subscriber and
 * assigns a template id to the room.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.TemplateList;
import com.dorvimex.cameraliving.model.http.ResponseList;

import java.util.List;

import rx.Subscriber;

public interface TemplateContract {

    interface View extends BaseView {
        int getPage();

        String getRoom_id();

        void success();
    }

    interface Presenter extends BasePresenter<View> {
        void getData(Subscriber<ResponseList<List<TemplateList>>> callback);

        void setRoomInfoTemplate(String template_id);
    }
}
