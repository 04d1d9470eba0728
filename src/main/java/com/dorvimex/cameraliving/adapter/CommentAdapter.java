package com.dorvimex.cameraliving.adapter;

/**
 * 推流页评论列表的适配器: 第一版只声明了字段(BasePushVertiacalActivity.commentAdapter), 评论由网页 PushWebView 显示
 */
public class CommentAdapter {
}
