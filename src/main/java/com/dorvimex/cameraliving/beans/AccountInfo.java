package com.dorvimex.cameraliving.beans;

/**
 * getUserInfo 返回的账号信息, 与登录用户同一结构
 */
public class AccountInfo extends UserInfo {
}
