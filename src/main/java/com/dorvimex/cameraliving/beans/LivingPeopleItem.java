/*
 * Holds one person's login name, display name, picture address and selection flag. It can be
 * written to a Parcel and rebuilt from one, so a list of people can be passed between components.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人员, selected 为 1 表示选中
 */
public class LivingPeopleItem implements Parcelable {

    private String login_name;
    private String user_name;
    private String user_pic;
    /**
     * Stored and parcelled as an int, so values other than 0 and 1 pass through unchanged.
     */
    private int selected;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order: the Parcel constructor reads these three strings and
        // then the int. Reordering one side alone shifts values into the wrong fields.
        dest.writeString(this.login_name);
        dest.writeString(this.user_name);
        dest.writeString(this.user_pic);
        dest.writeInt(this.selected);
    }

    public LivingPeopleItem() {
    }

    /**
     * Must stay in step with writeToParcel: login name, user name, picture, then selected.
     */
    protected LivingPeopleItem(Parcel in) {
        this.login_name = in.readString();
        this.user_name = in.readString();
        this.user_pic = in.readString();
        this.selected = in.readInt();
    }

    /**
     * Android calls this creator to rebuild single items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LivingPeopleItem> CREATOR = new Parcelable.Creator<LivingPeopleItem>() {
        @Override
        public LivingPeopleItem createFromParcel(Parcel source) {
            return new LivingPeopleItem(source);
        }

        @Override
        public LivingPeopleItem[] newArray(int size) {
            return new LivingPeopleItem[size];
        }
    };
}
