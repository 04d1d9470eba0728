/*
 * Abstract base for screens built on a presenter. onCreate registers the activity with AppContext,
 * colours the status bar, and lets the subclass validate intent extras. If accepted, it inflates
 * the layout, binds views, wires an optional toolbar to overridable hooks, injects and attaches
 * the presenter, creates the loading dialog, then runs initWidget and initData. If rejected, it
 * finishes at once. onDestroy undoes these steps. It also implements BaseView with a loading
 * dialog, short bottom tips, a session id read from preferences, and helpers to start activities.
 */
package com.dorvimex.cameraliving.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.devspark.appmsg.AppMsg;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.util.Shares;
import com.dorvimex.cameraliving.util.StatusBarCompat;
import com.dorvimex.cameraliving.widget.CustomToolbar;
import com.dorvimex.cameraliving.widget.dialog.CustomProcessDialog;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * T is the presenter type. Subclasses assign mPresenter inside initInject.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity implements BaseView {
    /**
     * Set once onDestroy runs; isDestroy exposes it so delayed callbacks can check whether the
     * screen is gone.
     */
    private boolean mIsDestroy;

    private Unbinder mUnBinder;
    public CustomToolbar toolbar;
    protected AppMsg appMsg;
    public CustomProcessDialog mProcessDialog;
    protected RequestManager mImageLoader;
    /**
     * Stays null unless initInject assigns it; the attach and detach calls are skipped while it is
     * null.
     */
    protected T mPresenter;
    protected Activity mContext;
    protected Shares shares;


    protected RetrofitHelper mRetrofitHelper = RetrofitHelper.getInstance();


    /**
     * 返回事件
     */
    protected void onLeftClick() {
    }

    /**
     * 右侧事件
     */
    protected void right(View view) {
    }

    /**
     * 标题栏操作
     */
    protected void initActionBar() {
    }

    /**
     * 添加标题栏返回
     */
    protected void backActivity() {
        // Goes through the fragmentation library's back handling, which pops that library's
        // fragment back stack before closing the activity.
        onBackPressedSupport();
    }

    protected abstract int getContentViewId();

    /**
     * Called after views are bound and before attachView, so it must set mPresenter for the
     * presenter to receive this view.
     */
    protected abstract void initInject();

    /**
     * 添加flag
     *
     * @param savedInstanceState
     */

    protected void addFlagswindow(Bundle savedInstanceState) {
    }

    /**
     * 设置透明状态栏
     */
    protected void transparentStatusBar() {
        // Runs only on API 21 and above; on older devices the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_NAVIGATION);
            // Lets content draw behind the status and navigation bars while keeping the layout
            // size stable as system UI shows or hides.
            window.getDecorView().setSystemUiVisibility(
                    // SYSTEM_UI_FLAG_LAYOUT_STABLE（系统UI的显示变化不会导致activity内容显示区域的大小发生改变）
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 取出bundle
     *
     * @param bundle
     * @return
     */
    protected boolean initBundle(Bundle bundle) {
        // Return false to reject the launch. The activity then finishes without a layout, views,
        // toolbar, Shares or dialog, and those fields stay null.
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, so window flags added here are in place when the layout is
        // inflated.
        addFlagswindow(savedInstanceState);
        // Registration happens before the extras check, so a rejected activity is still listed
        // until onDestroy removes it.
        AppContext.getInstance().addActivity(this);
        SetStatusBarColor();
        // getExtras returns null when the intent carries no extras, so overrides must accept a
        // null bundle.
        if (initBundle(getIntent().getExtras())) {
            setContentView(getContentViewId());
            mUnBinder = ButterKnife.bind(this);
            mContext = this;
            // The toolbar is optional; layouts without R.id.tool_bar skip initActionBar and the
            // listener.
            toolbar = (CustomToolbar) findViewById(R.id.tool_bar);
            shares = new Shares(getBaseContext());
            if (toolbar != null) {
                initActionBar();
                toolbar.setListener(new CustomToolbar.TopListener() {

                    @Override
                    public void back() {
                        backActivity();
                    }

                    @Override
                    public void leftClick() {
                        onLeftClick();
                    }


                    @Override
                    public void rightClick(View view) {
                        right(view);
                    }
                });
            }
            // Presenter injection and attachment come before initWidget and initData, so those
            // hooks can already call the presenter.
            initInject();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            mProcessDialog = new CustomProcessDialog(this);
            initWidget();
            initData();

        } else {
            // Finishing here still runs onDestroy, where the null mUnBinder stops the dialog
            // dismiss.
            finish();
        }
    }

    public boolean isDestroy() {
        return mIsDestroy;
    }


    /**
     * Creates the Glide request manager on first use, tied to this activity's lifecycle.
     * Synchronized so concurrent first calls share one instance.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null)
            mImageLoader = Glide.with(this);
        return mImageLoader;
    }


    protected void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps every other window flag.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit; other flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // mUnBinder is non-null only when initBundle accepted the launch, which is also the only
        // case where mProcessDialog was created, so the dismiss is guarded with it.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mProcessDialog.dismiss();
        }
        AppContext.getInstance().removeActivity(this);
    }

    @Override
    public String getSessionId() {
        // Reads the "sessionId" preference, falling back to an empty string when it is absent.
        return shares.getShardString("sessionId", "");
    }

    @Override
    public void showLoading() {
        mProcessDialog.show();
    }

    @Override
    public void hideLoading() {
        mProcessDialog.dismiss();
    }

    @Override
    public void tips(String tips) {
        // Cancels a tip that is still showing so the new one replaces it instead of queuing behind
        // it.
        if (appMsg != null && appMsg.isShowing()) {
            appMsg.cancel();
        }
        // Shows for 2000 ms on the primary colour, anchored at the bottom and sliding in from the
        // left.
        appMsg = AppMsg.makeText(this, tips, new AppMsg.Style(2000, R.color.colorPrimary));
        appMsg.setLayoutGravity(Gravity.BOTTOM);
        appMsg.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        appMsg.show();
    }

    @Override
    public void tips(int tips) {
        if (appMsg != null && appMsg.isShowing()) {
            appMsg.cancel();
        }
        appMsg = AppMsg.makeText(this, tips, new AppMsg.Style(2000, R.color.colorPrimary));
        appMsg.setLayoutGravity(Gravity.BOTTOM);
        appMsg.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        appMsg.show();
    }

    /**
     * 跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla) {
        Intent intent = new Intent(getBaseContext(), cla);
        startActivity(intent);
    }

    /**
     * 带参跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(getBaseContext(), cla);
        // Copies the bundle's extras onto the intent; the target reads them in its initBundle.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 带返回跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, int requestCode) {
        Intent intent = new Intent(getBaseContext(), cla);
        // The result returns to this activity's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 带参带返回跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getBaseContext(), cla);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void SetStatusBarColor() {
        // onCreate calls this no-argument version, so a subclass changes the default bar colour by
        // overriding it.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);

    }

    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

}
