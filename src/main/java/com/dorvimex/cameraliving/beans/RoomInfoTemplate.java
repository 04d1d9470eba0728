/*
 * Template id, name and picture address for a room, as three strings that can be written to a
 * Parcel and rebuilt from one.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间使用的模板
 */
public class RoomInfoTemplate implements Parcelable {

    private String template_id;
    private String template_name;
    private String template_pic;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_pic() {
        return template_pic;
    }

    public void setTemplate_pic(String template_pic) {
        this.template_pic = template_pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed order of id, name, picture; the Parcel constructor reads them back in the same
        // sequence, so both sides must change together.
        dest.writeString(this.template_id);
        dest.writeString(this.template_name);
        dest.writeString(this.template_pic);
    }

    public RoomInfoTemplate() {
    }

    /**
     * Must mirror writeToParcel, or the name and picture values are swapped into the wrong fields.
     */
    protected RoomInfoTemplate(Parcel in) {
        this.template_id = in.readString();
        this.template_name = in.readString();
        this.template_pic = in.readString();
    }

    /**
     * Android uses this creator to rebuild RoomInfoTemplate objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RoomInfoTemplate> CREATOR = new Parcelable.Creator<RoomInfoTemplate>() {
        @Override
        public RoomInfoTemplate createFromParcel(Parcel source) {
            return new RoomInfoTemplate(source);
        }

        @Override
        public RoomInfoTemplate[] newArray(int size) {
            return new RoomInfoTemplate[size];
        }
    };
}
