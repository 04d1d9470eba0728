/*
 * Fragment base matching the activity base. onCreate passes the arguments to initBundle.
 * onCreateView inflates the layout only once and caches it in mRoot. When the view is recreated
 * later, the cached root is detached from its old parent and views are rebound, while injection,
 * presenter attachment, initWidget and initData do not run again. The presenter is detached in
 * onDestroy. It also implements BaseView with a loading dialog, bottom tips, a session id from the
 * app's user info, and helpers to start activities.
 */
package com.dorvimex.cameraliving.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;
import com.devspark.appmsg.AppMsg;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.app.AppContext;
import com.dorvimex.cameraliving.model.http.RetrofitHelper;
import com.dorvimex.cameraliving.util.Shares;
import com.dorvimex.cameraliving.widget.dialog.CustomProcessDialog;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected RetrofitHelper mRetrofitHelper = RetrofitHelper.getInstance();

    private Unbinder mUnBinder;

    /**
     * Holds getArguments(), which is null when the fragment was created without arguments.
     */
    protected Bundle mBundle;

    public CustomProcessDialog mProcessDialog;
    protected AppMsg appMsg;
    private boolean mIsDestroy;
    /**
     * Cached root view that outlives onDestroyView, so the fragment keeps its widgets and state
     * when its view is recreated.
     */
    protected View mRoot;

    protected T mPresenter;
    protected Activity mContext;

    protected RequestManager mImageLoader;
    protected Shares shares;

    protected abstract int getContentViewId();

    protected abstract void initInject();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        initBundle(mBundle);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            // A view can have only one parent; returning a root still attached to its old
            // container would throw an IllegalStateException when the framework adds it again.
            if (parent != null)
                parent.removeView(mRoot);
            // Rebinds so the ButterKnife fields point at views inside the reused root.
            mUnBinder = ButterKnife.bind(this, mRoot);
        } else {
            mRoot = inflater.inflate(getContentViewId(), container, false);
            mUnBinder = ButterKnife.bind(this, mRoot);
            mProcessDialog = new CustomProcessDialog(getActivity());
            // initInject must set mPresenter; it is attached before initWidget and initData, so
            // those can use it.
            initInject();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            initWidget(mRoot);
            initData();

        }

        return mRoot;
    }

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View mRoot) {
    }

    protected void initData() {
    }

    /**
     * Set after the first onDestroyView, so later onDestroyView calls skip unbind.
     */
    boolean isUnBind = false;

    @Override
    public void onDestroyView() {

        if (!isUnBind) {
            mUnBinder.unbind();
        }
        isUnBind = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy, not onDestroyView, matching the single attach made when the root
        // was first inflated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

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

        if (appMsg != null && appMsg.isShowing()) {
            appMsg.cancel();
        }
        // Built on the host activity, so it needs the fragment to be attached when called.
        appMsg = AppMsg.makeText(getActivity(), tips, new AppMsg.Style(2000, R.color.colorPrimary));
        appMsg.setLayoutGravity(Gravity.BOTTOM);
        appMsg.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        appMsg.show();
    }

    @Override
    public void tips(int tips) {

        if (appMsg != null && appMsg.isShowing()) {
            appMsg.cancel();
        }
        appMsg = AppMsg.makeText(getActivity(), tips, new AppMsg.Style(2000, R.color.colorPrimary));
        appMsg.setLayoutGravity(Gravity.BOTTOM);
        appMsg.setAnimation(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        appMsg.show();
    }

    @Override
    public String getSessionId() {
        // Reads the session from AppContext's current user info, unlike the activity base, which
        // reads preferences.
        return AppContext.getInstance().getUserInfo().getSession_id();
    }




    protected void toTarget(Class<?> cla) {
        Intent intent = new Intent(getActivity(), cla);
        startActivity(intent);
    }

    /**
     * 带参跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cla);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 带返回跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, int requestCode) {
        Intent intent = new Intent(getActivity(), cla);
        // Called on the fragment, so the result is delivered to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 带参带返回跳转
     *
     * @param cla
     */
    protected void toTarget(Class<?> cla, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cla);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }


}
