/*
 * Reads and writes string, boolean and int values in one private preferences file. Each setter
 * uses apply, so the disk write is asynchronous but later reads see the new value at once.
 */
package com.dorvimex.cameraliving.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写
 */
public class Shares {

    private static final String NAME = "cameraliving";
    private SharedPreferences sp;

    public Shares(Context context) {
        // Every instance opens the same named file, so all instances share their values.
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getShardString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void shardString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getShardBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void shardBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getShardInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void shardInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
