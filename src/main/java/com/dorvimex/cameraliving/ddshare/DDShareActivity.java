/*
 * Declares a subclass that adds nothing to DingCallBack, so all of its behavior is inherited.
 */
package com.dorvimex.cameraliving.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {

}
