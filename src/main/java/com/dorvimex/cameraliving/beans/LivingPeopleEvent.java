/*
 * Plain holder, not Parcelable, pairing a list of LivingPeopleItem with an int room_range; both
 * are only set and read through the accessors.
 */
package com.dorvimex.cameraliving.beans;

import java.util.List;

public class LivingPeopleEvent {

    private List<LivingPeopleItem> list;
    private int room_range;

    public int getRoom_range() {
        return room_range;
    }

    public void setRoom_range(int room_range) {
        this.room_range = room_range;
    }

    public List<LivingPeopleItem> getList() {
        return list;
    }

    public void setList(List<LivingPeopleItem> list) {
        this.list = list;
    }
}
