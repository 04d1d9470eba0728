/*
 * Lets the user type or pick a push address and then start a quick push in PushActivity. Earlier
 * addresses are kept as a JSON string array in shared preferences under "push_address_address" and
 * fed to the AutoCompleteTextView's suggestion adapter. startPush saves a new address before
 * launching. A text watcher shows and hides the clear icon beside the field.
 */
package com.dorvimex.cameraliving.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.R;
import com.dorvimex.cameraliving.base.BaseActivity;
import com.dorvimex.cameraliving.presenter.PushAddressPresenter;
import com.dorvimex.cameraliving.presenter.contract.PushAddressContract;
import com.dorvimex.cameraliving.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class PushAddressActivity extends BaseActivity<PushAddressPresenter> implements PushAddressContract.View, View.OnClickListener {
    @BindView(R.id.tv_login_pgc)
    AppCompatTextView tvLoginPgc;
    @BindView(R.id.tv_push_address_hint)
    AppCompatTextView tvPushAddressHint;
    @BindView(R.id.edit_push_address)
    AutoCompleteTextView editPushAddress;
    @BindView(R.id.image_delete)
    AppCompatImageView imageDelete;
    @BindView(R.id.btn_push)
    AppCompatButton btnPush;
    @BindView(R.id.tool_bar)
    CustomToolbar toolBar;

    private ArrayAdapter<String> arrayAdapter;
    /**
     * Saved addresses parsed in initWidget and extended by startPush; it is also the list handed
     * to arrayAdapter.
     */
    private List<String> listaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the status bar window flags before super.onCreate runs.
        transparentStatusBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_push_address;
    }

    @Override
    protected void initInject() {
        mPresenter = new PushAddressPresenter(mRetrofitHelper);
    }

    @Override
    protected void transparentStatusBar() {
        // On API 21 and above, clears the translucent flags, lays content out under the status bar
        // and paints that bar transparent; older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Empty override, so the status bar keeps the colour set by transparentStatusBar.
     */
    @Override
    protected void SetStatusBarColor() {


    }

    @Override
    protected void initWidget() {
        editPushAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Shows the clear icon when the field was empty just before an edit, i.e. when the
                // first character is typed; afterTextChanged hides it once the field is empty
                // again, e.g. after the last character is deleted.
                if (TextUtils.isEmpty(s.toString()) && imageDelete.getVisibility() != View.VISIBLE) {
                    imageDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && imageDelete.getVisibility() != View.INVISIBLE) {
                    imageDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A missing or empty preference gives an empty list; otherwise the stored JSON array is
        // parsed into strings.
        String address = shares.getShardString("push_address_address", "");
        if (TextUtils.isEmpty(address)) {
            listaddress = new ArrayList<>();
        } else {
            listaddress = JSON.parseArray(address, String.class);
        }
        arrayAdapter = new ArrayAdapter<>(this, R.layout.adapter_auto_address_item, R.id.tv_auto_address, listaddress);
        editPushAddress.setAdapter(arrayAdapter);
    }

    @OnClick({R.id.tv_login_pgc, R.id.image_delete, R.id.btn_push})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_pgc:
                finish();
                break;
            case R.id.image_delete:
                resetEdit();
                break;
            case R.id.btn_push:
                startPush();
                break;
            default:
                break;
        }
    }

    @Override
    public void resetEdit() {
        editPushAddress.setText("");
    }

    @Override
    public void startPush() {
        // Empty input does nothing. The duplicate check is an exact string match, so spacing and
        // letter case count; a known address is not saved again but still starts the push.
        if (!TextUtils.isEmpty(getTextAddress())) {
            closeKeyboard();
            if (!listaddress.contains(getTextAddress())) {
                listaddress.add(getTextAddress());
                shares.shardString("push_address_address", JSON.toJSONString(listaddress));
                arrayAdapter.add(getTextAddress());
            }
            toPushActivity();
        }
    }

    private void toPushActivity() {
        // Passes the field text as "quicklyRtmp" with "isQuickly" set to true.
        Intent intent = new Intent(this, PushActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isQuickly", true);
        bundle.putString("quicklyRtmp", getTextAddress());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //关闭软键盘
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public String getTextAddress() {
        return editPushAddress.getText().toString();
    }
}
