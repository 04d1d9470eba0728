/*
 * Pairs a push address string with an Output object and can be written to and rebuilt from a
 * Parcel. Input goes first, then the nested Output.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推流地址 input 和播放地址 output
 */
public class DeviceUrl implements Parcelable {

    private String input;
    private Output output;

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.input);
        // Output is written as a nested Parcelable; a null output is stored as a null marker by
        // writeParcelable.
        dest.writeParcelable(this.output, flags);
    }

    public DeviceUrl() {
    }

    protected DeviceUrl(Parcel in) {
        this.input = in.readString();
        // Reads in the same order as writeToParcel; Output's class loader is passed so the nested
        // object can be rebuilt.
        this.output = in.readParcelable(Output.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild DeviceUrl objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DeviceUrl> CREATOR = new Parcelable.Creator<DeviceUrl>() {
        @Override
        public DeviceUrl createFromParcel(Parcel source) {
            return new DeviceUrl(source);
        }

        @Override
        public DeviceUrl[] newArray(int size) {
            return new DeviceUrl[size];
        }
    };
}
