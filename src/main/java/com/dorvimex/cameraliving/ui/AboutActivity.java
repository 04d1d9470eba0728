/*
 * Shows the app version and, from the toolbar's right text item, a share popup that is built on
 * first use and then reused; the presenter is created with the base class's Retrofit helper, and
 * the screen is put together through BaseActivity's hooks for layout, toolbar and widgets.
 */
package com.dorvimex.cameraliving.ui;

import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.AboutPresenter;
import com.dorvimex.cameraliving.presenter.contract.AboutContract;
import com.dorvimex.cameraliving.widget.AboutSharePopWindow;

import java.io.File;

/**
 * 关于：版本号和下载二维码，右上角分享应用
 */
public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    private AboutSharePopWindow sharePopWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initInject() {
        mPresenter = new AboutPresenter(mRetrofitHelper);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        toolbar.setBackNameText(getString(R.string.userinfo_title));
        toolbar.setTitle(getString(R.string.about));
        // The right icon is hidden and the right text item is shown instead, labelled with the
        // share string.
        toolbar.setRightHide(true);
        toolbar.setRightTxHide(false);
        toolbar.setRightTitle(getString(R.string.about_share));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The version text is the label string followed by the version name held by AppContext.
        tvVersionName.setText(getString(R.string.about_version) + AppContext.getInstance().getVersion_name());
    }

    @Override
    protected void right(View view) {
        super.right(view);
        // Created on the first tap only; later taps reuse the same popup.
        if (sharePopWindow == null) {
            sharePopWindow = new AboutSharePopWindow(this);
        }
        // Passes the app name, the QR drawable, the path under external storage in pgcFly where
        // the QR image is saved, and the message shown after a successful save.
        sharePopWindow.showShareWindow(getString(R.string.app_name), R.drawable.about_qr_code,
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pgcFly"
                        + File.separator + "about_qr_code.png", getString(R.string.save_success));
        // Shown in the tapped view's window, pinned to the bottom with no offset.
        sharePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
