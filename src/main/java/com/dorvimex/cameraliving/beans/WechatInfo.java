/*
 * QR picture address plus an int status, which can be written to a Parcel and rebuilt from one.
 * The string is written first and the status second, and both are read back in that order.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间微信二维码, status 1: 显示
 */
public class WechatInfo implements Parcelable {

    private String wechat_code_pic;
    /**
     * Any status other than 1 is kept as it is; nothing here checks the value.
     */
    private int status;

    public String getWechat_code_pic() {
        return wechat_code_pic;
    }

    public void setWechat_code_pic(String wechat_code_pic) {
        this.wechat_code_pic = wechat_code_pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wechat_code_pic);
        dest.writeInt(this.status);
    }

    public WechatInfo() {
    }

    /**
     * Must read the string and then the int, matching writeToParcel.
     */
    protected WechatInfo(Parcel in) {
        this.wechat_code_pic = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android uses this creator to rebuild WechatInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<WechatInfo> CREATOR = new Parcelable.Creator<WechatInfo>() {
        @Override
        public WechatInfo createFromParcel(Parcel source) {
            return new WechatInfo(source);
        }

        @Override
        public WechatInfo[] newArray(int size) {
            return new WechatInfo[size];
        }
    };
}
