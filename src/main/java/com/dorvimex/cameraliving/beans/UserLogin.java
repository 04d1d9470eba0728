/*
 * Login response holding a session id, an access token, the user and the list of their
 * organisations. The session id appears both here and inside user_info, and nothing here keeps the
 * two the same.
 */
package com.dorvimex.cameraliving.beans;

import java.util.List;

/**
 * 登录结果: 用户和他所在的机构
 */
public class UserLogin {

    private String session_id;
    private String access_token;
    private UserInfo user_info;
    /**
     * Returned and stored by reference, so changes through the getter affect this object.
     */
    private List<GroupInfo> group_info;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public List<GroupInfo> getGroup_info() {
        return group_info;
    }

    public void setGroup_info(List<GroupInfo> group_info) {
        this.group_info = group_info;
    }
}
