/*
 * Subclass of BasePushEditActivity that adds no members of its own.
 */
package com.dorvimex.cameraliving.ui;

public class PushEditVerticalActivity extends BasePushEditActivity {


}
