/*
 * Holds one camera position entry (ids, device type and note, the bound user and a set of output
 * addresses) plus a local isChecked flag, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order:
 * cid, channel_id, channel_no, device_type, device_note, device_user, output, isChecked. The
 * nested LivingPeopleItem and Output are written as their own Parcelables.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:机位信息
 *
 */

public class DircetorChanneInfo implements Parcelable{

    private String cid;
    private String channel_id;
    private String channel_no;
    private int device_type;
    private String device_note;
    private LivingPeopleItem device_user;
    private Output output;

    /**
     * Selection flag that stays false until setChecked is called; it goes through the parcel as a
     * single byte, 1 for true and 0 for false.
     */
    private boolean isChecked=false;

    public DircetorChanneInfo() {
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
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

    public String getDevice_note() {
        return device_note;
    }

    public void setDevice_note(String device_note) {
        this.device_note = device_note;
    }

    public LivingPeopleItem getDevice_user() {
        return device_user;
    }

    public void setDevice_user(LivingPeopleItem device_user) {
        this.device_user = device_user;
    }

    public Output getOutput() {
        return output;
    }

    public void setOutput(Output output) {
        this.output = output;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in a fixed order that the Parcel constructor reads back one for
        // one, so adding or moving a field here without mirroring it there would shift every later
        // read.
        dest.writeString(cid);
        dest.writeString(channel_id);
        dest.writeString(channel_no);
        dest.writeInt(device_type);
        dest.writeString(device_note);
        // writeParcelable records the nested object's class name so the reader can rebuild it; a
        // null user or output is written as null and read back as null.
        dest.writeParcelable(device_user,0);
        dest.writeParcelable(output,0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, in exactly the same field
     * order.
     */
    protected DircetorChanneInfo(Parcel in) {
        cid = in.readString();
        channel_id=in.readString();
        channel_no=in.readString();
        device_type=in.readInt();
        device_note=in.readString();
        // The class loader of each nested type is passed so readParcelable can find that type's
        // CREATOR.
        device_user=in.readParcelable(LivingPeopleItem.class.getClassLoader());
        output=in.readParcelable(Output.class.getClassLoader());
        this.isChecked = in.readByte() != 0;
    }

    /**
     * The platform uses this to recreate single instances and arrays when unparceling.
     */
    public static final Creator<DircetorChanneInfo> CREATOR = new Creator<DircetorChanneInfo>() {
        @Override
        public DircetorChanneInfo createFromParcel(Parcel source) {
            return new DircetorChanneInfo(source);
        }

        @Override
        public DircetorChanneInfo[] newArray(int size) {
            return new DircetorChanneInfo[size];
        }
    };
}
