/*
 * Holds the result type as a String rather than an int.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 快速登录结果, type 为 "1" 时会话仍有效
 */
public class QuicklyLogin {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
