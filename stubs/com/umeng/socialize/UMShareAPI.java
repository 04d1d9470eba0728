// Stand-in for the UMeng share SDK (com.umeng.socialize, not served): the share service the screens
// hand their activity results to; no share app answers here, so there is nothing to pass on or free.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
