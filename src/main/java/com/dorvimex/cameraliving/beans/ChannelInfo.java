package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of a channel as listed: cid, channel number, device type, device user, a
 * free-text detail string and a DeviceUrl. writeToParcel and the Parcel constructor must keep the
 * same field order, because the parcel holds values in sequence with no names.
 */
public class ChannelInfo implements Parcelable {


    /**
     * cid : 1
     * channel_no : 1
     * device_type : 1
     * device_user : {"device_id":"1","device_sn":"1","device_name":"新的直播设备"}
     * device_detail : test
     */

    private String cid;
    private String channel_no;
    /**
     * An int here, read and written with readInt and writeInt; the other id-like fields are
     * strings.
     */
    private int device_type;
    private LivingPeopleItem device_user;
    private String device_detail;
    /**
     * Not shown in the sample fields above; it is written last in the parcel.
     */
    private DeviceUrl device_url;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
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

    public String getDevice_detail() {
        return device_detail;
    }

    public void setDevice_detail(String device_detail) {
        this.device_detail = device_detail;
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
        dest.writeString(this.channel_no);
        dest.writeInt(this.device_type);
        // A null device_user is stored as a null marker and read back as null.
        dest.writeParcelable(this.device_user, flags);
        dest.writeString(this.device_detail);
        dest.writeParcelable(this.device_url, flags);
    }

    public ChannelInfo() {
    }

    /**
     * Reads must follow the write order exactly; swapping two string fields would swap their
     * values silently.
     */
    protected ChannelInfo(Parcel in) {
        this.cid = in.readString();
        this.channel_no = in.readString();
        this.device_type = in.readInt();
        // The class loader resolves the class name that writeParcelable stored.
        this.device_user = in.readParcelable(LivingPeopleItem.class.getClassLoader());
        this.device_detail = in.readString();
        this.device_url = in.readParcelable(DeviceUrl.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChannelInfo> CREATOR = new Parcelable.Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel source) {
            return new ChannelInfo(source);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
