package com.dorvimex.cameraliving.ui;

/**
 * 横屏录制(横屏由清单设定)
 */
public class PushRecordActivity extends PushRecordVertiacalActivity {

}
