/*
 * Reuses the viewer list, but each row's check mark and the result of getLivingList come from one
 * stored login name instead of each item's selected flag.
 */
package com.dorvimex.cameraliving.adapter;

import android.content.Context;

import com.dorvimex.cameraliving.beans.LivingPeopleItem;

/**
 * 机位的直播人员: 单选, 勾选登录名等于 loginName 的那个人
 */
public class AddSeatLivingPeopleAdapter extends LivingPeopleAdapter {

    private String loginName = "";

    public AddSeatLivingPeopleAdapter(Context context) {
        super(context);
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    protected boolean isChecked(LivingPeopleItem item) {
        // A null login name, or an item with a null login, leaves the row unchecked.
        return loginName != null && loginName.equals(item.getLogin_name());
    }
}
