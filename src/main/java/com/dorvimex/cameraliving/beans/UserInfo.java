/*
 * Profile and session data for the signed-in user: names, picture, role, token, session and device
 * ids, organisation code and name, and a face flag. Only plain getters and setters; AccountInfo
 * reuses these fields by extending the class.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 登录用户
 */
public class UserInfo {

    private String login_name;
    private String user_name;
    private String user_pic;
    private String user_role;
    /**
     * Held as a plain string with no checking or expiry handling here.
     */
    private String user_token;
    /**
     * UserLogin also has a session_id; nothing in either class keeps the two values the same.
     */
    private String session_id;
    private String device_id;
    /**
     * The code and name duplicate fields that GroupInfo also carries for each organisation.
     */
    private String group_code;
    private String group_name;
    /**
     * An int flag, not a boolean; the same field name appears in GroupInfo.
     */
    private int is_has_face;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getIs_has_face() {
        return is_has_face;
    }

    public void setIs_has_face(int is_has_face) {
        this.is_has_face = is_has_face;
    }
}
