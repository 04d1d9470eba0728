/*
 * Base for periodic managers: onStartManager stores the Context before calling doOnStart, so
 * subclasses can use ctx there; reset stops them.
 */
package com.dorvimex.cameraliving.service;

import android.content.Context;

/**
 * 定时心跳管理的基类
 */
public abstract class HeartManager {

    protected Context ctx;

    /** 绑定 Context 并启动 */
    public void onStartManager(Context ctx) {
        this.ctx = ctx;
        doOnStart();
    }

    public abstract void doOnStart();

    /** 停止并释放 */
    public abstract void reset();
}
