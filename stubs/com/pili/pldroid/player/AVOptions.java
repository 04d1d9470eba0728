// Stand-in for the PLDroid player's AVOptions (SDK not served): keeps the player options it is given.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    public int getInteger(String key, int def) {
        Object value = options.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }
}
