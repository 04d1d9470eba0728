/*
 * Wraps a single talk_id int so it can be passed as a Parcelable. The Parcel holds just that one
 * int.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TalkId implements Parcelable {

    private int talk_id;

    public int getTalk_id() {
        return talk_id;
    }

    public void setTalk_id(int talk_id) {
        this.talk_id = talk_id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one int and nothing else. A new TalkId that was never set sends 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.talk_id);
    }

    public TalkId() {
    }

    protected TalkId(Parcel in) {
        this.talk_id = in.readInt();
    }

    /**
     * Android finds this by name to rebuild a TalkId. newArray only sizes the array, and its slots
     * stay null.
     */
    public static final Parcelable.Creator<TalkId> CREATOR = new Parcelable.Creator<TalkId>() {
        @Override
        public TalkId createFromParcel(Parcel source) {
            return new TalkId(source);
        }

        @Override
        public TalkId[] newArray(int size) {
            return new TalkId[size];
        }
    };
}
