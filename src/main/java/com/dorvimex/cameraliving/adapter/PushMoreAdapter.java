package com.dorvimex.cameraliving.adapter;

/**
 * 竖屏推流"更多"面板的适配器: 第一版只声明了字段(PushVerticalVNewActivity.moreAdapter), 没有使用
 */
public class PushMoreAdapter {
}
