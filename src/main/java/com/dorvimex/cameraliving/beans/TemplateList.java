/*
 * Groups templates under a title; getList returns the stored list itself, not a copy.
 */
package com.dorvimex.cameraliving.beans;

import java.util.List;

/**
 * 在线模板分类
 */
public class TemplateList {

    private String title;
    private List<TemplateItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TemplateItem> getList() {
        return list;
    }

    public void setList(List<TemplateItem> list) {
        this.list = list;
    }
}
