// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): the app key it is given.
package com.umeng.socialize.common;

public class SocializeConstants {
    public static String APPKEY;
}
