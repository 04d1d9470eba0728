/*
 * Groups the data of an interactive live session: the AgoraRoom live info entity, the host's
 * LivingPeopleItem and a list of guest LivingPeopleItems. live_info and host_info are written as
 * nested Parcelables and guest_info as a typed list. The Parcel constructor reads them back in
 * that same order.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvimex.cameraliving.base.AgoraRoom;

import java.util.List;

public class InteractiveLiveDetail implements Parcelable{

    /**
     * live_info : {"attention_num":"789","channel_name":"","desc":"","introduce":"飞龙在天","live_id":"117291","stream_url":{"title":"标准码","rate":1000,"status":1},"update_time":"1530877639","viewer_num":0,"web_url":""}
     * host_info : {"network":4,"level":2,"sex":2,"uid":"4557","rank":27}
     * guest_info : []
     */

    private AgoraRoom.LiveInfoEntity live_info;
    private LivingPeopleItem host_info;
    private List<LivingPeopleItem> guest_info;

    public AgoraRoom.LiveInfoEntity getLive_info() {
        return live_info;
    }

    public void setLive_info(AgoraRoom.LiveInfoEntity live_info) {
        this.live_info = live_info;
    }

    public LivingPeopleItem getHost_info() {
        return host_info;
    }

    public void setHost_info(LivingPeopleItem host_info) {
        this.host_info = host_info;
    }

    public List<LivingPeopleItem> getGuest_info() {
        return guest_info;
    }

    public void setGuest_info(List<LivingPeopleItem> guest_info) {
        this.guest_info = guest_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on, so the nested objects are written in the same write
        // context.
        dest.writeParcelable(this.live_info, flags);
        dest.writeParcelable(this.host_info, flags);
        // writeTypedList stores the size and then each element without class names; a null list is
        // written as -1 and comes back as null, and an empty list comes back empty.
        dest.writeTypedList(this.guest_info);
    }

    public InteractiveLiveDetail() {
    }

    protected InteractiveLiveDetail(Parcel in) {
        this.live_info = in.readParcelable(AgoraRoom.LiveInfoEntity.class.getClassLoader());
        this.host_info = in.readParcelable(LivingPeopleItem.class.getClassLoader());
        // createTypedArrayList needs LivingPeopleItem.CREATOR because the typed list carries no
        // class names.
        this.guest_info = in.createTypedArrayList(LivingPeopleItem.CREATOR);
    }

    public static final Parcelable.Creator<InteractiveLiveDetail> CREATOR = new Parcelable.Creator<InteractiveLiveDetail>() {
        @Override
        public InteractiveLiveDetail createFromParcel(Parcel source) {
            return new InteractiveLiveDetail(source);
        }

        @Override
        public InteractiveLiveDetail[] newArray(int size) {
            return new InteractiveLiveDetail[size];
        }
    };
}
