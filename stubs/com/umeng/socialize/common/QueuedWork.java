// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): its thread-pool switch.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool;
}
