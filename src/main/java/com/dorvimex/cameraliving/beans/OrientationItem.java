/*
 * Orientation option holding a display title and an enabled flag, both settable, with no logic of
 * its own.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 横竖屏选项
 */
public class OrientationItem {

    private String title;
    private boolean enable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
