package com.dorvimex.cameraliving.base;

/**
 * View基类(有一些 View 只需要继承基类 View, 比如某个对话框需要一个 View 接口)
 */
public interface BaseView {

    /**
     * 显示消息提示 (提示内容来自于字符串)
     *
     * @param msg 消息内容
     */
    void tips(String msg);

    /**
     * 显示消息提示 (提示内容来自于字符资源 ID)
     *
     * @param resId 消息在字符串资源中的 id
     */
    void tips(int resId);

    /**
     * 显示等待框
     */
    void showLoading();

    /**
     * 隐藏等待框
     */
    void hideLoading();

    /*
     * 获取会话ID
     */
    String getSessionId();
}
