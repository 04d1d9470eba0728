/*
 * Shows the activity_push_horizontall layout under a LoginSpashPresenter type; initInject is
 * empty, so no presenter is assigned here.
 */
package com.dorvimex.cameraliving.ui;

import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.LoginSpashPresenter;
import com.dorvimex.cameraliving.presenter.contract.LoginSpashContract;

public class LoginSpashActivity extends BaseActivity<LoginSpashPresenter> implements LoginSpashContract.View {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_horizontall;
    }

    @Override
    protected void initInject() {
    }
}
