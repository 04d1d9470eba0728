/*
 * Aggregates a room's full detail in four parts: room info, a list of channel infos, stream
 * addresses and a list of people in the live, matching the JSON sample above the fields. Single
 * objects go through writeParcelable and readParcelable, and lists through writeTypedList and
 * createTypedArrayList. The order is room_info, channel_info, stream_url, live_people.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomDetail implements Parcelable{

    /**
     * room_info : {"allow_users":[],"desc":"","is_show":1,"live_text_chat":1,"parties":"1","preview_time":"1530379427","room_general":{"stream_type":2,"stream_number":1,"upstream_addr":["192.168.1.1"]},"room_id":51,"state":4,"team_info":[{"type":0},{"type":1}],"type":2}
     * channel_info : [{"gate_url":"asdee","area_code":"asdee","type":2,"area":"太平洋","device_user":{},"output":{"rtmp":"","rtmp_lhd":"","rtmp_lsd":"","flv":"","flv_lhd":"","flv_lsd":"","m3u8_lhd":"","m3u8_lsd":"","m3u8":""},"channel_id":"23","channel_no":"21231","state":3,"device_type":1,"dircetor_name":"asdasd"}]
     * stream_url : {"flv":"flv","play_rtmp":"playrtmp","complete_rtmp":"completertmp","rtmp":"rtmp","hls":"hls"}
     * live_people : [{"network":4,"level":2,"sex":1,"uid":"14630","rank":0}]
     */

    private RoomInfo room_info;
    private List<ChannelInfo> channel_info;
    private StreamUrl stream_url;
    private List<LivingPeopleItem> live_people;

    public RoomInfo getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfo room_info) {
        this.room_info = room_info;
    }

    public List<ChannelInfo> getChannel_info() {
        return channel_info;
    }

    public void setChannel_info(List<ChannelInfo> channel_info) {
        this.channel_info = channel_info;
    }

    public StreamUrl getStream_url() {
        return stream_url;
    }

    public void setStream_url(StreamUrl stream_url) {
        this.stream_url = stream_url;
    }

    public List<LivingPeopleItem> getLive_people() {
        return live_people;
    }

    public void setLive_people(List<LivingPeopleItem> live_people) {
        this.live_people = live_people;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Single objects carry their class name in the parcel while typed lists do not, so the
        // reader supplies class loaders for the objects and CREATORs for the lists.
        dest.writeParcelable(this.room_info, flags);
        // A null list is written as -1 and read back as null rather than as an empty list.
        dest.writeTypedList(this.channel_info);
        dest.writeParcelable(this.stream_url, flags);
        dest.writeTypedList(this.live_people);
    }

    public RoomDetail() {
    }

    /**
     * Reads in write order, rebuilding the lists with ChannelInfo.CREATOR and
     * LivingPeopleItem.CREATOR, which those types must declare for this to compile.
     */
    protected RoomDetail(Parcel in) {
        this.room_info = in.readParcelable(RoomInfo.class.getClassLoader());
        this.channel_info = in.createTypedArrayList(ChannelInfo.CREATOR);
        this.stream_url = in.readParcelable(StreamUrl.class.getClassLoader());
        this.live_people = in.createTypedArrayList(LivingPeopleItem.CREATOR);
    }

    /**
     * The platform uses this to recreate RoomDetail objects and arrays from a parcel.
     */
    public static final Creator<RoomDetail> CREATOR = new Creator<RoomDetail>() {
        @Override
        public RoomDetail createFromParcel(Parcel source) {
            return new RoomDetail(source);
        }

        @Override
        public RoomDetail[] newArray(int size) {
            return new RoomDetail[size];
        }
    };
}
