package com.dorvimex.cameraliving.beans;

/**
 * 上传任务项, 与 FlyMedia 同一结构
 */
public class UploadTaskItem extends FlyMedia {
}
