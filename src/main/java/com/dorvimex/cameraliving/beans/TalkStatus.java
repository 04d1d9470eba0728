/*
 * Wraps one talk_status int for Parcelable transport. The meaning of each value is given by the
 * field comment, and the Parcel holds only that int.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkStatus implements Parcelable {


    /**
     * talk_status : 2:其他人分屏中 3:其他人在问答,你是下一个 4:自己正在分屏 5:自己问答开始
     */

    private int talk_status;

    public int getTalk_status() {
        return talk_status;
    }

    public void setTalk_status(int talk_status) {
        this.talk_status = talk_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a single int. The Parcel constructor reads back exactly one int in the same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.talk_status);
    }

    public TalkStatus() {
    }

    protected TalkStatus(Parcel in) {
        this.talk_status = in.readInt();
    }

    /**
     * Required by name for unparcelling. It rebuilds the object through the protected constructor.
     */
    public static final Parcelable.Creator<TalkStatus> CREATOR = new Parcelable.Creator<TalkStatus>() {
        @Override
        public TalkStatus createFromParcel(Parcel source) {
            return new TalkStatus(source);
        }

        @Override
        public TalkStatus[] newArray(int size) {
            return new TalkStatus[size];
        }
    };
}
