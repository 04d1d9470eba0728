/*
 * Immutable event carrying one search string; the title is fixed when the object is built.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 直播中列表的搜索文字, 发给另一个列表
 */
public class RxLiveRoomLiving {

    private String title;

    public RxLiveRoomLiving(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
