package com.dorvimex.cameraliving.beans.rx;

/**
 * 选中了在线模板
 */
public class TemplateOnline {
}
