/*
 * Immutable event carrying one search string; the title is set only through the constructor.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 直播间列表的搜索文字, 发给另一个列表
 */
public class RxLiveRoom {

    private String title;

    public RxLiveRoom(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
