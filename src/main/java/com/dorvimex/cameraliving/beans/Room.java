/*
 * Describes one room in a list: id, name, owner name, picture, status, planned start, share and
 * page addresses, and a boolean operating flag. It can be written to a Parcel and rebuilt from one
 * to hand a room to another component. The status and start time are kept as strings, with no
 * parsing here.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间列表项
 */
public class Room implements Parcelable {

    private String room_id;
    private String room_name;
    private String user_name;
    private String room_pic;
    private String room_status;
    /**
     * The only non-string field, so it gets special handling in both Parcel methods.
     */
    private boolean operat_status;
    private String plan_start_time;
    private String share_url;
    private String page_url;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(String room_pic) {
        this.room_pic = room_pic;
    }

    public String getRoom_status() {
        return room_status;
    }

    public void setRoom_status(String room_status) {
        this.room_status = room_status;
    }

    public boolean getOperat_status() {
        return operat_status;
    }

    public void setOperat_status(boolean operat_status) {
        this.operat_status = operat_status;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine fields in a fixed order. Any field added to the class must go in at the same
        // position here and in the Parcel constructor, or every later value shifts.
        dest.writeString(this.room_id);
        dest.writeString(this.room_name);
        dest.writeString(this.user_name);
        dest.writeString(this.room_pic);
        dest.writeString(this.room_status);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.operat_status ? (byte) 1 : (byte) 0);
        dest.writeString(this.plan_start_time);
        dest.writeString(this.share_url);
        dest.writeString(this.page_url);
    }

    public Room() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected Room(Parcel in) {
        this.room_id = in.readString();
        this.room_name = in.readString();
        this.user_name = in.readString();
        this.room_pic = in.readString();
        this.room_status = in.readString();
        // Any non-zero byte reads as true, so a written 1 comes back as true.
        this.operat_status = in.readByte() != 0;
        this.plan_start_time = in.readString();
        this.share_url = in.readString();
        this.page_url = in.readString();
    }

    /**
     * Android uses this creator to rebuild Room objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
