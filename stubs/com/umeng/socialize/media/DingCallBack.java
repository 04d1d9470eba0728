// Stand-in for the UMeng share SDK's DingTalk callback screen (com.umeng.socialize, not served):
// DingTalk never calls back here, so the screen just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
