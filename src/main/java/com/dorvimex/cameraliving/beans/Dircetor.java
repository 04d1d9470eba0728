/*
 * Parcelable description of a live room: director name, page and share strings, room id, name,
 * status and picture, planned and actual start times, a list of per-channel entries, a talk
 * DeviceUrl and a talk sound status. writeToParcel and the Parcel constructor handle the same
 * twelve fields in the same order, because a parcel is read positionally.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Dircetor implements Parcelable {

    /**
     * director : 云导播
     * page_url : 直播间页面地址
     * share_url : 直播间分享地址
     * <p>
     * room_id : 46
     * room_name : 云导播
     * room_status : 3
     * room_pic : 直播间封面图片路径
     * plan_start_time : 计划开始时间
     * live_start_time : 实际开始时间
     * channel_info : [{"cid":1,"channel_no":"1","device_user":{"device_id":"1","device_sn":"1","device_name":"多点设备"},"device_detail":"hh","device_url":{}}]
     * talk_url : {}
     * talk_sound_status : 1
     */

    private String director;
    private String page_url;
    private String share_url;
    private int room_id;
    private String room_name;
    /**
     * An int code, written with writeInt; the start-time fields next to it are kept as plain
     * strings.
     */
    private int room_status;
    private String room_pic;
    private String plan_start_time;
    private String live_start_time;
    /**
     * Written as a typed list, so each element is flattened by its own writeToParcel without
     * storing a class name per item.
     */
    private List<DircetorChanneInfo> channel_info;
    /**
     * A nested DeviceUrl object here, while CreateTask keeps its talk_url as a plain string.
     */
    private DeviceUrl talk_url;
    private int talk_sound_status;

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public String getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(String room_pic) {
        this.room_pic = room_pic;
    }

    public String getPlan_start_time() {
        return plan_start_time;
    }

    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public List<DircetorChanneInfo> getChannel_info() {
        return channel_info;
    }

    public void setChannel_info(List<DircetorChanneInfo> channel_info) {
        this.channel_info = channel_info;
    }

    public DeviceUrl getTalk_url() {
        return talk_url;
    }

    public void setTalk_url(DeviceUrl talk_url) {
        this.talk_url = talk_url;
    }

    public int getTalk_sound_status() {
        return talk_sound_status;
    }

    public void setTalk_sound_status(int talk_sound_status) {
        this.talk_sound_status = talk_sound_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.director);
        dest.writeString(this.page_url);
        dest.writeString(this.share_url);
        dest.writeInt(this.room_id);
        dest.writeString(this.room_name);
        dest.writeInt(this.room_status);
        dest.writeString(this.room_pic);
        dest.writeString(this.plan_start_time);
        dest.writeString(this.live_start_time);
        // writeTypedList stores the size first, and a null list is stored as a size of -1.
        dest.writeTypedList(this.channel_info);
        dest.writeParcelable(this.talk_url, flags);
        dest.writeInt(this.talk_sound_status);
    }

    public Dircetor() {
    }

    /**
     * Field reads follow the write order exactly; adding a field means adding it at the same
     * position in writeToParcel.
     */
    protected

    Dircetor(Parcel in) {
        this.director = in.readString();
        this.page_url = in.readString();
        this.share_url = in.readString();
        this.room_id = in.readInt();
        this.room_name = in.readString();
        this.room_status = in.readInt();
        this.room_pic = in.readString();
        this.plan_start_time = in.readString();
        this.live_start_time = in.readString();
        // Rebuilds the list with the element type's CREATOR, matching writeTypedList; a stored
        // null list comes back as null, not as an empty list.
        this.channel_info = in.createTypedArrayList(DircetorChanneInfo.CREATOR);
        // Uses DeviceUrl's class loader to resolve the class name written by writeParcelable; a
        // null talk_url comes back as null.
        this.talk_url = in.readParcelable(DeviceUrl.class.getClassLoader());
        this.talk_sound_status = in.readInt();
    }

    public static final Parcelable.Creator<Dircetor> CREATOR = new Parcelable.Creator<Dircetor>() {
        @Override
        public Dircetor createFromParcel(Parcel source) {
            return new Dircetor(source);
        }

        @Override
        public Dircetor[] newArray(int size) {
            return new Dircetor[size];
        }
    };
}
