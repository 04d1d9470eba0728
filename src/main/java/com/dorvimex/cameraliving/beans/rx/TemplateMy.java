package com.dorvimex.cameraliving.beans.rx;

/**
 * 选中了我的模板
 */
public class TemplateMy {
}
