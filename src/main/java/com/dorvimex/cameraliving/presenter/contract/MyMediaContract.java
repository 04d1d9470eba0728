/*
 * Declares the view and presenter pair for a media screen: the view receives an OSS item list, the
 * result of renaming a FlyMedia entry, and the result of fetching an OSS config. The presenter
 * adds nothing to BasePresenter.
 */
package com.dorvimex.cameraliving.presenter.contract;

import com.dorvimex.cameraliving.base.BasePresenter;
import com.dorvimex.cameraliving.base.BaseView;
import com.dorvimex.cameraliving.beans.FlyMedia;
import com.dorvimex.cameraliving.beans.OssConfig;
import com.dorvimex.cameraliving.beans.OssListBean;

import java.util.List;

/**
 * Description : MyMediaContract
 */
public interface MyMediaContract {

    interface View extends BaseView {
        void getOssListOk(List<OssListBean> list);
        void modifyNameOk(OssConfig oss, FlyMedia flyMedia);
        void modifyNameFailed();
        void getOssConfigSuccess(OssConfig oss);
        void getOssConfigFail();
    }

    interface Presenter extends BasePresenter<View> {

    }
}
