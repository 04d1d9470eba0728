package com.dorvimex.cameraliving.beans;

/**
 * 接口返回的 data, 应用不读取其中字段
 */
public class Host {
}
