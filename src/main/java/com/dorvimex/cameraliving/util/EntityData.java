/*
 * String constants used as keys when screens pass values through intents or bundles. The sender
 * and the receiver must use the same constant for a value to arrive.
 */
package com.dorvimex.cameraliving.util;

/**
 * 页面间传递数据的 Bundle 键
 */
public class EntityData {
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_TITLE = "room_title";
    /** 直播间(Room)的键; 也是直播间推流中的状态值 */
    public static final String Room_state = "2";
    public static final String Room_detail = "room_detail";
    public static final String PREPARETASK = "prepare_task";
    public static final String RATEINDEX = "rate_index";
    public static final String FPS = "fps";
    public static final String BITMAP = "bitmap";
    public static final String currentItem = "current_item";
}
