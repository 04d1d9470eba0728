/*
 * A Serializable wrapper around a list of UploadTaskItem. Index-based calls quietly ignore
 * positions at or past the end instead of throwing.
 */
package com.dorvimex.cameraliving.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadTask implements Serializable {

    /**
     * Starts as an empty ArrayList. setItems swaps in the caller's list itself, so later edits
     * through this class change that list.
     */
    List<UploadTaskItem> items = new ArrayList<>();

    public List<UploadTaskItem> getItems() {
        return items;
    }

    public void setItems(List<UploadTaskItem> items) {
        this.items = items;
    }

    public void clearAll() {
        items.clear();
    }

    public void addItem(UploadTaskItem item) {
        items.add(item);
    }

    public void addAll(List<UploadTaskItem> item) {
        items.addAll(item);
    }

    /**
     * A position at or past size() is ignored, so calling this on an empty task does nothing.
     */
    public void removeAtPosition(int position) {
        if (position < items.size()) {
            items.remove(position);
        }
    }

    /**
     * contains and remove use equals, and only the first matching element is removed.
     */
    public void removeItem(UploadTaskItem item) {
        if (!items.isEmpty() && items.contains(item)) {
            items.remove(item);
        }
    }

    public void replaceAtPosition(UploadTaskItem item, int position) {
        if (position < items.size()) {
            items.set(position, item);
        }
    }

    /**
     * Returns 0 when items is null, for example after setItems(null).
     */
    public int size() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null for a position past the end. With 3 items, getItem(3) gives null.
     */
    public UploadTaskItem getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }
}
