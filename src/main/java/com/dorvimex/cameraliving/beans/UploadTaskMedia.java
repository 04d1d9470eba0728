/*
 * Holds the same list wrapper as UploadTask but for FlyMedia. Add, remove and replace calls go
 * straight to the backing list, and out-of-range positions past the end are skipped.
 */
package com.dorvimex.cameraliving.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadTaskMedia implements Serializable {

    /**
     * Starts empty. setItems stores the given list directly, with no copy made here.
     */
    List<FlyMedia> items = new ArrayList<>();

    public List<FlyMedia> getItems() {
        return items;
    }

    public void setItems(List<FlyMedia> items) {
        this.items = items;
    }

    public void clearAll() {
        items.clear();
    }

    public void addItem(FlyMedia item) {
        items.add(item);
    }

    public void addAll(List<FlyMedia> item) {
        items.addAll(item);
    }

    /**
     * Positions at or past size() are ignored. With 2 items, removeAtPosition(2) changes nothing.
     */
    public void removeAtPosition(int position) {
        if (position < items.size()) {
            items.remove(position);
        }
    }

    /**
     * Uses equals on FlyMedia and drops only the first equal element.
     */
    public void removeItem(FlyMedia item) {
        if (!items.isEmpty() && items.contains(item)) {
            items.remove(item);
        }
    }

    public void replaceAtPosition(FlyMedia item, int position) {
        if (position < items.size()) {
            items.set(position, item);
        }
    }

    public int size() {
        return items != null ? items.size() : 0;
    }

    /**
     * Gives null instead of throwing when the position is past the end.
     */
    public FlyMedia getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }
}
