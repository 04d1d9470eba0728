// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): keeps each platform's app id and key.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    public static final Map<SHARE_MEDIA, String[]> configs = new HashMap<>();

    public static void setWeixin(String id, String key) {
        configs.put(SHARE_MEDIA.WEIXIN, new String[]{id, key});
    }

    public static void setSinaWeibo(String id, String key, String redirectUrl) {
        configs.put(SHARE_MEDIA.SINA, new String[]{id, key, redirectUrl});
    }

    public static void setQQZone(String id, String key) {
        configs.put(SHARE_MEDIA.QZONE, new String[]{id, key});
    }

    public static void setDing(String id) {
        configs.put(SHARE_MEDIA.DINGTALK, new String[]{id});
    }
}
