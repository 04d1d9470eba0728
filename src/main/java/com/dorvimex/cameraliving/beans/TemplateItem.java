/*
 * One template entry: id, name, a picture address, a separate preview picture address and a check
 * flag that a selection list can set.
 */
package com.dorvimex.cameraliving.beans;

/**
 * 模板
 */
public class TemplateItem {

    private String id;
    private String template_name;
    private String template_pic;
    /**
     * Kept apart from template_pic, so the list image and the preview image can differ.
     */
    private String template_preview_pic;
    /**
     * Read through getIscheck(); it is false until set, so a new item starts unchecked.
     */
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_pic() {
        return template_pic;
    }

    public void setTemplate_pic(String template_pic) {
        this.template_pic = template_pic;
    }

    public String getTemplate_preview_pic() {
        return template_preview_pic;
    }

    public void setTemplate_preview_pic(String template_preview_pic) {
        this.template_preview_pic = template_preview_pic;
    }

    public boolean getIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
