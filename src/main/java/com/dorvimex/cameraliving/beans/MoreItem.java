/*
 * An icon id and a title fixed at construction, plus a check flag that can change later. The
 * two-argument constructor delegates with check set to false.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 操作项: 图标(或颜色)和文字(或图片路径)
 */
public class MoreItem {

    private int imgResId;
    private String title;
    private boolean check;

    public MoreItem(int imgResId, String title) {
        this(imgResId, title, false);
    }

    public MoreItem(int imgResId, String title, boolean check) {
        this.imgResId = imgResId;
        this.title = title;
        this.check = check;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        // The only mutable field; the icon and title cannot be changed after construction.
        this.check = check;
    }
}
