/*
 * Application singleton that keeps, in Shares preferences, the logged-in user, a persistent device
 * id, overlay image paths and quick-push addresses, and also writes a daily append-only log file.
 * getInstance returns the object set in onCreate, so every static helper and getter works only
 * after the application has started.
 */
package com.dorvimex.cameraliving.app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorvimex.cameraliving.base.BaseApplication;
import com.dorvimex.cameraliving.beans.MoreItem;
import com.dorvimex.cameraliving.beans.UserInfo;
import com.dorvimex.cameraliving.util.Shares;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用入口: 登录用户、设备ID、运行日志(意见反馈时上传)
 */
public class AppContext extends BaseApplication {

    private static AppContext instance;

    /** 当前正在讲话的直播间, "0" 表示没有 */
    public String room_id = "0";
    /** 当前直播间选中的模板, "0" 表示没有 */
    public String template_id = "0";

    private Shares shares;
    private UserInfo userInfo;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getInstance and showToast work for the rest of startup;
        // shares must exist before any getter reads stored values.
        instance = this;
        shares = new Shares(this);
        com.dalbetix.SocialShareControl.initAppKey(this);
    }

    public static void showToast(final String msg) {
        // Posted to the main looper, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getDEVICEID() {
        // Generated once and stored, so later calls and restarts return the same id.
        String id = shares.getShardString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            shares.shardString("device_id", id);
        }
        return id;
    }

    /**
     * 登录用户(保存在 SharedPreferences 中, 重启后仍在); 未登录时为空用户
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = shares.getShardString("user_info", "");
            // Parsed only on first access; later calls return the cached object, so edits to it
            // stay in memory until saveUserInfo writes them.
            userInfo = TextUtils.isEmpty(json) ? new UserInfo() : JSON.parseObject(json, UserInfo.class);
        }
        return userInfo;
    }

    public void saveUserInfo(UserInfo info) {
        userInfo = info;
        saveUserInfo();
    }

    public void saveUserInfo() {
        // Goes through getUserInfo, so after clearUserInfo this stores a new empty user.
        shares.shardString("user_info", JSON.toJSONString(getUserInfo()));
    }

    public void clearUserInfo() {
        userInfo = null;
        shares.shardString("user_info", "");
    }

    /** 推流贴图: 保存仍存在的图片路径 */
    public void savePushMap(List<MoreItem> items) {
        List<String> paths = new ArrayList<>();
        for (MoreItem item : items) {
            // Only paths that still name an existing file are stored.
            if (new File(item.getTitle()).isFile()) {
                paths.add(item.getTitle());
            }
        }
        shares.shardString("push_map", JSON.toJSONString(paths));
    }

    public List<MoreItem> getPushMap() {
        List<MoreItem> items = new ArrayList<>();
        String json = shares.getShardString("push_map", "");
        if (!TextUtils.isEmpty(json)) {
            // Builds one item per stored path, in stored order, with 0 as the first constructor
            // argument.
            for (String path : JSON.parseArray(json, String.class)) {
                items.add(new MoreItem(0, path));
            }
        }
        return items;
    }

    /** 一键直播输入过的推流地址(JSON 数组) */
    public void setQuicklyInputAddress(String json) {
        shares.shardString("quickly_input_address", json);
    }

    public String getQuicklyInputAddress() {
        return shares.getShardString("quickly_input_address", "");
    }

    public void setError(String msg) {
        writeLog("E", msg);
    }

    public void setInfo(String tag, String msg) {
        writeLog("I", tag + " " + msg);
    }

    public void setFeedback(String type, String content) {
        writeLog("F", type + " " + content);
    }

    /** 当天的日志文件 */
    public String currentLogFile() {
        File dir = new File(getFilesDir(), "log");
        // The yyyy-MM-dd name gives each calendar day its own file, and the folder is created on
        // demand.
        dir.mkdirs();
        return new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + ".txt").getAbsolutePath();
    }

    /**
     * Synchronized so lines from different threads do not interleave; each call opens the day's
     * file in append mode and closes it in finally. For example, setInfo("Push", "start") appends
     * the time, then I, then "Push start". Any I/O failure is printed and that line is lost.
     */
    private synchronized void writeLog(String level, String msg) {
        try {
            FileWriter writer = new FileWriter(currentLogFile(), true);
            try {
                writer.write(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()) + " " + level + " " + msg + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
