package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Task record carrying a task id, retry count, room, channel and cid numbers, an input string and
 * talk settings. It implements both Parcelable, for Bundles, and Serializable; all its fields are
 * Strings or ints, so default Java serialization covers them. The Parcel form writes and reads
 * fields in one fixed order.
 */
public class CreateTask implements Parcelable, Serializable {

    /**
     * task_id : c6813da9-3b52-4fe6-a9fa-d2214964dde9
     * <p>
     * retry_num : 4
     * room_id : 50
     * channel_id : 13
     * cid : 1
     * input : rtmp 推流地址
     * <p>
     * talk_url :
     */

    private String task_id;
    /**
     * Room, channel and cid are ints here, while other beans in this package keep similar ids as
     * strings.
     */
    private int retry_num;
    private int room_id;
    private int channel_id;
    private int cid;
    private String input;
    private String talk_url;
    /**
     * Not in the sample fields above, but it is included in the parcel as the last int.
     */
    private int talk_sound_status;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTask_id() {
        // Never returns null: a null or empty task_id comes back as "", so callers can compare or
        // concatenate it without a null check. For example, a task built with the no-arg
        // constructor returns "".
        return TextUtils.isEmpty(task_id) ? "" : task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getRetry_num() {
        return retry_num;
    }

    public void setRetry_num(int retry_num) {
        this.retry_num = retry_num;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        // Stored as given, with no null handling, unlike getTask_id.
        this.input = input;
    }

    public String getTalk_url() {
        return talk_url;
    }

    public void setTalk_url(String talk_url) {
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
        // The write order here is the contract for the Parcel constructor below.
        dest.writeString(this.task_id);
        dest.writeInt(this.retry_num);
        dest.writeInt(this.room_id);
        dest.writeInt(this.channel_id);
        dest.writeInt(this.cid);
        dest.writeString(this.input);
        dest.writeString(this.talk_url);
        dest.writeInt(this.talk_sound_status);
    }

    public CreateTask() {
    }

    /**
     * Each read matches the write at the same position; a mismatch would shift every later value.
     */
    protected CreateTask(Parcel in) {
        this.task_id = in.readString();
        this.retry_num = in.readInt();
        this.room_id = in.readInt();
        this.channel_id = in.readInt();
        this.cid = in.readInt();
        this.input = in.readString();
        this.talk_url = in.readString();
        this.talk_sound_status = in.readInt();

    }

    public static final Parcelable.Creator<CreateTask> CREATOR = new Parcelable.Creator<CreateTask>() {
        @Override
        public CreateTask createFromParcel(Parcel source) {
            return new CreateTask(source);
        }

        @Override
        public CreateTask[] newArray(int size) {
            return new CreateTask[size];
        }
    };
}
