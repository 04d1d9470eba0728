/*
 * Parcelable record of one channel: string ids, two int codes, a nested device user and a nested
 * DeviceUrl. It can be passed between screens in Intents or Bundles. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back in sequence
 * with no field names.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelDetail implements Parcelable {


    /**
     * cid : 1
     * room_id : 1
     * channel_no : 1
     * channel_status : 1
     * device_type : 1
     * device_user : {"device_id":"1","device_sn":"1","device_name":"新的直播设备"}
     * device_note : hahaha
     */

    private String cid;
    private String room_id;
    private String channel_no;
    /**
     * Kept as an int, unlike the string id fields, so it is written and read with writeInt and
     * readInt.
     */
    private int channel_status;
    private int device_type;
    /**
     * Same nested type as device_user in ChannelInfo; it is written as a Parcelable, not flattened
     * into strings.
     */
    private LivingPeopleItem device_user;
    private String device_note;
    /**
     * Not listed in the sample fields above, but it is still written and read last in the parcel.
     */
    private DeviceUrl device_url;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public int getChannel_status() {
        return channel_status;
    }

    public void setChannel_status(int channel_status) {
        this.channel_status = channel_status;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public LivingPeopleItem getDevice_user() {
        return device_user;
    }

    public void setDevice_user(LivingPeopleItem device_user) {
        this.device_user = device_user;
    }

    public String getDevice_note() {
        return device_note;
    }

    public void setDevice_note(String device_note) {
        this.device_note = device_note;
    }

    public DeviceUrl getDevice_url() {
        return device_url;
    }

    public void setDevice_url(DeviceUrl device_url) {
        this.device_url = device_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.room_id);
        dest.writeString(this.channel_no);
        dest.writeInt(this.channel_status);
        dest.writeInt(this.device_type);
        // writeParcelable records the class name before the contents, and a null is stored as a
        // marker that readParcelable turns back into null.
        dest.writeParcelable(this.device_user, flags);
        dest.writeString(this.device_note);
        dest.writeParcelable(this.device_url, flags);
    }

    public ChannelDetail() {
    }

    /**
     * The reads mirror writeToParcel one for one; adding a field means adding it at the same
     * position in both methods.
     */
    protected ChannelDetail(Parcel in) {
        this.cid = in.readString();
        this.room_id = in.readString();
        this.channel_no = in.readString();
        this.channel_status = in.readInt();
        this.device_type = in.readInt();
        // The class loader lets readParcelable resolve the class name stored by writeParcelable.
        this.device_user = in.readParcelable(LivingPeopleItem.class.getClassLoader());
        this.device_note = in.readString();
        this.device_url = in.readParcelable(DeviceUrl.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChannelDetail> CREATOR = new Parcelable.Creator<ChannelDetail>() {
        @Override
        public ChannelDetail createFromParcel(Parcel source) {
            return new ChannelDetail(source);
        }

        @Override
        public ChannelDetail[] newArray(int size) {
            return new ChannelDetail[size];
        }
    };
}
