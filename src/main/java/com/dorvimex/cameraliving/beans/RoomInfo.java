/*
 * Plain data holders for a room that the app moves between Android components as Parcels.
 * writeToParcel and the Parcel constructor must handle the sixteen fields in the same order,
 * because a Parcel has no field names. Nested template and wechat_info objects are flattened into
 * the same Parcel and rebuilt when it is read.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The no-argument constructor leaves every field at its Java default: null strings, null nested
 * objects and 0 ints, so room_status, is_switch and room_range all read 0 until set.
 */
public class RoomInfo implements Parcelable {

    private String room_id;
    private String login_name;
    private String user_name;
    private int room_status; // 0:没推流关闭   2:在推流
    private String room_name;
    private String room_pic;
    private String plan_start_time;
    private int is_switch; // 0:关闭 上墙   1:开启上墙
    private int room_range; //房间类型 0:微课  1:直播
    private String create_time;
    /**
     * Kept separately from the template object and written right after it, so the two can hold
     * unrelated values.
     */
    private int template_type;

    private String share_url;
    private String page_url;
    private String video_pic; // app 直播中出现封面图片
    private WechatInfo wechat_info; // 微信信息
    /**
     * May be null. writeParcelable records a null marker, and the reading side then gets null back
     * rather than an empty object.
     */
    private RoomInfoTemplate template;

    public WechatInfo getWechat_info() {
        return wechat_info;
    }

    public void setWechat_info(WechatInfo wechat_info) {
        this.wechat_info = wechat_info;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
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

    public int getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(int template_type) {
        this.template_type = template_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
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

    public int getIs_switch() {
        return is_switch;
    }

    public void setIs_switch(int is_switch) {
        this.is_switch = is_switch;
    }

    public int getRoom_range() {
        return room_range;
    }

    public void setRoom_range(int room_range) {
        this.room_range = room_range;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public RoomInfoTemplate getTemplate() {
        return template;
    }

    public void setTemplate(RoomInfoTemplate template) {
        this.template = template;
    }

    /**
     * Returns 0 because the object holds no file descriptors. The Parcelable contract uses this
     * flag only to report those.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a wire format. Any field added, removed or reordered here must change the
     * constructor below in exactly the same way, or every later value is read from the wrong slot.
     * For example, swapping the template and template_type writes would make the reader try to
     * read a Parcelable where an int sits.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_id);
        dest.writeString(this.login_name);
        dest.writeString(this.user_name);
        dest.writeInt(this.room_status);
        dest.writeString(this.room_name);
        dest.writeString(this.room_pic);
        dest.writeString(this.plan_start_time);
        dest.writeInt(this.is_switch);
        dest.writeInt(this.room_range);
        dest.writeString(this.create_time);
        dest.writeParcelable(this.template, flags);
        dest.writeInt(this.template_type);
        dest.writeString(this.share_url);
        dest.writeString(this.page_url);
        dest.writeString(this.video_pic);
        dest.writeParcelable(this.wechat_info, flags);
    }

    public RoomInfo() {
    }

    /**
     * Used only through CREATOR. It reads values in the order writeToParcel wrote them.
     */
    protected RoomInfo(Parcel in) {
        this.room_id = in.readString();
        this.login_name = in.readString();
        this.user_name = in.readString();
        this.room_status = in.readInt();
        this.room_name = in.readString();
        this.room_pic = in.readString();
        this.plan_start_time = in.readString();
        this.is_switch = in.readInt();
        this.room_range = in.readInt();
        this.create_time = in.readString();
        // Passes the nested class's own class loader so readParcelable can find and create a
        // RoomInfoTemplate. The same applies to WechatInfo below.
        this.template = in.readParcelable(RoomInfoTemplate.class.getClassLoader());
        this.template_type = in.readInt();
        this.share_url = in.readString();
        this.page_url = in.readString();
        this.video_pic = in.readString();
        this.wechat_info = in.readParcelable(WechatInfo.class.getClassLoader());
    }

    /**
     * Android finds this static field by reflection when it unparcels a RoomInfo. It must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RoomInfo> CREATOR = new Parcelable.Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
