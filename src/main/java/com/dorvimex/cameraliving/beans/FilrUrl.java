/*
 * Carries a single string, filrUrl, and flattens it into a Parcel as one string. Its layout
 * matches FileResult, so a parcel from either holds the data the other's constructor reads, but
 * each CREATOR builds only its own type.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FilrUrl implements Parcelable {

    private String filrUrl;

    public String getFilrUrl() {
        return filrUrl;
    }

    public void setFilrUrl(String filrUrl) {
        this.filrUrl = filrUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filrUrl);
    }

    public FilrUrl() {
    }

    /**
     * Restores filrUrl from the single string that writeToParcel wrote.
     */
    protected FilrUrl(Parcel in) {
        filrUrl = in.readString();
    }

    public static final Creator<FilrUrl> CREATOR = new Creator<FilrUrl>() {
        @Override
        public FilrUrl createFromParcel(Parcel source) {
            return new FilrUrl(source);
        }

        @Override
        public FilrUrl[] newArray(int size) {
            return new FilrUrl[size];
        }
    };
}
