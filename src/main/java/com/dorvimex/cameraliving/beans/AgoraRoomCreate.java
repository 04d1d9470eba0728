/*
 * Parcelable holder for a single live_id string, so it can travel in Intents or Bundles.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AgoraRoomCreate implements Parcelable {


    /**
     * live_id : 10
     */

    private String live_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.live_id);
    }

    public AgoraRoomCreate() {
    }

    /**
     * Reads back the one string written by writeToParcel; a null live_id comes back as null.
     */
    protected AgoraRoomCreate(Parcel in) {
        this.live_id = in.readString();
    }

    public static final Parcelable.Creator<AgoraRoomCreate> CREATOR = new Parcelable.Creator<AgoraRoomCreate>() {
        @Override
        public AgoraRoomCreate createFromParcel(Parcel source) {
            return new AgoraRoomCreate(source);
        }

        @Override
        public AgoraRoomCreate[] newArray(int size) {
            return new AgoraRoomCreate[size];
        }
    };

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }
}
