/*
 * Shows one template preview image full screen and lets the user toggle whether that template is
 * chosen. The starting chosen state, the image URL and the template id come from the launch
 * bundle, and each toggle flips isCheck and the button image together. Leaving by the back button
 * or the system back key always returns RESULT_OK with the current isCheck and template_id, so the
 * caller reads the choice from the result. Tapping the image shows or hides the top bar.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.TemplatePreviewPresenter;
import com.dorvimex.cameraliving.presenter.contract.TemplatePreviewContract;
import com.dorvimex.cameraliving.util.ImageLoader;
import com.dorvimex.cameraliving.util.LLog;

public class TemplatePreviewActivity extends BaseActivity<TemplatePreviewPresenter> implements TemplatePreviewContract.View {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_sure)
    ImageView btnSure;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    /**
     * The top bar is tracked by this flag rather than by reading its visibility, so the first tap
     * makes the bar visible.
     */
    private boolean isTopShow = false;
    private String imgurl;
    private boolean isCheck = false;
    private String template_id;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_templatepreview;
    }

    @Override
    protected void initInject() {
        mPresenter = new TemplatePreviewPresenter(mRetrofitHelper);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        imgurl = bundle.getString("template_preview", "");
        template_id = bundle.getString("template_id", "");
        isCheck = bundle.getBoolean("template_preview_check", false);
        LLog.error("template_id==" + template_id);
        return super.initBundle(bundle);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A null or empty URL sets the default template image directly and loads nothing.
        if (!TextUtils.isEmpty(imgurl)) {
            ImageLoader.load(this, imgurl, img, R.mipmap.live_house_template_default);
        } else
            img.setImageResource(R.mipmap.live_house_template_default);
        if (isCheck) {
            btnSure.setImageResource(R.mipmap.live_house_template_choose);
        } else
            btnSure.setImageResource(R.mipmap.live_house_template_choose_nor);
    }

    @OnClick(R.id.btn_back)
    void BtnBack() {
        // The result is RESULT_OK even when the choice did not change, so the caller has to
        // compare isCheck itself.
        Intent intent = new Intent();
        intent.putExtra("template_preview_check", isCheck);
        intent.putExtra("template_id", template_id);
        setResult(RESULT_OK, intent);
        backActivity();
    }

    @Override
    public void onBackPressed() {
        BtnBack();
    }

    @OnClick(R.id.btn_sure)
    void BtnSure() {
        // The image is chosen from the old value before the flag flips, so an unchecked template
        // gets the chosen image and a checked one gets the unchosen image.
        if (!isCheck) {
            btnSure.setImageResource(R.mipmap.live_house_template_choose);
        } else {
            btnSure.setImageResource(R.mipmap.live_house_template_choose_nor);
        }
        isCheck = !isCheck;
    }

    @OnClick(R.id.img)
    void OnClickImg() {
        if (isTopShow) {
            layoutTop.setVisibility(View.GONE);
        } else
            layoutTop.setVisibility(View.VISIBLE);
        isTopShow = !isTopShow;
    }
}
