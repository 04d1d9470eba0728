/*
 * Models one service package (type and name, an end time, remaining minute counts, total cloud
 * disk size and channel count), matching the JSON sample in the field comment. Some quantities are
 * ints and others Strings, exactly as declared. writeToParcel must keep its int and string calls
 * in the same sequence that the Parcel constructor reads them.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupPackage implements Parcelable {

    /**
     * item_type : 1
     * item_name : 功能包1
     * end_time : 1536133760
     * remian_live_minute : 0
     * remain_switche_minute : 50
     * cloud_disk_total : 200
     * switch_number : 2
     */

    private int item_type;
    private String item_name;
    /**
     * end_time is kept as the raw string, for example "1536133760" from the sample; nothing here
     * converts it to a time.
     */
    private String end_time;
    private int remian_live_minute;//推流分钟数
    /**
     * Unlike remian_live_minute, this count is a String, so callers must parse it themselves, for
     * example "50" from the sample.
     */
    private String remain_switche_minute;
    private String cloud_disk_total;//云盘容量
    private int switch_number;//通道数

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getRemian_live_minute() {
        return remian_live_minute;
    }

    public void setRemian_live_minute(int remian_live_minute) {
        this.remian_live_minute = remian_live_minute;
    }

    public String getRemain_switche_minute() {
        return remain_switche_minute;
    }

    public void setRemain_switche_minute(String remain_switche_minute) {
        this.remain_switche_minute = remain_switche_minute;
    }

    public String getCloud_disk_total() {
        return cloud_disk_total;
    }

    public void setCloud_disk_total(String cloud_disk_total) {
        this.cloud_disk_total = cloud_disk_total;
    }

    public int getSwitch_number() {
        return switch_number;
    }

    public void setSwitch_number(int switch_number) {
        this.switch_number = switch_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, string, string, int, string, string, int. The reader expects exactly that
        // pattern, and swapping an int with a string would break everything read after it.
        dest.writeInt(this.item_type);
        dest.writeString(this.item_name);
        dest.writeString(this.end_time);
        dest.writeInt(this.remian_live_minute);
        dest.writeString(this.remain_switche_minute);
        dest.writeString(this.cloud_disk_total);
        dest.writeInt(this.switch_number);
    }

    public GroupPackage() {
    }

    /**
     * Mirrors writeToParcel field for field.
     */
    protected GroupPackage(Parcel in) {
        this.item_type = in.readInt();
        this.item_name = in.readString();
        this.end_time = in.readString();
        this.remian_live_minute = in.readInt();
        this.remain_switche_minute = in.readString();
        this.cloud_disk_total = in.readString();
        this.switch_number = in.readInt();
    }

    /**
     * The platform uses this to recreate GroupPackage objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<GroupPackage> CREATOR = new Parcelable.Creator<GroupPackage>() {
        @Override
        public GroupPackage createFromParcel(Parcel source) {
            return new GroupPackage(source);
        }

        @Override
        public GroupPackage[] newArray(int size) {
            return new GroupPackage[size];
        }
    };
}
