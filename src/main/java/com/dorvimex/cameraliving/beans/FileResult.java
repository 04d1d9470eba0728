/*
 * Wraps one file address string, filrUrl, so it can be passed between Android components as a
 * Parcelable; the single field is written and read back as one string, and a null value comes back
 * as null.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FileResult implements Parcelable {

    private String filrUrl;

    public  FileResult(){}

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

    /**
     * Reads the one string that writeToParcel wrote.
     */
    protected FileResult(Parcel in) {
        filrUrl = in.readString();
    }

    public static final Creator<FileResult> CREATOR = new Creator<FileResult>() {
        @Override
        public FileResult createFromParcel(Parcel source) {
            return new FileResult(source);
        }

        @Override
        public FileResult[] newArray(int size) {
            return new FileResult[size];
        }
    };
}
