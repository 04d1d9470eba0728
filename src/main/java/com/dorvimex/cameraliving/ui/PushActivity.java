package com.dorvimex.cameraliving.ui;

/**
 * 横屏推流(横屏由清单设定)
 */
public class PushActivity extends PushVerticalVNewActivity {

}
