/*
 * Wraps a list of LivingPeopleItem under one field named list, with a getter and setter.
 */
package com.dorvimex.cameraliving.beans;

import java.util.List;

/**
 * 人员列表
 */
public class LivingPeople {

    private List<LivingPeopleItem> list;

    public List<LivingPeopleItem> getList() {
        return list;
    }

    public void setList(List<LivingPeopleItem> list) {
        this.list = list;
    }
}
