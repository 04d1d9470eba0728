/*
 * Bundles a room id, a channel id, a list of clarity options and an int dePostion that defaults to
 * 2. Each clarity option is a nested ClarityEntity holding resolution, title, rate and fps as
 * strings. Both classes are Parcelable. The outer one writes its list with writeTypedList and
 * reads it back with ClarityEntity.CREATOR, so the nested type's own write and read order must
 * also stay in step.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrepareTask implements Parcelable {

    public PrepareTask() {
    }

    /**
     * clarity : [{"resolution":"245X246","title":"标清","rate":589}]
     * room_id : 40
     * channel_id : 9
     */

    private int room_id;
    private int channel_id;
    private List<ClarityEntity> clarity;
    /**
     * Defaults to 2 for instances made with the no-arg constructor; a parcel read replaces it with
     * the written value, which is written last.
     */
    private int dePostion=2;

    public int getDePostion() {
        return dePostion;
    }

    public void setDePostion(int dePostion) {
        this.dePostion = dePostion;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setClarity(List<ClarityEntity> clarity) {
        this.clarity = clarity;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public List<ClarityEntity> getClarity() {
        return clarity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, int, typed list, int. dePostion comes after the list, so the reader must
        // consume the whole list before reading it.
        dest.writeInt(this.room_id);
        dest.writeInt(this.channel_id);
        // A null clarity list is written as size -1 and read back as null; each element is
        // flattened by ClarityEntity.writeToParcel without a class name.
        dest.writeTypedList(this.clarity);
        dest.writeInt(this.dePostion);
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected PrepareTask(Parcel in) {
        this.room_id = in.readInt();
        this.channel_id = in.readInt();
        this.clarity = in.createTypedArrayList(ClarityEntity.CREATOR);
        this.dePostion = in.readInt();
    }

    public static final Parcelable.Creator<PrepareTask> CREATOR = new Parcelable.Creator<PrepareTask>() {
        @Override
        public PrepareTask createFromParcel(Parcel source) {
            return new PrepareTask(source);
        }

        @Override
        public PrepareTask[] newArray(int size) {
            return new PrepareTask[size];
        }
    };

    /**
     * One clarity option. The sample shows resolution "245X246", a title and rate 589, but every
     * field, rate and fps included, is kept as a String.
     */
    public static class ClarityEntity implements Parcelable {

        public ClarityEntity() {
        }

        /**
         * resolution : 245X246
         * title : 标清
         * rate : 589
         */

        private String resolution;
        private String title;
        private String rate;
        private String fps;

        public String getFps() {
            return fps;
        }

        public void setFps(String fps) {
            this.fps = fps;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getResolution() {
            return resolution;
        }

        public String getTitle() {
            return title;
        }

        public String getRate() {
            return rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes resolution, title, rate and fps; the constructor reads the same four strings
            // in that order.
            dest.writeString(this.resolution);
            dest.writeString(this.title);
            dest.writeString(this.rate);
            dest.writeString(this.fps);
        }

        protected ClarityEntity(Parcel in) {
            this.resolution = in.readString();
            this.title = in.readString();
            this.rate = in.readString();
            this.fps = in.readString();
        }

        /**
         * Passed to createTypedArrayList in PrepareTask, which calls createFromParcel once per
         * list element.
         */
        public static final Parcelable.Creator<ClarityEntity> CREATOR = new Parcelable.Creator<ClarityEntity>() {
            @Override
            public ClarityEntity createFromParcel(Parcel source) {
                return new ClarityEntity(source);
            }

            @Override
            public ClarityEntity[] newArray(int size) {
                return new ClarityEntity[size];
            }
        };
    }
}
