/*
 * Holds one live room's data: live details, the host and a list of guests. It is filled from JSON
 * by fastjson and passed between Android components as a Parcelable. Each nested entity writes its
 * fields to a Parcel in a fixed order, and its protected Parcel constructor reads them back in
 * that same order. Adding or reordering a field means changing both places, or the fields read
 * back will be shifted.
 */
package com.dorvimex.cameraliving.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 功能：Agora房间信息Bean
 */

public class AgoraRoom implements Parcelable {

    /**
     * Written with writeParcelable, so a null value comes back as null rather than as an empty
     * entity.
     */
    private LiveInfoEntity live_info;
    private HostInfoEntity host_info;
    /**
     * Written with writeTypedList, which writes no class names, so reading it back depends on
     * GuestInfoEntity.CREATOR; a null list is read back as null.
     */
    private List<GuestInfoEntity> guest_info;

    public void setLive_info(LiveInfoEntity live_info) {
        this.live_info = live_info;
    }

    public void setHost_info(HostInfoEntity host_info) {
        this.host_info = host_info;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show up here.
     */
    public void setGuest_info(List<GuestInfoEntity> guest_info) {
        this.guest_info = guest_info;
    }

    public LiveInfoEntity getLive_info() {
        return live_info;
    }

    public HostInfoEntity getHost_info() {
        return host_info;
    }

    public List<GuestInfoEntity> getGuest_info() {
        return guest_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (live, host, guests) must match the constructor below. The flags are
        // passed as 0 instead of the incoming flags value.
        dest.writeParcelable(this.live_info, 0);
        dest.writeParcelable(this.host_info, 0);
        // Writes the element count, then each guest through its own writeToParcel.
        dest.writeTypedList(this.guest_info);
    }

    public AgoraRoom() {
    }

    protected AgoraRoom(Parcel in) {
        // readParcelable reads the class name written by writeParcelable and needs a class loader
        // that can resolve it, so the entity's own loader is given.
        this.live_info = in.readParcelable(LiveInfoEntity.class.getClassLoader());
        this.host_info = in.readParcelable(HostInfoEntity.class.getClassLoader());
        // Builds an ArrayList by calling GuestInfoEntity.CREATOR once per written element.
        this.guest_info = in.createTypedArrayList(GuestInfoEntity.CREATOR);
    }

    /**
     * The Android Parcelable contract requires a public static field named CREATOR; without it,
     * unparceling fails at runtime.
     */
    public static final Creator<AgoraRoom> CREATOR = new Creator<AgoraRoom>() {
        @Override
        public AgoraRoom createFromParcel(Parcel source) {
            return new AgoraRoom(source);
        }

        @Override
        public AgoraRoom[] newArray(int size) {
            return new AgoraRoom[size];
        }
    };


    /**
     * Live session details: six strings followed by one int, parcelled in declaration order.
     */
    public static class LiveInfoEntity implements Parcelable {

        private String live_id;
        private String live_name;
        private String owner_name;
        private String create_time;
        private String channel_name;
        private String live_pic;

        /**
         * A plain int that defaults to 0 when JSON omits it or the setter is never called.
         */
        private int operat_status;

        public String getLive_pic() {
            return live_pic;
        }

        public void setLive_pic(String live_pic) {
            this.live_pic = live_pic;
        }

        public int getOperat_status() {
            return operat_status;
        }

        public void setOperat_status(int operat_status) {
            this.operat_status = operat_status;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public LiveInfoEntity() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings, then the int. The constructor below must read them in exactly this
            // sequence.
            dest.writeString(this.live_id);
            dest.writeString(this.live_name);
            dest.writeString(this.owner_name);
            dest.writeString(this.create_time);
            dest.writeString(this.channel_name);
            dest.writeString(this.live_pic);
            dest.writeInt(this.operat_status);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; a mismatch would put values in
         * the wrong fields.
         */
        protected LiveInfoEntity(Parcel in) {
            this.live_id = in.readString();
            this.live_name = in.readString();
            this.owner_name = in.readString();
            this.create_time = in.readString();
            this.channel_name = in.readString();
            this.live_pic = in.readString();
            this.operat_status = in.readInt();
        }

        public static final Creator<LiveInfoEntity> CREATOR = new Creator<LiveInfoEntity>() {
            @Override
            public LiveInfoEntity createFromParcel(Parcel source) {
                return new LiveInfoEntity(source);
            }

            @Override
            public LiveInfoEntity[] newArray(int size) {
                return new LiveInfoEntity[size];
            }
        };
    }

    /**
     * Host user. Its JSON key user_id maps onto the field id.
     */
    public static class HostInfoEntity implements Parcelable {

        /**
         * The name override appears on the field, the setter and the getter, so parsing and
         * serializing with fastjson both use the key user_id rather than id.
         */
        @JSONField(name = "user_id")
        private String id;
        private String login_name;
        private String user_pic;
        private String user_name;

        @JSONField(name = "user_id")
        public void setId(String id) {
            this.id = id;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @JSONField(name = "user_id")
        public String getId() {
            return id;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getUser_name() {
            return user_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is id, login name, picture, user name; the constructor reads them back the
            // same way.
            dest.writeString(this.id);
            dest.writeString(this.login_name);
            dest.writeString(this.user_pic);
            dest.writeString(this.user_name);
        }

        public HostInfoEntity() {
        }

        protected HostInfoEntity(Parcel in) {
            this.id = in.readString();
            this.login_name = in.readString();
            this.user_pic = in.readString();
            this.user_name = in.readString();
        }

        public static final Creator<HostInfoEntity> CREATOR = new Creator<HostInfoEntity>() {
            @Override
            public HostInfoEntity createFromParcel(Parcel source) {
                return new HostInfoEntity(source);
            }

            @Override
            public HostInfoEntity[] newArray(int size) {
                return new HostInfoEntity[size];
            }
        };
    }

    /**
     * Guest user with the same four fields as the host plus an int state. It is parcelled through
     * CREATOR as an element of the typed guest list.
     */
    public static class GuestInfoEntity implements Parcelable {

        @JSONField(name = "user_id")
        private String id;
        private String login_name;
        private String user_pic;
        private String user_name;

        /**
         * Starts at 0 when JSON has no state value; it can also be changed through setState after
         * parsing.
         */
        private int state = 0;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        @JSONField(name = "user_id")
        public void setId(String id) {
            this.id = id;
        }

        public void setLogin_name(String login_name) {
            this.login_name = login_name;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        @JSONField(name = "user_id")
        public String getId() {
            return id;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getUser_name() {
            return user_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.login_name);
            dest.writeString(this.user_pic);
            dest.writeString(this.user_name);
            // state is written last, after the four strings, so the constructor must read it last.
            dest.writeInt(this.state);
        }

        public GuestInfoEntity() {
        }

        protected GuestInfoEntity(Parcel in) {
            this.id = in.readString();
            this.login_name = in.readString();
            this.user_pic = in.readString();
            this.user_name = in.readString();
            this.state = in.readInt();
        }

        public static final Creator<GuestInfoEntity> CREATOR = new Creator<GuestInfoEntity>() {
            @Override
            public GuestInfoEntity createFromParcel(Parcel source) {
                return new GuestInfoEntity(source);
            }

            @Override
            public GuestInfoEntity[] newArray(int size) {
                return new GuestInfoEntity[size];
            }
        };
    }
}
