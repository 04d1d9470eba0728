/*
 * Wraps the full push address in one string and can be written to a Parcel and rebuilt from one.
 * With a single field, the write and read order cannot go out of step.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间推流地址
 */
public class StreamUrl implements Parcelable {

    private String complete_rtmp;

    public String getComplete_rtmp() {
        return complete_rtmp;
    }

    public void setComplete_rtmp(String complete_rtmp) {
        this.complete_rtmp = complete_rtmp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.complete_rtmp);
    }

    public StreamUrl() {
    }

    protected StreamUrl(Parcel in) {
        this.complete_rtmp = in.readString();
    }

    /**
     * Android uses this creator to rebuild StreamUrl objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StreamUrl> CREATOR = new Parcelable.Creator<StreamUrl>() {
        @Override
        public StreamUrl createFromParcel(Parcel source) {
            return new StreamUrl(source);
        }

        @Override
        public StreamUrl[] newArray(int size) {
            return new StreamUrl[size];
        }
    };
}
