/*
 * Data holder for one organisation of the user, as listed in UserLogin's group_info. Ids and names
 * are strings; the role and face flag are ints, with plain getters and setters.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 用户所在的机构
 */
public class GroupInfo {

    private String group_id;
    private String group_code;
    private String group_name;
    /**
     * A numeric role with no range or meanings checked here; it stays 0 until set.
     */
    private int role_id;
    /**
     * An int flag, not a boolean, with the same name as the field in UserInfo.
     */
    private int is_has_face;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getIs_has_face() {
        return is_has_face;
    }

    public void setIs_has_face(int is_has_face) {
        this.is_has_face = is_has_face;
    }
}
