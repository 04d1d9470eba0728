/*
 * Carries a room id and two source numbers, pgm and pvw, as a Parcelable. All three are flattened
 * as ints in a fixed order.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchSignal implements Parcelable {


    /**
     * pgm : 信号源id  0：相机切换；  1：电脑；  2：相机；  3.主屏幕
     */

    private int room_id;
    private int pgm;
    /**
     * Like pgm, it is a bare int. It is the third value in the Parcel.
     */
    private int pvw;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getPgm() {
        return pgm;
    }

    public void setPgm(int pgm) {
        this.pgm = pgm;
    }

    public int getPvw() {
        return pvw;
    }

    public void setPvw(int pvw) {
        this.pvw = pvw;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is room_id, pgm, pvw. The Parcel constructor reads the same three ints in this
     * order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.room_id);
        dest.writeInt(this.pgm);
        dest.writeInt(this.pvw);
    }

    public SwitchSignal() {
    }

    protected SwitchSignal(Parcel in) {
        this.room_id = in.readInt();
        this.pgm = in.readInt();
        this.pvw = in.readInt();
    }

    /**
     * Looked up by reflection when unparcelling. The name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<SwitchSignal> CREATOR = new Parcelable.Creator<SwitchSignal>() {
        @Override
        public SwitchSignal createFromParcel(Parcel source) {
            return new SwitchSignal(source);
        }

        @Override
        public SwitchSignal[] newArray(int size) {
            return new SwitchSignal[size];
        }
    };
}
