/*
 * One String field with a getter and setter; it is null until set.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 上传后的头像地址
 */
public class UserPics {

    private String user_pic;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
