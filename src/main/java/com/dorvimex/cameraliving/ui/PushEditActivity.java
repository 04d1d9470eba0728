package com.dorvimex.cameraliving.ui;

/**
 * 推流编辑Activity
 */

public class PushEditActivity extends BasePushEditActivity {

}
