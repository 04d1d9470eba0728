/*
 * Event data for a chosen template: id, name, content text and an int type. All fields are
 * settable, and type is 0 until set.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 模板选择事件, type 0: 在线模版
 */
public class TemplaterEvent {

    private String id;
    private String name;
    private String content;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
