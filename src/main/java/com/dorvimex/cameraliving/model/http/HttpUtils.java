/*
 * Holds the app's endpoint strings and builds signed request parameters. generateToken hashes the
 * timestamp and method name with generateMd5. methodParam and methodImageParam then put that token
 * and the same time value into a query. isNetworkAvailable is a separate connectivity check, and
 * every field is a mutable static shared by all callers.
 */
package com.dorvimex.cameraliving.model.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;

public class HttpUtils {


    public static String BASEURL_H = "http://api.service.example/";


    public static String BASEURL = "https://api.service.example/";
    public static String Web_url = "https://h5.service.example/";

    public static String IMG_BASEURL = "http://upload.service.example/";
    public static String SOCKETUrl = "http://keepalive.service.example:2120";
    public static String CallBack = "https://media.service.example/interface/api?method=uploadAliyunOssCallback";


    public static String LOGIN = "https://login.service.example/";




    /**
     * This value is built once when the class loads, so reassigning Web_url later does not change
     * it or packageUrl; Authority and REGISTER are likewise fixed from LOGIN.
     */
    public static String URL_commit = Web_url+"showCommentary/index.html?room_id=";

    public static String packageUrl = Web_url+"package.html?group_id=";



    public static String Img_URL = "index.php?r=interface/api";
    public static String URL = "interface/api?";
    public static String Authority = LOGIN + "login/notopen-tenement?access_token=";
    public static int PAGESIZE = 20;
    public static String REGISTER = LOGIN + "login/register?action_type=phone";

    //忘记密码
    public static String FORGET_PWD = "https://service.example/mobile/forget";
    //修改密码
    public static String MODIFY_PWD = "https://service.example/mobile/change_pwd";

    /**
     * Returns the MD5 digest of the input as 32 lowercase hex characters, or an empty string if
     * the MD5 algorithm cannot be obtained.
     */
    public static String generateMd5(String encryptStr) {
        MessageDigest alg;
        try {
            alg = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        char[] toEncodeArray = encryptStr.toCharArray();
        byte[] usingBytes = new byte[toEncodeArray.length];

        for (int index = 0; index < toEncodeArray.length; ++index) {
            // The cast keeps only the low 8 bits of each char, so the hash covers one byte per
            // character rather than an encoded form of the string.
            usingBytes[index] = (byte) toEncodeArray[index];
        }

        byte[] digest = alg.digest(usingBytes);
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < digest.length; ++i) {
            // Masking with 255 turns the signed byte into 0..255, and the zero pad keeps two
            // digits per byte: byte -1 gives "ff", byte 10 gives "0a".
            int number = digest[i] & 255;
            if (number < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(number));
        }

        return sb.toString();
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            // Only a CONNECTED active network counts; a missing manager, no active network, or a
            // state such as CONNECTING returns false.
            if (netinfo != null && netinfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }


        return false;
    }


    public static String generateToken(long time, String method) {
        String str = "time=" + time + "&app_name=pgc&method=" + method + "&secret_key=YOUR_SECRET_KEY";
        return generateMd5(str);
    }

    public static String methodParam(long time, String method) {
        String token = generateToken(time, method);
        // The same time feeds both the token and the time parameter; for time 1000 and method m
        // the result is "&method=m&token=<hash>&time=1000".
        return "&" + "method=" + method + "&token=" + token + "&time=" + time;
    }

    public static String methodImageParam(long time, String method) {
        String token = generateToken(time, method);
        // Img_URL already carries a "?" query, so the appended parameters start with "&".
        return IMG_BASEURL + Img_URL + "&method=" + method + "&token=" + token + "&time=" + time;
    }


}
