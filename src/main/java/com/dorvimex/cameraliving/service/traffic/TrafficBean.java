/*
 * Samples this app's sent byte count once a second on a Timer thread, turns the difference into a
 * speed, and posts it with the spread and mean of the last ten samples to the given handler;
 * startCalculateNetSpeed begins sampling and stopCalculateNetSpeed cancels it.
 */
package com.dorvimex.cameraliving.service.traffic;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 每秒统计本应用的上行速度, 发给 handler: what=1, obj=速度(kb/s), arg1=最近速度的标准差, arg2=最近速度的平均值
 */
public class TrafficBean {

    /**
     * Window size: at most ten speeds are kept for the mean and spread.
     */
    private static final int COUNT = 10;

    private Handler handler;
    private int uid;
    private Timer timer;
    private long lastBytes;
    private LinkedList<Long> speeds = new LinkedList<>();

    public TrafficBean(Context context, Handler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    public static int getUid(Context context) {
        return context.getApplicationInfo().uid;
    }

    public void startCalculateNetSpeed() {
        // Baseline taken at start, so the first tick measures only the bytes sent in its first
        // second.
        lastBytes = TrafficStats.getUidTxBytes(uid);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long bytes = TrafficStats.getUidTxBytes(uid);
                // Negative differences are clamped to 0; the division is integer, so fewer than
                // 1024 bytes in a second gives 0.
                long speed = Math.max(0, bytes - lastBytes) / 1024;
                lastBytes = bytes;
                speeds.add(speed);
                if (speeds.size() > COUNT) {
                    speeds.poll();
                }
                long sum = 0;
                for (long s : speeds) {
                    sum += s;
                }
                // Example: speeds 10, 20, 30 give sum 60 and avg 20; variance is (100+0+100)/3,
                // about 66.7, so the spread is sqrt, about 8.
                long avg = sum / speeds.size();
                double variance = 0;
                for (long s : speeds) {
                    variance += (s - avg) * (s - avg);
                }
                // obtainMessage(what, arg1, arg2, obj): arg1 gets the spread, arg2 the mean, and
                // the speed travels as a boxed Long in obj.
                Message msg = handler.obtainMessage(1, (int) Math.sqrt(variance / speeds.size()), (int) avg, speed);
                handler.sendMessage(msg);
            }
        }, 1000, 1000);
    }

    public void stopCalculateNetSpeed() {
        if (timer != null) {
            // cancel stops future ticks; nulling the field makes a second stop do nothing.
            timer.cancel();
            timer = null;
        }
    }
}
